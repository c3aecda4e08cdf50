/*
 * Wraps UpdateUserDataParams under the name modifyDTO as the request body for a base-data change.
 */
package com.jh.qgp.goodsmine.dto;

/**
 * 类描述： 修改基础请求参数
 *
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
