/*
 * Shows a paged list of recommended articles, fetched through SelectRecommendPresenter, and
 * returns the one the user taps to the calling screen. onCreate runs initView, initListener and
 * initData in that order. initData reads the select code from the launching intent and starts the
 * first refresh, unless there is no network. Pull-down calls refreshList, pull-up calls nextPage,
 * and the StateView retry hooks also call refreshList. The presenter answers through
 * getShareArticlesFinished or getShareArticlesFailed, which update the adapter and state view and
 * end both refresh animations. A tap returns RESULT_OK with the code and item; the return button
 * and back key record RESULT_CANCELED.
 */
package com.jh.editshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.editshare.activity.adapter.SelectRecommendAdapter;
import com.jh.editshare.activity.presenters.SelectRecommendPresenter;
import com.jh.editshare.interfaces.IGetShareArticlesCallback;
import com.jh.editshare.interfaces.IOnStateViewRefresh;
import com.jh.editshare.task.dto.result.ResultRecommendItemDto;
import com.jh.editshare.task.dto.result.ResultShareArticlesDto;
import com.jh.editshare.views.StateView;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

public class SelectRecommendActivity extends BaseCollectFragmentActivity
        implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, IGetShareArticlesCallback,
        IOnStateViewRefresh {

    /**
     * Intent extra holding an int that is echoed back unchanged under RESULT_CODE in the result
     * intents this screen builds.
     */
    public static final String PARAM_SELECT_CODE = "selectCode";
    public static final String RESULT_CODE = "result_code";
    public static final String RESULT_DATA = "result_data";

    /**
     * Value of PARAM_SELECT_CODE from the launching intent, or -1 when the extra is absent.
     */
    private int mSelectCode;
    private SelectRecommendAdapter mAdapter;
    private SelectRecommendPresenter mPresenter;

    private PullToRefreshView ptrv_recommend;
    private ListView lv_recommend;
    private StateView sv_state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recommend);

        initView();
        initListener();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back records RESULT_CANCELED with no data intent, so unlike the return button it sends
        // no select code back; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.lbl_select_recommend_title);

        ptrv_recommend = (PullToRefreshView) findViewById(R.id.ptrv_recommend);
        lv_recommend = (ListView) findViewById(R.id.lv_recommend);
        sv_state = (StateView) findViewById(R.id.sv_state);

        ptrv_recommend.setTag(lv_recommend);
    }

    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);

        ptrv_recommend.setOnFooterRefreshListener(this);
        ptrv_recommend.setOnHeaderRefreshListener(this);

        lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                SelectRecommendAdapter adapter = (SelectRecommendAdapter) parent
                        .getAdapter();
                // The adapter attached to the list supplies the item at the tapped position, and
                // selected() returns it and closes the screen.
                selected(adapter.getItem(position));
            }
        });

        sv_state.setOnStateViewRefresh(this);
    }

    private void initData() {
        mSelectCode = getIntent().getIntExtra(PARAM_SELECT_CODE, -1);

        mPresenter = new SelectRecommendPresenter(this);
        // The callback is registered before any refresh is started, so every presenter reply
        // reaches this activity.
        mPresenter.setGetShareArticlesCallback(this);

        mAdapter = new SelectRecommendAdapter(this);
        lv_recommend.setAdapter(mAdapter);

        // With no network, only the no-network view is shown and no request is made; its retry
        // later comes through refreshForNoNetWork.
        if (!NetStatus.hasNet(this)) {
            sv_state.setNoNetWorkShow();
        } else {
            // Starts the pull-down animation by hand; it is ended in both the success and the
            // failure callbacks.
            ptrv_recommend.headerRefreshing();
            mPresenter.refreshList();
        }
    }

    private void selected(ResultRecommendItemDto item) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_CODE, mSelectCode);
        intent.putExtra(RESULT_DATA, item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_return) {
            // Unlike the back key, the return button still passes the select code back with
            // RESULT_CANCELED.
            Intent intent = new Intent();
            intent.putExtra(RESULT_CODE, mSelectCode);
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        mPresenter.nextPage();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mPresenter.refreshList();
    }

    @Override
    public void getShareArticlesFinished(ResultShareArticlesDto result, int lastIndex) {
        // A lastIndex of 1 replaces the adapter contents, for example after refreshList; any other
        // value, such as 2 from nextPage, appends to them.
        if (lastIndex == 1) {
            mAdapter.refreshData(result == null ? null : result.getArticles());
        } else {
            mAdapter.addData(result == null ? null : result.getArticles());
        }

        // The state view follows only this response, so an empty later page also shows the no-data
        // view while earlier rows stay in the adapter.
        if (result == null || result.getArticles() == null
                || result.getArticles().size() == 0) {
            sv_state.setNoDataShow();
        } else {
            sv_state.hideAllView();
        }

        // Both animations are ended because the callback does not say whether a header or a footer
        // gesture started the load.
        if (ptrv_recommend != null) {
            ptrv_recommend.onHeaderRefreshComplete();
            ptrv_recommend.onFooterRefreshComplete();
        }
    }

    @Override
    public void getShareArticlesFailed(String errorMsg) {
        // If the network is still up, the current state view is kept and only the error toast is
        // shown.
        if (!NetStatus.hasNet(this)) {
            sv_state.setNoNetWorkShow();
        }

        BaseToastV.getInstance(this).showToastShort(errorMsg);

        if (ptrv_recommend != null) {
            ptrv_recommend.onHeaderRefreshComplete();
            ptrv_recommend.onFooterRefreshComplete();
        }
    }

    @Override
    public void refreshForNoData() {
        // The retry from the no-data view reloads from the first page with the header animation,
        // just like a pull-down.
        ptrv_recommend.headerRefreshing();
        mPresenter.refreshList();
    }

    @Override
    public void refreshForNoNetWork() {
        ptrv_recommend.headerRefreshing();
        mPresenter.refreshList();
    }

}
