/*
 * Filters menu items by permission through an authority component that is looked up once, when the
 * lazily created shared instance is built.
 */
package com.jh.placerTemplateTwoStage.utils;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.component.getImpl.ImplerControl;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

/**
 * 菜单项权限校验
 */
public class CheckAuthorityUtil {

	private static CheckAuthorityUtil checkAuthorityUtil;

	private IGetAuthority mIGetAuthority;
	private CheckAuthorityUtil(){
		// If no implementation is found this stays null, and every item is then rejected.
		mIGetAuthority=(IGetAuthority) ImplerControl.getInstance().getImpl("authority","IGetAuthority", null);
	}

	public static CheckAuthorityUtil getInstance(){
		if(checkAuthorityUtil==null){
			checkAuthorityUtil=new CheckAuthorityUtil();
		}
		return checkAuthorityUtil;
	}

	/**
	 * 检测权限配置服务
	 */
	public ArrayList<JHMenuItem> checkJHMenuItemAuthorityList(ArrayList<JHMenuItem> menuItems) {
		// Returns a new list in input order; the given list is left unchanged.
		ArrayList<JHMenuItem> checkMenuItems = new ArrayList<JHMenuItem>();
		for (JHMenuItem mItem : menuItems) {
			if (checkJHMenuItemAuthority(mItem)) {
				checkMenuItems.add(mItem);
			}
		}
		return checkMenuItems;
	}

	/**
	 * 校验权限
	 * @return true 显示
	 */
	public boolean checkJHMenuItemAuthority(JHMenuItem jhMenuItem){
		boolean isAuthority=false;
		if(jhMenuItem!=null&&mIGetAuthority!=null) {
			// An item is shown only when the service returns 1 for its authority value and the
			// item is not flagged to hide.
			isAuthority= mIGetAuthority.getAuthority(jhMenuItem.getAuthority(),"PlacerAuthority",null)==1
					&&!jhMenuItem.isAuthorityHide();
		}
		return isAuthority;
	}
}
