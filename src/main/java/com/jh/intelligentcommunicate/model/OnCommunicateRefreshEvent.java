/*
 * Event carrying an int flag; MessageOperateHandler posts it with 1 after storing a message.
 */
package com.jh.intelligentcommunicate.model;

public class OnCommunicateRefreshEvent {

    public OnCommunicateRefreshEvent(int flag) {
        this.flag = flag;
    }

    int flag = -1;
}
