package com.jh.precisecontrolcom.selfexamination.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Header of the task query lists: the task header that stays on top, whose arrow image can be
 * swapped (down while the task picker is closed, up while it is open).
 */
public class TaskQueryManagerHeaderView extends TaskSuspensionHeaderView {

    public TaskQueryManagerHeaderView(Context context) {
        super(context);
    }

    /** Shows the given image as the arrow of the task line. */
    public void setImageView(int resId) {
        ImageView arrow = findImage(this);
        if (arrow != null) {
            arrow.setImageResource(resId);
        }
    }

    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
