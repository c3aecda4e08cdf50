package com.pelmedor.cordova.event;

/**
 * 网络超时
 *
 */
public class TimeOutEvent {
}
