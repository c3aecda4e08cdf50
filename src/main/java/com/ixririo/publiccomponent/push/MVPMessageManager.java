/*
 * Keeps a per-user, per-part "has new message" flag in a private SharedPreferences file and
 * announces changes on the event bus. addNewMessage and removeNewMessage first write the flag,
 * then post an add or remove event carrying the parent and part ids. The event is skipped when the
 * "lbscomponent" component is present. The preference handle is set only inside getInstance, so
 * every method relies on getInstance having been called once.
 */
package com.ixririo.publiccomponent.push;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.Components;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.MVPAddMessageEvent;
import com.jh.templateinterface.event.MVPRemoveMessageEvent;
import com.pelmedor.mvpPublicComponentInterface.interfaces.IMVPMessageNotify;

public class MVPMessageManager {
    private static MVPMessageManager manager;
    /**
     * Flag keys are this prefix, the current user id and the part id, e.g. user u1 and part p9
     * give "sp_key_hasNewu1p9". The same part therefore has separate flags per user.
     */
    private final String SP_KEY_HASNEW = "sp_key_hasNew";
    private static final String KEY_SP_FILENAME = "cache_mvpmessage_file";
    /**
     * Static handle, assigned only when getInstance first creates the manager.
     */
    private static SharedPreferences sp;

    public MVPMessageManager() {
    }

    /**
     * Creates the manager and opens the preference file on the first call, then returns the same
     * instance.
     */
    public static MVPMessageManager getInstance() {
        if (manager == null) {
            manager = new MVPMessageManager();
            sp = AppSystem.getInstance().getContext()
                    .getSharedPreferences(KEY_SP_FILENAME, Context.MODE_PRIVATE);
        }
        return manager;
    }

    /**
     * commit writes synchronously, so hasNewMessage sees the new value as soon as this returns.
     */
    private void setNewMessageStatus(String partId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(SP_KEY_HASNEW + ContextDTO.getCurrentUserId() + partId, true);
        edit.commit();
    }

    private void removeNewMessageStatus(String partId) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(SP_KEY_HASNEW + ContextDTO.getCurrentUserId() + partId, false);
        edit.commit();
    }

    /**
     * 获得内部消息状态
     * 
     * @param partId
     * @return
     */
    public boolean hasNewMessage(String partId) {
        // Defaults to false for a part that was never flagged, or for a different current user.
        return sp.getBoolean(SP_KEY_HASNEW + ContextDTO.getCurrentUserId() + partId, false);
    }

    /**
     * 设置MVP消息状态订阅
     * 
     * @param messageNotify
     */
    public void setMVPMessageNotify(IMVPMessageNotify messageNotify) {
        this.messageNotify = messageNotify;
    }

    IMVPMessageNotify messageNotify;

    /**
     * Called by MVPMessageHandler for each part-flag push. The flag is stored even when no event
     * is posted.
     */
    public void addNewMessage(String parentPartId, String partId) {
        setNewMessageStatus(partId);
        if (!Components.hasComponent("lbscomponent")) {
            MVPAddMessageEvent event = new MVPAddMessageEvent("", 0);
            event.setParentPartId(parentPartId);
            event.setPartId(partId);
            EventControler.getDefault().post(event);
        }
    }

    /**
     * Mirrors addNewMessage: it clears the flag and also passes the given activity along in the
     * remove event.
     */
    public void removeNewMessage(Activity activity, String parentPartId, String partId) {
        removeNewMessageStatus(partId);
        if (!Components.hasComponent("lbscomponent")) {
            MVPRemoveMessageEvent event = new MVPRemoveMessageEvent("", 0);
            event.setParentPartId(parentPartId);
            event.setPartId(partId);
            event.setActivity(activity);
            EventControler.getDefault().post(event);
        }
    }

}
