/*
 * Holds one receiving group's id, name and selected flag.
 */
package com.jh.intelligentcommunicate.entity;

public class ReleaseNotifyList {
    /** 群体编号 */
    private String linkId;
    /** 群体名称*/
    private String storeName;
    /** 是否选择 */
    private boolean isSelected;
}
