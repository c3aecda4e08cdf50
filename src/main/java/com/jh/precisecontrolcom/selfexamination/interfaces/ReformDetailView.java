/*
 * Callback contract for one screen's several requests: each success method receives that request's
 * own response object, and reformDetailFail is the only method that takes an error message.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolcom.patrol.model.res.ResExamineInspect;
import com.jh.precisecontrolcom.selfexamination.model.res.ResSendRefromMessage;
import com.jh.precisecontrolcom.selfexamination.net.dto.EditReformDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDetaillDto;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReformDto;

public interface ReformDetailView {

    void reformDetailSuccess(ReformDetaillDto reformDetaillDto);

    void reformDetailFail(String msg);

    void reformTableSuccess(ReformDto reformDto);

    /**
     * Receives the same ReformDto type as reformTableSuccess, so only the method that is called
     * tells the two results apart.
     */
    void updateReformedSuccess(ReformDto reformDto);

    void EditReformSuccess(EditReformDto editReformDto);

    void sendReformMessageSuccess(ResSendRefromMessage resSendRefromMessage);

    void requestInspectOptionDetailInfSuccess(ResExamineInspect dto);


}
