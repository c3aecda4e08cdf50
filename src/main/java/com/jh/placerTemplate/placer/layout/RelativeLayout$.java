/*
 * Builds a RelativeLayout from a Container model and fills it, recursively, with views for the
 * model's elements. The Container constructor stores the model and calls init, which reads the
 * display width, applies size, margins, padding and background, and then calls initElements.
 * Nested containers become RelativeLayout$ or LinearLayout$$ children, and widgets come from
 * WidgetControler. ImageView$ widgets get a size derived from the container's proportion, and
 * PointsIdentifierView widgets are not added.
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
import android.widget.RelativeLayout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.WidgetControler;
import com.jh.placerTemplate.placer.widget.imageView.ImageView$;
import com.jh.placerTemplate.placer.widget.pointsIdentifierView.PointsIdentifierView;
import com.jh.placerTemplate.util.PlacerUtils;

public class RelativeLayout$ extends RelativeLayout {
	public Container container;
	protected Context context;
	/**
	 * Width in pixels of the default display; the base for screenHeight.
	 */
	private int screenWidth;
	/**
	 * Height from container.proportion times screenWidth, or 0 when the proportion is not
	 * positive; unlike in LinearLayout$$, it sizes only ImageView$ children, not this layout.
	 */
	private int screenHeight;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	public RelativeLayout$(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RelativeLayout$(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayout$(Context context) {
		super(context);
	}

	public RelativeLayout$(Context context, Container container) {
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
			screenHeight = (int) (container.proportion * screenWidth);
		}
		// The width is decided by container.width and the height by container.height.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				container.width.equals("MATCH_PARENT") ? ViewGroup.LayoutParams.MATCH_PARENT
						: ViewGroup.LayoutParams.WRAP_CONTENT,
				(container.height.equals("MATCH_PARENT")) ? ViewGroup.LayoutParams.MATCH_PARENT
						: ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(container.marginLeft, container.marginTop,
				container.marginRight, container.marginBottom);
		this.setPadding(container.paddingLeft, container.paddingTop, container.paddingRight, container.paddingBottom);
		this.setLayoutParams(layoutParams);
		if (!container.backgroundColor.equals("")) {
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
					// Non-relative nested containers become LinearLayout$$, whose height is fixed
					// by their own proportion.
					LinearLayout$$ linearLayout = new LinearLayout$$(context, (Container) obj);
					addView(linearLayout);
				}
			}
			if (obj instanceof Widget) {
				Widget widget = (Widget) obj;
				View view = WidgetControler.getInstance(context).reDraw(
						widget);
				if (view != null) {
					// The tag holds the parent the view was last added to; detaching it first
					// avoids the exception addView throws for a child that already has a parent.
					ViewGroup viewGroup = (ViewGroup) view.getTag();
					if (viewGroup != null) {
						viewGroup.removeView(view);
					}
					view.setTag(this);
					if (view instanceof ImageView$) {
						int width = 0;
						if (widget != null && widget.proportion > 0) {
							// For example, a 1080-pixel display with container proportion 0.5
							// gives screenHeight 540, and widget proportion 2 then gives width
							// 270.
							width = (int) (screenHeight / widget.proportion);
						}
						LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, screenHeight);
						layout.setMargins(widget.marginLeft,
								widget.marginTop, widget.marginRight,
								widget.marginBottom);
						addView(view, layout);
					} else if (!(view instanceof PointsIdentifierView)) {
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
			// Empty nested layouts already hid themselves during construction, so they count as
			// gone; one visible or invisible child keeps this layout shown.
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
