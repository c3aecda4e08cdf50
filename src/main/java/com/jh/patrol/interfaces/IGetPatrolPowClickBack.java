package com.jh.patrol.interfaces;

/**
 * 弹出选择框的选择结果；flag 为发起时传入的标志
 */
public interface IGetPatrolPowClickBack {
    void powClickBack(Object object, int flag);

    void powClickCancle();
}
