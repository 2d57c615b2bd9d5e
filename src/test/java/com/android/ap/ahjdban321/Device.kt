package com.android.ap.ahjdban321

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UtilsFileProvider
import java.security.Permission
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ContentProviderController

/**
 * What the device does for the app under Robolectric: its stored preferences, the answer to a
 * permission request, the page load of the web view, the passing of time, and quitting.
 */
object Device {

    /** Seeds the app's stored preferences, grants storage unless told otherwise, and starts MainActivity. */
    fun launch(prefs: Map<String, String>, grant: Boolean = true): ActivityController<MainActivity> {
        if (System.getProperty("javax.net.ssl.trustStore") == null) LocalHttps
        // the provider declared in the manifest, which the device creates at the app's start
        val app = RuntimeEnvironment.getApplication()
        ContentProviderController.of(UtilsFileProvider())
            .create(app.packageManager.resolveContentProvider("com.android.ap.ahjdban321.utilcode.fileprovider", 0)!!)
        val sp = SPUtils.getInstance()
        sp.clear()
        prefs.forEach { (name, value) -> sp.put(name, value) }
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    fun webView(activity: MainActivity): WebView? =
        (0 until activity.mWebContainer.childCount).map { activity.mWebContainer.getChildAt(it) }
            .filterIsInstance<WebView>().firstOrNull()

    /** Runs the main looper until the web view has loaded a URL, or the time limit passes. */
    fun runUntilLoaded(activity: MainActivity, limitMillis: Long = 30_000): String? =
        runUntil(limitMillis) { webView(activity)?.let { shadowOf(it).lastLoadedUrl } }

    /** Runs the main looper until check gives a value, or the time limit passes. */
    fun <T> runUntil(limitMillis: Long = 30_000, check: () -> T?): T? {
        val end = System.currentTimeMillis() + limitMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Reports the page load to the web view client as the WebView would, and lets 800 ms pass. */
    fun finishPage(activity: MainActivity, url: String) {
        val webView = webView(activity)!!
        val client = shadowOf(webView).webViewClient
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
        idle(800)
    }

    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
    }

    /** Answers the activity's last permission request as the user would; false when none is pending. */
    fun answerPermission(activity: MainActivity, granted: Boolean): Boolean {
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result }
        )
        idle()
        return true
    }

    /** The visible texts of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs block and tells whether it tried to quit the process (System.exit, trapped). */
    fun quits(block: () -> Unit): Boolean {
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                throw ExitTrapped()
            }
        })
        try {
            block()
            idle()
        } catch (e: ExitTrapped) {
            return true
        } finally {
            System.setSecurityManager(previous)
        }
        return false
    }

    class ExitTrapped : SecurityException()
}
