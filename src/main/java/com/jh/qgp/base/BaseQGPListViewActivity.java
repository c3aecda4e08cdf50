/*
 * Abstract base for list screens that finds a pull-to-refresh container, title bar, list,
 * no-network and no-data panels through currentView and appends a FooterView to the list.
 * setListeners wires refresh callbacks and an idle-scroll rule. With isAutoLoadMore on, the rule
 * loads more near the end of the list; with it off, it only sets the footer status. setFootView
 * applies the same rule on demand. The progress dialog is created lazily and reused.
 */
package com.jh.qgp.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.qgp.view.CommonProgressDialog;
import com.jh.qgp.view.FooterView;
import com.jh.qgp.view.PullToRefreshViewBtp;
import com.pelmedor.commonlib.R;

/**
 * 功能描述: 列表的基类,行为与样式保持一致
 */
public abstract class BaseQGPListViewActivity extends BaseQGPActivity implements PullToRefreshViewBtp.OnHeaderRefreshListener, PullToRefreshViewBtp.OnFooterRefreshListener {
    protected Button back;
    protected ImageButton share;
    protected TextView titleName;
    protected PullToRefreshViewBtp pullToRefreshViewBtp;
    protected View title;// 标题栏
    /**
     * Must be assigned before getViews, since every lookup, including the title bar, is done
     * inside it.
     */
    protected View currentView;// 加载布局
    protected View root;// 根布局
    protected ListView listView;
    protected View no_netWork;
    protected RelativeLayout no_data;
    protected TextView no_data_tv;
    protected FooterView footerView;
    protected Button qgp_nonetwork_clickagain;
    protected CommonProgressDialog progressDialog;

    /**
     * Defaults to false, so until a subclass enables it, scrolling only updates the footer and
     * never loads more.
     */
    public boolean isAutoLoadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setViews() {

    }

    @Override
    public void getViews() {
        pullToRefreshViewBtp = (PullToRefreshViewBtp) currentView.findViewById(R.id.pulltoRefresh_prolist);
        listView = (ListView) currentView.findViewById(R.id.pro_listview);
        title = currentView.findViewById(R.id.pro_title);
        back = (Button) title.findViewById(R.id.include_nav_save_button_return);
        share = (ImageButton) title.findViewById(R.id.include_nav_save_button_save);
        titleName = (TextView) title.findViewById(R.id.include_nav_textview_title);
        no_netWork = currentView.findViewById(R.id.pro_nonetwork);
        qgp_nonetwork_clickagain = (Button) no_netWork.findViewById(R.id.qgp_nonetwork_clickagain);
        no_data = (RelativeLayout) currentView.findViewById(R.id.qgp_nonetdata);
        no_data_tv = (TextView) no_data.findViewById(R.id.no_data_tv);
        footerView = new FooterView(this);
        // The footer is added in getViews, so it is in place before the scroll rule or setFootView
        // sets its status.
        listView.addFooterView(footerView);
    }

    @Override
    public void setListeners() {
        // Unlike the grid base, these calls are not guarded, so getViews must have found the
        // refresh container.
        pullToRefreshViewBtp.setOnHeaderRefreshListener(this);
        pullToRefreshViewBtp.setOnFooterRefreshListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // Lists over 20000 items skip all footer and load-more handling on idle.
                        if (view.getCount() > 20000) {// 超过20000条数据时不再处理
                            break;
                        }
                        int totalItem = view.getCount();                    // 需要加载的item数
                        int lastVisiblePostion = view.getLastVisiblePosition();             // 可显示的item位置最后一位position
                        int fristVisiblePostion = view.getFirstVisiblePosition();           // 可显示的item位置第一位position
                        // This is last minus first, one less than the number of visible rows: rows
                        // 5 to 14 give 9.
                        int currenItem = lastVisiblePostion - fristVisiblePostion;          // 当前显示的item数
                        if (isAutoLoadMore) {
                            // With 30 items, a last visible position of 27 or more triggers a load
                            // and sets footer status 0.
                            if (lastVisiblePostion >= totalItem - 3) {        // 接近末尾时加载更多
                                pullToRefreshViewBtp.loadAddMore();
                                footerView.setStatus(0);
                            }
                        } else {
                            // With auto-load off, no data is requested; only the footer status is
                            // chosen from the count compared with the visible span.
                            if (totalItem >= currenItem) {
                                footerView.setStatus(1);
                            } else {
                                footerView.setStatus(0);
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

    /**
     * Empty refresh hooks that subclasses override to load the first page or the next page.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshViewBtp view) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshViewBtp view) {

    }

    /**
     * 显示进度框
     */
    protected void showLoadDialog(boolean isshow) {
        if (isshow) {
            // Built once on first show and reused afterwards.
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

    /**
     * 显示无数据
     */
    public void ShowNoDataView(boolean show, String words) {
        if (show) {
            // no_data_tv is found alongside no_data in getViews, so the text is set whenever the
            // panel exists.
            if (no_data != null) {
                no_data.setVisibility(View.VISIBLE);
                no_data_tv.setText(words);
            }

        } else {
            if (no_data != null) {
                no_data.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据是否自动加载更新底部视图状态，自动加载时接近末尾则加载更多
     */
    public void setFootView() {
        // 需要加载的item数
        int totalItem = listView.getCount();
        // 可显示的item位置最后一位position
        int lastVisiblePostion = listView.getLastVisiblePosition();
        // 可显示的item位置第一位position
        int fristVisiblePostion = listView.getFirstVisiblePosition();
        // 当前显示的item数
        int currenItem = lastVisiblePostion - fristVisiblePostion;
        // Same decision as the idle-scroll rule but callable directly, without waiting for a
        // scroll to stop, and without the 20000-item cutoff.
        if (isAutoLoadMore) {
            if (lastVisiblePostion >= totalItem - 3) {
                pullToRefreshViewBtp.loadAddMore();
                footerView.setStatus(0);
            }
        } else {
            // This check uses a strict comparison, so an item count equal to the visible span
            // gives status 0.
            if (totalItem > currenItem) {
                footerView.setStatus(1);
            } else {
                footerView.setStatus(0);
            }
        }
    }
}
