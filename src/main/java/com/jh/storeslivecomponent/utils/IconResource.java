/*
 * Chooses the map marker drawable for a store from its publish state, supervise status and grade.
 * Both public methods delegate to the same logic. A grade string first picks a set of four icons,
 * then the publish state and supervise status pick one of those or a shared fallback icon. Publish
 * states 1–2 use the open icons and 3–4 the closed icons; every other state, including 5, gets the
 * same init icon.
 */
package com.jh.storeslivecomponent.utils;

import android.text.TextUtils;

import com.pelmedor.commonlib.R;

/**
 * 门店地图针对经营状态的捡查结果，显示icon
 *
 */
public class IconResource {

    /**
     * Returns exactly what getMapIconResource returns for the same arguments.
     */
    public static int getMapIconResourceForSearchResult(int publishState, int superviseStatus, String govGradeStatus, boolean isGrade) {
        return getMapIconResourceDetailForStatus(publishState, superviseStatus, govGradeStatus, isGrade);
    }

    public static int getMapIconResource(int publishState, int superviseStatus, String govGradeStatus, boolean isGrade) {
        return getMapIconResourceDetailForStatus(publishState, superviseStatus, govGradeStatus, isGrade);
    }

    // 按等级选择图标组，无等级时使用默认图标
    private static int getMapIconResourceDetailForStatus(int publishState, int superviseStatus, String govGradeStatus, boolean isGrade) {
        // A grade is used only when isGrade is true and the string is non-empty; otherwise the
        // default icon set applies.
        if (isGrade && !TextUtils.isEmpty(govGradeStatus)) {
            // Letter grades match on the first character only, ignoring case, so "A1" and "a" both
            // choose the a set.
            if (govGradeStatus.substring(0, 1).equalsIgnoreCase("a")) {
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_a, R.drawable.online_big_normal_a, R.drawable.ostatus_off_normal_a, R.drawable.offline_big_a);

            } else if (govGradeStatus.substring(0, 1).equalsIgnoreCase("b")) {
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_b, R.drawable.online_big_normal_b, R.drawable.ostatus_off_normal_b, R.drawable.offline_big_b);

            } else if (govGradeStatus.substring(0, 1).equalsIgnoreCase("c")) {
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_c, R.drawable.online_big_normal_c, R.drawable.ostatus_off_normal_c, R.drawable.offline_big_c);
            }
            // Numeric grades must match the whole string, so "1" chooses the 1 set while "10" or
            // "1.0" fall to the default set.
            if (govGradeStatus.equalsIgnoreCase("1")) {

                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_1, R.drawable.online_big_normal_1, R.drawable.ostatus_off_normal_1, R.drawable.offline_big_1);
            } else if (govGradeStatus.equalsIgnoreCase("2")) {

                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_2, R.drawable.online_big_normal_2, R.drawable.ostatus_off_normal_2, R.drawable.offline_big_2);
            } else if (govGradeStatus.equalsIgnoreCase("3"))
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_3, R.drawable.online_big_normal_3, R.drawable.ostatus_off_normal_3, R.drawable.offline_big_3);
            else if (govGradeStatus.equalsIgnoreCase("4"))
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_4, R.drawable.online_big_normal_4, R.drawable.ostatus_off_normal_4, R.drawable.offline_big_4);
            else if (govGradeStatus.equalsIgnoreCase("5"))
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal_5, R.drawable.online_big_normal_5, R.drawable.ostatus_off_normal_5, R.drawable.offline_big_5);
            else
                return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal, R.drawable.online_def2, R.drawable.ostatus_off_normal, R.drawable.offline_big);
        } else {
            return getMapIconResourceDetailForState(publishState, superviseStatus, R.drawable.ostatus_on_normal, R.drawable.online_def2, R.drawable.ostatus_off_normal, R.drawable.offline_big);
        }
    }

    /**
     * defRed and openUnknownIcon are the open icons, the other two the closed icons, each split by
     * supervise status.
     */
    private static int getMapIconResourceDetailForState(int publishState, int superviseStatus, int defRed, int openUnknownIcon, int closedUncheckedIcon, int closedUnknownIcon) {
        int mapImg = 0;
        // Open states: supervise status 0 or 2 gives defRed and 1 or 3 gives openUnknownIcon.
        // Status 4 or 5 gives online_def34 only when the supervise component can be found; that
        // case without the component, and any other status, gives ostatus_on_normal.
        if (publishState == 1 || publishState == 2) {// 营业

            if (superviseStatus == 0 || superviseStatus == 2) {// 未检查||未公示
                mapImg = defRed;
            } else if (superviseStatus == 1 || superviseStatus == 3) {// 检查结果未知
                mapImg = openUnknownIcon;
            } else if ((superviseStatus == 4 || superviseStatus == 5) && ComponentUtil.getSupervise() != null) {
                mapImg = R.drawable.online_def34;
            } else {
                mapImg = R.drawable.ostatus_on_normal;
            }

        } else if (publishState == 3 || publishState == 4) {// 休眠

            if (superviseStatus == 0 || superviseStatus == 2) {// 未检查||未公示
                mapImg = closedUncheckedIcon;
            } else if (superviseStatus == 1 || superviseStatus == 3) {// 检查结果未知
                mapImg = closedUnknownIcon;
            } else if ((superviseStatus == 4 || superviseStatus == 5) && ComponentUtil.getSupervise() != null) {
                mapImg = R.drawable.offline_sm_warn;
            } else {
                mapImg = R.drawable.ostatus_off_normal;
            }
        } else if (publishState == 5) {// 预约

            // State 5 and every unlisted state, such as 0, share ostatus_init_normal.
            mapImg = R.drawable.ostatus_init_normal;
        } else {
            mapImg = R.drawable.ostatus_init_normal;
        }

        return mapImg;
    }
}
