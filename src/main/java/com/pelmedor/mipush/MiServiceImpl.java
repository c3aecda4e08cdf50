/*
 * Event handlers that keep the message server's copy of this device's Xiaomi regId in step with
 * the socket. On init they send a register command and on close a remove command, each with the
 * user and app from the event and the regId read from SharedPreferencesUtils. Until
 * MIMessageReceiver has saved a regId, the stored value is an empty string. MiPushApp puts an
 * instance on the event bus.
 */
package com.pelmedor.mipush;

import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.messagecenter.protocal.SocketCloseEvent;
import com.jh.common.messagecenter.protocal.SocketInitEvent;

import java.util.HashMap;

/**
 * 向消息中心注册或移除小米推送的regId
 *
 */
public class MiServiceImpl {

    public MiServiceImpl() {

    }

    /***
     * socket服务建立连接时，向服务端注册小米推送regid
     */
    public void onEvent(SocketInitEvent socketInitEvent) {
        String userId = socketInitEvent.getUserId();
        String appId = socketInitEvent.getAppId();
        SocketApi socketApi = socketInitEvent.getSocketApi();
        //发送regid给socket服务，让socket服务缓存当前用户信息以及小米推送的regid，以便推送使用
        HashMap<String, String> headmap = new HashMap<String, String>();

        headmap.put("xns", "XNS_ROUTER");
        headmap.put("cmd", "REGISTER_XMREGID");
        headmap.put("userid", userId);
        headmap.put("appid", appId);
        headmap.put("clienttype", "3");
        // Read from storage at send time, so a regId saved after the socket came up is sent by the
        // next init event or by MIMessageReceiver itself.
        String xmRegid = SharedPreferencesUtils.getRegId();
        headmap.put("regid", xmRegid);
        socketApi.sendMessage(userId, appId, headmap);
    }

    /*** 关闭socket服务时，通知服务端删除当前用户的小米推送regid
     */
    public void onEvent(SocketCloseEvent socketCloseEvent) {
        String userId = socketCloseEvent.getUserId();
        String appId = socketCloseEvent.getAppId();
        SocketApi socketApi = socketCloseEvent.getSocketApi();
        HashMap<String, String> headmap = new HashMap<String, String>();

        headmap.put("xns", "XNS_ROUTER");
        headmap.put("cmd", "REMOVE_XMREGID");
        headmap.put("userid", userId);
        headmap.put("appid", appId);
        headmap.put("clienttype", "3");
        // The close handler sends the same fields, with only cmd changed.
        String xmRegid = SharedPreferencesUtils.getRegId();
        headmap.put("regid", xmRegid);
        socketApi.sendMessage(userId, appId, headmap);
    }
}
