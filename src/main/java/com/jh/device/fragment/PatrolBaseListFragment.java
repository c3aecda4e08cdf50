/*
 * Builds a reusable list screen by inflating one shared layout and binding its title bar,
 * empty-state panels, pull-to-refresh container and RecyclerView, then handing off to overridable
 * hooks. onViewCreated binds the shared views first and then calls initView and initListener, so
 * subclasses can rely on the base fields being set. A header refresh resets pageNum to 1 and a
 * footer refresh increments it, and both then call loadData, which subclasses override to fetch
 * that page. showList and hiddenList switch between the list and the empty panels, and both end
 * any running refresh animation.
 */
package com.jh.device.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

/**
 * 分类列表页面基类，完成基本UI初始化，点击事件处理
 */
public class PatrolBaseListFragment extends PatrolBaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    //试图分页标记
    public int pageNum = 1;

    public JHTopTitle jhTopTitle;
    /**
     * Parent of the no-network and no-data panels; hiddenList makes it visible and then shows
     * exactly one of the two children.
     */
    public LinearLayout device_list_empty;
    public LinearLayout device_list_empty_nonet;
    public LinearLayout device_list_empty_nodata;
    public TextView device_empty_frush;
    /**
     * Its header and footer callbacks land in onHeaderRefresh and onFooterRefresh, which are the
     * only places here that change pageNum.
     */
    public PullToRefreshView device_refresh_view;
    public RecyclerView device_list;
    public LinearLayout store_choice_layout;
    public FrameLayout store_choice_fragment;
    public LinearLayout list_top_layout;
    public FrameLayout list_top_fragment;
    public LinearLayout list_bottom_layout;
    public FrameLayout list_bottom_fragment;

    /**
     * Right-hand title widget; it stays hidden until setRightImage is called, and its clicks are
     * routed to rightImageClick.
     */
    public IWidget device_add;
    public ImageView device_empty_frush_image;
    public View back_half_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_device_base_list, null);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Base views must be bound before the subclass hooks run, because initView and
        // initListener usually use jhTopTitle, device_list or device_refresh_view.
        initBaseView(view);
        initView(view);
        initListener();
    }


    public void initView(View view){
    }

    public void initListener(){
    }

    /**
     * Screen size in pixels, filled only by getSysNum; both values stay 0 until it is called.
     */
    int width = 0;
    int height = 0;

    /**
     * 对不同页面共同的UI元素进行初始化：空页面、标题栏、刷新、列表等
     * @param view
     */
    private void initBaseView(View view) {
        jhTopTitle = (JHTopTitle) view.findViewById(R.id.device_title_top);
        IWidget mTitleWiget = jhTopTitle.getWidget(1);
        mTitleWiget.setVisible(View.VISIBLE);
        jhTopTitle.setText(0, getResources().getString(R.string.device_title));
        // The widget fetched with index -1 is kept as device_add, starts hidden, and forwards its
        // clicks to the overridable rightImageClick.
        device_add = jhTopTitle.getWidget(-1);
        device_add.setVisible(View.GONE);
        device_add.setOnJHClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                rightImageClick();
            }
        });

        device_list_empty = (LinearLayout) view.findViewById(R.id.device_list_empty);
        device_list_empty_nonet = (LinearLayout) view.findViewById(R.id.device_list_empty_nonet);
        device_list_empty_nodata = (LinearLayout) view.findViewById(R.id.device_list_empty_nodata);
        device_empty_frush = (TextView)view.findViewById(R.id.device_empty_frush);
        // The fragment itself handles this click, so a tap on the empty-state refresh text reaches
        // onClick.
        device_empty_frush.setOnClickListener(this);
        device_refresh_view = (PullToRefreshView) view.findViewById(R.id.device_refresh_view);
        // Both directions are registered on the same view, so pulling down reloads page 1 and
        // pulling up loads the next page.
        device_refresh_view.setOnHeaderRefreshListener(this);
        device_refresh_view.setOnFooterRefreshListener(this);

        device_list = (RecyclerView) view.findViewById(R.id.device_list);

        list_top_fragment = (FrameLayout) view.findViewById(R.id.list_top_fragment);
        list_top_layout = (LinearLayout) view.findViewById(R.id.list_top_layout);
        list_bottom_fragment = (FrameLayout) view.findViewById(R.id.list_bottom_fragment);
        list_bottom_layout = (LinearLayout) view.findViewById(R.id.list_bottom_layout);


    }

    /**
     * 设置标题名称
     * @param title
     */
    public void setTitle(String title) {
        // jhTopTitle is bound in initBaseView, so this only works from initView or later.
        jhTopTitle.setText(0, title);
    }

    /**
     * 设置右上角的图标
     * @param resId
     */
    public void setRightImage(final int resId) {
        // Makes the hidden right-hand widget visible before it gets its image; like setTitle, it
        // needs initBaseView to have run first.
        device_add.setVisible(View.VISIBLE);
        device_add.setJHBackground(resId);
    }


    public void chearToSearch() {
    }

    /**
     * titlebar上的图片的点击事件处理
     */
    public void rightImageClick() {

    }

    /**
     * titlebar右边上文字点击事件
     */
    public void rightTextClick() {

    }

    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // A tap on the empty-state refresh text puts the refresh view into its header-refreshing
        // state.
        if (view.getId() == R.id.device_empty_frush) {
            //如果页面刷新为空时，点击刷新按钮
            showHeadFrush();
        } else if (view.getId() == R.id.device_empty_frush) {
        		pageNum = 1;
            showHeadFrush();
        }
    }

    public void showList() {
        device_list_empty.setVisibility(View.GONE);
        device_list.setVisibility(View.VISIBLE);
        hiddenFrushUi();
    }

    /**
     * A type of 1 shows the no-network panel, and any other value shows the no-data panel. The
     * getActivity check skips all view changes once the fragment is detached.
     */
    public void hiddenList(int type) {
        if (getActivity() != null) {
            hiddenFrushUi();
            device_list_empty.setVisibility(View.VISIBLE);
            if (type == 1) {
                device_list_empty_nonet.setVisibility(View.VISIBLE);
                device_list_empty_nodata.setVisibility(View.GONE);
            } else {
                device_list_empty_nonet.setVisibility(View.GONE);
                device_list_empty_nodata.setVisibility(View.VISIBLE);
            }
            device_list.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the header and the footer states, so whichever refresh was running stops without
     * the caller having to know which one it was.
     */
    public void hiddenFrushUi() {
        if (getActivity() != null && device_refresh_view != null) {
            device_refresh_view.onHeaderRefreshComplete();
            device_refresh_view.onFooterRefreshComplete();
        }
    }

    public void showHeadFrush() {
        if (device_refresh_view != null) {
            device_refresh_view.headerRefreshing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    		// Example: with pageNum at 1, one pull-up makes it 2 and loadData asks for the second
    		// page; a later pull-down sets it back to 1.
    		pageNum ++;
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    		pageNum = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getSysNum(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }
}
