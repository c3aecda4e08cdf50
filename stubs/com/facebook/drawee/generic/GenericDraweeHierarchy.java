// Stand-in for Fresco's GenericDraweeHierarchy: the placeholder that a SimpleDraweeView shows until its image is set.
package com.facebook.drawee.generic;

public class GenericDraweeHierarchy {
    private int mPlaceholderResId;
    private Runnable mOnChange;

    public void setPlaceholderImage(int resourceId) {
        mPlaceholderResId = resourceId;
        if (mOnChange != null) {
            mOnChange.run();
        }
    }

    public int getPlaceholderImage() {
        return mPlaceholderResId;
    }

    /** The view that shows this hierarchy is told of a new placeholder through onChange. */
    public void setOnChange(Runnable onChange) {
        mOnChange = onChange;
    }
}
