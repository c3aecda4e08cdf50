/*
 * Connects a page's "select people" request to a chat platform picker and sends the choice back.
 * onStart re-registers this object on EventControler. Without the C+ component it tells the page
 * the picker is unavailable. Otherwise it builds selectedPeopleDto from comma-separated ids and
 * names and calls ISelectPeople.selectDeptPeople, tagged with mView.hashCode(). The result arrives
 * as a SelectPeopleForH5Event in onEventMainThread, which loads the returned script when the tag
 * matches, then unregisters and clears the state. When a Cordova component exists, that method
 * leaves the event alone.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.chatPlatformInterface.dto.selectedPeopleDto;
import com.jh.chatPlatformInterface.interfaces.ISelectPeople;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.event.SelectPeopleForH5Event;
import com.pelmedor.cordovaInterface.Interface.IStartCordovaActivity;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * 选择人
 */
public class H5SelectPeopleX5Control  implements IBusinessDeal {
	private Activity context;
	private WebView mView;
	private ArrayList<String> selectUserIdList;//需要选中的人的id
	private ArrayList<String> selectUserNameList;//需要选中的人名字
	private selectedPeopleDto selectedPeopleDto;

	public H5SelectPeopleX5Control(WebView mView) {
		this.mView = mView;
	}
	

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		// Unregisters first, so each request begins with no registration and then holds a single
		// one.
		onDestory();
		context =activity;
		EventControler.getDefault().register(this);
		if(!TextUtils.isEmpty(strJson)){
			if(!Components.hasCPlus()){//没有C+组件，告诉h5不能使用选人
				// canuseCCPSelectpeople "0" with empty lists tells the page to fall back to its
				// own handling.
				String jsToWeb = "javascript:setSelectCCPFunction({\"canuseCCPSelectpeople\":\"0\",\"selectUserIdList\":[],\"selectUserNameList\":[]});";
				mView.loadUrl(jsToWeb);
			}else{//开启了C+组件，打开选人页面
				WVBusinessDTO req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
				if (req != null) {
					String businessJson = req.getBusinessJson();
					if (!TextUtils.isEmpty(businessJson)) {
						selectedPeopleDto=new selectedPeopleDto();
						selectUserIdList=new ArrayList<String>();
						selectUserNameList=new ArrayList<String>();
						SelectUserDto users = GsonUtil.parseMessage(businessJson,
								SelectUserDto.class);
						// String.split drops trailing empty parts. For example, "a,b," gives [a,
						// b], and an empty string leaves the list empty.
						if (!TextUtils.isEmpty(users.getSelectUserIdList())) {
							String [] split = users.getSelectUserIdList().split(",");
							for (String userid : split) {
								selectUserIdList.add(userid);
							}
						}
						if (!TextUtils.isEmpty(users.getSelectUserNameList())) {
							String [] split = users.getSelectUserNameList().split(",");
							for (String userid : split) {
								selectUserNameList.add(userid);
							}
						}
						// isSingleChange defaults to "0" when the page omits it.
						if (!TextUtils.isEmpty(users.getIsSingleChange())) {
							selectedPeopleDto.setIsSingleChange(users.getIsSingleChange());
						}else {
							selectedPeopleDto.setIsSingleChange("0");
						}
						
						selectedPeopleDto.setSelectUserIdList(selectUserIdList);
						selectedPeopleDto.setSelectUserNameList(selectUserNameList);
					}
				}
				// Runs even when req is null or businessJson is empty, passing whatever
				// selectedPeopleDto currently holds (null on a first call).
				startActivity();
			}
		}
	}
	private void startActivity() {
		ISelectPeople ischpa = (ISelectPeople) ImplerControl.getInstance().getImpl(
				ChatPlatformConstants.ChatPlatform_COMPONENT_NAME, "ISelectPeople",
				null);
		if (ischpa != null) {
			// The webview's hash code is the tag that onEventMainThread compares, so results for
			// other webviews are not loaded here.
			ischpa.selectDeptPeople(context,mView.hashCode(), selectedPeopleDto);
		} else {
			String jsToWeb = "javascript:setSelectCCPFunction({\"canuseCCPSelectpeople\":\"0\",\"selectUserIdList\":[],\"selectUserNameList\":[]});";
			mView.loadUrl(jsToWeb);
		}
	}

	@Override
	public void onBack() {
	
	}
	
	  public void onEventMainThread(SelectPeopleForH5Event e){
		  IStartCordovaActivity startCordovaActivity = (IStartCordovaActivity) ImplerControl.getInstance().getImpl(CordovaConstants.CORDOVA_COMPONENT_NAME, "IStartCordovaActivity",null);
		  // With the Cordova component present, this returns without loading or unregistering, so
		  // this object stays registered.
		  if (startCordovaActivity != null) {//如果存在组件插件，选人回调交给插件
			  //让插件自己处理
			  return;
		  }else{//让本类处理
			  if(e != null){
			      String data =e.getUrl();
				  if (!TextUtils.isEmpty(data)) {
					  // A non-matching tag loads nothing, but the code below still unregisters and
					  // clears the state.
					  if (mView.hashCode() == e.getTag()) {
						  mView.loadUrl(data);
					  }
					
				  }
				 }
				  onDestory();
				  if (selectUserIdList != null) {
					  selectUserIdList =null;
				  }
				  if (selectUserNameList != null) {
					  selectUserNameList =null;
				  }
				  if (selectedPeopleDto != null) {
					  selectedPeopleDto =null;
				  }
		  }
	  }
	@Override
	public void onDestory() {
		EventControler.getDefault().unregister(this);
	}
	/**
	 * Parsed from businessJson. Ids and names are single comma-separated strings that onStart
	 * splits into lists.
	 */
	public class SelectUserDto {
		private String selectUserIdList;//需要选中的人的id
		private String selectUserNameList;//需要选中的人名字
		private String isSingleChange;

		
		public String getIsSingleChange() {
			return isSingleChange;
		}

		public void setIsSingleChange(String isSingleChange) {
			this.isSingleChange = isSingleChange;
		}

		public String getSelectUserIdList() {
			return selectUserIdList;
		}

		public void setSelectUserIdList(String selectUserIdList) {
			this.selectUserIdList = selectUserIdList;
		}

		public String getSelectUserNameList() {
			return selectUserNameList;
		}

		public void setSelectUserNameList(String selectUserNameList) {
			this.selectUserNameList = selectUserNameList;
		}

	}
}
