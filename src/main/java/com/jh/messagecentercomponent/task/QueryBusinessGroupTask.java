/*
 * Refreshes the session-group configuration. It reads the groups from a local cached file or from
 * the GetSessionDetail service, replaces the stored groups in the database, and rebuilds the
 * shared message-code tables in MCGlobalVariable. Each message code in each group becomes an
 * enabled MessageRemindDTO, and the whole list is posted as one MessageInsertBusinessEvent.
 * success and fail record the outcome in MCGlobalVariable's settings-result flag and make-up
 * state, and doTask reads both of these to decide whether to skip the work.
 */
package com.jh.messagecentercomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.messagecentercomponent.database.BusinessGroupDBHelper;
import com.jh.messagecentercomponent.interfaces.IQueryBusinessGroupCallback;
import com.jh.messagecentercomponent.model.BusinessGroupReqDto;
import com.jh.messagecentercomponent.utils.HttpUtils;
import com.jh.messagecentercomponent.utils.MCGlobalVariable;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessDTO;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.jh.utils.LocalDataCacheUtil;
import com.pelmedor.commonlib.MessageInsertBusinessEvent;
import com.pelmedor.commonlib.MessageRemindDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会话详细
 *
 */
public class QueryBusinessGroupTask extends BaseTask {
	public QueryBusinessGroupTask() {

	}
	private IQueryBusinessGroupCallback callback;
	public IQueryBusinessGroupCallback getCallback() {
		return callback;
	}
    public static final String lock="lock";
	public void setCallback(IQueryBusinessGroupCallback callback) {
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// With a callback attached, the request is skipped once the settings have loaded or while
		// the make-up state is nonzero. Returning here raises no JHException.
		if (callback != null && (MCGlobalVariable.isSettingsFileResult() || MCGlobalVariable.getMakeUpState() != 0)) {
			return;
		}
		String url = HttpUtils.GetSessionDetail();
		try {
			JHHttpClient client = ContextDTO.getWebClient();

			BusinessGroupReqDto businessGroupReqDto = new BusinessGroupReqDto();
			//C+UserSync为"0"时使用appId.xml中配置的appid，否则使用应用自身的appid
			String isAppId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+UserSync");
			if ("0".equalsIgnoreCase(isAppId)) {
				String appId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "appId");
				businessGroupReqDto.setAppId(appId);
			} else {
				businessGroupReqDto.setAppId(AppSystem.getInstance().getAppId());
			}

			String res;
			String project = AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+ProjectType");
			// A missing C+ProjectType entry falls back to the network request.
			if ("1".equals(project)) {
				//会话分组数据从本地文件中获取
				res = LocalDataCacheUtil.getLocalInfo("getSessionDetil.txt");
			} else {
				res = client.request(url, GsonUtil.format(businessGroupReqDto));
			}

			// A null or empty reply from either source counts as failure.
			if (res != null && res.length() != 0) {
				List<BusinessGroupDTO> beans = GsonUtil.parseList(res, BusinessGroupDTO.class);
				List<MessageRemindDTO> messageSettings = new ArrayList<>();
				if (beans != null) {
					MCGlobalVariable.tempMap.clear();
					MCGlobalVariable.tempMsgCodeList.clear();
					// The old rows are deleted before the insert, so the table holds only this
					// reply's groups.
					BusinessGroupDBHelper.getInstance(AppSystem.getInstance().getContext()).deleteBusinessGroups();
					BusinessGroupDBHelper.getInstance(AppSystem.getInstance().getContext()).insertBusinessGroups(beans);
					for (BusinessGroupDTO businessGroupDTO : beans) {
						if (businessGroupDTO.getIsHomePage() == 1){
							// If several groups are flagged as the home page, the last one in the
							// list sets the default group ID.
							MessageCenterConstants.DEFAULT_GROUP_ID = businessGroupDTO.getSessionId();
						}
						List<BusinessDTO> msgDtoList = businessGroupDTO.getMsgDtoList();
						for (BusinessDTO businessDTO : msgDtoList) {
							MCGlobalVariable.tempMsgCodeList.add(businessDTO.getMsgCode());
							// A code that appears in two groups maps to the later group, while the
							// code list keeps both entries.
							MCGlobalVariable.tempMap.put(businessDTO.getMsgCode(), businessGroupDTO);
							MessageRemindDTO messageSetting = new MessageRemindDTO();
							messageSetting.setBusinessCode(businessDTO.getMsgCode());
							messageSetting.setBusinessName(businessDTO.getMsgName());
							messageSetting.setBusinessStatus(true);
							messageSettings.add(messageSetting);
						}
					}

					// The live list and map are copied from the temp tables only while the list is
					// still empty. Later refreshes update only the temp copies.
					if (MCGlobalVariable.msgCodeList.size() == 0) {
						MCGlobalVariable.msgCodeList.addAll(MCGlobalVariable.tempMsgCodeList);
						MCGlobalVariable.map.putAll(MCGlobalVariable.tempMap);
					}

					MessageInsertBusinessEvent messageInsertBusinessEvent = new MessageInsertBusinessEvent();
					messageInsertBusinessEvent.setMessages(messageSettings);
					EventControler.getDefault().post(messageInsertBusinessEvent);
				}
				// This is set even when the reply parses to null.
				MCGlobalVariable.clearDB = true;
			} else {
				throw new JHException();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, including the empty-reply exception above, is rethrown as a new
			// JHException.
			throw new JHException();
		}
	}

	@Override
	public void success() {
		if (callback != null) {
			// The callback runs before the flags are set, so it still sees the previous values.
			callback.success();
		}
		MCGlobalVariable.setSettingsFileResult(true);
		MCGlobalVariable.setMakeUpState(0);
		super.success();
	}
	
	@Override
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.fail();
		} else {
			// The make-up state is reset only when there is no callback, but the settings flag is
			// cleared in both cases.
			MCGlobalVariable.setMakeUpState(0);
		}
		MCGlobalVariable.setSettingsFileResult(false);
		super.fail(errorMessage);
	}
}
