/*
 * Shows a forum column as a tab strip above a pager, with one pull-to-refresh post list on each
 * page. The part list is read from the local database by paper id and lbs code; when none is
 * stored, GetFirstPage fetches it, saves it and then builds the pager through initMainAdapter.
 * Page selection passes through handlerPager with a 500 ms debounce, and changeData loads a page
 * the first time it is shown. Refresh, load-more and first-load tasks all end in the private
 * doTaskSuccess, which binds the page's list adapter, share callback, item clicks and empty view.
 * Every path reads and writes the shared partListDTO, currentIndex and turnViewPagerAdapter, so
 * initMainAdapter has to run before any page callback.
 */
package com.jh.news.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.SpUtil;
import com.jh.clubinterfacecomponent.IStartClubActivity;
import com.jh.collect.manager.DataCollectManager;
import com.jh.commercia.event.RedPointEvent;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.ILoginSuccess;
import com.jh.common.login.LoginActivity;
import com.jh.common.upload.UpLoadService;
import com.jh.common.utils.DateUtils;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.net.NetworkUtils;
import com.jh.news.com.utils.Configure;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.forum.ShareInterface;
import com.jh.news.forum.callback.ForumSendCommentListenerManager;
import com.jh.news.forum.callback.ForumShareImpl;
import com.jh.news.forum.callback.IGetForumAuthorCallback;
import com.jh.news.forum.callback.ISendCommentCallback;
import com.jh.news.forum.task.GetForumAuthorInfoTask;
import com.jh.news.imageandtest.activity.BaseFragment;
import com.jh.news.imageandtest.bean.PartCurrentIndexDto;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsDialog;
import com.jh.news.news.adapter.NewViewPagerAdapter;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnPartDTO;
import com.jh.news.news.view.ChildViewPager;
import com.jh.news.v4.HomeSharedPrefreshUtil;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.LoadMoreNewsTask;
import com.jh.news.v4.MainViewPagerLisener;
import com.jh.news.v4.NewHomeViewPagerAdapter;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.PartListDTO;
import com.jh.news.v4.PluginScrollViewNew;
import com.jh.news.v4.RefreshPartTask;
import com.jh.news.v4.newui.RedPointManagement;
import com.jh.newsinterface.interfaces.IGetLbsCode;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.reddotcomponent.manager.RedDotDataManager;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;
import com.jh.templateinterface.event.SliditemTypeRedDotEvent;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.utils.LoadPicManager;
import com.pelmedor.PlacerTemplateInterface.Interface.IActivityBottomShow;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;
import com.pelmedor.commonlib.R;
import com.pelmedor.publishinterface.interfaces.IStartPublishActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页列表第一层Fragment
 */
