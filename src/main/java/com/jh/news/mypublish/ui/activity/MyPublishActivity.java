/*
 * Shows the current user's published items in a list that can load more pages, enter an edit mode
 * to select and delete items, and open an item's content. onCreate creates the MyPublishPresenter,
 * sets up the views and starts the first load. The presenter later calls back into showData,
 * noMoreData, showNothing, delSuccess or delFail. The isAddMore flag is set when the footer is
 * pulled and tells showData whether to append or replace rows. sources is the list the adapter
 * shows, inEdit and chooseAll track edit mode and the select-all toggle, and delete is enabled
 * only while the adapter reports checked items.
 */
package com.jh.news.mypublish.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.mypublish.presenter.MyPublishPresenter;
import com.jh.news.mypublish.ui.adapter.MypublishAdapter;
import com.jh.news.mypublish.ui.interfaces.IViewDeal;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.callback.CollectDeleteCallback;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.PublishDto;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class MyPublishActivity extends NewsBaseActivity implements
        View.OnClickListener, IShowOperate, IViewDeal {

    private ListView listView;
    private MyPublishPresenter presenter;
    private MypublishAdapter mypublishAdapter;
    /**
     * True while selection checkboxes are shown; while it is true, tapping a row toggles its
     * checkbox instead of opening the item.
     */
    private boolean inEdit;
    private TextView delTV, chooseAllTV;
    /**
     * State of the select-all toggle, which chooseAll() flips each time it runs.
     */
    private boolean chooseAll;
    private JHTopTitle jhTopTitle;
    private IWidget edit_cancleBt;// 编辑或取消按钮
    private RelativeLayout operateRL;
    /**
     * The same list instance is handed to the adapter, so items appended here or cleared here are
     * what the adapter shows.
     */
    private List<PublishDto> sources = new ArrayList<PublishDto>();
    private LinearLayout netnopublish;// 无数据的显示
    private Button refreshBt;// 刷新数据的按钮
    private android.graphics.drawable.AnimationDrawable animationDrawable;
    private ImageView loading;
    /**
     * Decides how a tapped item is opened, then calls back gotoNewsContent.
     */
    private LimitReadManager manager;
    private PullToRefreshView pullToRefreshView;// 上拉加载更多的控件
    /**
     * Set when the footer is pulled and cleared in addMoreFinish. showData reads it to decide
     * between appending and replacing.
     */
    private boolean isAddMore = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish);
        // The presenter registers for events in its constructor, so it has to exist before
        // initdata requests data.
        presenter = new MyPublishPresenter(this);
        initManager();
        initTitle();
        initListView();
        initOtherView();
        initPullRefreshView();
        // The first load starts last, after every view it touches has been set up.
        initdata();
    }

    private void initManager() {
        manager = new LimitReadManager(this);
        // Overridden so that items opened from this screen are sent by type to the atlas, video or
        // plain content activity.
        NewsLimitReadCallbackImpl callback=new NewsLimitReadCallbackImpl(this){
            @Override
            public void gotoNewsContent(ReturnNewsDTO curNews, PartDTO partDTO, int lastOrNextIndex) {
                List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
                returnNewsDTOs.add(curNews);
                // News state 2 opens the image atlas and marks the item as read. Otherwise publish
                // method 2 selects the video page, and anything else opens the plain content page.
                if (curNews.getNewsState() == 2) {
                    curNews.setStatus(4);
                    AtlasContentActivity.ShowAtlasContentActivity(MyPublishActivity.this,
                            0, returnNewsDTOs,
                            false,0, AtlasContentActivity.AtlasType.Image, 0, null, -1,null);
                    NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(curNews.getNewsId());
                } else {
                    if(curNews.getPublishMethod()==2){
                        List<ReturnNewsDTO> list=new ArrayList<>();
                        list.add(curNews);
                        NewsContentActivity_forVideo.startNewsContentActivitywithClass(MyPublishActivity.this,curNews,
                                TextUtils.isEmpty(curNews.getPartName())?"推荐":curNews.getPartName(),"", 5000, NewsContentActivity_forVideo.class);
                    }else {
                        NewsContentActivity.startNewsContentActivity(MyPublishActivity.this, curNews,
                                TextUtils.isEmpty(curNews.getPartName())?"推荐":curNews.getPartName(), "from_home_hot", 5000);
                    }
                }
            }
        };
        manager.setNewsLimitReadCallback(callback);
    }

    /**
     * 初始化标题栏和底部操作栏
     */
    private void initTitle() {
        jhTopTitle = (JHTopTitle) findViewById(R.id.include_nav_save_layout);
        IWidget backBt = jhTopTitle.getWidget(1);
        backBt.setVisible(View.VISIBLE);
        backBt.setOnDefaultClickListener(0);

        edit_cancleBt = jhTopTitle
                .getWidget(-1);
        edit_cancleBt.setOnJHClickListener(this);

        jhTopTitle.setText(0, "我的发布");
        // The edit button stays hidden until showData has something to edit.
        edit_cancleBt.setVisible(View.GONE);
        edit_cancleBt.setOnJHClickListener(this);
        operateRL = (RelativeLayout) findViewById(R.id.operate);
        delTV = (TextView) findViewById(R.id.dodel);
        chooseAllTV = (TextView) findViewById(R.id.chooseall);
        chooseAllTV.setOnClickListener(this);
        delTV.setOnClickListener(this);
        // Delete starts disabled because nothing is checked yet.
        mkDelDisable();
    }

    /**
     * Makes delete grey and unclickable; mkDelAble reverses both.
     */
    private void mkDelDisable() {
        delTV.setTextColor(Color.GRAY);
        delTV.setClickable(false);
    }

    private void initOtherView() {
        netnopublish = (LinearLayout) findViewById(R.id.nodata);
        netnopublish.setOnClickListener(this);
        refreshBt = (Button) netnopublish.findViewById(R.id.nodatafreshbt);
        refreshBt.setOnClickListener(this);
        loading = (ImageView) findViewById(R.id.loadView);
    }

    private void initListView() {
        listView = (ListView) findViewById(R.id.my_publish_listview);

        // The callback lets the adapter switch to the empty view when its list runs out, for
        // example after every item has been deleted.
        mypublishAdapter = new MypublishAdapter(sources, this, new CollectDeleteCallback() {
            @Override
            public void noData() {
                showNothing();
            }
        }, this);
        listView.setAdapter(mypublishAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // In edit mode a tap flips the checkbox of the row's holder, which is stored as
                // the view tag.
                if (inEdit) {
                    MypublishAdapter.Holder holder = (MypublishAdapter.Holder) view
                            .getTag();
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                } else {
                    // The item is cast to ReturnNewsDTO before it is handed to the read manager.
                    ReturnNewsDTO item = (ReturnNewsDTO) mypublishAdapter
                            .getItem(position);
                    manager.clickToRecommendContent(item);
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void initPullRefreshView() {
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.refreshcontrol);
        // Only a footer listener is installed, so pulling loads more items and never refreshes.
        pullToRefreshView.setNoRefresh(true);
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView
                .OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                isAddMore = true;
                hideOperate();
                // The last shown item's publish time becomes the paging cursor, so the list has to
                // hold at least one item when the footer fires.
                presenter.getData(sources.get(sources.size()-1).getPublishTime());
            }
        });
    }


    private void initdata() {
        // Starts the loading animation before the request. The view callbacks that end a load
        // dismiss it.
        showProgerssDialog("加载中...");
        // A null date asks the model for the first page.
        presenter.getData(null);
    }

    @Override
    public void showNothing() {
        // Runs on a failed or empty first load, and from the adapter when its list empties. It
        // swaps the list for the no-data panel and leaves edit mode.
        dismissProgressDialog();
        edit_cancleBt.setVisible(View.GONE);
        pullToRefreshView.setVisibility(View.GONE);
        netnopublish.setVisibility(View.VISIBLE);
        hideOperate();
        inEdit = false;
    }

    /**
     * 加载更多完毕
     *
     * @param isFlag 表示是否加载到了数据
     */
    public void addMoreFinish(boolean isFlag) {
        // Cleared first, so the next showData replaces the list unless the footer is pulled again.
        isAddMore = false;
        // The footer completion code depends on whether any items arrived.
        pullToRefreshView.onFooterRefreshComplete(isFlag ?
                -10 : -12);
        // The selection bar is hidden while loading more, and it comes back here if edit mode is
        // still on.
        if (inEdit) {
            showOperate();
        }
    }

    public void onClick(View v) {
        if (v == edit_cancleBt) {
            // Entering edit mode shows the selection bar and resets the selection to nothing
            // checked.
            if (!inEdit) {
                inEdit = true;
                edit_cancleBt.setJHText("取消");
                showOperate();
                mkChooseAllInit();

            } else {
                inEdit = false;
                edit_cancleBt.setJHText("编辑");
                hideOperate();
            }
            // Tells the adapter to show or hide the checkboxes to match the new mode.
            mypublishAdapter.setInEdite(inEdit);
        } else if (v == delTV) {
            deleteSure();
        } else if (v == chooseAllTV) {
            chooseAll();
        }else if(v == refreshBt || netnopublish == v){
            //重新加载
            netnopublish.setVisibility(View.GONE);
            initdata();
        }
    }

    /**
     * 删除选中的头条
     *
     * @param checkedList_ids
     */
    private void doDel(List<String> checkedList_ids) {
        showProgerssDialog("正在删除...");
        presenter.deleData(checkedList_ids);
    }

    private void hideOperate() {
        operateRL.setVisibility(View.GONE);

    }

    private void showOperate() {
        operateRL.setVisibility(View.VISIBLE);

    }

    private void mkChooseAllInit() {
        // Sets the flag so that chooseAll() takes its deselect branch. chooseAll then ends up
        // false, nothing is checked, and the label reads 全选.
        chooseAll = true;
        chooseAll();
    }

    private void chooseAll() {
        List<PublishDto> checkedList = mypublishAdapter.getCheckedList();
        // Cleared on both branches, so deselecting leaves nothing checked.
        checkedList.clear();
        if (!chooseAll) {
            if (mypublishAdapter != null)
                mypublishAdapter.chooseAll(true);
            chooseAll = true;
            chooseAllTV.setText("取消全选");
        } else {
            if (mypublishAdapter != null)
                mypublishAdapter.chooseAll(false);
            chooseAll = false;
            chooseAllTV.setText("全选");
        }
    }

    /**
     * Runs through IShowOperate, which the adapter receives. isDel is ignored, and only whether
     * any items are checked decides if delete is enabled.
     */
    @Override
    public void show(boolean isDel) {
        List<PublishDto> checkedList = mypublishAdapter.getCheckedList();
        if (checkedList != null && checkedList.size() > 0) {
            mkDelAble();
        } else {
            mkDelDisable();
        }
    }

    private void mkDelAble() {
        delTV.setClickable(true);
        delTV.setTextColor(Color.parseColor("#E72000"));

    }

    public void empty(View v) {
    }

    public void showProgerssDialog(String mes) {
        // The animation is read from the loading view's background. Starting it through post
        // defers the start until the view's message queue runs, because this is first called from
        // onCreate.
        animationDrawable = (AnimationDrawable) loading.getBackground();
        loading.post(new Runnable() {
            public void run() {
                animationDrawable.start();
            }
        });
        loading.setVisibility(View.VISIBLE);
    }

    public void dismissProgressDialog() {
        // Guarded because the animation is only fetched once a loading indicator has been shown.
        if (null != animationDrawable) {
            animationDrawable.stop();
        }
        loading.clearAnimation();
        loading.setVisibility(View.GONE);
    }


    @Override
    public void showData(List<PublishDto> data, String errorMsg) {
        dismissProgressDialog();

        // For a load-more, the rows are appended and the footer is told whether any items came. A
        // first page replaces the list instead. Both paths reset the selection because the rows
        // changed.
        if(isAddMore){
            //是否添加成功
            addMoreFinish((data != null && data.size()>0));
            if (data != null) sources.addAll(data);
            mkChooseAllInit();
        }else{
            sources.clear();
            if (data != null) sources.addAll(data);
            mkChooseAllInit();
        }

        mypublishAdapter.notifyDataSetChanged(sources);
        // Editing becomes available once data is shown.
        edit_cancleBt.setVisible(View.VISIBLE);
    }

    @Override
    public void noMoreData(String msg) {
        dismissProgressDialog();
        // Passes true to addMoreFinish even though no rows were added.
        addMoreFinish(true);
        showToast(msg);
    }

    @Override
    public void delSuccess(String mes) {
        showToast(mes);
        dismissProgressDialog();
        // The checked items are handed to the adapter for removal only after the server confirms
        // the delete.
        List<PublishDto> checkedList = mypublishAdapter.getCheckedList();
        if (mypublishAdapter != null)
            mypublishAdapter.notifyDataSetChanged_del(checkedList);
    }

    @Override
    public void delFail(String mes) {
        showToast(mes);
        dismissProgressDialog();
    }

    private void deleteSure() {
        // Confirmation dialog in which the left button deletes and the right button only closes
        // the dialog.
        final NewsDialog newsDialog = new NewsDialog(this, getString(R.string.clear_current_mybpulish), true);
        newsDialog.setLeftButtonOnClickListener(new
                                                        View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                newsDialog.dismiss();
                                                                List<PublishDto> checkedList = mypublishAdapter.getCheckedList();
                                                                // Builds the id list from the checked items. Without
                                                                // a checked list, the request is sent with an empty
                                                                // list.
                                                                List<String> checkedList_ids = new ArrayList<String>();
                                                                if (checkedList != null) {
                                                                    for (PublishDto publishDto : checkedList) {
                                                                        checkedList_ids.add(publishDto.getId());
                                                                    }
                                                                }
                                                                doDel(checkedList_ids);

                                                            }
                                                        });
        newsDialog.setRightButtonOnClickListener(new
                                                         View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 newsDialog.dismiss();

                                                             }
                                                         });
        newsDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering the presenter stops the event bus from calling back into this destroyed
        // activity.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

}
