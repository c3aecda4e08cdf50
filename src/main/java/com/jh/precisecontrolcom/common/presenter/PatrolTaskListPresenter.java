/*
 * Keeps the store id and the task list activity it was built with. getHttpData has an empty body,
 * so calling it sends nothing and changes nothing.
 */
package com.jh.precisecontrolcom.common.presenter;

import com.jh.precisecontrolcom.common.activitys.PatrolCurrentTaskActivity;

public class PatrolTaskListPresenter {
    
    private String storeId;
    private PatrolCurrentTaskActivity mView;
    public PatrolTaskListPresenter(PatrolCurrentTaskActivity selfInspectCurrentTaskActivity, String storeId) {
        this.storeId = storeId;
        this.mView = selfInspectCurrentTaskActivity;

    }


    public void getHttpData(String storeId){
    }

}
