/*
 * Handles events from the message center. A clicked business message is parsed from JSON, and only
 * codes that MessageContacts marks as BTP open the message box. The init event registers a further
 * handler built from the event's message. On every page creation that comes from a
 * FragmentActivity, it scans the activity's fragments and loads logistics info into any that
 * implement ISupportRootView. The isLoadLogisticInfo field is reset on each such event and limits
 * the nested search.
 */
package com.jh.qgp.goodsmine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.messagecentercomponentinterface.event.BusinessMessageClickEvent;
import com.jh.messagecentercomponentinterface.event.MessageCenterInitEvent;
import com.jh.qgp.goodsmine.activity.MyMessageBoxActivity;
import com.jh.qgp.goodsmine.logistics.LogisticsInfoManager;
import com.jh.qgp.message.contacts.MessageContacts;
import com.jh.qgp.message.dto.BTPMessageDTO;
import com.jh.qgp.utils.DataUtils;
import com.jh.templateinterface.event.OnCreateEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.PlacerTemplateInterface.Interface.ISupportRootView;

import java.util.List;

/**
 * 消息中心处理类
 *
 */
public class MessageReceiver {

	/**
	 * 消息点击触发事件处理，BTP消息打开消息盒子
	 * 
	 * @return 处理出错时返回false
	 */
	public boolean onEventPostPro(BusinessMessageClickEvent businessMessageClickEvent) {
		// Stays true when the message is not a BTP one and nothing is opened; only a thrown
		// exception makes it false.
		boolean isDo = true;
		try {
			String resultStr = businessMessageClickEvent.getJson();
			Activity content = businessMessageClickEvent.getContext();
			BTPMessageDTO btpMessageDTO = GsonUtil.parseMessage(resultStr, BTPMessageDTO.class);
			// A null parse result or an empty code is ignored without error.
			if (btpMessageDTO != null && !TextUtils.isEmpty(btpMessageDTO.getCode())) {
				if (MessageContacts.IsBTPMesssage(btpMessageDTO.getCode())) {
					Intent intent = new Intent(content, MyMessageBoxActivity.class);
					// NEW_TASK with CLEAR_TOP reuses an existing message box in the stack and
					// clears the screens above it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					content.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isDo = false;
		}
		return isDo;
	}

	/**
	 * 消息中心初始化
	 */
	public void onEvent(MessageCenterInitEvent messageCenterInit) {
		// A new handler object is registered on each init event.
		EventControler.getDefault().register(new MessageCenterQGPEventHandler(messageCenterInit.getMsg()));
	}

	/**
	 * Once set, later top-level fragments are not searched for nested views, so only the first
	 * parent whose child list has an ISupportRootView gets nested loading.
	 */
	private boolean isLoadLogisticInfo = false;

	/**
	 * 页面创建时为实现ISupportRootView的Fragment加载物流信息
	 */
	public void onEventMainThread(OnCreateEvent onCreateEvent) {
		if(null!=onCreateEvent.getContext() && onCreateEvent.getContext() instanceof FragmentActivity){
			isLoadLogisticInfo=false;
			FragmentActivity activity = (FragmentActivity) onCreateEvent.getContext();
			List<Fragment> listFragmnts = activity.getSupportFragmentManager().getFragments();
			if(!DataUtils.isListEmpty(listFragmnts)){
				for(Fragment fragment : listFragmnts){
					// Top-level ISupportRootView fragments always load, whatever the flag says.
					if(fragment instanceof ISupportRootView ){
						LogisticsInfoManager logisticsInfoManager=new LogisticsInfoManager();
						logisticsInfoManager.getLogisticInfo(activity, (ISupportRootView)fragment);
					}else{
						// Child fragments are searched only when this component is present.
						if(Components.hasComponent("qgpyijiecomponent")){
							List<Fragment> fragmentList = fragment.getChildFragmentManager().getFragments();
							if(!DataUtils.isListEmpty(fragmentList) && !isLoadLogisticInfo){
								for(Fragment fragment_two : fragmentList){
									if(fragment_two instanceof ISupportRootView ){
										// Set inside the loop without a break, so every matching
										// child in this same list still loads.
										isLoadLogisticInfo=true;
										LogisticsInfoManager logisticsInfoManager=new LogisticsInfoManager();
										logisticsInfoManager.getLogisticInfo(activity, (ISupportRootView)fragment_two);
									}
								}
							}
						}
					}

				}
			}
		}
	}



}
