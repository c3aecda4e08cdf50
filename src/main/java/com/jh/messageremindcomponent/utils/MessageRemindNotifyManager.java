/*
 * Decides whether and how to show message notifications, using switches stored in the private
 * SharedPreferences file "message_remind". Both notify paths first check the master switch and
 * then set LED, sound and vibrate on the shared NotifyManager from the stored flags and the
 * do-not-disturb state. They then read a per-business status JSON and notify only when its flag is
 * on. A message arriving five seconds or more after the last clear cancels the notification on
 * screen first. Floating foreground messages, and removal of their window, are handed to
 * NotifyForegroundManager.
 */
package com.jh.messageremindcomponent.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.jh.common.app.application.AppSystem;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.util.GsonUtil;
import com.jh.utils.DateUtil;
import com.pelmedor.commonlib.IMessageNotify;
import com.pelmedor.commonlib.MessageRemindDTO;
import com.pelmedor.commonlib.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息提醒工具类
 */
public class MessageRemindNotifyManager implements IMessageNotify {
    private static volatile MessageRemindNotifyManager instance;

    //存储提醒页开关值 SharedPreferences sp
    private String spName  = "message_remind";
    //手机闪光
    private String remindFlash  = "remind_flash";
    //手机震动
    private String remindVibrate  = "remind_vibrate";
    //免打扰时间
    private String remindDisturbTime = "remind_disturb_time";
    //免打扰状态
    private String remindDisturbStatus = "remind_disturb_status";
    //提示音
    private String remindSound  = "remind_sound";
    //消息提醒开关
    private String remindToggle  = "remind_toggle";
    //通知ID
    private int layoutId = R.id.message_remind_view;
    /**
     * Time in milliseconds of the last clear of the shown notification. It starts at 0, so the
     * first message always clears, and both notify paths share it.
     */
    private long durationTime = 0;
    /**
     * Opened once in the constructor; every getter and setter below reads or writes this one file.
     */
    private SharedPreferences notifysp;


    /**
     * Relies on AppSystem already holding a context, because both the preferences file and
     * NotifyManager are set up from it on the first getInstance call.
     */
    private MessageRemindNotifyManager(){
        notifysp = AppSystem.getInstance().getContext().getSharedPreferences(spName , Context.MODE_PRIVATE);
        // 初始化通知管理
        NotifyManager.getManager().init(AppSystem.getInstance().getContext());
    }




    /**
     * Lazy singleton with double-checked locking. The field is volatile, so other threads
     * see only a fully constructed instance.
     */
    public static MessageRemindNotifyManager getInstance() {
        if (instance == null) {
            synchronized (MessageRemindNotifyManager.class) {
                if (instance == null) {
                    instance = new MessageRemindNotifyManager();
                }
            }
        }
        return instance;
    }





    @Override
    public void messageNotify(final String businessCode, final boolean isDisturb, final String tickerText,
                              final int icon, final String contentTitle, final String contentText, final Intent intent, final int requestCode,
                              final RemoteViews view, final int ledOnMS, final int ledOffMS) {
        //檢查消息提醒開關總開關是否開啟、
        boolean messageRemind = getMessageRemind();
        // The master switch defaults to true when it has never been set, so reminders are on until
        // the user turns them off.
        if(messageRemind) {
            //根據免打擾狀態決定是否消息提醒
            setNotifyStatus(isDisturb);
            //檢查業務消息提醒開關是否開啟（如果沒有獲取到，不做任何提醒）
            String businessStatus = MessageBusinessNotifyStatusManager.getInstance(AppSystem.getInstance().getContext()).getBusinessStatus(businessCode);
            // A missing or empty business status shows nothing, but setNotifyStatus has already
            // changed the NotifyManager flags by this point.
            if(!TextUtils.isEmpty(businessStatus)) {
                MessageRemindDTO dto = GsonUtil.parseMessage(businessStatus, MessageRemindDTO.class);
                boolean enabled = dto.isBusinessStatus(); //获取业务提醒状态
                if (enabled) {
                    //每次收到消息都去比较当前时间和上一条收到消息的时间
                    if ((System.currentTimeMillis() - durationTime) >= 5000) {
                        cancelNotify();//在显示下一条消息之前需要清除当前在显示的消息
                        durationTime = System.currentTimeMillis();
                    }
                    // Only an ledOnMS of 300 or 100 passes layoutId in this argument slot. Any
                    // other value passes the literal 100 there instead.
                    if (ledOnMS == 300 || ledOnMS == 100) {
                        NotifyManager.getManager().notifyMessageToActivity(tickerText, icon, contentTitle, contentText,
                                intent, requestCode, ledOnMS, view, layoutId, ledOffMS);
                    } else {
                        NotifyManager.getManager().notifyMessageToActivity(tickerText, icon, contentTitle, contentText,
                                intent, requestCode, ledOnMS, view, 100 , ledOffMS);
                    }
                }
            }
        }
    }



