/*
 * Stand-in for AgentWeb's DefaultWebClient (io.github.justson:agentweb-core, not served by Maven Central):
 * only the option that this app passes.
 */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
