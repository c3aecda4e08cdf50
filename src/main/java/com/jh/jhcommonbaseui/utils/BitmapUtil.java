package com.jh.jhcommonbaseui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BitmapUtil {

    /**
     * The icon with a red badge at its top right, holding num when showNum is true (a plain dot
     * otherwise).
     */
    public static Bitmap generatorNumIcon2(Context context, Bitmap icon, boolean showNum, String num) {
        float density = context.getResources().getDisplayMetrics().density;
        float radius = (showNum ? 8 : 4) * density;
        int pad = (int) radius;
        Bitmap result = Bitmap.createBitmap(icon.getWidth() + pad, icon.getHeight() + pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(icon, 0, pad, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        float cx = result.getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, paint);
        if (showNum && num != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(10 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(num, cx, radius - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return result;
    }
}
