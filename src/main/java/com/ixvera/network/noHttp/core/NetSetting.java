package com.ixvera.network.noHttp.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Global network settings: the one OkHttpClient and the headers sent with every request.
 */
public class NetSetting {

    private static final NetSetting instance = new NetSetting();

    private OkHttpClient client = new OkHttpClient();
    private Map<String, String> headers = new HashMap<>();

    private NetSetting() {
    }

    public static NetSetting getInstance() {
        return instance;
    }

    /**
     * The connectivity check (NetworkUtils) reads the application through Utils.
     */
    public void init(Application application) {
        Utils.init(application);
    }

    /**
     * Replaces the headers; requests built afterwards carry the new ones.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The client is immutable, so it is rebuilt with the interceptor added.
     */
    public void addNetworkInterceptor(Interceptor interceptor) {
        client = client.newBuilder().addNetworkInterceptor(interceptor).build();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
