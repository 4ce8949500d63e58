/*
 * Binds audio list rows, and the visible fields depend on the fragment type. Redcord rows show
 * listening progress in place of the play count, and Redcord and Zan rows show a more button
 * except in edit mode. In edit mode each row shows a checkbox drawn from the item's select flag.
 */
package com.ixvera.cartonfm.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.base.utils.StringUtils;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.ui.comm.fragment.FMListFragment;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description：FMListAdapter
 */
public class FMListAdapter extends CommonQuickAdapter<FMListBean.DataBean> {
    private FMListFragment.Type type;
    private boolean isEdit = false;

    public FMListAdapter(FMListFragment.Type type) {
        super(R.layout.item_fm_list);
        this.type = type;
        addChildClickViewIds(R.id.iv_more);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Entering edit mode unselects every item, so each edit session starts with nothing checked;
     * leaving edit mode keeps the flags.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        if (isEdit) {
            for (FMListBean.DataBean dataBean : getData()) {
                dataBean.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FMListBean.DataBean item) {
        boolean isShowMore = !isEdit && (type == FMListFragment.Type.Redcord || type == FMListFragment.Type.Zan);
        TextPaint paint = ((TextView) helper.getView(R.id.tv_title)).getPaint();
        // Drawing a thin stroke on top of the fill thickens the title text.
        paint.setStrokeWidth(0.1F);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        helper.setGone(R.id.iv_more, !isShowMore)
                .setGone(R.id.tv_progress, type != FMListFragment.Type.Redcord)
                .setGone(R.id.tv_number, type == FMListFragment.Type.Redcord)
                .setGone(R.id.iv_number, type == FMListFragment.Type.Redcord)
                .setText(R.id.tv_time, item.getVideo_time())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_name, item.getUser_nickname())
                .setText(R.id.tv_number, StringUtils.getWanStr(item.getClick_count()))
                .setText(R.id.tv_progress, "已听" + item.getSchedu() + "%");
        ImageLoader.loadNetImage(helper.itemView.getContext(), item.getIcon(), helper.getView(R.id.riv_cover));
        RecyclerView recyclerView = helper.getView(R.id.rv_type);
        // Each bind attaches a new LabelAdapter, replacing the one the recycled row held.
        LabelAdapter adapter = new LabelAdapter();
        recyclerView.setAdapter(adapter);
        List<String> list = item.getLabel();
        if (list != null) {
            // Keeps at most the first three labels by removing entries from the end of the list
            // that getLabel returned.
            while (list.size() > 3) {
                list.remove(list.size() - 1);
            }
            adapter.addNewData(list);
        }else {
            adapter.addNewData(new ArrayList<>());
        }
        // On finger-up over the label list, fires this adapter's item click for the row; returning
        // false leaves the touch to the RecyclerView's own handling.
        helper.getView(R.id.rv_type).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(FMListAdapter.this, helper.getView(R.id.rv_type), helper.getAdapterPosition());
            }
            return false;
        });
        // The checkbox is hidden outside edit mode.
        helper.setGone(R.id.iv_check, !isEdit)
                .setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.icon_address_checkbox_checked : R.mipmap.icon_address_checkbox_normal);
    }
}
