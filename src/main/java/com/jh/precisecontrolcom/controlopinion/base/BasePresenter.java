package com.jh.precisecontrolcom.controlopinion.base;

/**
 * Base of the presenters: holds the view that the activity attaches and detaches.
 */
public class BasePresenter<V> {

    private V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }
}
