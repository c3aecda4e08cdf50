package com.jh.settingcomponent.usercenter.extensible.dto;

/**
 * Request of the user update: the parameters under the key modifyDTO.
 */
public class UpdateUserDataReq {
    private UpdateUserDataParams modifyDTO;

    public UpdateUserDataParams getModifyDTO() {
        return modifyDTO;
    }

    public void setModifyDTO(UpdateUserDataParams modifyDTO) {
        this.modifyDTO = modifyDTO;
    }
}
