/*
 * Shows comments with nested replies. Each top-level row (isFather true) holds a child
 * CommAdapter(false) in rv_reply, and the item's zhankai_count records how many replies are
 * listed. Binding lists every reply when there are fewer than two, otherwise the first
 * zhankai_count. The expand bar toggles between showing the first 3, then 10 more each time, and
 * clearing the list. A click on a reply row's v_reply or tv_reply calls CommBack with the parent
 * comment's id and user id and the tapped reply's user id.
 */
package com.ixvera.cartonfm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.base.adapter.CommonQuickAdapter;
import com.ixvera.base.imageload.ImageLoader;
import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.bean.CommBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description：CommAdapter
 */
public class CommAdapter extends CommonQuickAdapter<CommBean.DataBean> {
    private CommBack commBack;
    private boolean isFather;

    public CommAdapter(boolean isFather) {
        super(R.layout.item_comment);
        // Registered at both levels; in child adapters these clicks reach the listener that the
        // parent row installs.
        addChildClickViewIds(R.id.v_reply, R.id.tv_reply);
        this.isFather = isFather;
    }
    /**
     * Only sets this row's flag, which convert renders as the bg_eeeeee background; the flags of
     * other rows are left unchanged.
     */
    public void setSelect(int position){
        getData().get(position).setSelect(true);
        notifyItemChanged(position);
    }

    public interface CommBack {
        void back(String commentId, String cureentUId, String prepId);
    }

