/*
 * Turns each log message flagged for upload into a one-line JSON request and appends it to the
 * crash log file through FileServiceImpl.writeToSD. append drops null text and builds the throw
 * message from the text and the message's throwable. It calls encapsulation only when
 * msg.isUpLoad() is true. LogUpload later splits these newline-terminated records and merges them.
 */
package com.jh.log.appender.impl;

import android.os.Build;
import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.log.LogMessage;
import com.jh.log.appender.Appender;
import com.jh.log.appender.impl.upload.FileServiceImpl;
import com.jh.log.kernel.Kernel;
import com.jh.log.task.model.LogList;
import com.jh.log.task.model.LogModel;
import com.jh.log.task.model.LogReq;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;

import java.util.ArrayList;

/**
 * log输出到服务器的appender
 */
public class ServerAppender extends Appender {
	
    private int layer = 1;
    private ConcurrenceExcutor concurrenceExcutor;

    /**
     * log输出到服务器的appender
     */
    public ServerAppender() {
    	concurrenceExcutor =ConcurrenceExcutor.getInstance();
    	concurrenceExcutor.start();
    	
    }
    
    public void append(LogMessage msg, String log) throws Exception {    	
    	// Null text is reported through Kernel and nothing is written.
    	if (log == null) {
			Kernel.logError("Android appender log is null");
			return;
		}
    	Throwable e = msg.getThrowableInfo().getThrowable();
    	
    	
    	String throwMessage = getThrowMessage(log, e);
		// Messages not marked for upload are not written by this appender.
		if (msg.isUpLoad()) {
			FileServiceImpl.writeToSD(encapsulation(msg, throwMessage));// 将异常信息写入SD卡
		} 
    }
    
	public boolean needPattern() {
		return true;
	}


	/**
     * 设置输出层级
     *
     * @param layer 输出层级
     */
    public void setLayer(int layer) {
        this.layer = layer;
    }
    
    /**
     * The message text is Base64-encoded, then the whole LogModel JSON is Base64-encoded again and
     * stored as the single entry of a LogList inside a LogReq.
     */
    private String encapsulation(LogMessage msg, String log) {
    	try {
    	LogModel logModel = new LogModel();
    	LogList logList = new LogList();
    	logModel.setAppId(AppSystem.getInstance().getAppId());
    	logModel.setAppVersion(AppSystem.getInstance().getCodeVersion());
    	logModel.setDeviceInfo(android.os.Build.MODEL);
    	logModel.setErrorTime(msg.getDate());
    	logModel.setErrorType(msg.getLogicType());
    	logModel.setMessage(Base64Util.encode(log.getBytes()));
    	logModel.setOSType(0);
    	logModel.setOSVersion(android.os.Build.VERSION.RELEASE);
    	logModel.setRunEnvir(AddressConfig.getInstance().getRunEnvir());
    	// The user id is set only when a signed-in user exists, that is, when the id is non-empty.
    	if (!TextUtils.isEmpty(ContextDTO.getCurrentUserId())) {
			logModel.setUserId(ContextDTO.getCurrentUserId());
		}
    	
    	String logModelStr = GsonUtil.format(logModel);

    	logModelStr = Base64Util.encode(logModelStr.getBytes());
    	ArrayList<String> list = new ArrayList<String>();
    	list.add(logModelStr);
    	logList.setContentList(list);
    	LogReq req = new LogReq();
    	req.setLogs(logList);
		String reqStr = GsonUtil.format(req);
		// The trailing newline keeps one request per line, which LogUpload.split depends on when
		// it splits the file.
		return reqStr + "\n";
		}catch (Exception e) {
			// On any failure a bare newline is returned, so the file gets an empty line rather
			// than a partial record.
			return "\n";
		}
    	
	}

}
