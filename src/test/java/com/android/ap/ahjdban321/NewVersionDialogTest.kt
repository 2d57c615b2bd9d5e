/*
 * Tests the upgrade dialog against a local HTTPS server. In the first test the app is launched
 * with that server as its only host entry. The server answers /app.apk with the apk bytes and
 * every other path with version JSON whose url points back at itself, so the check, the dialog,
 * the download and the install intent all run against one server. A second click must install from
 * the stored file without another request, and exit must quit. The second test shows a hand-built
 * dialog against a server that only answers 500, and expects the buttons back and no file left.
 */
package com.android.ap.ahjdban321

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.bean.VersionBean
import com.alibaba.fastjson.JSON
import com.android.ap.ahjdban321.widget.NewVersionDialog
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The upgrade dialog, the APK download and install, and the exit button. */
@RunWith(RobolectricTestRunner::class)
class NewVersionDialogTest {

    /**
     * Bytes run 0, 1, … 127, -128 … -1 and repeat, because toByte keeps the low 8 bits. A
     * truncated or reordered download therefore fails assertArrayEquals.
     */
    private val apk = ByteArray(64 * 1024) { it.toByte() }

    private fun NewVersionDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun NewVersionDialog.visibility(id: Int) = findViewById<View>(id)!!.visibility

    private fun nextInstall(): Intent? = Device.runUntil(10_000) {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun upgradeFromTheHostJson() {
        var downloads = 0
        // lateinit lets the handler read server, which is only assigned once LocalHttps.server
        // returns; requests, and so the handler, come later.
        lateinit var server: MockWebServer
        server = LocalHttps.server { path ->
            if (path == "/app.apk") {
                downloads++
                MockResponse().setBody(Buffer().write(apk))
            } else {
                // The md5 f00d becomes the stored file name f00d.apk checked below.
                MockResponse().setBody(JSON.toJSONString(mapOf("webHost" to "https://site.example/",
                    "versionData" to mapOf("url" to "https://${LocalHttps.entry(server)}app.apk", "md5" to "f00d",
                        "versionName" to "2.0", "content" to "What is new", "officeUrl" to "https://office.example/"))))
            }
        }
        val activity = Device.launch(mapOf("OSS_NAMES_LIST_CACHE" to JSON.toJSONString(listOf(LocalHttps.entry(server))))).get()
        Device.runUntilLoaded(activity)
        val dialog = ShadowDialog.getLatestDialog() as NewVersionDialog
        assertTrue(dialog.isShowing)
        assertEquals("v2.0", dialog.text(R.id.tv_new_version))
        assertEquals("What is new", dialog.text(R.id.tv_upgrade_content))
        assertEquals("https://office.example/", dialog.text(R.id.tv_office_url))
        assertEquals(View.VISIBLE, dialog.visibility(R.id.layout_office))

        dialog.findViewById<View>(R.id.btn_upgrade_now)!!.performClick()
        // takeIf gives null until the button row is GONE, so assertNotNull fails if the row never
        // hides while runUntil waits.
        assertNotNull(Device.runUntil { dialog.visibility(R.id.layout_button).takeIf { it == View.GONE } })
        assertEquals(View.VISIBLE, dialog.visibility(R.id.layout_loading))
        val install = nextInstall()!!
        val file = File(activity.filesDir, "app/version/f00d.apk")
        assertArrayEquals(apk, file.readBytes())
        assertEquals("100%", dialog.text(R.id.tv_download_precent))
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("content", install.data!!.scheme)
        assertTrue(install.data.toString().endsWith("f00d.apk"))

        // already downloaded: installs without a second download
        dialog.findViewById<View>(R.id.btn_upgrade_now)!!.performClick()
        assertNotNull(nextInstall())
        assertEquals(1, downloads)

        assertTrue(Device.quits { dialog.findViewById<View>(R.id.btn_exit)!!.performClick() })
        server.shutdown()
    }

    @Test
    fun failedDownloadBringsButtonsBack() {
        val server = LocalHttps.server { MockResponse().setResponseCode(500) }
        val activity = Device.launch(mapOf("OSS_NAMES_LIST_CACHE" to "[\"localhost:1/\"]")).get()
        Device.runUntilLoaded(activity)
        val dialog = NewVersionDialog(activity, VersionBean().apply {
            fileUrl = "https://${LocalHttps.entry(server)}app.apk"
            apkName = "broken"
            versionName = "2.0"
        })
        dialog.show()
        assertEquals(View.GONE, dialog.visibility(R.id.layout_office))
        dialog.findViewById<View>(R.id.btn_upgrade_now)!!.performClick()
        // Both conditions are needed: the buttons are visible before the click too, so the request
        // count proves the download was tried first.
        assertNotNull(Device.runUntil(10_000) { server.requestCount.takeIf { it > 0 && dialog.visibility(R.id.layout_button) == View.VISIBLE } })
        assertEquals(View.GONE, dialog.visibility(R.id.layout_loading))
        assertFalse(File(activity.filesDir, "app/version/broken.apk").exists())
        server.shutdown()
    }
}