public class ForumFragment extends BaseFragment implements NewViewPagerAdapter.ILoadProNextPartInfo, MainViewPagerLisener.IDoTaskOnPageSelected
        , PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, ISendCommentCallback, View.OnClickListener , ShareInterface{

    /**
     * Tab strip over the pager. initMainAdapter links it to turnViewPage with setViewPager, and
     * buttonSelected marks currentIndex on it.
     */
    private PluginScrollViewNew mPluginScrollView;
    /**
     * Container shown and hidden together with the tab strip. It is hidden whenever exactly one
     * part is listed.
     */
    private LinearLayout linearLayout;
    /**
     * Pager with one page per part in partListDTO.
     */
    private ChildViewPager turnViewPage;
    /**
     * Created once in initMainAdapter and then reused. setParts swaps in each new part list, and
     * getView(i) returns null for a page that has not been built yet.
     */
    private NewHomeViewPagerAdapter turnViewPagerAdapter;
    /**
     * Forwards page selection and scroll-state changes to doTaskOnPageSelected and
     * doTaskonPageScrollStateChanged.
     */
    private MainViewPagerLisener turnViewPagerListener;
    private final int listViewCount = 0;
    private Map<String, Boolean> isAutoRefreshState = new HashMap<String, Boolean>();
    private List<String> tempList = new ArrayList<String>();
    /**
     * Set by onFooterRefresh. When it is true, doTaskSuccess only notifies the existing list
     * adapter instead of setting it again, so a load-more keeps the scroll position. The flag is
     * then flipped back to false.
     */
    private boolean partUpRefresh = false;
    /**
     * Re-entry guard for the item click handler. It is false only while one click is being
     * handled.
     */
    private boolean onItemClick = true;
    /**
     * Set whenever a part list is loaded. The first page load that finishes for currentIndex
     * starts one header refresh and then clears the flag.
     */
    private boolean needRefresh = false;
    /**
     * Part list shared by every path. It stays null until getData finds a cached list or
     * GetFirstPage succeeds, and many methods call getPartList() on it without a null check.
     */
    private PartListDTO partListDTO;
    /**
     * Makes the loading animation show only on the first load of page 0.
     */
    private boolean firstIn = true;
    /**
     * Index into partListDTO's part list. It can be restored from currentIndexDto, is reset to 0
     * in onResume after a user change, follows the pager, and is clamped in
     * initMainAdapterOrListener.
     */
    private int currentIndex = 0;
    /**
     * Saved page and list position passed to the second constructor. It restores the page in
     * initMainAdapter and the row in doTaskSuccess. It is cleared after a header refresh, on
     * fragmentExit and on returning to page 0.
     */
    private PartCurrentIndexDto currentIndexDto;
    private ProgressDialog dialog;
    private final static int START_PUBLISH_ACTIVITY = 1000;
    private static final int SWITCHIAMGE = 1005;
    public static boolean hasShowHeyDialog = false;
    /**
     * Together with the publish component, this decides whether the contributor button appears on
     * the whole-column empty view.
     */
    boolean IsContributor;
    private IStartPublishActivity mStartPublishActivity;
    /**
     * User id seen at the last onResume. A different non-null id there reloads the column.
     */
    private Object curUserId;
    private boolean homeClick = false;
    /**
     * Message code of the last page-change message posted to handlerPager. It is removed before a
     * new one is posted, so only the latest selection within 500 ms gets handled.
     */
    private int lastId;
    private LinearLayout loading;
    private Animation loadAnimation;

    /**
     * Runs the polling runnable that waits for the first-parts flag.
     */
    private Handler handler = new Handler();
    private LinearLayout netnotdate;

    private String strTitle;
    private int hasNoRead;
    private int flag;
    protected HashMap<String, Boolean> beforLoadHashMap = new HashMap<String, Boolean>();
    private SpUtil spUtil;

    private Button contributor;
    /**
     * Layout params of the contributor button, with the bottom margin already lowered by the
     * host's bottom bar height. loadPart applies the same object to each page's contributor
     * button.
     */
    private RelativeLayout.LayoutParams params;

    private IGetLbsCode mIGetLbsCode;
    /**
     * Empty until the optional lbs component returns a code. Part lists and news are stored and
     * read under it, and onHeaderRefresh reads it again before each refresh.
     */
    private String lbsCode = "";
    private String defaultPaperId;

    /**
     * The message code is a page position, and changeData(position) loads that page. Exceptions
     * are caught, so a failed page load only prints its stack trace.
     */
    private Handler handlerPager = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            try {
                changeData(msg.what);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        ;
    };

    private int partType;
    /**
     * Adapter of the page most recently bound by doTaskSuccess. That page's item click handler
     * notifies it.
     */
    ForumDataAdapter ForumDataAdapter;
    /**
     * Before the fragment is attached, getActivity() returns null, so the constructors usually
     * store null here and onCreate fills it in.
     */
    private Activity parentActivity;
    private LinearLayout addshareview;
    private ListView newsListView;
    private PartDTO partDto;
    private String squareId;
    private String squareName;
    private String assocationId;
    private IshareView shareView;
    private IShareDialog shareBottomDialog;
    private View clubMore;
    private IStartClubActivity mStartClub;
    private String uiStyle;
    /**
     * Runs every background task in this class. It is created in onCreate, so no task can be
     * queued before onCreate has run.
     */
    private ConcurrenceExcutor concurrenceExcutor;

    /**
     * Uses paperId both as the parent id and as defaultPaperId. A non-null partDto later replaces
     * the whole part list with that single part in initMainAdapter and doTaskSuccess.
     */
    public ForumFragment(String paperId, int partType, boolean IsContributor, PartDTO partDto) {
        setParentId(paperId);
        this.defaultPaperId = paperId;
        this.partType = partType;
        parentActivity = getActivity();
        this.IsContributor = IsContributor;
        this.partDto = partDto;
    }

    /**
     * Used to reopen a column at a saved page and row. A flag of 1 adds the club "more" view, and
     * the square and association ids are passed on when that view is clicked.
     */
    public ForumFragment(String paperId, PartCurrentIndexDto currentIndexDto, String strtitle, int partType, int hasNoRead, boolean IsContributor, int flag
            , String squareId, String squareName, String assocationId) {
        setParentId(paperId);
        this.currentIndexDto = currentIndexDto;
        this.strTitle = strtitle;
        this.defaultPaperId = paperId;
        this.partType = partType;
        parentActivity = getActivity();
        this.hasNoRead = hasNoRead;
        this.IsContributor = IsContributor;
        this.flag = flag;
        this.squareId = squareId;
        this.squareName = squareName;
        this.assocationId = assocationId;
    }

    /**
     * Leaves every field at its default, so defaultPaperId is null and no saved position is
     * restored.
     */
    public ForumFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown by showDialog and dismissed by disDialog. It cannot be cancelled by touching
        // outside it.
        dialog = new ProgressDialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        // This lookup may return null. When it does, the contributor button stays hidden and
        // startPublishActivity does nothing.
        mStartPublishActivity = (IStartPublishActivity) ImplerControl
                .getInstance().getImpl("publish", "IStartPublishActivity", null);
        if (parentActivity == null) {
            parentActivity = getActivity();
        }
        concurrenceExcutor = new ConcurrenceExcutor(3);
        // If both image-load settings read 0, the always-load setting is set to 1 before any list
        // is bound.
        if ((LoadPicManager.getLoadImageType_noAlways(parentActivity) == 0)
                && (LoadPicManager.getLoadImageType_onlywifi(parentActivity) == 0))
            LoadPicManager.setLoadPicWhenReadNews_always(parentActivity, 1);
        uiStyle = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
        // The lbs component is optional. Without it, lbsCode stays empty for the life of the
        // fragment.
        mIGetLbsCode = (IGetLbsCode) ImplerControl.getInstance().getImpl("news", "IGetLbsCode", null);
        if (mIGetLbsCode != null) {
            lbsCode = mIGetLbsCode.getCode();
        }
        // The club component may be null, and onClick checks for that before showing its popup.
        mStartClub = (IStartClubActivity) ImplerControl.getInstance().getImpl("clubComponent", "IStartClubActivity", null);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so each created view registers once and
        // unregisters once.
        super.onDestroyView();
        EventControler.getDefault().unregister(this);
    }

    /**
     * Refreshes the red-dot mark of the event's part on the tab strip, using that part's level-two
     * unread count.
     */
    public void onEventMainThread(RedPointEvent event) {
        hasNews(event.getPartId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_forum_list, null);
        initView(view);
        FragmentActivity activity = getActivity();
        // Needs contributor from initView, so this has to stay after initView. The margin below is
        // reduced only once, here, and every page reuses the result.
        params = (RelativeLayout.LayoutParams) contributor.getLayoutParams();
        if(activity instanceof IActivityBottomShow){
            IActivityBottomShow mIActivityBottomShow = (IActivityBottomShow)activity;
            int height = mIActivityBottomShow.getBottomHeight();
            params.bottomMargin = params.bottomMargin - height;
        }
        // A new view is visible, so header refreshes will post the tab red-dot event again.
        hidden = false;

        addshareview = (LinearLayout) view.findViewById(R.id.forum_addshareview);
        loading = (LinearLayout) view.findViewById(R.id.InLoading_ll);
        // Registers for comment-sent callbacks, which end in sendCommentSuccess. onDestroy removes
        // the listener.
        ForumSendCommentListenerManager.getInstance().addListener(this);
        EventControler.getDefault().register(this);

        // The finish_firstParts flag in these preferences gates loading. When it is true, the
        // column is built at once if it exists locally. When it is false, loading_ing shows the
        // spinner and starts the runnable, which checks the flag again every 500 ms.
        spUtil = new SpUtil("startinitactivity");
        if (spUtil.getBoolean("finish_firstParts", false)) {
            boolean exists = OneLevelColumnHelper.getInstance().isExists(defaultPaperId);
            if (exists) {
                initData();
            } else {
                //没有数据，更换缺省页
                netnotdate.setVisibility(View.VISIBLE);
            }
        } else {
            loading_ing(loading);
        }
        return view;
    }
    /**
     * Checks the share element asynchronously. On success it asks the share component for a bottom
     * dialog, keeps that dialog and its view in fields, and shows it; later share requests just
     * show the kept dialog again. On failure it shows a short failure toast.
     */
    private void initShareView() {
        ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
            @Override
            public void success() {
                // The callback can arrive after the activity has finished, so nothing is built
                // then.
                if (checkThisIsDestory()) return;
                IGetView igetView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
                if (igetView != null) {
                    shareBottomDialog = igetView.getShareDialog(getActivity());
                    shareView = shareBottomDialog.getShareView();

                    if (shareView != null) {
                        shareView.setShareTopTitle("分享到");
                    }
                    shareBottomDialog.show();
                }
            }

            @Override
            public void faild(int elementType, String msg) {
                BaseToastV.getInstance(parentActivity).showToastShort("分享失败");
            }
        });
    }

    /**
     * Reports true when there is no activity or it is finishing. On API 17 and above a destroyed
     * activity also counts. Because of the short-circuit, isDestroyed is never called when
     * getActivity() is null.
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isDestory = false;
        if (getActivity() == null || getActivity().isFinishing()) {
            isDestory = true;
        }
        if (Build.VERSION.SDK_INT >= 17) {
            isDestory = isDestory || getActivity().isDestroyed();
        }
        return isDestory;
    }

    /**
     * Called on pause, on page change and on every list scroll-state change, so the share dialog
     * never outlives the list it came from.
     */
    private void hideShareLayout() {
        if (shareBottomDialog != null && shareBottomDialog.isShowing()) {
            shareBottomDialog.dismiss();
        }
    }

    /**
     * 加载动画图片
     *
     * @param view
     */
    public void loading_ing(View view) {
        if (parentActivity != null) {
            loadAnimation = AnimationUtils.loadAnimation(parentActivity, R.anim.loading_anim);
            View loadingLL = view.findViewById(R.id.custom_content_loading_image);
            loadingLL.startAnimation(loadAnimation);
            view.setVisibility(View.VISIBLE);
            if (!spUtil.getBoolean("finish_firstParts", false)) {
                handler.post(runnable);
            }
        }
    }

    /**
     * Hides the loading view. A null view is ignored.
     */
    public void loading_finish(View view) {
        if (view != null)
            view.setVisibility(View.GONE);
    }

    /**
     * Polls every 500 ms until the first-parts flag is set, then runs once more. If the column
     * exists, initData builds it and polling stops. Otherwise the empty view replaces the pager
     * and the tab strip, and nothing is posted again.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            if (spUtil.getBoolean("finish_firstParts", false)) {
                boolean exists = OneLevelColumnHelper.getInstance().isExists(defaultPaperId);
                if (exists) {
                    initData();
                    handler.removeCallbacks(runnable);
                } else {
                    //没有数据，更换缺省页
                    netnotdate.setVisibility(View.VISIBLE);
                    turnViewPage.setVisibility(View.GONE);
                    mPluginScrollView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                }
            } else {
                handler.postDelayed(runnable, 500);
            }
        }
    };

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        quitFullScreen();
        initViewById(view);
        if (flag == 1) {
            clubMore = View.inflate(parentActivity, R.layout.club_setting_more, null);
            ((IActivityLayout) parentActivity).addActivityView(clubMore);
            clubMore.setOnClickListener(this);
        }

    }

    /**
     * Exceptions are swallowed, so a red-point event that arrives before the tab strip is ready
     * only prints a trace.
     */
    @Override
    public void hasNews(String partId) {
        try {
            mPluginScrollView.hasNew(partId, RedPointManagement.getInstance().getNoReadByLevelTwo(partId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl
                .getInstance().getImpl("placerTemplate",
                        "IPlacerExternal", null);
        List<Object> object = null;
        if (mPlacerExternal != null) {
            object = mPlacerExternal.getJHMenuItemByPartId(defaultPaperId);
        }
        boolean exists = OneLevelColumnHelper.getInstance().isExists(defaultPaperId);
        if (exists && isHasAuthority(object)) {    //先从本地数据库中查找
            getData(getDefaultPaperId());
        } else {
            //没有数据，更换缺省页
            netnotdate.setVisibility(View.VISIBLE);
            turnViewPage.setVisibility(View.GONE);
            mPluginScrollView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据适配器
     *
     */
    private void initMainAdapter() {
        List<PartDTO> parts = partListDTO.getPartList();
        if (partDto != null) {
            parts.clear();
            parts.add(partDto);
        }
        if (turnViewPagerAdapter == null) {
            turnViewPagerAdapter = new NewHomeViewPagerAdapter(parts, parentActivity, defaultPaperId);
        }

        turnViewPagerAdapter.setParts(parts);
        if (parts != null && parts.size() != 0) {

            mPluginScrollView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            showContentLoadSuccess();
            turnViewPagerAdapter.setViewId(R.layout.home_main_pager_forum);
            turnViewPagerAdapter.setLoadInfo(this);
            turnViewPage.setAdapter(turnViewPagerAdapter);
            // Restores the saved page only if the part now at the saved index still has the same
            // id. For example, a saved index 2 with part id B becomes currentIndex 2 only when the
            // list has at least three parts and part 2 is still B; otherwise currentIndex keeps
            // its value.
            if (currentIndexDto != null) {
                if (partListDTO.getPartList().size() > currentIndexDto.getCurrenIndex()) {
                    PartDTO partDTO = partListDTO.getPartList().get(currentIndexDto.getCurrenIndex());
                    if (currentIndexDto.getPartDTO() != null) {
                        if (partDTO.getPartId().equals(currentIndexDto.getPartDTO().getPartId())) {
                            currentIndex = currentIndexDto.getCurrenIndex();
                        }
                    }
                }
            }
            // Turns each part into a tab entry that holds only its name and id, in list order.
            List<ReturnPartDTO> dtos = new ArrayList<ReturnPartDTO>();
            for (PartDTO partDTO : parts) {
                ReturnPartDTO dto = new ReturnPartDTO();
                dto.setPartName(partDTO.getPartName());
                dto.setPartId(partDTO.getPartId());
                dtos.add(dto);
            }
            mPluginScrollView.setTestList(dtos);
            mPluginScrollView.setViewPager(turnViewPage);
            if (hideHorScrollView(parts)) {
                mPluginScrollView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                mPluginScrollView.setVisibility(View.VISIBLE);

            }
            // buttonSelected is called only for pages after the first.
            if (currentIndex > 0) {
                mPluginScrollView.buttonSelected(currentIndex);
            }
            // The listener is made once and reused. Calling setDoTask again points it back at this
            // fragment.
            if (turnViewPagerListener == null) {
                turnViewPagerListener = new MainViewPagerLisener();
            }
            turnViewPagerListener.setDoTask(this);
            turnViewPage.setOnPageChangeListener(turnViewPagerListener);
            turnViewPage.setCurrentItem(currentIndex);
        } else {
            mPluginScrollView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            showContentLoadFail();
        }
    }

    /**
     * True only for exactly one part. Callers handle an empty list before calling this.
     */
    private boolean hideHorScrollView(List<PartDTO> parts) {
        boolean isHideHorScrollView = false;
        if (parts.size() == 1) {
            isHideHorScrollView = true;
        }
        return isHideHorScrollView;
    }

    /**
     * 更新版块标题栏并选中当前版块
     *
     * @param parts
     */
    public void initMainAdapterOrListener(List<PartDTO> parts) {
        List<PartDTO> newParts = new ArrayList<PartDTO>();
        newParts.clear();
        newParts.addAll(parts);
        List<ReturnPartDTO> dtos = new ArrayList<ReturnPartDTO>();
        for (PartDTO mPart : newParts) {
            ReturnPartDTO dto = new ReturnPartDTO();
            dto.setPartName(mPart.getPartName());
            dto.setPartId(mPart.getPartId());
            dtos.add(dto);
        }
        mPluginScrollView.setTestList(dtos);
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex >= dtos.size()) {
            currentIndex = dtos.size() - 1;
            if (currentIndex < 0)
                currentIndex = 0;
        }
        mPluginScrollView.buttonSelected(currentIndex);

    }

    /**
     * Makes turnTop jump the list to row 0, then wraps the list's scroll listener. The wrapper
     * forwards every callback to the listener found before, hides the share dialog on each
     * scroll-state change, and shows turnTop only while the first visible row is past 0.
     */
    private void newsListViewSetScrollListener(final ListView newsListView, final ImageView turnTop) {

        turnTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                newsListView.setSelection(0);
            }
        });


        // 保留ListView原有的滚动监听，新监听中继续转发
        Object tag = newsListView.getTag();
        // The Boolean tag marks a list whose first listener has already been captured. Without it,
        // binding the same list again would read back the wrapper installed here and chain
        // wrappers inside each other.
        if (tag == null || !((Boolean) tag).booleanValue()) {
            newsListView.setTag(true);
            try {
                // The private mOnScrollListener field of the list's superclass is read by
                // reflection so the existing listener keeps receiving callbacks after it is
                // replaced. It is kept on that list under a keyed tag. If the field is not found,
                // no listener is forwarded.
                Field field = newsListView.getClass().getSuperclass().getDeclaredField("mOnScrollListener");
                field.setAccessible(true);
                newsListView.setTag(R.id.home_main_pager_newslistview, field.get(newsListView));
                field.setAccessible(false);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // This is null when nothing was installed before or the reflective read failed, and the
        // wrapper checks for that.
        final AbsListView.OnScrollListener originalListener = (AbsListView.OnScrollListener) newsListView.getTag(R.id.home_main_pager_newslistview);
        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                if (originalListener != null) {
                    originalListener.onScrollStateChanged(view, scrollState);
                }
                hideShareLayout();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (originalListener != null) {
                    originalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Runs only when no header refresh is flagged, the list is past its first row and
                // the hot-spot flag is set. It sends message 10 once and clears the flag, so later
                // scroll callbacks skip this block until the flag is set again.
                if (!Configure.isHeaderRefreshBoolean && firstVisibleItem > 0 && Configure.hotSpotVisible) {
                    handler.sendEmptyMessage(10);
                    Configure.hotSpotVisible = false;
                }
                // The isQieHuan guard makes the first scroll past row 0 reset the shared Configure
                // flags only once. After that, only turnTop's visibility changes.
                if (firstVisibleItem > 0) {
                    if (!Configure.isQieHuan) {
                        Configure.isHeaderRefreshBoolean = false;
                        Configure.hotSpotVisible = true;
                        Configure.isQieHuan = true;
                    }
                    turnTop.setVisibility(View.VISIBLE);
                } else {
                    turnTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 监听刷新和加载更多方法设置
     *
     * @param mPullToRefreshView
     */
    private void initPullToRefreshTask(PullToRefreshView mPullToRefreshView) {
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
    }

    private String getDefaultPaperId() {
        return defaultPaperId;
    }

    /**
     * A non-empty cached list for this paper and lbs code is shown at once, and needRefresh makes
     * the current page refresh from the network after its first load. An empty or missing cache
     * falls back to getFirstPage.
     */
    private void getData(String defaultPaperId) {
        partListDTO = PartListDBHelper.getInstance().getPartListDTO(defaultPaperId, lbsCode);
        if (partListDTO != null && partListDTO.getPartList() != null && partListDTO.getPartList().size() != 0) {
            needRefresh = true;
            initMainAdapter();
        } else {
            getFirstPage();
        }
    }

    /**
     * Tapping the empty view retries getFirstPage, which still checks that the column exists and
     * is allowed.
     */
    private void initViewById(View view) {
        mPluginScrollView = (PluginScrollViewNew) view.findViewById(R.id.horizontalScrollView);
        linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        netnotdate = (LinearLayout) view.findViewById(R.id.netnotdate);
        turnViewPage = (ChildViewPager) view.findViewById(R.id.mainViewPager);

        netnotdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getFirstPage();
            }
        });
        contributor = (Button) view.findViewById(R.id.contributor);
        contributor.setOnClickListener(contributorListener);
    }

    /**
     * 发表文章列表监听事件
     */
    View.OnClickListener contributorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(getActivity(), 1000, new ILoginSuccess() {

                    @Override
                    public void success() {
                        startPublishActivity();
                    }
                });
                return;
            }
            startPublishActivity();
        }
    };

    /**
     * 启动发表文章页面
     */
    protected void startPublishActivity() {
        String partId = "00000000-0000-0000-0000-000000000000";
        int lvtwopartType = partType;
        if (partListDTO != null && partListDTO.getPartList() != null && partListDTO.getPartList().size() > 0) {
            partId = partListDTO.getPartList().get(currentIndex).getPartId();
            lvtwopartType = partListDTO.getPartList().get(currentIndex).getOrderStatus();
        }
        if (mStartPublishActivity != null) {
            DataCollectManager.collectData("0x0004", "0x0011", partId);
            mStartPublishActivity.startPublishActivity(parentActivity
                    , AppSystem.getInstance().getAppId(), defaultPaperId, partId, lvtwopartType);
        }
    }

    /**
     * 创建联网获取首页数据task
     */
    private void getFirstPage() {
        IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl
                .getInstance().getImpl("placerTemplate",
                        "IPlacerExternal", null);
        List<Object> object = null;
        if (mPlacerExternal != null) {
            object = mPlacerExternal.getJHMenuItemByPartId(defaultPaperId);
        }
        boolean exists = OneLevelColumnHelper.getInstance().isExists(defaultPaperId);
        if (exists && isHasAuthority(object)) {
            concurrenceExcutor.appendTask(new GetFirstPage());
        }
    }

    /**
     * 首页获取数据task
     */
    private class GetFirstPage extends BaseTask {

        private PartListDTO mPartListDTO;

        @Override
        public void prepareTask(Void... params) {
            super.prepareTask(params);
            // Shows the spinner before the request starts. finish() hides it again on both success
            // and failure.
            loading_ing(loading);
        }

        @Override
        public void doTask() throws JHException {

            try {
                mPartListDTO = HttpRequestUtil.getPartListDTO(defaultPaperId, partType, lbsCode);
                // When the returned paper id is null, empty or the all-zero id, it is replaced
                // with defaultPaperId, so the inserted list can be read back by getData under this
                // paper.
                if (mPartListDTO != null && (mPartListDTO.getPaperId() == null
                        || mPartListDTO.getPaperId().equalsIgnoreCase("")
                        || mPartListDTO.getPaperId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))) {
                    mPartListDTO.setPaperId(defaultPaperId);
                }
                if (mPartListDTO != null) {
                    //插入数据
                    PartListDBHelper.getInstance().insertPartList(mPartListDTO);
                    if (mPartListDTO.getPartList() != null && mPartListDTO.getPartList().size() > 0) {
                        PartDTO part = mPartListDTO.getPartList().get(0);
                        // Only the first part's default news is written now. Other parts get
                        // theirs when their pages load.
                        PartListDBHelper.getInstance().insertNewsIntoPart(part.getDefaultNews(), part.getPartId(), lbsCode);
                    }
                    if (mPartListDTO.getModifyTime() != null) {
                        // Stores the server's modify time for this paper when there is one.
                        HomeSharedPrefreshUtil.getInstance().setLastModifyTime(defaultPaperId, mPartListDTO.getModifyTime().getTime());
                    }

                }
            } catch (Exception e) {
                // Any failure is rethrown as JHException so the task ends in fail(), which builds
                // the adapter from partListDTO when it is set and shows the failure view.
                throw new JHException();
            }
        }

        protected void finish() {
            loading_finish(loading);
        }

        /**
         * When an older list is already loaded, the adapter is still rebuilt from it before the
         * fail view is shown.
         */
        @Override
        public void fail(String errorMessage) {
            finish();
            if (partListDTO != null) {
                initMainAdapter();
            }
            showContentLoadFail();
            super.fail(errorMessage);
        }


        /**
         * A null result becomes an empty PartListDTO. Author info is fetched for the first part,
         * and the fail view is shown when there are no parts or the first part has no default
         * news.
         */
        @Override
        public void success() {
            finish();
            if (mPartListDTO == null) {
                mPartListDTO = new PartListDTO();
            }
            partListDTO = mPartListDTO;
            needRefresh = true;
            if (partListDTO.getPartList() != null && partListDTO.getPartList().size() > 0) {
                getAuthorData(partListDTO.getPartList().get(0),
                        partListDTO.getPartList().get(0).getDefaultNews());
            }
            initMainAdapter();
            if (mPartListDTO == null || mPartListDTO.getPartList() == null || mPartListDTO.getPartList().isEmpty() || (mPartListDTO.getPartList().get(0).getDefaultNews().isEmpty())) {
                showContentLoadFail();
            }
            super.success();
        }

    }

    /**
     * 获取帖子作者信息并刷新列表
     *
     * @param part
     * @param newsList
     */
    private void getAuthorData(PartDTO part, List<ReturnNewsDTO> newsList) {
        GetForumAuthorInfoTask forumAuthorTask = new GetForumAuthorInfoTask(
                parentActivity, part, newsList);
        forumAuthorTask.setCallback(new IGetForumAuthorCallback() {

            @Override
            public void getForumAuthorInfo() {
                List<PartDTO> partList = partListDTO.getPartList();
                if (partList != null) {
                    for (int i = 0; i < partList.size(); i++) {
                        View view = turnViewPagerAdapter.getView(i);
                        try {
                            ListView listview = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
                            ((ForumDataAdapter) listview.getAdapter()).notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        concurrenceExcutor.appendTask(forumAuthorTask);
    }

    /**
     * 从别界面返回时候，刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        DataCollectManager.collectDataEntrancePager("0x0004");
        if (ContextDTO.getCurrentUserId() != null
                && !ContextDTO.getCurrentUserId().equals(curUserId)) {
            if (spUtil.getBoolean("finish_firstParts", false)) {
                boolean exists = OneLevelColumnHelper.getInstance().isExists(defaultPaperId);
                if (exists) {
                    currentIndex = 0;
                    mPluginScrollView.buttonSelected(currentIndex);
                    turnViewPage.setCurrentItem(currentIndex);
                    initData();
                } else {
                    //没有数据，更换缺省页
                    netnotdate.setVisibility(View.VISIBLE);
                    turnViewPage.setVisibility(View.GONE);
                    mPluginScrollView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        }
        curUserId = ContextDTO.getCurrentUserId();
    }

    @Override
    public void onPause() {
        super.onPause();
        NewsApplication.getInstance().setDotImpl(null);
        hideShareLayout();
        DataCollectManager.collectDataExitPager("0x0004");
    }

    public static final int COLUMNGONE = 10;
    public static final int USERS_COUNT = 101;
    public static final int EXITAPPLICATION = 1000;

    /**
     * Request code 5000 with RESULT_OK updates the list row that was opened. Request code 15
     * updates a post's comment count when a part exists at currentIndex.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GO_TO_NEWS_CONTENT && resultCode == Activity.RESULT_OK) {
            notifyListData(data);
        }
        // Request code 15 carries a comment count. A missing result intent is skipped.
        if (requestCode == 15 && data != null) {
            String newsId = data.getStringExtra("newsId");
            String partId = data.getStringExtra("partId");
            int count = data.getIntExtra("count", -1);
            if (partListDTO != null && partListDTO.getPartList() != null
                    && partListDTO.getPartList().size() > currentIndex) {
                notifyForumDataWithComment(newsId, partId, count);
            }
        }
    }

    public static final int REQUEST_CODE_GO_TO_NEWS_CONTENT = 5000;

    /**
     * Reads the newsID, newsPosition and count extras. If the row at newsPosition still has that
     * id, a count above 0 becomes its praise count, and any other count removes the row; a missing
     * count reads as 0, so the row is removed. For example, newsPosition 3 with count 0 drops row
     * 3. A missing newsID returns before the list is notified.
     */
    private void notifyListData(Intent data) {
        if (turnViewPage != null && turnViewPage.getAdapter() != null) {
            View currentView = ((NewViewPagerAdapter) turnViewPage.getAdapter()).getView(currentIndex);
            if (currentView != null) {
                ListView listview = (ListView) currentView.findViewById(R.id.home_main_pager_newslistview);
                if (data != null && data.getExtras() != null) {
                    String newsId = data.getStringExtra("newsID");
                    //回来的时候传点赞数
                    int newsPosition = data.getExtras().getInt("newsPosition");
                    int count = data.getExtras().getInt("count");
                    if (newsId == null) {
                        return;
                    }
                    List<ReturnNewsDTO> dtos = ((ForumDataAdapter) listview
                            .getAdapter()).getList();
                    if (dtos != null) {
                        ReturnNewsDTO dto = dtos.get(newsPosition);
                        if (dto.getNewsId().equalsIgnoreCase(newsId)) {
                            if (count > 0) {
                                dto.setPraisesCount(count);
                            } else {
                                dtos.remove(newsPosition);
                            }
                        }
                    }
                }
                // An empty adapter, or one whose only item is itself a List, switches the page to
                // the no-data view before the list is notified.
                if (listview.getAdapter() != null) {
                    int count = listview.getAdapter().getCount();
                    if (count == 0) {
                        refreshListNullNews(currentView, listview);
                    } else if (count == 1 && listview.getAdapter().getItem(0) instanceof List) {
                        refreshListNullNews(currentView, listview);
                    }
                    ((BaseAdapter) listview.getAdapter()).notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Replaces the list and its pull view with the no-data layout. Tapping that layout reloads the
     * page at currentIndex as it was when this ran.
     */
    protected void refreshListNullNews(View currentView, ListView listview) {
        LinearLayout ll_partnodata = (LinearLayout) currentView.findViewById(R.id.ll_partnodata);
        ll_partnodata.setVisibility(View.VISIBLE);
        listview.setVisibility(View.GONE);
        PullToRefreshView mPullToRefreshView = (PullToRefreshView) currentView
                .findViewById(R.id.home_main_pull_refresh_view);
        if (mPullToRefreshView != null)
            mPullToRefreshView.setVisibility(View.GONE);
        ll_partnodata.setOnClickListener(new RefreshDataClickListener(currentIndex, currentView));
    }

    /**
     * 设置全屏
     */
    protected void setFullScreen() {
        parentActivity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 取消全屏
     */
    protected void quitFullScreen() {
        final WindowManager.LayoutParams attrs = parentActivity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        parentActivity.getWindow().setAttributes(attrs);
        parentActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    //子标题栏刷新数据
    @Override
    public void loadPart(int position, View view) {
        try {
            PullToRefreshView view1 = (PullToRefreshView) view.findViewById(R.id.home_main_pull_refresh_view);
            if (view1 != null) {
                view1.onFooterRefreshComplete();
                view1.onHeaderRefreshComplete();
            }
            ListView listView = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
            if (listView != null) {
                listView.setVisibility(View.INVISIBLE);
            }
            View contributor = view.findViewById(R.id.contributor);
            if (partListDTO.getPartList().get(position).isContributor() && (mStartPublishActivity != null)) {
                contributor.setVisibility(View.VISIBLE);
                contributor.setLayoutParams(params);
            } else {
                contributor.setVisibility(View.GONE);
            }
            contributor.setOnClickListener(contributorListener);
            view.findViewById(R.id.vpItemLoadingImg).startAnimation(AnimationUtils.loadAnimation(AppSystem.getInstance().getContext(), R.anim.loading_anim));
            loadPartInfo(position, view);
            turnViewPagerAdapter.setLoadedMap(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the page view with currentIndex and the loading view, not with position. The loading
     * spinner appears only for the first load of page 0.
     */
    private void loadPartInfo(int position, View view) {
        view.setTag(currentIndex);
        view.setTag(R.id.InLoading_ll, loading);
        if (position == 0 && firstIn) {
            loading_ing(loading);
            firstIn = false;
        }
        RefreshPartTask task = new RefreshPartTask(parentActivity, position, partListDTO.getPartList(), view, null, defaultPaperId, lbsCode) {
            // Records whether this load needed the network. doTaskSuccess reads it to stop early
            // for pages other than the first.
            boolean getNetData = false;

            @Override
            protected boolean getNetData() {

                String partId = part.getPartId();

                boolean result = false;
                if (!LoadMoreNewsTask.partHasNews(part)) {
                    PartDTO tempPart = PartListDBHelper.getInstance().getPartDTO(partId, lbsCode);
                    if (!LoadMoreNewsTask.partHasNews(tempPart)) {
                        result = true;
                    } else {
                        //更新part表
                        int index = getPartIndex(partId, parts);
                        parts.remove(index);
                        tempParts.remove(index);
                        parts.add(index, tempPart);
                        tempParts.add(index, tempPart);
                    }

                }
                getNetData = result;
                return result;
            }

            @Override
            protected void doTaskSuccess(List<PartDTO> preParts,
                                         List<PartDTO> parts2, int position2, boolean desktop, boolean hasChangePart, List<ReturnNewsDTO> editList) {
                if (parts2 != null && parts2.size() > 0) {
                    partListDTO.getPartList().set(this.position, parts2.get(this.position));
                }
                ForumFragment.this.doTaskSuccess(partListDTO.getPartList(), partListDTO.getPartList(), this.position, false, hasChangePart, editList);
                if (getNetData && position2 != 0) {
                    return;
                }
                if (parts2 == null || parts2.isEmpty() || turnViewPagerAdapter == null) {
                    return;
                }
                if (position2 == 0) {
                    turnViewPagerAdapter.setFirst(true);
                }
                View mView = turnViewPagerAdapter.getView(position2);
                if (mView == null) {
                    return;
                }
                // This is the automatic refresh that getData and GetFirstPage ask for. For
                // example, opening a cached column loads page 0 from the database first, and then
                // this header refresh fetches fresh posts once.
                if (needRefresh && position2 == currentIndex) {
                    PullToRefreshView refreshView = (PullToRefreshView) mView.findViewById(R.id.home_main_pull_refresh_view);
                    initPullToRefreshTask(refreshView);
                    refreshView.headerRefreshing();
                    needRefresh = false;
                }
            }

        };
        concurrenceExcutor.appendTask(task);

    }

    /**
     * Records a data event only for pages after the first, highlights the tab, and debounces the
     * page load. For example, swiping to page 1 and then page 2 within 500 ms removes message 1,
     * so only changeData(2) runs.
     */
    @Override
    public void doTaskOnPageSelected(int position) {
        currentIndex = position;

        if (partListDTO != null && partListDTO.getPartList() != null
                && partListDTO.getPartList().size() > currentIndex
                && currentIndex > 0) {//浏览过别的版块
            PartDTO dto = partListDTO.getPartList().get(currentIndex);
            DataCollectManager.collectData("0x0004", "0x0009", dto == null ? null : dto.getPartId());
        }
        mPluginScrollView.buttonSelected(position);

        handlerPager.removeMessages(lastId);
        handlerPager.sendEmptyMessageDelayed(position, 500);
        lastId = position;
        hideShareLayout();
    }

    /**
     * Loads the page the first time it is shown, when its load flag is null or false. It then
     * finds the list at currentIndex, and if that tab carries a new-content mark, starts a header
     * refresh on it. Returning to page 0 drops the saved position, and the scratch tempList is
     * emptied.
     */
    private void changeData(int position) {
        if (turnViewPagerAdapter.getLoadMap(position) == null
                || turnViewPagerAdapter.getLoadMap(position) == false) {
            loadPart(position, turnViewPagerAdapter.getView(position));
        }

        View view = ((NewViewPagerAdapter) turnViewPage.getAdapter()).getView(currentIndex);
        if (view != null) {
            newsListView = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
            boolean isFoucus = mPluginScrollView.hasNew(position);
            if (isFoucus) {
                PullToRefreshView pullView = (PullToRefreshView) view.findViewById(R.id.home_main_pull_refresh_view);
                initPullToRefreshTask(pullView);
                pullView.headerRefreshing();
            }
        }
        if (parentActivity != null) {
            changeScrollStateChanged();
        }
        tempList.clear();
    }

    /**
     * 退出界面
     */
    @Override
    public void fragmentExit() {
        super.fragmentExit();
        currentIndexDto = null;
        exit();
    }

    /**
     * 退出当前界面
     */
    private void exit() {
        if (UpLoadService.getInstance().getTaskSize() > 0) {
            final NewsDialog uploadDialog = new NewsDialog(
                    parentActivity,
                    getString(R.string.close_should_interupt_), true);
            uploadDialog.setLeftMsg(getString(R.string.sure));
            uploadDialog.setRightMsg(getString(R.string.cancel));
            uploadDialog.setLeftButtonOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    uploadDialog.dismiss();
                    // 终止所有的动作
                    UpLoadService.getInstance().cancelAll();
                }
            });
            uploadDialog.setRightButtonOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    uploadDialog.dismiss();
                }
            });
            uploadDialog.show();
        }
    }

    //刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (!NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
            BaseToastV.getInstance(AppSystem
                    .getInstance().getContext()).showToastShort("当前网络连接不可用");
            view.onHeaderRefreshComplete();
            return;
        }
        if (mIGetLbsCode != null) {
            lbsCode = mIGetLbsCode.getCode();
        }
        View mView = turnViewPagerAdapter.getView(currentIndex);
        String partid = "";
        try {
            partid = partListDTO.getPartList().get(currentIndex).getPartId();
            String refreshDate = DateUtils.setCommentReplyTime_NoYear(HomeSharedPrefreshUtil.getInstance().
                    getColumnRefreshTime(partid), true);
            HomeSharedPrefreshUtil.getInstance().
                    setColumnRefreshTime(new Date(), partid);
            view.setLastUpdated(refreshDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After the refresh is queued, this part's red point is cleared, its tab mark is set to 0,
        // and the paper's dot count becomes its level-one unread count minus this part's level-two
        // count; 7 and 3 give 4.
        RedPointManagement.getInstance().removeState(partid);
        concurrenceExcutor.appendTask(new RefreshNewTask(parentActivity, currentIndex, partListDTO.getPartList(), mView, view, lbsCode));
        mPluginScrollView.hasNew(partid, 0);
        RedDotNumModel numModel = new RedDotNumModel();
        numModel.setNum( RedPointManagement.getInstance().getNoReadByLevelOne(defaultPaperId) - RedPointManagement.getInstance().getNoReadByLevelTwo(partid));
        RedDotDataManager.getInstance().addRedNum("news", getParentId(), numModel);
        // Only a visible instance posts this event. Hidden instances handle it in
        // onEventMainThread to clear the same part's mark.
        if(!hidden) {
            SliditemTypeRedDotEvent sliditemTypeRedDotEvent = new SliditemTypeRedDotEvent("", 0);
            sliditemTypeRedDotEvent.setPageId(currentIndex);
            sliditemTypeRedDotEvent.setPartId(partid);
            EventControler.getDefault().post(sliditemTypeRedDotEvent);
        }
    }


    //加载
    private class LoadMoreTask extends LoadMoreNewsTask {

        public LoadMoreTask(Context context, int position, List<PartDTO> parts, View view,
                            PullToRefreshView view2, String lbsCode) {
            super(context, position, parts, view, view2, ForumFragment.this.defaultPaperId, lbsCode);
        }

        @Override
        protected void doTaskSuccess(List<PartDTO> preParts, List<PartDTO> parts, int position, boolean desktop, boolean hasChangePart, List<ReturnNewsDTO> editList) {
            super.doTaskSuccess(preParts, parts, position, desktop, hasChangePart, editList);
            ForumFragment.this.doTaskSuccess(preParts, parts, position, desktop, hasChangePart, editList);
        }

        @Override
        protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> newHots) {
            //不处理热点新闻
        }

        @Override
        public void fail(String errorMessage) {
            super.fail(errorMessage);
            if ("no_net".equalsIgnoreCase(errorMessage)) {
                errorMessage = "网络连接失败，请检查网络";
            } else {
                errorMessage = "获取数据失败";
            }
            Toast.makeText(parentActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the shared progress dialog created in onCreate.
     */
    @Override
    public void showDialog() {
        dialog.show();
    }

    /**
     * Removes the post at index key from the current part's default news and closes the progress
     * dialog. Callers must pass a valid index for that list.
     */
    @Override
    public void disDialog(int key) {
        List<ReturnNewsDTO> defaultNews = partListDTO.getPartList().get(currentIndex).getDefaultNews();
        defaultNews.remove(key);
        dialog.dismiss();
    }

    /**
     * Binds one finished page load, load-more or refresh to its page. When the part set has
     * changed, currentIndex and the finished page are first found again by part id. An empty list
     * hides the whole pager. Otherwise it rebuilds the tabs, wires the page's list adapter, share
     * callback, scroll and click handlers, and picks the list or the no-data view.
     */
    private void doTaskSuccess(List<PartDTO> preParts,
                               List<PartDTO> parts, int position, boolean desktop, boolean hasChangePart, List<ReturnNewsDTO> editList) {
        int prePosition = position;
        int currentPosition;
        String prePartId = "00000000-0000-0000-0000-000000000000";
        if (preParts != null && position < preParts.size()) {
            prePartId = preParts.get(position).getPartId();
        }
        //切换界面是返回的数据
        if (hasChangePart && currentIndex < preParts.size()) {
            if (turnViewPagerAdapter != null) {
                String currentPartId = preParts.get(currentIndex).getPartId();
                currentPosition = LoadMoreNewsTask.getPartIndex(
                        currentPartId, parts);
                if (currentPosition < 0)
                    currentPosition = 0;

                if (partDto != null) {
                    parts.clear();
                    parts.add(partDto);
                    partDto.setPartName("");
                }
                turnViewPagerAdapter.setParts(parts);
                partListDTO.setPartList(parts);
                PartListDBHelper.getInstance().insertPartList(partListDTO);
                currentIndex = currentPosition;
                prePosition = LoadMoreNewsTask.getPartIndex(
                        prePartId, parts);
                if (prePosition == -1 && parts.size() > 0) {
                    prePosition = 0;
                }
                turnViewPagerAdapter.resetData(turnViewPage, currentPosition);
                turnViewPagerAdapter.notifyDataSetChanged();
                turnViewPage.setCurrentItem(currentIndex);

                // Reposts the debounced page message for the new index, so that page is loaded if
                // it has not been loaded yet.
                handlerPager.removeMessages(lastId);
                handlerPager.sendEmptyMessageDelayed(currentIndex, 500);
                lastId = currentIndex;
            }

        }
        if (parts == null || parts.size() == 0) {
            turnViewPage.setVisibility(View.GONE);
            mPluginScrollView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            showContentLoadFail();
            return;
        }
        turnViewPage.setVisibility(View.VISIBLE);
        if (hideHorScrollView(parts)) {
            linearLayout.setVisibility(View.GONE);
            mPluginScrollView.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            mPluginScrollView.setVisibility(View.VISIBLE);

        }
        // Clamps currentIndex to the new list before any page is read.
        initMainAdapterOrListener(parts);
        // prePosition is the page whose task finished, which need not be the page on screen.
        final PartDTO part = parts.get(prePosition);
        View view1 = turnViewPagerAdapter.getView(prePosition);

        if (view1 != null) {
            newsListView = (ListView) view1.findViewById(R.id.home_main_pager_newslistview);
            final PullToRefreshView mPullToRefreshView = (PullToRefreshView) view1.findViewById(R.id.home_main_pull_refresh_view);
            final ImageView turnTop = (ImageView) view1.findViewById(R.id.huitop);
            // The margin is computed from the fixed dimension each time, so repeated binds of the
            // same page do not lower it again.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) turnTop.getLayoutParams();
            FragmentActivity activity = getActivity();
            layoutParams.bottomMargin = (int) AppSystem.getInstance().getContext().getResources().getDimension(R.dimen.dimen_150px);
            if (activity instanceof IActivityBottomShow) {
                IActivityBottomShow mIActivityBottomShow = (IActivityBottomShow) activity;
                int height = mIActivityBottomShow.getBottomHeight();
                layoutParams.bottomMargin = layoutParams.bottomMargin - height;
            }
            turnTop.setLayoutParams(layoutParams);
            // The pull view keeps a reference to its list in its tag.
            mPullToRefreshView.setTag(newsListView);
            initPullToRefreshTask(mPullToRefreshView);
            // The adapter already on the list is reused, and a new one is made only the first time
            // the page is bound.
            ForumDataAdapter = (ForumDataAdapter) newsListView.getAdapter();
            if (ForumDataAdapter == null) {
                ForumDataAdapter = new ForumDataAdapter(parentActivity, this);
            }
            // The first share request builds the dialog asynchronously through initShareView;
            // later requests show the kept dialog. setView runs only once the share view exists.
            ForumDataAdapter.setShareCallback(new ForumShareImpl(parentActivity) {

                @Override
                protected void showShareLayout() {
                    if (shareBottomDialog == null) {
                        initShareView();
                    } else shareBottomDialog.show();
                    if (shareView != null) {
                        setView(shareView);
                    }
                }

                @Override
                protected void dismissShareLayout() {
                    super.dismissShareLayout();
                    hideShareLayout();
                }
            });
            ForumDataAdapter.setDataList(part);
            // After load-more, notifying is enough and keeps the scroll position. Any other load
            // sets the adapter again, which resets the list.
            if (partUpRefresh) {
                ForumDataAdapter.notifyDataSetChanged();
                partUpRefresh = !partUpRefresh;
            } else {
                newsListView.setAdapter(ForumDataAdapter);
            }
            getAuthorData(part, editList);
            // Restores the saved row only when the saved part id matches the finished page's part
            // and the adapter has more rows than the saved position.
            if (currentIndexDto != null && partListDTO != null && partListDTO.getPartList() != null && !partListDTO.getPartList().isEmpty() && partListDTO.getPartList().size() > currentIndexDto.getCurrenIndex()) {

                PartDTO partDTO = partListDTO.getPartList().get(prePosition);
                if (currentIndexDto.getPartDTO() != null) {
                    if (partDTO.getPartId().equals(currentIndexDto.getPartDTO().getPartId())) {
                        if (ForumDataAdapter.getCount() > currentIndexDto.getCurrenPostion()) {
                            newsListView.setSelection(currentIndexDto.getCurrenPostion());
                        }

                    }
                }

            }
            if (homeClick) {
                homeClick = false;
            }
            final LinearLayout ll_partnodata = (LinearLayout) view1
                    .findViewById(R.id.ll_partnodata);

            // A part with no posts shows the no-data layout instead of the list. Tapping it
            // reloads that page.
            if (part == null || part.getDefaultNews() == null
                    || part.getDefaultNews().size() == 0) {
                loading_finish(loading);
                ll_partnodata.setVisibility(View.VISIBLE);
                newsListView.setVisibility(View.GONE);
                ll_partnodata.setOnClickListener(new RefreshDataClickListener(prePosition, view1));
                mPullToRefreshView.setVisibility(View.GONE);
            } else {
                mPullToRefreshView.setVisibility(View.VISIBLE);
                ll_partnodata.setVisibility(View.GONE);
                newsListView.setVisibility(View.VISIBLE);
                newsListViewSetScrollListener(newsListView, turnTop);
                loading_finish(loading);
                newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The guard is set back to true after the try, so an exception while
                        // opening a post does not block later clicks.
                        if (onItemClick) {
                            onItemClick = false;
                            try {
                                // The clicked row is taken from the part's default news by adapter
                                // position. The read-limit manager then decides how the post
                                // opens.
                                ReturnNewsDTO returnNewsDTO = part.getDefaultNews().get(position);
                                LimitReadManager manager = new LimitReadManager(parentActivity);
                                manager.setClickPosition(position);
                                NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(ForumFragment.this);
                                manager.setNewsLimitReadCallback(callback);
                                manager.clickToReadNews(returnNewsDTO, part);
                                ForumDataAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            onItemClick = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the no-data layout on the current page, or hides the pager when that page has not been
     * built. It clears the paper's red point. When there is no part list, the column-wide empty
     * view also appears, with the contributor button when allowed, and tapping it retries the
     * first-page fetch.
     */
    private void showContentLoadFail() {
        if (turnViewPagerAdapter != null) {
            View mView = turnViewPagerAdapter.getView(currentIndex);
            if (mView != null) {
                mView.findViewById(R.id.ll_partnodata).setVisibility(View.VISIBLE);
            } else {
                turnViewPage.setVisibility(View.GONE);
            }
        }
        RedPointManagement.getInstance().removeStateByOne(defaultPaperId);
        if (netnotdate != null && (partListDTO == null || partListDTO.getPartList().size() == 0)) {
            netnotdate.setVisibility(View.VISIBLE);
            if (IsContributor && mStartPublishActivity != null) {
                contributor.setVisibility(View.VISIBLE);
            }
            netnotdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContentLoadSuccess();
                    getFirstPage();
                }
            });
        }
    }

    /**
     * Hides both empty views and shows the pager once an adapter exists. The contributor button is
     * always hidden here; showContentLoadFail and loadPart show it again when they apply.
     */
    private void showContentLoadSuccess() {
        if (turnViewPagerAdapter != null) {
            View mView = turnViewPagerAdapter.getView(currentIndex);
            if (mView != null) {
                mView.findViewById(R.id.ll_partnodata).setVisibility(View.GONE);
            }
            if (netnotdate != null) {
                netnotdate.setVisibility(View.GONE);
            }
            turnViewPage.setVisibility(View.VISIBLE);
        } else if (netnotdate != null) {
            netnotdate.setVisibility(View.GONE);
        }
        contributor.setVisibility(View.GONE);
    }

    /**
     * partUpRefresh is set before the task is queued, so the bind that follows only notifies the
     * list. Exceptions here, such as a missing adapter or list, are dropped without a message.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        partUpRefresh = true;
        try {
            View mView = turnViewPagerAdapter.getView(currentIndex);
            concurrenceExcutor.appendTask(new LoadMoreTask(parentActivity, currentIndex, partListDTO.getPartList(), mView, view, lbsCode));
        } catch (Exception e) {
        }
    }

    //刷新
    private class RefreshNewTask extends RefreshPartTask {

        public RefreshNewTask(Context context, int position, List<PartDTO> parts, View view, PullToRefreshView view2, String lbsCode) {
            super(context, position, parts, view, view2, ForumFragment.this.defaultPaperId, lbsCode);

        }

        @Override
        protected void doTaskSuccess(List<PartDTO> preParts,
                                     List<PartDTO> parts, int position, boolean desktop, boolean hasChangePart, List<ReturnNewsDTO> editList) {
            if (parts != null && parts.size() > 0) {
                partListDTO.getPartList().set(position, parts.get(position));
            }
            homeClick = false;
            ForumFragment.this.doTaskSuccess(preParts, parts, position, desktop, hasChangePart, editList);
            currentIndexDto = null;
        }

        @Override
        protected void rearrangeHotsNews(PartDTO part, List<HotSpotNewsDTO> newHots) {
            //不处理热点新闻
        }

        @Override
        public void fail(String errorMessage) {
            super.fail(errorMessage);
            if ("no_net".equalsIgnoreCase(errorMessage)) {
                errorMessage = "网络连接失败，请检查网络";
            } else {
                errorMessage = "获取数据失败";
            }
            Toast.makeText(parentActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stops the polling runnable and any pending page message, so neither runs after destroy. It
     * also removes the comment listener added in onCreateView.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        handlerPager.removeCallbacksAndMessages(null);

        HomeSharedPrefreshUtil.getInstance().resetTurnAD();
        ForumSendCommentListenerManager.getInstance().removeListener(this);
        super.onDestroy();
    }


    /**
     * Reaching page 0 drops the saved position.
     */
    private void changeScrollStateChanged() {
        if (currentIndex == 0) {
            currentIndexDto = null;
        }
    }

    /**
     * Here the argument is the pager scroll state, and 1 means a drag has started. The adapter's
     * recycled views are cleared at that point.
     */
    @Override
    public void doTaskonPageScrollStateChanged(int position) {
        if (position == 1) {//开始拖动
            turnViewPagerAdapter.setClearRecycle();
        }
    }

    /**
     * Returns the current page index, its part and the list's first visible row. It returns null
     * when no part list is loaded, and the row is left unset when the page view is not built.
     */
    @Override
    public PartCurrentIndexDto getCurrentPart() {
        PartCurrentIndexDto partCurrentIndexDto = null;
        if (currentIndex >= 0) {
            if (partListDTO != null && partListDTO.getPartList() != null && !partListDTO.getPartList().isEmpty()) {
                partCurrentIndexDto = new PartCurrentIndexDto();
                partCurrentIndexDto.setCurrenIndex(currentIndex);
                partCurrentIndexDto.setPartDTO(partListDTO.getPartList().get(currentIndex));
                View view1 = turnViewPagerAdapter.getView(currentIndex);
                if (view1 != null) {
                    ListView listView = (ListView) view1.findViewById(R.id.home_main_pager_newslistview);
                    partCurrentIndexDto.setCurrenPostion(listView.getFirstVisiblePosition());
                }
            }
        }
        return partCurrentIndexDto;
    }

    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
    }

    @Override
    public void setMenuIconDot(int num) {

    }
    /**
     * A sent comment raises that post's comment count by one.
     */
    @Override
    public void sendCommentSuccess(String newsId, String partId) {
        notifyForumDataWithComment(newsId, partId);
    }

    /**
     * Updates the first post with newsId in the first part whose id matches, ignoring case. An
     * empty partId means the part on screen. A count of -1 adds one to the stored count; any other
     * value replaces it, so 4 comments with -1 become 5, and a count of 9 sets 9. The change is
     * saved and that page's list is notified.
     */
    private void notifyForumDataWithComment(String newsId, String partId, int count) {

        List<PartDTO> partList = partListDTO.getPartList();
        if (partList == null) {
            return;
        }

        if (TextUtils.isEmpty(partId)) {
            partId = partList.get(currentIndex).getPartId();
        }
        for (int i = 0; i < partList.size(); i++) {
            if (partList.get(i).getPartId().equalsIgnoreCase(partId)) {
                PartDTO part = partList.get(i);
                View view = turnViewPagerAdapter.getView(i);
                List<ReturnNewsDTO> defaultNews = part.getDefaultNews();
                if (defaultNews == null) {
                    break;
                }
                for (int j = 0; j < defaultNews.size(); j++) {
                    ReturnNewsDTO returnNewsDTO = defaultNews.get(j);
                    if (returnNewsDTO.getNewsId().equalsIgnoreCase(newsId)) {
                        returnNewsDTO.setCommentCount(count == -1 ? returnNewsDTO.getCommentCount() + 1 : count);
                        PartListDBHelper.getInstance().updateNews(returnNewsDTO);
                        try {
                            ListView listview = (ListView) view.findViewById(R.id.home_main_pager_newslistview);
                            ForumDataAdapter adapter = (ForumDataAdapter) listview.getAdapter();
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * The count of -1 asks for the stored count to be incremented.
     */
    private void notifyForumDataWithComment(String newsId, String partId) {
        notifyForumDataWithComment(newsId, partId, -1);
    }

    /**
     * Click handler for a page's no-data layout. It hides the empty views and starts a header
     * refresh on the page at position; with network the page spinner shows, and without it the
     * no-data layout comes back.
     */
    private class RefreshDataClickListener implements
            android.view.View.OnClickListener {
        private int position;
        private View view;

        public RefreshDataClickListener(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.setTag(currentIndex);
            view.setTag(R.id.InLoading_ll, loading);
            showContentLoadSuccess();
            if (turnViewPagerAdapter != null) {
                View mView = turnViewPagerAdapter.getView(position);
                if (mView != null) {
                    PullToRefreshView refreshView = (PullToRefreshView) mView.findViewById(R.id.home_main_pull_refresh_view);
                    refreshView.headerRefreshing();
                    if (NetworkUtils.isNetworkAvailable(AppSystem
                            .getInstance().getContext())) {
                        mView.findViewById(R.id.vpItemLoading).setVisibility(View.VISIBLE);
                        mView.findViewById(R.id.vpItemLoadingImg).startAnimation(AnimationUtils.loadAnimation(AppSystem.getInstance().getContext(), R.anim.loading_anim));
                    } else {
                        mView.findViewById(R.id.ll_partnodata).setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Stays null until initShareView has succeeded once.
     */
    @Override
    public IshareView getShareView() {
        return shareView;
    }

    /**
     * Only the club "more" view is handled, and only when the club component exists.
     */
    @Override
    public void onClick(View v) {
        if (v == clubMore && mStartClub != null) {
            mStartClub.showPop(parentActivity, v, assocationId, squareId, squareName);
        }
    }

    /**
     * Set to false in onCreateView and updated in onHiddenChanged. onHeaderRefresh and the red-dot
     * event handler both read it.
     */
    private boolean hidden ;
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if(!hidden){
            ((IActivityLayout) getActivity()).addActivityView(null);
        }
        super.onHiddenChanged(hidden);
    }

    public void onEventMainThread(SliditemTypeRedDotEvent  event) {
        // While hidden, a tab event from the visible side clears the same part's mark here, so
        // both tab bars stay in sync. The event names the part itself, since the sender's page
        // index may belong to another part list.
        if(this.hidden){
            String partid = event.getPartId();
            RedPointManagement.getInstance().removeState(partid);
            mPluginScrollView.hasNew(partid, 0);
        }
    }
}
