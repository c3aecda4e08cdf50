package com.pelmedor.commonlib;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * IMessageNotify interface
 *
 *  消息推送通知(广播,Notification)
 */
public interface IMessageNotify {

    /**
     * InterfaceName and ComponentName together identify this service; ComponentName is shared with
     * IStartMessageRemind.
     */
    public static final String InterfaceName = "IMessageNotify";
    public static final String ComponentName = "MessageRemind";

    /**
     * 内部消息(Notification)推送通知有声音
     * @param title             状态栏提示
     * @param bool             	true:有声音   false:关闭声音
     * @param tickerText        Notification滚动文字
     * @param smallIconResource Notification小图标
     * @param contentTitle      Notification标题
     * @param contentText       Notification内容
     * @param intent            Notification点击跳转(例:Intent intent = new Intent(this, UsbConfigerMainActivity.class);)
     * @param notifyID          Notification id;区分不同的Notification通知
     * @param mediaPlayer       通知显示View(RemoteViews)
     * @param number            通知消息条数
     * @param icon              小图标
     */
    void messageNotify(String title, boolean bool, String tickerText, int smallIconResource, String contentTitle, String contentText, Intent intent, int notifyID, RemoteViews mediaPlayer, int number, int icon);

    /**
     * 内部消息(Notification)推送通知静音
     *
     * @param title             状态栏提示
     * @param tickerText        滚动文字(不可少)
     * @param smallIconResource Notification小图标(不可少)
     * @param contentTitle      Notification标题
     * @param contentText       Notification内容
     * @param intent            Notification点击跳转(例:Intent intent = new Intent(this, UsbConfigerMainActivity.class);)
     * @param notifyID          Notification id;区分不同的Notification通知
     * @param mediaPlayer       通知显示View(RemoteViews)
     * @param number            通知消息条数
     * @param icon              小图标
     */
    void messageNotify(String title, String tickerText, int smallIconResource, String contentTitle, String contentText, Intent intent, int notifyID, RemoteViews mediaPlayer, int number, int icon);

    /**
     * 内部消息(Notification)推送通知,前面有VIEW
     *
     * @param title        状态栏提示
     * @param contentTitle Notification标题
     * @param contentText  Notification内容
     */
    void messageNotifyForeground(String title, String contentTitle, String contentText);

    /**
     * 内部消息(BroadcastReceiver)推送
     *
     * @param broadcastReceiver
     * @param tickerText        滚动文字 (不可少)
     * @param smallIconResource Notification小图标 (不可少，有默认处理)
     * @param contentTitle      标题
     * @param number            通知消息条数
     * @param icon              小图标
     */
    void messageNotifyBroadcastReceiver(String broadcastReceiver, String tickerText, int smallIconResource, String contentTitle, String contentText, Intent intent, int notifyID, RemoteViews mediaPlayer, int number, int icon);

    /**
     * 撤销窗口
     */
    void removeWindowView(Context context);

    /**
     * 消息推送通知全部取消
     */
    void cancelNotify();

}
