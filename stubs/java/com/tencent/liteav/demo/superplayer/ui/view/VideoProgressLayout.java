package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the SuperPlayer demo's seek preview: a time text above a 0..100 progress bar.
 * It starts hidden; show() makes it visible and hides it again one second after the last call.
 */
public class VideoProgressLayout extends LinearLayout {
    private final TextView timeText;
    private final ProgressBar progressBar;
    private final Runnable hide = () -> setVisibility(GONE);

    public VideoProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0x99000000);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        timeText = new TextView(context);
        timeText.setTextColor(0xFFFFFFFF);
        addView(timeText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, 1000);
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
