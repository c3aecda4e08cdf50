package com.jh.qgp.callback;

/**
 * A page's data loading: the first page, the previous one and the next one.
 */
public interface ICommonAction {
    void getInitInfo();

    void getInfoUp(Object object);

    void getInfoDown(Object object);
}
