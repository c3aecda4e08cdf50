/*
 * Background task that sends the subclass's initRequest payload to a URL and hands the reply to an
 * ICallBack. doTask checks the network, builds a client with one retry and connect and read
 * timeouts of 1000 * 15, and adds clientInfo to the request through parseHttpVersionRequst. It
 * then parses the reply into beanClass unless that is String. success passes the result on. fail
 * falls back to ERRMSG and reports whether the network was missing.
 */
package com.jh.jhtool.netwok;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.netstate.NetStateUtils;
import com.jh.network.exception.JHException;
import com.jh.network.netconent.JHHttpsClient;
import com.jh.util.GsonUtil;

public abstract class CommonHttpTask extends JHBaseTask {
	private ICallBack mCallback;
	private Context mContext;
	private Object mResult;
    private String ERRMSG;
    private boolean mIsNoNetWork = false;
	public String url;
	private Class beanClass;

	public CommonHttpTask(Context context, String url,ICallBack callBack,String setari, Class clazz) {
		mContext = context;
		mCallback = callBack;
		ERRMSG = setari;
		this.url = url;
		beanClass = clazz;
	}
	
	@Override
	public void doTask() throws JHException {
		if(!NetStateUtils.isNetworkAvailable(mContext)){
			mIsNoNetWork = true;
			throw new JHException(NetStateUtils.getNoNetToast(mContext));
		}
		try {
		JHHttpsClient client = JHHttpClientUtils.getWebClient(ContextDTO.getInstance().getEncodedString());
		client.setRetryTimes(1);
		client.setConnectTimeout(1000 * 15);
		client.setReadTimeout(1000 * 15);
		// A null request, or one that is not a JSON object, becomes an empty string, and that
		// empty string is still sent.
		String result = client.request(url,JHHttpClientUtils.parseHttpVersionRequst(initRequest()));

			// The raw string is stored first, so a String beanClass returns the reply unparsed.
			mResult = result;
			if(beanClass!=String.class)
			mResult = GsonUtil.parseMessage(result,beanClass);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(mCallback != null){
			if(TextUtils.isEmpty(errorMessage))
				errorMessage = ERRMSG;
			mCallback.fail(errorMessage,mIsNoNetWork);
		}
	}
	@Override
	public void success() {
		if(mCallback != null)
			mCallback.success(mResult);
	}

	@Override
	protected int getPriority() {
		return 4;
	}
	
	public void cancleTask(){
		if(!isFinished()){
			cancel(true);
		}
	}

	/**
	 * Supplies the payload: a JSON String, or an object that GsonUtil.format turns into JSON.
	 */
	public abstract Object initRequest();

}
