/*
 * Event holding a public int flag; the constructor argument replaces the -1 default.
 */
package com.jh.precisecontrolcom.message.modle;

/***
 *精细化管控更新事件，包含巡查，自查，整改，复查，检查代办，抽样代办，通知
 */
public class OnPreciseRefreshEvent {
   public  int flag=-1;

    public OnPreciseRefreshEvent(int flag) {
        this.flag = flag;
    }
}
