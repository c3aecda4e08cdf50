/*
 * Shows a shop's new goods in a two-column grid inside a pull-to-refresh view, fetching them page
 * by page through a controller and taking each result as an event on the main thread.
 * getIBaseModel and getIBaseController create the model and controller that the request path uses.
 * getViews, setViews and setListeners wire the widgets, and startLoadData sends the first request.
 * Every response reaches onEventMainThread(QGPShopNewGoodsFragRespDTO), which reads the page from
 * the model and then appends it, replaces the list, or finishes the initial load, depending on
 * isAutoLoading and the refresh state. A second handler changes touch interception as the host
 * activity's app bar opens or closes.
 */
package com.jh.qgp.goods.factory.shopfragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.goods.adapter.QGPShopNewGoodsAdapter;
import com.jh.qgp.goods.control.QGPShopNewGoodsFragController;
import com.jh.qgp.goods.dto.shop.QGPShopNewGoodsFragRespDTO;
import com.jh.qgp.goods.dto.shop.QGPShopNewGoodsResultItemDTO;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2;
import com.jh.qgp.goods.model.QGPShopNewGoodsFragModel;
import com.jh.qgp.view.XRVShopScrollViewFooter;
import com.jh.qgp.view.xrv.XRefreshView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPShopNewGoodsFragment extends BaseQGPFragment implements View.OnClickListener {
    private View view;
    private TextView tv_newgoodsfooter_hint;
    private XRefreshView xrv_qgp_newgoods;
    private RelativeLayout qgp_newgoods_nonetwork;
    private Button qgp_nonetwork_clickagain;
    private RelativeLayout qgp_newgoods_nonetdata;
    private RecyclerView rlv_newgoods;
    private QGPShopNewGoodsFragController mController;
    private QGPShopNewGoodsFragModel mModel;
    private QGPShopNewGoodsAdapter qgpShopNewGoodsAdapter;
    /**
     * One-based page number sent with each request; onLoadMore raises it first and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Set by the first startLoadData call so the initial request and its loading dialog happen
     * once per fragment instance.
     */
    private boolean isPagerLoaded;
    /**
     * True while a load-more request is pending, so the response appends to the list instead of
     * replacing it.
     */
    private boolean isAutoLoading;
    /**
     * Items gathered across all loaded pages; the whole list goes to the adapter after each
     * successful response.
     */
    private List<QGPShopNewGoodsResultItemDTO> mlist = new ArrayList<>();
    private String shopid;

    public QGPShopNewGoodsFragment() {
    }

    /**
     * The shop id goes into the arguments under "shopid", which is where onCreate reads it back.
     */
    public static QGPShopNewGoodsFragment getInstance(String text,String APPID) {
        QGPShopNewGoodsFragment fragment = new QGPShopNewGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text_s", text);
        bundle.putString("shopid",APPID);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so both event handlers receive events from here
        // until destruction.
        EventControler.getDefault().register(this);
        shopid = getArguments().getString("shopid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.qgp_fragment_newgoods, null);
        return view;
    }

    /**
     * When the app bar is wholly open, the refresh view may intercept touches again and gets the
     * jump-down flag; in every other state interception is disallowed.
     */
    public void onEventMainThread(QGPShopGoodsListActivity2.ShopAppBarLayoutOpenStatus statu) {
        switch (statu) {
            case wholeOpen:
                xrv_qgp_newgoods.disallowInterceptTouchEvent(false);
                xrv_qgp_newgoods.setIs_jump_DownEvent(true);
                break;
            default:
                xrv_qgp_newgoods.disallowInterceptTouchEvent(true);
                break;
        }
    }

    @Override
    public void getViews() {
        tv_newgoodsfooter_hint = (TextView) view.findViewById(R.id.tv_newgoodsfooter_hint);
        xrv_qgp_newgoods = (XRefreshView) view.findViewById(R.id.xrv_qgp_newgoods);
        qgp_newgoods_nonetwork = (RelativeLayout) view.findViewById(R.id.qgp_newgoods_nonetwork);
        qgp_nonetwork_clickagain = (Button) qgp_newgoods_nonetwork.findViewById(R.id.qgp_nonetwork_clickagain);
        qgp_newgoods_nonetdata = (RelativeLayout) view.findViewById(R.id.qgp_newgoods_nonetdata);
        rlv_newgoods = (RecyclerView) view.findViewById(R.id.rlv_newgoods);
    }

    @Override
    public void setViews() {
        xrv_qgp_newgoods.setPullRefreshEnable(true);
        xrv_qgp_newgoods.setAutoLoadMore(true);
        xrv_qgp_newgoods.setCustomFooterView(new XRVShopScrollViewFooter(getContext()));

//      为recycle添加滚动式布局
        rlv_newgoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // An adapter that already exists is kept and attached again rather than rebuilt.
        if (qgpShopNewGoodsAdapter == null) {
            qgpShopNewGoodsAdapter = new QGPShopNewGoodsAdapter(getActivity());
        }
        rlv_newgoods.setAdapter(qgpShopNewGoodsAdapter);
    }

    public void startLoadData() {
        // Later calls do nothing; the loading dialog shown here is dismissed in the final branch
        // of the response handler.
        if (!isPagerLoaded) {
            showLoaddingDialog();
            mController.getNewGoodsDatas(shopid, page);
            isPagerLoaded = true;
        }
    }

    @Override
    public void setListeners() {
        qgp_nonetwork_clickagain.setOnClickListener(this);
        xrv_qgp_newgoods.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears any end-of-list state, hiding the hint and allowing loading
                // more again, before asking for page 1.
                if (xrv_qgp_newgoods.hasLoadCompleted()) {
                    tv_newgoodsfooter_hint.setVisibility(View.GONE);
                    xrv_qgp_newgoods.setLoadComplete(false);
                }
                page = 1;
                mController.getNewGoodsDatas(shopid, page);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page has been seen, no further requests are sent; otherwise after
                // the first load this asks for page 2.
                if (!xrv_qgp_newgoods.hasLoadCompleted()) {
                    isAutoLoading = true;
                    page++;
                    mController.getNewGoodsDatas(shopid, page);
                }
            }
        });
    }

    public void onEventMainThread(QGPShopNewGoodsFragRespDTO resp) {
        if (resp.isSuccess()) {
            // The items are read from mModel, not from the event object.
            List<QGPShopNewGoodsResultItemDTO> newlists = mModel.getmLists();
            if (isAutoLoading) {
                mlist.addAll(newlists);
                qgpShopNewGoodsAdapter.RefreshList(mlist);
                // A page with fewer than 20 items counts as the last: with 13 items the end hint
                // appears and loading is marked complete, so onLoadMore stops sending requests.
                if (newlists.size() < 20) {
                    tv_newgoodsfooter_hint.setVisibility(View.VISIBLE);
                    xrv_qgp_newgoods.setLoadComplete(true);
                }
                xrv_qgp_newgoods.stopLoadMore();
                isAutoLoading = false;
            } else  if(xrv_qgp_newgoods.mPullRefreshing){
                mlist.clear();
                mlist.addAll(newlists);
                qgpShopNewGoodsAdapter.RefreshList(mlist);
                if (newlists.size() < 20) {
                    tv_newgoodsfooter_hint.setVisibility(View.VISIBLE);
                    xrv_qgp_newgoods.setLoadComplete(true);
                }
                xrv_qgp_newgoods.stopRefresh();
            }else{
                dissmissLoaddingDialog();
                mlist.clear();
                mlist.addAll(newlists);
                qgpShopNewGoodsAdapter.RefreshList(mlist);
                if (newlists.size() < 20) {
                    tv_newgoodsfooter_hint.setVisibility(View.VISIBLE);
                    xrv_qgp_newgoods.setLoadComplete(true);
                }
            }


        } else {
            if (isAutoLoading) {
                // Undoes the increment from onLoadMore, so a failed page 3 leaves page at 2 and
                // the next load-more asks for page 3 again.
                page--;
                xrv_qgp_newgoods.stopLoadMore();
                isAutoLoading = false;
            }else if(xrv_qgp_newgoods.mPullRefreshing){
                xrv_qgp_newgoods.stopRefresh();
            }else {
                dissmissLoaddingDialog();
            }
            // In each failure branch the response's message is shown after the matching indicator
            // has been stopped.
            Toast.makeText(getContext(), resp.getMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public IBaseModel getIBaseModel() {
        // The model kept here is the one the response handler reads items from.
        mModel = new QGPShopNewGoodsFragModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        mController = new QGPShopNewGoodsFragController(getContext());
        return mController;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.qgp_nonetwork_clickagain) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventControler.getDefault().unregister(this);
    }
}
