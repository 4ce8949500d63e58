/*
 * Pages video play screens in a ViewPager2, creating one PlayFragment per data item. Fragments are
 * cached by position through weak references, so a page still in memory is reused and one already
 * collected is rebuilt. Data is only appended, or cleared all at once, which also pauses and
 * destroys every live fragment.
 */
package com.ixvera.cartonfm.adapter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixvera.cartonfm.bean.FMListBean;
import com.ixvera.cartonfm.ui.play.PlayFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TCVodPlayerAdapter extends FragmentStateAdapter {
    /**
     * Weak references let the system reclaim fragments without this cache keeping them alive.
     */
    public SparseArray<WeakReference<PlayFragment>> sparseArray = new SparseArray<>();
    /**
     * Positions in this list match page positions and the keys of the fragment cache.
     */
    public List<FMListBean.DataBean> dataBeans = new ArrayList<>();

    public TCVodPlayerAdapter(@NonNull Fragment fragment) {
        super(fragment);

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns null for a position outside the data list.
        if (position < 0 || position >= dataBeans.size()) {
            return null;
        }

        // Reuses the fragment for this position only while its weak reference still holds one.
        if (sparseArray.get(position) != null && sparseArray.get(position).get() != null) {
            return sparseArray.get(position).get();
        }

        PlayFragment playFragment;
        // Items with a comment id get the constructor that also takes that id.
        if (TextUtils.isEmpty(dataBeans.get(position).getComment_id())) {
            playFragment = new PlayFragment(dataBeans.get(position), position);
        } else {
            playFragment = new PlayFragment(dataBeans.get(position), dataBeans.get(position).getComment_id(), position);
        }

        sparseArray.put(position, new WeakReference<>(playFragment));
        return playFragment;
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void addAllData(List<FMListBean.DataBean> dataBeans) {
        // New items go after the existing ones, so earlier positions and cached fragments stay
        // valid.
        this.dataBeans.addAll(dataBeans);
        notifyDataSetChanged();
    }

    public void addData(FMListBean.DataBean dataBean) {
        addData(dataBean, false);
    }

    /**
     * Without notify the pager learns of the new item only at a later refresh.
     */
    public void addData(FMListBean.DataBean dataBean, boolean notify) {
        this.dataBeans.add(dataBean);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stops playback and destroys each fragment still held, before dropping the cache and data, so
     * no page keeps playing after the list is cleared.
     */
    public void clearData() {
        for (int i = 0; i < sparseArray.size(); i++) {
            if (sparseArray.valueAt(i) != null && sparseArray.valueAt(i).get() != null) {
                sparseArray.valueAt(i).get().pause();
                sparseArray.valueAt(i).get().destroy();
            }
        }
        sparseArray.clear();
        dataBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Goes through the same cache, so it may build a new fragment that the pager has not attached.
     */
    public PlayFragment getItem(int position) {
        return (PlayFragment) createFragment(position);
    }
}
