package com.ixvera.cartonfm.comm.http;

import com.ixvera.network.noHttp.core.ICallback;

/**
 * Callback for MyBaseResponse requests: an envelope whose code is not 1 arrives as
 * onFail(code, msg) (ProRequest does this), so onSuccess only sees successes.
 */
public abstract class MyCallback<T> implements ICallback<T> {

    /**
     * false at the silent background calls (banner, play history); only kept.
     */
    private final boolean show;

    public MyCallback() {
        this(true);
    }

    public MyCallback(boolean show) {
        this.show = show;
    }
}
