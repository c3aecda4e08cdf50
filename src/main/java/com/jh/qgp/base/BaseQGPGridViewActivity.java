/*
 * Abstract base for grid screens that combines a pull-to-refresh container, a title bar, no-data
 * and no-network panels, a lazily built progress dialog and a crowdfunding dialog. Subclasses must
 * set currentView, and normally adapter, before getViews, which looks up every view and attaches
 * the adapter. setListeners then wires refresh callbacks and an idle-scroll check that triggers
 * loading more near the end of the grid. onResume hides both state panels each time the screen
 * returns.
 */
package com.jh.qgp.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseActivityController;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.utils.TextFontUtils;
import com.jh.qgp.view.CommonProgressDialog;
import com.jh.qgp.view.CrowdfundingDialog;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.pelmedor.commonlib.R;

public abstract class BaseQGPGridViewActivity extends BaseQGPActivity implements PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener {
    protected ImageButton sharetoOther ;
    protected ImageView collect;
    protected Button back;
    protected TextView name;
    protected View titlebar;
    protected PullToRefreshViewBtp pullToRefreshView;
    /**
     * Every lookup in getViews except the title bar goes through this view, so it must be assigned
     * first.
     */
    protected View currentView;
    protected GridView gridView;
    protected RelativeLayout no_netWork;
    protected RelativeLayout no_data;
    /**
     * Read once in getViews when it is set on the grid, so assigning it later does not attach it.
     */
    protected BaseAdapter adapter;
    protected Button qgp_nonetwork_clickagain;
    protected CommonProgressDialog progressDialog;
    protected TextView no_data_tv;
    /**
     * True by default, so stopping the scroll near the end of the grid requests more data.
     */
    protected boolean isAutoLoadMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public EventControler getEventControler() {
        return CoreApi.getInstance().getEventControler();
    }

    @Override
    public void setViews() {

    }

    @Override
    public void getViews() {
        pullToRefreshView = (PullToRefreshViewBtp) currentView.findViewById(R.id.pulltoRefresh_commongoodslist);
        // The title bar is found in the activity's whole content, not inside currentView.
        titlebar = findViewById(R.id.qgp_commongoodslist_titlebar);
        sharetoOther = (ImageButton)titlebar.findViewById(R.id.include_nav_save_button_save);
        back = (Button)titlebar.findViewById(R.id.include_nav_save_button_return);
        collect = (ImageView)titlebar.findViewById(R.id.include_nav_save_button_collect);
        name = (TextView)titlebar.findViewById(R.id.include_nav_textview_title);
        gridView = (GridView)currentView.findViewById(R.id.gridview);
        no_netWork = (RelativeLayout)currentView.findViewById(R.id.qgp_nonetwork);
        no_data = (RelativeLayout)currentView.findViewById(R.id.qgp_nonetdata);
        no_data_tv = (TextView) no_data.findViewById(R.id.no_data_tv);
        qgp_nonetwork_clickagain = (Button) no_netWork.findViewById(R.id.qgp_nonetwork_clickagain);
        gridView.setAdapter(adapter);
        TextFontUtils.getThemeIds(this,collect);
    }


    /**
     * 显示进度框
     */
    protected void ShowDialog(boolean visi){
        if (visi) {
            // Created once on first show and reused for later shows.
            if (progressDialog == null) {
                progressDialog = new CommonProgressDialog(this);
                progressDialog.setMessage("正在加载...");
            }
            progressDialog.show();
        } else {
            // Hiding before any show does nothing.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

    }
    protected void ShowNoDataView(boolean visi,String content){
        if (visi){
            // Both no_data and no_data_tv are found together in getViews, so the text view is
            // present whenever the panel is.
            if (no_data != null){
                no_data.setVisibility(View.VISIBLE);
                no_data_tv.setText(content);
            }
        }else {
            if (no_data != null){
                no_data.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public IBaseActivityController getIBaseController() {
        // Returns no controller; subclasses that need one override this.
        return null;
    }

    @Override
    public void setListeners() {
        // The refresh container is optional here, but gridView must already have been found by
        // getViews.
        if (pullToRefreshView!=null){
            pullToRefreshView.setOnHeaderRefreshListener(this);
            pullToRefreshView.setOnFooterRefreshListener(this);
        }
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Above 20000 items, both the footer hook and auto-loading are skipped on
                        // idle.
                        if (view.getCount() > 20000) {// 超过20000条数据时不再处理
                            break;
                        }
                        int lastVisiblePostion = view.getLastVisiblePosition();
                        int totalItem = view.getCount();
                        // Called on every idle stop that passes the size check, whether or not
                        // auto-load is on.
                        showFootView();
                        if(isAutoLoadMore){
                            // With 20 items, a last visible position of 17 or more (17 >= 20 - 3)
                            // triggers loading, while 16 does not.
                            if (lastVisiblePostion >= totalItem - 3) {
                                pullToRefreshView.loadAddMore();
                            }
                        }

                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshViewBtp view) {
        // Subclasses override these callbacks to reload; the base only releases the grid's focus
        // inside the refresh container.
        pullToRefreshView.clearChildFocus(gridView);
    }
    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {
        pullToRefreshView.clearChildFocus(gridView);
    }

    /**
     * Empty hook that subclasses override to update a footer after each idle scroll.
     */
    protected void showFootView() {
    }

    /**
     * Dialog id used for the crowdfunding dialog in onCreateDialog.
     */
    private static int CrowdfundingDialogID = 9999;

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // A CrowdfundingDialog is built only when the id matches and the bundle carries
        // "GoodsAppId"; any other case falls back to the default dialog handling.
        String goodsAppId = args.getString("GoodsAppId");
        if (id == CrowdfundingDialogID && goodsAppId != null) {
            return new CrowdfundingDialog(this, goodsAppId);
        }
        return super.onCreateDialog(id, args);
    }

    public void showCrowdfundDialog(Bundle bundle){
        // The bundle should carry "GoodsAppId", the key onCreateDialog reads for this id.
        showDialog1(CrowdfundingDialogID, bundle);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The panels are hidden on every resume, so subclasses must show them again after their
        // next load if needed.
        if (no_data != null){
            no_data.setVisibility(View.GONE);
        }
        if (no_netWork != null){
            no_netWork.setVisibility(View.GONE);
        }
    }
}
