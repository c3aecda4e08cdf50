/*
 * Abstract task base whose getmTaskTraget always returns "download", so every subclass reports
 * that target.
 */
package com.jh.system.taskcontrol.task;

import com.jh.system.taskcontrol.JHBaseTask;

public abstract class DownLoadTask extends JHBaseTask {
    private static final String DOWNLOAD_TASK_TRAGET = "download";

    @Override
    protected String getmTaskTraget() {
        return DOWNLOAD_TASK_TRAGET;
    }
}
