package com.ixvera.base.libaction;

import com.ixvera.base.bean.UserTokenBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one action once every added {@link Valid} passes. When a check fails, the action and its
 * data stay pending and the first failing check's doValid() runs. A login (UserTokenBean posted by
 * the login screen) calls doCall again, so the pending action runs after the user has logged in.
 * Each addLoginAction starts a new chain and replaces any action still pending.
 */
public class SingleCall {
    public static final Companion Companion = new Companion();

    private static SingleCall instance;

    private Action action;
    private Object data;
    private final List<Valid> valids = new ArrayList<>();

    private SingleCall() {
        EventBus.getDefault().register(this);
    }

    public SingleCall addLoginAction(Action action) {
        this.action = action;
        this.data = null;
        valids.clear();
        return this;
    }

    public SingleCall addValid(Valid valid) {
        valids.add(valid);
        return this;
    }

    public void doCall(Object data) {
        for (Valid valid : valids) {
            if (!valid.check()) {
                this.data = data;
                valid.doValid();
                return;
            }
        }
        // Cleared before running, so an action that starts a new chain is not overwritten.
        Action current = action;
        action = null;
        this.data = null;
        valids.clear();
        if (current != null) {
            current.call(data);
        }
    }

    /**
     * 登录成功后执行等待中的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserToken(UserTokenBean bean) {
        if (action != null) {
            doCall(data);
        }
    }

    public interface Action {
        void call(Object data);
    }

    public static final class Companion {
        private Companion() {
        }

        public SingleCall getInstance() {
            synchronized (SingleCall.class) {
                if (instance == null) {
                    instance = new SingleCall();
                }
            }
            return instance;
        }
    }
}
