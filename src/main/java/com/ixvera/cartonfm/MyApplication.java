/*
 * At startup, stores the application context in a static field and configures the shared network
 * client with common headers and a token interceptor. It also registers classic header and footer
 * creators as the defaults for SmartRefreshLayout.
 */
package com.ixvera.cartonfm;

import android.app.Application;
import android.content.Context;

import com.ixvera.cartonfm.comm.http.CommonConfig;
import com.ixvera.cartonfm.comm.http.TokenInterceptor;
import com.ixvera.network.noHttp.core.NetSetting;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * description：MyApplication
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext stays null until onCreate runs, so anything that reads it earlier sees null.
        mContext = getApplicationContext();

        NetSetting.getInstance().init(this);
        NetSetting.getInstance().setHeaders(CommonConfig.getHeaders());
        NetSetting.getInstance().addNetworkInterceptor(new TokenInterceptor());
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }

    public static Context mContext;

}
