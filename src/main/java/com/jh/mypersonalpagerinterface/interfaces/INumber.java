/*
 * Callback contract receiving a count, with a separate callback for an edit count.
 */
package com.jh.mypersonalpagerinterface.interfaces;

/**
 * 返回通知数目的接口
 */
public interface INumber {
    void callBack(int number);

    void callBackEdit(int number);

}
