package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose words lie over their picture controls, as in PictureWordFrameLayout: a word is a child
 * aligned on a sibling (layout_alignLeft, Top, Right and Bottom on the picture), which shows only while that
 * picture does and whose tap is the picture's tap. The other children are laid out as in any RelativeLayout, so a
 * picture keeps the RelativeLayout.LayoutParams that its code sets.
 */
public class PictureWordRelativeLayout extends RelativeLayout {

    /** The sibling that a child is aligned on at its four sides. */
    private static final PictureWords.Pictures ALIGNED = new PictureWords.Pictures() {
        @Override
        public View pictureOf(ViewGroup group, int index) {
            View word = group.getChildAt(index);
            if (word == null || !(word.getLayoutParams() instanceof LayoutParams)) return null;
            int[] rules = ((LayoutParams) word.getLayoutParams()).getRules();
            int id = rules[ALIGN_LEFT];
            if (id == 0 || rules[ALIGN_TOP] != id || rules[ALIGN_RIGHT] != id || rules[ALIGN_BOTTOM] != id) return null;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (i != index && group.getChildAt(i).getId() == id) return group.getChildAt(i);
            }
            return null;
        }
    };

    public PictureWordRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PictureWords.followWhileShown(this, ALIGNED);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (ALIGNED.pictureOf(this, indexOfChild(child)) == null) return;
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View word) {
                PictureWords.forward(ALIGNED.pictureOf(PictureWordRelativeLayout.this, indexOfChild(word)));
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PictureWords.follow(this, ALIGNED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
