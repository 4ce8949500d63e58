/*
 * Binds PlayFragment's views for ButterKnife: the constructor looks each view up by id in the
 * inflated layout and assigns it to the fragment's field. It also hooks the five tappable views to
 * PlayFragment.onClick through debouncing listeners, and unbind reverses all of this. Every lookup
 * is required, so a layout missing one of these ids fails when binding, with the quoted field name
 * in the message. The class keeps its own references to the tappable views so unbind can detach
 * their listeners after the fragment's fields are cleared.
 */
package com.ixvera.cartonfm.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.cartonfm.R;
import com.ixvera.cartonfm.widget.LikeLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
     */
    private PlayFragment target;

    private View viewShare;
    private View viewPinglun;
    private View viewZan;
    private View viewAvatar;
    private View viewFollow;

    public PlayFragment_ViewBinding(final PlayFragment target, View source) {
        this.target = target;

        // Reused for each tappable view: looked up once, cast into the field, kept for unbind,
        // then given a listener.
        View view;
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.txcVodVideoView = Utils.findRequiredViewAsType(source, R.id.main_super_player_view, "field 'txcVodVideoView'", TXCloudVideoView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        viewShare = view;
        // DebouncingOnClickListener drops a click that follows another too closely, before
        // PlayFragment's own ClickUtil check runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tvPinglun' and method 'onClick'");
        target.tvPinglun = Utils.castView(view, R.id.tv_pinglun, "field 'tvPinglun'", TextView.class);
        viewPinglun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
        target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        viewZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'onClick'");
        target.civAvatar = Utils.castView(view, R.id.civ_avatar, "field 'civAvatar'", ImageView.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        viewFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // LikeLayout is bound but gets no click listener here.
        target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LikeLayout.class);
    }

    @Override
    public void unbind() {
        PlayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.txcVodVideoView = null;
        target.tvTitle = null;
        target.tvAuth = null;
        target.tvShare = null;
        target.tvPinglun = null;
        target.tvZan = null;
        target.civAvatar = null;
        target.tvFollow = null;
        target.llLike = null;

        viewShare.setOnClickListener(null);
        viewShare = null;
        viewPinglun.setOnClickListener(null);
        viewPinglun = null;
        viewZan.setOnClickListener(null);
        viewZan = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewFollow.setOnClickListener(null);
        viewFollow = null;
    }
}
