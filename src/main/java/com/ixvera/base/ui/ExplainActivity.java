/*
 * Screen that shows a title and an HTML-formatted text, both passed in through the intent extras
 * "title" and "contentStr".
 */
package com.ixvera.base.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.base.R;
import com.ixvera.base.R2;
import com.ixvera.base.widget.title.DefTitleBar;

public class ExplainActivity extends QuickActivity{
    @BindView(R2.id.tv_content)
    TextView tvContent;
    private String contentStr = "";
    private String title = "说明";
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_explain;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        // Runs only when the intent has extras, and before setContentView, so title is ready by
        // the time the base class builds the title bar.
        contentStr = extras.getString("contentStr");
        title = extras.getString("title","说明");
    }

    @Override
    protected void initTitle(DefTitleBar mTitle) {
        super.initTitle(mTitle);
        // Replaces the activity title, set by the base call, with the one from the extras.
        mTitle.setTitle(title);
    }

    @Override
    protected void initViewsAndEvents() {
        // contentStr is null when the extra is absent; isEmpty covers that and an empty string,
        // leaving the layout's own text.
        if (!TextUtils.isEmpty(contentStr)){
            tvContent.setText(Html.fromHtml(contentStr));
        }
    }

    @Override
    public void setEmptyViewStatus(int emptyViewStatus) {

    }
}
