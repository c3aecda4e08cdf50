package com.jh.templateinterface.event;

/**
 * Asks web pages opened outside the main screen to close, back to the main screen.
 */
public class OnPagerGoBackEvent {
}
