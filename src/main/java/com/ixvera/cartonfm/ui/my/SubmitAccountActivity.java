/*
 * Shows the status of an account deletion request in one of two states, chosen by the intent's
 * "type" extra. Type 1 shows a pending state with the text passed in the "describe" bundle entry.
 * Any other value, including a missing extra, shows the fixed text for a request that was just
 * submitted.
 */
package com.ixvera.cartonfm.ui.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class SubmitAccountActivity extends BaseActivity {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    private String describe;

    @Override
    protected void getBundleData(Bundle extras) {
         // Does not call super, so only "describe" is read from the bundle.
         describe=extras.getString("describe");



    }

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        super.initTitle(defTitleBar);
        defTitleBar.setTitle("注销账号");
    }

    @Override
    protected void initViewsAndEvents() {

        // super.initViewsAndEvents is not called here. The system bars are styled directly, with a
        // white navigation bar and dark navigation icons.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        // SettingActivity starts this screen with type 1 and the server's message. A start without
        // type 1 falls to the else branch, because the default is 0.
        if(getIntent().getIntExtra("type",0)==1){//处理中的
            tvStatus.setText("处理中");
            ivStatus.setImageResource(R.mipmap.icon_review_wait);
            tvDescribe.setText(describe);
        }else {//刚提交审核的
            tvStatus.setText("注销申请提交成功！");
            ivStatus.setImageResource(R.mipmap.icon_review_sucss);
            tvDescribe.setText("我们工作人员将会对您的账号进行审核，审核通\n"
                    +"过后，账号将会被注销，请知悉");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_submit_account;
    }
}
