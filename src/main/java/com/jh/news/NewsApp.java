/*
 * Starts the news module and routes message-center packets to it. initApp registers template,
 * contact and message-center listeners with the shared EventControler and keeps the application as
 * its context. On a background thread it registers a LogoutReceiver for local
 * "com.jh.login.broadcast" intents and asks the login service for the cached user id. It also sets
 * the app type and stamps the current time under "toastnewsdialog", the same key LogoutReceiver
 * refreshes on login and logout.
 */
package com.jh.news;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ralviLio.ContactEventManager;
import com.jh.app.util.SpUtil;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.IMessageHandler;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.component.AppInit;
import com.jh.eventControler.EventControler;
import com.jh.news.com.receiver.LogoutReceiver;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.msg2center.MessageCenterReceiver;
import com.jh.news.v4.newui.CustomShared;
import com.jh.publicshareinterface.model.Apptype;
import com.template.TemplateInterfaceControler;

public class NewsApp implements AppInit, IMessageHandler {
    private static NewsApp mInstance = null;
    private Context mContext;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static NewsApp getInstance() {
        if (mInstance == null) {
            mInstance = new NewsApp();
        }

        return mInstance;
    }

    public void initApp(Application application, String token) {
        // 给Service注册监听事件

        EventControler.getDefault().register(new TemplateInterfaceControler());
        // 联系人状态事件，更新通信录界面
        EventControler.getDefault().register(new ContactEventManager());
        mContext = application;
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.jh.login.broadcast");
        new IntentFilter();
        filter.addAction("com.jh.login.broadcast");
        // Registration runs on its own thread, so the receiver may not be registered yet when
        // initApp returns, and broadcasts sent before then do not reach it.
        new Thread() {
            public void run() {
                LogoutReceiver receiver = new LogoutReceiver(application);

                LocalBroadcastManager localBroadcastManager =
                        LocalBroadcastManager.getInstance(application);
                localBroadcastManager
                        .registerReceiver(receiver, filter);
                // 获取缓存的userId
                ILoginService loginService = ILoginService.getIntance();
                loginService.getLoginUserId();
            }

            ;
        }.start();

        Apptype.setApptype(1);

        SpUtil sp = new SpUtil(CustomShared.SPNAME);
        sp.putLong("toastnewsdialog", System.currentTimeMillis(), true);

        EventControler.getDefault().register(new MessageCenterReceiver());

    }

    /** The news part's pushes go to the handler that the news screens use. */
    @Override
    public void handleMessage(MessagePacket packet) {
        NewsApplication.getInstance().handleMessage(packet);
    }

    /**
     * Packets that arrive only as an id are ignored.
     */
    @Override
    public void handleMessage(long packId) {
    }
}
