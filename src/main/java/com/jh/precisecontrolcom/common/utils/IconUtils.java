/*
 * Maps a color code and a selection flag to one of the gover icon drawables.
 */
package com.jh.precisecontrolcom.common.utils;

import com.jh.commonlib.precisecontrolcom.R;

public class IconUtils {
    /**
     * Codes 0 to 3 pick green, blue, orange and red, and any other value, including negatives,
     * picks the write set; isSelect then picks the select or unselect drawable.
     */
    public static int getLeftIconRes(int color, boolean isSelect,int mode) {
        int resId ;
        if (color == 0) {
            resId = isSelect ? R.drawable.icon_gover_green_select : R.drawable.icon_gover_green_unselect;
        } else if (color == 1) {
            resId = isSelect ? R.drawable.icon_gover_blue_select : R.drawable.icon_gover_blue_unselect;
        } else if (color == 2) {
            resId = isSelect ? R.drawable.icon_gover_orange_select : R.drawable.icon_gover_orange_unselect;
        } else if (color == 3) {
            resId = isSelect ? R.drawable.icon_gover_red_select : R.drawable.icon_gover_red_unselect;
        } else {
            resId = isSelect ? R.drawable.icon_gover_write_select : R.drawable.icon_gover_write_unselect;
        }
        return resId;
    }


}
