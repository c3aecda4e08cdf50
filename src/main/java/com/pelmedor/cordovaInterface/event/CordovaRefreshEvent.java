/*
 * Event object that carries only a closed flag. The flag is false until setClosed is called.
 */
package com.pelmedor.cordovaInterface.event;

/**
 * 刷新页面事件
 *
 */
public class CordovaRefreshEvent {
    private boolean isClosed;
    public CordovaRefreshEvent(){
    }

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }
}
