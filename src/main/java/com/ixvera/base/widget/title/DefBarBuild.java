package com.ixvera.base.widget.title;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.ixvera.base.widget.title.base.BaseBarBuild;

/**
 * Collects title bar settings that DefTitleBar.applyParams reads. A zero id, zero colour or null
 * value means the layout default is kept.
 */
public class DefBarBuild extends BaseBarBuild<DefTitleBar> {
	public CharSequence mTitle;
	public CharSequence mRightText;
	public OnClickListener mRightTextClickListener;
	public OnClickListener mLeftClickListener;
	
	public View mLeftView;
	public int mLeftLayoutId;
	public int mRightLayoutId;
	public View mRightView;
	public int[] mRightResIcons;
	public OnClickListener[] mRightResClicks;
	
	/**
	 * 0 means unset for both fields, so colour 0 (fully transparent) cannot be requested through
	 * this builder.
	 */
	public int mLeftResId;
	public int mBgColor;
	
	public DefBarBuild(Activity activity) {
		super(activity);
	}
	
	public DefBarBuild(Activity activity, ViewGroup parent) {
		super(activity, parent);
	}
	
	@Override
	protected DefTitleBar getTitleBar() {
		return new DefTitleBar(this);
	}
	
	/**
	 * 设置title文字
	 *
	 * @param text
	 * @return
	 */
	public DefBarBuild setTitle(CharSequence text) {
		mTitle = text;
		return this;
	}
	
	/**
	 * 设置背景色
	 *
	 * @param bgColor 背景颜色值
	 * @return
	 */
	public DefBarBuild setBgColor(int bgColor) {
		mBgColor = bgColor;
		return this;
	}
	
	/**
	 * 设置右边文字
	 *
	 * @param text
	 * @return
	 */
	public DefBarBuild setRightText(CharSequence text) {
		mRightText = text;
		return this;
	}
	
	/**
	 * 设置右边文字点击事件
	 *
	 * @param rightTextClick 右边文字点击事件
	 * @return
	 */
	public DefBarBuild setRightTextClick(OnClickListener rightTextClick) {
		mRightTextClickListener = rightTextClick;
		return this;
	}
	
	/**
	 * 设置左边点击事件
	 *
	 * @param leftClick 点击事件
	 * @return
	 */
	public DefBarBuild setLeftClick(OnClickListener leftClick) {
		// When set, this replaces the default back action of the left icon.
		mLeftClickListener = leftClick;
		return this;
	}
	
	/**
	 * 左边栏添加自定义布局
	 *
	 * @param leftLayoutId 布局id
	 */
	public DefBarBuild addLeftView(int leftLayoutId) {
		// If both a layout id and a view are given, the view wins: applyParams adds it second, and
		// each add clears the container.
		mLeftLayoutId = leftLayoutId;
		return this;
	}
	
	/**
	 * 左边栏添加自定义布局
	 *
	 * @param leftView 自定义View
	 */
	public DefBarBuild addLeftView(View leftView) {
		this.mLeftView = leftView;
		return this;
	}
	
	/**
	 * 右边栏添加自定义布局
	 *
	 * @param rightLayoutId 布局id
	 */
	public DefBarBuild addRightView(int rightLayoutId) {
		mRightLayoutId = rightLayoutId;
		return this;
	}
	
	/**
	 * 设置右边图标集合以及对应的点击事件
	 *
	 * @param resIcons  图标资源id
	 * @param resClicks 图标点击事件
	 * @return
	 */
	public DefBarBuild addRightIcons(int[] resIcons, OnClickListener... resClicks) {
		// Listeners pair with icons by index. Missing listeners leave later icons without a click
		// handler, and extra listeners are ignored.
		mRightResIcons = resIcons;
		mRightResClicks = resClicks;
		return this;
	}
	
	/**
	 * 右边栏添加自定义布局
	 *
	 * @param rightView 自定义View
	 */
	public DefBarBuild addRightView(View rightView) {
		this.mRightView = rightView;
		return this;
	}
	
	/**
	 * 设置左边图片
	 *
	 * @param resId 对应的资源id
	 * @return build 当前bar的控制器
	 */
	public DefBarBuild setLeftRes(int resId) {
		mLeftResId = resId;
		return this;
	}
}
