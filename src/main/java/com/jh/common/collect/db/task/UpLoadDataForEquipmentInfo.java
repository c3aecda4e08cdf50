/*
 * Uploads a batch of equipment-information records to the collect server in a single request, then
 * deletes them from the local collect database when the reply status is 200. The records are
 * wrapped with a header of service, table and record count, turned into JSON by Gson, URL-encoded
 * as GBK and placed after the collect address. On success the upload time is stamped through
 * CollectConfig, and on failure the message is logged; each then calls the DelayTask version.
 */
package com.jh.common.collect.db.task;

import android.content.Context;
import android.util.Log;

import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.db.CollectDBHelper;
import com.jh.common.collect.db.task.bean.CollectUpLoadHeaderBody;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentContentBody;
import com.jh.common.collect.db.task.bean.equipmentinfo.UpLoadDataForEquipmentDTO;
import com.jh.common.constans.Constants;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UpLoadDataForEquipmentInfo extends DelayTask {

	private List<UpLoadDataForEquipmentContentBody> dto;
	private Context context;

	public UpLoadDataForEquipmentInfo( Context context,List<UpLoadDataForEquipmentContentBody> content) {
		this.context = context;
		this.dto = content;
	}

	@Override
	public void doTask() throws JHException {
		// Throws before any request when the device has no network, leaving the stored rows
		// untouched.
		if(!NetStatus.hasNet(context)) {
			throw new JHException("无网络");
		}

		UpLoadDataForEquipmentDTO reqdto = new UpLoadDataForEquipmentDTO();

		CollectUpLoadHeaderBody headbody = new CollectUpLoadHeaderBody();

		headbody.setService("sellingservice");
		headbody.setTable("appaction");
		// The header count is the list size as text, so two records give "2"; a null list cannot
		// be sent.
		headbody.setCount(""+dto.size());

		reqdto.setHeader(headbody);
		reqdto.setContent(dto);
		try {
			String json =  URLEncoder.encode(GsonUtil.format(reqdto), "gbk");
			String url = "";
			// If the collect address contains dev or test, the fixed test collector is used
			// instead; otherwise the payload is appended directly to the address as given.
			if (Constants.RECORDCOLLECT().contains("dev") || Constants.RECORDCOLLECT().contains("test")) {
				url = "https://collect-test.example:8000/?log=" + json;
			} else {
				url = Constants.RECORDCOLLECT() + json;
			}
			JHHttpClient jhHttpClient = ContextDTO.getWebClient();
			jhHttpClient.getData(url);
			// Any status other than 200 keeps the rows stored and ends the task without an
			// exception.
			if(jhHttpClient.getResponse().code() == 200){
				CollectDBHelper.getInstance(context).deleteEquipmentInfo(dto);
			}
		} catch (UnsupportedEncodingException e) {
			// Encoding failures and an uninitialized web client are both turned into JHException.
			throw new JHException(e.toString());
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e.toString());
		}
	}

	@Override
	public void success() {
		Log.e("上传", "上传成功--------------------");
		// Shares this stamp with the app, location and user upload tasks.
		CollectConfig.setLastUploadLocation(System.currentTimeMillis());
		super.success();
	}

	@Override
	public void fail(String errorMessage) {
		LogUtil.println("errorMessage:" + errorMessage);
		super.fail(errorMessage);
	}
}
