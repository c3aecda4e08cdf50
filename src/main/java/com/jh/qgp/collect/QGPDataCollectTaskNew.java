/*
 * Uploads collected user-action records in two modes of one class. getInstance returns a
 * count-based instance, and on its first call also registers a time-interval instance with
 * CollectService. doTask holds the class lock and fails with JHException when offline. The
 * interval instance reads through the "$" DAO methods and uploads any non-empty batch; the count
 * instance uploads only when exactly 10 records are waiting. upload sends the GBK-encoded JSON as
 * a GET, deletes the batch from the store it came from, waits SLEEP_TIME and calls doTask again
 * until nothing qualifies.
 */
package com.jh.qgp.collect;

import android.os.SystemClock;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.CollectService;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.collect.db.DataCollectDao;
import com.jh.qgp.collect.dto.DataCollectDTO;
import com.jh.qgp.collect.dto.DataCollectHeaderDTO;
import com.jh.qgp.collect.dto.DataDBCollectDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 作用：向服务器上传采集信息
 * 
 * 功能描述：当系统网络环境正常的时候启动，
 * 按条数采集时采集信息足够10条的时候将采集信息进行上传到服务器，按时间间隔采集时有采集信息即上传，
 * 上传之后对数据库中的采集信息进行删除，删除成功后递归调用，直到没有可用采集信息或者网络不通
 * 
 */
public class QGPDataCollectTaskNew extends DelayTask {
	private static QGPDataCollectTaskNew qgpDataCollectTask = null;
	/**
	 * True marks the interval instance; it picks both the read method and the matching delete
	 * method.
	 */
	private boolean minutesCollection;
	/**
	 * Pause in milliseconds between one successful upload and the next read.
	 */
	private static final int SLEEP_TIME = 2000;

	private QGPDataCollectTaskNew(boolean minutesCollection) {
		this.minutesCollection = minutesCollection;
	}

	/**
	 * Only the first call creates instances: one count instance kept here and one interval
	 * instance handed to CollectService, so the interval task is registered once.
	 */
	public static QGPDataCollectTaskNew getInstance() {
		if (qgpDataCollectTask == null) {
			qgpDataCollectTask = new QGPDataCollectTaskNew(false);
			CollectService.addCollectTask(new QGPDataCollectTaskNew(true));
		}
		return qgpDataCollectTask;
	}

	@Override
	public void doTask() throws JHException {
		// The same lock the deprecated task uses, so neither instance of either class uploads at
		// the same time as another.
		synchronized (QGPDataCollectTaskNew.class) {
			boolean isConnect = NetStatus.hasNet(DataUtils
					.getAppSystemContext());
			if (!isConnect) {
				throw new JHException("无网络");
			}
			if (minutesCollection) {// 时间间隔
				DataDBCollectDTO dbDto = DataCollectDao.getInstance()
						.getDBCollectDataInfo$();
				if (dbDto != null && dbDto.getMsgList() != null
						&& dbDto.getMsgList().size() > 0) {
					upload(dbDto);
				}
			} else {// 发送条数
				DataDBCollectDTO dbDto = DataCollectDao.getInstance()
						.getDBCollectDataInfo();

				// A batch of 9 records is not sent; it waits until a later run finds exactly 10.
				if (dbDto != null && !DataUtils.isListEmpty(dbDto.getMsgList()) &&
					dbDto.getMsgList().size() == 10 ) {
					upload(dbDto);
				}
			}

		}
	}

	private void upload(DataDBCollectDTO dbDto) {
		DataCollectDTO reqdto = new DataCollectDTO();
		DataCollectHeaderDTO headerdto = new DataCollectHeaderDTO();
		headerdto.setService("sellingservice"); // 服务名
		headerdto.setTable("useraction");
		reqdto.setHeader(headerdto);
		headerdto.setCount(dbDto.getMsgList().size() + "");
		reqdto.setContent(dbDto.getMsgList());
		try {
			String json = GsonUtil.format(reqdto);
			// Percent escapes carry GBK bytes here, unlike the UTF-8 the deprecated task uses.
			String encoderUrl = URLEncoder.encode(json, "gbk");
			String url;
			if (HttpUtils.getUrlBaseZph() != null
					&& (HttpUtils.getUrlBaseZph().contains("test")
							|| HttpUtils.getUrlBaseZph().contains("dev") || HttpUtils
							.getUrlBaseZph().contains("pre"))) {
				url = HttpUtils.getMDTestUrl() + encoderUrl;
			} else {
				url = HttpUtils.getMDUrl() + encoderUrl;
			}
			JHHttpClient client = ContextDTO.getWebClient();
			client.getData(url);
			boolean isDeleteSuccess;
			// Deletes through the same DAO store the batch was read from; pairing a "$" read with
			// a plain delete would remove the wrong rows.
			if (minutesCollection) {
				isDeleteSuccess = DataCollectDao.getInstance().deleteById$(
						dbDto.getId() + "");
			} else {
				isDeleteSuccess = DataCollectDao.getInstance().deleteById(
						dbDto.getId() + "");
			}

			if (isDeleteSuccess) {
				SystemClock.sleep(SLEEP_TIME);
				// Recursion re-enters the reentrant class lock and repeats until the read finds no
				// batch that qualifies or a delete fails.
				doTask();
			}
		} catch (UnsupportedEncodingException e) {
			throw new JHException(e.toString());
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.toString());
		}
	}

	public void success() {
		super.success();
	}

	public void fail(String errorMessage) {
		super.fail(errorMessage);
	}

	/**
	 * Overrides the DelayTask hook to return true; the class lock in doTask still runs uploads one
	 * at a time.
	 */
	protected boolean isCanMulInvoked() {
		return true;
	}

}
