/*
 * Screen listing the user's own comments: it builds a MyCommentPresenter, shows a loading
 * animation, and requests the first page. The presenter answers through the IViewDeal callbacks,
 * which replace or append to the shared sources list and the adapter, or show the empty view.
 * Pulling the footer asks for the next page using the last comment's time. The addMore flag, set
 * before a load-more request and cleared when its result arrives, tells showData whether to append
 * or to replace. Tapping a row opens either the video content screen or the regular content
 * screen.
 */
package com.jh.news.mycomment.view.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.jh.app.util.SpUtil;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.net.NetworkUtils;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.mycomment.model.dto.MyCommentBean;
import com.jh.news.mycomment.presenter.MyCommentPresenter;
import com.jh.news.mycomment.view.adapter.MyCommentAdapter;
import com.jh.news.mycomment.view.interfaces.IViewDeal;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.mycommentandfavourite.ToNewsContentByNewsStatus;
import com.jh.news.v4.newui.CustomShared;
import com.jh.reddotcomponent.manager.RedDotViewManager;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 我的评论界面
 */
public class MyCommentActivity extends NewsBaseActivity implements View.OnClickListener, IViewDeal,
        PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    private PullToRefreshView pullToRefreshView;
    private ListView listView;
    private Button freshBt;
    private IWidget back;
    private View nodata;
    private MyCommentAdapter adapter;
    private JHTopTitle jhTopTitle;
    /**
     * True only while a footer load-more request is outstanding; showData and addMoreFinish reset
     * it.
     */
    private boolean addMore;
    private MyCommentPresenter presenter;
    private ImageView loadingView;
    private AnimationDrawable animationDrawable;
    private View mEmtpyView;
    /**
     * Activity-side copy of the rows; onItemClick indexes into it, so it must stay in step with
     * the adapter's own list.
     */
    private List<MyCommentBean> sources = new ArrayList<MyCommentBean>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        //进入页面，消除红白点
        presenter = new MyCommentPresenter(this);
        // The per-user red-dot flag is cleared and the red view is notified only when a network
        // connection is available.
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())){
            SpUtil spu1 = new SpUtil(CustomShared.SPNAME);
            spu1.putBoolean("recommentsreddot" + ContextDTO.getCurrentUserId(), false, true);
            RedDotNumModel redDotModel = new RedDotNumModel();
            RedDotViewManager.getInstance().notifyRedView("Placer", "more", redDotModel);
        }
        initView();
        initData();
    }

    /**
     * 初始化相关控件
     */
    private void initView() {
        initTitle();
        listView = (ListView) findViewById(R.id.mycomment_listview);
        loadingView = (ImageView) findViewById(R.id.loadView);
        // mEmtpyView and nodata both come from R.id.nodata, so tapping the empty view reloads the
        // first page through onClick.
        mEmtpyView = findViewById(R.id.nodata);
        mEmtpyView.setOnClickListener(this);
        freshBt = (Button) findViewById(R.id.nodatafreshbt);
        freshBt.setOnClickListener(this);
        nodata = findViewById(R.id.nodata);
        nodata.setVisibility(View.GONE);

        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pulltorefresh);
        pullToRefreshView.setNoRefresh(true);
        // Only the footer listener is set, so loading more at the bottom is the only pull action
        // handled here.
        pullToRefreshView.setOnFooterRefreshListener(this);

        listView.setOnItemClickListener(this);
    }

    private void initData() {
        showLoading();
        presenter.getData(null);
    }

    @Override
    public void showLoading() {
        animationDrawable = (AnimationDrawable) loadingView.getBackground();
        // Starting the frame animation is posted so it runs after the view is attached, rather
        // than directly inside onCreate.
        loadingView.post(new Runnable() {

            @Override
            public void run() {
                animationDrawable.start();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        nodata.setVisibility(View.GONE);
    }
    /**
     * Guarded because showNothing or showData can arrive before showLoading has fetched the
     * drawable.
     */
    public void dismissLoading() {
        if(animationDrawable != null){
            animationDrawable.stop();
        }
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 初始化 标题
     */
    private void initTitle() {
        jhTopTitle = (JHTopTitle) findViewById(R.id.include_nav_save_layout);
        back = jhTopTitle.getWidget(1);
        back.setVisible(View.VISIBLE);
        back.setOnDefaultClickListener(0);
        jhTopTitle.setText(0, "我的评论");
    }

    @Override
    public void onClick(View v) {
        if (v == freshBt || v == mEmtpyView) {
            initData();
        }
    }

    /**
     * Before finishing, when the task holds at most one activity, starts the activity configured
     * for this app's layoutType so the user does not leave the app.
     */
    @Deprecated
    private void exit() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(2);

        if (list == null || list.get(0).numActivities <= 1) {
            Intent intent = new Intent();
            HashMap<String, Format> formats = FormatConfigLoader.newInstance()
                    .getFormats();
            String appId = AppSystem.getInstance().readXMLFromAssets(
                    "appId.xml", "layoutType");
            // The activity class name is looked up in the format config by the appId read from
            // appId.xml, then loaded by reflection.
            String activity = formats.get(appId).getActivity();
            try {
                Class<?> clas = Class.forName(activity);
                intent.setClass(this, clas);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }
        finish();
    }

    /**
     * 展示评论数据
     * @param data
     * @param errorMsg
     */
    @Override
    public void showData(List<MyCommentBean> data, String errorMsg) {
        dismissLoading();
        nodata.setVisibility(View.GONE);
        // The adapter is created once; MyCommentAdapter copies the list it is given, so later
        // updates go through notifyDataSetChanged(list).
        if (adapter == null) {
            adapter = new MyCommentAdapter(this, sources);
            listView.setAdapter(adapter);
        }
        if (addMore) {
            addMore = false;
            if (pullToRefreshView != null) {
                // The completion code passed to the footer depends on whether the appended page
                // had any items.
                pullToRefreshView.onFooterRefreshComplete(data != null && data.size() > 0 ? -10 : -12);
            }

            // Appending hands the whole accumulated list to the adapter, which replaces its copy
            // with it; e.g. 20 shown plus 10 new gives the adapter 30 rows.
            sources.addAll(data);
            adapter.notifyDataSetChanged(sources);
        } else {
            // A first-page or reload result replaces all rows, so a retry after the empty view
            // starts fresh.
            sources.clear();
            sources.addAll(data);
            adapter.notifyDataSetChanged(data);
        }
    }

    public void addMoreFinish() {
        addMore = false;
        // Ends the footer spinner without showing data; used when load-more fails or returns
        // nothing.
        pullToRefreshView.onFooterRefreshComplete();
    }

    @Override
    public void noMoreData(String msg) {
        addMoreFinish();
        showToast(msg);
    }

    @Override
    public void showNothing() {
        dismissLoading();
        nodata.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (presenter != null) {
            if (adapter != null) {
                // The cursor comes from the adapter's list, whose last entry is the oldest comment
                // shown.
                List<MyCommentBean> sources = adapter.getSources();
                MyCommentBean myCommentBean = sources.get(sources
                        .size() - 1);
                Date commentTime = myCommentBean.getCommentTime();
                // Set before the request so the answering showData appends instead of replacing.
                addMore = true;
                presenter.getData(commentTime);
            } else {
                // With no adapter yet nothing has been loaded, so the footer is closed right away.
                pullToRefreshView.onFooterRefreshComplete();
            }
        } else {
            pullToRefreshView.onFooterRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row position indexes sources, which holds the same rows in the same order as the
        // adapter.
        MyCommentBean commentBean = sources.get(position);



        // A publishMethod of 2 opens the video content screen with a ReturnNewsDTO built from the
        // bean; every other value goes through ToNewsContentByNewsStatus with the news state.
        if (commentBean.getPublishMethod() == 2) { // 视频
            // 内容点击
            ReturnNewsDTO dto = new ReturnNewsDTO();
            dto.setDetailUrl(commentBean.getDetailUrl());
            dto.setShareUrl(commentBean.getShareUrl());
            dto.setPublishMethod(commentBean.getPublishMethod());
            dto.setTitle(commentBean.getNewsTitle());
            dto.setNewsState(commentBean.getNewsState());
            dto.setNewsId(commentBean.getNewsId());
            NewsContentActivity_forVideo.startNewsContentActivitywithClass(this, dto, "", "",
                    5000, NewsContentActivity_forVideo.class);
        } else {
            ToNewsContentByNewsStatus.gotoContent(MyCommentActivity.this,
                    commentBean.getNewsState(), commentBean.getNewsId(),
                    commentBean.getNewsTitle(), "", commentBean.getDetailUrl(),
                    commentBean.getShareUrl(), 0);
        }
    }
}
