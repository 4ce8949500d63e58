/*
 * Callback contract through which a data source delivers either a typed result or an error code
 * with a message.
 */
package com.ixvera.cartonfm.interfaces;

public interface IView<T> {
    public void getSucc(T result);

    public void getError(int code, String msg);
}
