/*
 * Money arithmetic and display helpers. Multiply, subtract and divide go through BigDecimal, which
 * avoids binary floating-point error in the results; the file also computes discount prices,
 * formats to two decimals and shows large amounts in units of 万. A group of Spannable builders
 * splits a price string at "." or "-" and gives the currency symbol, integer part and decimal part
 * different dip sizes. Each builder swallows any exception and returns the span with whatever
 * sizes were set before the failure. The currency symbol comes from BussinessInfoUtil with ¥ as
 * fallback, and one font loaded from assets is shared by every TextView passed in.
 */
package com.jh.qgp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.jh.qgp.bussiness.BussinessInfoUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtils {
    public static final String MONEY_RMB="¥";
    /**
     * A null or empty symbol from BussinessInfoUtil falls back to ¥.
     */
    public static String getMoneySymbol(){
        String moneySymbol = BussinessInfoUtil.getMoneySymbol();
        if (TextUtils.isEmpty(moneySymbol)) {
            moneySymbol = MONEY_RMB ;
        }
        return moneySymbol;
    }
    /**
     * 提供（相对）精确的乘法、减法运算。
     *
     */
    public static double mul(String v1, String v2) {
        // The strings are parsed as exact decimals, so mul("0.1", "3") returns 0.3, where 0.1 * 3
        // in double gives 0.30000000000000004. Non-numeric or null input throws.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的乘法、减法运算。
     *
     */
    public static double sub(double v1, double v2) {
        // Double.toString gives the short decimal form, so sub(0.3, 0.1) returns 0.2 instead of
        // 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 字符串转double
     *
     * @param text
     * @return
     */
    public static double strToDoulbe(String text) {
        // Null or unparseable text returns 0.
        double doubleNum = 0;
        try {
            doubleNum = Double.parseDouble(text);
        } catch (Exception e) {
        }
        return doubleNum;
    }

    /**
     * 求打折后价格
     *
     * @param price     原价
     * @param intensity 折扣
     */
    public static double getRealPriceForSale(String price, String intensity) {
        // intensity is taken as tenths: price "19.99" with intensity "8" gives 0.8 * 19.99 =
        // 15.992, rounded half-up at two decimals to 15.99. An intensity of "", "0" or "10" skips
        // the discount and returns the parsed price, or 0 if it cannot be parsed. Any exception in
        // the discount path, such as a null or non-numeric intensity, returns strToDoulbe(price).
        double realPrice = 0;
        try {
            // 获取打折价格
            if (!"".equals(intensity) && !"0".equals(intensity) && !"10".equals(intensity)) {
                double newPrice;
                newPrice = mul("" + mul(intensity, "0.1"), price);
                // Shifts two places right, rounds half-up to a whole number and divides by 100,
                // which rounds the price to cents: 15.992 becomes 1599.2, then 1599, then 15.99.
                realPrice = new BigDecimal(Double.toString(newPrice)).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue() / 100;
                return realPrice;
            } else {
                realPrice = 0;
            }

        } catch (Exception e) {
            return strToDoulbe(price);
        }

        // Reached only when no discount applies.
        try {
            realPrice = Double.parseDouble(price);
        } catch (Exception e) {

        }

        return realPrice;
    }

    /**
     * Always prints two decimals, so 5 gives "5.00".
     */
    public static String getShowPrice(double value) {
        return String.format("%.2f", value);
    }

    /**
     * 0.00 -》 0.00 0.300 -》 0.3 100.00 -》 100 double转String 小数点位数>2时，四舍五入保留两位，<=2时，去掉0
     */
    public static String getShowPriceRemoveZero(double value) {
        // toPlainString is needed because stripTrailingZeros would otherwise print 100 as 1E+2.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 价格计算 小数点最多两位
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double getDoublePriceCal(double value1, double value2) {
        // The sum is rounded to 2 decimals by formatting, and the text is parsed back.
        // The format uses Locale.US so the text always has a "." decimal separator.
        return Double.parseDouble(String.format(Locale.US, "%.2f", value1 + value2));
    }

    public static String getShowGoldPrice(double value) {
        String result = "";
        // BigDecimal.valueOf uses the short decimal form, so a value like 0.1 prints as "0.1".
        // At 10000 and above the value is shown in units of 万, e.g. 25000 gives
        // "2.5万".
        double doubleNum = strToDoulbe(String.format(Locale.US, "%.2f", value));
        // doubleNum is the value rounded to two decimals through a Locale.US format and parsed
        // back.
        if (doubleNum < 10000) {
            BigDecimal b = BigDecimal.valueOf(doubleNum);
            result = b.stripTrailingZeros().toPlainString();
        } else {
            BigDecimal b = BigDecimal.valueOf(doubleNum);
            BigDecimal b2 = new BigDecimal(10000);
            // Dividing by 10000 always ends in a finite decimal, so the divide without a scale
            // cannot throw; 123456.78 gives "12.345678万".
            result = b.divide(b2).stripTrailingZeros().toPlainString() + "万";
        }
        return result;
    }

    /**
     * The value is multiplied by rate before formatting, so 2.5 with rate 100 shows "250".
     */
    public static String getShowGoldPriceNew(double value, int rate) {
        return getShowGoldPrice(value * rate);
    }

    /**
     * volatile lets the double-checked lock in setRMBShow publish the loaded Typeface to every
     * thread.
     */
    private static volatile Typeface moneyFont;

    /**
     * The first call loads fonts/number.ttf from its context's assets under the class lock; later
     * calls reuse that Typeface.
     */
    public static void setRMBShow(Context context, TextView textview) {
        if (moneyFont == null) {
            synchronized(NumberUtils.class) {
                if (moneyFont == null) {
                    moneyFont = Typeface.createFromAsset(context.getAssets(), "fonts/number.ttf");
                }
            }
        }
        textview.setTypeface(moneyFont);
    }

    /**
     * 两个double相除取指定小数位(如果没有这么多小数只去有的) 位数0 取整数
     *
     * @return double
     */
    public static double div(double value1, double value2, int scale) {
        // new BigDecimal(double) keeps the exact binary value, unlike sub, before rounding half-up
        // to scale digits: div(1, 3, 2) gives 0.33 and div(10, 4, 0) gives 3. A zero divisor
        // throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.valueOf(value1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(value2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue();
    }


    /**
     * The pattern multiplies by 100 and keeps two decimals: 0.1234 gives "12.34%".
     */
    public static String getPercentNum(double doubleValue){
        DecimalFormat df=new DecimalFormat("0.00%");
        return df.format(doubleValue);
    }

    /**
     * One decimal: 0.1234 gives "12.3%".
     */
    public static String getPercentNumFirst(double doubleValue){
        DecimalFormat df=new DecimalFormat("0.0%");
        return df.format(doubleValue);
    }

    /**
     * For "¥12.50" the split gives "¥12" and "50". The symbol spans 0–1 at 16dip, the integer "12"
     * spans 1–3 at 31dip, and ".50" spans 3–6 at 17dip. A string too short for these indexes stops
     * at the failing setSpan.
     */
    public static Spannable setTextAppointSize(String newPrice) {
        final String[] split = newPrice.split("\\.");
        final Spannable span = new SpannableString(newPrice);
        try {
            span.setSpan(new AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(31, true), 1, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (split.length > 1)
                span.setSpan(new AbsoluteSizeSpan(17, true), split[0].length(), split[1].length() + split[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }


    /**
     * Same layout as setTextAppointSize with an 18dip symbol, a 47dip integer part and 18dip
     * decimals.
     */
    public static Spannable setTextYHQSize(String newPrice) {
        final String[] split = newPrice.split("\\.");
        final Spannable span = new SpannableString(newPrice);
        try {
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(47, true), 1, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (split.length > 1)
                span.setSpan(new AbsoluteSizeSpan(18, true), split[0].length(), split[1].length() + split[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * Same layout with 18dip, 35dip and 18dip.
     */
    public static Spannable setTextYHQGoodsDetailSize(String newPrice) {
        final String[] split = newPrice.split("\\.");
        final Spannable span = new SpannableString(newPrice);
        try {
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(35, true), 1, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (split.length > 1)
                span.setSpan(new AbsoluteSizeSpan(18, true), split[0].length(), split[1].length() + split[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 金额：符号、整数、小数分别设置字号
     *
     * @param string
     * @return
     */
    public static Spannable setTextSize(String string) {
        // The symbol is assumed to be the first character; for "¥3.5" the spans are 0–1, 1–2 and
        // 2–4.
        final String[] split = string.split("\\.");
        final Spannable span = new SpannableString(string);
        try {
            span.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (split.length > 1)
                span.setSpan(new AbsoluteSizeSpan(13, true), split[0].length(), split[1].length() + split[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 不带符号的金额：整数、小数分别设置字号
     *
     * @param string
     * @return
     */
    public static Spannable setTextSizeNotSymbol(String string) {
        // The integer part starts at index 0, so "12.50" gets 0–2 at 16dip and 2–5 at 13dip.
        final String[] split = string.split("\\.");
        final Spannable span = new SpannableString(string);
        try {
            span.setSpan(new AbsoluteSizeSpan(16, true), 0, split[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (split.length > 1)
                span.setSpan(new AbsoluteSizeSpan(13, true), split[0].length(), split[1].length() + split[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 金额区间
     *
     * @param string
     * @return
     */
    public static Spannable setTextSizeInterval(String string) {
        // For "¥10.5-20.25" the sizes run 0–1 symbol, 1–3 "10", 3–5 ".5", 5–8 "-20" (the dash
        // takes the large size), then 8–11 ".25". If the first amount has no decimals, only the
        // symbol and first integer are sized. Without a "-", split[1] throws before any span is
        // set.
        final String[] split = string.split("-");
        final Spannable span = new SpannableString(string);
        try {
            final String[] split2 = split[0].split("\\.");
            final String[] split3 = split[1].split("\\.");
            span.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, split2[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (split2.length > 1) {
                span.setSpan(new AbsoluteSizeSpan(12, true), split2[0].length(), split2[1].length() + split2[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(16, true), split2[1].length() + split2[0].length() + 1, split2[1].length() + split2[0].length() + 1 + split3[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (split3.length > 1)
                    span.setSpan(new AbsoluteSizeSpan(12, true), split2[1].length() + split2[0].length() + 1 + split3[0].length() + 1, split2[1].length() + split2[0].length() + 1 + split3[0].length() + 1 + split3[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 首字符与其余部分分别设置字号
     * @param price
     * @return
     */
    public static Spannable setTextSizeNotSymbolYiJieNew(String price) {
        // The first character gets 13dip and all the rest 16dip.
        final Spannable span = new SpannableString(price);
        try {
            span.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(16, true), 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 商品列表价格：符号 + 空格 + 金额
     * @param price
     * @return
     */
    public static Spannable setTextSizeGoodsListSingleYiJie(String price) {
        // The indexes 0–1, 1–2 and 2–end match symbol, space and amount only when the symbol is
        // one character.
        String string = getMoneySymbol() + " " + price;
        final Spannable span = new SpannableString(string);
        try {
            span.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(10, true), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(18, true), 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 商品列表价格：符号 + 空格 + 金额（较小字号）
     * @param price
     * @return
     */
    public static Spannable setTextSizeGoodsListNoSingleYiJie(String price) {
        // Same split as the single variant with smaller sizes: 11, 10 and 15dip.
        String string = getMoneySymbol() + " " + price;
        final Spannable span = new SpannableString(string);
        try {
            span.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(10, true), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(15, true), 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }


    /**
     * 秒杀价格：符号 + 金额
     * @param price
     * @return
     */
    public static Spannable setTextSizeGoodsSecondKillYiJie(String price) {
        // No space here, so everything after the first character is the amount at 18dip.
        String string = getMoneySymbol()+ price;
        final Spannable span = new SpannableString(string);
        try {
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(18, true), 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }

    /**
     * 秒杀价格：符号、整数、小数分别设置字号
     * @param price
     * @return
     */
    public static Spannable setTextSizeGoodsSecondKill(String price) {
        final Spannable span = new SpannableString(price);
        try {

            // INCLUSIVE flags let text inserted at a span's start take that span's size. The
            // decimal span is inclusive at both ends, so text appended after the amount also gets
            // 11dip.
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without a ".", everything after the symbol gets the integer size.
            int dot = price.indexOf(".");
            span.setSpan(new AbsoluteSizeSpan(24, true), 1, dot < 0 ? span.length() : dot, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (dot >= 0)
                span.setSpan(new AbsoluteSizeSpan(11, true), dot, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        return span;
    }
}
