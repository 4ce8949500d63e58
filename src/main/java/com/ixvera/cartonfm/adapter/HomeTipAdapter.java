/*
 * Shows a row of tab-like titles from a list of HomeTopBean items, styling whichever items are
 * flagged chosen as selected and the rest as plain. The caller supplies data with setList, marks
 * one item with setChosed, and hears about taps through the onClickListener interface, which gets
 * the tapped position. The match and autoSize flags only change layout and text size; neither
 * calls notify, so they apply to holders created or bound afterwards.
 */
package com.ixvera.cartonfm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.HomeTopBean;

import java.util.List;

public class HomeTipAdapter extends RecyclerView.Adapter<HomeTipAdapter.MyHolder> {
    private Context mContext;
    private List<HomeTopBean> list;
    /**
     * Controls whether the bottom view is used as a selection marker; when false it is hidden on
     * every row.
     */
    private boolean showLine = true;
    private onClickListener mListener;
    /**
     * Chooses the alternate item layout in onCreateViewHolder; setting it after holders exist does
     * not rebuild them.
     */
    private boolean isMatch = false;
    private boolean autoSize = false;

    public HomeTipAdapter(Context mContext, boolean showLine) {
        this.mContext = mContext;
        this.showLine = showLine;
    }

    public List<HomeTopBean> getList() {
        return list;
    }

    /**
     * Clears the flag on every item, then sets it on one, so at most one item is chosen after the
     * call; position must be a valid index into the list given to setList.
     */
    public void setChosed(int position) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChosed(false);
        }
        list.get(position).setChosed(true);
        notifyDataSetChanged();
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setMatch(boolean match) {
        isMatch = match;
    }

    public void setList(List<HomeTopBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeTipAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (isMatch) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_information_top_m, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_information_top, parent, false);
        }
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull HomeTipAdapter.MyHolder holder, final int position) {
        // Each branch sets visibility, colour, size and typeface, so a recycled holder never keeps
        // the previous item's styling.
        if (list.get(position).isChosed()) {
            if (showLine) {
                holder.vBottom.setVisibility(View.VISIBLE);
            } else {
                holder.vBottom.setVisibility(View.GONE);
            }
            holder.tvView.setTextColor(Color.parseColor("#333333"));
            // With autoSize on, the chosen title grows from 16 to 18 while unchosen titles stay at
            // 16.
            holder.tvView.setTextSize(autoSize ? 18 : 16);
            holder.tvView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            if (showLine) {
                // INVISIBLE keeps the marker's space, so chosen and unchosen rows stay the same
                // height when the line is shown.
                holder.vBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.vBottom.setVisibility(View.GONE);
            }
            holder.tvView.setTextColor(Color.parseColor("#BFBFBF"));
            holder.tvView.setTextSize(16);
            holder.tvView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.tvView.setText(list.get(position).getName());
        // The listener reports the position value this bind received, and taps are ignored until
        // setOnClickListener has been called.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(position);
            }
        });
    }

    public void setOnClickListener(onClickListener mListener) {
        this.mListener = mListener;
    }

    public interface onClickListener {
        void onClick(int position);
    }

    @Override
    public int getItemCount() {
        // Before setList is called the list is null and the adapter shows no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.v_bottom)
        View vBottom;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
