package com.jh.qgp.callback;

/**
 * Something to be reminded of at its start time (milliseconds).
 */
public interface INotifyTime<T> {
    long getStartTime();
}
