/*
 * Turns incoming self-check push packets into local storage, message-center entries and on-screen
 * actions. handleMessage accepts only packets whose second type is "1". parseMessage then parses
 * each message's JSON content into a MessageDTO, and for packets not from a third-party platform
 * stores it in the local message table and posts it to the message center. The next step depends
 * on the foreground screen: the message list is told to refresh by event; otherwise a notification
 * is shown if NotificationUtils allows it; failing that, only third-party packets open the target
 * screen directly. The static queue counter is shared across instances.
 */
package com.pelmedor.self.messagehandler;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.utils.NotificationUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.MessageNotifyEvent;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.PatrolStartCheckOptionActivity;
import com.pelmedor.self.database.SelfExaminationMesOperate;
import com.pelmedor.self.mesdto.MessageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 消息处理
 */
public class MessageOperateHandler {
    /**
     * Advanced after each use in showNotificationIntent, so notifications in one process get
     * successive values starting at 0.
     */
    private static int queue = 0;
    public void handleMessage(MessagePacket packet) {
    	if(packet.getProductSecondType().equals("1")){
    		parseMessage(packet);
    	}
        
    }

    private void parseMessage(MessagePacket packet) {
    	List<JHMessage> messages = packet.getMessages();
    	SelfExaminationMesOperate operate = SelfExaminationMesOperate.getInstance(AppSystem.getInstance().getContext());
    	// An empty message list does nothing; each message then goes through the same packet-level
    	// checks.
    	if(messages.size() > 0){
    		for(JHMessage message: messages){
    			String content = message.getContent();
    			Gson gson = new Gson();
    			MessageDTO msg = gson.fromJson(content, MessageDTO.class);
    			// Local storage and the message center are fed only for packets not from a
    			// third-party platform.
    			if(!packet.isThirdPartyPlatform()){
    				content = message.getContent();
        			LogUtil.println("-----parseMessage--" + content);
    				// One timestamp serves both the stored row (as a string) and the
    				// message-center entry, so the two carry the same time.
    				long time = System.currentTimeMillis();
    				operate.insertMessage(content, time + "");
    				gson = new Gson();
    				msg = gson.fromJson(content, MessageDTO.class);
    				saveMessageInMessageCenter(AppSystem.getInstance().getContext(), content, 0, "检查通知", time);
    			}
    			
    			// Checked for each message by comparing the top running activity's class name with
    			// the list screen's name.
    			boolean isForeground =  isForeground(AppSystem.getInstance().getContext(), "com.pelmedor.self.activity.MsgSelfExaminationListActivity");
    			if(isForeground){
    				SelfExaminationEvent event = new SelfExaminationEvent();
    				// Subscribers learn by this flag that the list data changed; no notification
    				// is shown in this branch.
    				event.setDataChange(true);
    				EventControler.getDefault().post(event);
    			}else{
    				if(NotificationUtils.isShow(packet.getOflmsg())) {
    					showNotificationIntent(msg);
    				}else {
    					// With notifications not allowed, a non-third-party packet ends here after
    					// being stored, while a third-party one opens the screen for its subType
    					// at once.
    					if(packet.isThirdPartyPlatform()){
    						startActivity(msg.getStoreId(), msg.getSubType(),msg.getInsTaskId());
    					}
    				}
    			}
    		}
    	}
    }
    /**
     *  存消息到消息中心
     */
    public static void saveMessageInMessageCenter(Context context, String content, int tag, String messageName, long time) {
        try {
            MessageNotifyEvent event = new MessageNotifyEvent("", tag);
            List<BusinessMessageDTO> bContactDtos = new ArrayList<BusinessMessageDTO>();
            BusinessMessageDTO bDto = new BusinessMessageDTO();
            bDto.setBusinessJson("StoreComInspectMessage");
            bDto.setLoginUserId(ContextDTO.getCurrentUserId());
            // Malformed content or a missing "title" field throws into the catch, and then no
            // event is posted.
            JSONObject jsonObj = new JSONObject(content);
            // Only the title from the content becomes the entry's visible text.
            String con = jsonObj.getString("title");
            bDto.setMessageContent(con);
            bDto.setMessageId("msg_selfexamination_id");
            bDto.setMessageName("检查通知");
            bDto.setMessageTime(time);
            bDto.setMessageHead("");
            bDto.setMessageType(1);
            bDto.setDefaultId(R.drawable.icon_msgcenter_self);
            // The same drawable also goes in as an android.resource URI built by getResourcesUri.
            bDto.setMessageBitmapHead(getResourcesUri(context, R.drawable.icon_msgcenter_self));
            bContactDtos.add(bDto);
            event.setBusinessMessages(bContactDtos);
            event.setMsgCode("StoreComInspectMessage");
            EventControler.getDefault().post(event);
        } catch (JSONException e) {
                e.printStackTrace();
        }
    }
    /**
     * 根据drawable ID获取Uri
     */
    private static String getResourcesUri(Context context,@DrawableRes int id) {
        Resources resources = context.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id) + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
        return uriPath;
    }
    /**
     * 显示通知栏
     */
    private void showNotificationIntent(MessageDTO messageDTO) {
        // Every exception is caught and its stack trace printed.
        try {
            // A notification is shown only when an IMessageNotify implementation is found under
            // these names; otherwise the message is skipped without a notice.
            IMessageNotify impl = (IMessageNotify) ImplerControl.getInstance().getImpl( "MessageRemind", "IMessageNotify",null);
            if (impl != null) {
            	Class<?> cls = getMsgActivity(messageDTO.getSubType());
            	// Falls back to the list screen when subType is empty or its class cannot be
            	// loaded.
            	if (cls == null) {
            		cls = getMsgActivity();
            	}
                Intent clientIntent = new Intent(AppSystem.getInstance().getContext(), cls);
                clientIntent.putExtra("flag", "messageNotifySelf");
                clientIntent.putExtra("InspectTaskId", messageDTO.getInsTaskId());
                clientIntent.putExtra("storeId", messageDTO.getStoreId());
                clientIntent.putExtra("subType", messageDTO.getSubType());
                // queue++ passes the current counter and then advances it; the random argument
                // lies between 300 and 1299.
                impl.messageNotify("StoreComInspectMessage", messageDTO.getContent(), R.drawable.icon, messageDTO.getTitle(), messageDTO.getContent(), clientIntent, queue++, null,  new Random().nextInt(1000) + 300,2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据subType区分，是自查转巡查还是整改
     */
    private Class<?> getMsgActivity(String SubType) {
    	Class<?> mainActivity = null;
		try {
			// subType "1" maps to the transfer screen and any other non-empty value to the reform
			// screen; an empty or null subType returns null.
			if (!TextUtils.isEmpty(SubType)) {
				if (SubType.equals("1")) {
					mainActivity = Class.forName("com.pelmedor.self.activity.MsgSelfExaminationTransferActivity");
				} else {
					mainActivity = Class.forName("com.jh.business.activity.PatrolStoreReformActivity");
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	return mainActivity;
    }
    
    private Class<?> getMsgActivity() {
    	Class<?> mainActivity = null;
		try {
			mainActivity = Class.forName("com.pelmedor.self.activity.MsgSelfExaminationListActivity");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	return mainActivity;
    }
    
    /**
     * Returns false for a null Context or empty class name; otherwise true only when the first
     * running task's top activity has exactly that class name.
     */
    public static boolean isForeground(Context context, String className) {
		if (context == null || TextUtils.isEmpty(className))
			return false;

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).topActivity;
			if (className.equals(cpn.getClassName()))
				return true;
		}

		return false;
	}
    
    private void startActivity(String id, String SubType,String InsTaskId) {
    	
    	// An empty subType starts nothing; "1" starts the check option flow for the store, and any
    	// other value hands store and task id to the patrol business component.
    	if (!TextUtils.isEmpty(SubType)) {
			if (SubType.equals("1")) {
				 PatrolStartCheckOptionActivity ins = new PatrolStartCheckOptionActivity();
			        ins.startCheckStudy(AppSystem.getInstance().getContext(), id);
			} else {
				IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl.getInstance().getImpl( PatrolBusinessContants.FOODSORIGINCOMPONENTNAME, "IPatrolBusinessManageInterface", null);
		        if (igsi != null) {
		            igsi.gotoPatrolStoreReformActivity(AppSystem.getInstance().getContext(), id, InsTaskId);
		        } else {
		            // Reached when ImplerControl returns no implementation for that component.
		            Toast.makeText(AppSystem.getInstance().getContext(), "未集成相关组件", Toast.LENGTH_SHORT).show();
		        }
		        
			}
		}
    }
    
}
