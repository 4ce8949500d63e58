/*
 * Handles an account-deletion request as three panels shown in turn: an intro with a
 * server-supplied HTML notice, a reason picker, and a final confirmation. On start it fetches the
 * notice and the reason list, and the first reason is preselected as the default. Choosing the
 * item whose content is "其他" reveals a free-text box and empties mReason, so the typed text is
 * used instead. After a second confirmation in a dialog it submits the reason and, if the server
 * reports success, opens SubmitAccountActivity and closes this screen.
 */
package com.ixvera.cartonfm.ui.my;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.base.ui.QuickActivity;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.base.widget.title.DefTitleBar;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.adapter.ClearReasonAdapter;
import com.ixvera.cartonfm.bean.BaseBean;
import com.ixvera.cartonfm.bean.ListBean;
import com.ixvera.cartonfm.bean.ReasonBean;
import com.ixvera.cartonfm.bean.TreatyBean;
import com.ixvera.cartonfm.comm.AppConfig;
import com.ixvera.cartonfm.comm.http.MyBaseResponse;
import com.ixvera.cartonfm.ui.base.BaseActivity;
import com.ixvera.network.ProRequest;
import com.ixvera.network.noHttp.core.ICallback;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 注销账号
 */
public class ClearAccountActivity extends BaseActivity {

    @BindView(R.id.ll_start_clear)
    LinearLayout llStartClear;
    @BindView(R.id.tv_start_write_clear)
    TextView tvStartWriteClear;
    @BindView(R.id.rcv_reason)
    RecyclerView rcvReason;
    @BindView(R.id.ed_write_reason)
    EditText edWriteReason;
    @BindView(R.id.tv_write_next)
    TextView tvWriteNext;
    @BindView(R.id.tv_check_ok)
    TextView tvCheckOk;
    @BindView(R.id.tv_check_cancel)
    TextView tvCheckCancel;

    @BindView(R.id.tv_clear_start_tip)
    TextView tvClearStartTip;

