/*
 * Event handlers that tell the message server about this device's Huawei push token. When a socket
 * connection is set up the token is registered, and when it closes the same header map is sent
 * with a remove command. Both read the token saved by SharedPreferencesUtils, so they send an
 * empty string until MyReceiver.onToken has stored one. HwPushApp puts an instance on the event
 * bus, and each onEvent overload takes one event type.
 */
package com.pelmedor.hwpush;

import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.common.messagecenter.protocal.SocketCloseEvent;
import com.jh.common.messagecenter.protocal.SocketInitEvent;

import java.util.HashMap;

/**
 * 华为推送
 *
 */
public class HwServiceImpl {

    public HwServiceImpl() {

    }

    /***
     * socket服务建立连接时，向服务端注册华为推送token
     */
    public void onEvent(SocketInitEvent socketInitEvent) {
        SocketApi socketApi = socketInitEvent.getSocketApi();
        String userId = socketInitEvent.getUserId();
        String appId = socketInitEvent.getAppId();
        // Routing, command and identity fields here match those built in MyReceiver.onToken, so
        // both paths address the same user, app and client type.
        HashMap<String, String> headmap = new HashMap<String, String>();
        headmap.put("xns", "XNS_ROUTER");
        headmap.put("cmd", "REGISTER_HWTOKEN");
        headmap.put("userid", userId);
        headmap.put("appid", appId);
        headmap.put("clienttype", "4");
        String xmRegid = SharedPreferencesUtils.getToken();
        headmap.put("token", xmRegid);

        socketApi.sendMessage(userId, appId, headmap);
    }

    /***
     * 关闭socket连接
     */
    public void onEvent(SocketCloseEvent socketCloseEvent) {
        SocketApi socketApi = socketCloseEvent.getSocketApi();
        String userId = socketCloseEvent.getUserId();
        String appId = socketCloseEvent.getAppId();

        HashMap<String, String> headmap = new HashMap<String, String>();

        headmap.put("xns", "XNS_ROUTER");
        headmap.put("cmd", "REMOVE_HWTOKEN");
        headmap.put("userid", userId);
        headmap.put("appid", appId);
        headmap.put("clienttype", "4");
        // Read from storage at send time rather than taken from the event; it is an empty string
        // until a token has been saved.
        String xmRegid = SharedPreferencesUtils.getToken();
        headmap.put("token", xmRegid);

        socketApi.sendMessage(userId, appId, headmap);
    }
}
