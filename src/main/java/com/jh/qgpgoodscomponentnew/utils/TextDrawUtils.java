package com.jh.qgpgoodscomponentnew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * Draws a goods name with its tags in front: the tags as small pictures, and the text broken into
 * lines that leave room for them.
 */
public class TextDrawUtils {

    /**
     * The text with a line break wherever the next character would pass the width; the first line
     * has extraSpace less room, taken by the tags' padding.
     */
    public static CharSequence refreshText(Paint paint, String text, int width, int extraSpace) {
        StringBuilder result = new StringBuilder();
        float lineWidth = extraSpace;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lineWidth = 0;
                result.append(c);
                continue;
            }
            float w = paint.measureText(String.valueOf(c));
            if (lineWidth + w > width && lineWidth > 0) {
                result.append('\n');
                lineWidth = 0;
            }
            lineWidth += w;
            result.append(c);
        }
        return result;
    }

    /**
     * The tag's text in white on the background drawable bgResId, as a picture to put in the text.
     */
    public static Drawable getTagDrawable(Context context, String tag, int bgResId) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int width = (int) paint.measureText(tag) + padding * 2;
        int height = fm.descent - fm.ascent + padding;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = ContextCompat.getDrawable(context, bgResId);
        if (bg != null) {
            bg.setBounds(0, 0, width, height);
            bg.draw(canvas);
        }
        canvas.drawText(tag, padding, padding / 2 - fm.ascent, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
