/*
 * A background task that posts a merged log request to the error-log service using the shared
 * JHHttpClient. uploaded becomes true only when the request returns without throwing, and success
 * then deletes crashLogUpload.txt.
 */
package com.jh.log.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.log.Logger;
import com.jh.log.appender.impl.upload.FileServiceImpl;
import com.jh.net.JHHttpClient;

public class LogTask extends BaseTask {

	static Logger	log$	= Logger.getLogger("com.jh.log.task.LogTask", "pelmedor_logs");
	private String	urlAddress	= "https://oms.example/AMP.OMS.SV.AppErrorLogSV.svc/Do";
	private String	log;
	private Context	context;
	private boolean	uploaded;

	public LogTask(String log) {
		this.log = log;
		context = Logger.Android.getApplication();
	}

	public void doTask() throws JHException {
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			httpClient.request(urlAddress, log);
			uploaded = true;
		} catch (ContextDTO.UnInitiateException e) {
			log$.error(e.getMessage(), e, "CrashLogTask");
		}	
	}

	public void fail(String errorMessage) {}

	public void success() {
		if (uploaded) {
			FileServiceImpl.deleteCrashLogFile("crashLogUpload.txt");
		}
		
	}

}
