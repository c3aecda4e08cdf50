package com.jh.qgpgoodscomponentnew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A goods' average score in five stars, the last star filled in part (e.g. 4.3 fills 30% of it);
 * shown only.
 */
public class CustomPercentRatingBar extends RatingBar {

    public CustomPercentRatingBar(Context context) {
        this(context, null);
    }

    public CustomPercentRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.1f);
        setIsIndicator(true);
    }

    public void setStarMark(float mark) {
        setRating(mark);
    }
}
