package com.BrateBex;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publiccomtactinterface.IContactPublicManager;
import com.jh.publiccomtactinterface.SettingInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The news pages' chat calls through the contact component: those of the goods pages, and the
 * ones its manager answers by method name. Without the component each call does nothing.
 */
public class ContactReflection extends com.jh.qgp.refelect.ContactReflection {

    private static IContactPublicManager manager() {
        return (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
    }

    private static void call(String name, Class<?>[] types, Object... args) {
        Object impl = manager();
        if (impl == null) {
            return;
        }
        try {
            Method method = impl.getClass().getMethod(name, types);
            method.invoke(impl, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasContact() {
        return manager() != null;
    }

    /** Whether the user's chat messages show in the notification bar. */
    public static void setContactNotification(String userId, boolean enable) {
        IContactPublicManager manager = manager();
        SettingInterface setting = manager == null ? null : manager.getSettingInterface();
        if (setting != null) {
            setting.setIsNotifyShow(userId, enable);
        }
    }

    /** Tells the chat that the user's name or photo changed. */
    public static void executeUpdateUserStatus() {
        call("updateUserStatus", new Class<?>[0]);
    }

    /** Hands message bodies (JSON texts) to the chat. */
    public static void callBack(ArrayList<List<String>> bodies, Object arg1, Object arg2) {
        call("callBack", new Class<?>[]{ArrayList.class, Object.class, Object.class}, bodies, arg1, arg2);
    }

    /** Opens the chat room of an article. */
    public static void startActvity(Context context, String newsId, String title, boolean isGroup) {
        call("startActvity", new Class<?>[]{Context.class, String.class, String.class, boolean.class}, context, newsId, title, isGroup);
    }
}
