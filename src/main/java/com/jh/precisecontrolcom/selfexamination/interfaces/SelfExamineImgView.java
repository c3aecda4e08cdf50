/*
 * Success-or-error view contract delivering a PeformPicListDto or an error string.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolcom.selfexamination.net.dto.PeformPicListDto;

public interface SelfExamineImgView {

    void picListSuccess(PeformPicListDto responseObject);

    void picListFail(String error);

}