    private ClearReasonAdapter mAdapter;
    /**
     * Reason text sent as content. It holds the chosen item's text, or stays empty after "其他" is
     * picked until the next step copies in the typed text.
     */
    private String mReason;
    /**
     * The chosen reason item. It is null until the list loads or an item is tapped, and its
     * content is what submitClearAccount sends as unset_type.
     */
    private ReasonBean reasonBean;
    @BindView(R.id.tv_check_clear)
    TextView tvCheckClear;
    @BindView(R.id.ll_check_clear)
    LinearLayout llCheckClear;
    @BindView(R.id.ll_write_clear)
    LinearLayout llWriteClear;
    @BindView(R.id.ll_clear_status)
    LinearLayout llClearStatus;
    @BindView(R.id.ll_write_other)
    LinearLayout llWriteOther;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_clear_account;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("注销账号");
    }

    @Override
    protected void getIntentData(Intent data) {
    }

    @Override
    protected void initViewsAndEvents() {
        // Styles the bars: white navigation bar with dark icons and light status-bar text.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)   //链式调用
                .init();
        rcvReason.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ClearReasonAdapter();
        rcvReason.setAdapter(mAdapter);
        // The free-text row starts INVISIBLE rather than GONE, so it keeps its space and the list
        // does not shift when it appears.
        llWriteOther.setVisibility(View.INVISIBLE);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                reasonBean = mAdapter.getData().get(position);
                // The match is on the literal label text. Picking "其他" empties mReason so the next
                // step reads the EditText. Any other item sets mReason to its text and clears the
                // box, so stale typed text is not used later.
                if (TextUtils.equals("其他",reasonBean.getContent())){
                    llWriteOther.setVisibility(View.VISIBLE);
                    mReason ="";
                }else{
                    llWriteOther.setVisibility(View.INVISIBLE);
                    mReason =reasonBean.getContent();
                    edWriteReason.setText("");
                }
                mAdapter.setSelect(position);
            }
        });
        getClearAccountData();
    }

    @OnClick({R.id.tv_start_write_clear, R.id.tv_write_next, R.id.tv_check_ok, R.id.tv_check_cancel, R.id.ed_write_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_write_clear:
                // Panels advance by swapping visibility: intro, then reason picker, then
                // confirmation.
                llStartClear.setVisibility(View.GONE);
                llWriteClear.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_write_next:
                // reasonBean is still null only if the list has not loaded or came back empty and
                // nothing was tapped.
                if (reasonBean==null){
                    toast("请选择注销原因");
                    return;
                }
                // An empty mReason means typed text is needed. Example: pick "其他", type "too many
                // ads", and mReason becomes that text and the panel advances. If the box is empty,
                // the step stops with a prompt.
                if (StringUtils.isEmpty(mReason)){
                    if (edWriteReason.getText().toString().length()>0){
                        mReason=edWriteReason.getText().toString();
                    }
                    if (TextUtils.isEmpty(mReason)) {
                        toast("请填写注销原因");
                        return;
                    }
                }
                llWriteClear.setVisibility(View.GONE);
                llCheckClear.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_check_ok:
                // This second confirmation is the only path to submitClearAccount; the left button
                // just dismisses the dialog.
                showTwoDialog("", "请再次确认，您已了解了注销风险，并要继续执行该操作？", R.color.color_333333,
                        "取消", R.color.color_999999, "确定", R.color.color_333333, new QuickActivity.IDialogListener() {
                            @Override
                            public void rightClick() {
                                submitClearAccount();
                            }

                            @Override
                            public void leftClick() {
                                dismissQuickDialog();
                            }
                        });
                break;
            case R.id.tv_check_cancel:
                // Cancel closes the screen without sending anything.
                finish();
                break;
            case R.id.ed_write_reason:
                // Tapping the reason box opens the keyboard explicitly.
                KeyboardUtils.showSoftInput(edWriteReason);
                break;
        }
    }

    public void getClearAccountData() {
        // Two independent async requests are started here, and neither uses the other's result.
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/624ff3071f967"))
                .build().postAsync(new ICallback<MyBaseResponse<TreatyBean>>() {

                    @Override
                    public void onSuccess(MyBaseResponse<TreatyBean> response) {
                        if (response != null && response.data != null) {
                            String content = response.data.getContent();
                            // The notice content is rendered as HTML into the intro label.
                            tvClearStartTip.setText(Html.fromHtml(content));
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
        ProRequest.get(mActivity).setUrl(AppConfig.getUrl("/api/v1/624ff2e3da54d"))
                .build().postAsync(new ICallback<BaseBean<ListBean<ReasonBean>>>() {

                    @Override
                    public void onSuccess(BaseBean<ListBean<ReasonBean>> response) {
                        // The list is ignored if the activity is already finishing when it
                        // arrives.
                        if(isFinishing()){
                            return;
                        }
                        // A missing or empty list leaves reasonBean null, so the next step keeps
                        // asking for a reason.
                        if (response != null && response.data != null&&response.data.getData()!=null&&!response.data.getData().isEmpty()) {
                            // The first item is marked selected and made the default reason before
                            // the adapter receives the list.
                            response.data.getData().get(0).setSelect(true);
                            mReason = response.getData().getData().get(0).getContent();
                            reasonBean = response.getData().getData().get(0);
                            mAdapter.setNewInstance(response.getData().getData());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    public void submitClearAccount() {
        // Precondition: a reason item must exist; otherwise only a prompt is shown.
        if (reasonBean==null){
            toast("请选择注销原因");
            return;
        }
        // For an ordinary reason, content and unset_type carry the same text. For "其他", content is
        // the typed text and unset_type is "其他".
        ProRequest.get(this).setUrl(AppConfig.getUrl("/api/v1/6250025ce970a"))
                .addParam("content",mReason)
                .addParam("unset_type",reasonBean.getContent())
                .build().postAsync(true, new ICallback<MyBaseResponse>() {

                    @Override
                    public void onSuccess(MyBaseResponse response) {
                        // Only a success flag moves on; otherwise the screen stays open with no
                        // message.
                        if (response.isSucc()) {
                            toast("提交注销申请成功");
                            openActivity(SubmitAccountActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

}
