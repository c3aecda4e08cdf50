package com.jh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of local pictures, newest last, that scrolls sideways; each is shown at the size given in
 * dp.
 */
public class BroadCastImage extends HorizontalScrollView {
    private static final int GAP_DP = 4;
    private final LinearLayout mRow;

    public BroadCastImage(Context context) {
        this(context, null);
    }

    public BroadCastImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows these pictures in place of the ones shown so far. */
    public void setImageList(List<String> paths, float widthDp, float heightDp) {
        mRow.removeAllViews();
        if (paths != null) {
            for (String path : paths) {
                addOneImage(path, widthDp, heightDp);
            }
        }
    }

    /** Adds one picture at the end of the row and scrolls to it. */
    public void addOneImage(String path, float widthDp, float heightDp) {
        float density = getResources().getDisplayMetrics().density;
        int w = (int) (widthDp * density);
        int h = (int) (heightDp * density);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(decode(path, w, h));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        lp.rightMargin = (int) (GAP_DP * density);
        mRow.addView(image, lp);
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    private static Bitmap decode(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (w > 0 && h > 0 && opts.outWidth / (sample * 2) >= w && opts.outHeight / (sample * 2) >= h) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
