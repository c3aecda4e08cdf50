package com.jh.precisecontrolcom.selfexamination.interfaces;

/**
 * Callback that hands back the stores chosen in a multi-select, with their store status.
 */
public interface IGetTaskSelfStoresData {
   
    /**
     * 获取多选回调
     * @param data
     * @param storeStatus
     * @param selectId
     */
   void getTaskSelectData(Object data,String storeStatus,int selectId);
}
