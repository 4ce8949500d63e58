package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient: only the policy enum for links to other apps. */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
