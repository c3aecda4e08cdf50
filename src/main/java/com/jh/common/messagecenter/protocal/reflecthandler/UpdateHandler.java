/*
 * Handles version-update messages. For each message in the packet, it parses the content as an
 * UpdateMessage and asks PacketManagerImp whether this package exists and is older than the given
 * version code. If so, it may show an update notification and saves the version code for today.
 * The last argument to notifyUpdate is false when AutoCheckUpdateTask.exceedTime is true and true
 * otherwise. setContext must be called before handleMessage.
 */
package com.jh.common.messagecenter.protocal.reflecthandler;

import android.content.Context;

import com.jh.common.bean.MsgNote;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.messagecenter.PacketManagerImp;
import com.jh.common.messagecenter.UpdateMessage;
import com.jh.common.update.AutoCheckUpdateTask;
import com.jh.common.update.UpdateNotify;
import com.jh.common.utils.NotificationUtils;
import com.jh.util.GsonUtil;

/**
 * 版本更新反射处理--------UpdateHandler
 *
 */
public class UpdateHandler {
	private static UpdateHandler instance = null;
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 通过反射调用
	 */
	private UpdateHandler() {

	}

	public static UpdateHandler getInstance() {
		if (instance == null) {
			instance = new UpdateHandler();
		}
		return instance;
	}

	public MessagePacket handleMessage(MessagePacket messagePacket) {
		MsgNote mMsgNote = new MsgNote();
		mMsgNote.appid = messagePacket.getAppId();
		if (messagePacket != null && messagePacket.getMessages() != null
				&& messagePacket.getMessages().size() > 0) {
			for (JHMessage msg : messagePacket.getMessages()) {
				// When a message has null content, the previous message's content stays in
				// mMsgNote and is parsed again.
				if (msg.getContent() != null) {
					mMsgNote.content = msg.getContent();
				}
				// Any exception, including NumberFormatException from a non-numeric version code
				// in parseInt, is caught per message, so later messages are still handled.
				try {
					UpdateMessage updateMsg = GsonUtil.parseMessage(
							mMsgNote.content, UpdateMessage.class);
					if (updateMsg != null) {
						PacketManagerImp imp = PacketManagerImp
								.getInstance(context);
						PacketManagerImp.AppStatus status = imp.getAppStatus(
								context.getPackageName(),
								Integer.parseInt(updateMsg.getVersionCode()));
						if (status != null && status.isExist() && !status.isNewest()) {
							if (AutoCheckUpdateTask.exceedTime()) {
								// The notification depends on the packet's oflmsg flag, but the
								// version is saved in either case.
								if (NotificationUtils.isShow(messagePacket.getOflmsg())) {
									UpdateNotify.getInstance().notifyUpdate(
											context, updateMsg, 1005, 1005,
											false);
								}
							} else {
								if (NotificationUtils.isShow(messagePacket.getOflmsg())) {
									UpdateNotify.getInstance().notifyUpdate(
											context, updateMsg, 1005, 1005,
											true);
								}
							}
							AutoCheckUpdateTask.saveVersionToday(context,
									updateMsg.getVersionCode());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		// Returns the same packet that was passed in.
		return messagePacket;
	}

}
