package com.jh.system.taskcontrol.callback;

import com.jh.system.taskcontrol.runnable.WorkerRunnable;

/**
 * 功能：任务调度策略者
 */
public interface IThreadPoolStrategy {
    //执行任务
    void execute(WorkerRunnable runnable);
    //是否可以强制执行任务
    boolean isCanFroceExec();
    //判断线程池是否空闲
    boolean isFree();
    //任务执行完成
    void exeFinished(boolean isRemove);
}
