/*
 * Deprecated task that uploads collected records read from DataCollectDao's "$" store. doTask
 * holds the QGPDataCollectTaskNew class lock, so it cannot overlap the newer task's doTask. It
 * fails with JHException when offline and uploads a batch holding 1 to 10 records. upload wraps
 * the records under a header with service, table and count, URL-encodes the JSON as UTF-8 and
 * sends it as a GET. It then deletes the batch by id and, after two seconds, calls doTask again.
 * The cycle ends when a batch is empty or over 10, a delete fails, or the network drops.
 */
package com.jh.qgp.collect;

import android.os.SystemClock;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.bean.ContextDTO;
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
 * 功能描述：当系统网络环境正常的时候启动，读取数据库中的采集信息（最多10条）进行上传，
 * 上传之后对数据库中的采集信息进行删除，删除成功后递归调用，直到没有可用采集信息或者网络不通
 * 
 * @deprecated
 * 
 */
@Deprecated
public class QGPDataCollectTask extends DelayTask {
	private static QGPDataCollectTask qgpDataCollectTask = null;
	private static final int ZERO = 0;
	private static final String COLLECT_SQL_ERROR = "collectsqlerror";

	private QGPDataCollectTask() {

	}

	/**
	 * Hands out one shared instance, created lazily on the first call.
	 */
	public static QGPDataCollectTask getInstance() {
		if (qgpDataCollectTask == null) {
			qgpDataCollectTask = new QGPDataCollectTask();
		}
		return qgpDataCollectTask;
	}

	@Override
	public void doTask() throws JHException {
		// Locks the class object of QGPDataCollectTaskNew, not its own, so the old and new upload
		// tasks share one lock.
		synchronized (QGPDataCollectTaskNew.class) {
			boolean isConnect = NetStatus.hasNet(DataUtils
					.getAppSystemContext());
			if (!isConnect ) {
				throw new JHException("无网络");
			}
			DataDBCollectDTO dbDto = DataCollectDao.getInstance()
					.getDBCollectDataInfo$();

			// Taken together, the two branches upload any batch of 1 to 10 records; an empty batch
			// or one over 10 ends the task.
			if (dbDto != null && dbDto.getMsgList() != null
					&& dbDto.getMsgList().size() == 10) {
				upload(dbDto);

			} else if (dbDto != null && dbDto.getMsgList() != null
					&& dbDto.getMsgList().size() > ZERO
					&& dbDto.getMsgList().size() < 10) {
				upload(dbDto);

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
			String encoderUrl = URLEncoder.encode(GsonUtil.format(reqdto),
					"utf-8");
			String url;
			// A base URL containing "test", "dev" or "pre" sends the log to the fixed test host;
			// anything else, null included, uses HttpUtils.getMDUrl().
			if (HttpUtils.getUrlBaseZph() != null
					&& (HttpUtils.getUrlBaseZph().contains("test")
							|| HttpUtils.getUrlBaseZph().contains("dev") || HttpUtils
							.getUrlBaseZph().contains("pre"))) {
				url = "http://searchtest.example:8000/?log=" + encoderUrl;
			} else {
				url = HttpUtils.getMDUrl() + encoderUrl;
			}
			JHHttpClient client = ContextDTO.getWebClient();
			client.getData(url);
			// The batch is deleted by its id once getData returns, so the same rows are not read
			// again on the next pass.
			boolean isDeleteSuccess = DataCollectDao.getInstance()
					.deleteById$(dbDto.getId() + "");
			if (isDeleteSuccess) {
				SystemClock.sleep(2000);
				// Recursion rather than a loop: each further batch adds stack frames, and
				// re-entering the synchronized block is allowed because Java monitors are
				// reentrant.
				doTask();
			}
		} catch (UnsupportedEncodingException e) {
			// Checked failures are rethrown as JHException, so the task framework sees them as a
			// failed task.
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

}
