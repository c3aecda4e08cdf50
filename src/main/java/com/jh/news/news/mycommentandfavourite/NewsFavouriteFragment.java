/*
 * Shows the signed-in user's favourite news in a pull-to-refresh list, filling it first from a
 * local database read and then from the server copy held by the User object. onCreateView builds
 * the list and adapter, then queues a favourite-count query on the executor and calls loadData;
 * reloadData repeats both steps. Header pulls reload the list and footer pulls fetch more through
 * User, and each success resets the adapter from user.getMyFavouriteNews(). The edit methods
 * toggle checkboxes through the adapter and batch-delete the checked items, reporting partial
 * failures. The loading image, the no-data panel and events posted on EventControler tell the host
 * page whether data is present.
 */
package com.jh.news.news.mycommentandfavourite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.mypersonalpagerinterface.event.HasDataEvent;
import com.jh.mypersonalpagerinterface.event.NoDataEvent;
import com.jh.mypersonalpagerinterface.event.OnFootLoadCompleteEvent;
import com.jh.mypersonalpagerinterface.event.OnFootLoadEvent;
import com.jh.mypersonalpagerinterface.event.ShowDelEvent;
import com.jh.mypersonalpagerinterface.interfaces.IEdit;
import com.jh.net.JHHttpClient;
import com.jh.net.NetworkUtils;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.favor.controller.RemoveFavoriteTaskBatch;
import com.jh.news.imageandtest.newdb.utils.NewsDTOUtils;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.callback.IShowOperate;
import com.jh.news.news.db.NewsFavouriteDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.mycommentandfavourite.callBackInterFace.MyFavouriteInterFace;
import com.jh.news.usercenter.model.User;
import com.jh.news.v4.QueryViewCountDto;
import com.jh.persistence.db.DBExecutorHelper;
import com.jh.util.GsonUtil;
import com.pelmedor.categoryinterface.constants.MVPCategoryConstants;
import com.pelmedor.categoryinterface.interfaces.IMVPClick;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class NewsFavouriteFragment extends BaseCollectFragment implements MyFavouriteInterFace,
        IShowOperate, IEdit,
        PullToRefreshView.OnHeaderRefreshListener {

    private ListView lvMyFavourite;// 我的收藏
    private LinearLayout nocollectshow;// 暂无收藏
    /**
     * Item clicks index into this list. It is replaced by the User's list after each successful
     * server load, but loadData's cache path resets the adapter without assigning it.
     */
    private List<ReturnNewsDTO> myAllFavouriteNews;
    private MyFavouriteAdapter_new adapter;
    private PullToRefreshView refreshControl;// 下拉刷新控件

    private User user;
    private int currentsize;// 当前的数据条目数
    /**
     * Set to the list size after a header or footer refresh and then copied into currentsize, so
     * the two match once each refresh finishes.
     */
    private int newsize;// 新的数据条目数
    /**
     * Taken from the server count when that count is zero or more, raised to the cached list size
     * if smaller, and lowered by one in setNumberSubtract.
     */
    private int newTotalCount;// 收藏总数
    private ConcurrenceExcutor concurrenceExcutor;
    private BaseTask baseTask;
    private View favouriteView;
    private ImageView loading;
    private ProgressDialog loadDialog;
    /**
     * Set to 1 while loadData is pending and back to 0 once a result dismisses the indicator;
     * recoverDialog reads it to show the indicator again when the view is shown.
     */
    private int loadDialogState = 0;
    private boolean isShow = true;

    private IMVPClick<ANewsDTO> mvpClick;

    public NewsFavouriteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved by category and name through ImplerControl; the item-click handler checks it
        // for null, so without an implementation media items fall through to the other branches.
        mvpClick = (IMVPClick<ANewsDTO>) ImplerControl.getInstance().getImpl(MVPCategoryConstants.MVPCategory, "IMVPClick", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myAllFavouriteNews = new ArrayList<ReturnNewsDTO>();
        // Created with 1 and shared by the count query and the batch-delete tasks.
        concurrenceExcutor = new ConcurrenceExcutor(1);
        favouriteView = inflater.inflate(R.layout.activity_my_favourite, null);
        initView(favouriteView);
        // Runs independently of loadData; neither waits for the other.
        QueryFavoriteCount();
        loadData();
        return favouriteView;
    }

    /**
     * Posts userId and appId to the count endpoint and parses the reply into QueryViewCountDto.
     * Only a value of zero or more overwrites newTotalCount, so a reply of -1 keeps the old count.
     * The task is queued only when the network is available, and it is kept in baseTask so
     * onDestroyView can cancel it. Any exception is wrapped in a JHException.
     */
    private void QueryFavoriteCount() {
        baseTask = new BaseTask() {
            @Override
            public void doTask() throws JHException {
                try {
                    JHHttpClient client = ContextDTO.getWebClient();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("userId", ContextDTO.getUserId());
                    jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
                    String colomns = client.requestGzip(
                            HttpUtil.QUERYFAVORITECOUNT,
                            jsonObject.toString());
                    // An empty reply leaves newTotalCount unchanged.
                    if (!TextUtils.isEmpty(colomns)) {
                        QueryViewCountDto dto = GsonUtil.parseMessage(colomns,
                                QueryViewCountDto.class);
                        if (dto.getData() >= 0) {
                            newTotalCount = (dto.getData());
                        }
                    }
                } catch (Exception e) {
                    throw new JHException(e);
                }
            }

            @Override
            public void success() {
                super.success();
            }
        };
        if (NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
            concurrenceExcutor.addTask(baseTask);
        }
    }

    /**
     * @Description <初始化View>
     */
    private void initView(View view) {
        // Captured once here; every later refresh and paging call goes through this same instance.
        user = NewsApplication.getUser();
        lvMyFavourite = (ListView) view.findViewById(R.id.activity_my_favourite_listview);
        loading = (ImageView) view.findViewById(R.id.loadView);
        nocollectshow = (LinearLayout) view.findViewById(R.id.nodata);
        refreshControl = (PullToRefreshView) view.findViewById(R.id.refreshcontrol);
        refreshControl.setOnHeaderRefreshListener(this);
        refreshControl.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // OnFootLoadEvent is posted before the request and OnFootLoadCompleteEvent after
                // it, so listeners see a matched pair whether or not the load succeeds.
                EventControler.getDefault().post(new OnFootLoadEvent());
                user.queryMoreMyFavouriteNews(getActivity(), new Runnable() {

                    @Override
                    public void run() {
                        boolean result = user.getRetrunFavoritesDTO().isResult();
                        if (result) {
                            myAllFavouriteNews = user.getMyFavouriteNews();
                            newsize = myAllFavouriteNews.size();
                            adapter.resetData(myAllFavouriteNews);
                            currentsize = newsize;
                        } else {
                            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                                    "加载失败");
                        }
                        EventControler.getDefault().post(new OnFootLoadCompleteEvent());
                        // Passes -10 whenever the held list has items and -12 otherwise; after a
                        // failed load the old list is kept, so a non-empty list still gives -10.
                        refreshControl.onFooterRefreshComplete(myAllFavouriteNews != null && myAllFavouriteNews.size() > 0 ? -10 : -12);
                    }
                });
            }
        });
        // The fragment is passed in three callback roles; the starting list is the empty one
        // created in onCreateView.
        adapter = new MyFavouriteAdapter_new(this, myAllFavouriteNews, this, this);
        lvMyFavourite.setAdapter(adapter);
        lvMyFavourite.setFocusable(true);
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("xyt 条目点击了");
                try {
                    // Outside edit mode a tap opens the item. In edit mode it only flips the row's
                    // checkbox through the ViewHolder stored as the view tag.
                    if (!inEdit) {
                        ReturnNewsDTO news = myAllFavouriteNews
                                .get(position);
                        // The checks run in order: media info plus an available mvpClick gives the
                        // MVP click, publishMethod 2 opens the video page, and anything else goes
                        // by news state. For example, an item with no media info and publishMethod
                        // 2 opens NewsContentActivity_forVideo.
                        if (news.getMediaInfo() != null && mvpClick != null) {
                            ANewsDTO dto = NewsDTOUtils.changeData(news);
                            mvpClick.setClick(getActivity(), dto);
                        } else if (news.getPublishMethod() == 2) {
                            // 5000 is the same value that onActivityResult compares requestCode
                            // against.
                            NewsContentActivity_forVideo.startNewsContentActivitywithClass(getActivity(),
                                    news, "", "",
                                    Integer.valueOf(5000),
                                    NewsContentActivity_forVideo.class);
                        } else {
                            ToNewsContentByNewsStatus.gotoContent(getActivity(),
                                    news.getNewsState(), news.getNewsId(), news.getTitle(),
                                    news.getContent(), news.getDetailUrl(), news.getShareUrl(), 0);
                        }
                    } else {
                        MyFavouriteAdapter_new.ViewHolder tag = (MyFavouriteAdapter_new.ViewHolder) view.getTag();
                        tag.checkBox.setChecked(!tag.checkBox.isChecked());
                    }
                } catch (Exception e) {
                    // Any exception, including an out-of-range position, is printed and the tap is
                    // ignored.
                    e.printStackTrace();
                }
            }
        };
        lvMyFavourite.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches call reloadData, so returning from any started activity re-runs the count
        // query and the full load.
        if (requestCode == 5000
                && resultCode == Activity.RESULT_OK) {
            reloadData();
        } else {
            reloadData();
        }
    }

    /**
     * @Description <执行加载数据>
     */
    private void loadData() {
        // Set before the cache read so that recoverDialog shows the indicator again if the view is
        // hidden and shown while loading.
        loadDialogState = 1;
        showDialog("正在加载");
        try {
            // The finish callback posts to the UI thread through runOnUiThread and returns early
            // if the fragment is no longer attached to an activity.
            NewsFavouriteDBHelper.getInstance().getFavourites(ContextDTO.getUserId(),
                    new DBExecutorHelper.FinishDBTask() {
                        @Override
                        public void finish(final Object result) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean temp = false;
                                    if (result instanceof List) {
                                        List<ReturnNewsDTO> returnNewsDTOs = (List<ReturnNewsDTO>) result;
                                        // The cache is applied only while myAllFavouriteNews is
                                        // still empty, so a server result that arrives first is
                                        // not overwritten by older cached rows.
                                        if (returnNewsDTOs != null && !returnNewsDTOs.isEmpty()
                                                && myAllFavouriteNews.isEmpty()) {
                                            loadDialogState = 0;
                                            dismissDialog();
                                            temp = true;
                                            adapter.resetData(returnNewsDTOs);
                                            nocollectshow.setVisibility(View.INVISIBLE);
                                            // For example, a server count of 3 with 5 cached rows
                                            // makes the total 5.
                                            if (newTotalCount < returnNewsDTOs.size()) {
                                                newTotalCount = returnNewsDTOs.size();
                                            }
                                        }
                                    }
                                    // The reload panel appears only when the cache gave nothing
                                    // and the device is offline; when online, the server callback
                                    // dismisses the indicator instead.
                                    if (!temp && !NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
                                        loadDialogState = 0;
                                        dismissDialog();
                                        refreshControl.setNoAddMore(true);
                                        showReloadDataView();
                                    }
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            // If starting the cache read throws, the indicator is cleared here and the server load
            // below still runs.
            e.printStackTrace();
            loadDialogState = 0;
            dismissDialog();
        }

        // Runs alongside the cache read and only when online; offline, the cache branch is the
        // only source.
        if (NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
            user.queryMyFavouriteRefreshNews(getActivity(), new Runnable() {

                @Override
                public void run() {
                    loadDialogState = 0;
                    dismissDialog();
                    boolean result = user.getRetrunFavoritesDTO().isResult();
                    if (result) {
                        myAllFavouriteNews = user.getMyFavouriteNews();
                        // Taken together, the test passes when the list is non-null and non-empty.
                        if (myAllFavouriteNews != null
                                && (myAllFavouriteNews == null || myAllFavouriteNews.size() != 0)) {
                            currentsize = myAllFavouriteNews.size();
                            nocollectshow.setVisibility(View.GONE);
                            refreshControl.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter.resetData(myAllFavouriteNews);
                            }
                            // The event carries this class name so listeners can tell which page
                            // has data.
                            EventControler.getDefault().post(new HasDataEvent(NewsFavouriteFragment.class.getName()));
                        } else {
                            // An empty server list turns off further paging, clears the adapter
                            // and shows the no-data panel.
                            refreshControl.setNoAddMore(true);
                            adapter.resetData(myAllFavouriteNews);
                            showNoDataView();
                        }
                    } else {
                        // On failure, paging is turned off, and the reload panel appears only when
                        // the held list is null or empty, so rows already shown stay visible.
                        refreshControl.setNoAddMore(true);
                        if (myAllFavouriteNews == null || myAllFavouriteNews.size() <= 0)
                            showReloadDataView();
                    }
                }
            });
        }
    }


    /**
     * Repeats the count query and load from onCreateView without rebuilding the view; used by
     * onActivityResult and the reload panel.
     */
    @Override
    public void reloadData() {
        QueryFavoriteCount();
        loadData();
    }

    /**
     * Uses the same panel as showReloadDataView but posts NoDataEvent and sets no click listener
     * of its own.
     */
    public void showNoDataView() {
        nocollectshow.setVisibility(View.VISIBLE);
        EventControler.getDefault().post(new NoDataEvent(NewsFavouriteFragment.class.getName()));
    }

    private void showReloadDataView() {
        nocollectshow.setVisibility(View.VISIBLE);
        // A tap retries only when online: it turns paging back on and hides the panel before
        // reloading. When offline it shows a toast and changes nothing.
        nocollectshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
                    refreshControl.setNoAddMore(false);
                    nocollectshow.setVisibility(View.GONE);
                    reloadData();
                } else {
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("当前网络不可用");
                }
            }
        });
    }

    /**
     * The message is ignored; only the loading image is shown.
     */
    public void showDialog(String message) {
        loading.setVisibility(View.VISIBLE);
    }

    public void dismissDialog() {
        // The null check covers calls made before initView has bound the image.
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the indicator again only while a loadData call is still pending.
     */
    private void recoverDialog() {
        if (loadDialogState == 1) {
            showDialog("正在加载");
        }
    }

    /**
     * Records the requested state and changes the root view's visibility only when it differs.
     * Making a hidden view visible also restores the loading indicator.
     */
    public void showHide(boolean show) {
        isShow = show;
        if (show) {
            if (favouriteView.getVisibility() != View.VISIBLE) {
                favouriteView.setVisibility(View.VISIBLE);
                recoverDialog();
            }
        } else if (favouriteView.getVisibility() != View.GONE) {
            favouriteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the most recent count task can be cancelled, since each QueryFavoriteCount call
        // replaces baseTask.
        if (baseTask != null) {
            baseTask.cancel();
            baseTask = null;
        }
    }

    /**
     * Lowers the total by one on every call, with no lower bound.
     */
    @Override
    public void setNumberSubtract() {
        newTotalCount--;
    }

    private boolean doDel = false;
    /**
     * Read by the item-click listener to choose between opening an item and toggling its checkbox.
     */
    private boolean inEdit;
    private boolean chooseAll;

    private void showOperate(boolean show) {
    }

    @Override
    public void show(boolean show) {
        // Broadcasts the requested visibility as a ShowDelEvent for whatever shows the delete
        // controls.
        ShowDelEvent delEvent = new ShowDelEvent();
        delEvent.setShow(show);
        EventControler.getDefault().post(delEvent);
    }

    /**
     * 全选
     */
    public void chooseall(View view) {
        // Alternates between adapter.chooseAll(1) and adapter.chooseAll(0) on each call. The
        // boolean chooseAll override further down does not update this flag.
        if (!chooseAll) {
            if (adapter != null) {
                adapter.chooseAll(1);
            }
            chooseAll = true;
        } else {
            if (adapter != null) {
                adapter.chooseAll(0);
            }
            chooseAll = false;
        }
    }

    /**
     * 删除
     */
    public void dodel(View view) {
    }

    @Override
    public void inEdit(boolean edit) {
        // Stores the flag for the click listener and passes it to the adapter.
        inEdit = edit;
        if (edit) {
            if (adapter != null) adapter.inEdit(true);
        } else {
            if (adapter != null) adapter.inEdit(false);
        }
    }

    @Override
    public void cancle() {
    }

    @Override
    public void chooseAll(boolean chooseAll) {
        if (adapter != null) {
            adapter.chooseAll(chooseAll);
        }
    }

    /**
     * Shows the indicator and queues one batch removal of the adapter's checked items. A null
     * result means total failure, an empty id list means full success, an id count equal to the
     * selection means total failure, and anything else is a partial result. For example, with 5
     * checked and 2 failed ids, the 2 are dropped, the adapter removes 3 and the toast reports 3
     * successes and 2 failures.
     */
    @Override
    public void doDel() {
        showDialog("正在删除....");
        if (adapter != null) {
            final List<ReturnNewsDTO> checkedList = adapter.getCheckedList();
            // Counted before failed items are filtered out, so the partial message and the
            // total-failure test compare against the original selection.
            final int allCount = checkedList.size();
            if (checkedList != null) {
                RemoveFavoriteTaskBatch task = new RemoveFavoriteTaskBatch(checkedList, new IAddResult() {

                    @Override
                    public void success(Object result) {
                        dismissDialog();
                        try {
                            if (result == null) {
                                showDel("删除失败");
                            } else {
                                // result holds the ids that failed to delete
                                List<String> ids = (List<String>) result;
                                if (ids == null || ids.size() == 0) {
                                    showDel("删除成功");
                                    adapter.notifyDataDel(checkedList);
                                } else {
                                    if (ids.size() == allCount) {
                                        showDel("删除失败");
                                    } else {
                                        List<ReturnNewsDTO> failDel = new ArrayList<ReturnNewsDTO>();
                                        int failedCount = 0;
                                        // Each failed id is matched against every checked item, so
                                        // a repeated id in the result is counted twice.
                                        for (String id : ids) {
                                            for (ReturnNewsDTO returnNewsDTO : checkedList) {
                                                if (id.equals(returnNewsDTO.getNewsId())) {
                                                    failedCount++;
                                                    failDel.add(returnNewsDTO);
                                                }
                                            }
                                        }
                                        checkedList.removeAll(failDel);
                                        // Only the items not reported as failed are handed to the
                                        // adapter for removal.
                                        adapter.notifyDataDel(checkedList);
                                        showDel((allCount - failedCount) + "条删除成功," + failedCount + "条删除失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object result) {
                        dismissDialog();
                        // The failure result is shown as the toast text.
                        showDel(result);
                    }

                    private void showDel(Object result) {
                        try {
                            // A result that is not a String makes this cast throw; the exception
                            // is printed and no toast appears.
                            String msg = (String) result;
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
                concurrenceExcutor.addTask(task);
            }
        }
    }

    @Override
    public boolean hasChecked() {
        if (adapter != null) {
            List<ReturnNewsDTO> checkedList = adapter.getCheckedList();
            if (checkedList != null && !checkedList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearChecked() {
        // Requires the adapter to exist; it clears the list the adapter returns.
        List<ReturnNewsDTO> checkedList = adapter.getCheckedList();
        checkedList.clear();
    }

    @Override
    public boolean hasData() {
        // Based on myAllFavouriteNews, so rows shown only from the cache, before any server load,
        // count as no data.
        if (myAllFavouriteNews ==null||myAllFavouriteNews.isEmpty()) {
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        user.queryMyFavouriteRefreshNews(getActivity(), new Runnable() {

            @Override
            public void run() {
                boolean result = user.getRetrunFavoritesDTO().isResult();
                if (result) {
                    myAllFavouriteNews = user.getMyFavouriteNews();
                    newsize = myAllFavouriteNews.size();
                    adapter.resetData(myAllFavouriteNews);
                    currentsize = newsize;
                } else {
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(
                            "加载失败");
                }
                refreshControl.onHeaderRefreshComplete();
            }
        });
    }

}
