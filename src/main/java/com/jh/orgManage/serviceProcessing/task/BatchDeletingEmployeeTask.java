/*
 * Task adapter that hands the task framework's callbacks to an IServiceProcessing: doTask issues
 * the processor's request, and fail and success pass the outcome back to it. Each callback does
 * nothing when no processor was given.
 */
package com.jh.orgManage.serviceProcessing.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.orgManage.interfaces.IServiceProcessing;

public class BatchDeletingEmployeeTask extends JHBaseTask {
	private IServiceProcessing<?> processing;

	public BatchDeletingEmployeeTask(IServiceProcessing<?> processingin) {
		processing = processingin;
	}

	@Override
	public void doTask() throws JHException {
		if (processing != null) {
			processing.releaseRequest();
		}
	}

	@Override
	public void fail(String strErrorCode) {
		if (processing != null) {
			processing.fail(strErrorCode);
		}
	}

	@Override
	public void success() {
		if (processing != null) {
			processing.success();
		}
	}

	@Override
	protected String getmTaskTraget() {
		// The target name is the class's toString text, "class " followed by the full class name.
		return BatchDeletingEmployeeTask.class.toString();
	}

	@Override
	protected int getmTaskTragetCount() {
		// Each task reports exactly one target.
		return 1;
	}
}
