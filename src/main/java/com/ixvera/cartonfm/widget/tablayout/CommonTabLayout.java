/*
 * Bottom tab bar. setTabData builds one FrameLayout per entity, with a title at child 0 and a
 * hidden badge at child 1, and gives each tab an equal share of the width. updateTabStyles applies
 * colour, weight and icon to every title from currentTab, and each setter that changes these calls
 * it. Styling and badges find tabs by their index in the container, so those indexes must line up
 * with tabEntities. A tap on a different tab asks the listener first, while a tap on the current
 * tab only reports a reselect.
 */
package com.ixvera.cartonfm.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvera.cartonfm.widget.tablayout.listener.CustomTabEntity;
import com.ixvera.cartonfm.widget.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 底部导航: one equal-width tab per entity, showing its title (and icon when non-zero), the
 * current one bold in the select colour, and a red number badge per tab. A tap asks the listener
 * first and switches only when onTabSelect returns true.
 */
public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Starts at 0, so the first tab shows as selected after setTabData; changing the data does not
     * reset it.
     */
    private int currentTab;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#666666");

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Copies the entities, so later changes to the caller's list cannot push the styles out of
        // step with the views.
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabEntities.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setGravity(Gravity.CENTER);
            // Added first, so it is child 0, which updateTabStyles reads.
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView badge = new TextView(getContext());
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(8));
            background.setColor(Color.parseColor("#F83B37"));
            badge.setBackground(background);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setVisibility(View.GONE);
            // CENTER_HORIZONTAL with a 22dp left margin moves the badge right of the tab's centre,
            // 4dp from the top; it is child 1, which getBadge reads.
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            badgeParams.leftMargin = dp(22);
            badgeParams.topMargin = dp(4);
            tab.addView(badge, badgeParams);

            tab.setOnClickListener(v -> {
                // A tap on the current tab only calls onTabReselect, and its return value is
                // ignored.
                if (currentTab == position) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else if (listener == null || listener.onTabSelect(position)) {
                    setCurrentTab(position);
                }
            });
            // Width 0 with weight 1 splits the bar evenly, so four tabs on a 1080px bar get 270px
            // each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only restyles the tabs and does not call the listener, so switching tabs from code never
     * triggers onTabSelect.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * 显示未读数
     */
    public void showMsg(int position, int num) {
        TextView badge = getBadge(position);
        // Counts above 99 show as 99+; a count of 0 still shows "0" and stays visible.
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏未读数
     */
    public void hideMsg(int position) {
        getBadge(position).setVisibility(View.GONE);
    }

    private TextView getBadge(int position) {
        // position must be a tab index from the last setTabData; any other value throws, because
        // getChildAt returns null for it.
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            TextView title = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            // Bold marks the current tab also where both colours are the same (the dark tab).
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // tabEntities is read at the same index i, which holds because setTabData fills both
            // together.
            CustomTabEntity entity = tabEntities.get(i);
            // The icon sits above the title, and an id of 0 shows no icon.
            title.setCompoundDrawablesWithIntrinsicBounds(0, selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: dp(22) at density 2.625 is 57.75 + 0.5, which gives 58.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
