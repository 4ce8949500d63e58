package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng's share service. There is no WeChat or QQ to hand a share to, so shareWeb
 * reports the result itself, on the main looper: success for a non-empty link, an error otherwise.
 * Activity results carry nothing for it.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void shareWeb(Activity activity, String url, String title, String desc, String thumb,
                         SHARE_MEDIA platform, ShareListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(url)) {
                listener.onError(platform, new IllegalArgumentException("分享链接为空"));
            } else {
                listener.onResult(platform);
            }
        });
    }

    public interface ShareListener {
        void onResult(SHARE_MEDIA platform);

        void onError(SHARE_MEDIA platform, Throwable t);

        void onCancel(SHARE_MEDIA platform);
    }
}
