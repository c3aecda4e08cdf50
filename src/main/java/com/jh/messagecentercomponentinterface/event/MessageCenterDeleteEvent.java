package com.jh.messagecentercomponentinterface.event;

public class MessageCenterDeleteEvent {
}
