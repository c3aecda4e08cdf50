/*
 * Builds Spannable prices with sizes chosen by the caller. The first character gets unit_size.
 * When point_size is 0 the rest gets price_size; otherwise the integer part gets price_size and
 * the "." with its decimals gets point_size. The single-size overload gives the whole string one
 * size, and both swallow exceptions and return what was sized so far.
 */
package com.jh.qgp.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class PriceTextUtils {

    public static Spannable setTextSize(int unit_size,int price_size,int point_size, String newPrice) {
        final String[] split = newPrice.split("\\.");
        final Spannable span = new SpannableString(newPrice);

        try {
            span.setSpan(new AbsoluteSizeSpan(unit_size,true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // With sizes 14, 20 and 12, "¥9.90" gets 0–1 at 14, 1–2 at 20 and 2–5 at 12; with
            // point_size 0 the span 1–5 is 20.
            if(point_size == 0) {
                span.setSpan(new AbsoluteSizeSpan(price_size, true), 1, newPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new AbsoluteSizeSpan(price_size, true), 1, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (split.length > 1)
                    span.setSpan(new AbsoluteSizeSpan(point_size, true), split[0].length(), split[1].length() + split[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return span;
    }

    public static Spannable setTextSize(int price_size,String newPrice) {
        final Spannable span = new SpannableString(newPrice);
        try {
            span.setSpan(new AbsoluteSizeSpan(price_size,true), 0, newPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

}
