/*
 * Deprecated batch uploader for collected data. doTask runs under the DataCollectTaskNew class
 * lock, so it never overlaps with that task. It reads one stored batch, sends it as URL-encoded
 * JSON in a GET query, deletes it, waits five seconds, and repeats until no batch qualifies. A
 * failed delete clears the whole table instead of repeating.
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
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.collectdata.CollectDataRule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@Deprecated
public class DataCollectTask extends DelayTask {
	/**
	 * Lazily created single instance; getInstance creates it on the first call.
	 */
	private static DataCollectTask qgpDataCollectTask = null;
	private static final int ZERO = 0;

	private DataCollectTask() {
	}

	public static DataCollectTask getInstance() {
		if (qgpDataCollectTask == null) {
			qgpDataCollectTask = new DataCollectTask();
		}
		return qgpDataCollectTask;
	}

	/**
	 * 更新数据
	 */
	@Override
	public void doTask() throws JHException {
		synchronized (DataCollectTaskNew.class) {
			Context context = AppSystem.getInstance().getContext();
			if (!NetStatus.hasNet(context)) {
				// Fails before the database is read, so stored data stays in place until the
				// network returns.
				throw new JHException("没有网络");
			}
			// 如果本地有未上传的数据，则上传。
			DataDBCollectDTO dbDto = DataCollectDao.getInstance().getDBCollectDataInfo$();
			// Between them the two branches upload any batch of 1 to 10 entries: 10 hits the first
			// and 3 the second, while 0 or 11 uploads nothing.
			if (dbDto != null && dbDto.getMsgList() != null && dbDto.getMsgList().size() == 10) {
				upload(dbDto);
			}else if(dbDto != null && dbDto.getMsgList() != null && dbDto.getMsgList().size() >0 && dbDto.getMsgList().size() <10){
				upload(dbDto);
			}
		}
	}

	private void upload(DataDBCollectDTO dbDto){
        DataCollectDTO reqdto = new DataCollectDTO();
        DataCollectHeaderDTO headerdto = new DataCollectHeaderDTO();
        headerdto.setService(CollectDataRule.getCollectServiceServer(DataCollectManager.getAppType()));
        headerdto.setTable(CollectDataRule.getCollectTableServer(DataCollectManager.getAppType()));
        reqdto.setHeader(headerdto);
        // The count is the batch size as a string, so 10 entries give "10".
        headerdto.setCount(""+dbDto.getMsgList().size());
        reqdto.setContent(dbDto.getMsgList());
        try {
            // The whole request, header and entries, is serialized to JSON and UTF-8 URL-encoded
            // so it fits in the log query parameter.
            String encoderUrl = URLEncoder.encode(GsonUtil.format(reqdto), "utf-8");
            String url = getMDUrl();
            // A configured address containing "test", "dev" or "pre" switches to the fixed test
            // log host; otherwise the encoded payload is appended after the configured "?log=".
            if (url.contains("test") || url.contains("dev") || url.contains("pre")) {
                url = "https://logs.test.example:8000/?log=" + encoderUrl;
            } else {// 生产
                url += encoderUrl;
            }
            JHHttpClient _webClient = ContextDTO.getWebClient();
            _webClient.getData(url);
            // The row is deleted right after the request call returns.
            boolean isDeleteSuccess = DataCollectDao.getInstance()
                    .deleteById$(""+dbDto.getId());
            SystemClock.sleep(5 * 1000);
            if (isDeleteSuccess) {
                // Re-entering doTask picks up the next stored batch, so the backlog drains one
                // batch every five seconds while deletes keep succeeding.
                doTask();
            }else{
            	DataCollectDao.getInstance().deleteAll();
            }
        } catch (UnsupportedEncodingException e) {
            // Both checked failures are rethrown as JHException carrying the original exception
            // text.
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
		// Appends the log query prefix to the configured "MDAddress" address, so an address A
		// becomes A?log=.
		return AddressConfig.getInstance().getAddress("MDAddress") + "?log=";
	}
}
