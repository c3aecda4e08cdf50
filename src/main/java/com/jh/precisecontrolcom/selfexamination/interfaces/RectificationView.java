/*
 * View contract for one request: success delivers a ResChangeStore, failure delivers an error
 * string.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

import com.jh.precisecontrolinterface.model.ResChangeStore;

public interface RectificationView {

    void rectificationSuccess(ResChangeStore changeStore);

    void rectificationError(String error);
}
