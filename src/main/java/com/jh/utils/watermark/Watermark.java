package com.jh.utils.watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The photo watermark: the current time, the user's name and an optional text, drawn in the lower
 * left corner of the photo (or, with no photo, on a clear strip as wide as the screen).
 */
public class Watermark {

    public static BitmapDrawable watermark(Context context, String text, Bitmap bitmap) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap out;
        if (bitmap != null) {
            out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            out = Bitmap.createBitmap(width, width / 3, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(Math.max(12, out.getWidth() / 24f));
        String[] lines = {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                ContextDTO.getUserName(), text};
        float y = out.getHeight() - paint.getTextSize() / 2;
        for (int i = lines.length - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(lines[i])) {
                canvas.drawText(lines[i], paint.getTextSize() / 2, y, paint);
                y -= paint.getTextSize() * 1.3f;
            }
        }
        return new BitmapDrawable(context.getResources(), out);
    }
}
