/*
 * Base fragment for paged list screens. It inflates a shared layout with a title bar, a
 * pull-to-refresh ListView and an empty view, and routes their clicks to itself. Subclasses fill
 * in initView, initListener and loadData and react to the title and item clicks. The refresh
 * callbacks set pageNum and call loadData, and a subclass ends a load with showList or hiddenList;
 * both of those also stop the refresh animation.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;

public class PatrolBaseListFragment  extends PatrolBaseFragment implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {


    public ImageView patrol_title_cancel, patrol_title_rightimg,
            patrol_empty_frush_image;

    public LinearLayout patrol_list_empty;
    public PullToRefreshView patrol_refresh_view;

    public ListView patrol_list;
    public TextView patrol_title, patrol_title_right;

    public TextView patrol_empty_frush;
    /**
     * The current page, counted from 1. A header pull resets it to 1, and each footer pull raises
     * it by one before loadData runs.
     */
    public int pageNum = 1;

    public FrameLayout store_choice_fragment,list_top_fragment,list_bottom_fragment;
    public LinearLayout list_top_layout,list_bottom_layout;

    /**
     * Screen size in pixels, filled in only by getSysNum.
     */
    int width = 0;
    int height = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // any container.
        View view = inflater.inflate(R.layout.fragment_precise_base_list,
                null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initBaseView must run first, so that the shared fields are bound before the subclass
        // hooks initView and initListener use them.
        initBaseView(view);
        initView(view);
        initListener();

    }

    public void initView(View view){

    }

    public void initListener(){


    }

    private void initBaseView(View view){

        patrol_title_cancel = (ImageView) view
                .findViewById(R.id.patrol_title_cancel);
        patrol_title_rightimg = (ImageView) view
                .findViewById(R.id.patrol_title_rightimg);
        patrol_empty_frush_image = (ImageView) view
                .findViewById(R.id.patrol_empty_frush_image);
        patrol_title = (TextView) view.findViewById(R.id.patrol_title);
        patrol_title_right = (TextView) view.findViewById(R.id.patrol_title_right);

        patrol_title_cancel.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
       patrol_title_right.setOnClickListener(this);
        patrol_empty_frush_image.setOnClickListener(this);
        // The right-hand title text starts hidden, and nothing in this class shows it again.
        // setRightImage is what makes the right image visible.
        patrol_title_right.setVisibility(View.GONE);

        patrol_list_empty = (LinearLayout) view
                .findViewById(R.id.patrol_list_empty);
        patrol_empty_frush = (TextView) view
                .findViewById(R.id.patrol_empty_frush);
        patrol_refresh_view = (PullToRefreshView) view
                .findViewById(R.id.patrol_refresh_view);
        patrol_refresh_view.setOnHeaderRefreshListener(this);
        patrol_refresh_view.setOnFooterRefreshListener(this);


        patrol_list = (ListView) view.findViewById(R.id.patrol_list);
        patrol_list.setOnItemClickListener(this);
        // The screen starts with the empty view shown and the list hidden until showList is
        // called.
        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_list.setVisibility(View.GONE);

        patrol_empty_frush.setOnClickListener(this);

        list_top_fragment = (FrameLayout) view.findViewById(R.id.list_top_fragment);
        list_top_layout = (LinearLayout) view.findViewById(R.id.list_top_layout);
        list_bottom_fragment = (FrameLayout) view.findViewById(R.id.list_bottom_fragment);
        list_bottom_layout = (LinearLayout) view.findViewById(R.id.list_bottom_layout);

    }

    public void setTitle(int resid){
        this.patrol_title.setText(getResources().getString(resid));

    }



    public void setRightImage(int resid){
        this.patrol_title_rightimg.setVisibility(View.VISIBLE);
        this.patrol_title_rightimg.setImageResource(resid);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    /**
     * Both the empty-state image and the empty-state text start a header refresh; the cancel icon
     * finishes the host activity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patrol_title_rightimg) {
            rightImageClick();
        }else if (v.getId() == R.id.patrol_title_right){
            rightTextClick();
        } else if (v.getId() == R.id.patrol_empty_frush_image) {
            showHeadFrush();
        } else if (v.getId() == R.id.patrol_title_cancel) {
            getActivity().finish();
        } else if (v.getId() == R.id.patrol_empty_frush) {
            showHeadFrush();
        }
    }

    public void chearToSearch(){

    }

    public void rightImageClick(){

    }

    public void rightTextClick(){

    }

    public void loadData(){

    }

    /**
     * Called by subclasses after a load. showList and hiddenList both stop any running header or
     * footer refresh through hiddenFrushUi.
     */
    public void showList(){
        patrol_list_empty.setVisibility(View.GONE);
        patrol_list.setVisibility(View.VISIBLE);
        hiddenFrushUi();
    }

    public void hiddenList(){
        patrol_list_empty.setVisibility(View.VISIBLE);
        patrol_list.setVisibility(View.GONE);
        hiddenFrushUi();
    }

    public void hiddenFrushUi() {
        patrol_refresh_view.onHeaderRefreshComplete();
        patrol_refresh_view.onFooterRefreshComplete();
    }

    public void showHeadFrush() {
        patrol_refresh_view.headerRefreshing();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNum is raised before loadData, so loadData reads the page it should fetch. For
        // example, after the first load at page 1, a footer pull loads page 2, and a header pull
        // goes back to page 1.
        this.pageNum++;
        loadData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        this.pageNum = 1;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void getSysNum(Context mContext) {
        // Casts the context to Activity, so callers must pass an Activity. The default display's
        // metrics fill width and height.
        DisplayMetrics dm = new DisplayMetrics();

        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;

        height = dm.heightPixels;

    }


}
