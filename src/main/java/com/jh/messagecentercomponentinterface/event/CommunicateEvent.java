package com.jh.messagecentercomponentinterface.event;

/**
 * An event object that carries one integer value, fixed when it is constructed.
 */
public class CommunicateEvent {
    public int mum;
    public CommunicateEvent(int mum){
        this.mum=mum;
    }
}
