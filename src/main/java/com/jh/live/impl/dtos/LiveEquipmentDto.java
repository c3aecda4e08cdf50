/*
 * Carries one equipment record (app id, authority group, id, name, link URL and type) as plain
 * getters and setters on top of BaseDto. It does no validation or conversion, so each setter
 * stores exactly what it is given.
 */
package com.jh.live.impl.dtos;

import com.jh.live.contants.LiveComContants;
import com.jh.live.tasks.dtos.BaseDto;

public class LiveEquipmentDto extends BaseDto {
    private String AppId;
    private String AuthorityGroup;
    private String EquipmentId;
    private String EquipmentName;
    private String LinkUrl;
    /**
     * Starts as LiveComContants.YQ_BanShi, so a DTO whose setEquipmentType is never called keeps
     * this value, while every other field starts null.
     */
    private String EquipmentType = LiveComContants.YQ_BanShi;

    public String getEquipmentId() {
        return this.EquipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.EquipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return this.EquipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.EquipmentName = equipmentName;
    }

    public String getLinkUrl() {
        return this.LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.LinkUrl = linkUrl;
    }

    public String getAuthorityGroup() {
        return this.AuthorityGroup;
    }

    public void setAuthorityGroup(String authorityGroup) {
        this.AuthorityGroup = authorityGroup;
    }

    public String getEquipmentType() {
        return this.EquipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.EquipmentType = equipmentType;
    }

    public String getAppId() {
        return this.AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }
}
