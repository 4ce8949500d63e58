/*
 * Reserves and paints a divider after each item of a linear RecyclerView, below items when
 * vertical and to their right when horizontal. The constructor picks the look: the theme's
 * listDivider drawable at a default 2px, a drawable resource at its intrinsic height, or a filled
 * Paint at a dp thickness. getItemOffsets and onDraw both read mDividerHeight, so the reserved gap
 * and the painted strip always match.
 */
package com.ixvera.base.widget.ricyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class DividerItemWideDecoration extends RecyclerView.ItemDecoration {
	private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
	private Drawable mDivider;
	private int mOrientation;
	private Paint mPaint;
	private Context mContext;
	private int mDividerHeight = 2;//分隔线高度，默认为2px
	
	
	public DividerItemWideDecoration(Context context, int orientation) {
		// Only the two LinearLayoutManager constants are accepted; anything else throws before any
		// field is set.
		if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		
		mOrientation = orientation;
		mContext = context;
		final TypedArray a = mContext.obtainStyledAttributes(ATTRS);
		mDivider = a.getDrawable(0);
		a.recycle();
	}
	
	public DividerItemWideDecoration(Context context, int orientation, int drawableId) {
		this(context, orientation);
		mContext = context;
		mDivider = ContextCompat.getDrawable(mContext, drawableId);
		// The drawable's own height in pixels replaces the 2px default left by the delegated
		// constructor.
		mDividerHeight = mDivider.getIntrinsicHeight();
	}
	
	public DividerItemWideDecoration(Context context, int orientation, int dividerHeight,
	                                 @ColorRes int dividerColor) {
		this(context, orientation);
		mContext = context;
		// dp becomes pixels, e.g. 1dp at density 3 gives 3px. The theme drawable from this(...) is
		// kept, so when it is non-null both it and the Paint draw into the same rectangle, the
		// Paint last.
		mDividerHeight = ConvertUtils.dp2px(dividerHeight);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(ContextCompat.getColor(mContext, dividerColor));
		mPaint.setStyle(Paint.Style.FILL);
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			// Every item, the last included, gets its gap after it and never before.
			outRect.set(0, 0, 0, mDividerHeight);
		} else {
			outRect.set(0, 0, mDividerHeight, 0);
		}
	}
	
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		if (mOrientation == LinearLayoutManager.VERTICAL) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}
	}
	
	//绘制横向 item 分割线
	private void drawHorizontal(Canvas canvas, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
		
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mDividerHeight;
			if (mDivider != null) {
				mDivider.setBounds(left, top, right, bottom);
				mDivider.draw(canvas);
			}
			
			if (mPaint != null) {
				canvas.drawRect(left, top, right, bottom, mPaint);
			}
		}
	}
	
	
	//绘制纵向 item 分割线
	private void drawVertical(Canvas canvas, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		
		final int childCount = parent.getChildCount();
		if (childCount == 0) return;
		// Stops one short of the child count, so the last attached child (the lowest visible row,
		// not necessarily the adapter's last item) has its gap reserved but unpainted;
		// drawHorizontal has no such limit.
		for (int i = 0; i < childCount - 1; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// E.g. a child bottom of 200 with a margin of 8 and a height of 2 paints from 208 to
			// 210.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + mDividerHeight;
			if (mDivider != null) {
				mDivider.setBounds(left, top, right, bottom);
				mDivider.draw(canvas);
			}
			
			if (mPaint != null) {
				canvas.drawRect(left, top, right, bottom, mPaint);
			}
		}
	}
	
	
}
