/*
 * Shows the stories of one category in a pull-to-refresh list, with a carousel row of ad and
 * recommended items. Network loads fetch pages of 20 stories and write them to
 * CategoryStorysDBService under the last user id, categoryId and the default sort.
 * getCategoryStorysFromLocal then reads the whole stored set back into mStorys, so the list
 * mirrors the local store. Row buttons for praise, collect and download update the MediaDTO in
 * place and redraw at once, while StoryOperateUtils sends the request. Tapping a story runs an
 * access check, a decryption dialog and a pay check before opening the audio, video or image-text
 * screen.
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
import com.jh.util.GsonUtil;
import com.ixririo.category.adapter.NewCategoryStoryViewAdapter;
import com.ixririo.category.view.carousel.CarouselData;
import com.ixririo.publiccomponent.ad.controller.ADSpUtil;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.db.DownloadDataObserver;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.filetransfer.DownloadStoryDTO;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.refreshable.NetValidDialog;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.categoryinterface.interfaces.ICategoryStoryView;
import com.pelmedor.commonlib.R;
import com.pelmedor.imagetextshowinterface.constants.MVPImageTextShowConstants;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.ArrayList;
import java.util.List;

public class CategoryStoryView extends ICategoryStoryView {

    /**
     * Set in initView before any network or refresh call can use it.
     */
    private RefreshableListView refreshListView;
    private Activity mContext;
    /**
     * Backing list shared with the adapter as the same instance; it is cleared and refilled but
     * never reassigned.
     */
    private List<MediaDTO> mStorys;
    // 运营图数据
    private List<CarouselData> adsData;
    // 推荐故事数据
    private List<CarouselData> recommendData;
    /**
     * List handed to the adapter for the carousel row; notifyAdsDataChanged refills it from
     * adsData.
     */
    private List<CarouselData> carouselDatas;
    /**
     * Shared download observer from getInst; reloaded after a download starts so rows can reflect
     * the new state.
     */
    private DownloadDataObserver downLoadData;
    private NewCategoryStoryViewAdapter mAdapter;
    private String categoryId;
    private String parentCategoryId;
    private CategoryStorysDBService categoryDb;

    /**
     * Each of the next five services is looked up through ImplerControl and may be null; every
     * caller checks before use.
     */
    private IImageTextShow imageTextShow;
    private IAudioPlayControl audioPlayControl;
    private IStartAudioPlay startAudioPlay;
    private IVideoPlayControl videoPlayControl;
    private IStartVideoPlayActivity startVideoPlayActivity;
    /**
     * Tracks whether this view is registered on the event bus, so attach and detach neither
     * register twice nor unregister when not registered.
     */
    private boolean eventRegistered;


    /**
     * Takes the category id before the parent id.
     */
    public CategoryStoryView(Activity context, String categoryId, String parentCategoryId) {
        super(context);
        this.mContext = context;
        this.categoryId = categoryId;
        this.parentCategoryId = parentCategoryId;
        mStorys = new ArrayList<MediaDTO>();
        adsData = new ArrayList<CarouselData>();
        recommendData = new ArrayList<CarouselData>();
        carouselDatas = new ArrayList<CarouselData>();
        downLoadData = DownloadDataObserver.getInst(context);
        categoryDb = new CategoryStorysDBService(context);

        imageTextShow = (IImageTextShow) ImplerControl.getInstance().getImpl(MVPImageTextShowConstants.MVPImageTextShow, "IImageTextShow", null);
        // The audio control comes from a getter service; it stays null when that getter is
        // missing.
        IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IGetAudioPlayControl", null);
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(context);
        }
        startAudioPlay = (IStartAudioPlay) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay, "IStartAudioPlay", null);
        videoPlayControl = (IVideoPlayControl) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IVideoPlayControl", null);
        startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay, "IStartVideoPlayActivity", null);
        initView();
        // eventbus注册
        EventControler.getDefault().register(this);
        eventRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again only after onDetachedFromWindow has unregistered.
        if (!eventRegistered) {
            EventControler.getDefault().register(this);
            eventRegistered = true;
        }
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
     * Pairs with the register call in the constructor and onAttachedToWindow, so a detached view
     * no longer receives refresh events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventRegistered) {
            EventControler.getDefault().unregister(this);
            eventRegistered = false;
        }
    }

    /**
     * Builds the list, wires both pull gestures, the row buttons and row taps, and attaches the
     * inflated layout to this view.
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
                if (null != CategoryStoryView.this.headRefreshCallBack) {
                    CategoryStoryView.this.headRefreshCallBack.refresh();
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
        // The adapter receives the same mStorys and carouselDatas instances that this class
        // refills.
        mAdapter = new NewCategoryStoryViewAdapter(mContext, mStorys, carouselDatas, downLoadData, 0);
        // Routes each row button to the matching private handler; play uses the same path as
        // tapping the row.
        mAdapter.setClickDeal(new NewCategoryStoryViewAdapter.ClickDeal() {

            @Override
            public void showBigPhotoClickListener(MediaDTO story) {
                showBigPhoto(story);
            }

            @Override
            public void onPraiseClickListener(MediaDTO story) {
                praiseStory(story);
            }

            @Override
            public void onPlayClickListener(MediaDTO story) {
                playStory(story);
            }

            @Override
            public void onDowloadClickListener(MediaDTO story) {
                downloadtory(story);
            }

            @Override
            public void onCollectClickListener(MediaDTO story) {
                collectStory(story);

            }
        });
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the list position into an index into mStorys: with 1 header view and
                // the carousel shown, position 3 gives 3 - 1 - 1 = 1.
                int myPosition = position - ((ListView) refreshListView.getRefreshableView()).getHeaderViewsCount();
                if (mAdapter.showTurnADs()) {// 有轮播图 点击事件的position要-1
                    myPosition = myPosition - 1;
                }
                MediaDTO s = mStorys.get(myPosition);
                itemClickDeal(s);
            }
        });
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(view);
    }

    /**
     * 播放故事
     *
     * @param story
     */
    private void playStory(MediaDTO story) {
        itemClickDeal(story);
    }

    /**
     * 故事点赞
     *
     * @param story
     */
    private void praiseStory(MediaDTO story) {
        // Offline only shows a toast. Otherwise the request is sent with the current state, and
        // locally the count rises by one only if not yet praised (5 becomes 6; an already praised
        // 5 stays 5). The story is then always marked praised.
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
        } else {
            StoryOperateUtils.likedStory(mContext, story.getId(), story.isHasPraised(), story.getPraiseCount(), actionCallback);
            if (!story.isHasPraised()) {
                story.setPraiseCount(story.getPraiseCount() + 1);
            }
            story.setHasPraised(true);
            story.setLikeStr(StoryUtil.getPraiseCountStr(story.getPraiseCount()));
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 故事收藏
     *
     * @param story
     */
    private void collectStory(MediaDTO story) {
        // Same pattern as praiseStory: the count rises only on the first collect, and the story is
        // always marked collected before the redraw.
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT).show();
        } else {
            StoryOperateUtils.favoriteStory(mContext, story.getId(), story.isHasCollected(), story.getCollectCount(), actionCallback);
            if (!story.isHasCollected()) {
                story.setCollectCount(story.getCollectCount() + 1);
            }
            story.setHasCollected(true);
            story.setCollectStr(StoryUtil.getCollectCountStr(story.getCollectCount()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 故事下载
     *
     * @param story
     */
    private void downloadtory(final MediaDTO story) {
        // The dialog asks the user to allow network use under the "download_story" tag; the
        // download runs only when that tag comes back with consent.
        NetValidDialog.netValid(mContext, "download_story", new NetValidDialog.NetValid() {
            @Override
            public void netValid(String transfer, boolean successed) {
                // 是否同意下载联网操作
                if ("download_story".equals(transfer) && successed) {
                    // 构建下载故事实体
                    DownloadStoryDTO dto = new DownloadStoryDTO();
                    dto.setId(story.getId());
                    dto.setMediaType(story.getMediaType());
                    dto.setMediaUrl(story.getMediaUrl());
                    // Receives the download count before the local increment below.
                    StoryOperateUtils.downloadStory(mContext, dto, story.getDownloadCount(), actionCallback);
                    // 下载量增加
                    story.setDownloadCount(story.getDownloadCount() + 1);
                    story.setDowloadStr(StoryUtil.getDownloadCountStr(story.getDownloadCount()));
                    // Reloads the observer's data so the adapter can show the story as downloading
                    // or downloaded.
                    downLoadData.loadDBdata();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 图集故事显示大图
     */
    private void showBigPhoto(MediaDTO story) {

    }

    /**
     * Redraws the rows only when the operation succeeded.
     */
    private StoryOperateUtils.StoryActionCallback actionCallback = new StoryOperateUtils.StoryActionCallback() {
        @Override
        public void actionFinish(boolean successed, StoryOperateUtils.StoryOperateType operateType) {
            if (successed) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 获取类别下故事
     */
    @Override
    public void getCategoryStorysFromNet(final boolean isLoadMore) {
        // Offline: a toast is shown and the indicator stops, and the list is not reloaded.
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
            refreshListViewStateChange(false);
        } else {
            refreshListViewStateChange(true);
            // Removes the stored ad data kept under the operate id; getAdvertiseFromLocal reads
            // the same key.
            ADSpUtil.getInstance(mContext).clearADDataWithId(getOperateId());
            List<String> strs = new ArrayList<String>();
            strs.add(categoryId);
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
            boolean isTrain = false;
            String storeId = "";
            String paperId = "";
            // When the launching intent sets isTrain, requests send paperId instead of appId, plus
            // storeId.
            if (null != mContext && null != mContext.getIntent()) {
                isTrain = mContext.getIntent().getBooleanExtra("isTrain", false);
                if (isTrain) {
                    storeId = mContext.getIntent().getStringExtra("storeId");
                    paperId = mContext.getIntent().getStringExtra("paperId");
                }
            }

            String appId = AppSystem.getInstance().getAppId();
            GetStoryListAPI api = null;
            // Load more uses the id of the last loaded story as the cursor, or "" when the list is
            // empty. The page size is fixed at 20 in all four request variants.
            if (isLoadMore) {
                String lastId = "";
                if (null != mStorys && mStorys.size() > 0) {
                    lastId = mStorys.get(mStorys.size() - 1).getId();
                }
                if (isTrain) {
                    api = new GetStoryListAPI(paperId, StoryUtil.StorySortID.defaultOrder.value(), isAsc, 20, lastId, strs, null, true, storeId);
                } else {
                    api = new GetStoryListAPI(appId, StoryUtil.StorySortID.defaultOrder.value(), isAsc, 20, lastId, strs, null);
                }
            } else {
                if (isTrain) {
                    api = new GetStoryListAPI(paperId, StoryUtil.StorySortID.defaultOrder.value(), isAsc, 20, "", strs, null, true, storeId);
                } else {
                    api = new GetStoryListAPI(appId, StoryUtil.StorySortID.defaultOrder.value(), isAsc, 20, "", strs, null);
                }
            }

            // On success with stories, a first-page load deletes this user's stored stories for
            // the category before inserting, while a later page only inserts. On success with
            // nothing returned, a first-page load still deletes, which empties the list. On
            // failure, any error text is shown.
            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

                @Override
                public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                    refreshListViewStateChange(false);
                    if (null != response && response.getStatus()) {
                        GetStoryListAPI.GetStoryListResponse resp = (GetStoryListAPI.GetStoryListResponse) response;
                        List<CategoryStoryResponseDTO> list = resp.getStoryList();
                        if (null != list && list.size() > 0) {
                            if (!isLoadMore) {
                                categoryDb.deleteCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value());
                            }
                            categoryDb.insertCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value(), list);
                            // 刷新故事付费缓存
                            PayManager.getInstance().refreshCache();
                        } else {// 当前无内容
                            if (!isLoadMore) {
                                categoryDb.deleteCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value());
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
        // Null-guarded so calls are harmless if the list control is not set.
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
        // Gives the user id prefixed by the category id, e.g. category "c1" and user "u9" give
        // "c1_u9"; an empty categoryId leaves just the user id.
        String id = ILoginService.getIntance().getLastUserId();
        if (!TextUtils.isEmpty(categoryId)) {
            id = categoryId + "_" + id;
        }
        return id;
    }

    /**
     * 故事点击操作
     */
    public void itemClickDeal(final MediaDTO dto) {
        // A null story does nothing. A protected category shows a no-permission toast to a
        // logged-in user and opens the login screen otherwise. Any other story goes through the
        // decryption dialog and then PayManager, and only the pay callback's sucess opens content.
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
        // 看守解密
        CategoryEncryptedDialog.getInstance(mContext).categoryDecryption(mContext, dto.getCategoryId(),
                new CategoryEncryptedDialog.DecryptionCallBack() {

                    @Override
                    public void onOk() {
                        // 支付判断
                        PayManager.getInstance().storyPlayDeal(mContext, dto.getCategoryId(), dto.getName(), dto.getCoverUrl(), dto.getId(), dto.getMediaType(), new PayManager.PayVerify() {

                            @Override
                            public void sucess() {
                                // Media type 0 builds a playlist from the stored audio stories of
                                // this view's categoryId and sets the tapped story as current
                                // before opening the audio screen.
                                if (dto.getMediaType() == 0) {// 点击音频
                                    CategoryStorysDBService dbService = new CategoryStorysDBService(mContext);
                                    List<MediaDTO> dtos = dbService.queryCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value(), dto.getMediaType());
                                    if (audioPlayControl != null && startAudioPlay != null) {
                                        audioPlayControl.setPlayMedias(dtos);//将播放列表添加到播放器中
                                        audioPlayControl.setCurrentPlayMedia(dto); // 设置当前要播放的媒体对象
                                        startAudioPlay.startAudioPlayActivity(mContext, AudioFrom.FROMRECMOND);
                                    }
                                } else if (dto.getMediaType() == 1) {// 点击视频
                                    CategoryStorysDBService dbService = new CategoryStorysDBService(mContext);
                                    List<MediaDTO> dtos = dbService.queryCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value(), dto.getMediaType());
                                    if (videoPlayControl != null && startVideoPlayActivity != null) {
                                        videoPlayControl.setPlayMedias(dtos);
                                        startVideoPlayActivity.startVideoPlayActivity(mContext, dto, VideoPlayMode.COMBINE);
                                    }
                                } else if (dto.getMediaType() == 2) {// 图文类型
                                    if (imageTextShow != null) {
                                        imageTextShow.startImageTextShowActivity(mContext, dto);
                                    }
                                } else {
                                    Toast.makeText(mContext, R.string.not_support, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, false);

                    }

                    @Override
                    public void onError() {
                        // 可以在此处处理回调失败,若无特殊情况可不处理
                    }
                });

    }

    @Override
    public void getCategoryStorysFromLocal() {
        // Replaces mStorys with every stored story of all media types for this user, category and
        // default sort; a null or empty result leaves the list empty.
        List<MediaDTO> dtos = categoryDb.queryCategoryStorys(ILoginService.getIntance().getLastUserId(), categoryId, "" + StoryUtil.StorySortID.defaultOrder.value(), StoryUtil.MediaType.all.value());
        mStorys.clear();
        if (null != dtos && dtos.size() > 0) {
            mStorys.addAll(dtos);
        }
        mAdapter.notifyDataSetChanged();
        // Either a pending refresh flag or an unread mark starts a fresh first-page network load.
        if (CacheRefreshManager.getInstance().needRefresh_CategoryStorys(null, categoryId) || MVPMessageManager.getInstance().hasNewMessage(categoryId)) {// 需要刷新--->取新数据
            getCategoryStorysFromNet(false);
        }
    }

    /**
     * Parses the ad JSON stored under the operate id and wraps each entry as an advertise carousel
     * item. Ads come first, followed by recommendData. An empty JSON string leaves only the
     * recommended items.
     */
    public void getAdvertiseFromLocal() {
        adsData.clear();
        List<CarouselData> datas = new ArrayList<CarouselData>();
        String json = ADSpUtil.getInstance(mContext).getADDataWithStoryId(getOperateId());
        if (!TextUtils.isEmpty(json)) {
            List<AdvertiseResponseDTO> adslist = GsonUtil.parseList(json, AdvertiseResponseDTO.class);
            if (null != adslist && adslist.size() > 0) {
                for (AdvertiseResponseDTO dto : adslist) {
                    CarouselData data = new CarouselData();
                    data.setDataType(CarouselData.CarouselDataType.advertise);
                    data.setAdvertiseDto(dto);
                    datas.add(data);
                }
            }
        }
        if (null != datas && datas.size() > 0) {
            adsData.addAll(datas);
        }
        adsData.addAll(recommendData);
        notifyAdsDataChanged(adsData);
    }

    /**
     * 刷新展示区数据
     */
    public void notifyAdsDataChanged(List<CarouselData> dtos) {
        // Clears before copying, so passing carouselDatas itself would leave it empty; callers
        // pass a separate list such as adsData.
        carouselDatas.clear();
        carouselDatas.addAll(dtos);
        mAdapter.setCarouselDatas(carouselDatas);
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
        this.mContext = activity;
    }
}
