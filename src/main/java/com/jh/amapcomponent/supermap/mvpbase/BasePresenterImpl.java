package com.jh.amapcomponent.supermap.mvpbase;

/**
 * Holds the attached view in mView between attachView and detachView; a presenter checks mView
 * before calling back, since a reply may come after the view is gone.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