    //消息提醒調用
    @Override
    public void messageNotify(final String businessCode, final String tickerText,
                              final int icon, final String contentTitle, final String contentText, final Intent intent, final int requestCode,
                              final RemoteViews view, final int ledOnMS, final int ledOffMS) {
        // This overload always treats the device as not in system do-not-disturb, so only the
        // app's own quiet window can mute sound and vibration.
        messageNotify(businessCode , false , tickerText, icon, contentTitle, contentText, intent, requestCode, view, ledOnMS, ledOffMS);
    }


    /**
     * 根據手機的勿打擾狀態判斷是否需要閃光，振動，聲音。
     * @param isDisturb 手機是否勿打擾
     */
    private void setNotifyStatus(boolean isDisturb){
        //检查用户手机闪光，声音，振动的设置
        NotifyManager.getManager().setHasLED(getFlashing()); //设置手机闪光
        // Stored flags are applied first. The checks below can then only turn sound and vibration
        // off, never on, and they never touch the LED.
        NotifyManager.getManager().setHasSound(getSound()); //设置声音提醒
        NotifyManager.getManager().setHasVibrate(getVibrate()); //设置震动提醒
        // The system do-not-disturb flag from the caller overrides the stored sound and vibrate
        // choices completely.
        if(isDisturb){//检测用户手机是否被系统设置了勿打扰
            NotifyManager.getManager().setHasSound(false);
            NotifyManager.getManager().setHasVibrate(false);
        }else {//如果开启了免打扰，则在免打扰时间段内关闭声音和振动
            boolean messageDisturb = getDisturbStatus();
            if (messageDisturb) {
                String start_end = getDisturbTime(); // 获取设置的勿扰， 开始时间，结束时间
                // When disturb status is on, the stored time must be two epoch-millisecond values
                // joined by "|". The parsing here is outside the try block, and only the hour and
                // minute of each value are kept.
                String[] times = start_end.split("\\|");
                String startTime = DateUtil.SimpleDateFormat("HH:mm", new Date(Long.parseLong(times[0])));
                String endTime = DateUtil.SimpleDateFormat("HH:mm", new Date(Long.parseLong(times[1])));
                //当前时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd|HH:mm");
                Date currDate = new Date();
                String format = sdf.format(currDate); //获取当前时间进行格式化处理
                try {
                    // The quiet times are rebuilt on today's date, so the check works on time of
                    // day alone.
                    String[] split = format.split("\\|"); //将格式化后的当前时间拆分成日期和时间
                    startTime = split[0] + "|" + startTime; //将当前日期与免打扰开始时间拼接，用于获取时间戳用
                    Date startDate = sdf.parse(startTime); //免打扰开始时间转为long类型的时间戳
                    long time = startDate.getTime();
                    endTime = split[0] + "|" + endTime; //将当前日期与免打扰结束时间拼接，用于获取时间戳用
                    Date endDate = sdf.parse(endTime);
                    long l = endDate.getTime(); //免打扰结束时间转为long类型的时间戳
                    // Same-day window: with a start of 13:00 and an end of 14:00, a message at
                    // 13:30 is muted and one at 15:00 is not.
                    if (l >= time && currDate.getTime() <= l && currDate.getTime() >= time) { //时间段在当日时，当前时间在免打扰时间段内
                        NotifyManager.getManager().setHasSound(false); //禁止提示音
                        NotifyManager.getManager().setHasVibrate(false); //禁止震动
                    } else if (l <= time && (currDate.getTime() <= l || currDate.getTime() >= time)) { //时间段是当日到次日，当前时间在免打扰时间段内
                        NotifyManager.getManager().setHasSound(false); //禁止提示音
                        NotifyManager.getManager().setHasVibrate(false); //禁止震动
                    }
                } catch (ParseException e) {
                    // A parse failure only logs, so the stored sound and vibrate flags stay in
                    // force.
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 设置提醒时间内手机是否闪光
     */
    public void setFlashing(boolean isFlashing) {
        SharedPreferences.Editor editor = notifysp.edit();
        editor.putBoolean(remindFlash , isFlashing);
        // commit writes synchronously before returning; its boolean result is not checked. The
        // other setters follow the same pattern.
        editor.commit();
    }

    /**
     * 获取手机是否闪光
     */
    public boolean getFlashing() {
        // Flash, vibrate, sound and the master switch all default to true, while disturb status
        // defaults to false.
        boolean remindFlashing = notifysp.getBoolean(remindFlash, true);
        return remindFlashing;
    }


    /**
     * 设置提醒时间内手机是否振动
     */
    public void setVibrate(boolean isVibrate) {
        SharedPreferences.Editor editor = notifysp.edit();
        editor.putBoolean(remindVibrate , isVibrate);
        editor.commit();
    }

    /**
     * 获取手机是否振动
     */
    public boolean getVibrate() {
        boolean vibrateStatus = notifysp.getBoolean(remindVibrate, true);
        return vibrateStatus;
    }


    /**
     * 设置是否有提示音
     */
    public void setSound(boolean isSound) {
        SharedPreferences.Editor editor = notifysp.edit();
        editor.putBoolean(remindSound , isSound);
        editor.commit();
    }

    /**
     * 获取是否有提示音
     */
    public boolean getSound() {
        boolean soundStatus = notifysp.getBoolean(remindSound , true);
        return soundStatus;
    }



    /**
     * 消息提醒的总开关
     */
    public void setMessageRemind(boolean isRemind) {
        SharedPreferences.Editor editor = notifysp.edit();
        editor.putBoolean(remindToggle , isRemind);
        editor.commit();
    }

    /**
     * 消息提醒的总开关状态
     */
    public boolean getMessageRemind() {
        boolean getmRemind = notifysp.getBoolean(remindToggle , true);
        return getmRemind;
    }



    /**
     * 设置免打扰时间
     */
    public void setDisturbTime(String start_end) {
        SharedPreferences.Editor editor = notifysp.edit();
        editor.putString(remindDisturbTime , start_end);
        editor.commit();
    }

    /**
     * 获取免打扰时间
     */
    public String getDisturbTime() {
        // Returns an empty string until setDisturbTime has been called.
        String getmRemindTime = notifysp.getString(remindDisturbTime , "");
        return getmRemindTime;
    }


    /**
     * 设置免打扰开启状态
     */
    public void setDisturbStatus(boolean disturb) {
        SharedPreferences.Editor editor = notifysp.edit();
        editor.putBoolean(remindDisturbStatus , disturb);
        editor.commit();
    }

    /**
     * 获取免打扰开启状态
     */
    public boolean getDisturbStatus() {
        boolean getmRemindOpenTime = notifysp.getBoolean(remindDisturbStatus , false);
        return getmRemindOpenTime;
    }


    
    


    @Override
    public void cancelNotify() {
        // Cancels only the notification posted under layoutId.
        NotifyManager.getManager().cancelMessage(layoutId);
    }

    @Override
    public void messageNotifyBroadcastReceiver(final String businessCode, final String tickerText, final int icon, final String contentTitle, final String contentText, final Intent intent, final int requestCode, final RemoteViews view, final int ledOnMS, final int ledOffMS) {
        // Like the short messageNotify overload, this passes false for system do-not-disturb.
        messageNotifyToBroadcastReceiver(businessCode , false , tickerText, icon, contentTitle, contentText, intent, requestCode, view, ledOnMS, ledOffMS);
    }

    @Override
    public void messageNotifyForeground(String title, String content, String url) {
        // Passing true builds the manager on first use. That adds the floating window and
        // registers its receiver.
        NotifyForegroundManager notifyForegroundManager = NotifyForegroundManager.getInstance(true);
        if(notifyForegroundManager != null) {
            notifyForegroundManager.messageNotifyToForeground(title , content , url);
        }
    }

    @Override
    public void removeWindowView(Context appContext) {
        try {
            // Passing false avoids creating a manager just to destroy it. Any exception during
            // teardown is swallowed.
            NotifyForegroundManager notifyForegroundManager = NotifyForegroundManager.getInstance(false);
            if (notifyForegroundManager != null) {
                notifyForegroundManager.onDestroy(appContext);
            }
        }catch (Exception e){
        }
    }


    /**
     * 通过广播接受者发送消息
     */
    public void messageNotifyToBroadcastReceiver(final String businessCode,final boolean isDisturb, final String tickerText,
                                                 final int icon, final String contentTitle, final String contentText, final Intent intent, final int requestCode,
                                                 final RemoteViews view, final int ledOnMS, final int ledOffMS) {
        //检查消息提醒开关总开关是否开启、
        boolean messageRemind = getMessageRemind();
        // This follows the same checks and throttling as messageNotify, adds log lines, and always
        // posts under layoutId whatever the ledOnMS value.
        if(messageRemind) {
            Log.i("通知栏显示loger","已开启提醒开关~");
            //根据免打扰状态决定是否消息提醒
            setNotifyStatus(isDisturb);
            //检查业务消息提醒开关是否开启（如果没有获取到，不做任何提醒）
            String businessStatus = MessageBusinessNotifyStatusManager
                    .getInstance(AppSystem.getInstance().getContext())
                    .getBusinessStatus(businessCode);
            if(!TextUtils.isEmpty(businessStatus)) {
                Log.i("通知栏显示loger","已获取消息状态~");
                MessageRemindDTO dto = GsonUtil.parseMessage(businessStatus, MessageRemindDTO.class);
                boolean enabled = dto.isBusinessStatus(); //获取业务提醒状态
                if (enabled) {
                    Log.i("通知栏显示loger","提醒状态正常~");
                    //每次收到消息都去比较当前时间和上一条收到消息的时间
                    if ((System.currentTimeMillis() - durationTime) >= 5000) {
                        cancelNotify();//在显示下一条消息之前需要清除当前在显示的消息
                        durationTime = System.currentTimeMillis();
                    }
                    NotifyManager.getManager().notifyMessageToBroadcastReceiver(tickerText,
                            icon, contentTitle, contentText, intent, requestCode, layoutId,
                            view, ledOnMS, ledOffMS);
                }
            }
        }
    }

}
