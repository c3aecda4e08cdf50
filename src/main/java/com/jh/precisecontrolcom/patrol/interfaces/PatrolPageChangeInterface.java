package com.jh.precisecontrolcom.patrol.interfaces;

/**
 * 类描述 viewpager滑动监听
 */
public interface PatrolPageChangeInterface {

    /**
     * 页面切换到当前位置
     * @param position
     */
    void pageChanged(int position);

}
