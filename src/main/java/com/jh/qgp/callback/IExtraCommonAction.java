package com.jh.qgp.callback;

/**
 * Loads the page's data again, after a failure or a change elsewhere.
 */
public interface IExtraCommonAction extends ICommonAction {
    void reLoadData();
}
