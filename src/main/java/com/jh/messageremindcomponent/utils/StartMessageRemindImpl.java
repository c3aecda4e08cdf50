/*
 * Gives other modules the message-reminder settings page through one shared instance, either by
 * launching it as an activity or as a view to embed.
 */
package com.jh.messageremindcomponent.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jh.messageremindcomponent.view.MessageRemindActivity;
import com.jh.messageremindcomponent.view.MessageRemindView;
import com.pelmedor.commonlib.IStartMessageRemind;

/**
 * 创建设置页面
 *
 */
public class StartMessageRemindImpl implements IStartMessageRemind {
    private static StartMessageRemindImpl instance;

    private StartMessageRemindImpl(){
    }

    public static StartMessageRemindImpl getInstance(){
        if(instance == null){
            synchronized (StartMessageRemindImpl.class){
                if(instance == null){
                    instance = new StartMessageRemindImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void startMessageRemind(Context context) {
        // The activity is started from whatever context the caller passes in.
        Intent intent = new Intent(context , MessageRemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View getMessageRemindView(Context context) {
        // Each call builds a new settings view that the caller owns.
        MessageRemindView messageRemindView = new MessageRemindView(context);
        return messageRemindView;
    }
}
