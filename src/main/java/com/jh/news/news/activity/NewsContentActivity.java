/*
 * Shows one news article: it reads a serialized ReturnNewsDTO from the launching intent, fetches
 * the article HTML through GetWebviewContentTask and renders it in a VideoEnabledWebView, then
 * loads comments, recommended reads, attachments, banner and in-page ads and a floating quick menu
 * around it. Most setup runs 100 ms after onCreate in a fixed order (initTitle, initData, ads,
 * menu, files), and showNewsContent calls initWebview before initMenu, whose views the click
 * handler, favourite callbacks and comment updates all use. Page script calls native code through
 * seven named bridge objects, and native code answers by loading javascript: URLs into the same
 * WebView. State shared across these paths includes newsContentObj, the isClick double-tap guard,
 * praiseAndStepState and the static isLoaded flag; results go back to the caller through setResult
 * with a STATE_DELETED code.
 */
package com.jh.news.news.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrateBex.ADManagerRefectManager;
import com.BrateBex.AdvertisementReflection;
import com.BrateBex.BDADReflectManager;
import com.BrateBex.GoldReflection;
import com.BrateBex.SettingDialog;
import com.BrateBex.ShareReflection;
import com.BrateBex.ShareReflectionNormal;
import com.BrateBex.TcADRefectManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.admanagerinterface.dto.PlatformADDto;
import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.app.util.MainHandler;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.ContextDTO.UnInitiateException;
import com.jh.common.download.UriEncoder;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.editshareinterface.dto.GoToEditShareDto;
import com.jh.editshareinterface.interfaces.IEditShare;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.imgselect.ImgSelectController;
import com.jh.jhwebview.webchromeclient.VideoEnabledWebChromeClient;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.net.NetStatus;
import com.jh.net.NetworkUtils;
import com.jh.news.author.controller.GetWriterInfoTask;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.message.AppMessage;
import com.jh.live.utils.SmileyParser;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.com.utils.ServiceUtils;
import com.jh.news.com.view.ProgressDialog;
import com.jh.news.favor.controller.AddFavoriteTask;
import com.jh.news.favor.controller.GetCollectTask;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.favor.controller.InitFavoriteTask;
import com.jh.news.favor.controller.InitPraiseTask;
import com.jh.news.favor.controller.RemoveFavoriteTask;
import com.jh.news.imageandtest.activity.BaseFragment;
import com.jh.news.imageandtest.activity.SlidiTemType_ListFragment;
import com.jh.news.imageandtest.db.NewsCacheDb;
import com.jh.news.more.activity.NewsSearchActivity;
import com.jh.news.news.adapter.CustomExListview;
import com.jh.news.news.adapter.NewCommentAndReplyListAdapter;
import com.jh.news.news.adapter.NewWriterPublishedNewsAdapter;
import com.jh.news.news.db.NewsFavouriteDBHelper;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.db.SetFontHelper;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.task.GetFloatActionMenuTask;
import com.jh.news.news.task.callback.IGetFloatActionMenuCallback;
import com.jh.news.news.utils.DialogUtils;
import com.jh.news.news.utils.FileTypeUtils;
import com.jh.news.praise.controller.GetAuthorInfosTask;
import com.jh.news.praise.controller.GetWebviewContentTask;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;
import com.jh.news.v4.AtlasContentDto;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.newui.NewsPushDialog;
import com.jh.news.v4.newui.ToastNewsDialogImpl;
import com.jh.newsinterface.constants.NewsConstants;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.newspubliccomponent.plug_in.StartpagePlug_in;
import com.jh.newspubliccomponent.utils.WebToChat;
import com.jh.persistence.db.DBExecutorHelper.FinishDBTask;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.publiccomtactinterface.CCStartChatInterface;
import com.jh.publiccomtactinterface.IContactPublicManager;
import com.jh.publicshareinterface.callback.GetShareShortUrlBack;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.quickmenuinterface.contants.QuickMenuContants;
import com.jh.quickmenuinterface.dto.QuickMenuItem;
import com.jh.quickmenuinterface.dto.QuickMenuResult;
import com.jh.quickmenuinterface.interfaces.IFloatActionMenuView;
import com.jh.quickmenuinterface.interfaces.IGetFloatActionMenu;
import com.jh.quickmenuinterface.interfaces.IMenuItemOnClickCallback;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;
import com.jh.utils.NetUtils;
import com.jh.utils.ShareActivityDialog;
import com.jh.utils.ViewUtils;
import com.jh.view.JHWebViewClientImpl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.norradex.goldappInterface.interfaces.IClickHeyDialogCallBack;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.norradex.publicAdvertisementInterface.interfaces.AdsContentPageCallBackManager;
import com.norradex.publicAdvertisementInterface.interfaces.AdvertiseClick;
import com.norradex.publicAdvertisementInterface.interfaces.AdvertiseShow;
import com.norradex.publicAdvertisementInterface.interfaces.IAdsContentPageCallBack;
import com.pelmedor.FollowComponentInterface.IGetMainPageClass;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.collectdata.CollectDataRule;
import com.task.GetFileInfoTask;
import com.task.callback.IFileinfoCallBack;
import com.ui.FileDownView;
import com.utils.download.FileInfo;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 新闻详情页
 * 
 */
public class NewsContentActivity extends NewsBaseActivity implements OnClickListener, IFileinfoCallBack {

	public static String CachecommentId;

	protected boolean isExit0 = false;
	
	private SimpleDateFormat format;
	private ImageView iv_news_pinglun;

    public static final int SLEEP_TIME_SHORT = 50;
    private static final int FROMCOMMENT = 0; // 从评论过来的
    public static final int FROMREPLY = 1;// 从回复过来的
    private static final int FROMCONTENT = 2;
    /**
     * Request code for NewsCommentListActivity; when that screen returns, onActivityResult
     * replaces the shown comment list with its "commentlist" extra and sets the counter from its
     * "count" extra.
     */
    public static final int NEWSCOMMENTLISTACT = 3;
    /**
     * Origin marker compared case-insensitively in loadResultDeal; only for this origin does the
     * deleted-article placeholder open showDeletedDialog instead of being rendered as a page.
     */
    public static final String FROM_FAV = "from_fav";
    public static final String FROM_HOME_HOT = "from_home_hot"; // 来自首页热点新闻频道
    public static final String FROM_HOME_LIST = "from_home_list";// 来自首页新闻频道
    /**
     * Origin marker for which initData also sets the title from a non-null columnName, even an
     * empty one; floatActionMenuClick case 4 opens articles with this origin.
     */
    public static final String FROM_NOTE = "fromNote";//来自笔记
    public static final String STATE_COLLECT = "collectState";//收藏状态标识
    public static final String STATE_GOOD = "goodState";//赞状态标识
    /**
     * Key of the result bundle; showDeletedDialog sends 1 together with "newsID", and a successful
     * praise sends 2 together with the new "count".
     */
    public static final String STATE_DELETED = "deletedState";//删除状态标识
    public static final String FROM_NEWSWRITER = "from_newswriter";// 来自作家
    public static final int HTTP_RESULT_OK = 200;

    public static final String NEWS = "news";
    public static final String MENU = "menu";
    public static final int SLEEP_TIME = 500;

    /**
     * Set to 1 when a login screen returns with request code 1005 and result 2000, right before
     * favourite and collect state are reloaded.
     */
    public static int loginFromNewsContent = 0;

    private ProgressDialog getEmployeeInfoDialog;
    private TextView commentCount;
    private ReturnNewsDTO newsContentObj;
    private String columnName = ""; // 导航栏标题
    private static final String FROMWHERE = "fromWhere";
    private static final String NEWSOBJ = "news_obj";
    private static final String COLUMNNAME = "columnName";
    public String fromWhere; // 标识来自那里
    /**
     * Static, so it is shared by every instance: each launcher sets it to true and the content
     * task's success callback clears it.
     */
    private static boolean isLoaded = false; // 标识是否被请求过
    private ProgressDialog progressDialog;
    IWidget iv_edit_share, iv_goto_examp;
    private Animation loadAnimation;
    private Context mContext;
    private ProgressDialog loadingdialog;
    private EditText menuComment; // 底部的输入框
    private ImageButton shareButton; // 分享按钮
    private Button sizeBigButton, sizeNormalButton, sizeSmallButton;
    private Button btn_setting_cancle;
    private LinearLayout layoutBtnJuBao,layoutBtnCopy,layoutBtnAuthor,layoutBtnForward;
    private LinearLayout sendcommentView; // 底部发表评论布局

    ViewGroup bannerContainer;// 百度、广点通广告条

    private ImageView activity_news_content_collection; // 底部收藏按钮
    private IShareDialog shareDialog; // 分享Dialog
    private IshareView shareView; // 分享视图
    private ImageButton menuSetting; // 设置
    private JHTopTitle jhTopTitle;
    private SettingDialog settingDialog;
    private View layoutSetting;
    private NewsPushDialog newsdialog;
    private String orgId;
    private String userId;
    protected String shareUrl;
    private boolean setShare;
    private HashMap<Integer, View> tmpViews;
    private LinearLayout webViewParent;
    /**
     * Messages 1 and 2 come from the praise bridge, whose message number is the stored praise
     * state, and show the "already praised" or "already stepped" toasts; SET_EXLV_HEIGHT is sent
     * after every comment-list update but is handled as a no-op.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SET_EXLV_HEIGHT:
                    break;
                case 1:
                    showToast("您已赞过");
                    break;
                case 2:
                    showToast("您已踩过");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 判断是否 是第一次点击
     */
    private boolean isClick = true;
    private IGetMainPageClass mIGetMainPageClass;
    int downY = 0;
    int downX = 0;

    public static final int SET_EXLV_HEIGHT = 273;

    /**
     * Result of AddFavoriteTask; onClick sets isClick to false before the task starts, so toggling
     * it here in both callbacks turns it back to true and allows the next tap, while isResult
     * carries the server's final collected state.
     */
    private IAddResult addFavorResult = new IAddResult() {
        @Override
        public void success(Object object) {
            boolean collected = ((ReturnNewsDTO) object).isResult();
            activity_news_content_collection.setSelected(collected);
            isClick = !isClick;
            if (collected) {
                activity_news_content_collection.setSelected(true);
                showToastShort("收藏成功");
            } else {
                activity_news_content_collection.setSelected(false);
                showToastShort("取消收藏");
            }
        }

        @Override
        public void fail(Object object) {
            isClick = !isClick;
            ReturnNewsDTO mReturnNewsDTO = (ReturnNewsDTO) object;
            boolean collected = mReturnNewsDTO.isResult();
            activity_news_content_collection.setSelected(collected);
            if (collected) {
                showToastShort("收藏成功");
            } else {
                activity_news_content_collection.setSelected(false);
                showToastShort(mReturnNewsDTO.getError());
            }
        }
    };

