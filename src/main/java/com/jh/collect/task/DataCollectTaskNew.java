/*
 * Uploads collected data in two modes chosen at construction. getInstance returns a threshold
 * instance and, on its first call only, also registers a separate periodic instance with
 * CollectService. The periodic instance uploads any non-empty batch through the DAO's $-suffixed
 * methods. The threshold instance uploads only when exactly 10 entries are stored and uses the
 * plain methods. Both serialize the batch to URL-encoded JSON, send it, delete it, pause five
 * seconds and loop.
 */
package com.jh.collect.task;

import android.content.Context;
import android.os.SystemClock;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.collect.db.DataCollectDao;
import com.jh.collect.dto.DataCollectDTO;
import com.jh.collect.dto.DataCollectHeaderDTO;
import com.jh.collect.dto.DataDBCollectDTO;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.CollectService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.collectdata.CollectDataRule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DataCollectTaskNew extends DelayTask {
	private static DataCollectTaskNew qgpDataCollectTask = null;
	/**
	 * True for the instance registered with CollectService, false for the singleton that
	 * getInstance returns.
	 */
	private boolean minutesCollection;

	private DataCollectTaskNew(boolean minutesCollection) {
		this.minutesCollection = minutesCollection;
	}


	public static DataCollectTaskNew getInstance() {
		// The null check guards both creations, so only one periodic instance is ever registered
		// from here.
		if (qgpDataCollectTask == null) {
			qgpDataCollectTask = new DataCollectTaskNew(false);
			CollectService.addCollectTask(new DataCollectTaskNew(true));
		}
		return qgpDataCollectTask;
	}


	/**
	 * 更新数据
	 */
	@Override
	public void doTask() throws JHException {
		// Locking on the class serializes both instances and the deprecated DataCollectTask, so
		// two batches are never read and deleted at once.
		synchronized (DataCollectTaskNew.class) {
			Context context = AppSystem.getInstance().getContext();
			if (!NetStatus.hasNet(context)) {
				// Fails before any read, so no batch is removed without a send attempt.
				throw new JHException("没有网络");
			}
			if (minutesCollection){
				// 如果本地有未上传的数据，则上传。
				DataDBCollectDTO dbDto = DataCollectDao.getInstance().getDBCollectDataInfo$();
				// Periodic mode flushes any leftover entries: a batch of 3 uploads here but would
				// wait in threshold mode.
				if (dbDto != null && dbDto.getMsgList() != null && dbDto.getMsgList().size() >0 ) {
					upload(dbDto);
				}
			}else {
				// 本地满10条数据时上传
				DataDBCollectDTO dbDto = DataCollectDao.getInstance().getDBCollectDataInfo();
				// Threshold mode waits for a full batch: 9 entries are skipped and exactly 10 are
				// sent.
				if (dbDto != null && dbDto.getMsgList() != null && dbDto.getMsgList().size() == 10) {
					upload(dbDto);
				}
			}
		}
	}

	private void upload(DataDBCollectDTO dbDto) {
		DataCollectDTO reqdto = new DataCollectDTO();
		DataCollectHeaderDTO headerdto = new DataCollectHeaderDTO();
		headerdto.setService(CollectDataRule.getCollectServiceServer(DataCollectManager.getAppType()));
		headerdto.setTable(CollectDataRule.getCollectTableServer(DataCollectManager.getAppType()));
		reqdto.setHeader(headerdto);
		// The header count is the batch size as text, so 10 entries give "10".
		headerdto.setCount(""+dbDto.getMsgList().size());
		reqdto.setContent(dbDto.getMsgList());
		try {
			// The header and entries are serialized to JSON together and UTF-8 URL-encoded for the
			// log query parameter.
			String encoderUrl = URLEncoder.encode(GsonUtil.format(reqdto), "utf-8");
			String url = getMDUrl();
			// On test hosts the batch goes to the test log server; it is deleted after the request.
			if (url.contains("test") || url.contains("dev") || url.contains("pre")) {
				url = "https://logs.test.example:8000/?log=" + encoderUrl;
			} else {// 生产
				url += encoderUrl;
			}
			JHHttpClient _webClient = ContextDTO.getWebClient();
			_webClient.getData(url);
			boolean isDeleteSuccess;
			// Each mode deletes through the same DAO method family it used to read, the $ variant
			// for periodic and the plain one for threshold.
			if (minutesCollection) {
				isDeleteSuccess = DataCollectDao.getInstance().deleteById$(""+dbDto.getId());
			}else {
				isDeleteSuccess = DataCollectDao.getInstance().deleteById(""+dbDto.getId());
			}
			SystemClock.sleep(5 * 1000);
			if (isDeleteSuccess) {
				// Recursing under the same reentrant lock sends the next qualifying batch after
				// the five-second pause, until none qualifies or the network check throws.
				doTask();
			}else{
				// A failed delete empties the whole table and stops the loop.
				DataCollectDao.getInstance().deleteAll();
			}
		} catch (UnsupportedEncodingException e) {
			// Encoding and web-client initialization failures are both rethrown as JHException
			// with the original text.
			throw new JHException(e.toString());
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.toString());
		}
	}


	@Override
	public void success() {
		super.success();
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
	}

	private static String getMDUrl()
	{
		// Builds the production endpoint from the configured "MDAddress" plus the "?log=" prefix
		// that the encoded payload follows.
		return AddressConfig.getInstance().getAddress("MDAddress") + "?log=";
	}

	@Override
	protected boolean isCanMulInvoked() {
		return true;
	}
}
