package com.jh.system.taskcontrol.callback;

/**
 * 功能：任务结束回调
 */
public interface ITaskFinishLinsener {
    /**
     * 通知所有组tag对应的task都执行完毕
     * @param groupTag
     */
    void notifyGroupTagFinish(String groupTag);
}
