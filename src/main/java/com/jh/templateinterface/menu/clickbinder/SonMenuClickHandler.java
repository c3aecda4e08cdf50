/*
 * Handles a click on a SonMenuItem by reading its event string and choosing an action: an http URL
 * opens in-app or in an external viewer, an ipfile key resolves to a configured address for the
 * web view, activity: and class: targets are loaded by reflection, and JhItemId: ids go to an
 * externally provided IExternalMenuClick. For four component ids the item is first rewritten in
 * place, turning a JhItemId event into a class: target whose layout id is wrapped in
 * ExtralContent. The result is true on most paths that act and false when the event is empty or
 * unsupported, with a toast for unsupported cases.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ExtralContent;
import com.jh.common.constans.Constants;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.scheme.utils.SharePreferenceScheme;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.templateinterface.model.SonMenuItem;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.templateinterface.webimpl.SureView;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.PlacerTemplateInterface.Interface.IExternalMenuClick;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SonMenuClickHandler implements SonIMenuClickHandler {

    /**
     * Rebuilt for every http or ipfile click and kept on the instance afterwards; only event (for
     * ipfile), args, componentId, method, name and obj are copied into it.
     */
    private SonMenuItem resolvedItem;

    @Override
    public boolean click(final Context context, SonMenuItem item) {

        // An empty or null event ends the click quietly, with no toast.
        if (TextUtils.isEmpty(item.getEvent())) {
            return false;
        }

        try {
            String layoutId = null;
            // 解析商户管家消息数据
            String id = item.getComponentId();
            // JhItemId: 42 split on JhItemId: gives "" and " 42", so the layout id becomes 42 and
            // the event is replaced by a class: target. The item itself is changed, so a later
            // click on it skips this parsing and goes straight to the reflection path.
            if (id != null && id.equalsIgnoreCase("ManagerStore_new")) {
                if (item.getEvent() != null && item.getEvent().startsWith("JhItemId")) {
                    String[] parts = item.getEvent().split("JhItemId:");
                    if (parts.length == 2) {
                        item.setLayoutId(parts[1].trim());
                    }
                    item.setEvent("class:com.jh.mypersonalpager.BrateBex.ManagerStoreCheckReflection");
                }
                layoutId = item.getLayoutId();

            } else if (id != null && id.equalsIgnoreCase("ManagerGov_new")) {// 解析政务管家
                if (item.getEvent() != null && item.getEvent().startsWith("JhItemId")) {
                    String[] parts = item.getEvent().split("JhItemId:");
                    if (parts.length == 2) {
                        item.setLayoutId(parts[1].trim());
                    }
                    item.setEvent("class:com.jh.mypersonalpager.BrateBex.ManagerStoreGoverCheckReflection");
                }
                layoutId = item.getLayoutId();

            } else if (item.getComponentId() != null && item.getComponentId().equalsIgnoreCase("JH_BlcackBox")) {// 解析我的五虚列表
                if (item.getEvent() != null && item.getEvent().startsWith("JhItemId")) {
                    String[] parts = item.getEvent().split("JhItemId:");
                    if (parts.length == 2) {
                        item.setLayoutId(parts[1].trim());
                    }
                    item.setEvent("class:com.jh.mypersonalpager.BrateBex.MyFiveOfficeReflection");
                }
                layoutId = item.getLayoutId();

            } else if (item.getComponentId() != null
                    && (item.getComponentId().equalsIgnoreCase("MapCommonConfigComponent1") || item.getComponentId()
                            .equalsIgnoreCase("MapCommonConfigComponent2"))) {// 解析地图
                if (item.getEvent() != null && item.getEvent().startsWith("JhItemId")) {
                    String[] parts = item.getEvent().split("JhItemId:");
                    if (parts.length == 2) {
                        // Unlike the other branches the item name is appended, so JhItemId:7 on an
                        // item named Nearby gives layout id 7:Nearby.
                        item.setLayoutId(parts[1].trim() + ":" + item.getName());
                    }
                    // 启动地图common
                    item.setEvent("class:com.jh.amapcomponent.supermap.impl.StartMapCommonReflection");

                }
                // Read even when no rewrite happened, so a layout id already on the item still
                // triggers the wrapping below.
                layoutId = item.getLayoutId();

            }
            if (layoutId != null) {
                // Wrapping the layout id and context and setting args true makes the class: path
                // call the target method with one Object parameter receiving this ExtralContent
                // instead of a Context.
                ExtralContent extentContext = new ExtralContent();
                extentContext.setFlagSt(item.getLayoutId());
                extentContext.setContext(context);
                item.setObj(extentContext);
                item.setArgs(true);
            }
            if (!TextUtils.isEmpty(item.getEvent())
                    && (item.getEvent().startsWith("http") || item.getEvent().startsWith("ipfile:"))) {
                resolvedItem = new SonMenuItem();
                if (item.getEvent().startsWith("http")) {// 以http开头
                    String url = item.getEvent();

                    // URLs flagged with linkmall=1 or jhWebView=1 are posted as a ClickEvent
                    // carrying a SideiItemDto for a subscriber to open; every other http URL goes
                    // to the system ACTION_VIEW handler.
                    if (url != null && (url.contains("linkmall=1") || url.contains("jhWebView=1"))) {
                        SideiItemDto dto = new SideiItemDto();
                        dto.setLinkUrl(url);
                        dto.setPartName(item.getName());
                        ClickEvent event = new ClickEvent("", 0);
                        event.setObject(dto);
                        event.setContext(context);
                        EventControler.getDefault().post(event);
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                        // non-Activity context.
                        if (!(context instanceof Activity)) {
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(it);
                    }
                    return true;
                }
                if (item.getEvent().startsWith("ipfile:")) {
                    // The config key is the text after the last colon, so ipfile:HelpPage looks up
                    // HelpPage in AddressConfig.
                    resolvedItem.setEvent(AddressConfig.getInstance().getAddress(
                            item.getEvent().substring(item.getEvent().lastIndexOf(":") + 1, item.getEvent().length())));
                }
                resolvedItem.setArgs(item.isArgs());
                resolvedItem.setComponentId(item.getComponentId());
                resolvedItem.setMethod(item.getMethod());
                resolvedItem.setName(item.getName());
                resolvedItem.setObj(item.getObj());
                // Without the web component the resolved address is never used; a toast is shown
                // and false returned.
                if (Components.hasJHWeb()) {
                    if (resolvedItem.getEvent() != null) {
                        String url = resolvedItem.getEvent();
                        // For the AppLableSet address with a logged-in user, UserId and AppId are
                        // appended, adding ? only when the URL does not already end with it: base?
                        // becomes base?UserId=u&AppId=a.
                        if (url.startsWith(AddressConfig.getInstance().getAddress("AppLableSet"))
                                && ILoginService.getIntance().isUserLogin()) {
                            if (url.endsWith("?")) {
                                url += "UserId=" + ILoginService.getIntance().getLoginUserId() + "&AppId="
                                        + AppSystem.getInstance().getAppId();
                            } else {
                                url += "?UserId=" + ILoginService.getIntance().getLoginUserId() + "&AppId="
                                        + AppSystem.getInstance().getAppId();
                            }
                            Class mClass = SureView.class;
                            // Registers SureView as an operation class before the web view opens.
                            JHWebReflection.registerOperationClass(mClass);
                        } else if (url.startsWith(AddressConfig.getInstance().getAddress("AppLableSet"))
                                && !ILoginService.getIntance().isUserLogin()) {
                            LoginActivity.startLogin(context);
                            return true;
                        } else if (url.startsWith(AddressConfig.getInstance().getAddress("GetVIPInfoWebAddress"))) {
                            // 未登录时，参数islogin=1则走登录流程
                            if (ILoginService.getIntance().isUserLogin()) {
                                // Logged in: the apply page path is added and the query gets
                                // changeOrg, appId, userId and sessionId before encoding; logged
                                // out: only an islogin=1 query sends the user to login first.
                                String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
                                url += "apply/pages/index.html";
                                Map<String, String> params = UrlResolution.URLRequest(url);
                                params.put("changeOrg", orgId);
                                params.put("appId", AppSystem.getInstance().getAppId());
                                params.put("userId", ILoginService.getIntance().getLoginUserId());
                                params.put("sessionId", ContextDTO.getCurrentSessionId());
                                url = UriEncoder.appendParams(params, url);
                            } else {
                                Map<String, String> params = UrlResolution.URLRequest(url);
                                if (params != null) {
                                    if (params.containsKey("islogin") && params.get("islogin").trim().equals("1")) {
                                        LoginActivity.startLogin(context);
                                        return true;
                                    }
                                }
                            }

                        }
                        // Every address not diverted to login above, including unmatched ones,
                        // opens here together with the item name.
                        JHWebReflection.startJHWebview(context, new JHWebViewData(url, item.getName()));
                    }
                    // This path returns false both after opening the web view and when no address
                    // was resolved.
                    return false;
                } else {
                    BaseToast.getInstance(context, "不支持此功能!").show();
                    return false;
                }

            } else if (!TextUtils.isEmpty(item.getEvent()) && item.getEvent().contains("activity:")) {
                // activity:com.example.Foo yields com.example.Foo; a class that cannot be found
                // throws ClassNotFoundException, caught below, which leads on to the JhItemId
                // check and the unsupported toast.
                String activity = item.getEvent().trim().split(":")[1];
                if (!TextUtils.isEmpty(activity)) {
                    Class<?> c = Class.forName(activity.trim());
                    if (c != null) {
                        Intent intent = new Intent(context, c);
                        context.startActivity(intent);
                        return true;
                    }
                    BaseToast.getInstance(context, "不支持此功能!").show();

                }
                return false;

            } else {

                try {
                    // 我的机构看过了，就不再显示 数字
                    if (Constants.MY_ORG_COMPONENT_ID.equals(item.getComponentId())) {
                        SharePreferenceScheme.getInstance(context).saveMyOrgClicked(true);
                        if (Constants.MY_ORG_MSG_COUNT > SharePreferenceScheme.getInstance(context).getMyOrgCount()) {
                            SharePreferenceScheme.getInstance(context).saveMyOrgCount(Constants.MY_ORG_MSG_COUNT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(item.getEvent()) && item.getEvent().contains("class:")) {
                    String clazzStr = item.getEvent().trim().split(":")[1];
                    Class c = Class.forName(clazzStr);
                    try {
                        Class<?> clazz = c;
                        // getDeclaredMethod finds only a method declared on this class itself,
                        // taking one Object when args is true and one Context otherwise;
                        // newInstance needs an accessible no-argument constructor.
                        Method method = clazz.getDeclaredMethod(item.getMethod(), item.isArgs() ? Object.class
                                : Context.class);
                        method.invoke(clazz.newInstance(), item.isArgs() ? item.getObj() : context);
                        return true;
                    } catch (NoSuchMethodException e) {
                        // Reflection failures are only logged and the click falls through to the
                        // JhItemId check below.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Reached when no earlier branch returned, such as a JhItemId event on a component that is
        // not rewritten; JhItemId:42 passes 42 to the external handler, and true is returned even
        // when only the toast is shown.
        if (!TextUtils.isEmpty(item.getEvent()) && item.getEvent().contains("JhItemId:")) {
            String event = item.getEvent();
            String id = event.split(":")[1];
            IExternalMenuClick mIExternalMenuClick = (IExternalMenuClick) ImplerControl.getInstance().getImpl(
                    "placerTemplate", "IExternalMenuClick", null);
            if (mIExternalMenuClick != null && !TextUtils.isEmpty(id)) {
                mIExternalMenuClick.onExternalClick(id);
            } else {
                BaseToast.getInstance(context, "不支持此功能!").show();

            }
            return true;
        }
        // Any other event shows the unsupported toast and reports false.
        BaseToast.getInstance(context, "不支持此功能!").show();

        return false;

    }

    /**
     * The class-list overload does nothing and always reports false.
     */
    @Override
    public boolean click(SonMenuItem item, Class... clazzs) {
        return false;
    }

}
