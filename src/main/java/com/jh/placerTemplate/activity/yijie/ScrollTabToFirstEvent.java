/*
 * Event with a single jump flag; the detail string has no accessor, so only isJump reaches
 * listeners.
 */
package com.jh.placerTemplate.activity.yijie;

/**
 * 首页滑动置顶事件。供首页监听首页tab的titlenavigation是否切换到第一个
 *
 */
public class ScrollTabToFirstEvent {
    private String detail = "再次点击首页，首页频道tab切换到推荐";
    private boolean isJump;

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean jump) {
        isJump = jump;
    }
}
