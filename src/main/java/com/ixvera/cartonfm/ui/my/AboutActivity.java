package com.ixvera.cartonfm.ui.my;

import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.AboutBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_v)
    TextView tvV;
    @BindView(R.id.tv_about)
    TextView tv_about;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("关于我们");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The version comes from the installed package, so it needs no network and appears even
        // when the request below fails.
        tvV.setText("当前版本" + AppUtils.getAppVersionName());
        shareInfo();
    }

    public void shareInfo() {
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/60e561cd51d26"))
                .build()
                .postAsync(true, new MyCallback<MyBaseResponse<AboutBean>>() {

                    @Override
                    public void onSuccess(MyBaseResponse<AboutBean> response) {
                        // The response can arrive after unbind has nulled this field, so the
                        // update is skipped in that case.
                        if (tv_about != null) {
                            if (response != null && response.data != null) {
                                tv_about.setText(response.data.getWeb_site_copyright());

                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

}
