package com.jh.precisecontrolcom.controlopinion.base;

import android.os.Bundle;

import com.jh.precisecontrolcom.patrol.activitys.PatrolBaseFragmentActivity;

/**
 * Patrol page with a presenter: createPresenter() builds it in onCreate, the page is attached as
 * its view and detached in onDestroy.
 */
public abstract class PatrolBaseActivity<V, P extends BasePresenter<V>> extends PatrolBaseFragmentActivity {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();
}
