package com.jh.precisecontrolcom.patrol.net.params;

import com.jh.precisecontrolcom.patrol.utils.ParamBeanUtils;

/**
 * Common request values of the patrol pages (app, org, user, client type): the business one.
 */
public class CommonParam extends com.jh.business.net.params.CommonParam {

    /** A new parameter filled with the current app, org, user and client type. */
    public static CommonParam getCommonParam() {
        return ParamBeanUtils.getCommonParam();
    }
}