    public void setCommBack(CommBack commBack) {
        this.commBack = commBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommBean.DataBean item) {
        helper.setBackgroundResource(R.id.cl_root, item.isSelect? R.color.bg_eeeeee:R.color.white);

        ImageLoader.displayCircle(helper.itemView.getContext(), helper.getView(R.id.iv_avatar),
                item.getHead_img(), R.mipmap.ic_avatar);
        // The name gets " 回复 " plus the second nickname when one exists. The label reads 收起 when
        // every reply is shown, otherwise 展开N条回复 with N = replies minus shown; for example, 5
        // replies with 3 shown gives 展开2条回复.
        helper.setText(R.id.tv_name, item.getUser_nickname() + (TextUtils.isEmpty(item.getTwo_user_nickname()) ? "" : " 回复 " + item.getTwo_user_nickname()))
                .setText(R.id.tv_time, item.getCreate_time())
                .setText(R.id.tv_phone, item.getMobile())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_subComm, item.getZhankai_count() >= item.getSub_list().size() ? "收起" : "展开" + (item.getSub_list().size() - item.getZhankai_count()) + "条回复");
        if (isFather) {
            // The expand bar is hidden for fewer than two replies, because those are all listed
            // directly.
            helper.setGone(R.id.ll_zhankai, item.getSub_list().size() < 2);
            RecyclerView rvChildren=  helper.getView(R.id.rv_reply);
            CommAdapter childrenAdapter= (CommAdapter)rvChildren.getAdapter();
            if (childrenAdapter==null){
                // Turning off vertical scrolling in the nested list leaves scrolling to the outer
                // list.
                rvChildren.setLayoutManager(new LinearLayoutManager(rvChildren.getContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                childrenAdapter=new CommAdapter(false);
                rvChildren.setAdapter(childrenAdapter);
            }
            // Set again on every bind so the lambda captures the current item, because a recycled
            // row keeps its existing child adapter.
            childrenAdapter.setOnItemChildClickListener((adapter,childview,childPosition)-> {
                if (commBack!=null){
                    commBack.back(item.getId(), item.getUser_id(), ((CommBean.DataBean)adapter.getData().get(childPosition)).getUser_id());
                }
            });

            List<CommBean.DataBean> list=new ArrayList<>();
            if (item.getSub_list().size()<2){
                list.addAll(item.getSub_list());
            }else {
                // With two or more replies, lists the first zhankai_count, capped at the list
                // size; a count of 0 gives an empty list until the user expands.
                for (int i=0;i<item.getZhankai_count()&&i< item.getSub_list().size();i++){
                    list.add(item.getSub_list().get(i));
                }
            }
            // Stores the count actually listed, which clamps a stored count that exceeds the
            // number of replies.
            item.setZhankai_count(list.size());
            childrenAdapter.addNewData(list);
        } else {
            //回复
            helper.setGone(R.id.ll_zhankai, true)
                    .setGone(R.id.rv_reply, true);
        }
        helper.getView(R.id.rv_reply).setOverScrollMode(View.OVER_SCROLL_NEVER);

        helper.getView(R.id.ll_zhankai).setOnClickListener(v -> {
            RecyclerView rvChildren=  helper.getView(R.id.rv_reply);
            CommAdapter childrenAdapter= (CommAdapter)rvChildren.getAdapter();
            if (childrenAdapter==null){
                rvChildren.setLayoutManager(new LinearLayoutManager(rvChildren.getContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                childrenAdapter=new CommAdapter(false);
                rvChildren.setAdapter(childrenAdapter);
                // Only reached when the row had no child adapter yet; this installs the same relay
                // to CommBack that the bind path sets.
                childrenAdapter.setOnItemChildClickListener((adapter,childview,childPosition)-> {
                    if (commBack!=null){
                        commBack.back(item.getId(), item.getUser_id(), ((CommBean.DataBean)adapter.getData().get(childPosition)).getUser_id());
                    }
                });
            }
            // Everything is shown, so collapse: reset the count to 0 and empty the child adapter's
            // data in place.
            if (item.getZhankai_count() >= item.getSub_list().size()) {
                //收起
                item.setZhankai_count(0);
                childrenAdapter.getData().clear();
                childrenAdapter.notifyDataSetChanged();
            } else {
                //展开
                if (childrenAdapter.getData().size()==0){
                    // The first expansion lists at most 3 replies; for example, 7 replies gives 3
                    // listed and the label 展开4条回复.
                    if (item.getSub_list().size()<=3){
                        childrenAdapter.addNewData(item.getSub_list());
                        item.setZhankai_count(item.getSub_list().size());
                    }else {
                        List<CommBean.DataBean> list=new ArrayList<>();
                        for (int i=0;i<3&&i< item.getSub_list().size();i++){
                            list.add(item.getSub_list().get(i));
                        }
                        item.setZhankai_count(list.size());
                        childrenAdapter.addNewData(list);
                    }
                }else {
                    List<CommBean.DataBean> list=new ArrayList<>();
                    // Each later expansion lists up to 10 more than are currently shown, capped at
                    // the total; for example, 3 of 7 shown becomes all 7, and the label turns to
                    // 收起.
                    for (int i=0;i<childrenAdapter.getData().size()+10&&i< item.getSub_list().size();i++){
                        list.add(item.getSub_list().get(i));
                    }
                    item.setZhankai_count(list.size());
                    childrenAdapter.addNewData(list);
                }
            }

            ImageView imageView=  helper.getView(R.id.iv_jiantou);
            // Centering the pivot makes the arrow rotate in place: 0 degrees when all replies are
            // shown, 180 otherwise.
            imageView.setPivotX(imageView.getWidth()/2);
            imageView.setPivotY(imageView.getHeight()/2);
            imageView.setRotation(item.getZhankai_count() >= item.getSub_list().size() ? 0 : 180);
            helper.setText(R.id.tv_subComm, item.getZhankai_count() >= item.getSub_list().size() ? "收起" : "展开" + (item.getSub_list().size() - item.getZhankai_count()) + "条回复");
        });


        ImageView imageView=  helper.getView(R.id.iv_jiantou);
        // Posted so the pivot is computed after layout; at bind time the width and height can
        // still be 0.
        imageView.post(()->{
            imageView.setPivotX(imageView.getWidth()/2);
            imageView.setPivotY(imageView.getHeight()/2);
            imageView.setRotation(item.getZhankai_count() >= item.getSub_list().size() ? 0 : 180);
        });



    }
}
