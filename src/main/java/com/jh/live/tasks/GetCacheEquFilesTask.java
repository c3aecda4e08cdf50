/*
 * Retrieves a ResCacheQquFileDto from HttpUtils.getCacheEquFiles() inside a JHBaseTask. The
 * subclass supplies a ReqCacheFileDto, which doTask serialises and sends. The reply is parsed into
 * mResult for success, while failures reach the ICallBack as a message plus a no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqCacheFileDto;
import com.jh.live.tasks.dtos.results.ResCacheQquFileDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 获得录像回放列表接口
 * @ClassName GetCacheEquFilesTask
 */
public abstract class GetCacheEquFilesTask extends JHBaseTask {
	
	/**
	 * Becomes true only on the no-connection branch of doTask; it is passed to the callback so the
	 * caller can react to being offline.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResCacheQquFileDto> mCallback;
	
	private ResCacheQquFileDto mResult;
	
	/**
	 * Fallback text, used both when ContextDTO is uninitialised and when fail receives an empty
	 * message.
	 */
	private static final String ERRMSG = "录像列表为空";
	
	public GetCacheEquFilesTask(Context context, ICallBack<ResCacheQquFileDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Checked first, so an offline device never reaches ContextDTO.getWebClient or
		// initRequest.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// The body is whatever TextUtil.parseHttpVersionRequst returns for the subclass's DTO.
			String res = httpClient.request(HttpUtils.getCacheEquFiles(),  TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(res, ResCacheQquFileDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// The exception is printed and replaced by a JHException with ERRMSG, losing its own
			// message.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// TextUtils.isEmpty treats null and "" alike; both become ERRMSG.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	/**
	 * Subclasses provide the request object, built afresh on every doTask run.
	 */
	public abstract ReqCacheFileDto initRequest();
	
}
