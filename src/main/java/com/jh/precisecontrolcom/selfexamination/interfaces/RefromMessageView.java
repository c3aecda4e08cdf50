/*
 * Success-or-error view contract for one request, delivering a ResSendRefromMessage or an error
 * string.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolcom.selfexamination.model.res.ResSendRefromMessage;

public interface RefromMessageView {

    void refromMessageSuccess(ResSendRefromMessage responseObject);

    void refromMessageError(String error);

}
