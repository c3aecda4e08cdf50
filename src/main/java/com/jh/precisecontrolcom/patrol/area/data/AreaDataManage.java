/*
 * Keeps one process-wide list of selected check areas keyed by area code, with replace-or-append
 * and delete by code. getAllCheckAreaPower turns that selection into the set of areas actually in
 * effect. Each selected area that is itself checked is kept. Each unchecked level-3 or level-4
 * entry is expanded into its checked descendants, found in an AreaInfoMessage's flat content list
 * by parent code.
 */
package com.jh.precisecontrolcom.patrol.area.data;

import java.util.ArrayList;
import java.util.List;

public class AreaDataManage {
    /**
     * Shared static state with no locking; getAllCheckArea hands out this same list, so callers'
     * changes affect every user.
     */
    private static List<AreaInfoData> checkAreaList = new ArrayList<>();

    public static void addOrUpdate(AreaInfoData areaInfoData) {
        if (areaInfoData != null) {
            // A match on code replaces the entry in place and keeps its position; codes therefore
            // stay unique when only this overload is used.
            int isCheckAreaIsExit = checkAreaIsExit(areaInfoData.getCode());
            if (isCheckAreaIsExit >= 0) {
                checkAreaList.set(isCheckAreaIsExit, areaInfoData);
            } else {
                checkAreaList.add(areaInfoData);
            }
        }
    }
    /**
     * The caller supplies the position, usually from checkAreaIsExit; a negative index appends,
     * and an index at or past the size throws IndexOutOfBoundsException.
     */
    public static void addOrUpdate(AreaInfoData areaInfoData,int index) {
        if (index >= 0) {
            checkAreaList.set(index, areaInfoData);
        } else {
            checkAreaList.add(areaInfoData);
        }
    }

    /**
     * Returns true only when an entry with the same code was found and removed.
     */
    public static boolean delCheckArea(AreaInfoData areaInfoData) {
        if (areaInfoData != null) {
            int isCheckAreaIsExit = checkAreaIsExit(areaInfoData.getCode());
            if (isCheckAreaIsExit >= 0) {
                checkAreaList.remove(isCheckAreaIsExit);
                return true;
            }
        }
        return false;
    }

    public static List<AreaInfoData> getAllCheckArea() {
        return checkAreaList;
    }

    /**
     * 已选中巡检区域是否存在，返回其位置，不存在返回-1
     */
    public static int checkAreaIsExit(String areaInfoContentCode) {
        // The counter also advances over null entries, so it always equals the real list position.
        int i = 0;
        for (AreaInfoData areaInfoData : checkAreaList) {
            if (areaInfoData != null) {
                // The argument must be non-null, since equals is called on it.
                if (areaInfoContentCode.equals(areaInfoData.getCode()))
                    return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Example: selected level-3 area A is unchecked; its children are B (level 4, checked) and C
     * (level 4, unchecked) whose child D is checked; the result is B then D. Entries must be
     * non-null here.
     */
    public static List<AreaInfoData> getAllCheckAreaPower(AreaInfoMessage areaInfoMessage) {
        List<AreaInfoData> allCheckArea = new ArrayList<>();
        for (AreaInfoData areaInfoData : checkAreaList) {
            if (areaInfoData.isChecked()) {
                allCheckArea.add(areaInfoData);
            } else {
                List<AreaInfoData> allCheckAreaData = getAllCheckAreaPowerChild4(areaInfoData, areaInfoMessage);
                allCheckArea.addAll(allCheckAreaData);
            }
        }
        return allCheckArea;
    }

    private static List<AreaInfoData> getAllCheckAreaPowerChild4(AreaInfoData parentAreaInfoData4, AreaInfoMessage areaInfoMessage) {
        List<AreaInfoData> allCheckArea4 = new ArrayList<>();
        if (parentAreaInfoData4 != null) {
            // Level is compared as a string, so only "3" and "4" expand; any other unchecked level
            // contributes nothing.
            if (parentAreaInfoData4.getLevel().equals("3")) {
                if (areaInfoMessage != null) {
                    for (AreaInfoData areaInfoData4 : areaInfoMessage.getContent()) {
                        // Only direct children are matched, found by a linear scan of the whole
                        // content list for each parent.
                        if (parentAreaInfoData4.getCode().equals(areaInfoData4.getParentCode())) {
                            if (areaInfoData4.isChecked()) {
                                allCheckArea4.add(areaInfoData4);
                            } else {
                                List<AreaInfoData> allCheckAreaPowerChild5 = getAllCheckAreaPowerChild5(areaInfoData4, areaInfoMessage);
                                allCheckArea4.addAll(allCheckAreaPowerChild5);
                            }
                        }
                    }
                }
            } else if (parentAreaInfoData4.getLevel().equals("4")) {
                List<AreaInfoData> allCheckAreaPowerChild5 = getAllCheckAreaPowerChild5(parentAreaInfoData4, areaInfoMessage);
                allCheckArea4.addAll(allCheckAreaPowerChild5);
            }

        }
        return allCheckArea4;
    }

    /**
     * The search stops one level lower: unchecked level-5 children add nothing and are not
     * searched further.
     */
    private static List<AreaInfoData> getAllCheckAreaPowerChild5(AreaInfoData parentAreaInfoData5, AreaInfoMessage areaInfoMessage) {
        List<AreaInfoData> allCheckArea5 = new ArrayList<>();
        if (parentAreaInfoData5 != null) {
            if (parentAreaInfoData5.getLevel().equals("4")) {
                if (areaInfoMessage != null) {
                    for (AreaInfoData areaInfoData5 : areaInfoMessage.getContent()) {
                        if (parentAreaInfoData5.getCode().equals(areaInfoData5.getParentCode())) {
                            if (areaInfoData5.isChecked()) {
                                allCheckArea5.add(areaInfoData5);
                            }
                        }
                    }
                }
            }

        }
        return allCheckArea5;
    }
}
