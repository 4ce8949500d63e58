/*
 * Launch screen that makes sure PlayService is running, then moves on to MainActivity after a one
 * second delay. When the stored user status is -1, it first shows UserTreatyDialog. Confirming the
 * dialog stores status 1, so later launches skip it. Back presses are ignored, so the user cannot
 * leave the screen early.
 */
package com.ixvera.cartonfm.ui.comm;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.dialog.UserTreatyDialog;
import com.ixvera.cartonfm.services.PlayService;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.utils.CacheUtil;
import com.blankj.utilcode.util.ServiceUtils;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_start)
    ImageView ivStart;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isHideTitle() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        // requestWindowFeature must be called before content is added to the window, so this
        // relies on the base class calling this method before it sets the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The service is started only when no instance is running.
        if (!ServiceUtils.isServiceRunning(PlayService.class)) {
            startService(new Intent(this, PlayService.class));
        }
        if (isUserStatus()) {
            goFinish();
        }else {
            UserTreatyDialog userTreatyDialog = new UserTreatyDialog(this, new UserTreatyDialog.setOnClick() {
                @Override
                public void onClick() {
                    CacheUtil cacheUtil = new CacheUtil();
                    cacheUtil.saveUserStatus(1);
                    goFinish();
                }
            });
            userTreatyDialog.show();



        }
    }

    private void goFinish(){
        // The delay runs through ivStart's handler. Calling finish() after opening MainActivity
        // keeps the splash off the back stack.
        ivStart.postDelayed(() -> {
            openActivity(MainActivity.class);
            finish();
        }, 1000L);
    }

    private boolean isUserStatus(){
        // Any stored value other than -1 counts as accepted.
        return new CacheUtil().getUserStatus() != -1;
    }


    @Override
    public void onBackPressed() {

    }
}
