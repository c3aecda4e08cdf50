/*
 * Wraps a single business type value as the module type, with a plain getter and setter. The value
 * stays null until it is set.
 */
package com.pelmedor.cordovaInterface.dto;

/**********************************************************
 <p/>
 * 获取CCP 获取业务类型参数
 <p/>
 ***********************************************************/

public class BusinessTypeForCCPDto {

    public BusinessTypeDto getModuleType() {
        return moduleType;
    }

    public void setModuleType(BusinessTypeDto moduleType) {
        this.moduleType = moduleType;
    }

    private BusinessTypeDto moduleType;
}
