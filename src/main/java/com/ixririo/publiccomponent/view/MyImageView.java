package com.ixririo.publiccomponent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixririo.publiccomponent.util.StoryUtil;

/**
 * A story's picture; a video story's picture carries a play mark in its middle.
 */
public class MyImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mediaType = StoryUtil.MediaType.all.value();

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediatType(int mediaType) {
        this.mediaType = mediaType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mediaType != StoryUtil.MediaType.video.value()) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0x88000000);
        canvas.drawCircle(cx, cy, r, paint);
        Path play = new Path();
        play.moveTo(cx - r / 3, cy - r / 2);
        play.lineTo(cx + r / 2, cy);
        play.lineTo(cx - r / 3, cy + r / 2);
        play.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(play, paint);
    }
}
