/*
 * Shows the child categories of one category in a pull-to-refresh list, loaded in pages of `count`
 * rows. A pull down fetches the first page from the server, replaces the rows stored locally for
 * categoryId, and then reloads the list from the local store. A pull up asks for the page after
 * the last loaded item and appends the next slice from the local store. The isLoadMore field
 * carries the mode of the latest network request into getCategoryStorysFromLocal, which runs from
 * that request's callback. Tapping a child category checks its access rights, then fetches its
 * first story and opens the video player on it.
 */
package com.ixririo.category.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.CategoryStoryViewEvent;
import com.ixririo.category.adapter.NewCategoryStoryViewAdapter$;
import com.ixririo.category.view.carousel.CarouselData;
import com.ixririo.publiccomponent.ad.controller.ADSpUtil;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.db.StoryCategorysDBHelper;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.entity.StoryCategoryResponseDTO;
import com.ixririo.publiccomponent.netapi.GetStoryCategoryListAPI;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.videoplay.util.MvpChargeDialogUtils;
import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类下二级分类，展示用的View
 */

public class CategoryStoryView$ extends ICategoryStoryView {
    /**
     * Activity used for inflating, toasts, intents and reading launch extras; setParentActivity
     * can replace it after construction.
     */
    private Activity mContext;
    /**
     * Backing list shared with the adapter as the same instance; it is cleared and refilled but
     * never reassigned, so the adapter sees changes after notifyDataSetChanged.
     */
    private List<StoryCategoryResponseDTO> mStoryCategorys;
    private String categoryId;
    private String parentCategoryId;

    /**
     * Mode of the most recent getCategoryStorysFromNet call; getCategoryStorysFromLocal reads it
     * to choose between appending and replacing.
     */
    private boolean isLoadMore;
    private RefreshableListView refreshListView;
    /**
     * Page size used both for the server request and for the slice read from the local store;
     * static, so every instance shares it.
     */
    private static int count = 20;
    private NewCategoryStoryViewAdapter$ mAdapter;

    /**
     * Looked up through ImplerControl and may be null; getStoryList then still caches the fetched
     * story but opens nothing.
     */
    private IStartVideoPlayActivity startVideoPlayActivity;
    private CategoryStorysDBService categoryDb;


    /**
     * Takes the parent id before the child category id.
     */
    public CategoryStoryView$(Activity context,String parentCategoryId, String categoryId) {
        super(context);
        this.mContext = context;
        this.parentCategoryId=parentCategoryId;
        this.categoryId = categoryId;
        mStoryCategorys=new ArrayList<StoryCategoryResponseDTO>();
        startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IStartVideoPlayActivity", null);
        initView();
         // categoryDb is created after initView. It is used only by getStoryList,
         // and that runs only after a click.
         categoryDb=new CategoryStorysDBService(context);
    }

    /**
     * Events carrying another part id are ignored; a match shows the refresh indicator and asks
     * the list to reload.
     */
    public void onEventMainThread(CategoryStoryViewEvent event) {
        if (categoryId.equals(event.getPartId())) {
            refreshListView.setRefreshing();
            refreshListView.refreshData();
        }
    }

