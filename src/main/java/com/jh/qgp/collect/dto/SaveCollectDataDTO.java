package com.jh.qgp.collect.dto;

import com.jh.collect.dto.DataCollectContentDTO;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBase;
import com.jh.common.login.ILoginService;
import com.jh.qgp.core.CoreApi;
import com.pelmedor.commonlib.collectdata.CollectDataRule;

/**
 * One collected action of the goods pages, stamped with the user, the app and the server time.
 */
public class SaveCollectDataDTO extends DataCollectContentDTO {

	/** The action under the app's own system name and the device's description. */
	public SaveCollectDataDTO insertData(Object item_id, String oper_type, String service_type) {
		return insertData(CollectDataRule.getSystemName(DataCollectManager.getAppType()), item_id, oper_type,
				service_type, CollectDataRule.getCollectDescInfo(AppSystem.getInstance().getContext()));
	}

	public SaveCollectDataDTO insertData(String systemName, Object item_id, String oper_type, String service_type,
			String desinfo) {
		setAi(new Ai(systemName, service_type, oper_type, item_id == null ? null : String.valueOf(item_id), desinfo));
		CollectUpLoadContentBase bi = new CollectUpLoadContentBase();
		String time = String.valueOf(CoreApi.getInstance().getServerTime());
		String userid = ILoginService.getIntance().getLoginUserId();
		bi.setAppid(AppSystem.getInstance().getAppId());
		bi.setSessionid(CollectConfig.getInstanceId());
		bi.setRecoredtime(time);
		bi.setUserid(userid);
		bi.setRealuserid(ILoginService.getIntance().isUserLogin() ? userid : "");
		bi.setMsgid(userid + time);
		setBi(bi);
		return this;
	}
}
