/*
 * Opens a chat with a person described by a web page. strJson is parsed into a WVBusinessDTO and
 * its business JSON into an OrganizationDto. The user id, name and icon are then passed to
 * ISelectPeople.toChatActivity.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5;

import android.app.Activity;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.chatPlatformInterface.interfaces.ISelectPeople;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.OrganizationDto;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;

public class OrganizationToIMControl implements IBusinessDeal {
    @Override
    public void onStart(Activity context, String strJson, String notifyID) {
        // The lookup runs before the input checks, so it happens even for input that is then
        // rejected.
        ISelectPeople iInterface = (ISelectPeople) ImplerControl.getInstance()
                .getImpl(ChatPlatformConstants.ChatPlatform_COMPONENT_NAME, "ISelectPeople", null);
        // businessDTO is null when strJson is empty or unparsable; nothing happens then.
        WVBusinessDTO businessDTO = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);

        // A null or empty business JSON ends the call.
        if (businessDTO == null || businessDTO.getBusinessJson() == null || businessDTO.getBusinessJson().length() <= 0) {
            return;
        }
        OrganizationDto organizationDto = GsonUtil.parseMessage(businessDTO.getBusinessJson(), OrganizationDto.class);
        // A missing ISelectPeople implementation or unparsable business JSON makes the call do
        // nothing, with no reply to the page.
        if (iInterface != null && organizationDto != null) {
            // The values 1 and false are passed unchanged on every call.
            iInterface.toChatActivity(context, 1, organizationDto.getUserId(), false, organizationDto.getUserName() ,organizationDto.getUserIcon());
        }

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }

}