    /**
     * Registering here and unregistering in onDetachedFromWindow limits event delivery to the time
     * the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // eventbus注册
        EventControler.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventControler.getDefault().unregister(this);
    }


    /**
     * Builds the list, wires both pull gestures and row taps, and attaches the inflated layout to
     * this view; runs once from the constructor.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.storystyletwolayout, null);
        refreshListView = (RefreshableListView) view.findViewById(R.id.storystyletwo_refresh);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {// 下拉
                // A pull down reloads the first page, then lets an inherited header callback, if
                // set, refresh as well.
                getCategoryStorysFromNet(false);
                if (null != CategoryStoryView$.this.headRefreshCallBack) {
                    CategoryStoryView$.this.headRefreshCallBack.refresh();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {// 上拉
                getCategoryStorysFromNet(true);
            }

        });
        // BOTH turns on pull down and pull up together.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setShowIndicator(false);
        ListView listView = refreshListView.getRefreshableView();
        // The adapter gets no carousel data and no download observer.
        mAdapter = new NewCategoryStoryViewAdapter$(mContext, mStoryCategorys, null, null, 0);

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list position into an index into mStoryCategorys: with 1 header
                // view and the carousel row shown, a tap at position 3 gives 3 - 1 - 1 = 1, the
                // second item.
                int myPosition = position - ((ListView) refreshListView.getRefreshableView()).getHeaderViewsCount();
                if (mAdapter.showTurnADs()) {// 有轮播图 点击事件的position要-1
                    myPosition = myPosition - 1;
                }
                StoryCategoryResponseDTO s = mStoryCategorys.get(myPosition);
                itemClickDeal(s);
            }
        });
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(view);
    }


    /**
     * 获取类别下故事
     */
    @Override
    public void getCategoryStorysFromNet(final boolean isLoadMore) {
        // Stored before the offline check, so getCategoryStorysFromLocal sees this mode even when
        // no request is sent.
        this.isLoadMore = isLoadMore;
        // Offline: a toast is shown and the indicator stops, and the list is not reloaded.
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
            refreshListViewStateChange(false);
        } else {
            refreshListViewStateChange(true);
            // Removes the stored ad data kept under the operate id (categoryId_userId) every time
            // a request starts.
            ADSpUtil.getInstance(mContext).clearADDataWithId(getOperateId());
            // Only a first-page load clears this category's refresh flag and unread mark;
            // getCategoryStorysFromLocal checks both and calls back here with false when either is
            // set.
            if (!isLoadMore) {
                // 移除刷新标识
                CacheRefreshManager.getInstance().refresh_CategoryStorys("", categoryId);
                // 移除未读标记
                MVPMessageManager.getInstance().removeNewMessage(mContext, parentCategoryId, categoryId);
            }
            boolean isAsc = true;
            String appId = AppSystem.getInstance().getAppId();
            GetStoryCategoryListAPI api = null;
            // The cursor is the category id of the last loaded item, or "" when nothing is loaded
            // yet; a first-page request always sends "".
            if (isLoadMore) {
                String lastId = "";
                if ((mStoryCategorys != null && mStoryCategorys.size() > 0)) {
                    lastId = mStoryCategorys.get(mStoryCategorys.size() - 1).getCategoryId();
                }
                api = new GetStoryCategoryListAPI(appId, StoryUtil.StorySortID.defaultOrder.value(), isAsc,
                        count, lastId,categoryId);
            } else {
                api = new GetStoryCategoryListAPI(appId, StoryUtil.StorySortID.defaultOrder.value(), isAsc,
                        count, "",categoryId);
            }

            // On success with rows, a first-page load deletes the stored rows for categoryId
            // before inserting, while a later page only inserts. On success with no rows, a
            // first-page load still deletes, which empties the list. On failure, any error text is
            // shown.
            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

                @Override
                public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                    refreshListViewStateChange(false);
                    if (null != response && response.getStatus()) {
                        GetStoryCategoryListAPI.GetStoryCategoryListResponse resp = (GetStoryCategoryListAPI.GetStoryCategoryListResponse) response;
                        List<StoryCategoryResponseDTO> list = resp.getStoryCategoryList();
                        if (null != list && list.size() > 0) {
                            if (!isLoadMore) {
                                StoryCategorysDBHelper.getInstance().delParts(categoryId);
                            }
                            StoryCategorysDBHelper.getInstance().insertParts(list);
                            // 刷新故事付费缓存
                            PayManager.getInstance().refreshCache();
                        } else {
                            if (!isLoadMore) {
                                StoryCategorysDBHelper.getInstance().delParts(categoryId);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(displayErrMessage)) {
                            Toast.makeText(mContext, displayErrMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs on every outcome, so the list always mirrors the local store, including
                    // cached rows after a failed request.
                    getCategoryStorysFromLocal();
                }
            });

            // The request is sent only here; the handler built above is tied to the same api
            // object.
            BBStoryRestClient.execute(api);
        }
    }

