/*
 * Holds one process-wide charge list in a singleton that is created on first use.
 */
package com.ixririo.videoplay.util;

import com.ixririo.videoplay.entity.MvpCharge;

import java.util.ArrayList;
import java.util.List;

public class MvpChargeListUtils {

    private static MvpChargeListUtils mvpChargeListUtils;

    public static MvpChargeListUtils getInstance() {
        if (mvpChargeListUtils == null) {
            mvpChargeListUtils = new MvpChargeListUtils();
        }

        return mvpChargeListUtils;
    }

    /**
     * getChargeList returns this list itself and setChargeList stores the caller's list in its
     * place, so every holder of the instance sees the same contents.
     */
    List<MvpCharge> chargeList = new ArrayList<MvpCharge>();

    public List<MvpCharge> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<MvpCharge> chargeList) {
        this.chargeList = chargeList;
    }
}
