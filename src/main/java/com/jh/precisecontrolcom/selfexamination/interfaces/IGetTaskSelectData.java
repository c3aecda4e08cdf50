package com.jh.precisecontrolcom.selfexamination.interfaces;

/**
 * Callback that hands back the task list chosen by the user.
 */
public interface IGetTaskSelectData {

   
    /**
     * 获取任务单回调
     * @param data
     * @param isAllEnable
     * @param selectId
     */
   void getTaskSelectData(Object data, int isAllEnable, int selectId);
}
