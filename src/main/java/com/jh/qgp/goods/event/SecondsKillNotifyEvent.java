/*
 * A generic BaseQGPEvent that carries an INotifyTime callback of type T. The callback is fixed at
 * construction and has no setter.
 */
package com.jh.qgp.goods.event;

import com.jh.qgp.base.BaseQGPEvent;
import com.jh.qgp.callback.INotifyTime;

public class SecondsKillNotifyEvent<T> extends BaseQGPEvent {

    private INotifyTime<T> currentNotify;
    public SecondsKillNotifyEvent(INotifyTime<T> currentNotify){
        this.currentNotify = currentNotify;
    }

    public INotifyTime<T> getCurrentNotify() {
        return currentNotify;
    }
}
