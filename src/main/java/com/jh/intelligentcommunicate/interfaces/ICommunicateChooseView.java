/*
 * View contract for choosing stores: it takes filter conditions, store models with a flag for
 * clearing earlier rows, a show state per page, and a reset.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.dto.result.ChooseConditionRes;
import com.jh.intelligentcommunicate.model.ChooseStoreModel;

import java.util.List;

public interface ICommunicateChooseView {
    void setChooseConditionData(List<ChooseConditionRes.BookBlockList> bookBlockLists);

    void setChooseData(List<ChooseStoreModel> listModel,boolean isClear);

    void setState(boolean show, boolean isFirstPage);

    void resetView();
}
