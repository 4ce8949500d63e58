/*
 * Bottom action sheet with close, share and a third action whose icon and label depend on the list
 * type. Redcord shows a delete entry, Zan an unlike entry, and any other type keeps what the
 * layout defines. Share and the third action call back into Back, skipped when it is null, and
 * then dismiss; close only dismisses.
 */
package com.ixvera.cartonfm.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.lxj.xpopup.core.BottomPopupView;

public class MoreDialog extends BottomPopupView {
    private ImageView iv_close;
    private TextView tv_share;
    private TextView tv_del_unzan;
    private FMListFragment.Type type;

    public interface Back {
        void share();

        void handle();
    }

    private Back back;

    public MoreDialog(Context context, FMListFragment.Type type, Back back) {
        super(context);
        this.type = type;
        this.back = back;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> {
            dismiss();
        });
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share.setOnClickListener(v -> {
            if (back != null) {
                back.share();
            }
            dismiss();
        });

        tv_del_unzan = (TextView) findViewById(R.id.tv_del_unzan);
        // The second argument of setCompoundDrawablesWithIntrinsicBounds puts the icon in the top
        // slot, above the text.
        if (type == FMListFragment.Type.Redcord) {
            tv_del_unzan.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_dialog_del,0,0);
            tv_del_unzan.setText("删除");
        } else if (type == FMListFragment.Type.Zan) {
            tv_del_unzan.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_dialog_zan,0,0);
            tv_del_unzan.setText("取消赞");
        }
        // handle stands for delete or unlike depending on type; the caller decides what it does.
        tv_del_unzan.setOnClickListener(v -> {
            if (back != null) {
                back.handle();
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_more;
    }
}
