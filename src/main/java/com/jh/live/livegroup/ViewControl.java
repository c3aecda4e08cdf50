/*
 * Holds the ALiveStoreView list passed to its constructor; setOtherMethod accepts an action string
 * and a method string.
 */
package com.jh.live.livegroup;

import com.jh.live.livegroup.impl.ALiveStoreView;

import java.util.List;

public class ViewControl {
    private List<ALiveStoreView> singleviewGroup;

    public ViewControl(List<ALiveStoreView> viewGroup) {
        this.singleviewGroup = viewGroup;
    }

    public void setOtherMethod(String act, String method) {
    }
}
