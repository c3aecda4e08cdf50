/*
 * Fetches a user's display name and head icon over HTTP and turns them into a ContactDTO for the
 * callback. doTask() may skip the request, and then success() reads the cached JSON that task()
 * stores only for the logged-in user. The raw response is kept in request between the background
 * step and success(), where Gson parses it into ResUserInfo. fail() reports null to the callback.
 */
package com.jh.publiccontact.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publiccomtactinterface.model.ContactDTO;
import com.jh.publiccontact.callback.ICallBack;
import com.jh.publiccontact.util.AdvertiseSetting;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.util.GsonUtil;

public class GetUserInfoTask extends BaseTask{
	private String userId;
	private AdvertiseSetting setting = AdvertiseSetting.getInstance();
	private ICallBack<ContactDTO> callBack;
	private ContactDTO contact;
	private String request;
	
	public GetUserInfoTask(String userId, ICallBack<ContactDTO> callBack){
		this.userId = userId;
		this.callBack  = callBack;
	}
	
	@Override
	public void doTask() throws JHException {
		// task() sets the "had" tag right after caching the response, so a tagged user skips the
		// network and success() falls back to the cached JSON.
		if(setting.getVisitorTag(userId).equalsIgnoreCase("had")||TextUtils.isEmpty(userId)){
			return;
		}
		task();
	}

	private void task(){
		try {
			if (TextUtils.isEmpty(userId)){
				throw new JHException("Network_requests_userId_is_empty");
			}
			
			JHHttpClient client = ContextDTO.getWebClient();
			// A 10-second connect timeout with one retry.
			client.setConnectTimeout(10000);
			client.setRetryTimes(1);
			String jsonString = "{\"userId\":\"" + userId + "\"}";
			request = client.request(HttpUtils.getSingleUserInfoURL(), jsonString);
			
			if(request == null){
				throw new JHException();
			}
			
			// Only the logged-in user's response is cached and tagged; other users are fetched
			// again on every run.
			if(userId.equals(ContextDTO.getCurrentUserId())){
				setting.setContactInfo(userId, request);
				setting.setVisitorTag(userId, "had");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException();
		}
	}
	
	@Override
	public void success() {
		// request is still null when doTask() returned early, so the cached JSON from a previous
		// run is used.
		if(request == null){
			request = setting.getContactInfo(userId);
		}
		try {
			if(!TextUtils.isEmpty(request)){
				ResUserInfo userInfo = GsonUtil.parseMessage(request, ResUserInfo.class);
				if(userInfo != null){
					contact = new ContactDTO();
					String name = userInfo.Name;
					// An empty or missing name falls back to a fixed placeholder name.
					if(TextUtils.isEmpty(name)){
						name = "手机网友";
					}
					contact.setName(name);
					contact.setUrl(userInfo.HeadIcon);
					contact.setUserid(userId);
					contact.setSceneType("1920af7d-2aae-416c-a5e7-bcd108f91455");
					contact.setUserAppId(AppSystem.getInstance().getAppId());
				}
			}
			
			// contact stays null when there was no response or Gson returned null, and the
			// callback is still called with it.
			if(callBack != null){
				callBack.success(contact);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void fail(String err){
		if(callBack != null){
			// The error text is not passed on; the callback only receives null.
			callBack.fail(null);
		}
	}
	
	/**
	 * Gson fills these fields by matching the JSON keys to the field names exactly, capitals
	 * included.
	 */
	class ResUserInfo{
		String HeadIcon;
		String Name;
	}
}
