/*
 * Lays out tag views left to right in a single row. When the running width passes the available
 * width, measuring stops there. If a built-in "···" view fits after the children that did fit, the
 * overflowing child and every later child are removed and replaced by that view. onLayout repeats
 * the same walk with the measured sizes, stops at the first child that overflows, and stretches a
 * trailing ellipsis view to the right edge.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.utils.CellphonePropertiesUtils;
import com.pelmedor.commonlib.R;

/***
 * 商品详情标签排版，超出宽度时以省略号结尾，支持自定义行间距
 * 
 *
 */
public class GoodsDetailAutoLayout extends ViewGroup {
	
	/**
	 * Kept only for setSelectId and getCheckedRadioButtonId.
	 */
	private int mSelectedId = -1;
	/**
	 * A value of -1 means no truncation is pending. onMeasure sets it and resets it after
	 * replacing children, and removeMyAllViews also resets it.
	 */
	private int fullWidth_view_pos = -1;//开始替换为省略号的位置
	private LinearLayout endView;
	/**
	 * The default is in raw pixels; the setter converts its dp argument with dp2Px. rowSpace works
	 * the same way.
	 */
	private int adjustHeight = 20;
	private int rowSpace= 10;//行间距
	
	public GoodsDetailAutoLayout(Context context) {
		this(context, null);
	}

	public GoodsDetailAutoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The ellipsis view is built here; the one-argument constructor delegates to this one.
		endView = new LinearLayout(getContext());
		// onLayout recognises this tag on the last child and stretches that child to the right
		// edge.
		endView.setTag("EndView");
		endView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)) ;
		endView.setGravity(Gravity.CENTER);

		TextView tView= new TextView(getContext());
		tView.setGravity(Gravity.CENTER);
		tView.setTextColor(getResources().getColor(R.color.black));
		tView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		tView.setText("···");
		endView.addView(tView);
	}
	public void setSelectId(int selectId){
		mSelectedId = selectId;
	}
	/**
	 * 获取选中的id
	 * @return
	 */
	public int getCheckedRadioButtonId(){
		return mSelectedId;
	}
	public int getAdjustHeight() {
		return adjustHeight;
	}
	public void setAdjustHeight(Context context, float adjustHeight) {
		this.adjustHeight = CellphonePropertiesUtils.dp2Px(context,adjustHeight);
	}
	public int getRowSpace() {
		return rowSpace;
	}
	public void setRowSpace(Context context, float rowSpace) {
		this.rowSpace = CellphonePropertiesUtils.dp2Px(context,rowSpace);
	}
	public void addMyView(View v){
		super.addView(v);
	}
	
	/**
	 * 移除所有标签并重置省略位置
	 */
	public void removeMyAllViews(){
		fullWidth_view_pos = -1;
		super.removeAllViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec); // 父亲给我的宽度
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		// The ellipsis view takes the full height the parent offers.
		endView.getLayoutParams().height=maxHeight;

		int row = 0;
		int x = 0;
		int y = 0;
		int childCount = getChildCount();
		int maxheight = 0;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			//已经隐藏的标签不统计
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// A spec of 0 is UNSPECIFIED, so each child reports its natural size, whatever the
			// parent's limits.
			child.measure(0, 0);
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			// Image views use their layout params, so they need explicit pixel sizes.
			if(child instanceof ImageView){
				width = child.getLayoutParams().width;
				height = child.getLayoutParams().height;
			}
			if (maxheight < height) {
				maxheight = height;
			}
			x += width;
			// row never leaves 0, so y is just the tallest height so far, and rowSpace adds
			// nothing.
			y = row * maxheight + maxheight + rowSpace*row;
			if (x > maxWidth) {
				// 剩余宽度能放下省略号时，从该标签起替换为省略号
				endView.measure(0, 0);
				// Example: maxWidth 300 with children 120, 100 and 90 gives x = 310. With a
				// 30-pixel ellipsis, 220 + 30 ≤ 300, so position 2 onward is replaced. With a
				// 90-pixel ellipsis nothing is replaced, and the third child is simply not laid
				// out.
				if (x - width + endView.getMeasuredWidth() <= maxWidth){
					fullWidth_view_pos = i;
				}
				break;
			}
		}
		// Height is the tallest child seen before the loop stopped, or 0 when every child is GONE.
		setMeasuredDimension(maxWidth, y);
		if (fullWidth_view_pos != -1) {
			// Children are removed from the end backwards so the lower indices stay valid.
			for (int i = getChildCount() - 1; i >= fullWidth_view_pos; i--) {
				removeViewAt(i);
			}
			addView(endView);
			fullWidth_view_pos = -1;
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		int x = 0;
		int y = 0;
		int row = 0;
		int maxheight = 0;
		int maxWidth = r - l;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			//已经隐藏的标签不摆放
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();

			if (maxheight < height) {
				maxheight = height;
			}

			x += width;
			y = row * maxheight + maxheight;
			// The overflowing child and all later ones get no layout call.
			if (x > maxWidth) {
				break;
			}
			if (i == childCount - 1 && child.getTag() != null&&child.getTag().equals("EndView")) {
				// The trailing ellipsis runs from its start to the full width; other children get
				// exactly their measured width.
				child.layout(x - width, y - maxheight + rowSpace*row, maxWidth, rowSpace*row + y);
			} else {
				child.layout(x - width, y - maxheight + rowSpace*row, x, rowSpace*row + y);
			}
		}
	}

}
