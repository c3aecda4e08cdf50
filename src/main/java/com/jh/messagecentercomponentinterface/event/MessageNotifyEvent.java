package com.jh.messagecentercomponentinterface.event;

public class MessageNotifyEvent {
}
