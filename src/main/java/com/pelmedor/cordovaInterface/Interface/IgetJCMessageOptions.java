/*
 * Declares a call that returns the public-account message options as a list of business type
 * objects. InterfaceName holds the interface's own name.
 */
package com.pelmedor.cordovaInterface.Interface;

import com.pelmedor.cordovaInterface.dto.BusinessTypeDto;

import java.util.List;

/**********************************************************
 <p/>
 *获取公众号消息对象
 <p/>
 ***********************************************************/
public interface IgetJCMessageOptions {
    String InterfaceName = "IgetJCMessageOptions";

    List<BusinessTypeDto> getJCMessageOptionsData();
}
