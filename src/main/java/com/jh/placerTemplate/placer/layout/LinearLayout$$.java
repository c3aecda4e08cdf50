/*
 * Builds a LinearLayout from a Container model and fills it, recursively, with views for the
 * model's elements. The Container constructor stores the model and calls init, which sizes and
 * styles the view and then calls initElements. Nested containers become RelativeLayout$ or
 * LinearLayout$$ children that build themselves the same way, and widgets are rendered through
 * WidgetControler. A height derived from the display width sizes both this layout and its
 * ImageView$ children.
 */
package com.jh.placerTemplate.placer.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.placer.widget.imageView.ImageView$;
import com.jh.placerTemplate.util.PlacerUtils;

public class LinearLayout$$ extends LinearLayout {
	public Container container;
	protected Context context;
	private int screenWidth;
	/**
	 * Pixel height from container.proportion times screenWidth; it stays 0 when the proportion is
	 * not positive, and it is reused as the height of ImageView$ children.
	 */
	private int screenHeight;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	public LinearLayout$$(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LinearLayout$$(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinearLayout$$(Context context) {
		super(context);
	}

	public LinearLayout$$(Context context, Container container) {
		super(context);
		this.context = context;
		this.container = container;
		init();
	}

	protected void init() {
		// The context must be an Activity here, otherwise the cast throws ClassCastException.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		if (container != null && container.proportion > 0) {
			// For example, a 1080-pixel-wide display with proportion 0.5 gives a height of 540.
			screenHeight = (int) (container.proportion * screenWidth);
		}
		// Unlike the width, the height is always the computed pixel value, so a container without
		// a positive proportion gets height 0.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				container.width.equals("MATCH_PARENT") ? ViewGroup.LayoutParams.MATCH_PARENT
						: ViewGroup.LayoutParams.WRAP_CONTENT,
				screenHeight, container.weight);
		layoutParams.setMargins(container.marginLeft, container.marginTop,
				container.marginRight, container.marginBottom);
		this.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom);
		this.setLayoutParams(layoutParams);
		// An orientation other than these two strings leaves LinearLayout's default, horizontal.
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
			// Applied after the color, so a positive resource id replaces any background color set
			// above.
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
					LinearLayout$$ linearLayout = new LinearLayout$$(context, (Container) obj);
					addView(linearLayout);
				}
			}
			if (obj instanceof Widget) {
				Widget widget = (Widget) obj;
				View view = WidgetControler.getInstance(context).reDraw(
						widget);
				if (view != null) {
					// The tag records the parent the widget view was last added to; removing it
					// from there first avoids the exception addView throws for a child that
					// already has a parent.
					ViewGroup viewGroup = (ViewGroup) view.getTag();
					if (viewGroup != null) {
						viewGroup.removeView(view);
					}
					view.setTag(this);
					if (view instanceof ImageView$) {
						int width = 0;
						if (widget != null && widget.proportion > 0) {
							// For example, screenHeight 540 and widget proportion 1.5 give a width
							// of 360; a non-positive proportion leaves the width 0.
							width = (int) (screenHeight / widget.proportion);
						}
						LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, screenHeight);
						layout.setMargins(widget.marginLeft,
								widget.marginTop, widget.marginRight,
								widget.marginBottom);
						addView(view, layout);
					} else {
						addView(view);
					}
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
			// Nested layouts have already hidden themselves during construction when empty, so
			// they count as gone here; any child that is visible or invisible keeps this layout
			// shown.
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
