/*
 * Loads the page of chat messages older than a given date for a conversation. Two scene types read
 * the local database directly, while any other scene type posts a ContactLoadMoreMsgEvent and
 * takes the entities back from that same event object. Messages containing both square brackets
 * then get a SpannableString built by FaceConversionUtil. Finally, success() hands the list, which
 * may be null, to the callback.
 */
package com.jh.publiccontact.task;

import android.text.SpannableString;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.publiccomtactinterface.model.ChatMsgEntity;
import com.jh.publiccontact.callback.ICallBack;
import com.jh.publiccontact.db.ContactDetailHelperNew;
import com.jh.publiccontact.event.ContactLoadMoreMsgEvent;
import com.jh.publiccontact.util.DateUtil;
import com.jh.publiccontact.util.FaceConversionUtil;

import java.util.Date;
import java.util.List;

public class LoadMoreTask extends BaseTask {

	private Date date;
	
	private int pageSize;
	
	private ICallBack<List<ChatMsgEntity>> callBack;
	
	private List<ChatMsgEntity> chatMessages;
	
	private String sceneType;
	
	private int userStatus;
	
	private String userId;
	
	private String userAppId;
	
	private String toUserId;
	
	public LoadMoreTask(
			String userAppId,
			String userId,
			String toUserId,
			int userStatus,String sceneType, Date date, int pageSize, ICallBack<List<ChatMsgEntity>> callBack){
		
		this.date = date;
		this.pageSize = pageSize;
		this.userAppId = userAppId;
		this.userId = userId;
		this.toUserId = toUserId;
		this.callBack = callBack;
		this.sceneType = sceneType;
		this.userStatus = userStatus;
	}
	@Override
	public void doTask() throws JHException {
		
		// The system-message scene filters only by logged-in user, app id and status, not by
		// contact.
		if("system_msg".equals(sceneType)){
			
			StringBuilder selection = new StringBuilder();
			
			// Newest-first order is paired with a limit of 10, so these are the 10 rows nearest
			// before the date.
			selection.append("logined_userid = ?").append(" and ")
				.append("user_app_id = ?").append(" and ")
				.append(" user_status = ?").append(" and ")
				.append("chat_date < ? ");
			
			// chat_date is compared with a string formatted as "yyyy-MM-dd HH:mm:ss:SSS". Such
			// zero-padded strings compare in the same order as the times they encode, so "< date"
			// selects older messages.
			chatMessages = ContactDetailHelperNew.getInstance().query(
					selection.toString(), 
					new String[]{
						ContextDTO.getCurrentUserId(),
						userAppId,
						String.valueOf(userStatus),
						DateUtil.SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", date),
			},
			sceneType,null,null, "chat_date desc","10");
		}else if("1920af7d-2aae-416c-a5e7-bcd108f91455".equals(sceneType)){
			
			// This scene adds a from_id filter, so only messages sent by userId are paged, newest
			// first, 10 at a time.
			StringBuilder selection = new StringBuilder();
			
			selection.append("logined_userid = ?").append(" and ")
				.append("user_app_id = ?").append(" and ")
				.append(" user_status = ?").append(" and ")
				.append(" from_id = ?").append(" and ")
				.append("chat_date < ? ");
			
			chatMessages = ContactDetailHelperNew.getInstance().query(
					selection.toString(), 
					new String[]{
						ContextDTO.getCurrentUserId(),
						userAppId,
						String.valueOf(userStatus),
						userId,
						DateUtil.SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", date),
			},sceneType,null,null, "chat_date desc","10");
		}else{
			// The entities are read straight after post(). They are only present if a subscriber
			// fills the event during that call, and otherwise chatMessages may be null.
			ContactLoadMoreMsgEvent event = new ContactLoadMoreMsgEvent("", 0);
			event.setUserAppId(userAppId);
			event.setUserId(userId);
			event.setToUserId(toUserId);
			event.setSceneType(sceneType);
			event.setUserStatus(userStatus);
			event.setDate(date);
			
			EventControler.getDefault().post(event);
			
			chatMessages = event.getEntities();
		}
		
		// If the list is null, no conversion runs and success() passes null to the callback.
		if(chatMessages != null){
			for(ChatMsgEntity msg : chatMessages){
				
				String message = msg.getMessage();
				// A message missing either bracket is left without a SpannableString; only text
				// containing both is converted.
				if((!message.contains("["))||(!message.contains("]"))){
					continue;
				}
				SpannableString sp = FaceConversionUtil.getInstace().getExpressionString(AppSystem.getInstance().getContext(), 
						msg.getMessage());
				msg.setSpannableString(sp);
			}
		}
	}
	@Override
	public void success() {
		super.success();
		if(callBack != null){
			callBack.success(chatMessages);
		}
	}
}
