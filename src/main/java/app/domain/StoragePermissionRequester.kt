/*
 * Checks whether write access to external storage is held and, if not, requests it through the
 * PermissionChecker; a denied result shows a dialog that offers to open this app's system settings
 * page. mContext and mRxPermissions are lateinit, so both must be assigned before
 * requestStoragePermission runs, or Kotlin throws UninitializedPropertyAccessException. The
 * callback only runs from the dialog buttons: false for the negative button, true for the positive
 * one.
 */
package app.domain

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.android.ap.ahjdban321.R
import permission.PermissionChecker
import java.util.LinkedHashSet

class  StoragePermissionRequester {
    /**
     * Host activity that supplies resources, the dialog context, the package name and
     * startActivity.
     */
    lateinit var mContext: Activity
    /**
     * Checker that answers isGranted and emits a result for each permission from requestEach.
     */
    lateinit var mRxPermissions: PermissionChecker

    /**
     * The callback can run once for each denied result, and a granted result runs it zero times.
     */
    fun requestStoragePermission(callback: (Boolean) -> Unit) {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // LinkedHashSet keeps the request order and drops duplicates, so with this one-entry array
        // it holds zero or one permission.
        val unrequestedPermissions = LinkedHashSet<String>()
        for (permission in permissions) {
            if (!mRxPermissions.isGranted(permission)) {
                unrequestedPermissions.add(permission)
            }
        }

        // When mRxPermissions.isGranted is true for every permission, nothing is requested and
        // callback is never called.
        if (!unrequestedPermissions.isEmpty()) {
            val permissionsToRequest = unrequestedPermissions.toTypedArray()

            // Request each missing permission and handle every result on its own
            mRxPermissions.requestEach(*permissionsToRequest)
                .subscribe { permission ->

                    if (!permission.granted) {


                        // Both branches build the same dialog, so the rationale flag does not
                        // change what the user sees.
                        if (permission.shouldShowRequestPermissionRationale) {
                            val msg = mContext.resources
                                .getString(R.string.permissions_set_hint)
                                .format("读写手机存储")
                            // setCancelable(false) means a back press or an outside tap does not
                            // dismiss the dialog, so it closes only through a button.
                            AlertDialog.Builder(mContext)
                                .setTitle("权限请求")
                                .setMessage(msg)
                                .setCancelable(false)
                                .setNegativeButton("不同意") { dialog, which ->
                                    callback(false)

                                }
                                .setPositiveButton("去设置") { dialog, which ->
                                    callback(true)
                                    // The data URI is "package:" followed by mContext.packageName,
                                    // which opens this app's details page in system settings.
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:${mContext.packageName}")
                                    )
                                    // callback(true) has already run by this point, so it reports
                                    // the user's choice of opening settings, not whether the
                                    // permission is finally granted.
                                    mContext.startActivity(intent)
                                }.show()
                        } else {
                            val msg = mContext.resources
                                .getString(R.string.permissions_set_hint)
                                .format("读写手机存储")
                            AlertDialog.Builder(mContext)
                                .setTitle("权限请求")
                                .setMessage(msg)
                                .setCancelable(false)
                                .setNegativeButton("不同意") { dialog, which ->
                                    callback(false)

                                }
                                .setPositiveButton("去设置") { dialog, which ->
                                    callback(true)
                                    val intent = Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:${mContext.packageName}")
                                    )
                                    mContext.startActivity(intent)


                                }.show()
                        }


                    }


                }
        }
    }
}