    /**
     * Result of RemoveFavoriteTask; the success path still checks the error text, and a deleted
     * article keeps the button selected and shows that text; otherwise the local favourite row for
     * this news and user is deleted too.
     */
    private IAddResult removeFavorResult = new IAddResult() {
        @Override
        public void success(Object object) {
            isClick = !isClick;
            if (((ReturnNewsDTO) object).getError().equals("文章已删除")) {
                activity_news_content_collection.setSelected(true);
                showToastShort(String.valueOf(((ReturnNewsDTO) object).getError()));
            } else {
                activity_news_content_collection.setSelected(false);
                NewsFavouriteDBHelper.getInstance()
                        .delete(((ReturnNewsDTO) object).getNewsId(), ContextDTO.getUserId(), null);
                showToastShort("取消收藏");
            }
        }

        // A failed removal keeps the star selected, because the article is still collected on the
        // server, and re-enables taps through isClick.
        @Override
        public void fail(Object object) {
            activity_news_content_collection.setSelected(true);
            showToastShort("取消失败");
            isClick = !isClick;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Portrait is requested before super.onCreate and the layout; fullscreen video is the only
    	// place that lifts this lock.
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        mContext = this;
        // Fresco is initialized before setContentView, so image views inflated from the layout
        // find it ready.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.activity_news_content);
        // Registration lets onEventMainThread receive WebEvent objects; onDestroy unregisters this
        // instance.
        EventControler.getDefault().register(this);
        loadingview = findViewById(R.id.InLoading_ll_content);
        loading_ing(loadingview);
        // The loading animation starts first, and the rest of setup runs 100 ms later on the main
        // thread. initTitle must come before initData because initData writes to jhTopTitle and
        // the title widgets; initFile needs newsContentObj, which initData reads from the intent.
        handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initTitle();
		        initData();
		        initBannerAd();
				initFloatActionMenu();
		    	dm = new DisplayMetrics();
		        NewsContentActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		        // One third of the screen width, e.g. 1080 px gives 360.
		        flaggingWidth = dm.widthPixels / 3;
		        initFile();
		        
			}
		}, 100);
        // May be null when the follow component is absent; the author button in onClick then falls
        // back to NewsWriterActivity.
        mIGetMainPageClass = (IGetMainPageClass) ImplerControl.getInstance().getImpl("follow","IGetMainPageClass", null);
    }
    
    /**
     * Runs only with a news object and a network connection; the task reports back through this
     * activity's success(List<FileInfo>) and fail(String), which it implements as
     * IFileinfoCallBack.
     */
    private void initFile() {
    	if (newsContentObj != null && NetStatus.hasNet(AppSystem.getInstance().getContext()) ) {
			excutor.addTask(new GetFileInfoTask(newsContentObj.getNewsId(),this));
		}
    	
    }

    /**
     * Asks the server for the floating quick menu and, when isIsShow is true and the list is
     * non-empty, gets a view from the quick-menu component and adds it over the newscontent_main
     * layout.
     */
    private void initFloatActionMenu(){
    	
    	//执行FloatActionMenu获取请求
    	excuteTask(new GetFloatActionMenuTask(new IGetFloatActionMenuCallback(){
			@Override
			public void success(QuickMenuResult data) {
				if (data != null && data.isIsShow()) {
					// An unsuccessful flag only raises a toast; the menu is still built when a
					// list came back.
					if (!data.isIsSuccess()) {
						showToastShort(data.getMessage());
					}
					if (data.getMenuList() != null && data.getMenuList().size() !=0) {
						IGetFloatActionMenu interfaces =  (IGetFloatActionMenu) ImplerControl.getInstance().getImpl(
								QuickMenuContants.QUICKMENUCOMPONENT,"IGetFloatActionMenu", null);
						if (interfaces != null) {
							// Each item click first logs the menu type through collectData and
							// then dispatches it in floatActionMenuClick.
							IFloatActionMenuView fam = interfaces.getFloatActionMenu(NewsContentActivity.this, data.getMenuList(), new IMenuItemOnClickCallback(){
								@Override
								public void onItemClick(QuickMenuItem item) {
									collectData(item.getFloatMenuType());
									floatActionMenuClick(item);
									
								}
								
							});
							((RelativeLayout)findViewById(R.id.newscontent_main)).addView((View)fam);
						}
					}
				}
				
			}

			@Override
			public void fail(String msg) {
				showToastShort(msg);
			}
    	}));
    }
    
    
    private void floatActionMenuClick(QuickMenuItem item){
		// The item value is JSON for types 1 and 4 and a plain string for 2 (customer-service id)
		// and 3 (URL). A missing JSON key throws JSONException, which is caught and printed, so
		// nothing opens; other types do nothing.
		switch (item.getFloatMenuType()) {
		case 1: // 栏目
			INewsInterface iNewsInterface = (INewsInterface) ImplerControl.getInstance().getImpl(NewsConstants.NEWS_COMPONENT_NAME,"INewsInterface", null);
			if (iNewsInterface != null) {
				JSONObject obj;
				try {
					obj = new JSONObject(item.getFloatMenuValue());
					SideiItemDto ite = new SideiItemDto();
					
					ite.setPartId(obj.getString("PartId")); //*栏目ID
					ite.setPartName(obj.getString("PartName")); //*栏目名称
					ite.setOrderStatus(obj.getInt("OrderStatus")); //* 排序 int 1 
					// get() throws if the key is absent, but an explicit JSON null is accepted and
					// treated as "not a contributor".
					if (obj.get("IsContributor") == JSONObject.NULL) {
						ite.setIsContributor(false); //是否投稿 boolean false or true 
					} else {
						ite.setIsContributor(obj.getBoolean("IsContributor")); //是否投稿 boolean false or true 
					}
					ite.setLinkUrl(obj.getString("LinkUrl")); // * 栏目链接
					ite.setAuthorityGroup(obj.getString("AuthorityGroup")); //用户权限字符串  string json格式
					ite.setComponentName(NewsConstants.NEWS_COMPONENT_NAME);
					ClickEvent event = new ClickEvent("", 0);
					event.setContext(this);
					event.setObject(ite);
					event.setClas(RectangleContentActivity.class);
					iNewsInterface.newsClickEvent(event);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			break;
		case 2: // 客服
			ICSManager mCSManager = (ICSManager)ImplerControl.getInstance().getImpl("customerService", "ICSManager", null);
            if (mCSManager != null) {
            	mCSManager.startServiceActivity(this,AppSystem.getInstance().getAppId(),item.getFloatMenuValue());
            }
            break;
		case 3: // 超链接
			JHWebViewData jhWebViewData = new JHWebViewData();
			jhWebViewData.setUrl(item.getFloatMenuValue());
			JHWebReflection.startJHWebview(mContext, jhWebViewData);
			break;
		case 4: // 新闻页
			try {
				JSONObject obj = new JSONObject(item.getFloatMenuValue());
				Intent intent = getIntentDetail(mContext,
						obj.getString("BizId"), obj.getString("PartName"),
						FROM_NOTE, obj.getString("Title"),
						obj.getString("PartId"), obj.getString("DetailUrl"),obj.getString("ShareUrl"));
				// The new intent also becomes this activity's own intent before it is started, so
				// later getIntent calls here see the target article.
				setIntent(intent);
				startActivity(intent);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		default:
			break;
		}
	}
    
    /**
     * 收集数据
     */
    private void collectDataForPShare(){
		// Sends one record with the device description from CollectDataRule and the news id, or
		// null when no article is loaded.
		StringBuffer descInfo = new StringBuffer();
		descInfo.append(CollectDataRule.getCollectDescInfo(AppSystem.getInstance().getContext()));
		DataCollectManager.collectData("0x0002", "0x0005", "0x0041",
				newsContentObj == null ? null: newsContentObj.getNewsId(), descInfo.toString());
    }
    
    /**
     * 收集数据
     * @param menuType
     */
    private void collectData(int menuType){
    	// Maps the menu type to a label appended to the description, e.g. type 3 gives
    	// "...|balltype:hyperLink"; an unknown type leaves the label empty but still sends the
    	// record.
    	String balltype = "";
    	switch (menuType) {
        case 1:
        	balltype = "fristColumn";
        	break;
        case 2:
        	balltype = "customerService";
        	break;
        case 3:
        	balltype = "hyperLink";
        	break;
        case 4:
        	balltype = "newsPage";
        	break;
    	default:
    		break;
        }
        StringBuffer descInfo = new StringBuffer();
        descInfo.append(CollectDataRule.getCollectDescInfo(AppSystem.getInstance().getContext()));
        descInfo.append("|" + "balltype:" + balltype);
        DataCollectManager.collectData("0x0002", "0x0005", "0x0040",
                newsContentObj == null ? null: newsContentObj.getNewsId(), descInfo.toString());
    }
    
	/**
	 * The views below are looked up again on each showNewsContent call, including retries after a
	 * failed load.
	 */
	VideoEnabledWebView mWebView = null; // WebView
	RelativeLayout news_content_content = null;
	LinearLayout loadFaildLayout = null;
	View commentLayout = null;
	LinearLayout refreshComment = null;
	LinearLayout webviewPlace = null;

	RelativeLayout adsViewForIndieApp = null;

	private VideoEnabledWebChromeClient videoEnabledWebChromeClient;
	/**
	 * Picks a banner provider for ad slot "2": platform "0" goes to TcADRefectManager and "1" to
	 * BDADReflectManager, which takes the ad id before the app id. bannerContainer is only found
	 * when a special config exists.
	 */
	private void initBannerAd() {
		String relaplat = ADManagerRefectManager.getADPlat(this, "2");
		if (relaplat != null && relaplat != null) {
			PlatformADDto specialConfig = ADManagerRefectManager.getSepecialConfig (this, relaplat, "2");
			if (specialConfig != null) {
				bannerContainer = (ViewGroup) findViewById(R.id.bannerContainer);
				if (relaplat.equalsIgnoreCase("0")) {
					if (specialConfig != null) {
						String ad_AppId = specialConfig.getAdappid();
						String startAd = specialConfig.getAdId();
						TcADRefectManager.bannerAD(this, bannerContainer, ad_AppId, startAd);
					}
				} else if (relaplat.equalsIgnoreCase("1")) {
					String ad_AppId = specialConfig.getAdappid();
					String startAd = specialConfig.getAdId();
					BDADReflectManager.showBannerAD(this, bannerContainer, startAd, ad_AppId, null);
				}
			}
		}
		// Independently of the above, a banner id stored in the "txad" preferences triggers one
		// more request into the same container, but only if the container was found earlier.
		SharedPreferences sharedPreferences = getSharedPreferences("txad", Context.MODE_PRIVATE);
		String bannerId = sharedPreferences.getString("BannerAD", "");
		if (!TextUtils.isEmpty(bannerId) && bannerContainer != null) {
			String ad_AppId = sharedPreferences.getString("GDTAppId", "");
			TcADRefectManager.bannerAD(this, bannerContainer, ad_AppId, bannerId);
		}
	}
	private LinearLayout ll_news_content_bottom;
	private LinearLayout ll_news_content_file_list;
	private View v_news_content_file_line;
	/**
	 * Reloads the animation each time it is called, so the retry path in initWebview restarts it
	 * cleanly.
	 */
	public void loading_ing(View view) {
		loadAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
		View image = view.findViewById(R.id.custom_content_loading_image_content);
		image.startAnimation(loadAnimation);
		view.setVisibility(View.VISIBLE);

	}
	/**
	 * Null-tolerant because the failure callbacks can run before or after the loading view exists.
	 */
	public void loading_finish(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}
	/**
	 * Widget 1 is back (cancelWindows), -1 is the edit-share/exam button configured later by
	 * checkUserLogin and checkToShowMenu, and -2 is hidden. The comment icon and the bottom "more
	 * comments" row both go to onClick, which opens the full comment list.
	 */
	private void initTitle() {
		jhTopTitle = (JHTopTitle) findViewById(R.id.activity_news_content_titlebar);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnJHClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelWindows();
			}
		});
		iv_edit_share = jhTopTitle.getWidget(-1);
		widget.setVisible(View.VISIBLE);
	
		iv_goto_examp = jhTopTitle.getWidget(-2);
		
		iv_goto_examp.setVisible(View.GONE);
		
		ll_news_content_bottom = (LinearLayout) findViewById(R.id.ll_news_content_bottom);
		ll_news_content_file_list = (LinearLayout) findViewById(R.id.ll_news_content_file_list);
		v_news_content_file_line =  findViewById(R.id.v_news_content_file_line);
		ll_news_content_bottom.setOnClickListener(this);
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_anim);
		iv_news_pinglun = (ImageView) findViewById(R.id.iv_news_pinglun);
		iv_news_pinglun.setOnClickListener(this);
		commentCount = (TextView) findViewById(R.id.commentCount);
	}
	
	//检查配置是否可以显示培训功能
	private void checkToShowMenu(){
		//存在 StudySchedule 表示有培训权限
		if (null != newsContentObj && !TextUtils.isEmpty(newsContentObj.getStudySchedule())) {
			// When the article has a study schedule, the edit-share widget is turned into an entry
			// to the exam page, with a grey icon for theme 5. Otherwise it keeps the visibility
			// checkUserLogin just set and opens the edit-share component with the news id, title
			// and detail URL.
			iv_edit_share.setVisible(View.VISIBLE);
			iv_edit_share.setOnJHClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {//跳转到培训
					gotoBaseWebContentActivity();
				}
			});
			iv_edit_share.setJHText(getString(R.string.res_label_story_exam)); // it opens 培训考试 here, not the share editor
			if (CommonUtils.getThemeIndex(this) == 5) {
				iv_edit_share.setJHBackground(R.drawable.web_center_area_examina_grey);
			}else {
				iv_edit_share.setJHBackground(R.drawable.web_center_area_examina);
			}
		}
		else{
			// This branch changes only the click target; whether the button shows was already
			// decided by checkUserLogin, which initData runs just before.
			iv_goto_examp.setVisible(View.GONE);
			iv_edit_share.setOnJHClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					IEditShare editShare = (IEditShare) ImplerControl
							.getInstance().getImpl("editshare","IEditShare", null);
					if (editShare != null) {
						collectDataForPShare();
						GoToEditShareDto dto = new GoToEditShareDto();
						dto.setArticleId(newsContentObj.getNewsId());
						dto.setArticleTitle(newsContentObj.getTitle());
						dto.setArticleUrl(newsContentObj.getDetailUrl());
						editShare.startEditShareActivity(mContext, dto);
					}
				}
			});
		}
		
	}
	/**
	 * 跳转到本地培训
	 */
	private void gotoBaseWebContentActivity(){
		// Builds the exam URL from the configured ExaminationAddress plus a fixed page path and
		// the userId, orgId (from assets appId.xml), appId and a fixed industry id, all joined as
		// they are without encoding.
		String webUrl = AddressConfig.getInstance().getAddress("ExaminationAddress");
		webUrl += "hmview/personalinfo.html?";
		String userId = ContextDTO.getCurrentUserId();
		webUrl +="userId="+userId;
		String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
		webUrl +="&orgId="+orgId;
		webUrl += "&appId="+AppSystem.getInstance().getAppId();
		webUrl += "&industryId=2B6A4DCD-D29C-42BC-A636-35419A6665CA";
		JHWebViewData jhWebViewData = new JHWebViewData();
		jhWebViewData.setTitle("培训考试");
		jhWebViewData.setUrl(webUrl);
		JHWebReflection.startJHWebview(this,jhWebViewData);
		// This page finishes after launching, so going back from the exam does not return to the
		// article.
		finish();
	}
	
	//是否登录，是否可以编辑分享
	private void checkUserLogin(){
		//有权限组或金币组时不显示编辑分享
		if (null != newsContentObj && newsContentObj.getAuthorityGroupFromJson().size() == 0
				&& newsContentObj.getGoldGroupFromJson().size() == 0) {
			// Edit-share shows only when the article has neither authority nor gold groups, the
			// edit-share component exists, the user is logged in and the identity is 2; on first
			// use a guide view is added over ll_guide_root.
			IEditShare editShare = (IEditShare) ImplerControl
					.getInstance().getImpl("editshare","IEditShare", null);
			//功能开放、已登录且用户身份为 2 时可以编辑并分享
			if (null != editShare && ILoginService.getIntance().isUserLogin()
					&& LoginAPPTypeManager.getInstance().getUserIdentitySync() == 2) {
				iv_edit_share.setVisible(View.VISIBLE);
				if(editShare.isFirstUseEditShare()){
					View guide = editShare.getGuideView(mContext);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					((LinearLayout) findViewById(R.id.ll_guide_root)).addView(guide, lp);
				}
				return;
			}
		}
		// Every other case hides the button, including a missing article.
		iv_edit_share.setVisible(View.GONE);
	}
	/**
	 * Asks ElementJudgeUtil whether sharing is allowed; the share button stays only if that check
	 * passes and the share component returns both a dialog and a view. shareButton must already be
	 * looked up, which initMenu does before calling this.
	 */
	private void initShareView(){
		
		webViewParent = (LinearLayout)findViewById(R.id.news_content);
		
		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
			
			@Override
			public void success() {
				IGetView igetView = (IGetView) ImplerControl
						.getInstance().getImpl("share","IGetView", null);
				if (igetView != null) {
					shareDialog = igetView.getShareDialog(NewsContentActivity.this);
					shareView = shareDialog.getShareView();
					if (shareView != null) {
						shareView.setShareTopTitle("分享到");
						shareButton.setOnClickListener(NewsContentActivity.this);
					}else{
						shareButton.setVisibility(View.GONE);
					}
				} else {
					shareButton.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void faild(int elementType, String msg) {
				shareButton.setVisibility(View.GONE);
			}
		});
	
	}
	
	/**
	 * Also re-run by onNewIntent, so one instance can switch articles. Both origins end in
	 * initState and showNewsContent; a missing DTO finishes the page with RESULT_OK through
	 * cancelWindows.
	 */
	private void initData() {
		Intent intent = this.getIntent();
		if (intent != null) {
			newsContentObj = (ReturnNewsDTO) intent.getSerializableExtra(NEWSOBJ);
		}
		checkUserLogin();
		checkToShowMenu();
		// Read after the null check above, so a null intent would fail here.
		columnName = intent.getStringExtra(COLUMNNAME);
		fromWhere = intent.getStringExtra(FROMWHERE);
			
		if (fromWhere != null && fromWhere.equals(NewsContentActivity.FROM_NOTE)){
			if(newsContentObj != null){
				getNewsById(newsContentObj.getNewsId(),newsContentObj.getDetailUrl(),newsContentObj.getShareUrl(),newsContentObj.getTitle());
				initState();
				showNewsContent(newsContentObj, true);
			}else{
				this.setResult(RESULT_OK);
				cancelWindows();
			}
	
		} else {
			if (newsContentObj != null) {
				if (!TextUtils.isEmpty(columnName)) {
					jhTopTitle.setText(0, columnName);
				}
				
				initState();
				showNewsContent(newsContentObj, true);
			} else {
				this.setResult(RESULT_OK);
				cancelWindows();
			}
		}
	}
	
	/**
	 * Besides building a DTO, it puts a non-null columnName into the title bar, which is the
	 * visible effect for note-origin articles.
	 */
	private void getNewsById(String newId,String detailUrl,String shareUrl,String title){
		ReturnNewsDTO returnNews = new ReturnNewsDTO();
		returnNews.setNewsId(newId);
		returnNews.setDetailUrl(detailUrl);
		returnNews.setShareUrl(shareUrl);
		returnNews.setTitle(title);
		if(columnName != null){
			jhTopTitle.setText(0, columnName);
			returnNews.setPaperName(columnName);
		}
	}

    /**
     * 刷新 收藏 状态
     * @param status true 收藏
     */
    private void refreshIntentCollectState(boolean status) {
        // true adds a favourite (passing the news state) and false removes it; each result goes to
        // addFavorResult or removeFavorResult.
        if (status) {
            excuteTask(new AddFavoriteTask(this, newsContentObj,
                    addFavorResult, newsContentObj.getNewsState()));
        } else {
            excuteTask(new RemoveFavoriteTask(newsContentObj,
                    removeFavorResult));
        }
    }

	/**
	 * The dialog is built once by initFontSetting (normally during initMenu) and then reused.
	 */
	public void showFontSetting() {
		if (settingDialog != null) {
			settingDialog.show();
		} else {
			initFontSetting();
		}
	}
	
	/**
	 * Stored font codes are 1 small, 2 standard and 3 large; any other value selects no button but
	 * setWebViewTextSize treats it as large. It calls setWebViewTextSize, so mWebView must exist
	 * first, which holds when it runs from initMenu after initWebview.
	 */
	private void initFontSetting() {
		if(settingDialog==null){
			LayoutInflater inflater = LayoutInflater.from(this);
			layoutSetting = inflater
					.inflate(R.layout.activity_news_content_menu_setting_new, null);
			
			sizeBigButton = (Button) layoutSetting
					.findViewById(R.id.activity_news_content_menu_setting_size_big);
			sizeNormalButton = (Button) layoutSetting
					.findViewById(R.id.activity_news_content_menu_setting_size_normal);
			sizeSmallButton = (Button) layoutSetting
					.findViewById(R.id.activity_news_content_menu_setting_size_small);
			btn_setting_cancle = (Button) layoutSetting.findViewById(R.id.btn_setting_cancle);
			layoutBtnJuBao = (LinearLayout) layoutSetting.findViewById(R.id.layoutBtnJuBao);
			layoutBtnCopy =  (LinearLayout) layoutSetting.findViewById(R.id.layoutBtnCopy);
			layoutBtnAuthor =  (LinearLayout) layoutSetting.findViewById(R.id.layoutBtnAuthor);
			layoutBtnForward =  (LinearLayout) layoutSetting.findViewById(R.id.layoutBtnForward);
			// 字号：1 小，2 标准，3 大
			int fontSizeStroe = SetFontHelper.getFont(this);
			 // Marks the button matching the saved size, e.g. a stored 3 selects only the large
			 // button.
			 if (fontSizeStroe == 2) {
					sizeSmallButton.setSelected(false);
					sizeNormalButton.setSelected(true);
					sizeBigButton.setSelected(false);
				} else if (fontSizeStroe == 3) {
					sizeSmallButton.setSelected(false);
					sizeNormalButton.setSelected(false);
					sizeBigButton.setSelected(true);
				} else if (fontSizeStroe == 1) {
					sizeSmallButton.setSelected(true);
					sizeNormalButton.setSelected(false);
					sizeBigButton.setSelected(false);
				}
			sizeBigButton.setOnClickListener(this);
			sizeNormalButton.setOnClickListener(this);
			sizeSmallButton.setOnClickListener(this);
			layoutBtnCopy.setOnClickListener(this);
			layoutBtnAuthor.setOnClickListener(this);
			layoutBtnForward.setOnClickListener(this);
			layoutBtnJuBao.setOnClickListener(this);
			btn_setting_cancle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					settingDialog.dismiss();
				}
			});
			setWebViewTextSize(fontSizeStroe);
			this.getWindowManager().getDefaultDisplay();
			settingDialog = new SettingDialog(this, layoutSetting);
		}
	}
	
	/**
	 * Each change* method saves the code through SetFontHelper, updates the three buttons and
	 * applies the size to the WebView immediately.
	 */
	private void changeToBig(Button big, Button normal, Button samll) {
        SetFontHelper.setFont(this, 3);
        sizeSmallButton.setSelected(false);
        sizeNormalButton.setSelected(false);
        sizeBigButton.setSelected(true);
        setWebViewTextSize(3);

    }

    private void changeToNormal(Button big, Button normal, Button samll) {
        SetFontHelper.setFont(this, 2);
        sizeSmallButton.setSelected(false);
        sizeNormalButton.setSelected(true);
        sizeBigButton.setSelected(false);
        setWebViewTextSize(2);
    }

    private void changeToSmall(Button big, Button normal, Button samll) {
        SetFontHelper.setFont(this, 1);
        sizeSmallButton.setSelected(true);
        sizeNormalButton.setSelected(false);
        sizeBigButton.setSelected(false);
        setWebViewTextSize(1);
    }

	/**
	 * The bottom comment bar is shown again for every returning screen first, because opening the
	 * comment editor hid it. Pairs handled: 1005/2000 login, 2/100 and 0/100 new main comment,
	 * 0/200 draft returned, 1/100 reply, and NEWSCOMMENTLISTACT list sync.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ReturnCommentDTO currentReturnCommentDTO = null;
		List<ReturnCommentDTO> newsinfoDTOs = null;
		int groupPositioin = -1;
		int childpostion = -1;
		int count = 0;
		String content = "";
		if (sendcommentView != null) {
			sendcommentView.setVisibility(View.VISIBLE); // 评论、回复完先显示发表评论的layout
		}
		// After logging in from here, favourite and collect state are reloaded for the new user.
		if (requestCode == 1005 && resultCode == 2000) {
            loginFromNewsContent = 1;
            initState();
		} else if (requestCode == 2 && resultCode == 100) {
			
			currentReturnCommentDTO = (ReturnCommentDTO) data
					.getSerializableExtra("currentReturnCommentDTO");
			if (currentReturnCommentDTO != null) {
				addMainComment(currentReturnCommentDTO);
			}
			sendcommentView.setVisibility(View.VISIBLE);
		} else if (requestCode == 0 && resultCode == 200) {
			// Checked before the general request-code-0 branch, so a returned draft is put back
			// into the input with emoji codes replaced by SmileyParser.
			content = data.getStringExtra("commentContent");

			if (menuComment != null) {
				if (!TextUtils.isEmpty(content)) {
					menuComment.setText(SmileyParser.getInstance().replace(content));
				} else {
					menuComment.setText("");
				}
				sendcommentView.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == 1) {
			// The reply screen sends the group index and the child index (-1 for a reply to the
			// main comment); addReplyComment uses them to find the parent.
			if (resultCode == 100) {
				currentReturnCommentDTO = (ReturnCommentDTO) data
						.getSerializableExtra("currentReturnCommentDTO");
				groupPositioin = data.getIntExtra("groupPositioin", -1);
				childpostion = data.getIntExtra("childpostion", -1);
				addReplyComment(currentReturnCommentDTO, groupPositioin,
						childpostion);
			}
		} else if (requestCode == 0) {
			if (resultCode == 100) {
				currentReturnCommentDTO = (ReturnCommentDTO) data
						.getSerializableExtra("currentReturnCommentDTO");
				if (currentReturnCommentDTO != null) {
					addMainComment(currentReturnCommentDTO);
				}
				sendcommentView.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == NEWSCOMMENTLISTACT) {
			// Replaces the list and counter with what the full comment screen holds, so edits made
			// there show here.
			newsinfoDTOs = (List<ReturnCommentDTO>) data.getSerializableExtra("commentlist");
			count = data.getIntExtra("count", 0);
			if (newsinfoDTOs != null) {
				updataCommentListAndCommentCount(count, newsinfoDTOs);
			}
		}
	}

	/**
	 * Loads the favourite state, then for a logged-in user queries GetCollectTask only if
	 * NewsCacheDb has no row for this user and news. Both callbacks insert that row, so each user
	 * and news pair is queried at most once through this path.
	 */
	private void initState() {
		initFavState();
		
		boolean isUserLogin = isUserLogin_inContent();
		if (isUserLogin) {
			boolean select = NewsCacheDb.getInstance().select(
					ContextDTO.getCurrentUserId(), newsContentObj.getNewsId());
			if (!select) {
				excuteTask(new GetCollectTask(this, newsContentObj,
						new IAddResult() {

							@Override
							public void success(Object object) {
								// The callback type is checked by class name before casting, so
								// any other result object is ignored.
								if (object.getClass().getName()
										.equals("com.jh.news.news.model.ReturnNewsDTO")) {
									ReturnNewsDTO dto = (ReturnNewsDTO) object;
									activity_news_content_collection
											.setSelected(dto
													.isCurrentUserFavStatus());
									NewsCacheDb.getInstance()
											.inserta(
													newsContentObj.getNewsId(),
													ContextDTO
															.getCurrentUserId());
								}
							}

							@Override
							public void fail(Object object) {
								activity_news_content_collection
										.setSelected(false);
								NewsCacheDb.getInstance().inserta(
										newsContentObj.getNewsId(),
										ContextDTO.getCurrentUserId());
							}
						}));
			}
		}
	}

	/**
	 * Runs only for a logged-in user; a Boolean result sets the star and a failure leaves it
	 * unchanged.
	 */
	private void initFavState() {
		if (isUserLogin_inContent()) {
			excuteTask(new InitFavoriteTask(this, newsContentObj,
					new IAddResult() {

						@Override
						public void success(Object object) {
							boolean collected = (Boolean)object;
							if (collected) {
								activity_news_content_collection
										.setSelected(true);
							} else {
								activity_news_content_collection
										.setSelected(false);
							}
						}

						@Override
						public void fail(Object object) {

						}
					}));
		}
	}

	/**
	 * 1 means praised, 2 stepped, anything else neither; set from InitPraiseTask or from the local
	 * DB in the praise bridge.
	 */
	protected int praiseAndStepState;

	/**
	 * Triggered by the page through the "Init" bridge; the result is applied on the UI thread,
	 * where WebView.loadUrl must run, and passed to the page's InitPraisesAndStepNew with 1, 2, or
	 * 0 for any other state.
	 */
	private void initPraiseState(final WebView webView) {

		try {
			excuteTask(new InitPraiseTask(this, newsContentObj.getNewsId(),
					new IAddResult() {

						@Override
						public void success(final Object object) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									int state = (Integer) object;
									praiseAndStepState = state;
									if (state == 1) {
										webView.loadUrl("javascript:InitPraisesAndStepNew(1)");
									} else if (state == 2) {
										webView.loadUrl(
												"javascript:InitPraisesAndStepNew(2)");
									} else {
										webView.loadUrl(
												"javascript:InitPraisesAndStepNew(0)");
									}
								}
							});

						}

						@Override
						public void fail(Object object) {

						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**分享内容图片地址*/
	private String shareImageUrl;
	/***分享消息*/
	private String shareMessage;
	/**
	 * Closes the share progress dialog only when the needed loads finished: for an http or https
	 * image both the image and the short URL status must be 1, otherwise the short URL alone. Both
	 * flags reset to 0 only when the dialog was showing and is dismissed.
	 */
	public void dissmissShareDialog(ProgressDialog progressDialog) {
		if (!TextUtils.isEmpty(shareImageUrl) && (shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))) {
			if (loadImgStatus == 1 && loadShortUrlStatus == 1) {
				// 短消息和分享内容图片同时下载完成才去掉progressDialog
				if (progressDialog != null&& progressDialog.isShowing()) {
					progressDialog.dismiss();
					loadImgStatus = 0;
					loadShortUrlStatus = 0;
				}
			}
		} else {
			// 只需短消息下载完成，去掉progressDialog
			if (loadShortUrlStatus == 1) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					loadImgStatus = 0;
					loadShortUrlStatus = 0;
				}
			}
		}
	}

	/**
	 * Sets up the bottom bar: the share button is hidden for articles with authority or gold
	 * groups before initShareView may hide it too, and the font dialog is prepared at the end.
	 */
	public void initMenu() {
		sendcommentView = (LinearLayout) findViewById(R.id.sendcommentView);
		activity_news_content_collection = (ImageView) findViewById(R.id.activity_news_content_collection);
		sendcommentView.setVisibility(View.VISIBLE);
		menuComment = (EditText) findViewById(R.id.activity_news_content_menu_comment);
        shareButton = (ImageButton) findViewById(R.id.activity_news_content_menu_publish);
        menuSetting = (ImageButton) findViewById(R.id.activity_news_content_menu_setting);
        
		//有权限组或金币组时不显示分享按钮
		if (null != newsContentObj && (newsContentObj.getAuthorityGroupFromJson().size() > 0
				|| newsContentObj.getGoldGroupFromJson().size() > 0)) {
			shareButton.setVisibility(View.GONE);
		}
		initShareView();
		menuComment.setOnClickListener(this);
		activity_news_content_collection.setOnClickListener(this);
		// Touching the input closes the font dialog; returning false lets the EditText still
		// handle the touch.
		menuComment.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (settingDialog != null && settingDialog.isShowing()
							) {
						settingDialog.dismiss();
						menuSetting.setSelected(false);
					}
				}
				return false;
			}
		});
		// Consuming the long click stops the EditText's own long-press handling; tapping opens the
		// comment editor through onClick.
		menuComment.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View view) {
				
				return true;
			}
		});
		shareButton.setOnClickListener(this);
		menuSetting.setOnClickListener(this);
		// Kept non-clickable until loadResultDeal has rendered content and enables it.
		sendcommentView.setClickable(false);
		initFontSetting();
	}
	

	/**
	 * Restores the bottom bar and closes any open share panel or font dialog. hideShareLayout sets
	 * the panel to GONE before calling back here, so the two methods do not loop.
	 */
	private void showMenu() {
		if(sendcommentView!=null){
			sendcommentView.setVisibility(View.VISIBLE);
		}
		if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
			hideShareLayout();
		}
		if (settingDialog != null&& settingDialog.isShowing()
				) {
			settingDialog.dismiss();
		}
	}

	/**
	 * The menu key is consumed. Back closes the font dialog first, then the share panel, and only
	 * then leaves with RESULT_OK through cancelWindows, after which super still handles the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			break;
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_BACK:
			if (settingDialog != null
					&& settingDialog.isShowing()
					) {
				settingDialog.dismiss();
				menuSetting.setSelected(false);
				return true;
			}
			if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
				hideShareLayout();
				return true;
			}
			setResult(RESULT_OK);
			cancelWindows();
			break;
		}
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * 启动到新闻详情页面
	 * 
	 * @param returnNewsDTO
	 *            新闻详情DTO
	 * @param columnName
	 *            栏目名称
	 * @param fromWhere
	 *            来自栏目标识符
	 */
	public static void startNewsContentActivity(Object context,
			ReturnNewsDTO returnNewsDTO, String columnName, String fromWhere,
			Integer requestCode) {
		// An empty column name falls back to the article title, e.g. a null column for title "A"
		// shows "A" in the bar.
		if (returnNewsDTO != null && TextUtils.isEmpty(columnName)) {
			columnName = returnNewsDTO.getTitle();
		}
		startNewsContentActivity(context, returnNewsDTO, columnName, fromWhere, requestCode, true);
	}
	
	public static void startNewsContentActivity(Object context,
			ReturnNewsDTO newsDTO, String columnName, String fromWhere,
			Integer requestCode, boolean clearTop) {
		// Set before the redirect check, so it is true even when ServiceUtils handles the article
		// elsewhere.
		isLoaded = true;
		if (newsDTO != null && TextUtils.isEmpty(columnName)) {
			columnName = newsDTO.getTitle();
		}
		// When ServiceUtils opens the article in its own client and returns true, no intent is
		// built.
		if (ServiceUtils.gotoInternalChromeClient(context, newsDTO)) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("news_obj", newsDTO);
		intent.putExtra(COLUMNNAME, columnName);
		intent.putExtra(FROMWHERE, fromWhere);
		intent.putExtra("requestCode", requestCode);
		// An Activity context starts the page directly; a BaseFragment starts it through the
		// fragment, so results return to that fragment. A null request code means no result is
		// expected.
		if (context instanceof Context) {
			intent.setClass((Activity) context, NewsContentActivity.class);
			if (requestCode == null) {
				((Activity) context).startActivity(intent);
			} else {
				((Activity) context).startActivityForResult(intent, requestCode);
			}
		} else if(context instanceof BaseFragment){
			intent.setClass(((BaseFragment)context).getActivity(), NewsContentActivity.class);
			if (requestCode == null) {
				((BaseFragment)context).startActivity(intent);
			} else {
				((BaseFragment)context).startActivityForResult(intent, requestCode);
			}
		} 
	}
	public static void startNewsContentActivitywithClass(Object context,
			ReturnNewsDTO returnNewsDTO, String columnName, String fromWhere,
			Integer requestCode, Class cls) {
		if (returnNewsDTO != null && TextUtils.isEmpty(columnName)) {
			columnName = returnNewsDTO.getTitle();
		}
		startNewsContentActivitywithClass(context, returnNewsDTO, columnName, fromWhere, requestCode, cls, true);
	}
	/**
	 * Same as the variant above, but the target class is given, the intent also carries the theme
	 * index, and isLoaded is set only after the redirect check.
	 */
	public static void startNewsContentActivitywithClass(Object context, ReturnNewsDTO newsDTO, String columnName, String fromWhere, Integer requestCode, Class cls, boolean clearTop) {
		if (newsDTO != null && TextUtils.isEmpty(columnName)) {
			columnName = newsDTO.getTitle();
		}
		if (ServiceUtils.gotoInternalChromeClient(context, newsDTO)) {
			return;
		}
		isLoaded = true;
		// The action is the class name, limited to this app's package; the Activity branch then
		// sets the explicit class, while the fragment branch relies on that action alone.
		Intent intent = new Intent(cls.getName());
		intent.setPackage(AppSystem.getInstance().getContext().getPackageName());
		intent.putExtra("news_obj", newsDTO);
		intent.putExtra(COLUMNNAME, columnName);
		intent.putExtra(FROMWHERE, fromWhere);
		intent.putExtra("requestCode", requestCode);
		int themeIndex = CommonUtils.getThemeIndex(AppSystem.getInstance().getContext());
		intent.putExtra("theme", themeIndex);
		if (context instanceof Context) {
			intent.setClass((Activity) context, cls);
			if (requestCode == null) {
				((Activity) context).startActivity(intent);
			} else {
				((Activity) context).startActivityForResult(intent, requestCode);
			}
		} else if(context instanceof BaseFragment){
			if (requestCode == null) {
				((BaseFragment)context).startActivity(intent);
			} else {
				((BaseFragment)context).startActivityForResult(intent, requestCode);
			}
		} 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Pushed articles arrive through this callback, which may run off the UI thread, so the
		// dialog work is posted with runOnUiThread. One dialog is created and reused, and only its
		// message changes if it is already showing.
		NewsApplication.getInstance().setNewsDialogImpl(new ToastNewsDialogImpl() {
			
			@Override
			public void receivedNews(final AppMessage newNews) {
				NewsContentActivity.this.runOnUiThread( new Runnable(){
    		    	    
    					@Override
						public void run() {
    						
							if (newsdialog == null) {
								newsdialog = new NewsPushDialog(NewsContentActivity.this, newNews.getTitle(), true);
							}
							newsdialog.setLeftButtonOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									newsdialog.dismiss();
								}
							});
							newsdialog.setRightButtonOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Audio in the page is paused before moving to the pushed
									// article.
									stopVoice();
									newsdialog.dismiss();
									NewsApplication.getInstance().immediatelyView(NewsContentActivity.this, newNews);
								}
							});
							if (newsdialog.isShowing()) {
								newsdialog.setMessage(newNews.getTitle());
							} else {
								newsdialog.setMessage(newNews.getTitle());
								newsdialog.show();
							}
						}
					});
				
			}
		});
		isPaused = false;
		DataCollectManager.collectDataEntrancePager("0x0005");
		System.out.println("----newscontentactivity onresume");
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		stopVoice();
    	// Clearing the callback stops pushes from targeting this page while it is paused.
    	NewsApplication.getInstance().setNewsDialogImpl(null);
		DataCollectManager.collectDataExitPager("0x0005");
	}
	
	/**
	 * Each lifecycle step that leaves or returns to the page closes the font dialog, so it does
	 * not reappear over another screen.
	 */
	@Override
	protected void onRestart() {
		if (settingDialog != null
				&& settingDialog.isShowing()
				) {
			settingDialog.dismiss();
		}
		super.onRestart();
	}
	
	@Override
	protected void onStop() {
		try {
			if (null != settingDialog)
				settingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}

	/**
	 * Toggles the share panel: when hidden it hides the bottom bar and font dialog and slides the
	 * panel up from its own height over 500 ms; when shown it simply hides it.
	 */
	private void showShareLayout() {
		cancleButton click = new cancleButton() {

			@Override
			public void click() {
				hideShareLayout();
			}
		};
		ShareReflection.executeSetGridViewAndSetCancleButton(shareView, click);
		if (((RelativeLayout) shareView).getVisibility() == View.INVISIBLE
				|| ((RelativeLayout) shareView).getVisibility() == View.GONE) {
			if (sendcommentView.isShown()) {
				sendcommentView.setVisibility(View.GONE);
			}
			if (settingDialog != null
					&& settingDialog.isShowing()
					) {
				settingDialog.dismiss();
			}
			((RelativeLayout) shareView).setVisibility(View.VISIBLE);
			TranslateAnimation translateAnimation = new TranslateAnimation(0f,
					0f, ((RelativeLayout) shareView).getHeight(), 0);
			translateAnimation.setDuration(500);
			((RelativeLayout) shareView).startAnimation(translateAnimation);

		} else {
			((RelativeLayout) shareView).setVisibility(View.GONE);
		}
	}

	/**
	 * Only acts when the panel is visible; it hides it, plays the slide-down animation and
	 * restores the bottom bar through showMenu.
	 */
	private void hideShareLayout() {
		if (((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
			((RelativeLayout) shareView).setVisibility(View.GONE);
			TranslateAnimation translateAnimation = new TranslateAnimation(0f,
					0f, 0, ((RelativeLayout) shareView).getHeight());
			translateAnimation.setDuration(500);
			((RelativeLayout) shareView).startAnimation(translateAnimation);
			showMenu();
		}
	}

	/**
	 * 显示咨询内容
	 */
	@SuppressWarnings("deprecation")
    private void showNewsContent(final ReturnNewsDTO returnNewsDTO,
			boolean shouldLoad) {
		// The WebView stays hidden until loadResultDeal makes it visible, so the loading view
		// shows in its place.
		mWebView = (VideoEnabledWebView) findViewById(R.id.activity_news_content_webview);
		mWebView.setVisibility(View.GONE);
		news_content_content = (RelativeLayout) findViewById(R.id.news_content_content);
		loadFaildLayout = (LinearLayout) findViewById(R.id.news_content_loading_faild);
		commentLayout = findViewById(R.id.next_to_comment);
		refreshComment = (LinearLayout) findViewById(R.id.refreshallcomment_ll);
		webviewPlace = (LinearLayout) findViewById(R.id.webviewplace);
		adsViewForIndieApp = AdvertisementReflection.newInstanceAdsViewForIndieApp(adsViewForIndieApp, mContext);
		// The ad view comes from the ad component; when none is available an empty RelativeLayout
		// is used, so later ad calls always have a view to work on.
		if (adsViewForIndieApp == null) {
			adsViewForIndieApp = new RelativeLayout(this);
		}
		
		if (adsViewForIndieApp != null)
			adsViewForIndieApp.setVisibility(View.GONE);
		loadFaildLayout.setVisibility(View.GONE);
		webviewPlace.setVisibility(View.VISIBLE);
		commentLayout.setVisibility(View.GONE);
		refreshComment.setVisibility(View.GONE);
		adsViewForIndieApp.setVisibility(View.GONE);
		
		TextView report = (TextView) findViewById(R.id.report);
		report.setOnClickListener(this);
		
		report.setTag(R.id.report, report);

		// initWebview must run before initMenu, because initFontSetting applies the text size to
		// mWebView.
		initWebview(returnNewsDTO, shouldLoad);
		initMenu();
	}
   private void initWebview(final ReturnNewsDTO returnNewsDTO,boolean shouldLoad) {
	    // Tapping the failure layout restarts the animation and rebuilds the whole content view
	    // through showNewsContent.
	    loadFaildLayout.setOnClickListener(new OnClickListener() {

           @Override
           public void onClick(View v) {
               loading_ing(loadingview);
               showNewsContent(returnNewsDTO, true);

           }
       });
       mWebView.setHorizontalScrollBarEnabled(false);
       mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
       mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
       mWebView.setVerticalScrollBarEnabled(false);
       mWebView.setBackgroundColor(Color.parseColor("#ffffff"));
       WebSettings webSettings = mWebView.getSettings();
       webSettings.setLoadWithOverviewMode(true);
       webSettings.setDomStorageEnabled(true);
       webSettings.setAllowFileAccess(true);
       webSettings.setAppCacheEnabled(true);
       webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
       webSettings.setUseWideViewPort(true);


		// Adds comma-separated key=value pairs to the default user agent: app id, versionCode and
		// versionwebview from assets appId.xml, a jhwebview tag, the platform, the device id from
		// TelephonyManager, fixed payment-SDK flags and the network type, so page scripts can read
		// them.
		String userAgentString = webSettings.getUserAgentString();
		userAgentString += ",appid=" + AppSystem.getInstance().getAppId()
                + ",versionCode="
                + AppSystem.getInstance().readXMLFromAssets("appId.xml",
                "versioncode")
                + ",versionwebview="
                + AppSystem.getInstance().readXMLFromAssets("appId.xml",
                "versionwebview")
                + ",tag=jhwebview,from=android,deviceid="
				+ ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()
                + ",haveAliPaySDK=1,haveJdPaySDK=1,haveWeixinPaySDK=1,havePaypalSDK=1,networkType="
				+ NetUtils.GetNetworkType(NewsContentActivity.this);
       webSettings.setUserAgentString(userAgentString);

       // Only status 1 uses the normal cache policy; every other status prefers cached data, and
       // loadResultDeal sets status 4 after a first successful load.
       int status = returnNewsDTO.getStatus();
       if (status == 4) {
           // 本地有就用本地，否则联网加载
           webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
       } else if (status == 1) {
           webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
       } else {
           // 本地有就用本地，否则联网加载
           webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
       }

       webSettings.setJavaScriptEnabled(true);
       final View noView = findViewById(R.id.nonVideoLayout);
        final ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
		final View loading = getLayoutInflater().inflate(R.layout.view_loading_video, null);
		
		videoEnabledWebChromeClient = new VideoEnabledWebChromeClient(noView, videoLayout, loading, mWebView) {
        	@Override
        	public void onProgressChanged(WebView view, int newProgress){
        	    super.onProgressChanged(view, newProgress);
        	}
        	
        	//处理弹窗问题
        	@SuppressLint("NewApi")
			@Override
        	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        		// Alerts whose text contains "操作异常" are confirmed at once without showing a
        		// dialog; all others use the default handling.
        		if (message != null && message.contains("操作异常")) {
        			result.confirm();
        			return true;
        		}else {
        			 return super.onJsAlert(view, url, message, result);
				}
        	}
        	};
        	
        	// Entering fullscreen video lifts the portrait lock, hides the normal layout, paints
        	// the video layer black, keeps the screen on and dims system bars on API 14+. Leaving
        	// reverses each step and locks portrait again.
        	videoEnabledWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    noView.setVisibility(View.GONE);
                    videoLayout.setBackgroundResource(R.color.black);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    noView.setVisibility(View.VISIBLE);
                    videoLayout.setBackgroundResource(R.color.white);
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        mWebView.setWebChromeClient(videoEnabledWebChromeClient);
		// shouldOverrideUrlLoading always returns true, so the WebView never navigates away; every
		// link is routed to another screen or dropped.
		JHWebViewClientImpl web = new JHWebViewClientImpl(){
    		// Makes sure ads are requested only on the first onPageFinished of this client, even
    		// if the page reports finishing again.
    		boolean repeatLoad = false;
    		@Override
    		public boolean shouldOverrideUrlLoading(WebView view, String url) {
    			// Document links go to an external ACTION_VIEW viewer, and mp3 and mp4 links to
    			// external players with an explicit MIME type.
    			if (FileTypeUtils.isFile(url)) {
    				Uri uri = Uri.parse(url);     
    				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    				startActivity(intent);
    			} else if (FileTypeUtils.isMp3(url)) {
    				Intent it = new Intent(Intent.ACTION_VIEW);
    				  it.setDataAndType(Uri.parse(url),"audio/MP3");  
    				  startActivity(it);  
    			} else if (FileTypeUtils.isMp4(url)) {
    				Intent intent = new Intent(Intent.ACTION_VIEW); 
    				Uri uri = Uri.parse(url);  
    				intent.setDataAndType(uri,"video/mp4");  
    				startActivity(intent);
    			}else {
    				view.getSettings().setJavaScriptEnabled(true);
    				// Links to this host open in the in-app JH web view when that component
    				// exists; otherwise a toast says it is missing.
    				if(url.contains("btp.newsapp.example/Mobile/")){
    					if(Components.hasJHWeb()){
    						JHWebReflection.startJHWebview(NewsContentActivity.this, new JHWebViewData(url, ""));
    					}else{
    						BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort("没有集成相关组件");
    					}
    				}else if (url.contains("linkmall=1") || url.contains("jhWebView=1")) {
    					// Commerce links get type, user, SrcType=35 and SrcTagId appended with
    					// '&', e.g. "…?linkmall=1" becomes
    					// "…?linkmall=1&type=tuwen&user=U&SrcType=35&SrcTagId=APP"; the user value
    					// is empty when not logged in.
    					String newUrl = null;
    					if (isUserLogin_inContent()) {
    						newUrl = url + "&type=tuwen&user="+ContextDTO.getUserId() + "&SrcType=35&SrcTagId="+ AppSystem.getInstance().getAppId();
    					} else {
    						newUrl = url + "&type=tuwen&user="+""+ "&SrcType=35&SrcTagId="+ AppSystem.getInstance().getAppId();
    					}
    					JHWebReflection.startJHWebview(NewsContentActivity.this, new JHWebViewData(newUrl, ""));
    				} else if (url.startsWith("jhoabrowser://setMoreButtonShowOrHidden")) {
    					// These jhoabrowser commands are accepted and ignored; the chat command
    					// returns whatever WebToChat reports.
    					return true;
    				}else if (url.startsWith("jhoabrowser://NB_VideoPlayInContent?")) {
    					return true;
    				}else if (url.startsWith("jhoabrowser://NB_CommunicationInContent")) {
						return WebToChat.gotoContact(url, NewsContentActivity.this, newsContentObj.getNewsId());
					}else if (url.startsWith("jhoabrowser://selectImgFuction")){//拍照或选图
						// Image-pick requests are decoded by goToSelectImgFuction; tel: links
						// below match no action, so they are swallowed.
						goToSelectImgFuction(url);
					}else if(url.toLowerCase().startsWith("tel:")){
						
					}else if (isNormalUrl(url)) {//外链
						// Any remaining http or https link is logged and opened in the JH web view
						// with the column name as title; other schemes are dropped.
						DataCollectManager.collectData("0x0005", "0x0021",
								newsContentObj.getNewsId());
						JHWebReflection.startJHWebview(NewsContentActivity.this, new JHWebViewData(url, columnName));
					}
    			}
    			return true;
            }
    		@Override
    		public void onPageFinished(WebView view, String url) {
    			view.getSettings().setJavaScriptEnabled(true);
    			super.onPageFinished(view, url);
    			if (repeatLoad == false) {
    				repeatLoad = true;
    				String wvontent = (String) mWebView.getTag();
    				// The tag holds the raw HTML set at the end of loadResultDeal, before this
    				// callback runs; ads are skipped for empty content and for a page equal to the
    				// deleted-article placeholder, the same literal loadResultDeal checks.
    				if (wvontent != null && !wvontent.equals("") && !wvontent.equalsIgnoreCase("<html>\n" +
    						" <head></head>\n" +
    						" <body>\n" +
    						"  文章已删除 \n" +
    						" </body>\n" +
    						"</html>")) {
    					showAdvertise();//广告
    				}
    			}
            }
    		
    		private boolean isNormalUrl(String url) {
    			return url.startsWith("http:") || url.startsWith("https:");
    		}
    		
    		// Any load error swaps in the failure layout, whose click handler retries.
    		@Override
    		public void onReceivedError(WebView view, int errorCode, String description,
    				String failingUrl) {
    			loadFaildLayout.setVisibility(View.VISIBLE);
    			webviewPlace.setVisibility(View.GONE);
    			super.onReceivedError(view, errorCode, description, failingUrl);
    		}

			// SSL errors always cancel the load and only show a toast asking the user to check
			// time and proxy settings.
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
				showToast("请求不合法，请检查手机安全设置，如系统时间、代理等");
			}
    	};
    	// Names under which page script reaches each bridge object; only @JavascriptInterface
    	// methods are callable. These calls arrive on a WebView thread, not the UI thread, which
    	// is why the video bridge posts to the main handler and the praise path uses
    	// runOnUiThread.
    	mWebView.addJavascriptInterface(new JavascriptInterface(mContext), "imagelistenerv1");
		mWebView.addJavascriptInterface(new JavascriptInterfaceVideo(), "playVideo");
		mWebView.addJavascriptInterface(new JavascriptInterfaceTag(), "tag");
		mWebView.addJavascriptInterface(new JavascriptInterfacePraisesAndStep(), "tw");
		mWebView.addJavascriptInterface(new JavacriptInterfaceInitpraise(), "Init");
		mWebView.addJavascriptInterface(new JavacriptInterfacePhone(), "phone");
		mWebView.addJavascriptInterface(new JavacriptInterfaceContact(), "contact");
		mWebView.setJHWebViewClient(web);
		getWebviewContent(returnNewsDTO, mWebView);
	}
   
   /**
    * 接收js事件，交给webview执行
    * 
    * @param event
    */
   public void onEventMainThread(WebEvent event) {
		// Loads the JavaScript carried by each WebEvent into this page, ignoring events without
		// script.
		if (mWebView != null && !TextUtils.isEmpty(event.getJsToWeb())) {
			mWebView.loadUrl(event.getJsToWeb());
		}
  }
   
	private void showMessage(String message) {
		
	}
	/**
	 * Kept so onDestroy can release the controller created for the latest image-pick request.
	 */
	private  ImgSelectController  bDeal=null;
	/**
	 * Needs exactly two query parameters; their first values are taken in the key order UriEncoder
	 * returns, Base64-decoded as UTF-8 and passed as the two arguments of
	 * ImgSelectController.onStart. Any other parameter count is ignored.
	 */
	private void goToSelectImgFuction(String url){
		Uri uri = Uri.parse(url);     
  	  	uri.getHost(); 
  	  	Set<String> queryParameterNames = UriEncoder.getQueryParameterNames(uri);
  	  	String[] strings = new String[2];
  	  	if(queryParameterNames!=null&&queryParameterNames.size()==2){
  	  		int index = 0;
  	  		for(String key:queryParameterNames){
  	  			List<String> vaules = uri.getQueryParameters(key);
  	  			if(vaules!=null&&vaules.size()>0){
  	  				strings[index] = vaules.get(0);
  	  			}
  	  			index++;
  	  		}
  	  		bDeal = new ImgSelectController(mWebView);
  	  		try {
				bDeal.onStart(NewsContentActivity.this, new String(Base64Util.decode(strings[0]),"utf-8"), new String(Base64Util.decode(strings[1]),"utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
  	  	}
	}
	
		/**
		 * Builds the content task; success hides loading, clears isLoaded, keeps the HTML in
		 * htmlContent and renders it, while failure shows the retry layout.
		 */
		private void getWebviewContent(final ReturnNewsDTO returnNewsDTO, WebView webView) {
			GetWebviewContentTask webviewContentTask = new GetWebviewContentTask(this, returnNewsDTO,
					fromWhere, new IAddResult() {

						@Override
						public void success(Object object) {
							loading_finish(loadingview);
							if (isLoaded) {
								isLoaded = false;
							}
							
							htmlContent = (String) object;
							// 数据显示
							loadResultDeal(returnNewsDTO, htmlContent);
						}

						@Override
						public void fail(Object object) {
							loading_finish(loadingview);
							loadFaildLayout.setVisibility(View.VISIBLE);
							webviewPlace.setVisibility(View.GONE);
						}
					});
			
			// A task still pending from an earlier attempt is stored on the WebView under
			// advertismentTag and removed from the executor before the new one is queued, so
			// retries do not run in parallel.
			GetWebviewContentTask webViewtask = (GetWebviewContentTask) webView.getTag(advertismentTag);
			if(webViewtask != null){
				excutor.removeTask(webViewtask);
			}
			webView.setTag(advertismentTag, webviewContentTask);
			excutor.executeTaskIfNotExist(webviewContentTask);
		}

	
    /**
     * 加载数据结果处理
     * @param returnNewsDTO
     * @param content
     */
    private void loadResultDeal(ReturnNewsDTO returnNewsDTO, String content) {
        // Makes the WebView visible in every case; the failure branch below hides its container
        // instead.
        mWebView.setVisibility(View.VISIBLE);
        if (content != null && !"".equals(content)) {
			Document doc = Jsoup.parse(content);
			String allcontent = doc.toString();
            String url = returnNewsDTO.getDetailUrl();
            // Jsoup normalizes the HTML only for this comparison; the deleted placeholder opens
            // the dialog only when the page came from favourites.
            if(FROM_FAV.equalsIgnoreCase(fromWhere) 
					&& allcontent!=null && allcontent.equalsIgnoreCase("<html>\n" +
    						" <head></head>\n" +
    						" <body>\n" +
    						"  文章已删除 \n" +
    						" </body>\n" +
    						"</html>")) {
					showDeletedDialog(returnNewsDTO);
            }else {
            	news_content_content.setVisibility(View.VISIBLE);
    			loadFaildLayout.setVisibility(View.GONE);
    			webviewPlace.setVisibility(View.VISIBLE);
    			// The raw HTML is loaded with the detail URL plus
    			// ReturnNewsDTO.getNewsContentHtmlArgs(url) as base, so relative links resolve
    			// against the article address.
    			mWebView.loadDataWithBaseURL(url + ReturnNewsDTO
    			        .getNewsContentHtmlArgs(url), content, "text/html",
    			        "utf-8", "");
    			getComments(returnNewsDTO);
    			showRecommendRead(returnNewsDTO);
    			sendcommentView.setVisibility(View.VISIBLE);
    			sendcommentView.setClickable(true);

    			// The first successful view marks the article read in NewsPraiseStepDBHelper, sets
    			// status 4 and saves it in PartListDBHelper, which also makes later loads prefer
    			// the cache.
    			if (returnNewsDTO.getStatus() != 4) {
    				returnNewsDTO.setStatus(4);
    				// 标记为已读
    				NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(returnNewsDTO.getNewsId());
    				PartListDBHelper.getInstance().updateNews(returnNewsDTO);
    			}
            }
		} else {
			news_content_content.setVisibility(View.GONE);
			loadFaildLayout.setVisibility(View.VISIBLE);
			webviewPlace.setVisibility(View.GONE);

			sendcommentView.setVisibility(View.GONE);
		}
        // The raw HTML, or null on failure, stays as the WebView tag so onPageFinished and the
        // share button can read it later.
        mWebView.setTag(content);
    }
    /**加载web页内容任务的tag key*/
	private int advertismentTag = "R.id.adsview".hashCode();
	private String htmlContent;
	
	
	/**
	 * Needs a network connection first, then a login; a logged-in user gets NewsReportActivity
	 * with the news id and title.
	 */
	public void reportNews(final ReturnNewsDTO returnNewsDTO) {
		boolean checkNewWork = checkNewWork(true);
		if (checkNewWork) {
			if (isUserLogin_inContent()) {
				Intent intent = new Intent(this, NewsReportActivity.class);
				intent.putExtra("NewsID", returnNewsDTO.getNewsId());
				intent.putExtra("NewsTitle", returnNewsDTO.getTitle());
				startActivity(intent);	
			} else {
				startLoginActivity();
			}
		} else {
			BaseToastV.getInstance(getApplicationContext()).showToastShort("请检查网络");
		}
	}


	private void setWebViewTextSize(int size) {
		// Maps 2 to NORMAL, 1 to SMALLER and any other code to LARGER, then scrolls scrollView1 to
		// (10, 10) near the top after resizing.
		if (size == 2) {
			mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		} else if (size == 1) {
			mWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		} else {
			mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
		}
		findViewById(R.id.scrollView1).scrollTo(10, 10);
	}

	/**
	 * Asks for the first 20 comments; the label shows loading and is disabled until the callback
	 * runs.
	 */
	private void getComments(final ReturnNewsDTO returnNewsDTO) {
		final TextView refreshComment = (TextView) findViewById(R.id.refreshallcomment);
		refreshComment.setText("加载中...");
		refreshComment.setEnabled(false);
		returnNewsDTO.queryRefreshNewsCommentList(this, 20, new Runnable() {
			@Override
			public void run() {
				final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.refreshallcomment_ll);
				linearLayout.setVisibility(View.GONE);
				// On failure the retry row becomes clickable, and it calls getComments again only
				// when the network is available.
				if (returnNewsDTO != null && returnNewsDTO.getReturnCommentsDTO().isResult()) {
					// 评论加载成功,不显示refreshcomment控件
					linearLayout.setVisibility(View.GONE);
					initCommentData();
				} else {
					// 评论加载失败，显示refreshcomment控件
					refreshComment.setEnabled(true);
					refreshComment.setText("点击刷新评论");
					linearLayout.setVisibility(View.VISIBLE);
					linearLayout.requestFocus();
					linearLayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!NetworkUtils.isNetworkAvailable(NewsContentActivity.this)) {
								showToastShort("网络连接失败，请检查网络");
							} else {
								getComments(returnNewsDTO);
							}

						}
					});
				}
			}
		});
	}

	/**
	 * 设置评论列表数据
	 * */
	@SuppressWarnings("deprecation")
	private void initCommentData() {
		// Reads the comments from newsContentObj, the same DTO that getComments filled.
		View nextToComment = findViewById(R.id.next_to_comment);
		final ReturnNewsDTO returnNewsDTO = newsContentObj;
		if (returnNewsDTO.getReturnCommentsDTO().getNewsInfoDTOs().size() != 0) {
			nextToComment.setVisibility(View.VISIBLE);
			// 更新文章评论数
			int count = returnNewsDTO.getReturnCommentsDTO().getCommentCount();
			commentCount.setText(String.valueOf(count));

			// 评论列表
			final CustomExListview elv_newscomment = ((CustomExListview) findViewById(R.id.elv_detail_news_comment));
			elv_newscomment.setCacheColorHint(Color.alpha(0));
			elv_newscomment.setDivider(null);
			// Group clicks are consumed so every group stays expanded, and each group is expanded
			// once after the adapter is set.
			elv_newscomment.setOnGroupClickListener(new OnGroupClickListener() {
				
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
						long id) {
					return true;
				}
			});
			final List<ReturnCommentDTO> commentlist = returnNewsDTO.getReturnCommentsDTO().getNewsInfoDTOs();

			NewCommentAndReplyListAdapter adapter = new NewCommentAndReplyListAdapter(this, commentlist,
					newsContentObj.getNewsId(), elv_newscomment, 1);
			elv_newscomment.setAdapter(adapter);
			if (commentlist != null && !commentlist.isEmpty()) {

				int groupCount = commentlist.size();
				for (int i = 0; i < groupCount; i++) {
					elv_newscomment.expandGroup(i);
				}
			}
			// The page size is 20, so the "more comments" row shows only for a full page, e.g. 20
			// comments show it and 19 hide it.
			if (commentlist == null || commentlist.size() < 20) {
				ll_news_content_bottom.setVisibility(View.GONE);
			} else {
				ll_news_content_bottom.setVisibility(View.VISIBLE);
			}
			
			handler.sendMessage(handler.obtainMessage(SET_EXLV_HEIGHT, elv_newscomment));

		} else {
			nextToComment.setVisibility(View.GONE);
			ll_news_content_bottom.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Public hook that only reveals the comment section; position is not used.
	 */
	public void initCommentDataElse(int position) {
		findViewById(R.id.next_to_comment).setVisibility(View.VISIBLE);

	}

	/**
	 * Parses the stored HTML: the text of elements with class "content", when non-empty, becomes
	 * shareMessage. Each img's data-src is tried in order until one is non-empty, so shareImageUrl
	 * ends as "" when none has it; with no img at all the earlier value stays.
	 */
	protected void setShareContentImgUrl(String shareStr) {
		if (shareStr != null) {
			Document doc_html = Jsoup.parse(shareStr);
			String shareContent = doc_html.getElementsByClass("content").text();
			if (!TextUtils.isEmpty(shareContent)) {
				shareMessage = shareContent;
			}
			Elements imgs = doc_html.getElementsByTag("img");
			if (imgs == null || imgs.size() == 0) {
				return;
			}
			for (Element img : imgs) {
				shareImageUrl = img.attr("data-src");
				if (!TextUtils.isEmpty(shareImageUrl)) {
					break;
				}
			}
		}
	}

	/**
	 * Created once per page and registered as the current ad page; onDestroy clears that
	 * registration.
	 */
	private IAdsContentPageCallBack callBack = null;//广告回调
	
	/**
	 * Works only when the ad component exists: it sets the show, click and fill listeners on the
	 * ad view (position 0) and then starts the on-screen check.
	 */
	private void showAdvertise() {
		boolean hasAdvertisement = AdvertisementReflection.hasAdvertisement();
		if (hasAdvertisement) {
			news_content_content.setVisibility(View.VISIBLE);
			if (adsViewForIndieApp != null) {
				AdvertiseShow advertiseShow=new AdvertiseShow(){
					@Override
					public void advertiseShowing(final RelativeLayout adview,int pose) {
						try {
							if (NewsContentActivity.this.isFinishing() == false) {
								news_content_content.setVisibility(View.VISIBLE);
								adview.setVisibility(View.VISIBLE);
								
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
					    		adview.setLayoutParams(lp);
					    		
								//监听底部广告位，是否滑到显示
								listenAdsInscreenForShowGold(adview);
					    		
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				};
				AdvertisementReflection.executeSetAdvertiseShow(adsViewForIndieApp, advertiseShow, 0);
			}

			if (adsViewForIndieApp != null) {
				AdvertiseClick advertiseClick = new AdvertiseClick() {
					@Override
					public void advertiseOnClick(final AdvertiseResponseDTO responseDTO, final int adstype) {
						String adId = null;
						if (responseDTO != null) {
							adId = responseDTO.getADId();
						}
						DataCollectManager.collectData("0x0005", "0x0008", adId);
						getAuthorIdInfoToClick(newsContentObj.getNewsId(), adsViewForIndieApp, responseDTO, adstype);
					}
				};
				AdvertisementReflection.executeSetAdvertiseClick(adsViewForIndieApp, advertiseClick);

				// Fetched ads are put into the ad view through executeFillDataByContentPage.
				if (callBack == null) {
					callBack = new IAdsContentPageCallBack() {
						@Override
						public void loadAdsSuccess(List<AdvertiseResponseDTO> advertisementInfos, int pos) {
							
							if (adsViewForIndieApp != null) {
								AdvertisementReflection.executeFillDataByContentPage(adsViewForIndieApp, advertisementInfos);
							}
						}

						@Override
						public void loadAdsFailed(String errMsg) {
						}
					};
					AdsContentPageCallBackManager.getInstance().setCurrentActivity(callBack);
				}
				if(null!=adsViewForIndieApp){
					AdvertisementReflection.executeListenAdsInscreen(adsViewForIndieApp, 0);
				}
			}
		}
	}
	
	/**
	 * 监听底部广告位，是否滑到显示
	 * */
	public void listenAdsInscreenForShowGold(final View adView) {
		// The visible area ends above the comment input: a view already visible reports a browse
		// and may schedule the gold dialog at once; otherwise a pre-draw listener checks its
		// position before each frame.
		try {
			boolean inScreen = ViewUtils.isViewInScreen(adView,menuComment.getHeight());
			if (inScreen) {
				// 已经在屏幕上
				getAuthorIdInfoToBrowse((RelativeLayout)adView);
				showGoldDialog();
			} else {
				// 还没在屏幕上，监听
				final ViewTreeObserver observer = adView.getViewTreeObserver();
				observer.addOnPreDrawListener(new OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {

						int[] location = new int[2];
						adView.getLocationOnScreen(location);
						int x = location[0];
						int y = location[1];
						int screenWidth = ViewUtils.getScreenWidth(adView.getContext());
						int screenHeight = adView.getResources().getDisplayMetrics().heightPixels;
						// With a 1920 px screen and a 120 px input, the ad counts as visible once
						// its top y is 1800 or less and its x lies inside the screen width.
						if (x >= 0 && x < screenWidth && y <= 
								(screenHeight - menuComment.getHeight())) {
							showGoldDialog();
							getAuthorIdInfoToBrowse((RelativeLayout)adView);
							// The listener removes itself after the first hit, so browse and gold
							// are triggered once; returning true lets every frame draw.
							observer.removeOnPreDrawListener(this);
						}
						return true;
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 未登录时延迟显示一次金币弹框
	 */
	public void showGoldDialog() {
		// Needs the gold component and a logged-out user. The static flag on
		// SlidiTemType_ListFragment is set before the 4000 ms delay, so later checks of that flag
		// skip the dialog.
		if (GoldReflection.hasGold()) {
			if (!isUserLogin_inContent() && !SlidiTemType_ListFragment.hasShowHeyDialog) {
				SlidiTemType_ListFragment.hasShowHeyDialog = true;
				try {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								showHeyDialog();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 4000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
		}
	}
	
	/**
	 * Without network the click is reported at once, without an author id. With network the author
	 * lookup runs first: failure still reports the click, success reports it with the author id,
	 * and success with no author reports nothing.
	 */
	public void getAuthorIdInfoToClick(final String newsId,final RelativeLayout advertiseView,final AdvertiseResponseDTO responseDTO,final int adstype) {
		boolean hasNet = NetStatus.hasNet(this);
		if (!hasNet) {
			AdvertisementReflection.executeClickAdvertise(advertiseView, responseDTO, adstype);
		} else {
			excuteTask(new GetWriterInfoTask(this, newsId, null) {

				@Override
				public void fail(String errorMessage) {
					super.fail(errorMessage);
					AdvertisementReflection.executeClickAdvertise(advertiseView, responseDTO, adstype);
				}

				@Override
				public void success() {
					super.success();
					if (super.getAuthorId() != null) {
						AdvertisementReflection.executeSetAuthorId(advertiseView, super.getAuthorId());
						AdvertisementReflection.executeClickAdvertise(advertiseView, responseDTO, adstype);
					}

				}

			});
		}
	}
	
	/**
	 * Same pattern for an ad browse: no network or a failed lookup still records the browse, and a
	 * successful lookup with a null author records nothing.
	 */
	private void getAuthorIdInfoToBrowse(final RelativeLayout advertiseView) {

		boolean hasNet = NetStatus.hasNet(this);
		if (!hasNet) {
			showAdvertiseDetails(advertiseView, null);
		} else {
			excuteTask(new GetWriterInfoTask(this, newsContentObj.getNewsId(), null) {

				@Override
				public void fail(String errorMessage) {
					super.fail(errorMessage);
					showAdvertiseDetails(advertiseView, null);
				}

				@Override
				public void success() {
					super.success();
					if (super.getAuthorId() != null) {
						showAdvertiseDetails(advertiseView, super.getAuthorId());
					}

				}

			});
		}
	}
	
	/**
	 * Browse type 2 is recorded, with the author id attached when one was found.
	 */
	private void showAdvertiseDetails(RelativeLayout advertiseView, String AuthorId) {
		if (AuthorId != null) {
			AdvertisementReflection.executeSetAuthorId(advertiseView, AuthorId);
		}
		AdvertisementReflection.executeBrowseAdvertise(advertiseView, 2);
	}
	public int getMenuCommentHeight() {
		return menuComment.getHeight();
	}
	
	public ReturnNewsDTO getNewsContentObj() {
		return newsContentObj;
	}

	/**
	 * The dialog is created on first use and reused; the contact bridge also creates it lazily.
	 */
	public void showEmployeeInfoDialog() {
		if (getEmployeeInfoDialog == null) {
			getEmployeeInfoDialog = new ProgressDialog(this);
			getEmployeeInfoDialog.setMessage("操作中...");
		}
		getEmployeeInfoDialog.show();
	}
	public void dismissEmployeeInfoDialog() {
		getEmployeeInfoDialog.dismiss();
	}

	/**
	 * 按钮监听
	 */
	@Override
	public void onClick(View v) {
		// Each press is logged first, then nothing happens without network. An unselected star
		// adds and a selected star removes, but only if logged in and isClick allows it;
		// logged-out users are prompted and sent to login.
		if (v == activity_news_content_collection) {
			DataCollectManager.collectData("0x0005", "0x0012", newsContentObj.getNewsId());
			
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToastShort("网络连接失败，请检查网络");
			} else {

				if (!activity_news_content_collection.isSelected()) {
					User user = NewsApplication.getUser();
					if (User.isLogined()) {
						// 执行添加收藏
						if (isClick) {
							isClick = isClick ? false : true; // 确保多次点击只有第一次响应
							refreshIntentCollectState(true);
						}
					} else {
						showToastShort(getString(R.string.please_login_first));
						user.login(this);
					}
				} else {
					// 执行取消收藏
					User user = NewsApplication.getUser();
					if (User.isLogined()) {
						if (isClick) {
							isClick = isClick ? false : true; // 确保多次点击只有第一次响应
							refreshIntentCollectState(false);
						}
					} else {
						showToastShort(getString(R.string.please_login_first));
						user.login(this);
					}
				}

			}
		} else if (v == menuSetting) {
			// Opening the font dialog also asks the server for author details; IsSuccess false
			// hides the author entry, otherwise OrgId and UserId are kept for the author button.
			if (settingDialog != null && settingDialog.isShowing()) {
				settingDialog.dismiss();
				menuSetting.setSelected(false);
			} else {
				showFontSetting();
				menuSetting.setSelected(true);
				if (newsContentObj != null) {
					final String newsId = newsContentObj.getNewsId();
					if(!TextUtils.isEmpty(newsId)) {
						excuteTask(new GetAuthorInfosTask(mContext, newsId, new IAddResult() {
							@Override
							public void success(Object object) {
								try {
									JSONObject ob = new JSONObject(String.valueOf(object));
									boolean isSuccess = ob.getBoolean("IsSuccess");
									if (!isSuccess) {
										layoutBtnAuthor.setVisibility(View.GONE);
									} else {
										layoutBtnAuthor.setVisibility(View.VISIBLE);
										JSONObject ob2 = ob.getJSONObject("Data");
										orgId = ob2.getString("OrgId");
										userId = ob2.getString("UserId");
									}
								}catch (Exception e) {
									e.printStackTrace();
								}
							}

							@Override
							public void fail(Object object) {
								layoutBtnAuthor.setVisibility(View.GONE);
							}
						}));
					}
				}
			}

		} else if (v == shareButton) {
			// The stored HTML is parsed again on every share, so the message and image follow the
			// rendered page.
			shareDialog.show();
			String shareStr = (String) mWebView.getTag();
			setShareContentImgUrl(shareStr);

			boolean supportShare = ShareReflection.executeCheckSupportShare(shareView);
			if (!supportShare) {
				showToastShort(getString(R.string.no_share_app));
			} else {
				shareUrl = newsContentObj.getShareUrl();
				ShareReflectionNormal.setSquareShareUrl(shareView, shareUrl);
				shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent(){
					@Override
					public String getShareShortUrlContent(String shortUrl, String imageUrl,
							String shareTitle, String shareContent, String shareMessage,
							String shareAppName, int shareAppId) {
						String shortsharecontent = "";
						try {
						    DataCollectManager.collectData("0x0005",
							    DataCollectManager.getShareAppCollectCode(shareView.getShareAppPackName()),
							    		newsContentObj.getNewsId());
						    shortsharecontent = ShareReflection.getShareContentStrByShareIdForNews(
						    	shortUrl, shareTitle,shareContent, shareMessage, shareAppName, shareAppId);
						} catch (Exception e) {
						    e.printStackTrace();
						}
					   return shortsharecontent;
					}
				});
				// HTML tags are stripped from the title and it is cut to 30 UTF-16 units, e.g. 45
				// characters become the first 30; an empty title uses the platform name.
				String title = Html.fromHtml(newsContentObj.getTitle()).toString();

				if (TextUtils.isEmpty(title)) {
					title = getString(R.string.platform);
				} else {
					if (title.length() > 30) {
						title = title.substring(0, 30);
					}
				}

				// 短消息
				String shareMessage = newsContentObj.getContent();
				if (!TextUtils.isEmpty(shareMessage)) {
					// The short message is the article content cut to 140 characters, or "" when
					// there is none.
					if (shareMessage.length() > 140) {
						shareMessage = shareMessage.substring(0, 140);
					}
				} else {
					shareMessage = "";
				}
				// 分享内容
				String shareContent = title;
				// Text found in the page's "content" elements replaces the title as share content.
				if (!TextUtils.isEmpty(NewsContentActivity.this.shareMessage)) {
					shareContent = NewsContentActivity.this.shareMessage;
				}
				// 图片
				String imageUrl = null;
				if (!TextUtils.isEmpty(shareImageUrl)) {
					imageUrl = shareImageUrl;
					if (imageUrl.toLowerCase().equals("null")) {
						imageUrl = "";
					}
				}
				String appname = getString(R.string.platform);
				String url = shareUrl;
				// A short URL is used only when the DTO reports success and has one;
				// "&source=share" is appended to whichever URL is used.
				if (newsContentObj.isResult() && !TextUtils.isEmpty(newsContentObj.getShortUrl())) {
					url = newsContentObj.getShortUrl();
				}
				HashMap<Integer, String> shareMap = ShareReflection.executeGetShareContentForNews(url + "&source=share", title, shareMessage, shareContent, appname);

				// 正文无图时用文章图片
				if (TextUtils.isEmpty(imageUrl) && newsContentObj != null) {
					// Image fallbacks in order: the page's data-src, then the article photo, then
					// the saved "shareappicon" preference when the value is empty, "null" or not
					// http(s); a literal "null" finally becomes "".
					imageUrl = newsContentObj.getNewsPhoto();
				}

				if (TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl) || !(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
					SharedPreferences sp = getSharedPreferences("shareappicon", Context.MODE_PRIVATE);
					imageUrl = sp.getString("shareappicon", "");
				}

				if (imageUrl != null && imageUrl.toLowerCase().equals("null")) {
					imageUrl = "";
				}
				ShareReflection.executeSetShareContentMap(shareView, url + "&source=share", title, shareMap, imageUrl, shareContent, appname, 3, 3);

				if (settingDialog != null
						&& settingDialog.isShowing()
						) {
					settingDialog.dismiss();
					menuSetting.setSelected(false);
				}
			}
		}else if (v == menuComment) {
			// The typed draft goes to NewsCommentActivity and the input is cleared; the bar is
			// hidden until onActivityResult shows it again.
			DataCollectManager.collectData("0x0005", "0x0013", newsContentObj.getNewsId());
			if (checkNewWork(false)) {
				if (settingDialog != null
						&& settingDialog.isShowing()
						) {
					settingDialog.dismiss();
					menuSetting.setSelected(false);
				}

				PostCommentDTO dto = new PostCommentDTO();
				ReturnNewsDTO currNews = newsContentObj;
				dto.setNewId(currNews.getNewsId());
				dto.setToUserId(ContextDTO.getUserId()); //自己的id
				// The same fixed parent id that setInfoToMainComment fills in when a returned
				// comment has none.
				dto.setParentId("00000000-0000-0000-0000-000000000000");
				NewsCommentActivity.startActivityWithNameFromComment(this, dto, menuComment.getText().toString());
				menuComment.setText("");
				sendcommentView.setVisibility(View.GONE);

			} else {
				showToast("网络连接失败，请检查网络");
			}

		} else if (v == sizeBigButton) {
			// Each font button is logged under the same code and then applies its size.
			DataCollectManager.collectData("0x0005", "0x0026", newsContentObj.getNewsId());
			changeToBig(sizeBigButton, sizeNormalButton, sizeSmallButton);
		} else if (v == sizeNormalButton) {
			DataCollectManager.collectData("0x0005", "0x0026", newsContentObj.getNewsId());
			changeToNormal(sizeBigButton, sizeNormalButton, sizeSmallButton);
		} else if (v == sizeSmallButton) {
			DataCollectManager.collectData("0x0005", "0x0026", newsContentObj.getNewsId());
			changeToSmall(sizeBigButton, sizeNormalButton, sizeSmallButton);
		} else if (v==layoutBtnJuBao) {
			DataCollectManager.collectData("0x0005", "0x0028", newsContentObj.getNewsId());
			reportNews(newsContentObj);
		}else if (v==iv_news_pinglun||v==ll_news_content_bottom) {
			ReturnNewsDTO returnNewsDTO = newsContentObj;
			// Opens the full comment list for result NEWSCOMMENTLISTACT unless the counter reads
			// "0"; otherwise a "no comments yet" toast appears.
			if (!"0".equals(commentCount.getText()) && returnNewsDTO != null) {
				NewsCommentListActivity.startActivityWithNameForResult(this, returnNewsDTO, NEWSCOMMENTLISTACT);
			} else {
				BaseToastV.getInstance(getApplicationContext()).showToastShort("亲~暂无评论哦!");
			}
		} else if (v == layoutBtnCopy) {
			// Copies the share URL using the older android.text ClipboardManager, created on first
			// use.
			DataCollectManager.collectData("0x0005", "0x0027", newsContentObj.getNewsId());

			if (mClipboardManager == null) {
				mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			}
			
			mClipboardManager.setText(newsContentObj.getShareUrl());
			BaseToastV.getInstance(getApplicationContext()).showToastShort("复制成功");
		} else if (v == layoutBtnAuthor) {
			DataCollectManager.collectData("0x0005", "0x0029", newsContentObj.getNewsId());
			if (checkNewWork(true)) {
				Intent intent;
				if (mIGetMainPageClass != null) {
					intent = new Intent(this, mIGetMainPageClass.getMainPageClass());
					intent.putExtra("UserId", userId);
				} else {
					intent = new Intent(this, NewsWriterActivity.class);
					if (!TextUtils.isEmpty(userId)) {
						intent.putExtra("NewsWriterID", userId);
					}
					if (!TextUtils.isEmpty(orgId)) {
						intent.putExtra("NewsOrgID", orgId);
					}
				}
				startActivity(intent);
			}
		} else if (v == layoutBtnForward) {
			//  转发
			if (loadingdialog == null) {
				loadingdialog = new ProgressDialog(this);
				loadingdialog.setMessage("操作中...");
			}
			loadingdialog.show();
			// Forwarding needs a login; without one the progress dialog closes and the login
			// screen opens.
			boolean isUserLogin = isUserLogin_inContent();
			if (!isUserLogin) {
				startLoginActivity();
				if (loadingdialog != null) {
					if (loadingdialog.isShowing()) {
						loadingdialog.dismiss();
					}
				}
				return;
			} else {
				// The short URL is preferred over the share URL, and the message is again cut to
				// 140 characters.
				if (!TextUtils.isEmpty(newsContentObj.getShortUrl())) {
					shareWebPageUrl = newsContentObj.getShortUrl();
				} else {
					shareWebPageUrl = newsContentObj.getShareUrl();
				}
				final String appname = getString(R.string.platform);

				// 短消息
				final String title = newsContentObj.getTitle();
				String shareMessage = newsContentObj.getContent();
				if (!TextUtils.isEmpty(shareMessage)) {
					if (shareMessage.length() > 140) {
						shareMessage = shareMessage.substring(0, 140);
					}
				} else {
					shareMessage = "";
				}
				// 分享内容
				final HashMap<Integer, String> shareMap = ShareReflection.executeGetShareContentForNews(shareWebPageUrl
						+ "&source=share", title, shareMessage, title, appname);
				// Once a short URL is resolved it is saved on the DTO and the forward screen opens
				// with content built from shareMap entries; success and failure both close the
				// progress dialog.
				ShareReflection.getShareShortUrl(shareWebPageUrl, 3, newsContentObj.getShortUrl(), new GetShareShortUrlBack(){
					@Override
					public void getShortUrlSuccess(String shortUrl) {
						newsContentObj.setShortUrl(shortUrl);
						String content = ShareReflection.getShareContentStrByShareIdForNews(shortUrl, title, shareMap.get(2004),
								title, appname, 2003);
						ShareActivityDialog.startShareToothersActivity(content);
						if (loadingdialog != null) {
							if (loadingdialog.isShowing()) {
								loadingdialog.dismiss();
							}
						}
					}

					@Override
					public void getShortUrlFail() {
						if (loadingdialog != null) {
							if (loadingdialog.isShowing()) {
								loadingdialog.dismiss();
							}
						}
						BaseToastV.getInstance(NewsContentActivity.this).showToastShort("分享失败");
					}
					
				},shareMap.get(2003));
				
			}
		}
	}

	@Override
	protected void onDestroy() {
		EventControler.getDefault().unregister(this);
		if (imglist != null) {
			imglist.clear();
		}
		if (mWebView != null) {
			// Loading an empty page stops scripts and media of the article before the activity
			// goes away.
			mWebView.loadData("<html><head></head><body></body></html>", "text/html", "utf-8");
		}
		if (!TextUtils.isEmpty(htmlContent)) {
			htmlContent = null;
		}

		AdsContentPageCallBackManager.getInstance().setCurrentActivity(null);//移除当前Activity
		if(bDeal!=null){
			bDeal.onDestory();
		}
		super.onDestroy();
		// Asks the VM to collect and finalize after teardown; both calls are only hints to the
		// runtime.
		Runtime.getRuntime().gc();
		System.runFinalization();
	}

	/**
	 * When the top task holds one activity or fewer, as when the page was opened directly, the
	 * app's start activity is opened with CLEAR_TOP so back lands inside the app; the page then
	 * finishes with the exit animation.
	 */
	public void cancelWindows() {
		// 返回上一层；任务栈中只剩本页时先回到启动页
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningTaskInfo> appTask = manager.getRunningTasks(2);
		if (appTask == null || appTask.get(0).numActivities <= 1) {
			Intent intent = new Intent();
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.setClass(NewsContentActivity.this, StartpagePlug_in.getInstance().getStartActivity());
	        startActivity(intent);
		}
		
		finish();
		overridePendingTransition(0, R.anim.activity_exit);
	}

	/**
	 * Builds an intent holding a minimal DTO with id, column and title, the column name and the
	 * origin.
	 */
	public static Intent getIntent(Context context, String bizId, String partName, String fromWhere, String title,
			String partid) {
		Intent intent = new Intent();
		ReturnNewsDTO newsContentObj = new ReturnNewsDTO();
		newsContentObj.setNewsId(bizId);
		newsContentObj.setPartName(partName);
		newsContentObj.setTitle(title);
		intent.putExtra(NEWSOBJ, newsContentObj);
		intent.putExtra(COLUMNNAME, partName);
		intent.putExtra(FROMWHERE, fromWhere);
		intent.setClass(context, NewsContentActivity.class);
		return intent;
	}
	/**
	 * Same as getIntentDetailToVideo with the plain article page as target.
	 */
	public static Intent getIntentDetail(Context context, String bizId, String partName, String fromWhere, String title, String partid, String detailUrl,
			String shareUrl) {
		return getIntentDetailToVideo(context, bizId, partName, fromWhere, title, partid, detailUrl, shareUrl, false);
	}
	
	public static Intent getIntentDetailToVideo(Context context, String bizId, String partName, String fromWhere, String title, String partid, String detailUrl,
			String shareUrl, boolean video) {
		// ServiceUtils may supply its own intent for this detail URL; only when it does not is a
		// DTO built here, and the video flag then selects NewsContentActivity_forVideo.
		Intent i = ServiceUtils.getIntent(context, detailUrl, title);
		 if (i != null) {
			 return i;
		 } else {
			 Intent intent = new Intent();
			 ReturnNewsDTO newsContentObj = new ReturnNewsDTO();
			 newsContentObj.setNewsId(bizId);
			 newsContentObj.setPartName(partName);
			 newsContentObj.setTitle(title);
			 newsContentObj.setDetailUrl(detailUrl);
			 newsContentObj.setShareUrl(shareUrl);
			 intent.putExtra(NEWSOBJ, newsContentObj);
			 intent.putExtra(COLUMNNAME, partName);
			 intent.putExtra(FROMWHERE, fromWhere);
			 if (video) {
			   intent.setClass(context, NewsContentActivity_forVideo.class);
			 } else {
				 intent.setClass(context, NewsContentActivity.class);
			 }
			 return intent;
		 }
	}

	/**
	 * Shows a message without a progress bar; dismissing it returns STATE_DELETED 1 with "newsID",
	 * removes the article from the part list DB and finishes the page.
	 */
	private void showDeletedDialog(final ReturnNewsDTO returnNewsDTO) {
		progressDialog = new ProgressDialog(this, true);
		progressDialog.setProgressBarVisible(View.GONE);
		progressDialog.setProgressDialogLLPadding(40,10,55,10);
		progressDialog.setMessage(getString(R.string.news_has_deleted));
		progressDialog.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				
				Bundle bundle = new Bundle();
            	bundle.putInt(NewsContentActivity.STATE_DELETED, 1);
            	Intent intent = new Intent();
        		intent.putExtras(bundle);
        		intent.putExtra("newsID", returnNewsDTO.getNewsId());
        		PartListDBHelper.getInstance().deleteNewsById(newsContentObj.getNewsId());
        		NewsContentActivity.this.setResult(RESULT_OK, intent);
        		NewsContentActivity.this.finish();
       			
			}
		});
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> l = am.getRunningTasks(10);
        try {
        	 ActivityManager.RunningTaskInfo info = l.get(0);//当前任务栈顶
             // The dialog is shown only when this class tops the current task, e.g. not when the
             // user already left; if it never showed, the timed dismiss below has nothing to close
             // and the page stays open.
             if(info.topActivity.getClassName().equals("com.jh.news.news.activity.NewsContentActivity")){
         		progressDialog.show();
             }
		} catch (Exception e) {
			e.printStackTrace();
		}
		        
		// Closes the message after 1500 ms, which runs the dismiss listener above.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

		}, 1500);

	}

	/**
	 * Shows the first data bean's news list as recommended reading, and hides both views when that
	 * list is missing or empty.
	 */
	private void showRecommendRead(final ReturnNewsDTO returnNewsDTO) {
		returnNewsDTO.queryRecommendRead(this, new Runnable() {
			@Override
			public void run() {
				AtlasContentDto contentDto = returnNewsDTO.getContentDto();
				final LinearLayout recommendread = (LinearLayout) findViewById(R.id.recommendread);
				final ListView recommendread_list = (ListView) findViewById(R.id.recommendread_list);
				if (contentDto != null && contentDto.getData() != null && contentDto.getData().get(0) != null
						&& ((AtlasContentDto.Bean) contentDto.getData().get(0)).getNewsList() != null
						&& !((AtlasContentDto.Bean) contentDto.getData().get(0)).getNewsList().isEmpty()) {
					recommendread.setVisibility(View.VISIBLE);
					recommendread_list.setVisibility(View.VISIBLE);

					NewWriterPublishedNewsAdapter adapter = new NewWriterPublishedNewsAdapter(mContext,
							((AtlasContentDto.Bean) contentDto.getData().get(0)).getNewsList());
					recommendread_list.setAdapter(adapter);
				} else {
					recommendread.setVisibility(View.GONE);
					recommendread_list.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * 设置上拉,下拉listview高度
	 */
	private void setPullLvHeight(ListView pull) {
		// Sums each item's height measured with unspecified specs and adds the dividers between
		// items, e.g. three 100 px items and a 2 px divider give 304 px.
		int totalHeight = 0;
		ListAdapter adapter = pull.getAdapter();
		// 所有子项的总高度
		final int len = adapter.getCount();
		for (int i = 0; i < len; i++) {
			View listItem = adapter.getView(i, null, pull);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		int dh = pull.getDividerHeight() * (pull.getCount() - 1);
		ViewGroup.LayoutParams params = pull.getLayoutParams();
		params.height = totalHeight + dh;
		pull.setLayoutParams(params);
	}

   
    /**
     * The dialog's login action opens the login screen.
     */
    private void showHeyDialog() {
		IClickHeyDialogCallBack iClickHeyDialogCallBack = new IClickHeyDialogCallBack() {
			@Override
			public void gotoLoginTask() {
				startLoginActivity();
			}
		};
		GoldReflection.executeSetCallBackAndShowHeyDialog(NewsContentActivity.this, iClickHeyDialogCallBack);
	}

    /**
     * 刷新评论列表
     */
    public void notifyAndExpand(List<ReturnCommentDTO> newsCommentList,
                                ExpandableListView expandableListView,
                                NewCommentAndReplyListAdapter adapter) {
        // Refreshes the adapter's data and expands every group again.
        adapter.notifyListInfo(newsCommentList);
        if (newsCommentList != null && !newsCommentList.isEmpty()) {
            if (newsCommentList != null && !newsCommentList.isEmpty()) {
                int groupCount = newsCommentList.size();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }
            }
        }
    }

    /**
     * 添加主评论
     */
    private void addMainComment(ReturnCommentDTO currentReturnCommentDTO) {
        // Fills in the local user's name, photo and city, marks the comment anonymous when logged
        // out, puts it at the top of the shown list and takes the article total from the returned
        // comment.
        setInfoToMainComment(currentReturnCommentDTO);
        currentReturnCommentDTO.setAnonymous(!isUserLogin_inContent());
        List<ReturnCommentDTO> datatoUI = getDataToUI();
        datatoUI.add(0, currentReturnCommentDTO);
        int commentCount1 = currentReturnCommentDTO.getCommentCount();
        newsContentObj.setCommentCount(commentCount1);
        updataCommentListAndCommentCount(commentCount1, datatoUI);
    }

    /**
     * Returns the adapter's list once one exists, otherwise the DTO's loaded list; callers change
     * this list in place.
     */
    private List<ReturnCommentDTO> getDataToUI() {
        CustomExListview elv_newscomment = (CustomExListview) findViewById(R.id.elv_detail_news_comment);
        NewCommentAndReplyListAdapter adapter = (NewCommentAndReplyListAdapter) elv_newscomment.getExpandableListAdapter();
        List<ReturnCommentDTO> newsInfoDTOs = null;
        if (adapter == null) {
            ReturnNewsDTO returnNewsDTO = newsContentObj;
            newsInfoDTOs = returnNewsDTO.getReturnCommentsDTO().getNewsInfoDTOs();
        } else {
            newsInfoDTOs = adapter.getAllData();
        }
        return newsInfoDTOs;
    }
	
	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent is stored before initData reads it, so the same instance rebuilds for the
		// new article.
		setIntent(intent);
		this.initData();
		super.onNewIntent(intent);
	}

    /**
     * Used when no adapter exists yet, e.g. the first comment on an article that had none, it sets
     * the list up and expands every group; otherwise it refreshes the existing adapter.
     */
    private void updataCommentListAndCommentCount(int commentCount1,
                                                  List<ReturnCommentDTO> newsInfoDTOs) {
        View nextToComment = findViewById(R.id.next_to_comment);
        nextToComment.setVisibility(View.VISIBLE);
        CustomExListview elv_newscomment = (CustomExListview) findViewById(R.id.elv_detail_news_comment);
        NewCommentAndReplyListAdapter adapter = (NewCommentAndReplyListAdapter) elv_newscomment.getExpandableListAdapter();
        if (adapter == null) {
            elv_newscomment.setCacheColorHint(Color.alpha(0));
            elv_newscomment.setDivider(null);
            elv_newscomment.setOnGroupClickListener(new OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                            long id) {
                    return true;
                }
            });
            adapter = new NewCommentAndReplyListAdapter(this, newsInfoDTOs,
                    newsContentObj.getNewsId(), elv_newscomment, 1);
            elv_newscomment.setAdapter(adapter);

            int groupCount = newsInfoDTOs.size();
            for (int i = 0; i < groupCount; i++) {
                elv_newscomment.expandGroup(i);
            }
        } else {
            notifyAndExpand(newsInfoDTOs, elv_newscomment, adapter);
        }
        commentCount.setText(String.valueOf(commentCount1));

        handler.sendMessage(handler.obtainMessage(SET_EXLV_HEIGHT,
                elv_newscomment));
    }

    /**
     * An empty parent id gets the fixed top-level value; a logged-out user leaves name and photo
     * empty, and the city is added only when the comment has no location.
     */
    private void setInfoToMainComment(ReturnCommentDTO currentReturnCommentDTO) {
        if (TextUtils.isEmpty(currentReturnCommentDTO.getParentId())) {
            currentReturnCommentDTO.setParentId("00000000-0000-0000-0000-000000000000");
        }
        String userName = "";
        String photo = "";
        if (isUserLogin_inContent()) {
            User user = NewsApplication.getUser();
            if (user != null) {
                ReturnUserDTO returnUserDTO = user.getReturnUserDTO();
                userName = returnUserDTO.getUserName();
                photo = returnUserDTO.getPhoto();

                if (TextUtils.isEmpty(currentReturnCommentDTO.getLocation())) {
                    try {
                        LocationInfo locationinfo = user.getLocationInfo();
                        if (locationinfo != null) {
                            currentReturnCommentDTO.setLocation(locationinfo
                                    .getCity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        currentReturnCommentDTO.setUserName(userName);
        currentReturnCommentDTO.setUserPhoto(photo);
    }

    /**
     * The group index picks the main comment, and the reply is appended at the end of its replies,
     * creating the list if needed.
     */
    private void addReplyComment(ReturnCommentDTO currentReturnCommentDTO,
                                 int groupPositioin, int childpostion) {
        List<ReturnCommentDTO> returnCommentDTO = getDataToUI();
        ReturnCommentDTO mainReturnCommentDTO = returnCommentDTO.get(groupPositioin);
        setInfoToReplyComment(currentReturnCommentDTO, mainReturnCommentDTO, childpostion);
        if (mainReturnCommentDTO.getReplyComments() == null) {
            mainReturnCommentDTO.setReplyComments(new ArrayList<ReturnCommentDTO>());
        }
        int size = mainReturnCommentDTO.getReplyComments().size();
        mainReturnCommentDTO.getReplyComments().add(size, currentReturnCommentDTO);
        int commentCount1 = currentReturnCommentDTO.getCommentCount();
        updataCommentListAndCommentCount(commentCount1, returnCommentDTO);
    }
	/**
	 * 设置回复类型到评论对象
	 * @param currentReturnCommentDTO
	 */
	private void setInfoToReplyComment(
			ReturnCommentDTO currentReturnCommentDTO,
			ReturnCommentDTO mainReturnCommentDTO, int childpostion) {
		//如果是回复主评论
		ReturnCommentDTO parentReturnCommentDTO = null;
		// A child index of -1 means the reply targets the main comment itself, otherwise the reply
		// at that index; the grandparent id is always the main comment's id.
		if (childpostion == -1) {
			parentReturnCommentDTO = mainReturnCommentDTO;
		}else{
			//如果是回复子评论
			parentReturnCommentDTO = (ReturnCommentDTO) mainReturnCommentDTO.getReplyComments().get(childpostion);
		}
		currentReturnCommentDTO.setParentId(parentReturnCommentDTO.getCommentId());
		currentReturnCommentDTO.setGrandpaId(mainReturnCommentDTO.getCommentId());
		currentReturnCommentDTO.setReplyUserName(parentReturnCommentDTO.getUserName());
		currentReturnCommentDTO.setReplyUserId(parentReturnCommentDTO.getUserId());
		String parentContent = parentReturnCommentDTO.getContent();
		currentReturnCommentDTO.setParentContent(parentContent);
        String userName = "";
        String photo = "";
        if (isUserLogin_inContent()) {
            User user = NewsApplication.getUser();
            if (user != null) {
                ReturnUserDTO returnUserDTO = user.getReturnUserDTO();
                userName = returnUserDTO.getUserName();
                photo = returnUserDTO.getPhoto();

                if (TextUtils.isEmpty(currentReturnCommentDTO.getLocation())) {
                    LocationInfo locationinfo = user.getLocationInfo();
                    if (locationinfo != null) {
                        currentReturnCommentDTO.setLocation(locationinfo
                                .getCity());
                    }
                }
            }
        }
        currentReturnCommentDTO.setUserName(userName);
        currentReturnCommentDTO.setUserPhoto(photo);
	}
	
	// 停止语音
	private void stopVoice() {
		// Calls the page's Pause() function; used before leaving for video, a pushed article or
		// the background.
		if (mWebView != null) {
			mWebView.loadUrl("javascript:Pause()");
		}
	}

    // 实现js中拨打电话的类
    public class JavacriptInterfacePhone {

        /**
         * Logs the tap and asks DialogUtils to confirm before calling the number.
         */
        @android.webkit.JavascriptInterface
        public void call(String phoneNumber) {
        	DataCollectManager.collectData("0x0005", "0x0020", newsContentObj.getNewsId());
            DialogUtils.callDialog(mContext, phoneNumber);
        }
    }
	
	// js中初始化赞踩状态
	public class JavacriptInterfaceInitpraise {

		/**
		 * Lets the page ask for its praise state once the article script is ready.
		 */
		@android.webkit.JavascriptInterface
		public void InitPraisesAndStepAndroid() {
			if (mWebView != null) {
				initPraiseState(mWebView);
			}
		}
	}

	/**
	 * Author actions from the page: opening a profile, and chatting with the author.
	 */
	public class JavacriptInterfaceContact {

		@android.webkit.JavascriptInterface
		public void gotoMyPager(String userId, String userName, String userPhoto, String signature) {
			NewCommentAndReplyListAdapter.gotoPersonalPager(mContext, userId, userName, signature, userPhoto, false);
		}

		@android.webkit.JavascriptInterface
		public void contactToAuthor(String userId, String userAppId, String userName, String headUrl) {
			DataCollectManager.collectData("0x0005", "0x0022", newsContentObj.getNewsId());
			// Chatting with oneself is refused and a logged-out user is sent to login; otherwise
			// the contact component receives the article as JSON, and a toast reports when it is
			// missing.
			if (userId.equals(ContextDTO.getCurrentUserId())) {
				BaseToastV.getInstance(NewsContentActivity.this).showToastShort("不能和自己聊天");
				return;
			} else if (!isUserLogin_inContent()) {
				startLoginActivity();
				return;
			}
			ReturnNewsDTO dto = newsContentObj;
			IContactPublicManager impl = (IContactPublicManager) ImplerControl.getInstance().getImpl("contactPublicComponent", "IContactPublicManager", null);
			CCStartChatInterface ccNewsInterface;
			if (impl != null && (ccNewsInterface = impl.getCCStartChatInterface()) != null) {
				ccNewsInterface.chatToAuthor(mContext, userId, userAppId, userName, headUrl, GsonUtil.format(dto));
			} else {
				BaseToastV.getInstance(mContext).showToastShort("暂不支持此功能");
			}
			if (getEmployeeInfoDialog == null) {
				getEmployeeInfoDialog = new ProgressDialog(NewsContentActivity.this);
				getEmployeeInfoDialog.setMessage("操作中...");
			}

		}

	}

	
	/**
	 * A tag tapped in the article is logged and opened in NewsSearchActivity.
	 */
	public class JavascriptInterfaceTag {
		@android.webkit.JavascriptInterface
		public void click(String tag) {
			DataCollectManager.collectData("0x0005", "0x0019", newsContentObj.getNewsId());
			Intent intent = new Intent(NewsContentActivity.this, NewsSearchActivity.class);
			intent.putExtra("tag", tag);
			startActivity(intent);
		}
	}

	public class JavascriptInterfacePraisesAndStep {
		/**
		 * 赞踩按钮接口
		 * 
		 * @param type
		 *            双击赞时传1 双击踩时传2
		 */
		@android.webkit.JavascriptInterface
		public void PraisesAndStepAndroid(final int type) {
			// Type 1 praise and type 2 step are logged separately; the local DB then decides
			// whether the vote goes to the server.
			if (type == 1) {
				DataCollectManager.collectData("0x0005", "0x0015", newsContentObj.getNewsId());
				
			} else if (type == 2) {
				DataCollectManager.collectData("0x0005", "0x0016", newsContentObj.getNewsId());
			}
			// 1.判断是否本地执行过赞踩
			try {
				// The saved state is read from the DB first; the vote task is built on the UI
				// thread and runs only when no earlier vote is stored.
				NewsPraiseStepDBHelper.getInstance().getPraiseStepState(
				        newsContentObj.getNewsId(),
				        ContextDTO.getCurrentUserId(),
				        new FinishDBTask() {

					        @Override
					        public void finish(final Object savedState) {

						        runOnUiThread(new Runnable() {

							        @Override
							        public void run() {
								        BaseActivityTask activityTask = new BaseActivityTask(
								                NewsContentActivity.this, null) {
									        String result = null;
									        int statetype = 0;

									        @Override
									        public void doTask()
									                throws JHException {
										        statetype = type;
										        try {
											        result = HttpRequestUtil
											                .getPraiseAndeStep(
											                        type,
											                        newsContentObj);
										        } catch (UnInitiateException e) {
											        e.printStackTrace();
										        }
									        }

									        @Override
									        public void success() {
										        // The server answers with the text "true" on
										        // success; the page then gets PraisesAndStepCallBack
										        // with the vote type, and the vote is stored
										        // locally.
										        if (result != null
										                && result.equals("true")) {
											        
											        if (mWebView != null)
											             mWebView.loadUrl("javascript:PraisesAndStepCallBack(" + statetype + ")");
										        	// A praise raises the count by one, e.g. 7 becomes
										        	// 8, returns it to the caller with STATE_DELETED 2
										        	// and saves the updated DTO.
										        	if (statetype == 1) {
										        		int count = newsContentObj.getPraisesCount()+1;
										        		Intent intent = new Intent();
										        		Bundle bundle = new Bundle();
										        		intent.putExtra("count", count);
										        		bundle.putInt(NewsContentActivity.STATE_DELETED, 2);
										        		intent.putExtra("newsID", newsContentObj.getNewsId());
										        		intent.putExtras(bundle);
										        		newsContentObj.setPraisesCount(count);
										        		NewsContentActivity.this.setResult(RESULT_OK, intent);
										        		PartListDBHelper.getInstance().updateNews(newsContentObj);
										        	}
											        NewsPraiseStepDBHelper
											                .getInstance()
											                .setPraiseAndStep(
											                        statetype,
											                        newsContentObj
											                                .getNewsId(),
											                        ContextDTO
											                                .getCurrentUserId());
										        } else {
											        if (mWebView != null)
											            mWebView.loadUrl("javascript:PraisesAndStepError()");
										        }
									        }

									        @Override
									        public void fail(
									                String errorMessage) {
										        if (mWebView != null)
										            mWebView.loadUrl("javascript:PraisesAndStepError()");
									        }
								        };
								        // A stored 1 or 2 shows the matching handler toast and
								        // tells the page the vote failed, without a network call.
								        praiseAndStepState = (Integer) savedState;
								        if (praiseAndStepState == 1) {
									        Message m = new Message();
									        m.what = praiseAndStepState;
									        handler.sendMessage(m);
									        if (mWebView != null)
									            mWebView.loadUrl("javascript:PraisesAndStepError()");
								        } else if (praiseAndStepState == 2) {
									        Message m = new Message();
									        m.what = praiseAndStepState;
									        handler.sendMessage(m);
									        if (mWebView != null)
									            mWebView.loadUrl("javascript:PraisesAndStepError()");
								        } else {
									        excuteTask(activityTask);
								        }

							        }
						        });

					        }
				        });
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public class JavascriptInterfaceVideo {
		@android.webkit.JavascriptInterface
		public void clickOnAndroid(final String path) {
			// Work moves to the main thread; an empty path only logs, otherwise page audio pauses
			// and the video opens in the JH web view.
			MainHandler.getHandler().post(new Runnable() {
				@Override
				public void run() {
					DataCollectManager.collectData("0x0005", "0x0017", newsContentObj.getNewsId());
					if (!TextUtils.isEmpty(path)) {
						stopVoice();
						JHWebReflection.startJHWebview(NewsContentActivity.this, new JHWebViewData(path, columnName));
					}
				}
			});

		}
	}

    @Override
    public void finish() {
        super.finish();
    }
    
    /**
     * Every login check on this page goes through ILoginService.
     */
    public boolean isUserLogin_inContent() {
    	return ILoginService.getIntance().isUserLogin();
    }
    
    /**
     * Opens LoginActivity without expecting a result.
     */
    protected void startLoginActivity() {
    	Intent intent = new Intent();
    	intent.setClass(this, LoginActivity.class);
    	startActivity(intent);
    }

	@Override
	public void success(List<FileInfo> list) {
		// Builds one FileDownView per attachment after clearing the old ones and shows the
		// separator; a null or empty list hides it.
		if( ll_news_content_file_list!=null && list != null && list.size() > 0){
			ll_news_content_file_list.removeAllViews();
			 v_news_content_file_line.setVisibility(View.VISIBLE);
			 for (int i = 0; i < list.size(); i++) {
				 View view = View.inflate(this, R.layout.view_file_down, null);
				 ll_news_content_file_list.addView(view);
				 FileDownView fdv_down_load = (FileDownView) view.findViewById(R.id.fdv_down_load);
				 fdv_down_load.setData(list.get(i));
			}
		}else{
			v_news_content_file_line.setVisibility(View.GONE);
		}
	}

	/**
	 * A failed attachment lookup leaves the file area unchanged.
	 */
	@Override
	public void fail(String errorMsg) {
	}
	
	//转发文章时用的网页地址
	private String shareWebPageUrl="";
	/**
	 * Created the first time the copy button is used.
	 */
	private ClipboardManager mClipboardManager;
	private ProgressDialog loaddialog;
	ArrayList<String> imglist = null;
	/**
	 * Runs at most three tasks at once; the content task is queued here and an earlier one can be
	 * removed from it.
	 */
	private ConcurrenceExcutor excutor = new ConcurrenceExcutor(3); //多线程请求
	private boolean firstLoadShare = true;
	
	/**
	 * Each flag is 1 once its load is done; dissmissShareDialog reads both and resets them.
	 */
	private int loadImgStatus = 0;// 0默认没有下载完毕，1已经下载完毕
	private int loadShortUrlStatus = 0;// 0默认没有下载完毕，1已经下载完毕
	
   /**
     * h5调用的图片、作者接口
     */
	public class JavascriptInterface {

		/**
		 * Bridge named "imagelistenerv1": opens the writer page and the image viewer for taps
		 * inside the article.
		 */
		private Context context;

		public JavascriptInterface(Context c) {
			this.context = c;
		}

		@android.webkit.JavascriptInterface
		public void getWriterInfo(String newsWriterID, String orgId) {
			// Opens NewsWriterActivity only with network, passing the writer and org ids when
			// non-empty.
			boolean checkNewWork = checkNewWork(true);
			if (checkNewWork) {
				Intent intent = new Intent(context, NewsWriterActivity.class);
				if (!TextUtils.isEmpty(newsWriterID)) {
					intent.putExtra("NewsWriterID", newsWriterID);
				}
				if (!TextUtils.isEmpty(orgId)) {
					intent.putExtra("NewsOrgID", orgId);
				}
				startActivity(intent);
			}
		}
		
		@android.webkit.JavascriptInterface
		public void collImageSrc(int imgPosition,
				String imgUrl,String imgUrlArray) {
			if (imgUrl==null || "".equals(imgUrl)) {
				return;
			}
		}
		
		@android.webkit.JavascriptInterface
		public void openImage(int index, String imgSrc,String imgArray) {
			
			// Both the tapped image and the full array are needed; otherwise nothing is logged or
			// opened.
			if(TextUtils.isEmpty(imgArray) || TextUtils.isEmpty(imgSrc)){
				
				return ;
			}
			
			DataCollectManager.collectData("0x0005", "0x0023", newsContentObj.getNewsId());

			// The comma-separated array is split once, on the first tap, and reused for later
			// taps, e.g. "a.jpg,b.jpg" gives [a.jpg, b.jpg]; onDestroy clears it.
			if (imglist == null) {
				imglist = new ArrayList<String>();
				String [] s = imgArray.split(",");
				int length = s.length;
				for(int i = 0; i < length; i++){
					imglist.add(s[i]);
				}
			}

			Intent intent = new Intent();
			intent.putExtra("image", imgSrc);
	        intent.putStringArrayListExtra("paths", imglist);
			intent.setClass(context, ImageShowActivity.class);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Loading overlay shown by loading_ing and hidden once the content task finishes.
	 */
	private View loadingview;
	private DisplayMetrics dm;
	private int flaggingWidth;
}
