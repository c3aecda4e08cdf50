/*
 * Checks connectivity by requesting four fixed endpoints in order and reporting through
 * CameraBack. The first response that is not 200 reports the router-settings message and stops the
 * check. A 200 from the fourth endpoint reports success. The index i is a field that is reset to 0
 * after a full pass.
 */
package com.jh.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.utils.CameraBack;

public class VerifyNetWorkTask extends JHBaseTask {
	private static final String ERRMSG = "\n网络诊断出现异常，请检查路由器相关设置：\n1，允许访问端口：1935、1883\n2，允许访问域名：*.service.example\n";
	private boolean mIsNoNetWork = false;
	private String[] verifyNetwork={"http://icp.service.example","http://device.icp.service.example","http://live.icp.service.example:1935","http://mqtt.icp.service.example:1883"};
	private int i=0;
	private CameraBack cameraBack;
	public VerifyNetWorkTask(CameraBack cameraBack) {
		this.cameraBack = cameraBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			client.setRetryTimes(1);
			client.setConnectTimeout(5000);
			client.setReadTimeout(5000);
			// i runs from 0 to 3: indexes 0 and 1 go through request with an empty body, while 2
			// and 3, the endpoints with ports 1935 and 1883, go through httpGet.
			while (verifyNetwork.length-1>=i) {
				if(i!=2&&i!=3){
					client.request(verifyNetwork[i],"");
				}else{
					client.httpGet(verifyNetwork[i]);
				}
				// The status of the response the client last received decides; any code other than
				// 200 ends the loop after one failure report.
				if(client.getResponse().code()!=200){
					cameraBack.fail(ERRMSG, mIsNoNetWork);
					return;
				}
				if(i==3){
					cameraBack.success("");
				}
				i++;
			}
			this.i=0;
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			cameraBack.fail(ERRMSG, mIsNoNetWork);
		}
	}
	@Override
	public void success() {
		super.success();
	}
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		cameraBack.fail(ERRMSG, mIsNoNetWork);
	}
}
