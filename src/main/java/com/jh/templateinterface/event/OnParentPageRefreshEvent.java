package com.jh.templateinterface.event;

/**
 * Asks the parent web page to reload when it is shown again.
 */
public class OnParentPageRefreshEvent {
}
