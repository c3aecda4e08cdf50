/*
 * Builds a LinearLayout from a Container model and fills it, recursively, with views for the
 * model's elements. The Container constructor stores the model and calls init, which applies size,
 * margins, padding, orientation and background and then calls initElements to add children. Nested
 * containers become RelativeLayout$ or LinearLayout$ instances, and widgets come from
 * WidgetControler and are added without explicit layout params.
 */
package com.jh.placerTemplate.placer.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.util.PlacerUtils;

public class LinearLayout$ extends LinearLayout {
	public Container container;
	protected Context context;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	public LinearLayout$(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinearLayout$(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayout$(Context context) {
		super(context);
	}

	public LinearLayout$(Context context, Container container) {
		super(context);
		this.context = context;
		this.container = container;
		init();
	}

	protected void init() {
		// The height is WRAP_CONTENT only for the exact string WRAP_CONTENT; any other value gives
		// MATCH_PARENT.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				container.width.equals("MATCH_PARENT") ? ViewGroup.LayoutParams.MATCH_PARENT
						: ViewGroup.LayoutParams.WRAP_CONTENT,
				container.height.equals("WRAP_CONTENT") ? ViewGroup.LayoutParams.WRAP_CONTENT
						: ViewGroup.LayoutParams.MATCH_PARENT,
				container.weight);
		layoutParams.setMargins(container.marginLeft, container.marginTop,
				container.marginRight, container.marginBottom);
		this.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom);
		this.setLayoutParams(layoutParams);
		if (container.orientation.equals("horizontal")) {
			this.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (container.orientation.equals("vertical")) {
			this.setOrientation(LinearLayout.VERTICAL);
		}
		if (!container.backgroundColor.equals("")) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
			this.setBackgroundColor(Color.parseColor(container.backgroundColor));
		}
		int backgroundResId = PlacerUtils.getResource(container.background);
		if (backgroundResId > 0) {
			Resources resources = getResources();
			Drawable drawable = resources.getDrawable(backgroundResId);
			// Set after the color, so a positive resource id replaces any background color.
			this.setBackground(drawable);
		}
		initElements();
	}

	protected void initElements() {
		for (Object obj : container.elements) {
			if (obj instanceof Container) {
				Container container = (Container) obj;
				if (container.type != null && container.type.equals("RelativeLayout")) {
					RelativeLayout$ relativeLayout = new RelativeLayout$(context, (Container) obj);
					addView(relativeLayout);
				} else {
					// Non-relative nested containers become LinearLayout$, so their height comes
					// from container.height rather than from a screen proportion.
					LinearLayout$ linearLayout = new LinearLayout$(context, (Container) obj);
					addView(linearLayout);
				}
			}
			if (obj instanceof Widget) {
				Widget widget = (Widget) obj;
				View view = WidgetControler.getInstance(context).reDraw(
						widget);
				if (view != null) {
					// The tag holds the parent the widget view was last added to; detaching it
					// first avoids the exception addView throws for a child that already has a
					// parent, and the new tag lets the next rebuild do the same.
					ViewGroup viewGroup = (ViewGroup) view.getTag();
					if (viewGroup != null) {
						viewGroup.removeView(view);
					}
					view.setTag(this);
					addView(view);
				}
			}
		}
		// Hide this layout when it has no children or all of them are gone
		boolean gone = true;
		int childCount = this.getChildCount();
		if (childCount == 0) {
			setVisibility(View.GONE);
		}
		for (int i = 0; i < childCount; i++) {
			View view = this.getChildAt(i);
			// Empty nested layouts hid themselves while being constructed, so they count as gone;
			// one visible or invisible child keeps this layout shown.
			if (View.GONE != view.getVisibility()) {
				gone = false;
				break;
			}
		}
		if (gone) {
			setVisibility(View.GONE);
		}
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
