/*
 * Shows a second-stage menu page: it finds the menu item named by the "oneColum" extra, sets the
 * title and layout id from it, may first fetch custom parameters that can replace the title, then
 * draws the placer layout and installs a menu click handler. The handler accepts at most one click
 * per second, checks authority, and routes each item to a content page, another second-stage page,
 * a third-stage page, the more-menu page or the default handler. Pull-to-refresh and load-more go
 * out as events, and a Handler ends the header refresh on reply or after a 10 s timeout.
 */
package com.jh.placerTemplateTwoStage.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.common.about.view.PullToRefreshView;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.getparameter.GetParameterCallBack;
import com.jh.getparameter.GetParameterManager;
import com.jh.getparameter.GetParameterResponseDTO;
import com.jh.net.NetworkUtils;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateThirdStage.activity.RectangleThirdStageActivity;
import com.jh.placerTemplateTwoStage.Interface.IrectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplateTwoStage.placer.Placer;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.placerTemplateTwoStage.utils.Util;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.RefreshListViewEvent;
import com.jh.templateinterface.event.StopRefreshListViewEvent;
import com.jh.templateinterface.interfaces.IActivityLayout;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.commonlib.R;
import com.pelmedor.moremenu.MoreMenuActivity;

public class RectangleTwoStageActivity extends JHFragmentActivity implements PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener, IActivityLayout, IrectangleTwoStageActivity, PullToRefreshView.OnFooterRefreshListener {

