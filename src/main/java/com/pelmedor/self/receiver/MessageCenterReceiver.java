/*
 * Connects locally stored self-inspection messages to the message center's events. A query event
 * yields one summary entry under the group code StoreComInspectMessage, built from the latest
 * stored message. A delete event with that code clears the store through the same
 * SelfExaminationMesOperate singleton. A click event with that code opens
 * MsgSelfExaminationListActivity. The handlers share no fields, only that code string and the
 * stored data, and each boolean handler returns true only when the event's json matched the code.
 */
package com.pelmedor.self.receiver;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterDeleteEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterQueryDataEvent;
import com.jh.messagecentercomponentinterface.model.BusinessGroupDTO;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.activity.MsgSelfExaminationListActivity;
import com.pelmedor.self.database.SelfExaminationMesOperate;
import com.pelmedor.self.mesdto.MessageDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心所需要
 * 
 */
public class MessageCenterReceiver {

	public void onEvent(MessageCenterInitEvent event) {

	}

    /**
     * 数据业务同步事件 配置消息中心分组列表数据
     *
     * @param event
     * @return 分组numberCode 与 分组列表 的map集合
     */
    public Map<String, List<BusinessMessageDTO>> onEventSync(MessageCenterQueryDataEvent event) {
        LogUtil.println("----" + event.getCode_Group());
        // A null group map returns null before any lookup, so callers must read null as "no data".
        Map<String, BusinessGroupDTO> code_Group = event.getCode_Group();
        if (code_Group == null) {
            return null;
        }

        Map<String, List<BusinessMessageDTO>> mMapGroupMessage = new HashMap<>();

        // Only this group is served. Any other keys in the map are ignored.
        if (code_Group.containsKey("StoreComInspectMessage")) {
            List<BusinessMessageDTO> tempBMGroupList = new ArrayList<BusinessMessageDTO>();
            SelfExaminationMesOperate selfOperate = SelfExaminationMesOperate
                    .getInstance(AppSystem.getInstance().getContext());
            MessageDTO model = selfOperate.getMsgLastDto();
            if (model != null) {
                BusinessGroupDTO businessGroupDTO = code_Group.get("StoreComInspectMessage");
                LogUtil.println("---MessageCenterQueryDataEvent--" + (businessGroupDTO == null));
                if (businessGroupDTO != null) {
                    String sessionId = businessGroupDTO.getSessionId();
                    BusinessMessageDTO bDto = new BusinessMessageDTO();
                    // The id is fixed, so the group gets at most one entry per query. BusinessJson
                    // carries the code that the delete and click handlers later match.
                    bDto.setMessageId("msg_selfexamination_id");
                    bDto.setParentId(sessionId);
                    bDto.setLoginUserId(ContextDTO.getCurrentUserId());
                    bDto.setBusinessJson("StoreComInspectMessage");
                    bDto.setMessageContent(model.getTitle());
                    bDto.setMessageName("检查通知");
                    bDto.setBusinessCode("StoreComInspectMessage");
                    // The stored time is a string: "12345" parses to 12345L, while a null or
                    // non-numeric value such as "abc" makes parseLong throw, and the current time
                    // is used instead.
                    long time;
                    try {
                        time = Long.parseLong(model.getMesTime());
                    } catch (Exception e) {
                        time = System.currentTimeMillis();
                    }
                    bDto.setMessageTime(time);
                    bDto.setMessageHead("");
                    bDto.setMessageType(1);
                    bDto.setDefaultId(R.drawable.icon_msgcenter_self);
                    bDto.setMessageBitmapHead(getResourcesUri(AppSystem.getInstance().getContext(),
                            R.drawable.icon_msgcenter_self));
                    tempBMGroupList.add(bDto);
                    mMapGroupMessage.put("StoreComInspectMessage", tempBMGroupList);
                }
            }
        }

        // The map is still empty when the group is absent, no message is stored, or the group DTO
        // is null; all three cases return null, never an empty map.
        if (mMapGroupMessage.isEmpty()) {
            return null;
        }
        return mMapGroupMessage;
    }

    private static String getResourcesUri(Context context, @DrawableRes int id) {
        Resources resources = context.getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(id) + '/' +
                resources.getResourceTypeName(id) + '/' +
                resources.getResourceEntryName(id);
        return uriPath;
    }

	/**
	 * 消息中心删除所需要进行的操作
	 * 
	 * @param event
	 */
	public boolean onEventPostPro(MessageCenterDeleteEvent event) {

		try {
			// If the json is null, the comparison below throws NullPointerException, and the catch
			// turns that into a false result.
			LogUtil.println("--MessageCenterDeleteEvent--" + event.getJson());
			// The match ignores case, and the json is compared to the same group code used in the
			// query and click handlers.
			if (event.getJson().equalsIgnoreCase("StoreComInspectMessage")) {
				SelfExaminationMesOperate op = SelfExaminationMesOperate
						.getInstance(AppSystem.getInstance().getContext());
				// Every stored self-inspection message is removed, not only the one shown.
				op.deleteAll();
				return true;
			}

			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * 拿取点击所要进行的操作
	 * 
	 * @param event
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent event) {

		try {
			String class_from_json = event.getJson();
			// A null or empty json returns false without touching the context.
			if (!TextUtils.isEmpty(class_from_json)) {

				boolean isThisClick = true;
				if (class_from_json
						.equalsIgnoreCase("StoreComInspectMessage")) {
					Intent intent = new Intent(event.getContext(),
							MsgSelfExaminationListActivity.class);
					// startActivity runs inside the try, so if it throws, false is returned
					// instead of true.
					event.getContext().startActivity(intent);
				} else {
					isThisClick = false;
				}

				if (isThisClick) {
					return true;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
