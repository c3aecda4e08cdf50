/*
 * Base for tasks that can recover from an expired session. sessionInvalid reads the stored app
 * sign, splits it into account and password, and queues a GetTokenTask using the domain from
 * getDomain. When the token request succeeds, this same task instance is submitted again to a new
 * ConcurrenceExcutor. When it fails, the task's own fail is called with the error message. success
 * and fail only delegate to BaseTask.
 */
package com.jh.publicoa.task;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.getImpl.ImplerControl;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;

public abstract class CPlusTask extends BaseTask {

    @Override
    public void success() {
        super.success();
    }

    @Override
    public void fail(String str) {
        super.fail(str);
    }

    public void sessionInvalid() {
        CPlusLoginResultSharePreference preference = CPlusLoginResultSharePreference.getInstance(getContext());
        String appSign = preference.getAppSign();
        // split takes a regex, so '$' is escaped to split on the literal character; "a$b" gives
        // account "a" and password "b".
        String[] sign = appSign.split("\\$");
        String account = sign[0];
        String psw = sign[1];
        IResultCallBack<String> callBack = new IResultCallBack<String>() {
            @Override
            public void success(String accessToken) {
                // The returned token is not passed on; the retry simply adds this same task to a
                // fresh executor.
                new ConcurrenceExcutor(5).addTask(CPlusTask.this);
            }

            @Override
            public void fail(String errorMessage) {
                CPlusTask.this.fail(errorMessage);
            }
        };

        GetTokenTask getTokenTask = new GetTokenTask(AppSystem.getInstance().getContext(),account,psw,getDomain(),callBack);
        JHTaskExecutor.getInstance().addTask(getTokenTask);
    }

    /**
     * Uses the domain from a registered IPublicClientCache. If that domain is empty, it falls back
     * to the "c+ipaddress" entry of appId.xml, and without an implementation it reads
     * "DomainNameWithCookie". Unlike CommonUtils.getDomain, the fallback replaces the empty domain
     * even when it is empty itself.
     */
    private static String getDomain() {
        IPublicClientCache impl= (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
        String domin;
        if (impl!=null){
            domin= impl.getDomain();
            if (TextUtils.isEmpty(domin)){
                String cplus=AppSystem.getInstance().readXMLFromAssets(
                        "appId.xml", "c+ipaddress");
                domin=cplus;
            }
        }else {
            domin=AppSystem.getInstance().readXMLFromAssets(
                    "appId.xml", "DomainNameWithCookie");
        }
        return domin;
    }
}
