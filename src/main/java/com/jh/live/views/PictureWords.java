package com.jh.live.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * What a layout that lays words over their picture controls does for its children (PictureWordFrameLayout,
 * PictureWordRelativeLayout): a word shows only while its picture does, and a tap on the word is the picture's tap.
 */
final class PictureWords {

    /**
     * The picture that the group's child at the index lies over as its word, or null when that child is no word;
     * at index -1, the picture that the group itself follows (null when none).
     */
    interface Pictures {
        View pictureOf(ViewGroup group, int index);
    }

    private PictureWords() {
    }

    /**
     * Keeps the group's words following their pictures while the group is on screen: at once when it is attached,
     * and before each drawing (a changed word's visibility calls the drawing off, for another layout first).
     * The group also calls follow from its onMeasure.
     */
    static void followWhileShown(final ViewGroup group, final Pictures pictures) {
        final ViewTreeObserver.OnPreDrawListener beforeDrawing = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                return !follow(group, pictures);
            }
        };
        group.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnPreDrawListener(beforeDrawing);
                follow(group, pictures);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnPreDrawListener(beforeDrawing);
            }
        });
    }

    /** Gives the group's words (and the group, where it follows one) their pictures' visibility; true when one changed. */
    static boolean follow(ViewGroup group, Pictures pictures) {
        boolean changed = false;
        View own = pictures.pictureOf(group, -1);
        if (own != null && group.getVisibility() != own.getVisibility()) {
            group.setVisibility(own.getVisibility());
            changed = true;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View picture = pictures.pictureOf(group, i);
            View word = group.getChildAt(i);
            if (picture != null && word.getVisibility() != picture.getVisibility()) {
                word.setVisibility(picture.getVisibility());
                changed = true;
            }
        }
        return changed;
    }

    /** A tap on a word: the picture's tap, while the picture shows and takes taps. */
    static void forward(View picture) {
        if (picture != null && picture.isShown() && picture.isEnabled()) picture.performClick();
    }
}