    public static final int REFRESH_OK = 273;
    public static final int AUTO_REFRESH_DATA = 2184;
    /**
     * Minimum gap in milliseconds between accepted menu clicks.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private LinearLayout activityView;
    private LinearLayout loading_ll;
    private Animation loadAnimation;
    private PullToRefreshView pullToRefreshView;
    private LinearLayout ll_title_left;
    private LinearLayout ll_title_right;
    private Button btnBack;
    /**
     * Resource id given to Placer; it is protected, so a subclass can set it before drawLayout
     * runs.
     */
    protected int mResourceId = -1;
    /**
     * Built without a Looper argument, so it runs on the thread that creates the activity.
     * REFRESH_OK hides a visible loading panel and ends the header refresh, while
     * AUTO_REFRESH_DATA starts a header refresh as if the user had pulled.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_OK:// 下拉刷新事件
                    if (loading_ll != null && loading_ll.getVisibility() == View.VISIBLE) {
                        loading_finish(loading_ll);
                    }
                    if (pullToRefreshView != null) {
                        pullToRefreshView.onHeaderRefreshComplete();
                    }
                    break;
                case AUTO_REFRESH_DATA:
                    pullToRefreshView.headerRefreshing();
                    break;
            }
        }

    };
    private IGetAuthority mIGetAuthority;
    private String mOneColumMenu;
    private String mCode;
    /**
     * Starts at 0, so the first click always passes the one-second check.
     */
    private long lastClickTime = 0;//最后一次点击的时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; this registration is what lets onEventMainThread
        // receive StopRefreshListViewEvent.
        EventControler.getDefault().register(this);
        setContentView(R.layout.placer_template_rectangle_stage_two_activity);
        initView();
        // May be null, in which case the click handler skips every authority check.
        mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority", null);
        String oneColum = getIntent().getStringExtra("oneColum");
        MenuControllerImpl instance = MenuControllerImpl.getInstance();
        // finish does not end onCreate, so the else branch is what keeps the rest of the setup
        // from running.
        if (instance == null) {
            BaseToastV.getInstance(this).showToastShort("操作太快导致数据获取失败,请刷新重试");
            this.finish();
        } else {
            mOneColumMenu = oneColum;
            // An absent key gives null, which shows a "menu not found" toast and closes the page.
            JHMenuItem jhMenuItem = (JHMenuItem) instance.getMainMenu().get(oneColum);
            if (jhMenuItem == null) {
                BaseToastV.getInstance(this).showToastShort("菜单不存在");
                this.finish();
            } else {
                mCode = jhMenuItem.getCode();
                TextView view = (TextView) findViewById(R.id.title);
                view.setText(jhMenuItem.getName());
                GetParameterManager.setmNavigateNote(jhMenuItem.getNavigateNote());

                // The layout id is set to the item's code before drawing; each later menu click
                // clears it and sets it back only on the paths that need it.
                GetParameterManager.setmLayoutID(mCode);
                // When the reset flag is set, drawing waits for the parameter fetch; both success
                // and fail call drawLayout, so the page is drawn either way.
                if (GetParameterManager.isResetVigorous()) {
                    updateWPParameter();
                }else {
                    drawLayout();
                }
            }
        }
    }

    private void initView() {
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.enterpriserefreshview);
        // Load-more and pull refresh both start disabled; setNoRefresh and setNoAddMore turn them
        // on again.
        pullToRefreshView.setNoAddMore(true);
        pullToRefreshView.setNoRefresh(true);
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        btnBack = (Button) findViewById(R.id.btnBack);
        ll_title_right = (LinearLayout) this.findViewById(R.id.ll_title_right);
        ll_title_left = (LinearLayout) this.findViewById(R.id.ll_title_left);
        btnBack.setOnClickListener(this);
    }

    private void updateWPParameter() {
        GetParameterManager.getCustomParameter(new GetParameterCallBack() {
            @Override
            public void success(GetParameterResponseDTO obj) {
                String orgName = obj.getOrgName();
                // An empty orgName keeps the menu name set in onCreate as the title.
                if(!TextUtils.isEmpty(orgName)) {
                    TextView view = (TextView) findViewById(R.id.title);
                    view.setText(obj.getOrgName());
                }
                drawLayout();
            }

            @Override
            public void fail(String msg) {
                drawLayout();
            }
        });
    }

    private void drawLayout() {
        Placer placer = new Placer(mOneColumMenu, mResourceId);
        // Placer fills the rectangle container, the bottom view and both title bar areas; the
        // widgets are then notified, and the click handler is installed last.
        placer.draw((LinearLayout) findViewById(R.id.rectangle), (LinearLayout) findViewById(R.id.bottomView), ll_title_right, ll_title_left);
        WidgetControler.getInstance(this).notifyData();
        initHomeClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages keeps a delayed REFRESH_OK or AUTO_REFRESH_DATA from touching
        // views after the page is destroyed.
        WidgetControler.getInstance(this).clean();
        EventControler.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    public void loading_ing(View view) {
        // Starts the loading animation on the panel's image child, then shows the panel;
        // loading_finish reverses only the visibility.
        loadAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        View loading_find = view.findViewById(R.id.custom_content_loading_image);
        loading_find.startAnimation(loadAnimation);
        view.setVisibility(View.VISIBLE);
    }

    public void loading_finish(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The timeout is queued before anything else, so the spinner stops after 10000 ms even if
        // no reply arrives. When offline, the refresh ends at once and the queued message still
        // fires later.
        mHandler.sendEmptyMessageDelayed(REFRESH_OK, 10000);
        if (!NetworkUtils.isNetworkAvailable(AppSystem.getInstance().getContext())) {
            BaseToastV.getInstance(RectangleTwoStageActivity.this).showToastShort("当前网络连接不可用");
            pullToRefreshView.onHeaderRefreshComplete();
            return;
        }
        // Other components reload on this event; the reply comes back through
        // onHeaderRefreshComplete or StopRefreshListViewEvent.
        EventControler.getDefault().post(new RefreshEvent("",0));

    }

    @Override
    public void addActivityView(View view) {
        // Views offered while activityView is null are dropped.
        if (activityView != null) {
            activityView.setVisibility(View.VISIBLE);
            activityView.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnBack) {
            finish();

        }

    }

    private void initHomeClick() {
        WidgetControler.getInstance(this).getMenuBinder().setHandler(new DefaultMenuClickHandler() {

            @Override
            public boolean click(final Context context, final JHMenuItem item) {
                // The id is cleared before the throttle check, so even rejected clicks reset it.
                GetParameterManager.setmLayoutID("");// 重置layoutID
                long currentTime = System.currentTimeMillis();
                boolean result = true;
                // Worked example: with the last accepted click at 4500 ms, a click at 5000 ms
                // gives a gap of 500, not above 1000, so it returns false; a click at 5600 ms
                // gives 1100 and is accepted.
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    IPublicClientCache lifeCircleCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
                    if (lifeCircleCache != null) {
                        // Runs before any authority check, so the item is changed even when the
                        // click is refused below.
                        lifeCircleCache.domainReplace(item);
                    }
                    if (mIGetAuthority != null) {
                        // News-cancel items first get a check with authority 0; a false showToast
                        // ends the click but still returns true, so the click counts as handled.
                        if (item.isNewsCancel()) {
                            boolean showToast = mIGetAuthority.showToast(context, "PlacerAuthority", 0, item.getNavigateNote());
                            if (!showToast) {
                                return true;
                            }
                        }
                        // The item's authority string is turned into a level and checked; false
                        // stops the click with true.
                        int authority = mIGetAuthority.getAuthority(item.getAuthority(), "PlacerAuthority", null);
                        boolean showToast = mIGetAuthority.showToast(context, "PlacerAuthority", authority, item.getNavigateNote());
                        if (!showToast) {
                            return true;
                        }
                        //新闻的分栏需要多处理判断
                        if ("NewsColumn".equals(item.getBusiness())) {
                            // A parse failure leaves sideiItemDto null, so the authority-group
                            // check is skipped and the click goes on.
                            String extended = item.getExtended().trim();
                            SideiItemDto sideiItemDto = null;
                            try {
                                sideiItemDto = GsonUtil.parseMessage(extended, SideiItemDto.class);
                            } catch (GsonUtil.JSONException e) {
                                e.printStackTrace();
                            }
                            if (sideiItemDto != null) {
                                String value = sideiItemDto.getAuthorityGroup();
                                int authority2 = mIGetAuthority.getAuthority(value, "PlacerAuthority", null);
                                boolean showToast2 = mIGetAuthority.showToast(context, "PlacerAuthority", authority2, item.getNavigateNote());
                                if (!showToast2) {
                                    return true;
                                }
                            }

                        }
                    }
                    // Branch order matters: home items come first, then function items with
                    // extended data and a business, then stage-two function items, then parentflag
                    // 1. A stage-two function item with non-empty extended data therefore opens
                    // the content page, not a new second-stage page.
                    if (item.getBusiness().equals("home") || item.getBusiness().equals("yijiehome")) {
                        // Home items do not navigate; after 300 ms the Handler starts a header
                        // refresh on this page.
                        mHandler.sendEmptyMessageDelayed(AUTO_REFRESH_DATA, 300);
                    } else if (!TextUtils.isEmpty(item.getExtended().trim()) && item.getType().equals("function") && !TextUtils.isEmpty(item.getBusiness().trim())) {

                        // When parameters must be reset for this code, the content page opens only
                        // after the fetch in updateRectangleParameter; otherwise a ClickEvent
                        // aimed at RectangleContentActivity is posted right away.
                        if (GetParameterManager.isResetVigorous(mCode)) {
                            GetParameterManager.setmLayoutID(mCode);
                            updateRectangleParameter(item);
                        } else {
                            ClickEvent clickEvent = new ClickEvent("", 0);
                            clickEvent.setContext(RectangleTwoStageActivity.this);
                            clickEvent.setObject(item);
                            clickEvent.setClas(RectangleContentActivity.class);
                            EventControler.getDefault().post(clickEvent);
                        }
                    } else if (item.getType().trim().equals("function") && !TextUtils.isEmpty(item.getBusiness().trim()) && item.getBusiness().trim().equals(TemplateConstants.TEMPLATE_STAGETWO_NAME)) {
                        Util.goRectangleTwoStage(RectangleTwoStageActivity.this, item.getId());
                    } else if (item.getParentflag() == 1 && LayoutControllerImpl.getInstance().getLayout(item.getId()) != null) {
                        // Items with parentflag 1 and a layout of their own open the third-stage
                        // page with their id and name; those without one open the more-menu page.
                        RectangleThirdStageActivity.startActivity(context, item.getId(), item.getName());
                    } else if (item.getParentflag() == 1) {
                        MoreMenuActivity.StartMoreMenuActivity(context, item.getName(), item.getId(), RectangleContentActivity.class);
                    } else {
                        // The default path restores the layout id when the reset flag is set, then
                        // returns whatever the base handler returns.
                        if (GetParameterManager.isResetVigorous(mCode)) {
                            GetParameterManager.setmLayoutID(mCode);
                        }
                        result = super.click(context, item);

                    }
                } else {
                    // Throttled clicks report unhandled.
                    result = false;
                }
                return result;
            }

            private void updateRectangleParameter(final JHMenuItem item) {
                // The fetch uses the item name and "2". On success, code "2000" replaces the
                // item's id with the returned menu id before posting, and any other code shows the
                // returned message. On fail the layout id is cleared and nothing opens.
                GetParameterManager.getCustomParameter(new GetParameterCallBack() {
                    @Override
                    public void success(GetParameterResponseDTO obj) {
                        GetParameterManager.setmLayoutID(mCode);
                        if ("2000".equals(obj.getCode())) {
                            item.setId(obj.getMenuId());
                            ClickEvent clickEvent = new ClickEvent("", 0);
                            clickEvent.setContext(RectangleTwoStageActivity.this);
                            clickEvent.setObject(item);
                            clickEvent.setClas(RectangleContentActivity.class);
                            EventControler.getDefault().post(clickEvent);
                        } else {
                            BaseToastV.getInstance(RectangleTwoStageActivity.this).showToastLong(obj.getMessage());
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        GetParameterManager.setmLayoutID("");// 重置layoutID
                    }
                }, item.getName(), "2");
            }

            @Override
            public boolean click(Context context, SideiItemDto item) {
                ClickEvent clickEvent = new ClickEvent("", 0);
                clickEvent.setContext(RectangleTwoStageActivity.this);
                clickEvent.setObject(item);
                clickEvent.setClas(RectangleContentActivity.class);
                EventControler.getDefault().post(clickEvent);
                return true;
            }
        });

    }

    @Override
    public void onHeaderRefreshComplete() {
        if (mHandler != null) {
            // A zero delay still routes completion through the Handler, so the loading panel is
            // hidden and the header is finished on its thread.
            mHandler.sendEmptyMessageDelayed(REFRESH_OK, 0);
        }
    }

    @Override
    public void setNoRefresh(boolean noRefresh) {
        pullToRefreshView.setNoRefresh(noRefresh);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Marked as second-stage (setTwo) with refresh type 2, so the reply can be matched in
        // onEventMainThread by isTwo.
        RefreshListViewEvent event = new RefreshListViewEvent("", 0);
        event.setTwo(true);
        event.setRefreshType(2);
        EventControler.getDefault().post(event);
    }

    @Override
    public void setNoAddMore(boolean noAddMore) {
        pullToRefreshView.setNoAddMore(noAddMore);
    }

    public void onEventMainThread(StopRefreshListViewEvent event){
        // Only events marked as second-stage are handled; both the header and the footer are
        // finished, and load-more stays on only when isLoad is true.
        if(event.isTwo()){
            pullToRefreshView.onHeaderRefreshComplete();
            pullToRefreshView.onFooterRefreshComplete();
            pullToRefreshView.setNoAddMore(event.isLoad()?false:true);
        }
    }
}
