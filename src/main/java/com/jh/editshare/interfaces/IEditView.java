package com.jh.editshare.interfaces;

/**
 * IEditView
 *
 * 编辑视图接口
 */

public interface IEditView {

    /**
     * show
     *
     * 显示
     */
    void  show();

    /**
     * hide
     *
     * 隐藏
     */
    void  hide();

    /**
     * edit
     *
     * 编辑
     */
    void  edit();

    /**
     * confim
     *
     * 确认
     */
    void  confim();
}
