package com.jh.news.news.callback;

/**
 * Shows or hides the edit bar of a news list (the personal pages' IShowOperate).
 */
public interface IShowOperate extends com.jh.mypersonalpagerinterface.interfaces.IShowOperate {
}
