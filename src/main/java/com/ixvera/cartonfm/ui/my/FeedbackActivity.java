/*
 * Collects feedback text, optional images and a phone field, and sends them through
 * FeedBackPresenter. Image paths come from the CustomSelectImageView in onActivityResult and are
 * pruned by its delete callback, so the paths list mirrors what the picker shows. On submit, any
 * images are uploaded first with UploadImagePresenter. The ids in the returned beans are joined
 * into one comma-separated string for the feedback call, and the activity's own getSucc then
 * closes the screen.
 */
package com.ixvera.cartonfm.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.UploadImageBean;
import com.ixvera.cartonfm.interfaces.IView;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.cartonfm.ui.comm.presenter.UploadImagePresenter;
import com.ixvera.cartonfm.ui.my.presenter.FeedBackPresenter;
import com.ixvera.picture.selectgvimage.CustomSelectImageView;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedBackPresenter> implements IView {
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.iv_select)
    CustomSelectImageView ivSelect;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    private UploadImagePresenter uploadImagePresenter;
    /**
     * Local paths of the chosen images. The list is rebuilt on each picker result and shrunk by
     * index when the picker reports a delete; when it is empty the feedback goes out with no image
     * ids.
     */
    private List<String> paths = new ArrayList<>();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        // Tapping the right-hand title text opens the feedback record list screen.
        titleBar.setTitle("意见反馈").setRightText("反馈记录").setRightTextColor(Color.parseColor("#F83B37")).setRightTextClick(v -> openActivity(FeedbackRecordActicity.class));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Only warns; setup still continues when offline.
        if (!NetworkUtils.isConnected()) {
            toast("网络错误，请检查网络是否连接");
        }
        ivSelect.setCamera(false);
        // The picker is given request code 101, and onActivityResult below forwards every result
        // to it whatever its code.
        ivSelect.setRequestCode(101);
        uploadImagePresenter = new UploadImagePresenter();
        // Removes the same index from paths when the picker deletes an image; the size check skips
        // positions past the end, so an out-of-range index cannot throw.
        ivSelect.setOnDelClick((pos, tag) -> {
            if (paths != null && paths.size() > pos) {
                paths.remove(pos);
            }
        });
    }

    @Override
    public void getSucc(Object data) {
        toast("提交成功");
        finish();
    }

    @Override
    public void getError(int code, String msg) {

    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        if (TextUtils.isEmpty(edtContent.getText().toString())) {
            toast("请输入反馈内容");
        } else {
            if (paths.isEmpty()) {
                submit(null);
            } else {
                showLoading(null);
                // Upload runs before submit so the ids in the returned beans can be attached; on
                // failure loading is hidden and no feedback is sent.
                uploadImagePresenter.upload(paths, new IView<List<UploadImageBean>>() {
                    @Override
                    public void getSucc(List<UploadImageBean> list) {
                        hideLoading();
                        submit(list);
                    }

                    @Override
                    public void getError(int code, String msg) {
                        hideLoading();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ivSelect.onActivityResult(requestCode, resultCode, data);
        // Paths are copied from the picker's current selection after it has handled the result.
        // The list is replaced rather than appended to, so a repeat pick does not duplicate
        // entries.
        Iterator<String> it = ivSelect.getSelectsImageList().iterator();
        paths.clear();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else {
                if (it.hasNext()) {
                    String path = it.next();
                    paths.add(path);
                }
            }
        }
    }

    private void submit(List<UploadImageBean> list) {
        // Starts empty and stays empty for a null or empty list, so feedback without images sends
        // an empty id string.
        String path = "";
        if (list != null) {
            for (UploadImageBean bean : list) {
                // Each id gets a leading comma, e.g. ids 5 and 9 build ",5,9", and the substring
                // below drops the first character to give "5,9".
                path += "," + bean.getId();
            }
            if (path.length() > 0) {
                path = path.substring(1);
            }
        }
        mPresenter.feedBack(edtContent.getText().toString(), path, edtPhone.getText().toString(), this);
    }
}
