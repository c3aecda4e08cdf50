/*
 * Builds price text whose parts are drawn at different sizes, in dip, using AbsoluteSizeSpan.
 */
package com.jh.qgpgoodscomponentnew.dto;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public class PriceTextUtils {


    /**
     * The first character is treated as the currency symbol. Example: "¥12.50" splits into "¥12"
     * and "50", so "¥" gets unit_size, "12" (1 to 3) gets integer_size and ".50" (3 to 6) gets
     * point_size. With point_size 0, everything after the symbol takes integer_size. An empty
     * string makes setSpan throw, which is caught, and the plain text is returned.
     */
    public static Spannable setTextSize(int unit_size, int integer_size, int point_size, String mycash){
        String[] dotPrice = mycash.split("\\.");
        Spannable span = new SpannableString(mycash);
        try {
            span.setSpan(new AbsoluteSizeSpan(unit_size, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if(point_size == 0){
                span.setSpan(new AbsoluteSizeSpan(integer_size, true), 1, mycash.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                span.setSpan(new AbsoluteSizeSpan(integer_size, true), 1, dotPrice[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (dotPrice.length > 1) {
                    span.setSpan(new AbsoluteSizeSpan(point_size, true), dotPrice[0].length(), dotPrice[0].length() + dotPrice[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e){

        }
        return span;
    }

    public static Spannable setTextSize(int integer_size, String mycash){
        Spannable span = new SpannableString(mycash);
        try {
            span.setSpan(new AbsoluteSizeSpan(integer_size, true), 0, mycash.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }catch (Exception e){

        }
        return span;
    }
}
