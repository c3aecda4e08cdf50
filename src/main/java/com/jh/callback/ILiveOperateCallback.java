/*
 * View callback for praise actions that receives the praised state and an int resource to display.
 */
package com.jh.callback;

public interface ILiveOperateCallback extends IBaseViewCallback {

    void setPraiseNum(boolean hasPraised);

    void setPraiseResource(int source);
}
