package com.jh.templateinterface.event;

/**
 * Posted once the parent web page has reloaded, so that the reload is not done again.
 */
public class OnParentPageRefreshClearEvent {
}
