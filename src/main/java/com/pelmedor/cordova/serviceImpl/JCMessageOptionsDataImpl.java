/*
 * Supplies message options by reading business types from the resource folder at
 * ComAddressUtil.SD_FORMAL through CordovaVersionUtil.getBusinessTypeForCCP, with no state kept
 * between calls.
 */
package com.pelmedor.cordova.serviceImpl;

import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordovaInterface.Interface.IgetJCMessageOptions;
import com.pelmedor.cordovaInterface.dto.BusinessTypeDto;

import java.util.List;

public class JCMessageOptionsDataImpl implements IgetJCMessageOptions {
    
    @Override
    public List<BusinessTypeDto> getJCMessageOptionsData() {
        return CordovaVersionUtil.getBusinessTypeForCCP(ComAddressUtil.SD_FORMAL);
    }
}
