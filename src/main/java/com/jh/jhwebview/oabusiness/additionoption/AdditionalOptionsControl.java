/*
 * Parses an options request from a page, expands it into one or more option entries and posts them
 * as an AdditionalOptionsEvent on the shared event bus. onStart reads the outer JSON and takes its
 * businessJson string, then parses that string into a template DTO. When both callId and body hold
 * the "#*#" separator, each callId segment gets its own entry, paired by position with a body
 * segment. Otherwise a single entry is built. onBack and onDestory do nothing.
 */
package com.jh.jhwebview.oabusiness.additionoption;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.chatPlatformInterface.dto.AdditionalOptionsDto;
import com.jh.chatPlatformInterface.event.AdditionalOptionsEvent;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;

public class AdditionalOptionsControl implements IBusinessDeal{
	private Activity context;
	private ArrayList<AdditionalOptionsDto> list;
	private AdditionalOptionsDto datas;
	private AdditionalOptionsDto dto;

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		this.context = activity;
		if (!TextUtils.isEmpty(strJson)) {
			WVBusinessDTO wb = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			if(wb != null  ){
				String businessJson = wb.getBusinessJson();
				if(!TextUtils.isEmpty(businessJson)){
					datas = GsonUtil.parseMessage(businessJson, AdditionalOptionsDto.class);
				}
			}
			if (datas!=null) {
				list = new ArrayList<AdditionalOptionsDto>();
				String callID = datas.getCallId();
				String body = datas.getBody();
				// The single-entry path runs when either value is null or either one lacks the
				// separator. For example, callId "a#*#b" with body "x" gives one entry whose
				// callId is "a#*#b".
				if( callID == null || body == null || ! callID.contains("#*#") || ! body.contains("#*#")){
					dto = new AdditionalOptionsDto();
					dto.setCallId(callID);
					dto.setMsgType(datas.getMsgType());
					dto.setTitle(datas.getTitle());
					String url = datas.getUrl();
					if (callID != null) {
						// The "$yewuid$" placeholder in the url template is replaced by the call
						// ID.
						url = url.replace("$yewuid$", callID);
					}
					dto.setUrl(url);
					dto.setBody(datas.getBody());
					list.add(dto);
				}else {
					if (!TextUtils.isEmpty(callID)) {
						// split takes a regex, so the "*" is escaped; "a#*#b" gives ["a", "b"].
						String[] callIdarr = callID.split("#\\*#");
						for (String id : callIdarr) {
							dto = new AdditionalOptionsDto();
							dto.setCallId(id);
							dto.setMsgType(datas.getMsgType());
							dto.setTitle(datas.getTitle());
							String url = datas.getUrl();
							url = url.replace("$yewuid$", id);
							dto.setUrl(url);
							list.add(dto);
						}
						if(!TextUtils.isEmpty(body)){
							String[] bodyarr = body.split("#\\*#");
							int	barrlenth=bodyarr.length;
							// The loop stops at the shorter of the two arrays. With ids
							// "a#*#b#*#c" and body "x#*#y", entry c is given no body.
							for(int i=0;i<barrlenth && i<list.size();i++){
								list.get(i).setBody(bodyarr[i]);
							}
						}
					}
				}

				// The event is posted once the template parsed, whichever path built the list.
				AdditionalOptionsEvent event = new AdditionalOptionsEvent();
				event.setDto(list);
				EventControler.getDefault().post(event);
				}
		}
	}


	@Override
	public void onBack() {
		

	}

	@Override
	public void onDestory() {
		

	}

}
