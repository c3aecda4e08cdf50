/*
 * Initializes Umeng analytics when the application starts. It reads the app key and channel from
 * the appId.xml asset and passes both to UMConfigure.init for a phone device. It then turns on
 * automatic page collection and event support across processes.
 */
package com.pelmedor.umeng;

import android.app.Application;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.component.AppInit;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengApp implements AppInit {
    /**
     * Set only by initApp, from the UMENG_APP_KEY entry of the asset file.
     */
    private String umengKey;
    private String channel;
    /**
     * 初始化上下文，配置友盟
     * @param app
     * @param initCode
     */
    @Override
    public void initApp(Application app, String initCode) {
        Log.e("UmengApp","----UmengApp---initApp");
        umengKey = AppSystem.getInstance().readXMLFromAssets("appId.xml", "UMENG_APP_KEY");
        channel = AppSystem.getInstance().readXMLFromAssets("appId.xml", "UMENG_CHANNEL");
        // Logs only whether the key was found, not its value, so the key itself never appears in
        // the log.
        Log.e("UmengApp","umengKey loaded:"+(umengKey != null));
        // Both values must already be read, because init receives them as arguments.
        UMConfigure.init(app, umengKey, channel,
                UMConfigure.DEVICE_TYPE_PHONE, "");// 友盟统计业务组件化初始化
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Lets event statistics be recorded in sub-processes as well as the main process.
        UMConfigure.setProcessEvent(true);// 支持多进程
    }
}
