/*
 * Handles a tap on a template menu item by running a fixed order of checks to choose how to open
 * it. It can launch an installed app by package, open the item's URL in a browser, call
 * viewActivity by reflection, start an activity class named by the item, or post a ClickEvent.
 * Every click is first recorded with DataCollectManager. click returns false for the
 * uninstalled-package browser fallback, for the toast-only branches and for any caught exception,
 * and true otherwise. Side-menu items are not handled.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.AppView;
import com.jh.common.bean.ExtralContent;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.contants.PublicContants;
import com.jh.component.Components;
import com.jh.event.FirstPageSortCoreEvent;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.SideiItemDto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 模版默认的事件处理器，如果有个性化需求，service接口类实现IMenuClickHandler接口
 *
 */
public class DefaultMenuClickHandler implements IMenuClickHandler {

	public DefaultMenuClickHandler() {
	}
	
	@Override
	public boolean click(Context context, JHMenuItem menuItem) {
		boolean result = false;
		try {
			DataCollectManager.collectDataByCurrentServiceType("0x0007", menuItem != null? menuItem.getId() : null);
			
			// 判断能否直接拉起App进行跳转
			if(menuItem.getPackage() != null && !TextUtils.isEmpty(menuItem.getPackage().trim())) {
				if(AppView.hadInstall(AppSystem.getInstance().getContext(), menuItem.getPackage().trim())) {
					AppView.startApp(AppSystem.getInstance().getContext(), menuItem.getPackage().trim());
					return true;
				} else {
					gotoBrowers(menuItem, context);
					return result;
				}
			}
			// Items of type profession, or with business discover, show a toast and return false,
			// so the discover test in the next condition always passes when it is reached.
			if(menuItem.getType().trim().equals("profession")) {
				showToastString(context, "没有集成相关组件");
				return result;
			}
			if(menuItem.getBusiness().equals("discover")) {
				showToastString(context, "请配置子菜单");
				return result;
			}
			// Only items with a name and moreentry "0" take the opening paths below; all other
			// items go to the viewDiscover branch.
			if(!TextUtils.isEmpty(menuItem.getName()) && !menuItem.getBusiness().equals("discover") && menuItem.getMoreentry().trim().equals("0")) {
				if(Components.hasComponent("qgpyijiecomponent")) {
					FirstPageSortCoreEvent event = new FirstPageSortCoreEvent();
					event.setName(menuItem.getName());
					event.setSuccess(true);
					EventControler.getDefault().post(event);
				}
				
				// An invokeClassName picks the class whose viewActivity is called on a new
				// instance; the navigate note decides what argument it receives.
				if(!TextUtils.isEmpty(menuItem.getInvokeClassName().trim())) {
					Class<?> clazz = Class.forName(menuItem.getInvokeClassName().trim());
					String nevigate = menuItem.getNavigateNote();
					// For the note "object:abc", split gives ["", "abc"], so flagSt becomes "abc";
					// with the marker repeated there are more parts and flagSt stays unset.
					if(!TextUtils.isEmpty(nevigate) && nevigate.startsWith("object:")) {
						Method m = clazz.getDeclaredMethod("viewActivity",
								Object.class);
						ExtralContent content= new ExtralContent();
						content.setContext(context);
						String[] strings = nevigate.split("object:");
						if(strings.length == 2){
							content.setFlagSt(strings[1]);
						}
						m.invoke(clazz.newInstance(), content);
					} else if("MapTemplate2".equals(menuItem.getBusiness()) || "MapTemplate1".equals(menuItem.getBusiness())) {
						Method m = clazz.getDeclaredMethod("viewActivity",
								Object.class);
						ExtralContent content= new ExtralContent();
						content.setContext(context);
						content.setFlagSt(nevigate + ":" + menuItem.getName());
						m.invoke(clazz.newInstance(), content);
					}else {
						// All other items pass the Context straight to viewActivity.
						Method m = clazz.getDeclaredMethod("viewActivity",
								Context.class);
						m.invoke(clazz.newInstance(), context);
					}
					return true;
				}
				// A constructor setting names a no-argument method on the invoke class, which is
				// invoked with the Class object as receiver; the object it returns then gets
				// viewActivity under the same argument rules as above.
				if(!TextUtils.isEmpty(menuItem.getConstructor().trim())) {
					String invokeActivity = menuItem.getConstructor().trim();
					Class<?> clazz = Class.forName(menuItem
							.getInvokeClassName().trim());
					Method method = clazz
							.getDeclaredMethod(invokeActivity);
					Object ojb = method.invoke(clazz);
					String nevigate = menuItem.getNavigateNote();
					if(!TextUtils.isEmpty(nevigate) && nevigate.startsWith("object:")) {
						method = clazz.getDeclaredMethod("viewActivity",
								Object.class);
						ExtralContent content= new ExtralContent();
						content.setContext(context);
						String[] strings = nevigate.split("object:");
						if(strings.length == 2){
							content.setFlagSt(strings[1]);
						}
						method.invoke(ojb, content);
					} else {
						method = clazz.getDeclaredMethod("viewActivity",
							Context.class);
						method.invoke(ojb, context);
					}
					return true;
				}
				if(!TextUtils.isEmpty(menuItem.getInvokeActivity()
						.trim())) {
					// The shopping cart needs a logged-in user: without one, the login screen
					// opens with the shopping-cart request code instead of the target activity.
					if (menuItem.getBusiness().trim().equalsIgnoreCase("ShoppingCart")&&!ILoginService.getIntance().isUserLogin()) {
						LoginActivity.startLogin(context,menuItem.isDefaultLoad(), "",null,menuItem.getId(),PublicContants.SHOPPINGCART_REQUSETCODE);
						return true;
					}
					Class<?> clazz = Class.forName(menuItem
							.getInvokeActivity().trim());
					Bundle b = new Bundle();
					// The whole item travels as a Serializable extra under MenuItem_Flag for the
					// started activity to read.
					b.putSerializable(
							TemplateConstants.MenuItem_Flag,
							menuItem);
					Intent mIntent = new Intent(context, clazz);
					mIntent.putExtras(b);
					context.startActivity(mIntent);
					return true;
				}
				
				// For custom function items with a URL, "#" does nothing but still counts as
				// handled, and a URL with neither linkmall=1 nor jhWebView=1 opens in the external
				// browser. URLs with either marker, and all other items, fall through to the
				// ClickEvent.
				if(!TextUtils.isEmpty(menuItem.getURL().trim())
						&& menuItem.getBusiness().trim().equalsIgnoreCase("custom")
						&& menuItem.getType().equals("function")) {
					String mUrl = menuItem.getURL().trim();
					if("#".equals(mUrl)) {
						return true;
					}
					if(mUrl == null || !mUrl.contains("linkmall=1") && !mUrl.contains("jhWebView=1")) {
						gotoBrowers(menuItem, context);
						return true;
					}
				}
				sendClickEvent(context, menuItem);
				return true;
			} else {
				// Items without a name, or with moreentry other than "0", call
				// viewDiscover(Context, String) with the item name, passing the Class object as
				// receiver.
				Class<?> clazz = Class.forName(menuItem
						.getInvokeClassName().trim());
				Method m = clazz.getDeclaredMethod("viewDiscover",
						Context.class, String.class);
				m.invoke(clazz, context, menuItem.getName());
				return true;
			}
		} catch (SecurityException e) {
			// This and the other reflection failures are only logged, so click returns false.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// A missing class posts the ClickEvent when a URL is set; otherwise the upgrade toast shows.
			if(!TextUtils.isEmpty(menuItem.getURL().trim())) {
				sendClickEvent(context, menuItem);
			} else {
				BaseToast.getInstance(AppSystem.getInstance().getContext(), "不支持此功能，请升级！").show();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 发送模版点击Event
	 */
	private void sendClickEvent(Context context, JHMenuItem menuItem) {
		// A business whose supporting component is absent shows a toast, but the event is still
		// posted afterwards.
		if(menuItem.getBusiness().trim().equals("chatMessage") && !Components.hasComponent("ContactpublicComponent")
				|| menuItem.getBusiness().trim().equals("revelations") && !Components.hasComponent("contact")
				|| menuItem.getBusiness().trim().equals("chatAddressBook") && !Components.hasComponent("ContactFriendComponent")
				|| menuItem.getBusiness().trim().equals("customer") && !Components.hasComponent("CustomerServiceComponent")
				|| menuItem.getBusiness().trim().equals("contact") && !Components.hasComponent("ContactGroupComponent")) {
			BaseToast.getInstance(AppSystem.getInstance().getContext(), "暂不支持此功能").show();
		}
		ClickEvent event = new ClickEvent("", 0);
		// The cast requires an Activity; any other Context throws ClassCastException here.
		event.setContext((Activity)context);
		event.setObject(menuItem);
		EventControler.getDefault().post(event);
	}


	@Override
	public boolean click(Context context, SideiItemDto sideiItemDto) {
		// Side-menu items are never handled by this class, so this always reports false.
		return false;
	}
	
	/**
	 * Toast显示
	 */
	private void showToastString(Context context, String string) {
		BaseToastV.getInstance(context).showToastShort(string);
	}

	/**
	 * 跳转到浏览器，进行跳转
	 */
	public void gotoBrowers(JHMenuItem menuItem, Context context) {
		if(!TextUtils.isEmpty(menuItem.getURL().trim())) {
			String mUrl = menuItem.getURL().trim();
			Uri uri = Uri.parse(mUrl);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// A context that is not an Activity has no task to start into, so NEW_TASK is added to
			// let startActivity work from it.
			if (!(context instanceof Activity)) {
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(it);
		}
	}
}
