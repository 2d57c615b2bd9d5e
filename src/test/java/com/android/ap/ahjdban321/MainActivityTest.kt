package com.android.ap.ahjdban321

import android.Manifest
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.android.ap.ahjdban321.widget.AppLoadingView
import com.android.ap.ahjdban321.widget.CircleLoadingView
import com.android.ap.ahjdban321.widget.CornerImageView
import com.google.android.material.shape.ShapeAppearanceModel
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The start screen, the site, storage permission, back and orientation. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val unreachable = mapOf("OSS_NAMES_LIST_CACHE" to "[\"localhost:1/\"]", "DOMAINS_WEB_HOST" to "https://site.example/")

    private fun MainActivity.view(id: Int): View = findViewById(id)

    private fun statusBarHeight(activity: MainActivity) = activity.resources.getDimensionPixelSize(
        activity.resources.getIdentifier("status_bar_height", "dimen", "android"))

    @Test
    fun startScreen() {
        val activity = Device.launch(unreachable).get()
        assertTrue(activity.view(R.id.layout_loading) is AppLoadingView)
        assertEquals(View.VISIBLE, activity.view(R.id.layout_loading).visibility)
        val icon = activity.view(R.id.iv_icon) as CornerImageView
        assertEquals(ShapeAppearanceModel.PILL, icon.shapeAppearanceModel.topLeftCornerSize)
        val spinner = activity.view(R.id.circleLoadingView) as CircleLoadingView
        val sweep = spinner.sweepAngle
        Device.idle(40)
        assertEquals((sweep + 15) % 360, spinner.sweepAngle, 0f)
        assertEquals(View.VISIBLE, activity.view(R.id.fl_title_bar).visibility)
        assertTrue(activity.view(R.id.btn_back).hasOnClickListeners())
        assertTrue(activity.view(R.id.fl_web_container).parent.parent === activity.view(R.id.fl_root))
        // edge to edge
        val window = activity.window
        assertEquals(Color.TRANSPARENT, window.statusBarColor)
        assertTrue(window.attributes.flags and WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS != 0)
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
            window.decorView.systemUiVisibility)
        Device.runUntilLoaded(activity)
    }

    @Test
    fun sitePage() {
        val controller = Device.launch(unreachable)
        val activity = controller.get()
        assertEquals("https://site.example/", Device.runUntilLoaded(activity))
        val webView = Device.webView(activity)!!
        val client = shadowOf(webView).webViewClient
        val root = activity.view(R.id.fl_root)
        val loading = activity.view(R.id.layout_loading)

        client.onPageFinished(webView, "https://site.example/#/home")
        assertEquals(View.GONE, activity.view(R.id.fl_title_bar).visibility)
        assertEquals(statusBarHeight(activity), root.paddingTop)
        Device.idle(700)
        assertEquals(View.VISIBLE, loading.visibility)
        Device.idle(100)
        assertEquals(View.GONE, loading.visibility)

        root.setPadding(0, 0, 0, 0)
        client.onPageFinished(webView, "https://site.example/about")
        assertEquals(View.VISIBLE, activity.view(R.id.fl_title_bar).visibility)
        assertEquals(0, root.paddingTop)
        client.onLoadResource(webView, "https://site.example/api/Member/getUserInfo")
        assertEquals(statusBarHeight(activity), root.paddingTop)

        // other schemes are not loaded inside the view
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://pay"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://site.example/next"))

        client.onReceivedError(webView, mainFrame(), null)
        assertEquals(View.GONE, webView.visibility)
        assertTrue(Device.texts(activity.view(R.id.fl_web_container)).any { it.contains("页面加载失败") })

        controller.pause()
        assertTrue(shadowOf(webView).wasOnPauseCalled())
        controller.resume()
        assertTrue(shadowOf(webView).wasOnResumeCalled())
        controller.pause().stop().destroy()
        assertTrue(shadowOf(webView).wasDestroyCalled())
    }

    private fun mainFrame() = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://site.example/")
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun refuseStorageAtStart(): MainActivity {
        val activity = Device.launch(unreachable, grant = false).get()
        Device.runUntilLoaded(activity)
        assertTrue(Device.answerPermission(activity, false))
        return activity
    }

    @Test
    fun refusedStorageShowsDialog() {
        val activity = refuseStorageAtStart()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("权限请求", shadowOf(dialog).title)
        assertEquals(activity.getString(R.string.permissions_set_hint).format("读写手机存储"), shadowOf(dialog).message)
        shadowOf(activity).clearNextStartedActivities()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.android.ap.ahjdban321"), intent.data)
    }

    @Test
    fun disagreeQuitsAtStartAndFinishesOnRestart() {
        refuseStorageAtStart()
        val atStart = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(Device.quits { atStart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() })

        val controller = Device.launch(unreachable)
        val activity = controller.get()
        Device.runUntilLoaded(activity)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller.pause().stop().restart()
        assertTrue(Device.answerPermission(activity, false))
        val onRestart = ShadowAlertDialog.getLatestAlertDialog()
        assertNotEquals(atStart, onRestart)
        assertFalse(Device.quits { onRestart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun grantedStorageShowsNoDialog() {
        val activity = Device.launch(unreachable, grant = false).get()
        Device.runUntilLoaded(activity)
        assertTrue(Device.answerPermission(activity, true))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun backBeforeWebViewExists() {
        // a mirror that accepts and never answers keeps the web view from existing for a while
        ServerSocket(0).use { silent ->
            val activity = Device.launch(mapOf("OSS_NAMES_LIST_CACHE" to "[\"localhost:${silent.localPort}/\"]")).get()
            assertNull(Device.webView(activity))
            assertFalse(Device.quits { activity.onBackPressed() })
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
            assertTrue(Device.quits { activity.onBackPressed() })
            Device.runUntilLoaded(activity)
        }
    }

    @Test
    fun backWithWebView() {
        val activity = Device.launch(unreachable).get()
        Device.runUntilLoaded(activity)
        assertFalse(Device.quits { activity.onBackPressed() })
        assertEquals(1, ShadowToast.shownToastCount())
        Device.idle(1200)
        assertFalse(Device.quits { activity.view(R.id.btn_back).performClick() })
        assertEquals(2, ShadowToast.shownToastCount())
        assertTrue(Device.quits { activity.view(R.id.btn_back).performClick() })

        val webView = Device.webView(activity)!!
        shadowOf(webView).pushEntryToHistory("https://site.example/a")
        shadowOf(webView).pushEntryToHistory("https://site.example/b")
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun orientation() {
        val controller = Device.launch(unreachable)
        val activity = controller.get()
        val root = activity.view(R.id.fl_root)
        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(0, root.paddingTop)
        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_PORTRAIT })
        assertTrue(root.paddingTop > 0)
        assertEquals(statusBarHeight(activity), root.paddingTop)
        Device.runUntilLoaded(activity)
    }
}
