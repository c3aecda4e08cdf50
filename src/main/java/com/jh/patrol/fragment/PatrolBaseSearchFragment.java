/*
 * Base fragment for searchable list screens: it inflates one shared layout, binds the title bar,
 * search box, pull-to-refresh list and empty view, and routes every click through one onClick to
 * hook methods that subclasses override. A pull-down sets pageNum back to 1 and a pull-up
 * increments it, then both call loadData, which is empty here and is filled in by subclasses.
 * After loading, a subclass calls showList or showEmptyView, and both end the refresh indicators.
 * onViewCreated binds the base views before calling initView, so an overriding initView can use
 * those public fields.
 */
package com.jh.patrol.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.pelmedor.commonlib.R;

/**
 * 类名：基本的搜索页面
 */
public class PatrolBaseSearchFragment extends PatrolBaseFragment implements
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        AdapterView.OnItemClickListener {

    /***页数****/
    public int pageNum = 1;

    /**
     * Typed as a TextView and made clickable, so a tap calls turnToSearch. Its text is only set
     * through setEditText and emptied through clearImageClick.
     */
    public TextView patrol_shop_search_edit;

    /**
     * title_search_img1 and title_search_clear are shown while the box holds text, and
     * title_search_img and title_search_text while it is empty; setEditText and clearImageClick
     * swap these two pairs together.
     */
    public ImageView title_search_clear, patrol_title_cancel, title_search_img,title_search_img1,patrol_title_rightimg,patrol_empty_frush_image;
    public TextView patrol_title_righttext,title_search_text,patrol_empty_frush;
    public RelativeLayout patrol_search_layout;
    public ListView patrol_list;
    public LinearLayout patrol_list_empty;
    public PullToRefreshView patrol_refresh_view;
    public FrameLayout store_choice_fragment;
    public View back_half_view;
    public LinearLayout store_choice_layout;
    /**
     * Screen size in pixels, set by getSysNum; both stay 0 until it is called.
     */
    public int width = 0;
    public int height = 0;

    /**
     * clearImageClick resets this to "" before calling chearToSearch; setEditText does not write
     * it.
     */
    public String searchStr = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing null as the root means the inflated view is not attached to the container here;
        // the fragment framework adds it.
        View view = inflater.inflate(R.layout.fragment_patrol_base_search_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order runs initBaseView first, so a subclass initView sees every base view already
        // bound.
        initBaseView(view);
        initView(view);
    }

    /**
     * Empty hook for subclasses to bind their own views.
     */
    public void initView(View view){

    }

    public void initListener(){

    }

    /**初始化基本的界面***/
    private void initBaseView(View view) {

        title_search_clear = (ImageView) view.findViewById(R.id.title_search_clear);
        patrol_title_cancel = (ImageView) view.findViewById(R.id.patrol_title_cancel);
        title_search_img = (ImageView) view.findViewById(R.id.title_search_img);
        title_search_img1 = (ImageView) view.findViewById(R.id.title_search_img1);
        patrol_title_rightimg = (ImageView) view.findViewById(R.id.patrol_title_rightimg);
        patrol_empty_frush_image = (ImageView) view.findViewById(R.id.patrol_empty_frush_image);

        title_search_text = (TextView) view.findViewById(R.id.title_search_text);
        patrol_title_righttext = (TextView) view.findViewById(R.id.patrol_title_righttext);
        patrol_search_layout = (RelativeLayout) view.findViewById(R.id.patrol_search_layout);
        patrol_shop_search_edit = (TextView) view.findViewById(R.id.patrol_shop_search_edit);
        // Every listener here is this fragment, so each click arrives in onClick and is dispatched
        // by view id.
        patrol_shop_search_edit.setOnClickListener(this);

        title_search_clear.setOnClickListener(this);
        patrol_title_cancel.setOnClickListener(this);
        patrol_search_layout.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        patrol_title_righttext.setOnClickListener(this);
        patrol_empty_frush_image.setOnClickListener(this);

        // The right-hand text button starts hidden, and a subclass must make it visible to use it.
        patrol_title_righttext.setVisibility(View.GONE);

        patrol_list_empty = (LinearLayout) view.findViewById(R.id.patrol_list_empty);
        patrol_empty_frush = (TextView) view.findViewById(R.id.patrol_empty_frush);
        patrol_refresh_view = (PullToRefreshView) view.findViewById(R.id.patrol_refresh_view);
        patrol_refresh_view.setOnHeaderRefreshListener(this);
        patrol_refresh_view.setOnFooterRefreshListener(this);
        patrol_list = (ListView) view.findViewById(R.id.patrol_list);
        patrol_list.setOnItemClickListener(this);


        // The screen starts on the empty view, and only showList swaps in the list.
        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_list.setVisibility(View.GONE);


        patrol_empty_frush.setOnClickListener(this);

        store_choice_fragment = (FrameLayout) view.findViewById(R.id.store_choice_fragment);
        back_half_view = view.findViewById(R.id.back_half_view);
        store_choice_layout = (LinearLayout) view.findViewById(R.id.store_choice_layout);

    }

    /** 下拉更新数据 ***/
    public void showHeadFrush() {

        // Puts the refresh view into its header-refreshing state from code, so the empty-view
        // refresh controls act like a pull-down.
        patrol_refresh_view.headerRefreshing();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by id; a click on a view not listed below does nothing.
        if (v.getId() == R.id.patrol_title_rightimg) {//右方第一个按钮

            rightImageClick();

        } else if (v.getId() == R.id.patrol_title_righttext) {//右方第2个按钮

            rightTextClick();

        } else if (v.getId() == R.id.patrol_search_layout) {

            searchLayoutClick();

        } else if (v.getId() == R.id.patrol_title_cancel) {
            // Cancel finishes the host activity instead of popping the fragment.
            getActivity().finish();
        }
        else if (v.getId() == R.id.patrol_empty_frush) {//空列表时刷新

            showHeadFrush();

        }
        else if (v.getId() == R.id.patrol_empty_frush_image) {//空列表时刷新

            showHeadFrush();

        }
        else if (v.getId() == R.id.patrol_shop_search_edit) {//前往搜索页面

            turnToSearch();

        }
        else if (v.getId() == R.id.title_search_clear) {//搜索页面搜索框清空数据

            clearImageClick();

        }
    }

    public void clearImageClick(){
        // This only acts when the box has text, so clearing an empty box does not call
        // chearToSearch or change any icon.
        String testStr = patrol_shop_search_edit.getText().toString();
        if (!TextUtils.isEmpty(testStr)) {
            searchStr = "";
            patrol_shop_search_edit.setText("");

            // Runs after searchStr and the box are emptied, so the subclass hook sees the cleared
            // state.
            chearToSearch();
            title_search_img1.setVisibility(View.GONE);
            title_search_clear.setVisibility(View.GONE);
            title_search_img.setVisibility(View.VISIBLE);
            title_search_text.setVisibility(View.VISIBLE);

        }
    }

    public void setEditText(String mSearchStr){
        // A null or empty argument leaves the box text and the icons unchanged.
        if (!TextUtils.isEmpty(mSearchStr)) {
            patrol_shop_search_edit.setText(mSearchStr);
            title_search_img1.setVisibility(View.VISIBLE);
            title_search_clear.setVisibility(View.VISIBLE);
            title_search_img.setVisibility(View.GONE);
            title_search_text.setVisibility(View.GONE);
        }
    }

    /**
     * The hooks from here to turnToSearch are empty in this class, so a click routed to them has
     * no effect unless a subclass overrides them.
     */
    public void chearToSearch(){

    }

    public void rightImageClick(){

    }

    public void rightTextClick(){

    }

    public void searchLayoutClick(){

    }

    public void loadData(){

    }



    public void turnToSearch(){

    }

    public void showList(){
        patrol_list_empty.setVisibility(View.GONE);
        patrol_list.setVisibility(View.VISIBLE);

        // Ends both the header and the footer indicator, so whichever kind of refresh started the
        // load stops showing progress.
        hiddenFrushUi();
    }

    public void showEmptyView(){
        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_list.setVisibility(View.GONE);

        hiddenFrushUi();
    }


    public void hiddenFrushUi(){
        /** 隐藏更新状态 ***/
        patrol_refresh_view.onHeaderRefreshComplete();
        patrol_refresh_view.onFooterRefreshComplete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is advanced before loadData, so a first pull-up moves pageNum from 1 to 2 and
        // asks for the second page.
        pageNum++;
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-down always restarts from page 1.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void getSysNum(Context mContext) {
        // 获得分辨率大小
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }



}
