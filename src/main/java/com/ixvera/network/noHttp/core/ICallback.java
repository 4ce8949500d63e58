package com.ixvera.network.noHttp.core;

/**
 * Result of one request, delivered on the main thread. T is the type the response body is parsed
 * into; ProRequest reads it from the anonymous subclass's type argument.
 */
public interface ICallback<T> {
    void onSuccess(T result);

    /**
     * code -1000: no network; other codes are the HTTP status, -1 for an unreadable body, or the
     * envelope's code.
     */
    void onFail(int code, String msg);
}
