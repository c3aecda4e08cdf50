/*
 * Compound layout that lays an empty-data or no-network message over its area, inflated from
 * view_store_state. The show methods make the root visible with one of the two panels, or with
 * neither when isShowRefresh is false, and hideAllView hides everything. Tapping the no-network
 * panel asks the registered IOnStateViewRefresh to reload.
 */
package com.jh.supervisecom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.supervisecom.R;
import com.jh.supervisecom.interfaces.IOnStateViewRefresh;

public class StoreStateView extends RelativeLayout implements View.OnClickListener {
    private View mView;
    private RelativeLayout rl_state_root;//根布局
    private LinearLayout ll_no_data;//无数据
    private LinearLayout ll_no_network;//无网络


    /**
     * 无网络刷新回调接口
     */
    private IOnStateViewRefresh mRefresh;

    public StoreStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public StoreStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreStateView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true the layout is inflated into this view and the call returns this
        // view, so the lookups search its new children.
        mView = inflater.inflate(R.layout.view_store_state,this,true);
        rl_state_root = (RelativeLayout) mView.findViewById(R.id.rl_state_root);
        ll_no_data = (LinearLayout) mView.findViewById(R.id.ll_no_data);
        ll_no_network = (LinearLayout) mView.findViewById(R.id.ll_no_network);

        initLisenter();

    }

    private void initLisenter() {
        ll_no_network.setOnClickListener(this);
        // Taps on the no-data panel reach onClick but match no branch there.
        ll_no_data.setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_no_network) {//无网络重新刷新
            // Nothing happens if no refresh callback has been set.
            if(mRefresh != null){
                mRefresh.refreshForNoNetWork();
            }
        }
    }


    /**
     * 设置refresh回调
     *
     * @param refresh
     */
    public void setOnStateViewRefresh(IOnStateViewRefresh refresh) {
        mRefresh = refresh;
    }

    /**
     * 设置无数据显示
     */
    public void setNoDataShow() {
        setNoDataShow(true);
    }

    /**
     * With isShowRefresh false the root is shown but both panels are hidden, leaving an empty
     * overlay.
     */
    public void setNoDataShow(boolean isShowRefresh) {
        rl_state_root.setVisibility(VISIBLE);
        ll_no_data.setVisibility(isShowRefresh ? VISIBLE : GONE);
        ll_no_network.setVisibility(GONE);

    }

    /**
     * 设置无网络显示
     *
     */
    public void setNoNetWorkShow() {
        setNoNetWorkShow(true);
    }


    public void setNoNetWorkShow(boolean isShowRefresh) {
        rl_state_root.setVisibility(VISIBLE);
        ll_no_data.setVisibility(GONE);
        ll_no_network.setVisibility(isShowRefresh ? VISIBLE : GONE);
    }

    /**
     * 隐藏所有
     */
    public void hideAllView() {
        // The panels are hidden along with the root, so the next show call starts from both panels
        // gone.
        rl_state_root.setVisibility(GONE);
        ll_no_data.setVisibility(GONE);
        ll_no_network.setVisibility(GONE);
    }
}
