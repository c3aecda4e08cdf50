package com.jh.collect.manager;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.taskcontrol.task.DelayTask;
import com.jh.collect.db.DataCollectDao;
import com.jh.collect.dto.DataCollectContentDTO;
import com.jh.collect.task.DataCollectTaskNew;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.CollectConfig;
import com.jh.common.collect.db.task.bean.CollectUpLoadContentBase;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.pelmedor.commonlib.collectdata.CollectDataRule;

/**
 * 用户行为采集：记录页面进入、退出和操作，存入本地库后由 DataCollectTaskNew 分批上传
 */
public class DataCollectManager {
	/**
	 * 操作类型：进入页面、退出页面
	 */
	public static final String OPER_ENTRANCE = "0x0001";
	public static final String OPER_EXIT = "0x0002";
	/**
	 * Stored records older than this are dropped at start-up instead of being sent.
	 */
	private static final long VALID_TIME = 7L * 24 * 60 * 60 * 1000;
	/**
	 * The page last entered; operations without a page of their own are recorded under it.
	 */
	private static String currentServiceType;

	public static String getAppType() {
		return AppSystem.getInstance().readXMLFromAssets("appId.xml", "appType");
	}

	public static void collectDataEntrancePager(String serviceType) {
		currentServiceType = serviceType;
		collectData(serviceType, OPER_ENTRANCE, null);
	}

	public static void collectDataExitPager(String serviceType) {
		collectData(serviceType, OPER_EXIT, null);
	}

	public static void collectDataByCurrentServiceType(String operType, String itemId) {
		collectData(currentServiceType, operType, itemId);
	}

	/**
	 * Operation code of a share to one target (ShareView.getShareAppPackName: 1001 Sina Weibo ...
	 * 1006 SMS, 0 none), written like the other codes: 1001 gives "0x03e9".
	 */
	public static String getShareAppCollectCode(int shareApp) {
		return String.format("0x%04x", shareApp);
	}

	public static void collectData(String serviceType, String operType, String itemId) {
		collectData(CollectDataRule.getSystemName(getAppType()), serviceType, operType, itemId);
	}

	public static void collectData(final String systemName, final String serviceType, final String operType,
			final String itemId) {
		final long time = System.currentTimeMillis();
		JHTaskExecutor.getInstance().addTask(new DelayTask() {
			@Override
			public void doTask() throws JHException {
				DataCollectDao.getInstance().saveData(getContent(systemName, serviceType, operType, itemId, time));
				JHTaskExecutor.getInstance().addTask(DataCollectTaskNew.getInstance());
			}
		});
	}

	/** The same, with the description that the caller gathered. */
	public static void collectData(final String systemName, final String serviceType, final String operType,
			final String itemId, final String descInfo) {
		final long time = System.currentTimeMillis();
		JHTaskExecutor.getInstance().addTask(new DelayTask() {
			@Override
			public void doTask() throws JHException {
				DataCollectContentDTO content = getContent(systemName, serviceType, operType, itemId, time);
				content.setAi(new DataCollectContentDTO.Ai(systemName, serviceType, operType, itemId, descInfo));
				DataCollectDao.getInstance().saveData(content);
				JHTaskExecutor.getInstance().addTask(DataCollectTaskNew.getInstance());
			}
		});
	}

	private static DataCollectContentDTO getContent(String systemName, String serviceType, String operType,
			String itemId, long time) {
		DataCollectContentDTO content = new DataCollectContentDTO();
		content.setAi(new DataCollectContentDTO.Ai(systemName, serviceType, operType, itemId,
				CollectDataRule.getCollectDescInfo(AppSystem.getInstance().getContext())));
		CollectUpLoadContentBase bi = new CollectUpLoadContentBase();
		bi.setAppid(AppSystem.getInstance().getAppId());
		bi.setSessionid(CollectConfig.getInstanceId());
		String recoredtime = "" + time;
		bi.setRecoredtime(recoredtime);
		String userid = ILoginService.getIntance().getLoginUserId();
		bi.setUserid(userid);
		bi.setRealuserid(ILoginService.getIntance().isUserLogin() ? userid : "");
		bi.setMsgid(userid + recoredtime);
		content.setBi(bi);
		return content;
	}

	/**
	 * Drops stored records that are too old to send.
	 */
	public static void deleteInvalidData() {
		JHTaskExecutor.getInstance().addTask(new DelayTask() {
			@Override
			public void doTask() throws JHException {
				DataCollectDao.getInstance().deleteBefore(System.currentTimeMillis() - VALID_TIME);
			}
		});
	}
}
