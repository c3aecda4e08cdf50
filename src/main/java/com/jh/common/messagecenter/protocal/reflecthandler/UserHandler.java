/*
 * Dispatches account messages by the "Code" field of each message's JSON content: password reset,
 * registration and feedback. For reset and registration, it parses a UserMessageDto, shows a
 * toast, logs in again asynchronously with the account and password carried in the message, and
 * may post a notification titled from string resources. Feedback messages go to the registered
 * callback only when feedback messages are enabled and the current time is inside the notification
 * window. setContext must be called before handleMessage; without a callback, feedback messages
 * are ignored.
 */
package com.jh.common.messagecenter.protocal.reflecthandler;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.FeedbackMessageDTO;
import com.jh.common.login.LoginTask;
import com.jh.common.login.bean.UserMessageDto;
import com.jh.common.messagecenter.IFeedbackCallback;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MesReceiveControlPre;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.common.utils.NotificationUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册和重置密码等反射处理。
 */
public class UserHandler {
	private static UserHandler instance = null;
	private Context context;
	private IFeedbackCallback feedbackCallback;

	public void setContext(Context context) {
		this.context = context;
	}

	private UserHandler() {

	}

	public static UserHandler getInstance() {
		if (instance == null) {
			instance = new UserHandler();
		}
		return instance;
	}
	
	public void setFeedbackCallback(IFeedbackCallback callback) {
		this.feedbackCallback = callback;
	}

	public void handleMessage(MessagePacket messagePacket) {
		// One LoginTask is created per packet and shared by all its messages.
		LoginTask login = new LoginTask(context);
		if (messagePacket != null && messagePacket.getMessages() != null
				&& messagePacket.getMessages().size() > 0) {
			for (JHMessage msg : messagePacket.getMessages()) {
				String type = null;
				try {
					// Malformed JSON or a missing "Code" key throws JSONException, which is caught
					// below, so only that message is skipped.
					JSONObject messageObject = new JSONObject(msg.getContent());
					type = messageObject.getString("Code");
					if (!TextUtils.isEmpty(type)) {
						// Codes are compared case-insensitively, and unknown codes are ignored.
						if (type.equalsIgnoreCase("User_UpPwd")) {
							UserMessageDto mUserMessageDto = GsonUtil
									.parseMessage(msg.getContent(),
											UserMessageDto.class);
							String title = context
									.getString(R.string.password_findback);
							BaseToastV
									.getInstance(context)
									.showToastLong(
											context.getString(R.string.password_reset_success));
							// Logs in again with the new password from the message so the session
							// matches the reset credentials.
							login.defaultAsyncLogin(
									mUserMessageDto.getAccount(),
									mUserMessageDto.getPwd());
							// The notification is shown only when NotificationUtils.isShow allows
							// it for the packet's oflmsg flag; the toast and login happen
							// regardless.
							if(NotificationUtils.isShow(messagePacket.getOflmsg())){
								NotifyManager.getManager().displayNotifyMessage(title,
										mUserMessageDto.getMessage());
							}
						} else if (type.equalsIgnoreCase("User_Reg")) {
							UserMessageDto mUserMessageDto = GsonUtil
									.parseMessage(msg.getContent(),
											UserMessageDto.class);
							String title = context
									.getString(R.string.account_register);
							// An IsRegistered value of "1" shows the reset toast, any other
							// non-empty value shows the success toast, and null or empty shows no
							// toast, but the login still runs.
							if (!TextUtils.isEmpty(mUserMessageDto
									.getIsRegistered())) {
								if (mUserMessageDto.getIsRegistered()
										.equalsIgnoreCase("1")) {
									BaseToastV
											.getInstance(context)
											.showToastLong(
													context.getString(R.string.register_reset));
								} else {
									BaseToastV
											.getInstance(context)
											.showToastLong(
													context.getString(R.string.register_success));
								}
							}
							login.defaultAsyncLogin(
									mUserMessageDto.getAccount(),
									mUserMessageDto.getPwd());
							if(NotificationUtils.isShow(messagePacket.getOflmsg())){
								NotifyManager.getManager().displayNotifyMessage(title,
										mUserMessageDto.getMessage());
							}
						} else if (type.equalsIgnoreCase("User_Feedback")) {
							// 在通知时间内
							if (MesReceiveControlPre.getInstance(context).isFeedbackMessageEnable()
									&& MesReceiveControlPre.getInstance(context).isInNotificationTime()
									&& feedbackCallback != null) {
								// The callback gets the application context with the feedback id
								// and date; a null parse result is skipped.
								FeedbackMessageDTO feedbackMessageDTO = GsonUtil.parseMessage(msg.getContent(), FeedbackMessageDTO.class);
								if (feedbackMessageDTO != null) {
									feedbackCallback.hasFeed(context.getApplicationContext(), feedbackMessageDTO.getId(), feedbackMessageDTO.getsubDate());
								}
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}

}
