package com.jh.messagecentercomponentinterface.event;

/**
 * Base of the events that a business module posts on the event bus.
 */
public class BaseEvent {
}