    /**
     * 修改刷新控件的状态
     */
    public void refreshListViewStateChange(boolean start) {
        if (start) {// 开启刷新
            if (null != refreshListView) {
                refreshListView.setRefreshing();
            }
        } else {// 停止刷新
            if (null != refreshListView) {
                refreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * 获取运营图展示区ID
     */
    private String getOperateId() {
        String id = ILoginService.getIntance().getLastUserId();
        if (!TextUtils.isEmpty(categoryId)) {
            id = categoryId + "_" + id;
        }
        return id;
    }

    /**
     * 故事点击操作
     */
    public void itemClickDeal(final StoryCategoryResponseDTO dto) {
        if (dto == null) return;
        // 判断是否已经加密
        boolean isAuthStatus = CategoryAuthManage.getInstance(mContext).getCategoryAuthStatus(dto.getCategoryId());
        if (isAuthStatus) {
            if (ILoginService.getIntance().isUserLogin()) {
                Toast.makeText(mContext, R.string.no_authority_look, Toast.LENGTH_SHORT).show();
            } else {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
            return;
        }
        //点这个类别直接跳起视频的播放，不需要加密或是支付
        getStoryList(dto.getCategoryId());
    }

    /**
     * Load more with items present reads `count` rows starting at offset = current size and
     * appends them, e.g. 20 loaded gives offset 20 and up to 40 after. A first page replaces the
     * list with rows from offset 0. Load more with an empty list changes nothing.
     */
    @Override
    public void getCategoryStorysFromLocal() {
        if(isLoadMore&&mStoryCategorys!=null&&mStoryCategorys.size()>0){
            List<StoryCategoryResponseDTO>list=
                   StoryCategorysDBHelper.getInstance().getStoryCategoryList(categoryId,mStoryCategorys.size(),count);
            if(list!=null&&list.size()>0) {
                mStoryCategorys.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }else if(!isLoadMore&&mStoryCategorys!=null){
            List<StoryCategoryResponseDTO>list=
                    StoryCategorysDBHelper.getInstance().getStoryCategoryList(categoryId,0,count);
            mStoryCategorys.clear();
            mStoryCategorys.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // Either a pending refresh flag or an unread mark starts a fresh first-page network load.
        if (CacheRefreshManager.getInstance().needRefresh_CategoryStorys(null, categoryId) || MVPMessageManager.getInstance().hasNewMessage(categoryId)) {// 需要刷新--->取新数据
            getCategoryStorysFromNet(false);
        }
    }



    /**
     * 刷新展示区数据
     */
    public void notifyAdsDataChanged(List<CarouselData> dtos) {
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Only stores the id; nothing reloads until the next fetch.
     */
    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;

    }

    @Override
    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    @Override
    public void setParentActivity(Activity activity) {
      this.mContext=activity;
    }

    /**
     * Requests a single story (page size 1) of the given category behind a progress dialog. Every
     * outcome branch of the callback hides the dialog.
     */
    private void getStoryList(String categoryId) {
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            MvpChargeDialogUtils.showDialogProgress(mContext, "加载中,请稍后...");
            List<String> strs = new ArrayList<String>();
            strs.add(categoryId);
            boolean isAsc = true;
            boolean isTrain = false;
            String storeId = "";
            String paperId = "";
            // When the launching intent sets isTrain, the request sends paperId instead of appId,
            // plus storeId.
            if (null != mContext && null != mContext.getIntent()) {
                isTrain = mContext.getIntent().getBooleanExtra("isTrain", false);
                if (isTrain) {
                    storeId = mContext.getIntent().getStringExtra("storeId");
                    paperId = mContext.getIntent().getStringExtra("paperId");
                }
            }

            String appId = AppSystem.getInstance().getAppId();
            GetStoryListAPI api = null;
            if (isTrain) {
                api = new GetStoryListAPI(paperId, StoryUtil.StorySortID.defaultOrder.value(), isAsc, 1, "", strs, null, true, storeId);
            } else {
                api = new GetStoryListAPI(appId, StoryUtil.StorySortID.defaultOrder.value(), isAsc, 1, "", strs, null);
            }


            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

                @Override
                public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                    if (null != response && response.getStatus()) {
                        GetStoryListAPI.GetStoryListResponse resp = (GetStoryListAPI.GetStoryListResponse) response;
                        List<CategoryStoryResponseDTO> list = resp.getStoryList();
                        if (null != list && list.size() > 0) {
                            // Replaces all stored stories for this user, category and default sort
                            // with the fetched list.
                            categoryDb.deleteCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value());//清空列表的所有数据，并插入最新的列表集合
                            categoryDb.insertCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value(), list);

                            // Reads the rows back as MediaDTO, the type the player takes, and
                            // opens the first one in COMBINE mode.
                            List<MediaDTO> dtos = categoryDb.queryCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value(), StoryUtil.MediaType.all.value());
                            MvpChargeDialogUtils.hiddenDialogProgress();
                            if (startVideoPlayActivity != null && dtos != null && dtos.size() > 0) {
                                MediaDTO extra = dtos.get(0);
                                extra.setShowType(1);
                                startVideoPlayActivity.startVideoPlayActivity(mContext, extra, VideoPlayMode.COMBINE);

                            }
                        } else {// 当前无内容
                            // With nothing fetched, the stored rows are cleared and a "no new
                            // data" toast is shown.
                            categoryDb.deleteCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value());
                            MvpChargeDialogUtils.hiddenDialogProgress();
                            Toast.makeText(mContext, "无最新数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        MvpChargeDialogUtils.hiddenDialogProgress();
                        if (!TextUtils.isEmpty(displayErrMessage)) {
                            Toast.makeText(mContext, displayErrMessage, Toast.LENGTH_SHORT).show();
                       }
                    }
                }
            });

            BBStoryRestClient.execute(api);
        }
    }
}
