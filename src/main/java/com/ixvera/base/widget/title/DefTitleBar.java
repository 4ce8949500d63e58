/*
 * A title bar built from a DefBarBuild and inflated from base_title_bar. applyParams copies the
 * builder's collected values onto the views and wires the default click handlers. The public
 * setters then change the same views and return this for chaining. Each side container holds one
 * kind of content at a time, because every method that fills one first removes all its children.
 */
package com.ixvera.base.widget.title;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.base.R;
import com.ixvera.base.widget.title.base.BaseTitleBar;

public class DefTitleBar extends BaseTitleBar<DefBarBuild> {
	
	DefTitleBar(DefBarBuild build) {
		super(build);
	}
	
	@Override
	public int getBarLayoutId() {
		return R.layout.base_title_bar;
	}
	
	@Override
	protected void applyParams(final DefBarBuild build) {
		
		
		// 0 means unset, so the builder can't choose a fully transparent colour (0); setBgColor
		// can still apply it.
		if (build.mBgColor != 0) {
			findViewById(R.id.title_root).setBackgroundColor(build.mBgColor);
		}
		if (build.mLeftResId != 0) {
			((ImageView) findViewById(R.id.m_bar_iv_left)).setImageResource(build.mLeftResId);
		}
		
		// By default the back icon calls the activity's back press and both close icons finish it;
		// each does nothing if the builder has no activity.
		setOnClickListener(R.id.m_bar_iv_left, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (build.mActivity != null) {
					build.mActivity.onBackPressed();
				}
			}
		});
		
		setOnClickListener(R.id.m_bar_iv_left_h5_close, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (build.mActivity != null) {
					build.mActivity.finish();
				}
			}
		});
		
		setOnClickListener(R.id.m_bar_iv_right_h5_close, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (build.mActivity != null) {
					build.mActivity.finish();
				}
			}
		});
		// Set after the default, so a custom listener replaces the back-press handler.
		if (build.mLeftClickListener != null) {
			setOnClickListener(R.id.m_bar_iv_left, build.mLeftClickListener);
		}
		// Order matters: a passed View replaces an inflated layout on the same side, and on the
		// right a non-empty icon list replaces both, since each call clears its container first.
		addLeftView(build.mLeftLayoutId);
		addLeftView(build.mLeftView);
		addRightView(build.mRightLayoutId);
		addRightView(build.mRightView);
		addRightIcons(build.mRightResIcons, build.mRightResClicks);
		setText(R.id.m_bar_tv_title, build.mTitle);
		setText(R.id.m_bar_tv_right, build.mRightText);
		if (build.mRightTextClickListener != null) {
			setOnClickListener(R.id.m_bar_tv_right, build.mRightTextClickListener);
		}
	}
	
	
	/**
	 * 设置 title 文字
	 *
	 * @param title title 文字
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setTitle(CharSequence title) {
		setText(R.id.m_bar_tv_title, title);
		return this;
	}
	
	/**
	 * 获取title的文字内容
	 *
	 * @return String类型的文字内容
	 */
	public String getTitle() {
		// Returns an empty string when the layout has no title view.
		TextView tvTitle = (TextView) getTitleBar().findViewById(R.id.m_bar_tv_title);
		if (tvTitle != null) {
			return tvTitle.getText().toString();
		} else return "";
	}
	
	/**
	 * 获取title的TextView
	 *
	 * @return
	 */
	public TextView getTitleView() {
		return (TextView) getTitleBar().findViewById(R.id.m_bar_tv_title);
	}
	
	/**
	 * 设置左边图标的点击事件
	 *
	 * @param leftClick 点击事件
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setLeftIvClick(OnClickListener leftClick) {
		setOnClickListener(R.id.m_bar_iv_left, leftClick);
		return this;
	}
	
	/**
	 * 设置右边图标的点击事件
	 *
	 * @param rightIvClick 点击事件
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setRightIvClick(OnClickListener rightIvClick) {
		setOnClickListener(R.id.m_bar_iv_right, rightIvClick);
		return this;
	}
	
	/**
	 * 设置title文字颜色
	 *
	 * @param color 需要设置的颜色值
	 */
	public DefTitleBar setTitleColor(int color) {
		TextView tvTitle = (TextView) findViewById(R.id.m_bar_tv_title);
		if (tvTitle != null) {
			tvTitle.setTextColor(color);
		}
		return this;
	}
	
	/**
	 * 设置 title 左右内容的边距
	 *
	 * @param titleLeftRightPadding 左右边距距离
	 * @return
	 */
	public DefTitleBar setTitleLeftRightPadding(int titleLeftRightPadding) {
		// The padding goes on the title's parent, both sides converted from dp, e.g. 16 at density
		// 2 gives 32px.
		RelativeLayout rlTitleRoot = (RelativeLayout) findViewById(R.id.m_bar_tv_title).getParent();
		rlTitleRoot.setPadding(dip2px(build.mActivity, titleLeftRightPadding), 0, dip2px(build.mActivity,
				titleLeftRightPadding), 0);
		return this;
	}
	
	/**
	 * 设置右边文字
	 *
	 * @param rightText 需要设置的文字
	 * @return
	 */
	public DefTitleBar setRightText(CharSequence rightText) {
		setText(R.id.m_bar_tv_right, rightText);
		return this;
	}
	
	/**
	 * 设置右边文字大小
	 *
	 * @param textSize 文字大小
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setRightTextSize(int textSize) {
		setTextSize(R.id.m_bar_tv_right, textSize);
		return this;
	}
	
	/**
	 * 设置右边文字点击事件
	 *
	 * @param rightTextClick 右边文字点击事件
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setRightTextClick(OnClickListener rightTextClick) {
		setOnClickListener(R.id.m_bar_tv_right, rightTextClick);
		return this;
	}
	
	/**
	 * 清除返回按钮
	 *
	 * @return 当前bar的控制器
	 */
	public DefTitleBar clearBackClick() {
		// The icon is blanked and made unclickable but stays visible, so it still takes up its
		// space.
		ImageView ivLeft = (ImageView) findViewById(R.id.m_bar_iv_left);
		if (ivLeft != null) {
			ivLeft.setImageResource(android.R.color.transparent);
			ivLeft.setOnClickListener(null);
		}
		return this;
	}
	
	/**
	 * 左边栏添加自定义布局
	 *
	 * @param leftLayoutId 布局id
	 */
	public DefTitleBar addLeftView(int leftLayoutId) {
		if (leftLayoutId != 0) {
			LinearLayout llLeft = (LinearLayout) findViewById(R.id.m_bar_ll_left);
			llLeft.removeAllViews();
			// Inflating against the container without attaching keeps the layout params of the
			// inflated root for the addView that follows.
			llLeft.addView(LayoutInflater.from(build.mActivity).inflate(leftLayoutId, llLeft, false));
		}
		return this;
	}
	
	/**
	 * 左边栏添加自定义布局
	 *
	 * @param leftView 自定义View
	 */
	public DefTitleBar addLeftView(View leftView) {
		if (leftView != null) {
			LinearLayout llLeft = (LinearLayout) findViewById(R.id.m_bar_ll_left);
			// Anything already in the left container, an inflated layout included, is removed
			// first.
			llLeft.removeAllViews();
			llLeft.addView(leftView);
		}
		return this;
	}
	
	/**
	 * 右边栏添加自定义布局
	 *
	 * @param rightLayoutId 布局id
	 */
	public DefTitleBar addRightView(int rightLayoutId) {
		if (rightLayoutId != 0) {
			LinearLayout llRight = (LinearLayout) findViewById(R.id.m_bar_ll_right);
			llRight.removeAllViews();
			llRight.addView(LayoutInflater.from(build.mActivity).inflate(rightLayoutId, llRight, false));
		}
		return this;
	}
	
	/**
	 * 右边栏添加自定义布局
	 *
	 * @param rightView 自定义View
	 */
	public DefTitleBar addRightView(View rightView) {
		if (rightView != null) {
			LinearLayout llRight = (LinearLayout) findViewById(R.id.m_bar_ll_right);
			llRight.removeAllViews();
			llRight.addView(rightView);
		}
		return this;
	}
	
	/**
	 * 设置背景色
	 *
	 * @param bgColor 背景颜色值
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setBgColor(int bgColor) {
		findViewById(R.id.title_root).setBackgroundColor(bgColor);
		return this;
	}
	
	/**
	 * 设置背景资源
	 *
	 * @param resId 资源id
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setBgResource(int resId) {
		findViewById(R.id.title_root).setBackgroundResource(resId);
		return this;
	}
	
	/**
	 * 设置左边图片
	 *
	 * @param resId 对应的资源id
	 */
	public DefTitleBar setLeftRes(int resId) {
		((ImageView) findViewById(R.id.m_bar_iv_left)).setImageResource(resId);
		return this;
	}
	
	/**
	 * 设置右边图片
	 *
	 * @param resId 对应的资源id
	 */
	public DefTitleBar setRightRes(int resId) {
		((ImageView) findViewById(R.id.m_bar_iv_right)).setImageResource(resId);
		return this;
	}
	
	/**
	 * 添加右边图标（单个图标）
	 *
	 * @param resIcon  图标资源id
	 * @param resClick 图标点击事件
	 * @return
	 */
	public DefTitleBar addRightIcon(int resIcon, OnClickListener resClick) {
		// Wraps the icon and listener in one-element arrays, so this call also clears the right
		// container.
		return addRightIcons(new int[]{resIcon}, new OnClickListener[]{resClick});
	}
	
	/**
	 * 添加右边图标（多个图标）
	 *
	 * @param resIcons  图标资源id集合
	 * @param resClicks 图标点击事件集合
	 * @return
	 */
	public DefTitleBar addRightIcons(int[] resIcons, OnClickListener[] resClicks) {
		// A null or empty icon array leaves the right container untouched.
		if (resIcons != null && resIcons.length > 0) {
			LinearLayout llRight = (LinearLayout) findViewById(R.id.m_bar_ll_right);
			llRight.removeAllViews();
			// Each icon gets 5dp padding on top, bottom and right, and the first gets 10dp on the
			// right instead; at density 2 that is 10px and 20px.
			int padding = dip2px(build.mActivity, 5);
			for (int i = 0; i < resIcons.length; i++) {
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				ImageView ivIcon = new ImageView(build.mActivity);
				ivIcon.setImageResource(resIcons[i]);
				ivIcon.setPadding(0, padding, padding, padding);
				if (i == 0) {
					ivIcon.setPadding(0, padding, dip2px(build.mActivity, 10), padding);
				}
				// A listener is attached only where the array has one at the same index, so extra
				// icons stay unclickable and extra listeners are ignored.
				if (resClicks != null && resClicks.length > i) {
					ivIcon.setOnClickListener(resClicks[i]);
				}
				ivIcon.setLayoutParams(layoutParams);
				llRight.addView(ivIcon);
			}
		}
		return this;
	}
	
	public static int dip2px(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5dp at density 1.5 gives
		// 7.5 + 0.5 = 8px.
		return (int) (dip * scale + 0.5);
	}
	
	/**
	 * 设置右边文字颜色
	 *
	 * @param color
	 * @return
	 */
	public DefTitleBar setRightTextColor(String color) {
		TextView tvRight = (TextView) findViewById(R.id.m_bar_tv_right);
		// A null string is ignored; otherwise Color.parseColor accepts forms such as #RRGGBB or
		// #AARRGGBB and throws IllegalArgumentException for a string it can't parse.
		if (tvRight != null && color != null) {
			tvRight.setTextColor(Color.parseColor(color));
		}
		return this;
	}
	
	/**
	 * 设置右边文字颜色
	 *
	 * @param color
	 * @return
	 */
	public DefTitleBar setRightTextColor(int color) {
		TextView tvRight = (TextView) findViewById(R.id.m_bar_tv_right);
		if (tvRight != null) {
			tvRight.setTextColor(color);
		}
		return this;
	}
	
	/**
	 * 设置右边文字的可见性
	 * <p>
	 * View.VISIBLE：可见的；
	 * View.INVISIBLE：不可见的，但是还占据着空间
	 * View.GONE：不可见的，并且不占据空间。
	 *
	 * @param visibility
	 * @return
	 */
	public DefTitleBar setRightVisibility(int visibility) {
		// Affects only the right text view; unlike setRightLyVisibility, it leaves the right
		// container's views and icons alone.
		TextView tvRight = (TextView) findViewById(R.id.m_bar_tv_right);
		if (tvRight != null) {
			tvRight.setVisibility(visibility);
		}
		return this;
	}
	
	/**
	 * 设置左边图标的可见性
	 * <p>
	 * View.VISIBLE：可见的；
	 * View.INVISIBLE：不可见的，但是还占据着空间
	 * View.GONE：不可见的，并且不占据空间。
	 *
	 * @param visibility
	 * @return
	 */
	public DefTitleBar setLeftVisibility(int visibility) {
		// Changes only the back icon, not the left container that holds custom views.
		ImageView ivLeft = (ImageView) findViewById(R.id.m_bar_iv_left);
		if (ivLeft != null) {
			ivLeft.setVisibility(visibility);
		}
		return this;
	}
	
	/**
	 * 设置h5关闭按钮可见性
	 *
	 * @param visibility
	 * @return
	 */
	public DefTitleBar setLeftH5CloseVisibility(int visibility) {
		ImageView ivLeftH5Close = (ImageView) findViewById(R.id.m_bar_iv_left_h5_close);
		if (ivLeftH5Close != null) {
			ivLeftH5Close.setVisibility(visibility);
		}
		return this;
	}
	
	/**
	 * 设置h5关闭按钮可见性
	 *
	 * @param visibility
	 * @return
	 */
	public DefTitleBar setRightH5CloseVisibility(int visibility) {
		ImageView ivRightH5Close = (ImageView) findViewById(R.id.m_bar_iv_right_h5_close);
		if (ivRightH5Close != null) {
			ivRightH5Close.setVisibility(visibility);
		}
		return this;
	}
	
	/**
	 * 设置左边h5关闭按钮图标
	 *
	 * @param resId 对应的资源id
	 */
	public DefTitleBar setLeftH5CloseRes(int resId) {
		((ImageView) findViewById(R.id.m_bar_iv_left_h5_close)).setImageResource(resId);
		return this;
	}
	
	/**
	 * 设置h5关闭事件
	 *
	 * @param leftClickListener 点击事件
	 * @return 当前bar的控制器
	 */
	public DefTitleBar setLeftH5CloseClick(View.OnClickListener leftClickListener) {
		// Replaces the default handler that finishes the activity.
		setOnClickListener(R.id.m_bar_iv_left_h5_close, leftClickListener);
		return this;
	}
	
	/**
	 * 设置右边栏文字，图标的可见性
	 *
	 * @param visibility
	 * @return
	 */
	public DefTitleBar setRightLyVisibility(int visibility) {
		// Hides or shows the whole right container, with any custom views or icons added to it.
		LinearLayout llRight = (LinearLayout) findViewById(R.id.m_bar_ll_right);
		if (llRight != null) {
			llRight.setVisibility(visibility);
		}
		return this;
	}

	public DefTitleBar setLineVisibility(int visibility) {
		View line = findViewById(R.id.line_view);
		if (line != null) {
			line.setVisibility(visibility);
		}
		return this;
	}

}
