package com.jh.messagecentercomponentinterface.event;

public class MessageCenterQueryDataEvent {
}
