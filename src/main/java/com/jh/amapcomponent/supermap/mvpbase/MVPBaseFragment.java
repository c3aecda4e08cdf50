package com.jh.amapcomponent.supermap.mvpbase;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment side of the map MVP pair: makes the presenter named by the second type argument (by
 * its no-argument constructor) in onCreate, attaches this fragment to it and detaches it in
 * onDestroy.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {
    public T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class<T> presenter = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            mPresenter = presenter.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("presenter of " + getClass().getName(), e);
        }
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
