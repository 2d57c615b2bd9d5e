/*
 * Stand-in for the RxPermissions library (a JitPack-only library, not served by Maven Central), under the
 * name that this app gives it. Written from the app's calls only. It asks the system through the
 * activity's ActivityResultRegistry and emits one Permission per permission when the answer comes back.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class PermissionChecker(private val activity: ComponentActivity) {

    fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestEach(vararg permissions: String): Observable<Permission> {
        return Observable.create { emitter ->
            val key = "permission.PermissionChecker#" + nextKey.getAndIncrement()
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.RequestMultiplePermissions()
            ) { results ->
                launcher?.unregister()
                for (name in permissions) {
                    emitter.onNext(
                        Permission(
                            name,
                            results[name] == true,
                            activity.shouldShowRequestPermissionRationale(name)
                        )
                    )
                }
                emitter.onComplete()
            }
            // The system request is always launched here, even for permissions already held;
            // RxPermissions emits those as granted at once, without asking.
            launcher.launch(arrayOf(*permissions))
        }
    }

    companion object {
        private val nextKey = AtomicInteger()
    }
}
