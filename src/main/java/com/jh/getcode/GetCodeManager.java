/*
 * Caches one code string with the time it was stored and hands it to callers, fetching a new one
 * only when the cache is empty or stale. getCode checks the cache under the class lock and either
 * calls back at once or queues a GetMenuViewCodeTask. That task's success stores the result
 * through setOaCode, and clearOaCode forces the next call to fetch again.
 */
package com.jh.getcode;

import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.utils.ReplaceInitWebParameters;

public class GetCodeManager {
	/**
	 * 3600000 ms times 6 is 21,600,000 ms, six hours, which still fits in an int before widening.
	 */
	public static final long OA_CODE_TIMEOUT=3600000*6;
	private static String oaCode;
	private static long lastOaCodeTime;
	public static GetMenuViewCodeTask getCode(ReplaceInitWebParameters.ReplaceCallBack iCallBack) {
		if (!verifyUserValid()) {
			return null;//无登陆用户不需要执行
		}
		synchronized (GetCodeManager.class) {
			if (verfyCodeValid()) {
				if (iCallBack != null) {
					iCallBack.success(new GetCodeResponseDTO(oaCode));
				}
			}else{
				GetMenuViewCodeTask task=new GetMenuViewCodeTask(iCallBack);
				ConcurrenceExcutor.getInstance().executeTaskIfNotExist(
					task);
				// The task is returned only when a fetch was queued; a cache hit returns null
				// after the callback has already run.
				return task;
			}
		}
		return null;
	}
	private static boolean verfyCodeValid() {
		// Valid only when non-empty and stored less than OA_CODE_TIMEOUT ago; lastOaCodeTime 0
		// after clearOaCode always fails this.
		return !TextUtils.isEmpty(oaCode)&&(System.currentTimeMillis()-lastOaCodeTime)<OA_CODE_TIMEOUT;
	}
	private static boolean verifyUserValid() {
		return true;
	}
	public static synchronized void setOaCode(String oaCode) {
		// A null code leaves the cached value and its time untouched.
		if (oaCode != null) {
			GetCodeManager.oaCode = oaCode;
			lastOaCodeTime=System.currentTimeMillis();
		}
	}
	public static synchronized void clearOaCode() {
			GetCodeManager.oaCode = null;
			lastOaCodeTime=0L;
	}
}
