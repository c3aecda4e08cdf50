/*
 * Event object that pairs a closed flag with a result string for document editing. The flag
 * defaults to false and the result to null.
 */
package com.pelmedor.cordovaInterface.event;

/**
 * 刷新页面事件,返回值到文档编辑功能中
 */
public class CordovaRefreshToFileEditEvent {
    private boolean isClosed;

    public boolean isClosed() {
        return isClosed;
    }

    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
