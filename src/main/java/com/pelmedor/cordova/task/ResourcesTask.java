/*
 * Runs the resources service as a foreground task. Instances come only from newInstance. A new
 * service object is made on each run, and success and fail just defer to the base task.
 */
package com.pelmedor.cordova.task;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.exception.JHException;
import com.pelmedor.cordova.serviceImpl.ResourcesServiceImpl;

/**
 * 类描述：加载组件业务对口
 */

public class ResourcesTask extends ForeGroundTask {

    private ResourcesTask() {
    }

    public static ResourcesTask newInstance() {
        return new ResourcesTask();
    }

    @Override
    public void doTask() throws JHException {
        ResourcesServiceImpl resourcesService = new ResourcesServiceImpl();
        resourcesService.execute();
    }

    @Override
    public void success() {
        super.success();

    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);

    }
}
