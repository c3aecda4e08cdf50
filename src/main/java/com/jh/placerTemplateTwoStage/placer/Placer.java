/*
 * Builds the on-screen views for one column from the container list that the layout controller
 * returns for it. The constructors fetch that layout and its layout type once. draw then sends
 * each top-level container to one of four target LinearLayouts according to its position value.
 * Every container is rendered through setLinearLayout$, which wraps it in a LinearLayout$ carrying
 * the layout type and the optional background. draw adds views without removing earlier ones, so
 * each call appends another set.
 */
package com.jh.placerTemplateTwoStage.placer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplateTwoStage.placer.layout.LinearLayout$;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;

public class Placer {
    private ArrayList<Container> layout;
    /**
     * -1 means no background was given; any other value becomes the background resource of every
     * LinearLayout$ this placer creates.
     */
    private int mResourceId = -1;
    /**
     * Looked up once per placer and passed unchanged to each LinearLayout$.
     */
    private int mLayoutType;

    public Placer(String oneColumID) {
        layout = LayoutControllerImpl.getInstance().getLayout(oneColumID);
        mLayoutType=LayoutControllerImpl.getInstance().getLayoutType(oneColumID);
    }

    /**
     * Same as the one-argument constructor, but every container view also gets resourceId as its
     * background.
     */
    public Placer(String oneColumID, int resourceId) {
        mResourceId = resourceId;
        layout = LayoutControllerImpl.getInstance().getLayout(oneColumID);
        mLayoutType=LayoutControllerImpl.getInstance().getLayoutType(oneColumID);
    }

    /**
     * Routing: bottom containers go into bottomView, which is made visible, and title containers
     * are searched for title_right and title_left children. Every other container goes into
     * rectangle. A null layout draws nothing.
     */
    public void draw(LinearLayout rectangle, LinearLayout bottomView, LinearLayout ll_title_right, LinearLayout ll_title_left) {
        if (layout != null) {
            for (Container container : layout) {
                // Both position checks are null-tolerant, so a container with a null position
                // falls through to the rectangle.
                if ("bottom".equals(container.position)) {
                    bottomView.setVisibility(View.VISIBLE);
                    bottomView.addView(setLinearLayout$(bottomView.getContext(), container));
                } else if ("title".equals(container.position)) {
                    // Only nested Containers positioned title_right or title_left are used, and
                    // the title container's other elements are ignored. A side is drawn only when
                    // its container has exactly one or two elements, so zero, or three or more,
                    // leave that side untouched.
                    Iterator iterator = container.elements.iterator();
                    while (iterator.hasNext()) {
                        Object element = (Object) iterator.next();
                        if (element instanceof Container && "title_right".equals(((Container) element).position)) {
                            // One element gets a square slot of top_title_lanmu on each side. Two
                            // elements keep that height and double the width: a dimension of 40 px
                            // gives 40 by 80 px. The LayoutParams object is edited in place and
                            // not set back on the view.
                            if (((Container) element).elements.size() == 1) {
                                ll_title_right.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = ll_title_right.getLayoutParams();
                                lp.height = ll_title_right.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu);
                                lp.width = ll_title_right.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu);
                                ll_title_right.addView(setLinearLayout$(ll_title_right.getContext(), (com.jh.placerTemplate.analytical.layout.model.Container) element));
                            }
                            if (((Container) element).elements.size() == 2) {
                                ll_title_right.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = ll_title_right.getLayoutParams();
                                lp.height = ll_title_right.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu);
                                lp.width = ll_title_right.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu) * 2;
                                ll_title_right.addView(setLinearLayout$(ll_title_right.getContext(), (com.jh.placerTemplate.analytical.layout.model.Container) element));
                            }

                        }

                        // Mirrors the title_right handling, sizing ll_title_left by the same one-
                        // or two-element rule.
                        if (element instanceof Container && "title_left".equals(((Container) element).position)) {
                            if (((Container) element).elements.size() == 1) {
                                ll_title_left.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = ll_title_left.getLayoutParams();
                                lp.height = ll_title_left.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu);
                                lp.width = ll_title_left.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu);
                                ll_title_left.addView(setLinearLayout$(ll_title_left.getContext(), (com.jh.placerTemplate.analytical.layout.model.Container) element));
                            }
                            if (((Container) element).elements.size() == 2) {
                                ll_title_left.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = ll_title_left.getLayoutParams();
                                lp.height = ll_title_left.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu);
                                lp.width = ll_title_left.getResources().getDimensionPixelSize(R.dimen.top_title_lanmu) * 2;
                                ll_title_left.addView(setLinearLayout$(ll_title_left.getContext(), (com.jh.placerTemplate.analytical.layout.model.Container) element));
                            }

                        }
                    }

                } else {
                    rectangle.addView(setLinearLayout$(rectangle.getContext(), container));
                }
            }
        }

    }

    /**
     * Wraps one container in a LinearLayout$ built with this placer's layout type. The background
     * is set only when a resource id other than -1 was passed to the constructor.
     */
    public LinearLayout$ setLinearLayout$(Context context, Container c) {
        LinearLayout$ l = new LinearLayout$(context, c,mLayoutType);
        if (mResourceId != -1)
            l.setBackgroundResource(mResourceId);
        return l;
    }
}
