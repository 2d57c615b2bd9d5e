/*
 * Stand-in for AgentWeb's WebChromeClient (io.github.justson:agentweb-core, not served by Maven Central):
 * the platform's client, moving the AgentWeb's progress indicator.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) {
            agentWeb.onProgress(newProgress);
        }
    }
}
