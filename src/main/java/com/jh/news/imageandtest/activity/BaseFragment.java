/*
 * Base fragment for news screens, made up mostly of default hooks that subclasses override.
 * Resuming posts an OnResumeEvent carrying the host activity. Pausing clears the application's
 * news dialog implementation. isHasAuthority asks an authority component whether any menu item
 * grants the "PlacerAuthority" right. partContributor shows or hides a contribute button, which
 * opens a web contribution page for logged-in users and the login screen otherwise.
 */
package com.jh.news.imageandtest.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.imageandtest.bean.PartCurrentIndexDto;
import com.jh.news.more.activity.UploadChromeClient;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.event.OnResumeEvent;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.List;

public class BaseFragment extends BaseFragment_ {
	private String parentId; // 主栏目id
	private PartCurrentIndexDto currentIndexDto;
	private IGetAuthority mIGetAuthority; // 获取权限

	@Override
	public void fragmentExit() {

	}

	/**
	 * Returns null by default; subclasses that track a current part override it.
	 */
	public PartCurrentIndexDto getCurrentPart() {
		return null;
	}

	/**
	 * Empty key hooks for subclasses that handle key events.
	 */
	public void onKeyDown(int keyCode, KeyEvent event) {
	}

	public void onKeyUp(int keyCode, KeyEvent event) {
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@Override
	public void hasNews(String partId) {

	}

	@Override
	public void removehasNews(String partId) {

	}

	/**
	 * Defaults to false; subclasses holding a web view can report their own history.
	 */
	public boolean webViewCanGoback() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posts an event with an empty string and 0, tagged with the host activity, on the default
		// EventControler.
		OnResumeEvent onResumeEvent = new OnResumeEvent("", 0);
		onResumeEvent.setContext(getActivity());
		EventControler.getDefault().post(onResumeEvent);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the application's news dialog implementation whenever this fragment pauses.
		NewsApplication.getInstance().setNewsDialogImpl(null);
	}
	
	/**
	 * 返回true代表有投稿权限，返回false代表无投稿权限
	 */
	protected boolean isHasAuthority(List<Object> list) {
		// A null or empty list yields false.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				// Each element is cast to JHMenuItem, so any other type throws ClassCastException.
				JHMenuItem menuItem = (JHMenuItem) list.get(i);
				mIGetAuthority = (IGetAuthority) ImplerControl.getInstance()
						.getImpl("authority", "IGetAuthority", null);
				mIGetAuthority.getAuthority(
						menuItem.getAuthority(),
						"PlacerAuthority", null);
				// Only a result of 1 returns true; any other value moves on to the next item.
				// Example: results 0 then 1 return true at the second item.
				int result = mIGetAuthority.getAuthority(
						menuItem.getAuthority(),
						"PlacerAuthority", null);
				switch (result) {
				case 1:
					return true;
				}
			}
			return false;
		} else {
			return false;
		}

	}

	public void partContributor(boolean IsContributor,final String partid,View view){
		// true shows the view and attaches the click handler; false hides it with GONE.
		if(IsContributor){
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ILoginService.getIntance().isUserLogin()) {
						CusTomTable  cusTomTable =  new CusTomTable();
						SharedPreferences shared = AppSystem.getInstance().getContext().getSharedPreferences("publishcontent",Activity.MODE_PRIVATE);
						// A missing or empty stored owner id falls back to the same default
						// string.
						String appOwnerId = shared.getString("ownerid", "00000000-0000-0000-0000-000000000000");
						if(TextUtils.isEmpty(appOwnerId)){
							appOwnerId = "00000000-0000-0000-0000-000000000000";
						}
						String appId = AppSystem.getInstance().getAppId();
						// The page address is the "NewsAddress" base plus org, paper, user,
						// session, fm=1 and the part id. It opens in an HTML activity titled "投稿"
						// (contribute).
						cusTomTable.setHrefUrl(AddressConfig.getInstance().getAddress("NewsAddress") + "MApp/FromApp?orgId=" + appOwnerId + "&paperId=" + appId + "&userId=" + ContextDTO.getCurrentUserId() + "&sessionId=" + ContextDTO.getCurrentSessionId()+"&fm=1&fid="+partid);
						cusTomTable.setName("投稿");
						UploadChromeClient.startHtmlActivity(getActivity(), cusTomTable);
					} else {
						// A user who is not logged in is sent to LoginActivity.
						Intent intent = new Intent();
						intent.setClass(getActivity(), LoginActivity.class);
						startActivity(intent);
					}
				}
			});
		}else{
			view.setVisibility(View.GONE);
		}

	}

	/**
	 * Empty hook for subclasses that show a dot on a menu icon.
	 */
	public void setMenuIconDot(int options1) {

	}

}
