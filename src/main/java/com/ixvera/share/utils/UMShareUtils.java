package com.ixvera.share.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟分享: shares a web link card through UMShareAPI and reports the result as a text, "分享成功"
 * on success.
 */
public class UMShareUtils {
    private static UMShareUtils instance;

    private UMShareUtils() {
    }

    public static UMShareUtils getInstance() {
        if (instance == null) {
            synchronized (UMShareUtils.class) {
                if (instance == null) {
                    instance = new UMShareUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void initUm(Context context) {
        UMShareAPI.get(context);
    }

    /**
     * 分享网页. Without an image url the card shows defaultImageRes. The two references and the flag
     * are not used.
     */
    public void shareUMWeb(Activity activity, String url, String title, String desc, String imageUrl,
                           int defaultImageRes, Object extra1, Object extra2, boolean flag,
                           SHARE_MEDIA platform, OnShareInfoListener listener) {
        String thumb = TextUtils.isEmpty(imageUrl)
                ? "android.resource://" + activity.getPackageName() + "/" + defaultImageRes : imageUrl;
        UMShareAPI.get(activity).shareWeb(activity, url, title, desc, thumb, platform, new UMShareAPI.ShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                listener.onInfo("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                listener.onInfo("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                listener.onInfo("分享取消");
            }
        });
    }

    public interface OnShareInfoListener {
        void onInfo(String info);
    }
}
