package com.android.ap.ahjdban321

import android.view.View
import app.domain.DomainManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Host resolution from the start, its fallbacks, and the host's JSON. */
@RunWith(RobolectricTestRunner::class)
class DomainManagerTest {

    private val hostJson = """{"webHost":"https://site.example/","webSign":"s","titleHidePath":"/app/"}"""

    @Test
    fun firstJsonAnswerWins() {
        val server = LocalHttps.server { MockResponse().setBody(hostJson) }
        val list = listOf("localhost:1/", LocalHttps.entry(server))
        val activity = Device.launch(mapOf("OSS_NAMES_LIST_CACHE" to JSON.toJSONString(list))).get()

        assertEquals("https://site.example/", Device.runUntilLoaded(activity))
        val sp = SPUtils.getInstance()
        assertEquals("https://site.example/", sp.getString("DOMAINS_WEB_HOST"))
        assertEquals("oss", sp.getString("requestDomainsFromFirst"))
        assertEquals(list.reversed(), JSON.parseArray(sp.getString("OSS_NAMES_LIST_CACHE"), String::class.java))
        // the JSON's titleHidePath replaces the default "/#/"
        Device.finishPage(activity, "https://site.example/app/")
        assertEquals(View.GONE, activity.mTitleBarVisibility())
        Device.finishPage(activity, "https://site.example/#/")
        assertEquals(View.VISIBLE, activity.mTitleBarVisibility())
        server.shutdown()
    }

    @Test
    fun giteeFirstFallsBackToOss() {
        val server = LocalHttps.server { MockResponse().setBody(hostJson) }
        val activity = Device.launch(mapOf(
            "OSS_NAMES_LIST_CACHE" to JSON.toJSONString(listOf(LocalHttps.entry(server))),
            "requestDomainsFromFirst" to "gitee"
        )).get()

        assertEquals("https://site.example/", Device.runUntilLoaded(activity))
        assertEquals("oss", SPUtils.getInstance().getString("requestDomainsFromFirst"))
        server.shutdown()
    }

    @Test
    fun noAnswerUsesCachedHostThenPortal() {
        // answers, but without webHost: no answer
        val server = LocalHttps.server { MockResponse().setBody("""{"webSign":"s"}""") }
        val list = JSON.toJSONString(listOf(LocalHttps.entry(server)))
        val cached = Device.launch(mapOf("OSS_NAMES_LIST_CACHE" to list, "DOMAINS_WEB_HOST" to "https://cached.example/")).get()
        assertEquals("https://cached.example/", Device.runUntilLoaded(cached))

        val none = Device.launch(mapOf("OSS_NAMES_LIST_CACHE" to list)).get()
        assertEquals("https://portal.example/", Device.runUntilLoaded(none))
        server.shutdown()
    }

    @Test
    fun parseDomainBean() {
        val json = """{"webHost":"https://h/","titleHidePath":"/t/","versionData":{"url":"https://h/a.apk",
            "md5":"abc","versionCode":3,"versionName":"1.3","content":"news","officeUrl":"https://o/","isEncrypt":true}}"""
        val bean = DomainManager.parseDomainBean(json, "h", "enc")!!
        assertEquals("https://h/", bean.webHost)
        assertEquals("enc", bean.ossNameSource)
        assertEquals("/t/", bean.titleHidePath)
        val version = bean.versionBean!!
        assertEquals(listOf("https://h/a.apk", "abc", "1.3", "news", "https://o/"),
            listOf(version.fileUrl, version.apkName, version.versionName, version.content, version.officeUrl))
        assertEquals(3, version.versionCode)
        assertEquals(true, version.isEncrypt)

        assertNull(DomainManager.parseDomainBean("not json", "h", "enc"))
    }

    private fun MainActivity.mTitleBarVisibility() = findViewById<View>(R.id.fl_title_bar).visibility
}
