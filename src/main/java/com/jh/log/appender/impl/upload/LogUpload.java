/*
 * Uploads the crash log file, but only when NetUtils reports the current network type as WIFI
 * ("0"). On a background thread it reads the file and merges every line's LogReq into one request.
 * It then queues a LogTask carrying that JSON on ConcurrenceExcutor, and LogTask sends it and
 * deletes the file once it succeeds. Read, parse and queue failures are only logged, and in that
 * case nothing deletes the file.
 */
package com.jh.log.appender.impl.upload;

import android.content.Context;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.log.Logger;
import com.jh.log.task.LogTask;
import com.jh.log.task.model.LogList;
import com.jh.log.task.model.LogReq;
import com.jh.util.GsonUtil;
import com.jh.utils.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** 
 * log信息上传服务器的功能类
 *
 * <pre>
 * 该类功能: log信息上传服务器的功能类:仅在wifi网络下上传log信息
 * </pre>
 */

public class LogUpload {
	/**
	 * wifi网络状态
	 */
	public static final String WIFI = "0";

	/**
	 * 将log信息数据上传到服务器，仅wifi网络上传
	 *
	 * @param context 上下文参数
	 */
	@SuppressWarnings("static-access")
	public static void upLoadCrashLog(Context context) {
		// The application context is captured so the background thread holds it rather than the
		// caller's context.
		final Context tempContext = context.getApplicationContext();
		
		String netType = NetUtils.getCurrentNetType(tempContext);
		if(WIFI.equals(netType)){
			//上传
			new Thread(new Runnable() {
				
				
				public void run() {
					Logger log = Logger.getLogger(Logger.class, "pelmedor-logs");
					ConcurrenceExcutor concurrenceExcutor = ConcurrenceExcutor.getInstance();
					concurrenceExcutor.start();
					FileServiceImpl fileService = new FileServiceImpl();
					
					try {
						String logs = fileService.read(tempContext);
						// A null read result stays null, and then no task is queued.
						logs = LogUpload.split(logs);
						if (logs != null) {
							concurrenceExcutor.addTask(new LogTask(logs));
						}
					} catch (IOException e) {
						log.error(e.getMessage(), e, "upLoadCrashLog");
					} catch (InterruptedException e) {
						log.error(e.getMessage(), e, "upLoadCrashLog");
					} catch (Exception e) {
						log.error(e.getMessage(), e, "upLoadCrashLog");
					}
				}
			}).start();
		}
	}
	/**
	 * 将多条错误信息封装成一条错误信息
	 * @param log 多条错误信息
	 * @return 需要上传的一条错误信息
	 */
	private static String split(String log) {

		String s;
		if (log == null) {
			s = null;
		} else {
			// Each line is one LogReq written by ServerAppender, and their content lists are
			// joined in file order. For example, two lines holding one entry each give a single
			// LogReq with two entries.
			String[] strarray = log.split("\n");
			List<String> ContentList = new ArrayList<String>();
			for (String s1 : strarray) {
				List<String> logs = encapsulation(s1);
				ContentList.addAll(logs);
			}
			LogList list = new LogList(); 
			list.setContentList(ContentList);
			LogReq req = new LogReq();
			req.setLogs(list);
			s = GsonUtil.format(req);
		}
		return s;
	}
	/**
	 * 将一条错误信息解析成多条
	 * @param log 一条错误信息
	 * @return 多条同种逻辑错误信息
	 */
	private static List<String> encapsulation(String log) {
		List<String> contentList;
		try {	
			// trim strips leftover whitespace around the line. A line that fails to parse, or that
			// has no logs, adds an empty list instead of stopping the merge.
			LogReq req = GsonUtil.fromJson(log.trim(), LogReq.class);
			
			LogList list = req.getLogs();
			
			contentList = list.getContentList();
				
		} catch (Exception e) {
			e.printStackTrace();
			contentList = new ArrayList<String>();
		}
		return contentList;
	}

}
