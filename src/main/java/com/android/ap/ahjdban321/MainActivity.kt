/*
 * Hosts a single web-page shell. onCreate sets up status-bar drawing for the device, then starts
 * DomainManager probes with a callback. When the probes deliver a DomainBean, the callback sets
 * the base URL, builds the AgentWeb view inside mWebContainer, asks for storage permission and may
 * show a version dialog. The web client callbacks then adjust root padding and title-bar
 * visibility and hide the loading layout. agentWeb stays null until that callback runs, so the
 * back, key and lifecycle handlers all check for null first.
 */
package com.android.ap.ahjdban321

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

import permission.PermissionChecker

import app.domain.DomainManager
import util.InsetsAttachListener
import util.RomUtils
import util.StatusBarUtils
import app.domain.StoragePermissionRequester

import com.android.ap.ahjdban321.widget.NewVersionDialog

import config.AppConfig

import app.bean.DomainBean

import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {

    /**
     * Stays null until domainsCallback builds it, so every use goes through a null check or a safe
     * call.
     */
    private var agentWeb: AgentWeb? = null
    private lateinit var mContext: Context
    /**
     * Substring checked against each finished URL in onPageFinished; a match hides the title bar.
     * The callback replaces it only when DomainBean.titleHidePath is non-empty.
     */
    private var titleHiddenPath = "/#/"

    lateinit var mRoot: ViewGroup
    lateinit var mWebContainer: ViewGroup
    private lateinit var mLoadingLayout: View
    private lateinit var mBackBtn: View
    private lateinit var mTitleBar: View

    /**
     * Set by the first back press that the web view does not consume, and cleared by a runnable
     * posted 1200 ms later. A second press while it is set exits.
     */
    private var backPressPending = false

    /**
     * The web view history gets the back press first. Only when wv.back() returns false does the
     * double-press rule apply. Example: a press at 0 ms shows the toast and a press at 1000 ms
     * exits, but a press at 1500 ms only shows the toast again.
     */
    override fun onBackPressed() {
        val wv = agentWeb
        if (wv != null) {
            val consumed = wv.back()
            if (!consumed) {
                if (backPressPending) {
                    // exit() alone is not relied on here; exitProcess(0) then ends the process.
                    // The branch with no web view calls only exit().
                    exit()
                    exitProcess(0)
                } else {
                    backPressPending = true
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show()
                    // mLoadingLayout only serves as a handler to post the reset on; it is assigned
                    // in onCreate before any back press can reach here.
                    mLoadingLayout.postDelayed({ backPressPending = false }, 1200)
                }
            }
        } else {
            if (backPressPending) {
                exit()
                return
            } else {
                backPressPending = true
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show()
                mLoadingLayout.postDelayed({ backPressPending = false }, 1200)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape pads the root by the status-bar height, so content
        // drawn under the status bar is pushed below it. Landscape removes the padding.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mRoot.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        } else {
            mRoot.setPadding(0, 0, 0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mContext = this
        mWebContainer = findViewById(R.id.fl_web_container)
        mRoot = findViewById(R.id.fl_root)
        mLoadingLayout = findViewById(R.id.layout_loading)
        mTitleBar = findViewById(R.id.fl_title_bar)
        mBackBtn = findViewById(R.id.btn_back)

        // ---------- Edge-to-edge ----------
        val sdkInt = Build.VERSION.SDK_INT
        val brands = RomUtils.brands
        // The whole status-bar block is skipped for brands containing "essential" below Android O.
        if (!(brands.contains("essential") && sdkInt < Build.VERSION_CODES.O)) {
            // On P and above, insets are applied now if the decor view is already attached, or
            // through InsetsAttachListener once it attaches.
            if (sdkInt >= Build.VERSION_CODES.P) {
                val decorView = window.decorView
                if (decorView != null) {
                    if (ViewCompat.isAttachedToWindow(decorView)) {
                        StatusBarUtils.applyWindowInsets(window, decorView)
                    } else {
                        decorView.addOnAttachStateChangeListener(InsetsAttachListener(window))
                    }
                }
            }

            // Blocked ROMs, and any named ROM below M, use the translucent-status flag instead of
            // the transparent-color path.
            if (RomUtils.isBlockedRom() || (!TextUtils.isEmpty(RomUtils.romName) && sdkInt < Build.VERSION_CODES.M)) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            } else {
                Log.e("==============", "systemUiVisibility:" + window.decorView.systemUiVisibility)
                // LAYOUT_FULLSCREEN lets content draw under the status bar; the padding set
                // elsewhere makes room for it.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

                if (sdkInt >= Build.VERSION_CODES.M) {
                    val model = Build.MODEL
                    // These two models, and every device below M, get the fixed color 0x40000000.
                    // All other devices on M and above get a transparent status bar.
                    if (model != null &&
                        (model.lowercase().contains("zuk z1") || model.lowercase().contains("zte c2016"))
                    ) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = 0x40000000
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = Color.TRANSPARENT
                    }
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = 0x40000000
                }
            }
        }

        // The title-bar back button reuses onBackPressed, including the double-press exit.
        mBackBtn.setOnClickListener { onBackPressed() }

        // Called by the DomainManager probes with the resolved domain data. Everything that
        // depends on the web view is created here, not in onCreate.
        val domainsCallback: (DomainBean) -> Unit = { domainBean ->
            domainBean.run {
                val path = titleHidePath
                if (path != null && !TextUtils.isEmpty(path)) {
                    titleHiddenPath = path
                }
                // An empty webHost falls back to the built-in portal URL.
                AppConfig.baseUrl = if (TextUtils.isEmpty(webHost)) "https://portal.example/" else webHost

                // Builds a full-size AgentWeb inside mWebContainer using webViewListener and
                // chromeClient, a custom error layout, strict security checks, a prompt before
                // opening other apps, and interception of unknown URL schemes. It then loads
                // AppConfig.baseUrl.
                agentWeb = AgentWeb.with(this@MainActivity)
                    .setAgentWebParent(
                        mWebContainer,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    .useDefaultIndicator(0xFFFF5768.toInt())
                    .setWebViewClient(webViewListener)
                    .setWebChromeClient(chromeClient)
                    .setMainFrameErrorView(R.layout.layout_web_error, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(AppConfig.baseUrl)

                // 请求存储权限
                val storageRequester = StoragePermissionRequester().apply {
                    this.mRxPermissions = PermissionChecker(this@MainActivity)
                    this.mContext = this@MainActivity
                }
                // A denial finishes the activity and kills the process.
                storageRequester.requestStoragePermission { granted ->
                    if (!granted) {
                        finish()
                        exitProcess(0)
                    }
                }

                // The update dialog appears only when the bean carries version data.
                versionBean?.let {
                    NewVersionDialog(this@MainActivity, it).show()
                }
            }
        }

        // Cleared before the probes start, so a fresh resolution is performed for this launch.
        DomainManager.resolved = false
        // Cached OSS names, falling back to the built-in list when missing or unreadable
        val ossNamesCache = SPUtils.getInstance().getString("OSS_NAMES_LIST_CACHE")
        // The cache holds a JSON array of strings. If the cache is empty or fails to parse, the
        // built-in encryptedHosts list is used.
        val ossNames: MutableList<String> = if (!TextUtils.isEmpty(ossNamesCache)) {
            try {
                JSON.parseArray(ossNamesCache, String::class.java)
            } catch (e: Exception) {
                DomainManager.encryptedHosts.toMutableList()
            }
        } else {
            DomainManager.encryptedHosts.toMutableList()
        }
        // Set to the same count of 10 that is passed to the probe call below.
        DomainManager.pendingTasks = 10
        // The stored preference chooses which source is probed first. Its default "oss" starts the
        // OSS probes, and any other value starts the Gitee probes.
        when (SPUtils.getInstance().getString("requestDomainsFromFirst", "oss")) {
            "oss" -> DomainManager.startOssProbes(10, ossNames, domainsCallback, true)
            else -> DomainManager.startGiteeProbes(10, ossNames, domainsCallback, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is torn down only if the domain callback ever created it.
        agentWeb?.webLifeCycle?.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val wv = agentWeb
        if (wv != null) {
            // AgentWeb sees key events first; only unhandled keys fall through to the default
            // handling.
            val handled = wv.handleKeyEvent(keyCode, event)
            if (handled) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // The web view is paused before super.onPause(), while onResume resumes it before
        // super.onResume().
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // Permission is requested again on every restart.
        val storageRequester = StoragePermissionRequester().apply {
            this.mRxPermissions = PermissionChecker(this@MainActivity)
            this.mContext = this@MainActivity
        }
        storageRequester.requestStoragePermission { granted ->
            if (!granted) {
                // Unlike onCreate, a denial here only finishes the activity and does not kill the
                // process.
                finish()
            }
        }
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    private fun exit() {
        AppUtils.exitApp()
    }

    // ---------- 内部回调 ----------
    private val webViewListener = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            // The status-bar padding is applied as soon as a resource whose URL contains the
            // user-info API path starts loading, without waiting for the page to finish.
            if (url != null && url.contains("api/Member/getUserInfo")) {
                mRoot.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url != null) {
                // The home route also gets the status-bar padding.
                if (url.contains("/#/home")) {
                    mRoot.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0)
                }
                if (url.contains(titleHiddenPath)) {
                    mTitleBar.visibility = View.GONE
                } else {
                    mTitleBar.visibility = View.VISIBLE
                }
            }
            // After the first finished page the loading overlay is hidden with an 800 ms delay.
            // Later pages skip this because it is already GONE.
            if (mLoadingLayout.visibility != View.GONE) {
                mLoadingLayout.postDelayed({ mLoadingLayout.visibility = View.GONE }, 800)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Both overloads pass straight to the AgentWeb defaults and change no URL handling.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * A chrome client with no overrides, so AgentWeb's default behavior applies.
     */
    private val chromeClient = object : WebChromeClient() {}

}
