/*
 * Uploads local files given by path in one request and hands the server's list of results, or the
 * failure, to the caller's view. It does not extend BasePresenter, so it has no pager or base
 * view.
 */
package com.ixvera.cartonfm.ui.comm.presenter;

import com.ixvera.cartonfm.bean.UploadImageBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.comm.http.MyCallback;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.network.ProRequest;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImagePresenter{
    public void upload(List<String> paths, IView<List<UploadImageBean>>mView){
        // All paths go under the single key "file[]", e.g. two paths give one entry holding a list
        // of two.
        Map<String, List<String>> maps = new HashMap<>();
        maps.put("file[]", paths);
        // Uses uploadFiles rather than postAsync for the file request.
        ProRequest.get(ActivityUtils.getTopActivity())
                .setUrl(AppConfig.getUrl("/api/v1/5d5fa8984f0c2"))
                .upLoadImages(maps)
                .build()
                .uploadFiles(new MyCallback<MyBaseResponse<List<UploadImageBean>>>() {
                    @Override
                    public void onSuccess(MyBaseResponse<List<UploadImageBean>> response) {
                        mView.getSucc(response.data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mView.getError(code, msg);
                    }
                });
    }
}
