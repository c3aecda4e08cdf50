/*
 * Fetches location points in the background and reports them as onStorePowLocationChanged.
 * getStoreListInfo takes the requesting PatrolStoreChoicesFragment and creates an instance with
 * the parameters. It then queues a PatrolBaseChangeTask, built from the fragment's activity, that
 * instance and ERRMSG, on JHTaskExecutor. releaseRequest sends the GsonUtil-formatted
 * PatrolBaseOutParam to the getPatrolStorelocationList endpoint and parses a ReturnLocationDto
 * into mResult. releaseSuccess forwards that result with code 0, and releaseFail forwards the
 * error text with code 1.
 */
package com.jh.business.serviceProcessing;

import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.business.fragment.PatrolStoreChoicesFragment;
import com.jh.business.net.PatrolManagerContants;
import com.jh.business.net.params.CommonParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnLocationDto;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.net.PatrolBaseChangeTask;
import com.jh.patrol.serviceProcessing.PatrolBaseServiceProcessing;
import com.jh.util.GsonUtil;

/**
 * 功能描述：企业定位
 *
 */
public class PatrolStoreLocationServiceProcessing extends PatrolBaseServiceProcessing {

	private static final String ERRMSG = "主体业态数据获取失败";

	private PatrolBaseOutParam<CommonParam> experienceReleaseReq;
	
	/**
	 * Null until releaseRequest parses the reply.
	 */
	private ReturnLocationDto mResult = null;

	private PatrolStoreLocationServiceProcessing(PatrolBaseOutParam<CommonParam> exp) {
		super();
		experienceReleaseReq = exp;
	}

	public static void initData(View view) {

	}

	/**
	 * 获取主体业态点
	 * 
	 * @param exp
	 *            参数集
	 * @param context
	 *            发起请求的界面
	 */
	public static void getStoreListInfo(PatrolBaseOutParam<CommonParam> exp, PatrolStoreChoicesFragment context) {
		if (context != null) {
			PatrolStoreLocationServiceProcessing mProcessing = new PatrolStoreLocationServiceProcessing(exp);
			// getActivity supplies the Context the task needs, since this entry point receives a
			// fragment instead of a Context.
			PatrolBaseChangeTask mTask = new PatrolBaseChangeTask(context.getActivity(), mProcessing, ERRMSG);
			JHTaskExecutor.getInstance().addTask(mTask);
		}
	}

	@Override
	public void releaseRequest() {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolStorelocationList(),GsonUtil.format(experienceReleaseReq));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, ReturnLocationDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only an uninitialised ContextDTO becomes a JHException with ERRMSG.
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void releaseSuccess() {
		EventHandler.notifyEvent(EventHandler.Event.onStorePowLocationChanged, 0, mResult, this);
	}


	@Override
	public void releaseFail(String error) {
		EventHandler.notifyEvent(EventHandler.Event.onStorePowLocationChanged, 1, error);
	}

}
