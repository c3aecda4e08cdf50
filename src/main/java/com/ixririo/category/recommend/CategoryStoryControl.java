/*
 * Shows one category part's stories in a pull-to-refresh list and keeps a local database as the
 * list's single source. The object is built first, then given its part settings and view. Building
 * it registers it for events and looks up the player and viewer components. setPartId stores the
 * part settings. setView picks the app id, binds the list to an adapter and loads cached rows,
 * which may trigger a network refresh. Every network result is written to the database, and the
 * list is then reloaded from it. Taps on an item pass through authorization, decryption and
 * payment checks before a player opens.
 */
package com.ixririo.category.recommend;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.util.GsonUtil;
import com.ixririo.category.adapter.NewCategoryStoryViewAdapter;
import com.ixririo.category.util.SharePreferenceUtils;
import com.ixririo.category.view.carousel.CarouselData;
import com.ixririo.publiccomponent.ad.controller.ADSpUtil;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.event.DeleteCollectEvent;
import com.ixririo.publiccomponent.netapi.GetStoryListAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.push.MVPMessageManager;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.ixririo.publiccomponent.util.CacheRefreshManager;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryOperateUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.AudioFrom;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.imagetextshowinterface.constants.MVPImageTextShowConstants;
import com.pelmedor.imagetextshowinterface.interfaces.IImageTextShow;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.INewsRecommendView;
import com.pelmedor.newsRecommendInterface.INewsViewControl;
import com.pelmedor.newsRecommendInterface.model.TimeModel;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.constants.VideoPlayMode;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CategoryStoryControl implements INewsViewControl {

    /**
     * Page size for each request. A reply with 20 or more items reports that more may follow. For
     * example, 15 items gives "no more".
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Set from the content view in setView, so it is null until then.
     */
    private Activity mContext;
    private ArrayList<MediaDTO> mStorys;
    private NewCategoryStoryViewAdapter mAdapter;
    /**
     * Parsed from the last refresh payload; read by getModifytime.
     */
    private TimeModel mTimeModel;

    private ListView lv;
    private PullToRefreshView refreshView;
    private String partId;
    private String partName;
    private String parentId;
    /**
     * Chosen in setView and sent with every story request.
     */
    private String appid;
    private String business;
    private int orderStatus;
    private CategoryStorysDBService categoryDb;
    private INewsRecommendView mINewsRecommendView;
    private IImageTextShow imageTextShow;
    private IAudioPlayControl audioPlayControl;
    private IStartAudioPlay startAudioPlay;
    private IVideoPlayControl videoPlayControl;
    private IStartVideoPlayActivity startVideoPlayActivity;
    private ArrayList<CarouselData> adsData;
    private ArrayList<CarouselData> recommendData;
    /**
     * Handed to the adapter in setView and refilled by notifyAdsDataChanged.
     */
    private ArrayList<CarouselData> carouselDatas;

    /**
     * init runs here, so event registration and component lookups happen before setPartId or
     * setView are called.
     */
    public CategoryStoryControl() {
        super();
        init();
    }

    @Override
    public void setPartId(String business, String partId, String partName, String parentId, int orderStatus,
                          INewsRecommendView mINewsRecommendView) {
        this.business = business;
        this.partId = partId;
        this.partName = partName;
        this.parentId = parentId;
        this.orderStatus = orderStatus;
        this.mINewsRecommendView = mINewsRecommendView;
        // Replaces the lists built in init with new empty ones. setView hands mStorys and
        // carouselDatas to the adapter, so call this first.
        mStorys = new ArrayList<MediaDTO>();
        adsData = new ArrayList<CarouselData>();
        recommendData = new ArrayList<CarouselData>();
        carouselDatas = new ArrayList<CarouselData>();
    }

    private void init() {
        // Registration lets onEvent receive DeleteCollectEvent.
        EventControler.getDefault().register(this);
        mStorys = new ArrayList<MediaDTO>();
        adsData = new ArrayList<CarouselData>();
        recommendData = new ArrayList<CarouselData>();
        carouselDatas = new ArrayList<CarouselData>();
        // Opened on the application context; setView replaces it with one on the activity.
        categoryDb = new CategoryStorysDBService(AppSystem.getInstance().getContext().getApplicationContext());
        imageTextShow = ((IImageTextShow) ImplerControl.getInstance().getImpl(MVPImageTextShowConstants.MVPImageTextShow,
                "IImageTextShow", null));
        IGetAudioPlayControl getPlayControl = ((IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
                "IGetAudioPlayControl", null));
        // If the getter is not found, audioPlayControl stays null and audio items are skipped at
        // play time.
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(AppSystem.getInstance().getContext().getApplicationContext());
        }
        startAudioPlay = (IStartAudioPlay) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
                "IStartAudioPlay", null);
        videoPlayControl = (IVideoPlayControl) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
                "IVideoPlayControl", null);
        startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
                "IStartVideoPlayActivity", null);
    }

    /**
     * Parses the payload into mTimeModel, then runs a full refresh rather than a load-more.
     */
    public void refresh(String result) {
        System.out.println(result);
        mTimeModel = GsonUtil.parseMessage(result, TimeModel.class);
        getCategoryStorysFromNet(false);
    }

    /**
     * Builds the ad key for this part and user. For example, partId "p1" and user "u9" give
     * "p1_u9"; an empty partId gives just the user id.
     */
    private String getOperateId() {
        String id = ILoginService.getIntance().getLastUserId();
        if (!TextUtils.isEmpty(partId)) {
            id = partId + "_" + id;
        }
        return id;
    }

    public void getCategoryStorysFromNet(final boolean isLoadMore) {
        // With no network only a toast is shown, and neither refreshComplete nor loadComplete is
        // called.
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, R.string.errcode_network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            ADSpUtil.getInstance(mContext).clearADDataWithId(getOperateId());
            List<String> strs = new ArrayList<String>();
            strs.add(partId);
            // Only a refresh touches the cache manager and message manager for this part, the same
            // two checks that getCategoryStorysFromLocal reads before deciding to fetch.
            if (!isLoadMore) {
                CacheRefreshManager.getInstance().refresh_CategoryStorys("", partId);
                MVPMessageManager.getInstance().removeNewMessage(mContext, "", partId);
            }

            GetStoryListAPI api;
            // Load-more sends the id of the last shown story as the cursor. An empty list sends
            // "", which makes the request the same as a refresh.
            if (isLoadMore) {
                String lastId = "";
                if (mStorys != null && mStorys.size() > 0) {
                    lastId = mStorys.get(mStorys.size() - 1).getId();
                }
                api = new GetStoryListAPI(appid, StoryUtil.StorySortID.defaultOrder.value(), true, PAGE_SIZE, lastId, strs,
                        null);
            } else {
                api = new GetStoryListAPI(appid, StoryUtil.StorySortID.defaultOrder.value(), true, PAGE_SIZE, "", strs,
                        null);
            }
            // On success with items, a refresh first deletes this part's cached rows and load-more
            // only appends. On an empty success, a refresh still deletes the rows. On failure the
            // database is left as it is.
            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

                @Override
                public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                    if (response != null && response.getStatus()) {
                        GetStoryListAPI.GetStoryListResponse resp = (GetStoryListAPI.GetStoryListResponse) response;
                        List<CategoryStoryResponseDTO> list = resp.getStoryList();
                        if (list != null && list.size() > 0) {

                            if (!isLoadMore) {
                                categoryDb.deleteCategoryStorys(
                                        ILoginService.getIntance().getLastUserId(), partId,
                                        StoryUtil.StorySortID.defaultOrder.value() + "");
                            }
                            categoryDb.insertCategoryStorys(ILoginService.getIntance().getLastUserId(),
                                    partId, StoryUtil.StorySortID.defaultOrder.value() + "", list);
                            // 新的数据进来refresh缓存
                            PayManager.getInstance().refreshCache();
                            if (!isLoadMore) {
                                mINewsRecommendView.initViewComplete(true);
                                // For example, 20 items reports that more may follow, and 7 items
                                // reports the end.
                                mINewsRecommendView.refreshComplete(true, list.size() >= PAGE_SIZE);
                            } else {
                                mINewsRecommendView.loadComplete(list.size() >= PAGE_SIZE);
                            }
                        } else {
                            if (!isLoadMore) {
                                categoryDb.deleteCategoryStorys(
                                        ILoginService.getIntance().getLastUserId(), partId,
                                        StoryUtil.StorySortID.defaultOrder.value() + "");
                                // This branch is reached only when list is null or empty, so the
                                // has-more flag here is always false.
                                mINewsRecommendView.refreshComplete(false, list != null && list.size() >= PAGE_SIZE);
                            } else {
                                mINewsRecommendView.loadComplete(list != null && list.size() >= PAGE_SIZE);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(displayErrMessage)) {
                            Toast.makeText(mContext, displayErrMessage, Toast.LENGTH_SHORT).show();
                        }
                        // After a failure, a refresh reports no data and no more, while load-more
                        // reports that more may follow.
                        if (!isLoadMore) {
                            mINewsRecommendView.refreshComplete(false, false);
                        } else {
                            mINewsRecommendView.loadComplete(true);
                        }
                    }
                    // Runs after every reply, failures included, so the list always mirrors
                    // whatever the database now holds for this user and part.
                    List<MediaDTO> dtos = categoryDb.queryCategoryStorys(ILoginService.getIntance()
                            .getLastUserId(), partId, StoryUtil.StorySortID.defaultOrder.value() + "", StoryUtil.MediaType.all.value());

                    mStorys.clear();
                    if (dtos != null && dtos.size() > 0) {
                        mStorys.addAll(dtos);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            BBStoryRestClient.execute(api);

        }
    }

    /**
     * Fills the list from the database only, then fetches from the network if this part is flagged
     * for refresh or has a new message.
     */
    public void getCategoryStorysFromLocal() {

        List<MediaDTO> dtos = categoryDb.queryCategoryStorys(ILoginService.getIntance()
                        .getLastUserId(), partId, StoryUtil.StorySortID.defaultOrder.value() + "",
                StoryUtil.MediaType.all.value());
        mStorys.clear();
        if (dtos != null && dtos.size() > 0) {
            mStorys.addAll(dtos);
        }
        // Reports whether any cached rows exist before any network call is made.
        mINewsRecommendView.initViewComplete(mStorys.size() > 0);
        mAdapter.notifyDataSetChanged();
        // 如果有新消息
        if (CacheRefreshManager.getInstance().needRefresh_CategoryStorys(null, partId) || MVPMessageManager.getInstance().hasNewMessage(partId)) {
            getCategoryStorysFromNet(false);
        }
    }

    /**
     * Copies the given items into the shared carousel list and redraws. dtos must not be null,
     * since addAll would throw.
     */
    public void notifyAdsDataChanged(List<CarouselData> dtos) {
        carouselDatas.clear();
        carouselDatas.addAll(dtos);
        // 给适配器设置轮播广告数据
        mAdapter.setCarouselDatas(carouselDatas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The payload is only printed; paging uses the id of the last shown story.
     */
    public void loadMore(String result) {
        System.out.println(result);
        getCategoryStorysFromNet(true);
    }

    /**
     * Always returns null.
     */
    public String getLastPartId() {
        return null;
    }

    /**
     * Requires setPartId to have run, because business and mINewsRecommendView are read here.
     */
    public void setView(View refreshView, View content) {
        // For "FollowRecommend", a stored promo app id is required. Without one,
        // initViewComplete(false) is reported and nothing else is set up.
        if ("FollowRecommend".equals(business)) {
            String id = SharePreferenceUtils.getInstance().getPromoAppId();
            if (TextUtils.isEmpty(id)) {
                mINewsRecommendView.initViewComplete(false);
                return;
            }
            appid = id;
        } else {
            appid = AppSystem.getInstance().getAppId();
        }
        lv = (ListView) content;
        lv.setDividerHeight(0);
        this.refreshView = (PullToRefreshView) refreshView;
        // The content view must belong to an Activity, or this cast throws.
        mContext = (Activity) content.getContext();
        // Rebinds the database and the players to the activity context, replacing the objects init
        // created.
        categoryDb = new CategoryStorysDBService(mContext);
        imageTextShow = ((IImageTextShow) ImplerControl.getInstance().getImpl(MVPImageTextShowConstants.MVPImageTextShow,
                "IImageTextShow", null));
        IGetAudioPlayControl getPlayControl = ((IGetAudioPlayControl) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
                "IGetAudioPlayControl", null));
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(mContext);
        }
        startAudioPlay = (IStartAudioPlay) ImplerControl.getInstance().getImpl(MVPAudioPlayConstants.MVPAudioPlay,
                "IStartAudioPlay", null);
        videoPlayControl = (IVideoPlayControl) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
                "IVideoPlayControl", null);
        startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,
                "IStartVideoPlayActivity", null);
        // Built on the same lists this class clears and refills later.
        mAdapter = new NewCategoryStoryViewAdapter(mContext, mStorys, carouselDatas, null, 0);
        // Routes each row button to the matching handler; play goes through itemClickDeal.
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
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // First fill comes from the local cache and may chain into a network refresh.
        getCategoryStorysFromLocal();
    }

    private void showBigPhoto(MediaDTO story) {

    }

    private void playStory(MediaDTO story) {
        itemClickDeal(story);
    }

    /**
     * A true auth status blocks playback. A logged-in user gets a toast, and anyone else is sent
     * to LoginActivity. Otherwise the decryption dialog runs. Its onOk then runs the payment
     * check, and only sucess() opens a player.
     */
    public void itemClickDeal(final MediaDTO dto) {
        if (dto != null) {

            boolean isAuthStatus = CategoryAuthManage.getInstance(mContext).getCategoryAuthStatus(dto.getCategoryId());
            if (isAuthStatus) {
                if (ILoginService.getIntance().isUserLogin()) {
                    Toast.makeText(mContext, R.string.no_authority_look, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            } else {
                CategoryEncryptedDialog.getInstance(mContext).categoryDecryption(mContext, dto.getCategoryId(), new CategoryEncryptedDialog.DecryptionCallBack() {

                    @Override
                    public void onOk() {
                        PayManager.getInstance().storyPlayDeal(mContext, dto.getCategoryId(),
                                dto.getName(), dto.getCoverUrl(), dto.getId(), dto.getMediaType(),
                                new PayManager.PayVerify() {

                                    @Override
                                    public void sucess() {
                                        // Media type 0 uses this part's database rows of the same
                                        // type as the audio playlist, sets the tapped story as
                                        // current and opens the audio screen. Nothing happens if
                                        // either audio component is missing.
                                        if (dto.getMediaType() == 0) {
                                            CategoryStorysDBService dbService = new CategoryStorysDBService(mContext);
                                            List<MediaDTO> dtos = dbService.queryCategoryStorys(
                                                    ILoginService.getIntance().getLastUserId(), partId,
                                                    StoryUtil.StorySortID.defaultOrder.value() + "", dto.getMediaType());

                                            if (audioPlayControl != null && startAudioPlay != null) {
                                                audioPlayControl.setPlayMedias(dtos);
                                                audioPlayControl.setCurrentPlayMedia(dto);
                                                startAudioPlay.startAudioPlayActivity(mContext, AudioFrom.FROMRECMOND);
                                            }
                                        } else if (dto.getMediaType() == 1) {
                                            CategoryStorysDBService dbService = new CategoryStorysDBService(mContext);
                                            List<MediaDTO> dtos = dbService.queryCategoryStorys(
                                                    ILoginService.getIntance().getLastUserId(), partId,
                                                    StoryUtil.StorySortID.defaultOrder.value() + "", dto.getMediaType());
                                            if (videoPlayControl != null && startVideoPlayActivity != null) {
                                                videoPlayControl.setPlayMedias(dtos);
                                                startVideoPlayActivity.startVideoPlayActivity(mContext, dto, VideoPlayMode.COMBINE);
                                            }
                                        } else if (dto.getMediaType() == 2) {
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

                    }
                });
            }
        }
    }

    /**
     * Without a network only a toast appears, and the story is left unchanged.
     */
    private void praiseStory(MediaDTO story) {
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The request is sent with the state from before the change. The row is then marked
            // praised right away, for example an unpraised count 4 becomes 5 with a new label; an
            // already praised row keeps its count. The callback only redraws on success and does
            // not undo this change.
            StoryOperateUtils.likedStory(mContext, story.getId(), story.isHasPraised(), story.getPraiseCount(),
                    actionCallback);
            if (!story.isHasPraised()) {
                story.setPraiseCount(story.getPraiseCount() + 1);
            }
            story.setHasPraised(true);
            story.setLikeStr(StoryUtil.getPraiseCountStr(story.getPraiseCount()));
            mAdapter.notifyDataSetChanged();
        }
    }

    private void collectStory(MediaDTO story) {
        if (!NetworkUtils.isNetworkAvaliable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.errcode_network_unavailable), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Same pattern as praise. The request gets the old collected state and count, then the
            // row is marked collected and the count goes up by one at once unless it was collected.
            StoryOperateUtils.favoriteStory(mContext, story.getId(), story.isHasCollected(), story.getCollectCount(),
                    actionCallback);
            if (!story.isHasCollected()) {
                story.setCollectCount(story.getCollectCount() + 1);
            }
            story.setHasCollected(true);
            story.setCollectStr(StoryUtil.getCollectCountStr(story.getCollectCount()));
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by praise and collect. The operation type is not read, so both actions get the same
     * handling.
     */
    private StoryOperateUtils.StoryActionCallback actionCallback = new StoryOperateUtils.StoryActionCallback() {

        @Override
        public void actionFinish(boolean successed, StoryOperateUtils.StoryOperateType operateType) {

            if (successed) {
                mAdapter.notifyDataSetChanged();
            }

        }
    };

    private void downloadtory(MediaDTO story) {

    }

    /**
     * Null before the first refresh, or when the payload parsed to null.
     */
    public Date getModifytime() {
        return mTimeModel != null ? mTimeModel.getModifytime() : null;
    }

    /**
     * Always returns null.
     */
    public Date getLasttime() {
        return null;
    }

    /**
     * Event-bus handler enabled by the registration in init. The event's dto must not be null.
     * Only the collected flag changes; the count, the label and the adapter are left as they are.
     */
    public void onEvent(DeleteCollectEvent event) {
        if (event != null) {
            MediaDTO dto = event.getDto();
            MediaDTO findStory = findStory(mStorys, dto.getId());
            if (findStory != null) {
                findStory.setHasCollected(false);
            }
        }
    }

    /**
     * Linear search that returns the first story whose id equals the given id. A null or empty
     * list, or no match, gives null. It locks on this instance.
     */
    public synchronized MediaDTO findStory(List<MediaDTO> list, String id) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        Iterator<MediaDTO> iter = list.iterator();
        MediaDTO dto;
        while (iter.hasNext()) {
            dto = iter.next();
            if (dto.getId().equals(id)) {
                return dto;
            }
        }
        return null;
    }
}
