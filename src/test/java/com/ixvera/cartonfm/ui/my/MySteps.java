package com.ixvera.cartonfm.ui.my;

import com.ixvera.cartonfm.TestSupport;
import com.ixvera.cartonfm.bean.MyUserBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.my.presenter.MyPresenter;

/** Steps shared by the tests of this package, all through the app's own presenters. */
final class MySteps {

    private MySteps() {
    }

    /** The logged-in user's profile as the server has it now. */
    static MyUserBean profile() {
        return await(v -> new MyPresenter().homePage(v));
    }

    interface Call<T> {
        void run(IView<T> view);
    }

    static <T> T await(Call<T> call) {
        Object[] got = new Object[1];
        call.run(new IView<T>() {
            @Override
            public void getSucc(T data) {
                got[0] = data;
            }

            @Override
            public void getError(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        TestSupport.waitUntil(() -> got[0] != null);
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }
}
