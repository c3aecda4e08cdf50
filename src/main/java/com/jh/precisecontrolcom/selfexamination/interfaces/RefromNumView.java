/*
 * Success-or-error view contract delivering a ResRefromNum response or an error string.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolcom.selfexamination.model.res.ResRefromNum;

public interface RefromNumView {

    void refromNumSuccess(ResRefromNum responseObject);

    void refromNumError(String error);

}
