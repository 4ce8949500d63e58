package com.just.agentweb;

/** Stand-in for AgentWeb's URL loader: only loading inline HTML is used. */
public interface IUrlLoader {
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);
}
