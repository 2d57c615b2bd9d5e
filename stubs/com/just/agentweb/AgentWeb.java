/*
 * Stand-in for AgentWeb (io.github.justson:agentweb-core), which Maven Central does not serve.
 * Written from this app's calls only: the builder chain, back, key events and the web life cycle.
 * The work is done by the platform's android.webkit.WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final Activity activity;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private int indicatorColor;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private int errorLayoutRes = -1;
    private SecurityType securityType;
    private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    boolean interceptUnknownUrl;

    private WebView webView;
    private ProgressBar indicator;
    private View errorView;
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private AgentWeb(Activity activity) {
        this.activity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    public AgentWeb useDefaultIndicator(int color) {
        this.indicatorColor = color;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
        return this;
    }

    public AgentWeb setWebChromeClient(WebChromeClient client) {
        this.webChromeClient = client;
        return this;
    }

    /**
     * clickViewId is ignored in this stub; in AgentWeb, a click on that view reloads the page.
     */
    public AgentWeb setMainFrameErrorView(int layoutRes, int clickViewId) {
        this.errorLayoutRes = layoutRes;
        return this;
    }

    public AgentWeb setSecurityType(SecurityType type) {
        this.securityType = type;
        return this;
    }

    /**
     * The option is stored but never read in this stub, so ASK shows no prompt; in AgentWeb, ASK
     * asks the user before another app opens a link.
     */
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
        this.openOtherPageWays = ways;
        return this;
    }

    public AgentWeb interceptUnkownUrl() {
        this.interceptUnknownUrl = true;
        return this;
    }

    /** Creates the WebView and its progress indicator in the parent. */
    public AgentWeb createAgentWeb() {
        webView = new WebView(activity);
        parent.addView(webView, layoutParams);
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        indicator.setMax(100);
        indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
        int height = Math.round(2 * activity.getResources().getDisplayMetrics().density);
        parent.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
        client.agentWeb = this;
        webView.setWebViewClient(client);
        WebChromeClient chromeClient = webChromeClient != null ? webChromeClient : new WebChromeClient();
        chromeClient.agentWeb = this;
        webView.setWebChromeClient(chromeClient);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Goes back in the WebView's history; false when there is none. */
    public boolean back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    void onProgress(int progress) {
        indicator.setProgress(progress);
        indicator.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    /** Shows the main-frame error layout in place of the page. */
    void onMainFrameError() {
        if (errorLayoutRes == -1 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(activity).inflate(errorLayoutRes, parent, false);
        webView.setVisibility(View.GONE);
        parent.addView(errorView, layoutParams);
    }

    public class WebLifeCycle {

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            parent.removeView(webView);
            webView.destroy();
        }
    }
}
