/*
 * Event holding one int flag; the constructor's value replaces the -1 default.
 */
package com.jh.precisecontrolcom.message.modle;

/***
 * 数据通信页面更改状态推送更新页面或者更新数字
 */
public class OnCommunicateRefreshEvent {
    public OnCommunicateRefreshEvent(int flag) {
        this.flag = flag;
    }
    int flag =-1;
}
