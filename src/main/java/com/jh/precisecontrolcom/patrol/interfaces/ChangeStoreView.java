/*
 * Reports a store change: the ResChangeStore result, or an error message.
 */
package com.jh.precisecontrolcom.patrol.interfaces;

import com.jh.precisecontrolinterface.model.ResChangeStore;

public interface ChangeStoreView {

    void changeStoreSuccess(ResChangeStore resChangeStore);
    void changeStoreError(String errMsg);
}
