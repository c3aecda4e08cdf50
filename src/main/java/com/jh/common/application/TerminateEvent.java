package com.jh.common.application;

/**
 * Posted when the application terminates.
 */
public class TerminateEvent {
}
