package com.jh.system.taskcontrol.runnable;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.system.taskcontrol.JHBaseTask;

/**
 * 功能：线程池策略执行的任务，运行时把任务交给JHTaskExecutor
 */
public class WorkerRunnable implements Runnable {
    private final JHBaseTask task;

    public WorkerRunnable(JHBaseTask task) {
        this.task = task;
    }

    public JHBaseTask getTask() {
        return task;
    }

    @Override
    public void run() {
        JHTaskExecutor.getInstance().addTask(task);
    }
}
