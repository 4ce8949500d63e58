/*
 * A settings screen that shows the app version and the local cache size, and turns each tap into
 * an action. The actions are changing the password, clearing the cache after a confirmation,
 * logging out, showing the registration agreement or the privacy policy, and checking the status
 * of an account deletion request. treatyPresenter is created in initViewsAndEvents and getConfig
 * uses it, so agreement taps depend on that setup having run. The agreement reply comes back
 * through agreementCallBack, which opens it in a web view. The deletion check asks the server
 * first and picks the next screen from its reply.
 */
package com.ixvera.cartonfm.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.BaseGoto;
import com.ixvera.base.utils.CacheUtils;
import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.base.IAgreementView;
import com.ixvera.cartonfm.bean.TreatyBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.presenter.TreatyPresenter;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.login.LoginActivity;
import com.ixvera.cartonfm.utils.AccountManger;
import com.ixvera.cartonfm.utils.ClickUtil;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.ixvera.network.noHttp.core.NetSetting;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

public class SettingActivity extends BaseActivity implements IAgreementView {

  
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_v)
    TextView tvV;
    private TreatyPresenter treatyPresenter;
    @BindView(R.id.tv_zcxy)
    TextView tv_zcxy;
    @BindView(R.id.tv_yszc)
    TextView tv_yszc;


    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        super.initTitle(defTitleBar);
        defTitleBar.setTitle("设置");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The version name gets a V in front, so 1.2.0 shows as V1.2.0.
        tvV.setText("V" + AppUtils.getAppVersionName());
        treatyPresenter = new TreatyPresenter(mActivity);
        // If working out the cache size throws, the label keeps the text it already has.
        try {
            tvSize.setText(CacheUtils.getTotalCacheSize(mActivity));
        } catch (Exception e) {
        }
    }



    @OnClick({R.id.tv_chang, R.id.tv_clear, R.id.rl_updata, R.id.tv_exit, R.id.tv_zcxy, R.id.tv_yszc, R.id.tv_zhuXiao})
    public void onClick(View view) {

        // A tap is dropped whenever ClickUtil.canClick() returns false. This check comes on top of
        // the debouncing listener the binding installs.
        if (!ClickUtil.canClick()) return;
        switch (view.getId()) {
            case R.id.tv_chang://修改密码
                openActivity(ChangPssWordActivity.class);
                break;
            case R.id.tv_clear://清除缓存
                // The cache is cleared only after the user confirms. The size label is then worked
                // out again so it shows what remains.
                showDialog("提示", "确定清除本地缓存？", () -> {
                    CacheUtils.clearAllCache(this);
                    toast("清除成功");
                    try {
                        tvSize.setText(CacheUtils.getTotalCacheSize(mActivity));
                    } catch (Exception e) {
                    }

                });
                break;
            case R.id.rl_updata:
                toast("已经是最新版本");
                break;
            case R.id.tv_exit:
                //退出登录
                showDialog("提示", "确定退出当前帐号？", () -> {
                    // Account data is cleared before the headers are rebuilt from CommonConfig, so
                    // the new headers are built after the user info is gone. LoginActivity is
                    // started before every other activity is finished, so the task still has a
                    // screen to show.
                    AccountManger.getInstance().clearUserInfo();//清除本地信息
                    NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());//刷新请求头
                    toast("退出成功");
                    openActivity(LoginActivity.class);
                    ActivityUtils.finishOtherActivities(LoginActivity.class);
                });
                break;
            //协议&政策
            case R.id.tv_zcxy:
                // Config id 1 asks for the registration agreement and 2 for the privacy policy.
                // Either reply arrives in agreementCallBack.
                getConfig(1);
                break;
            case R.id.tv_yszc:
                getConfig(2);
                break;
            case R.id.tv_zhuXiao://----注销账号

                clearAccount();

                break;
        }
    }

    /**
     * Posts to the endpoint built by AppConfig.getUrl. A successful reply with a non-empty data
     * string opens SubmitAccountActivity in its pending state. Any other reply opens
     * ClearAccountActivity, and a request that fails opens nothing.
     */
    private void clearAccount() {
        ProRequest.get(this)
                .setUrl(AppConfig.getUrl("/api/v1/624ff2f56f56c"))
                .build().postAsync(true, new ICallback<MyBaseResponse<String>>() {
            @Override
            public void onSuccess(MyBaseResponse<String> response) {
                //如果没有申请注销账号，直接填写申请，否则查看正在审核中的状态
                if(response.isSucc()&&!TextUtils.isEmpty(response.data)){
                    Bundle bundle=new Bundle();
                    // The server's message travels as "describe", and type 1 makes
                    // SubmitAccountActivity show it as an in-progress request.
                    bundle.putString("describe", response.data);
                    bundle.putInt("type", 1);

                    openActivity(SubmitAccountActivity.class,bundle);
                }else {
                    openActivity(ClearAccountActivity.class);
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * 1 注册协议
     * 2 隐私政策
     */
    private void getConfig(int configId) {
        treatyPresenter.getConfig(configId, this);
    }

    @Override
    public void agreementCallBack(TreatyBean treatyBean) {
        // A null bean is ignored, so a lookup that returns nothing leaves the screen as it was.
        if (null != treatyBean)
            BaseGoto.toWebView(mActivity, treatyBean.getName(), treatyBean.getContent(), R.color.white, R.mipmap.ic_back_black, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }
}
