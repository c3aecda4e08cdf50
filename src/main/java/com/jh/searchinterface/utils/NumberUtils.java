package com.jh.searchinterface.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Locale;

public class NumberUtils {
    public static double mul(String v1, String v2){
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).doubleValue();
    }

    /**
     * Goes through Double.toString so BigDecimal works on the short decimal form rather than the
     * exact binary value. For example, 0.3 - 0.1 gives 0.2, not 0.19999999999999998.
     */
    public static double sub(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Returns 0 for null or text that will not parse, so a bad value cannot be told apart from a
     * real zero.
     */
    public static double strToDoulbe(String intensity) {
        double Intensity = 0;
        try {
            Intensity = Double.parseDouble(intensity);
        } catch (Exception e) {
        }
        return Intensity;
    }

    /**
     * Applies a discount given in tenths to the sale price and rounds the result to two decimals.
     * An intensity of 8 on a price of 100 gives 0.8 × 100 = 80.0. An intensity of "", "0" or "10"
     * means no discount, and the plain price is returned. If the discount math throws, the plain
     * price is returned; if the plain price will not parse, the result is 0.
     */
    public static double getRealPriceForSale(String salePrice,String SaleIntensity) {
        double result = 0;
        try {
            if (!"".equals(SaleIntensity) && !"0".equals(SaleIntensity) &&!"10".equals(SaleIntensity) ) {
                String intensity = NumberUtils.mul(SaleIntensity, "0.1")+"";
                double price = NumberUtils.mul(intensity, salePrice);
                // Scales by 100, rounds half up to a whole number, then divides by 100: 12.345
                // becomes 1234.5, then 1235, then 12.35.
                result=new BigDecimal(Double.toString(price)).movePointRight(2) .setScale(0,BigDecimal.ROUND_HALF_UP).doubleValue() / 100;
                return result;
            } else {
                result = 0;
            }
        } catch (Exception e) {
            return strToDoulbe(salePrice);
        }
        try {
            result = Double.parseDouble(salePrice);
        } catch (Exception e) {
        }
        return result;
    }

    public static String getShowPrice(double price) {
        return String.format("%.2f", price);
    }

    public static String getShowPriceRemoveZero(double price) {
        // Rounds to scale 2 and drops trailing zeros, so 5 is shown as "5".
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 运算返回能正常显示经度问题的double值
     */
    public static double getDoublePriceCal(double val1, double val2) {
        // Rounds the sum to two decimals by formatting it and parsing it back. The format uses
        // Locale.US so the text always has a "." decimal separator.
        return Double.parseDouble(String.format(Locale.US, "%.2f", val1 + val2));
    }

    /**
     * The price is first rounded to two decimals. Values under 10000 drop their trailing zeros, so
     * 12.50 shows as 12.5. Larger values are shown in units of 万 (10000), so 25000 shows as 2.5万.
     */
    public static String getShowGoldPrice(double price) {
        String priceStr;
        double goldprice = strToDoulbe(String.format(Locale.US, "%.2f", price));
        if (goldprice < 10000) {
            BigDecimal big = BigDecimal.valueOf(goldprice);
            priceStr = big.stripTrailingZeros().toPlainString();
        } else {
            BigDecimal big = BigDecimal.valueOf(goldprice);
            BigDecimal big2 = new BigDecimal(10000);
            priceStr = big.divide(big2).stripTrailingZeros().toPlainString() + "万";
        }
        return priceStr;
    }

    public static String getShowGoldPriceNew(double goldprice, int multiple) {
        double newPrice = goldprice * multiple;
        return getShowGoldPrice(newPrice);
    }


    private static volatile Typeface moneyFont;

    public static void setRMBShow(Context context, TextView tx) {
        if (moneyFont == null) {
            synchronized (NumberUtils.class) {
                if (moneyFont == null) {
                    // Loaded once under the class lock with double-checked locking. The field is
                    // volatile, so other threads see the finished Typeface.
                    moneyFont = Typeface.createFromAsset(context.getAssets(), "fonts/money.otf");
                }
            }
        }
        tx.setTypeface(moneyFont);
    }
}
