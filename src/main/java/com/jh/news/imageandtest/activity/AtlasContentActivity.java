/*
 * Shows one picture-set article as a swipeable photo gallery whose last page can be a grid of
 * recommended articles, and moves to the next or previous article of a list by launching a new
 * instance of itself. ShowAtlasContentActivity or getIntent packs the article lists, positions and
 * opening page into the Intent. onCreate builds the views, reads those extras in initData and
 * starts LoadingNetData, which takes the photo set from the article, the network or the local
 * database and hands it to fillData to fill listViews, the pager's backing list. Flings past
 * either end of the pager lead the handler to launch the neighbouring article and finish this one.
 * The bottom bar drives comments, praise, favourites, saving the shown photo, the author page,
 * forwarding and sharing, each through background tasks whose callbacks update the bar.
 */
package com.jh.news.imageandtest.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateBex.ContactReflection;
import com.BrateBex.ShareReflection;
import com.BrateBex.ShareReflectionNormal;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseActivityTask;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.image.ImageLoader;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.net.NetworkUtils;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.com.utils.ServiceUtils;
import com.jh.news.favor.controller.AddFavoriteTask;
import com.jh.news.favor.controller.GetCollectTask;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.favor.controller.InitFavoriteTask;
import com.jh.news.favor.controller.InitPraiseTask;
import com.jh.news.favor.controller.RemoveFavoriteTask;
import com.jh.news.imageandtest.db.NewsCacheDb;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.limit.task.QueryViewCountNewAPI;
import com.jh.news.news.activity.NewsCommentActivity;
import com.jh.news.news.activity.NewsCommentListActivity;
import com.jh.news.news.activity.NewsWriterActivity;
import com.jh.news.news.adapter.AtlasRecommendAdapter;
import com.jh.news.news.db.NewsFavouriteDBHelper;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.task.GetShareImgUrlTask;
import com.jh.news.news.task.callback.IGetShareImgUrl;
import com.jh.news.praise.controller.GetAuthorInfosTask;
import com.jh.news.usercenter.model.User;
import com.jh.news.v4.AtlasContentDto;
import com.jh.news.v4.AtlasContentImageDto;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.newui.NewsPushDialog;
import com.jh.newspubliccomponent.plug_in.StartpagePlug_in;
import com.jh.persistence.db.DBExecutorHelper;
import com.jh.publicshareinterface.callback.GetShareShortUrlBack;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.util.DensityUtil;
import com.jh.utils.ShareActivityDialog;
import com.pelmedor.FollowComponentInterface.IGetMainPageClass;
import com.pelmedor.commonlib.R;
import com.template.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

/**
 * 图集页
 *
 */
public class AtlasContentActivity extends NewsBaseActivity implements View.OnClickListener {

	/**
	 * Message code for toggling the title and caption overlays; it differs from FLUSH and
	 * FLUSHLEFT so the handler can tell the three messages apart.
	 */
	public static final int REFRESH_DOUBLEBAR = 273;
	/**
	 * Index of the current article in parentNewsDTOs; the handler moves it by one before
	 * relaunching, and only a value above zero lets a rightward swipe on the first page go back.
	 */
	private int position;

	/**
	 * Article list for Image mode; in Recommend mode the handler falls back to it once the
	 * recommendation list runs out, moving imagePosition through it.
	 */
	private List<ReturnNewsDTO> imageParentNewsDTOs;
	/**
	 * Article list for Recommend mode, indexed by atlasPosition; the new instance receives it only
	 * when the launcher passes a non-null list.
	 */
	private List<ReturnNewsDTO> atlasParentNewsDTOs;
	/**
	 * Points at whichever of the two lists matches atlasType, so position and the bounds checks in
	 * the handler work on one list.
	 */
	private List<ReturnNewsDTO> parentNewsDTOs;
	/**
	 * Decides which list parentNewsDTOs points at and which of imagePosition or atlasPosition
	 * moves together with position.
	 */
	private AtlasType atlasType;
	protected static final int FLUSH = 1;
	protected static final int FLUSHLEFT = 2;
	private ReturnNewsDTO newsDTO;
	private GestureDetector gestureDetector;
	/**
	 * Minimum horizontal fling distance in pixels to change article, a quarter of the screen
	 * width; on a 1080 px wide screen it is 270.
	 */
	private int flaggingWidth;
	private Button back, btnBack;
	private EditText btn_comment;
	private GalleryViewPager viewPager;
	/**
	 * Pager page now selected; compared with the photo count to tell photo pages from the trailing
	 * recommendation page, and used to pick the caption and the photo to save.
	 */
	private int currentIndex;
	/**
	 * Set when a rightward fling happens on the first page; the pager listener asks for the
	 * previous article only after that, once scrolling settles.
	 */
	private boolean isLeftThrou;
	private TextView textview;
	private TextView title;
	private GridView gv_atlas_recommend;
	private AtlasContentDto atlasContentDto;
	/**
	 * Photos of the shown set in pager order, taken from the first data bean in fillData; stays
	 * null until loading succeeds.
	 */
	private List<AtlasContentImageDto> atlasContentImageDto;
	private UrlPagerAdapter pageAdapter;
	/**
	 * Opening page of the gallery: 0 opens on the first page and 1 on the last. Being static, one
	 * value is shared by every instance, and each new instance overwrites it in initData before
	 * fillData reads it.
	 */
	private static int type;
	private ImageButton iBtn_atlas_setting;
	private LinearLayout ll_atlas_setting;
	private LinearLayout ll_atlas_forward;
	private LinearLayout ll_atlas_background;
	private LinearLayout ll_atlas_download;
	private Button btn_atlas_cancle;
	private LinearLayout atlascontentbuttom;
	private LinearLayout atlascontentlayout;
	private LinearLayout atlascontenttitle;
	private RelativeLayout atlascomtentrecommendlayout;
	private View viewPager_buttom;
	private SharedPreferences sp;
	/**
	 * Once true, later taps on share skip queryNewsRunnable and reuse the content already set on
	 * the share view.
	 */
	private boolean setShare;// 分享数据是否初始化
	private LinearLayout webViewParent;
	private Toast toast;
	protected String shareUrl;
	private String shareWebPageUrl = "";
	private String shareImageUrl;
	private String shareMessage;
	private NewsPushDialog newsdialog;
	private IshareView shareView;
	private IShareDialog shareBottomDialog;
	protected ProgressDialog shareDialog;
	protected ProgressDialog saveDialog;
	private ProgressDialog loadingdialog; // 分享以前获取短链数据所弹出的对话框
	private DisplayMetrics dm;
	/**
	 * Index passed on to the next launch as the "imagePosition" extra; it moves with position only
	 * in Image mode, or when Recommend mode falls back to the image list.
	 */
	private int imagePosition;
	/**
	 * Index passed on as the "atlasPosition" extra; it moves with position only in Recommend mode.
	 */
	private int atlasPosition;
	/**
	 * Pager backing list shared with UrlPagerAdapter. It holds one placeholder ImageView until
	 * loading finishes, then AtlasContentImageDto items and, when recommendations exist, the
	 * recommendation View as the last entry.
	 */
	private ArrayList<Object> listViews = null;
	/**
	 * Guard so one fling launches at most one new instance; set just before a launch, and that
	 * launch also finishes this instance.
	 */
	private boolean isStartActivity;
	private IGetMainPageClass mIGetMainPageClass;

	private SimpleDraweeView btnLookAuthor;
	private TextView praiseCount;
	private ImageButton btn_collect;
	private ImageButton praise;
	private LinearLayout ll_atlas_LookAuthor;
	/**
	 * Last praise state reported by InitPraiseTask; 1 is the state that selects the praise button.
	 */
	private int praiseAndStepState;
	/**
	 * Author ids filled by getAuthorInfos; they stay empty strings until the author lookup
	 * succeeds.
	 */
	private String orgId = "";
	private String userId = "";
	private String HeadIcon = "";
	private TextView commentinfo;
	private ImageButton btn_share;
	private ImageButton puppyChat;
	private ImageView puppyChatDot;
	/**
	 * False while a praise request is in flight so repeated taps fall through both praise
	 * branches; set back to true in both task callbacks and on exception.
	 */
	private boolean praiseStepEnable = true;
	/**
	 * Request code for the comment list screen; onActivityResult reads its "count" extra under
	 * this code.
	 */
	private final static int NEWSCOMMENTLISTACT = 3;
	private ImageView img_comment;
	private ProgressDialog progressDialog;

	/**
	 * 0 or 1: whether the share image is ready (cached, downloaded or failed).
	 */
	private int loadImgStatus = 0;
	/**
	 * 0 or 1: whether queryNewsRunnable has set the share content; dissmissShareDialog closes the
	 * dialog only when the needed flags are 1 and then resets both to 0.
	 */
	private int loadShortUrlStatus = 0;
	/** 用于封面的图片地址 */
	private String imgUrlCover;

	private ImageView arrowhead; // 可左右滑动指示箭头
	/**
	 * True when the launching Intent carried a "code" extra of 0.
	 */
	private boolean justFinish = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.atlascontent_new);
		// Follow component's main-page lookup; null when that component is absent, and author taps
		// then open NewsWriterActivity instead.
		mIGetMainPageClass = (IGetMainPageClass) ImplerControl.getInstance()
				.getImpl("follow", "IGetMainPageClass", null);
		webViewParent = (LinearLayout) findViewById(R.id.news_content);
		listViews = new ArrayList<Object>();
		isStartActivity = false;
		// initView runs before initData so every view exists before data is read, and it puts the
		// placeholder into listViews before the adapter is built.
		initView();

		currentIndex = 0;
		// Flings are caught in dispatchTouchEvent before the pager sees them, so a swipe past
		// either end can change the article.
		gestureDetector = new GestureDetector(new GuideViewTouch());
		dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		flaggingWidth = dm.widthPixels / 4;
		progressDialog = new ProgressDialog(this, true);
		// The progress dialog stays up until LoadingNetData succeeds or fails; both callbacks
		// dismiss it.
		progressDialog.show();
		isLeftThrou = false;
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		// initData picks newsDTO from the Intent lists; every step below reads it.
		initData();
		setTitle();
		if (newsDTO != null) {
			initFavState();
			initPraiseState();
		}

		if (newsDTO != null) {
			// Loads the photo set in the background; its callbacks fill the pager.
			excuteTask(new LoadingNetData());
			commentinfo.setText(newsDTO.getCommentCount() + "");
			getComments();

			// The view count is reported only for articles not yet marked as read, which the
			// overload taking a cover URL refreshes from the database before launch.
			if (!newsDTO.isHaveRead()) {
				ConcurrenceExcutor.getInstance().addTask(new QueryViewCountNewAPI(newsDTO.getNewsId()));
			}
		}

		// getAuthorInfos reads the news id of the article being shown, newsDTO.
		getAuthorInfos();

		// 获取点赞及踩的数量
		initPraiseStepCount();
	}

	/**
	 * 获取点赞及踩的数量
	 */
	private void initPraiseStepCount() {
		// Praise count comes from the network first; an empty reply or a failed request falls back
		// to the count stored in the local database, and then to 0.
		BaseActivityTask praiseStepCountTask = new BaseActivityTask(this, null) {
			String result = "";

			@Override
			public void doTask() throws JHException {
				result = HttpRequestUtil.getPraiseStepCount(newsDTO.getNewsId());
			}

			@Override
			public void success() {
				if (!TextUtils.isEmpty(result)) {
					try {
						// A reply such as {"PraisesCount":12} shows 12 and is stored with an empty
						// second part; if parsing fails, the text shown before is stored instead.
						JSONObject object = new JSONObject(result);
						praiseCount.setText(String.valueOf(object.getInt("PraisesCount")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					PartListDBHelper.getInstance().updatePraiseStepCount(newsDTO.getNewsId(),
							praiseCount.getText().toString(),"");
				} else {
					String praiseStepCount = PartListDBHelper.getInstance().getPraiseStepCount(newsDTO.getNewsId());
					if (!TextUtils.isEmpty(praiseStepCount)) {
						// The stored value is two counts joined by "-" and only the first is
						// shown; for example "15-3" shows 15.
						String[] split = praiseStepCount.split("-");
						praiseCount.setText(split[0]);
					} else {
						praiseCount.setText("0");
					}
				}
			}

			@Override
			public void fail(String errorMessage) {
				// Same fallback as an empty reply: the stored first count, or 0 when nothing is
				// stored.
				String praiseStepCount = PartListDBHelper.getInstance().getPraiseStepCount(newsDTO.getNewsId());
				if (!TextUtils.isEmpty(praiseStepCount)) {
					String[] split = praiseStepCount.split("-");
					praiseCount.setText(split[0]);
				} else {
					praiseCount.setText("0");
				}
			}
		};
		excuteTask(praiseStepCountTask);
	}

	/**
	 * 获取作者信息
	 */
	private void getAuthorInfos() {
		String newsId = newsDTO.getNewsId();
		// Without an article id the author entry is hidden; without network nothing is changed and
		// the entry keeps its layout visibility.
		if (TextUtils.isEmpty(newsId)) {
			btnLookAuthor.setVisibility(View.GONE);
			ll_atlas_LookAuthor.setVisibility(View.GONE);
		} else if (NetworkUtils.isNetworkAvailable(this)) {
			GetAuthorInfosTask getAuthorInfosTask = new GetAuthorInfosTask(this, newsId, new IAddResult() {
				@Override
				public void success(Object object) {
					try {
						// The reply must be a JSON object with IsSuccess and, on success, Data
						// holding OrgId and UserId; a missing key lands in the catch, which hides
						// the author entry.
						JSONObject ob = new JSONObject(String.valueOf(object));
						boolean isSuccess = ob.getBoolean("IsSuccess");
						if (!isSuccess) {
							btnLookAuthor.setVisibility(View.GONE);
							ll_atlas_LookAuthor.setVisibility(View.GONE);
						} else {
							JSONObject ob2 = ob.getJSONObject("Data");
							orgId = ob2.getString("OrgId");
							userId = ob2.getString("UserId");
							// HeadIcon is read in its own try, so a missing or bad icon still
							// leaves the author entry shown with the ids set.
							try {
								HeadIcon = ob2.getString("HeadIcon");
								if (!TextUtils.isEmpty(HeadIcon)) {
									Uri uri = Uri.parse(HeadIcon);
									btnLookAuthor.setImageURI(uri);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							btnLookAuthor.setVisibility(View.VISIBLE);
							ll_atlas_LookAuthor.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						e.printStackTrace();

						btnLookAuthor.setVisibility(View.GONE);
						ll_atlas_LookAuthor.setVisibility(View.GONE);
					}
				}

				@Override
				public void fail(Object object) {
					btnLookAuthor.setVisibility(View.GONE);
					ll_atlas_LookAuthor.setVisibility(View.GONE);
				}
			});
			executeTaskIfNotExist(getAuthorInfosTask);
		}
	}

	private void initData() {
		sp = getSharedPreferences("startinitactivity", Context.MODE_PRIVATE);
		Intent intent = getIntent();
		// Missing "code" reads as -1, so only an explicit 0 sets justFinish.
		int intExtra = intent.getIntExtra("code", -1);
		if (intExtra == 0) {
			justFinish = true;
		} else {
			justFinish = false;
		}
		// These extra keys match the ones written by ShowAtlasContentActivity and getIntent.
		AtlasType intentAtlasType = (AtlasType) intent
				.getSerializableExtra("atlasType");
		@SuppressWarnings("unchecked")
		List<ReturnNewsDTO> dtos = (List<ReturnNewsDTO>) intent.getSerializableExtra("imageParentNewsDTOs");
		int intentImagePosition = intent.getIntExtra("imagePosition", 0);
		@SuppressWarnings("unchecked")
		List<ReturnNewsDTO> altadtos = (List<ReturnNewsDTO>) intent.getSerializableExtra("atlasParentNewsDTOs");
		int altasposition = intent.getIntExtra("atlasPosition", 0);
		int intentType = intent.getIntExtra("type", 0);

		this.imageParentNewsDTOs = dtos;
		this.imagePosition = intentImagePosition;

		this.atlasParentNewsDTOs = altadtos;
		this.atlasPosition = altasposition;
		this.atlasType = intentAtlasType;
		// 为图带的时候
		if (atlasType == AtlasType.Image) {
			// Clamps the index into the list range: with 4 items a position of 7 becomes 3 and a
			// negative one becomes 0. Image mode needs the image list extra with at least one
			// item.
			if (intentImagePosition >= dtos.size())
				intentImagePosition = dtos.size() - 1;
			if (intentImagePosition < 0)
				intentImagePosition = 0;
			parentNewsDTOs = dtos;
			newsDTO = dtos.get(intentImagePosition);
			position = intentImagePosition;
		} else {
			// 为图集推荐的时候
			if (altasposition >= altadtos.size())
				altasposition = altadtos.size() - 1;
			if (altasposition < 0)
				altasposition = 0;
			parentNewsDTOs = altadtos;
			newsDTO = altadtos.get(altasposition);
			position = altasposition;
		}

		// Written to the static field before LoadingNetData runs, so fillData opens the page this
		// launch asked for.
		type = intentType;
		// Set only when the extra is present; otherwise the share tap fetches an image URL through
		// GetShareImgUrlTask.
		if (intent.hasExtra("imgUrlCover")) {
			imgUrlCover = intent.getStringExtra("imgUrlCover");
		}
	}

	private void setTitle() {
		title = (TextView) this.findViewById(R.id.new_title);
		if (newsDTO != null && !TextUtils.isEmpty(newsDTO.getTitle())) {
			// Html.fromHtml turns markup in the title into styled text instead of showing the
			// tags.
			title.setText(Html.fromHtml(newsDTO.getTitle()));
		}
	}

	private void initView() {
		viewPager_buttom = findViewById(R.id.layout_vp_buttom);
		atlascontentlayout = (LinearLayout) this.findViewById(R.id.atlascontentlayout);
		atlascomtentrecommendlayout = (RelativeLayout) this.findViewById(R.id.atlascomtentrecommendlayout);
		atlascontentbuttom = (LinearLayout) this.findViewById(R.id.new_layout_below);
		atlascontenttitle = (LinearLayout) this.findViewById(R.id.atlascontenttitle);

		ll_atlas_forward = (LinearLayout) this.findViewById(R.id.ll_atlas_forward);
		ll_atlas_setting = (LinearLayout) this.findViewById(R.id.ll_atlas_setting);
		ll_atlas_background = (LinearLayout) this.findViewById(R.id.ll_atlas_background);
		ll_atlas_LookAuthor = (LinearLayout) findViewById(R.id.ll_atlas_LookAuthor);
		ll_atlas_download = (LinearLayout) findViewById(R.id.ll_atlas_download);
		commentinfo = (TextView) this.findViewById(R.id.tv_comment_info);
		praiseCount = (TextView) this.findViewById(R.id.praiseCount);
		btn_comment = (EditText) findViewById(R.id.btn_comment);
		textview = (TextView) this.findViewById(R.id.text_view);
		back = (Button) this.findViewById(R.id.back);
		btnBack = (Button) this.findViewById(R.id.btnBack);
		praise = (ImageButton) findViewById(R.id.Praise);
		iBtn_atlas_setting = (ImageButton) this.findViewById(R.id.iBtn_atlas_setting);
		btn_collect = (ImageButton) findViewById(R.id.btn_collect);
		btn_atlas_cancle = (Button) this.findViewById(R.id.btn_atlas_cancle);
		btn_share = (ImageButton) this.findViewById(R.id.btn_share);
		viewPager = (GalleryViewPager) this.findViewById(R.id.layout_vp);
		// 获取作者头像
		btnLookAuthor = (SimpleDraweeView) findViewById(R.id.btnLookAuthor);
		puppyChat = (ImageButton) findViewById(R.id.puppyChat);
		puppyChatDot = (ImageView) findViewById(R.id.puppyChatDot);
		img_comment = (ImageView) findViewById(R.id.img_comment);
		puppyChat.setOnClickListener(this);
		back.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btn_comment.setOnClickListener(this);
		praise.setOnClickListener(this);
		btnLookAuthor.setOnClickListener(this);
		ll_atlas_LookAuthor.setOnClickListener(this);
		btn_collect.setOnClickListener(this);
		ll_atlas_download.setOnClickListener(this);
		ll_atlas_background.setOnClickListener(this);
		iBtn_atlas_setting.setOnClickListener(this);
		btn_atlas_cancle.setOnClickListener(this);
		ll_atlas_forward.setOnClickListener(this);

		// Forwarding is offered only when the platform or one of the two contact components is
		// present.
		if (Components.hasChtaplatform() || Components.hasComponent("ContactFriendComponent")
				|| Components.hasComponent("ContactGroupComponent")) {
			ll_atlas_forward.setVisibility(View.VISIBLE);
		} else {
			ll_atlas_forward.setVisibility(View.GONE);
		}

		btn_share.setOnClickListener(this);
		// The placeholder gives the pager a page while loading; fillData removes it at index 0
		// once real pages are added.
		addDefaultImage();
		// Single taps reported by the pager adapter are routed through the handler, which toggles
		// the overlays.
		SingleClick mSingleClick = new SingleClick() {
			@Override
			public void isSingleClick() {
				handler.sendEmptyMessage(REFRESH_DOUBLEBAR);
			}
		};

		viewPager.setOnPageChangeListener(pageChangeListener);
		pageAdapter = new UrlPagerAdapter(this,listViews,mSingleClick);
		viewPager.setAdapter(pageAdapter);
		img_comment.setOnClickListener(this);

		// Share support is checked asynchronously; when the check succeeds after the activity is
		// closing, the share dialog is not built.
		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {

			@Override
			public void success() {
				if (!checkThisIsDestory()) {
					IGetView igetView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView",
							null);
					if (igetView != null) {
						shareBottomDialog = igetView.getShareDialog(AtlasContentActivity.this);
						shareView = shareBottomDialog.getShareView();
						// Without a share view from the share component the share button is
						// hidden; a failed check hides it too.
						if (shareView != null) {
							shareView.setShareTopTitle("分享到");
						}
						if (shareView != null) {
							btn_share.setOnClickListener(AtlasContentActivity.this);
						} else {
							btn_share.setVisibility(View.GONE);
						}
					}

				}
			}

			@Override
			public void faild(int elementType, String msg) {
				btn_share.setVisibility(View.GONE);
			}

		});

		initContactView();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		// isDestroyed exists only from API 17, so older versions rely on isFinishing alone.
		boolean isDestroy = false;
		if (this == null || isFinishing()) {
			isDestroy = true;
		}
		if (android.os.Build.VERSION.SDK_INT >= 17) {
			if (isDestroy || isDestroyed()) {
				isDestroy = true;
			}
		}
		return isDestroy;
	}

	private void initContactView() {
		findViewById(R.id.puppyChatView).setVisibility(View.GONE);
	}

	/**
	 * Handles FLUSH (next article), FLUSHLEFT (previous article) and REFRESH_DOUBLEBAR (overlay
	 * toggle) on the thread that built the activity; returning false lets no other step depend on
	 * the message being consumed.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == FLUSH) {
				try {
					// Skipped once a launch has started, so a second fling before this instance
					// finishes does nothing.
					if (!isStartActivity) {
						// Steps forward: in Image mode with position 2 in a 5-item list both
						// position and imagePosition become 3, and article 3 opens on its first
						// page while this instance finishes.
						position = position + 1;
						if (atlasType == AtlasType.Recommend) {
							atlasPosition = atlasPosition + 1;
						} else {
							imagePosition = imagePosition + 1;
						}
						if (position < parentNewsDTOs.size()) {
							isStartActivity = true;
							ShowAtlasContentActivity(AtlasContentActivity.this,
									imagePosition, imageParentNewsDTOs, true, 0,
									atlasType, atlasPosition, atlasParentNewsDTOs, -1);
						} else if (atlasType == AtlasType.Recommend) {
							imagePosition = imagePosition + 1;
							if (imageParentNewsDTOs == null
									|| imageParentNewsDTOs.isEmpty()
									|| imagePosition >= imageParentNewsDTOs
											.size() || (arrowhead != null && arrowhead.getVisibility() != View.VISIBLE)) {
								Toast.makeText(AtlasContentActivity.this,
										"已经是最后啦!", Toast.LENGTH_SHORT).show();
							} else {
								isStartActivity = true;
								ShowAtlasContentActivity(
										AtlasContentActivity.this, imagePosition,
										imageParentNewsDTOs, true, 0,
										AtlasType.Image, 0, null, -1);
							}
						} else {
							// Image list exhausted: position goes back to the last item and a
							// toast is shown.
							position = parentNewsDTOs.size() - 1;
							Toast.makeText(AtlasContentActivity.this,
									"已经是最后啦!", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (msg.what == FLUSHLEFT) {
				try {
					if (!isStartActivity) {
						// Clamps then steps back: a position of 5 in a 5-item list becomes 4 and
						// then 3. The same clamp-and-decrement is applied to the index matching
						// atlasType.
						if (position >= parentNewsDTOs.size()) {
							position = parentNewsDTOs.size() - 1;
						}
						position = position - 1;
						if (atlasType == AtlasType.Recommend) {
							if (atlasPosition >= parentNewsDTOs.size()) {
								atlasPosition = parentNewsDTOs.size() - 1;
							}
							atlasPosition = atlasPosition - 1;
						} else {
							if (imagePosition >= parentNewsDTOs.size()) {
								imagePosition = parentNewsDTOs.size() - 1;
							}
							imagePosition = imagePosition - 1;
						}
						// Type 1 makes the previous article open on its last page, and the slide
						// animations move the new screen in from the left.
						if (position >= 0) {
							isStartActivity = true;
							ShowAtlasContentActivity(AtlasContentActivity.this,
									imagePosition, imageParentNewsDTOs, true, 1, atlasType,
									atlasPosition, atlasParentNewsDTOs, -1);
							overridePendingTransition(
									android.R.anim.slide_in_left,
									android.R.anim.slide_out_right);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (msg.what == REFRESH_DOUBLEBAR) {
				// Taps toggle title and caption only on photo pages; while the recommendation
				// layout is visible they are ignored.
				if (atlascomtentrecommendlayout.getVisibility() == View.GONE) {
					if (atlascontenttitle.getVisibility() == View.VISIBLE) {// title
						atlascontenttitle.setVisibility(View.INVISIBLE);
						atlascontentlayout.setVisibility(View.INVISIBLE);
					} else {
						atlascontenttitle.setVisibility(View.VISIBLE);
						atlascontentlayout.setVisibility(View.VISIBLE);
					}
				}
			}

			return false;
		}
	});

	/**
	 * 监听Pager界面的滑动
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		/**
		 * position :当前页面，及你点击滑动的页面 positionOffset:当前页面偏移的百分比 positionOffsetPixels:当前页面偏移的像素位置
		 */
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// Records the page and switches captions and overlays to match it.
		@Override
		public void onPageSelected(int index) {
			currentIndex = index;
			changedata();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Going back waits until scrolling settles on page 0, and needs both an earlier
			// article (position above 0) and a recorded rightward fling.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (currentIndex == 0 && position > 0 && isLeftThrou) {
					handler.sendEmptyMessage(FLUSHLEFT);
				}
			}
		}
	};

	/**
	 * Switches between photo mode and recommendation mode: a page index at or above the photo
	 * count of the first data bean is the recommendation page, which hides the title, caption and
	 * bottom bars.
	 */
	private void changedata() {
		if (currentIndex >= atlasContentDto.getData().get(0).getPhotosList().size()) {
			title.setVisibility(View.GONE);
			atlascontentbuttom.setVisibility(View.GONE);
			atlascontenttitle.setVisibility(View.GONE);
			atlascomtentrecommendlayout.setVisibility(View.VISIBLE);
			textview.setVisibility(View.GONE);
			atlascontentlayout.setVisibility(View.GONE);
			viewPager_buttom.setVisibility(View.GONE);// 进入推荐阅读页面隐藏ViewPager底部。
		} else {
			viewPager_buttom.setVisibility(View.VISIBLE);
			atlascomtentrecommendlayout.setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			atlascontentbuttom.setVisibility(View.VISIBLE);
			if (atlasContentImageDto != null) {
				// Caption is the counter, four spaces, then the photo description; the third of
				// five photos gives "3/5    " followed by its description.
				StringBuffer js = new StringBuffer((currentIndex + 1) + "");
				js.append("/").append(atlasContentImageDto.size()).append("    ");
				StringBuilder builder = new StringBuilder(js);
				builder.append(atlasContentImageDto.get(currentIndex).getDesc());
				SpannableString spannableString = new SpannableString(builder);
				AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtil
						.dip2px(this, 12.375f));
				// The size span starts at character 2 and ends at the byte length of the counter
				// prefix.
				spannableString.setSpan(sizeSpan, 2, js.toString().getBytes().length,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				textview.setText(spannableString);
			}
		}

		// On the recommendation page the pager's setEnable gets true only if the item there is a
		// photo, otherwise false; photo pages leave the setting as it was.
		if (currentIndex >= atlasContentDto.getData().get(0).getPhotosList().size()) {
			Object object = listViews.get(currentIndex);
			if (object instanceof AtlasContentImageDto) {
				viewPager.setEnable(true);
			} else {
				viewPager.setEnable(false);
			}
		}
	}

	public static void ShowAtlasContentActivity(Context context, int position,
			List<ReturnNewsDTO> dtos, boolean isclose, int type, AtlasType atlastype,
			int altasposition, List<ReturnNewsDTO> altadtos, int code) {
		// When the internal browser route takes the list, no gallery is opened and the caller is
		// not finished.
		if (ServiceUtils.gotoInternalChromeClient(context, dtos, altasposition)) {
			return;
		}
		Intent intent = new Intent(context, AtlasContentActivity.class);
		intent.putExtra("atlasType", atlastype);
		intent.putExtra("imageParentNewsDTOs", (Serializable) dtos);
		intent.putExtra("imagePosition", position);
		intent.putExtra("code", code);
		// Recommendation extras are written only with a list; without them the new instance reads
		// a null list and position 0.
		if (altadtos != null) {
			intent.putExtra("atlasParentNewsDTOs", (Serializable) altadtos);
			intent.putExtra("atlasPosition", altasposition);
		}
		intent.putExtra("type", type);
		((Activity) context).startActivityForResult(intent, 6000);
		if (isclose) {
			((Activity) context).finish();
		}
	}

	public static void ShowAtlasContentActivity(Context context, int position,
			List<ReturnNewsDTO> dtos, boolean isclose, int type, AtlasType atlastype,
			int altasposition, List<ReturnNewsDTO> altadtos, int code, String imgurlCover) {
		// Same as the overload above, plus the read flag of the chosen article is refreshed from
		// the database and the cover URL is passed on; a bad index or database error only skips
		// that refresh.
		if (ServiceUtils.gotoInternalChromeClient(context, dtos, altasposition)) {
			return;
		}
		try {
			ReturnNewsDTO dto = dtos.get(position);
			dto.setHaveRead(NewsPraiseStepDBHelper.getInstance().isRead(dto.getNewsId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(context, AtlasContentActivity.class);
		intent.putExtra("atlasType", atlastype);
		intent.putExtra("imageParentNewsDTOs", (Serializable) dtos);
		intent.putExtra("imagePosition", position);
		intent.putExtra("code", code);
		if (altadtos != null) {
			intent.putExtra("atlasParentNewsDTOs", (Serializable) altadtos);
			intent.putExtra("atlasPosition", altasposition);
		}
		intent.putExtra("type", type);
		intent.putExtra("imgUrlCover", imgurlCover);
		((Activity) context).startActivityForResult(intent, 6000);
		if (isclose) {
			((Activity) context).finish();
		}
	}

	private void addDefaultImage() {
		// Placeholder page showing the default news photo drawable while the photo set loads.
		ImageView imageView = new ImageView(this);
		ImageLoader.load(this, imageView, "-1", R.drawable.default_news_photo);
		listViews.add(imageView);
	}

	/**
	 * 通过参数拿到打开图集页的Intent
	 * 
	 * @param context
	 * @param newsid
	 *            newsid
	 * @param partid
	 *            栏目id
	 * @param DetailUrl
	 * @param shareURL
	 * @return
	 */
	public static Intent getIntent(Context context, String newsid, String title, String partid,
			String DetailUrl, String shareURL) {
		// ServiceUtils may supply its own Intent; only when it returns null is a one-article
		// Image-mode Intent built here, with CLEAR_TOP and no "type" extra, so the gallery opens
		// on its first page.
		Intent i = ServiceUtils.getIntent(context, newsid, title, partid, DetailUrl);
		if (null == i) {
			ReturnNewsDTO newsDTO = new ReturnNewsDTO();
			newsDTO.setTitle(title);
			newsDTO.setNewsId(newsid);
			newsDTO.setShareUrl(shareURL);
			ArrayList<ReturnNewsDTO> dtos = new ArrayList<ReturnNewsDTO>();
			dtos.add(newsDTO);
			Intent intent = new Intent(context, AtlasContentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("atlasType", AtlasType.Image);
			intent.putExtra("imageParentNewsDTOs", dtos);
			intent.putExtra("imagePosition", 0);
			i = intent;
		}
		return i;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A posted comment returns request code 2 with result 100 and adds one to the count; the
		// comment list returns its own count, read as 0 when the extra is missing.
		if (requestCode == 2 && resultCode == 100) {
			newsDTO.setCommentCount(newsDTO.getCommentCount() + 1);
			commentinfo.setText(newsDTO.getCommentCount() + "");
		} else if (requestCode == NEWSCOMMENTLISTACT) {
			int count = data.getIntExtra("count", 0);
			newsDTO.setCommentCount(count);
			commentinfo.setText(newsDTO.getCommentCount() + "");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this activity as the news dialog host while it is in front; onPause clears the
		// registration.
		new ToastUtil().setNewsDialogImpl(this);
		// Entry and exit events use the same page code, so every resume is paired with a pause.
		DataCollectManager.collectDataEntrancePager("0x0005");
	}

	@Override
	protected void onPause() {
		super.onPause();
		NewsApplication.getInstance().setNewsDialogImpl(null);
		DataCollectManager.collectDataExitPager("0x0005");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector consumes a fling, the event becomes ACTION_CANCEL before normal
		// dispatch, so child views such as the pager drop the gesture instead of acting on it.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes the settings panel; only a press with the panel closed leaves the
			// screen. Returning true stops the system from handling the key again.
			if (ll_atlas_setting.getVisibility() == View.VISIBLE) {
				ll_atlas_setting.setVisibility(View.GONE);
				ll_atlas_background.setVisibility(View.GONE);
			} else {
				exit();
			}
			handled = true;
		} else {
			handled = super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	private void exit() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// get the info from the currently running task
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(2);
		// With other activities below, exit only finishes; otherwise the app start page is opened
		// with CLEAR_TOP before finishing, so the user does not leave the app.
		if (taskList != null && taskList.get(0).numActivities > 1) {
			
		}else{
			//无其他activity时，打开首页
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, StartpagePlug_in.getInstance().getStartActivity());
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		// The back button follows the same rule as the back key.
		if (back == v) {
			if (ll_atlas_setting.getVisibility() == View.VISIBLE) {
				ll_atlas_setting.setVisibility(View.GONE);
				ll_atlas_background.setVisibility(View.GONE);
			} else {
				exit();
			}
		} else if (iBtn_atlas_setting == v) {
			ll_atlas_setting.setVisibility(View.VISIBLE);
			ll_atlas_background.setVisibility(View.VISIBLE);
		} else if (ll_atlas_background == v) {
			ll_atlas_setting.setVisibility(View.GONE);
			ll_atlas_background.setVisibility(View.GONE);
		} else if (btn_atlas_cancle == v) {
			ll_atlas_setting.setVisibility(View.GONE);
			ll_atlas_background.setVisibility(View.GONE);
		} else if (btnBack == v) {
			exit();
		} else if (btn_comment == v) {
			DataCollectManager.collectData("0x0005", "0x0013",
					newsDTO == null ? null : newsDTO.getNewsId());
			boolean flag = this.checkNewWork(false);
			if (flag) {
				// The comment targets the current article and the current user; the comment screen
				// is opened only when the network check passes.
				PostCommentDTO dto = new PostCommentDTO();
				ReturnNewsDTO currNews = newsDTO;
				dto.setNewId(currNews.getNewsId());
				dto.setParentId("00000000-0000-0000-0000-000000000000");
				dto.setToUserId(ContextDTO.getUserId());
				NewsCommentActivity.startActivityWithNameFromContent(this, dto, "");
			} else {
				showToast("网络连接失败，请检查网络");
			}
		} else if (praiseStepEnable && praise == v && !TextUtils.isEmpty(praiseCount.getText().toString())) {
			DataCollectManager.collectData("0x0005", "0x0015",
					newsDTO == null ? null : newsDTO.getNewsId());
			if (praise.isSelected()) {
				BaseToastV.getInstance(getApplicationContext()).showToastShort("您已赞过");
			} else {
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					PraisesAndStepAndroid(1);
				} else {
					BaseToastV.getInstance(getApplicationContext()).showToastShort("当前网络不可用");
				}
			}
		} else if (praiseStepEnable && praise == v) {
			DataCollectManager.collectData("0x0005", "0x0016",
					newsDTO == null ? null : newsDTO.getNewsId());
			if (praise.isSelected()) {
				BaseToastV.getInstance(getApplicationContext()).showToastShort("您已赞过");
			} else {
				if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
					PraisesAndStepAndroid(2);
				} else {
					BaseToastV.getInstance(getApplicationContext()).showToastShort("当前网络不可用");
				}
			}
		} else if (ll_atlas_download == v) {
			DataCollectManager.collectData("0x0005", "0x0024",
					newsDTO == null ? null : newsDTO.getNewsId());
			// Saving may download the photo, so it requires network.
			if (NetworkUtils.isNetworkAvailable(this)) {
				saveImageToAlbum();
			} else {
				Toast.makeText(AtlasContentActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
			}
		} else if (btn_share == v) {
			// The share image starts as the cover URL from the Intent; when that is empty or the
			// literal "null", a URL is fetched first and sharing continues in that callback.
			shareImageUrl = imgUrlCover;
			if (TextUtils.isEmpty(shareImageUrl) || "null".equals(shareImageUrl)) {
				excuteTask(new GetShareImgUrlTask(newsDTO.getNewsId(), new IGetShareImgUrl() {

					@Override
					public void shareImgUrl(String imgUrl) {
						shareImageUrl = imgUrl;
						shareContent();
					}

				}));

			} else {
				shareContent();
			}

		} else if (img_comment == v) {
			NewsCommentListActivity.startActivityWithNameForResult(this, newsDTO, NEWSCOMMENTLISTACT);
		} else if (btn_collect == v) {
			DataCollectManager.collectData("0x0005", "0x0012",
					newsDTO == null ? null : newsDTO.getNewsId());
			if (!NetworkUtils.isNetworkAvailable(this)) {
				showToastShort("网络连接失败，请检查网络");
			} else {
				// The collect button's selected state mirrors the favourite state; both adding and
				// removing need a logged-in user, otherwise login is started and nothing changes.
				if (!btn_collect.isSelected()) {// 收藏
					if (NewsApplication.getUser().isLogined()) {
						refreshIntentCollectState(true);
					} else {
						showToastShort(getString(R.string.please_login_first));
						User.login(this);
					}
				} else {// 取消收藏
					if (NewsApplication.getUser().isLogined()) {
						refreshIntentCollectState(false);
					} else {
						showToastShort(getString(R.string.please_login_first));
						User.login(this);
					}
				}
			}
		} else if (v == btnLookAuthor || v == ll_atlas_LookAuthor) {
			DataCollectManager.collectData("0x0005", "0x0029",
					newsDTO == null ? null : newsDTO.getNewsId());
			Intent intent;
			// The follow component's page gets UserId even when empty; NewsWriterActivity gets
			// each id only when it is non-empty.
			if (mIGetMainPageClass != null) {
				intent = new Intent(this, mIGetMainPageClass.getMainPageClass());
				intent.putExtra("UserId", userId);
			} else {
				// 跳转至作者界面
				intent = new Intent(this, NewsWriterActivity.class);
				if (!TextUtils.isEmpty(userId)) {
					intent.putExtra("NewsWriterID", userId);
				}
				if (!TextUtils.isEmpty(orgId)) {
					intent.putExtra("NewsOrgID", orgId);
				}
			}
			startActivity(intent);
		} else if (v == puppyChat) {
			puppyChatDot.setVisibility(View.GONE);
			// Chat always opens on the first article of the image list, not on newsDTO.
			ContactReflection.startActvity(getApplicationContext(), imageParentNewsDTOs.get(0)
					.getNewsId(), "好友热聊", true);
		} else if (v == ll_atlas_forward) {
			// One loading dialog is created once and reused across forward taps.
			if (loadingdialog == null) {
				loadingdialog = new ProgressDialog(this);
				loadingdialog.setMessage("操作中...");
			}
			loadingdialog.show();
			// Without login the login screen opens and the dialog is closed; nothing is forwarded.
			if (!ILoginService.getIntance().isUserLogin()) {
				LoginActivity.startLogin(this);
				if (loadingdialog != null && loadingdialog.isShowing()) {
					loadingdialog.dismiss();
				}
			} else {

				// A stored short URL is preferred to the long share URL.
				if (!TextUtils.isEmpty(newsDTO.getShortUrl())) {
					shareWebPageUrl = newsDTO.getShortUrl();
				} else {
					shareWebPageUrl = newsDTO.getShareUrl();
				}
				final String actionName = getString(R.string.platform);
				final String title = newsDTO.getTitle();
				String content = newsDTO.getContent();

				if (!TextUtils.isEmpty(content)) {
					// Content longer than 140 characters is cut to its first 140.
					if (content.length() > 140) {
						content = content.substring(0, 140);
					}
				} else {
					content = "";
				}
				// The content map is built for the URL with "&source=share" appended; its entries
				// under keys 2003 and 2004 are used below.
				final HashMap<Integer, String> shareContentMap = ShareReflection
						.executeGetShareContentForNews(shareWebPageUrl + "&source=share", title, content, title,
								actionName);
				ShareReflection.getShareShortUrl(shareWebPageUrl, 3, newsDTO.getShortUrl(), new GetShareShortUrlBack() {
					@Override
					public void getShortUrlSuccess(String shortUrl) {
						// The short URL is kept on the article so the next forward passes it to
						// getShareShortUrl.
						newsDTO.setShortUrl(shortUrl);
						String content = ShareReflection.getShareContentStrByShareIdForNews(shortUrl, title,
								shareContentMap.get(2004), title, actionName,
								2003);

						ShareActivityDialog.startShareToothersActivity(content);
						if (loadingdialog != null && loadingdialog.isShowing()) {
							loadingdialog.dismiss();
						}
					}

					@Override
					public void getShortUrlFail() {
						if (loadingdialog != null && loadingdialog.isShowing()) {
							loadingdialog.dismiss();
						}
						BaseToastV.getInstance(AtlasContentActivity.this).showToastShort("分享失败");
					}
				}, shareContentMap.get(2003));
			}

		}
	}

	/**
	 * Builds the local save path: the last URL segment plus ".jpg" inside a PhotoWallFalls folder
	 * under external storage, created if missing. A URL ending in "/b.png" gives
	 * ".../PhotoWallFalls/b.png.jpg", so one URL always maps to one file and the MediaStore lookup
	 * can find earlier saves.
	 */
	private String getImagePath(String imageUrl) {
		String imageName = getPathName(imageUrl) + ".jpg";
		String imageDir = Environment.getExternalStorageDirectory().getPath()
				+ "/PhotoWallFalls/";
		File file = new File(imageDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		String imagePath = imageDir + imageName;
		return imagePath;
	}

	/**
	 * Written by the background step of saveImageToAlbum and read by its success callback.
	 */
	private String imageFileName;

	private String getPathName(String imageUrl) {
		// The current time in milliseconds is the fallback name when the URL is empty or cutting
		// it throws.
		String path = System.currentTimeMillis() + "";
		try {
			if (!TextUtils.isEmpty(imageUrl)) {
				path = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param imageUrl
	 * @return
	 */
	private boolean isFileMkdir(String imageUrl) {
		File file = new File(imageUrl);
		return file.exists();
	}

	/**
	 * 保存图片至系统相册 首先查询系统相册是否已有,没有的话先下载,下载成功后再插入到相册
	 */
	private void saveImageToAlbum() {
		// Nothing to save until the photo set has loaded.
		if (atlasContentImageDto == null || atlasContentImageDto.isEmpty()) {
			showToast("保存出错，请重试");
			return;
		}
		if (saveDialog == null) {
			saveDialog = new ProgressDialog(this, true);
			saveDialog.setMessage("图片保存中");
		}
		saveDialog.show();
		// Pinned to the photo on screen at tap time; the background step and callbacks use it even
		// if the user swipes meanwhile, and its save flag lets the next tap on that photo skip the
		// work.
		cacheDto = atlasContentImageDto.get(currentIndex);
		BaseTask baseTask = new BaseTask() {

			@Override
			public void doTask() throws JHException {
				Cursor cursor = null;
				try {
					imageFileName = getImagePath(cacheDto.getPhotoAdress());
					ContentResolver cr = getContentResolver();
					// Looks for a MediaStore row whose DATA column equals the target path; a hit
					// means the photo was saved before.
					cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
							MediaStore.Images.ImageColumns.DATA,
							MediaStore.Images.ImageColumns.DATE_TAKEN }, MediaStore.Images.ImageColumns.DATA
							+ "=?", new String[] { (imageFileName) }, MediaStore.Images.ImageColumns.DATA);
					if (cursor.moveToNext()) {
						cacheDto.setSave(true);
					} else {
						// No row yet: DownloadService is given the photo URL and the target path.
						DownloadService.getInstance().syncAdvanceTask(cacheDto.getPhotoAdress(),
								imageFileName);
					}

				} catch (Exception e) {
					// Any error becomes a JHException so fail() runs and the dialog closes.
					throw new JHException();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}

			@Override
			public void success() {
				super.success();
				saveDialog.dismiss();
				try {
					if (cacheDto.isSave()) {
						toast.setText("已保存");
						toast.show();
					} else {

						if (!TextUtils.isEmpty(imageFileName)) {
							// 保存文件至系统相册
							ContentResolver cr = getContentResolver();
							// Registers the file in MediaStore with the current time, orientation
							// 0 and its path, so gallery apps list it.
							ContentValues values = new ContentValues(4);
							values.put(MediaStore.Images.ImageColumns.DATE_TAKEN,
									System.currentTimeMillis());
							values.put(MediaStore.Images.ImageColumns.MIME_TYPE,
									"image/png");
							values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
							values.put(MediaStore.Images.ImageColumns.DATA, imageFileName);
							cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
							cacheDto.setSave(true);
							toast.setText("已保存至图库");
							toast.show();
						} else {
							cacheDto.setSave(false);
							toast.setText("保存失败");
							toast.show();
						}
					}
				} catch (Exception e) {
					cacheDto.setSave(false);
					e.printStackTrace();
					toast.setText("保存失败");
					toast.show();
				}
			}

			@Override
			public void fail(JHException e) {
				super.fail(e);
				cacheDto.setSave(false);
				saveDialog.dismiss();
				toast.setText("保存失败");
				toast.show();
			}

		};
		// An already-saved photo skips the task; the dialog shown above is dismissed at once.
		if (cacheDto.isSave()) {
			saveDialog.dismiss();
			toast.setText("已保存");
			toast.show();
		} else {
			excuteTask(baseTask);
		}
	}

	private AtlasContentImageDto cacheDto;

	// 收藏，取消收藏
	private void refreshIntentCollectState(boolean collect) {
		// true adds the article to favourites and false removes it; the button's selected state
		// follows the task result.
		if (collect) {
			excuteTask(new AddFavoriteTask(this, newsDTO, new IAddResult() {
				@Override
				public void success(Object object) {
					ReturnNewsDTO item = (ReturnNewsDTO) object;
					// The task result's flag sets the button, so a failed add leaves it
					// unselected.
					btn_collect.setSelected(item.isResult());
					toast.setText("收藏成功");
					toast.show();
				}

				@Override
				public void fail(Object object) {
					ReturnNewsDTO item = (ReturnNewsDTO) object;
					String error = item.getError();
					if (!TextUtils.isEmpty(error)) {
						toast.setText(error + "");
						toast.show();
					}
					btn_collect.setSelected(item.isResult());
				}
			}, 2));

		} else {
			excuteTask(new RemoveFavoriteTask(newsDTO, new IAddResult() {
				@Override
				public void success(Object object) {
					ReturnNewsDTO item = (ReturnNewsDTO) object;
					String error = item.getError();
					// One particular error text keeps the button selected and is shown; any other
					// outcome clears the selection and deletes the local favourite row for the
					// current user.
					if (!TextUtils.isEmpty(error) && error.equals("文章已删除")) {
						btn_collect.setSelected(true);
						toast.setText(error);
						toast.show();
					} else {
						btn_collect.setSelected(false);
						NewsFavouriteDBHelper.getInstance().delete(item.getNewsId(),
								ContextDTO.getUserId(), null);
						toast.setText("取消收藏");
						toast.show();
					}
				}

				@Override
				public void fail(Object object) {
					// A failed removal leaves the article shown as collected.
					btn_collect.setSelected(true);
				}
			}));
		}
	}

	// 获取新闻title share图片
	protected void setShareContentImgUrl(String shareStr) {
		// Parses HTML with Jsoup: text of elements with class "content" becomes shareMessage when
		// non-empty, and the first img with a non-empty data-src becomes shareImageUrl; with none
		// found shareImageUrl ends empty.
		if (shareStr != null) {
			Document doc_html = Jsoup.parse(shareStr);
			String shareContent = doc_html.getElementsByClass("content").text();
			if (!TextUtils.isEmpty(shareContent)) {
				shareMessage = shareContent;
			}

			Elements links = doc_html.getElementsByTag("img");
			if (links != null && links.size() != 0) {
				for (Element element : links) {
					shareImageUrl = element.attr("data-src");
					if (!TextUtils.isEmpty(shareImageUrl)) {
						break;// 只取第一个有地址的img
					}
				}
			}
		}
	}

	// 分享图集
	private void shareContent() {
		// Without a supporting share app the dialog is not shown.
		Boolean supported = ShareReflection.executeCheckSupportShare(shareView);
		if (supported == false) {
			showToastShort(getString(R.string.no_share_app));
		} else {

			try {
				shareBottomDialog.show();
				// Only http and https image URLs are cached: a non-empty cached file marks the
				// image ready, otherwise a download starts whose listener marks it ready either
				// way.
				if (!TextUtils.isEmpty(shareImageUrl)
						&& (shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))) {
					String saveLocation = FileCache.getInstance(this).getLocalFileAbsoluteName(shareImageUrl,
							FileCache.FileEnum.IMAGE);
					File imagefile = new File(saveLocation);

					if (imagefile != null && imagefile.exists() && imagefile.length() > 0) {
						loadImgStatus = 1;
						dissmissShareDialog(shareDialog);
					} else {
						DownloadService.getInstance().executeDownloadTask(shareImageUrl,
								saveLocation, webviewPicDownLoadListener);
					}

				}

				// The share URL is read from the article on every tap.
				shareUrl = newsDTO.getShareUrl();
				ShareReflectionNormal.setSquareShareUrl(shareView, shareUrl);
				// Share content is set only on the first tap; runOnUiThread runs it at once
				// because click handlers are already on the UI thread.
				if (!setShare) {
					runOnUiThread(queryNewsRunnable);
				}
				// Called per chosen share target: logs that app and builds the text for it from
				// the short URL.
				shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {

					@Override
					public String getShareShortUrlContent(String shortUrl, String imageUrl, String shareTitle,
							String shareContent, String shareMessage, String shareAppName, int shareId) {
						DataCollectManager.collectData("0x0005",
								DataCollectManager.getShareAppCollectCode(shareView.getShareAppPackName()),
								newsDTO == null ? null : newsDTO.getNewsId());
						return ShareReflection.getShareContentStrByShareIdForNews(shortUrl,
								shareTitle, shareContent, shareMessage, shareAppName, shareId);
					}

				});

				setShare = true;

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Success and failure both set loadImgStatus, so a failed download does not keep the share
	 * dialog open.
	 */
	DownloadListener webviewPicDownLoadListener = new DownloadListener() {

		@Override
		public void setDownloadedSize(float downloadedSize) {
		}

		@Override
		public void setDownAllSize(float downLoadAllSize) {
		}

		@Override
		public void success(String srcUrl, String saveLocation) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}

		@Override
		public void failed(String srcUrl, Exception e) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}
	};
	/**
	 * Builds and sets the share content: the title without markup, cut to 30 characters (a
	 * 45-character title keeps its first 30), or the platform name when empty.
	 */
	Runnable queryNewsRunnable = new Runnable() {
		@Override
		public void run() {
			loadShortUrlStatus = 1;
			String title = Html.fromHtml(newsDTO.getTitle()).toString();
			String content = "图集分享";
			if (TextUtils.isEmpty(title)) {
				title = getString(R.string.platform);
			} else if (title.length() > 30) {
				title = title.substring(0, 30);
			}
			String message = "图集分享";
			String imgUrl = null;
			if (!TextUtils.isEmpty(shareImageUrl)) {
				imgUrl = shareImageUrl;
			}
			String actionName = getString(R.string.platform);
			String webUrl = "";
			// The web URL is the article's short URL when its result flag is set, else shareUrl
			// only when a default news id is configured, else empty.
			if (newsDTO.isResult() && !TextUtils.isEmpty(newsDTO.getShortUrl())) {
				webUrl = newsDTO.getShortUrl();
			} else if (NewsApplication.existDefaultNewsId()) {// 存在defaultNewsId配置时才取shareUrl
				webUrl = shareUrl;
			}
			HashMap<Integer, String> shareContentMap = ShareReflection.executeGetShareContentForNews(webUrl
					+ "&source=share", title, content, message, actionName);

			// An image URL that is empty, "null" or not http(s) is replaced by the app icon URL
			// saved under "shareappicon", or empty when none is saved.
			if (TextUtils.isEmpty(imgUrl) || "null".equals(imgUrl)
					|| !(imgUrl.startsWith("http://") || imgUrl.startsWith("https://"))) {
				SharedPreferences sp = getSharedPreferences("shareappicon", Context.MODE_PRIVATE);
				imgUrl = sp.getString("shareappicon", "");
			}
			// A literal "null" in any letter case becomes an empty string.
			if (imgUrl != null && imgUrl.toLowerCase().equals("null")) {
				imgUrl = "";
			}
			ShareReflection.executeSetShareContentMap(shareView, webUrl
					+ "&source=share", title, shareContentMap, imgUrl, message, actionName, 3, 3);
			dissmissShareDialog(shareDialog);
		}
	};

	/**
	 * Closes the share progress dialog once its work is done. Without an http(s) share image only
	 * the content flag matters; with one both flags must be 1, so if the content is set first the
	 * dialog waits for the download listener's call.
	 */
	public void dissmissShareDialog(ProgressDialog dialog) {
		if (TextUtils.isEmpty(shareImageUrl)
				|| !(shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))) {
			if (loadShortUrlStatus == 1 && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				loadImgStatus = 0;
				loadShortUrlStatus = 0;
			}
		} else {
			if (loadImgStatus == 1 && loadShortUrlStatus == 1 && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				loadImgStatus = 0;
				loadShortUrlStatus = 0;
			}
		}
	}

	// 展示分享图集列表方式
	private void showShareLayout() {
		// Toggles the share view: when hidden it becomes visible and slides up from its own height
		// over 500 ms, otherwise it is hidden at once. shareView must be a RelativeLayout.
		cancleButton cancleButton = new cancleButton() {

			@Override
			public void click() {
				hideShareLayout();
			}

		};
		ShareReflection.executeSetGridViewAndSetCancleButton(shareView, cancleButton);

		if (((RelativeLayout) shareView).getVisibility() == View.INVISIBLE
				|| ((RelativeLayout) shareView).getVisibility() == View.GONE) {
			((RelativeLayout) shareView).setVisibility(View.VISIBLE);
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ((RelativeLayout) shareView)
					.getHeight(), 0.0f);
			translateAnimation.setDuration(500);
			((RelativeLayout) shareView).startAnimation(translateAnimation);
		} else {
			((RelativeLayout) shareView).setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏分享布局，底部下移
	 */
	private void hideShareLayout() {
		// Slides the share view down by its height over 500 ms after hiding it.
		if (((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
			((RelativeLayout) shareView).setVisibility(View.GONE);
			TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, ((RelativeLayout) shareView)
					.getHeight());
			translateAnimation.setDuration(500);
			((RelativeLayout) shareView).startAnimation(translateAnimation);
		}
	}

	// 初始化点赞及踩状态
	private void initPraiseState() {
		try {
			IAddResult iAddResult = new IAddResult() {

				@Override
				public void success(Object object) {
					// State 1 selects the praise button; any other state or a failure clears it.
					int state = (Integer) object;
					praiseAndStepState = state;
					if (state == 1) {
						praise.setSelected(true);
					} else {
						praise.setSelected(false);
					}
				}

				@Override
				public void fail(Object object) {
					praise.setSelected(false);
				}
			};

			excuteTask(new InitPraiseTask(this, newsDTO.getNewsId(), iAddResult));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 初始化收藏状态；登陆了的话向服务器请求状态
	private void initFavState() {
		// Runs only for a logged-in user: InitFavoriteTask sets the button from the server.
		if (ILoginService.getIntance().isUserLogin()) {
			IAddResult iAddResult = new IAddResult() {

				@Override
				public void success(Object object) {
					// 之前已收藏
					boolean collected = (Boolean) object;
					if (collected) {
						btn_collect.setSelected(true);
					} else {// 未收藏
						btn_collect.setSelected(false);
					}
				}

				@Override
				public void fail(Object object) {
				}
			};
			excuteTask(new InitFavoriteTask(this, newsDTO, iAddResult));
			boolean select = NewsCacheDb.getInstance().select(ContextDTO.getCurrentUserId(),
					newsDTO.getNewsId());
			// NewsCacheDb keeps one row per user and article; when none exists GetCollectTask
			// runs, and both outcomes insert the row, so this extra check happens once per user
			// and article.
			if (!select) {
				excuteTask(new GetCollectTask(this, newsDTO, new IAddResult() {
					@Override
					public void success(Object object) {
						btn_collect.setSelected(true);
						NewsCacheDb.getInstance().inserta(newsDTO.getNewsId(),
								ContextDTO.getCurrentUserId());
					}

					@Override
					public void fail(Object object) {
						btn_collect.setSelected(false);
						NewsCacheDb.getInstance().inserta(newsDTO.getNewsId(),
								ContextDTO.getCurrentUserId());
					}
				}));
			}
		}
	}

	// 点赞及踩请求服务器
	// type=1是点赞 type=2是踩
	private synchronized void PraisesAndStepAndroid(final int type) {
		try {
			praiseStepEnable = false;
			NewsPraiseStepDBHelper.getInstance().getPraiseStepState(newsDTO.getNewsId(),
					ContextDTO.getCurrentUserId(), new DBExecutorHelper.FinishDBTask() {

						@Override
						public void finish(Object result) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									BaseActivityTask activityTask = new BaseActivityTask(AtlasContentActivity.this, null) {

										String result = null;
										int statetype = 0;

										@Override
										public void doTask() throws JHException {
											statetype = type;
											try {
												result = HttpRequestUtil.getPraiseAndeStep(statetype, newsDTO);
											} catch (ContextDTO.UnInitiateException e) {
												e.printStackTrace();
											}
										}

										@Override
										public void success() {
											praiseStepEnable = true;
											// Only the exact reply "true" counts as success; the
											// state is then recorded locally for this user and
											// article.
											if (result != null && result.equals("true")) {
												if (statetype == 1) {
													praise.setSelected(true);
													// The shown count goes up by one, "12" becoming
													// "13"; this needs the text to be a number.
													praiseCount.setText(String.valueOf(Integer.parseInt(praiseCount.getText()
															.toString()) + 1));
												}
												NewsPraiseStepDBHelper.getInstance().setPraiseAndStep(statetype,
														newsDTO.getNewsId(), ContextDTO.getCurrentUserId());
											} else {
												if (statetype == 1) {
													praise.setSelected(false);
												}
											}
										}

										@Override
										public void fail(String errorMessage) {
											praiseStepEnable = true;
											if (statetype == 1) {
												praise.setSelected(false);
											}
										}
									};
									excuteTask(activityTask);
								}
							});
						}
					});
		} catch (Exception e) {
			praiseStepEnable = true;
			e.printStackTrace();
		}
	}

	private void recycleImage(ImageView imageView) {
		// After recycle the bitmap can no longer be drawn, so the view must not show it again.
		if (imageView.getDrawable() != null) {
			Drawable d = imageView.getDrawable();
			if (d instanceof BitmapDrawable) {
				BitmapDrawable bd = (BitmapDrawable) d;
				Bitmap b = bd.getBitmap();
				if (b != null) {
					b.recycle();
				}
			}
		}
	}

	/**
	 * Loads the photo set in the background and shows it in the UI callbacks; both callbacks close
	 * the progress dialog and call showData, so local data can still be shown after an error.
	 */
	class LoadingNetData extends BaseTask {

		@Override
		public void doTask() throws JHException {
			try {
				// Content already stored on the article is reused without any request.
				if (newsDTO.getContentDto() != null) {
					atlasContentDto = newsDTO.getContentDto();
				} else if (NetworkUtils.isNetworkAvailable(AtlasContentActivity.this)) {
					atlasContentDto = HttpRequestUtil.getRecommendRead(newsDTO.getNewsId());
					if (atlasContentDto != null && atlasContentDto.getData() != null
							&& !atlasContentDto.getData().isEmpty()) {
						// A non-empty network reply stores its photo list locally so later offline
						// opens can use it.
						PartListDBHelper.getInstance().insertAtlasToNews(newsDTO,
								atlasContentDto.getData().get(0).getPhotosList());
					} else {
						getDataFromLocal();
					}
				} else {
					getDataFromLocal();
				}
			} catch (Exception e) {
				e.printStackTrace();
				getDataFromLocal();
				// The local fallback has already run, so rethrowing only routes the result through
				// fail().
				throw new JHException(e);
			}
		}

		/**
		 * Wraps locally stored photos in one bean so fillData reads them through getData().get(0)
		 * as with a network reply; an empty list leaves atlasContentDto as it was.
		 */
		private void getDataFromLocal() {
			List<AtlasContentImageDto> list = PartListDBHelper.getInstance()
					.getAtlasList(newsDTO);
			if (list != null && !list.isEmpty()) {
				atlasContentDto = new AtlasContentDto();
				atlasContentDto.setIsSuccess(true);
				AtlasContentDto.Bean bean = (new AtlasContentDto()).new Bean();
				bean.setPhotosList(list);
				List<AtlasContentDto.Bean> beans = new ArrayList<AtlasContentDto.Bean>();
				beans.add(bean);
				atlasContentDto.setData(beans);
			}
		}

		@Override
		public void success() {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			showData();
		}

		private void showData() {
			// Data is shown; a reply with only a message shows it and closes the screen; anything
			// else shows a network toast and keeps the screen.
			if (atlasContentDto != null && atlasContentDto.getData() != null
					&& !atlasContentDto.getData().isEmpty()) {
				// Stores the content on the article so a later load of the same object takes the
				// first branch of doTask.
				newsDTO.setContentDto(atlasContentDto);
				fillData();
			} else if (atlasContentDto != null && !TextUtils.isEmpty(atlasContentDto.getMessage())) {
				String message = atlasContentDto.getMessage();
				if (!TextUtils.isEmpty(message)) {
					Toast.makeText(AtlasContentActivity.this, message, Toast.LENGTH_SHORT).show();
					AtlasContentActivity.this.finish();
				}
			} else {
				Toast.makeText(AtlasContentActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void fail(JHException e) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			showData();
		}

	}

	private void fillData() {
		// Needs a loaded reply with a first data bean; otherwise the pager keeps its placeholder.
		if (atlasContentDto == null || atlasContentDto.getData() == null
				|| atlasContentDto.getData().get(0) == null)
			return;
		// 展示页
		AtlasContentDto.Bean atlasBean = atlasContentDto.getData().get(0);

		atlasContentImageDto = atlasBean.getPhotosList();
		List<ReturnNewsDTO> newsDTOs = atlasBean.getNewsList();
		if (atlasContentImageDto != null && !atlasContentImageDto.isEmpty()) {
			for (AtlasContentImageDto dto : atlasContentImageDto) {
				try {

					// Photos are appended after the placeholder, which still sits at index 0.
					listViews.add(dto);
				} catch (Exception e) {
					e.printStackTrace();
					System.gc();
				}
			}
			// Sets captions for page 0 now, since no page change event fires for the first page.
			changedata();
		}
		if (newsDTOs != null && !newsDTOs.isEmpty()) {
			try {
				addAtascontentEecommend(newsDTOs);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		try {
			// Removing the placeholder and setting the adapter again rebuilds every page. With 5
			// photos and recommendations, listViews goes from 7 entries to 6.
			listViews.remove(0);
			viewPager.setAdapter(pageAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// In that example type 0 opens page 0, the first photo, and type 1 opens page 5, the
		// recommendation grid, with swiping passed false.
		if (type == 0) {
			viewPager.setEnable(true);
			viewPager.setCurrentItem(0);
		} else if (type == 1) {
			viewPager.setEnable(false);
			viewPager.setCurrentItem(listViews.size() - 1);
		}
	}

	// 增加推荐 模块
	private void addAtascontentEecommend(final List<ReturnNewsDTO> newsDTOs) {

		// The recommendation grid becomes the last pager page, after all photos.
		View view = LayoutInflater.from(this).inflate(R.layout.atlascontentrecommend_new, null);
		gv_atlas_recommend = (GridView) view.findViewById(R.id.gv_atlas_recommend);
		gv_atlas_recommend.setAdapter(new AtlasRecommendAdapter(newsDTOs, this));
		listViews.add(view);
		gv_atlas_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int itemPosition, long id) {
				// The tap goes through LimitReadManager, which calls gotoNewsContent when the
				// article may be opened.
				final ReturnNewsDTO returnNewsDTO = newsDTOs.get(itemPosition);
				LimitReadManager limitReadManager = new LimitReadManager(AtlasContentActivity.this);
				NewsLimitReadCallbackImpl newsLimitReadCallback = new NewsLimitReadCallbackImpl(
						AtlasContentActivity.this) {

					@Override
					public void gotoNewsContent(ReturnNewsDTO returnNewsDTO, PartDTO partDTO, int skipType) {
						List<ReturnNewsDTO> dtos = new ArrayList<ReturnNewsDTO>();
						dtos.add(returnNewsDTO);
						// isclose is false, so this gallery stays below the newly opened article.
						AtlasContentActivity.ShowAtlasContentActivity(AtlasContentActivity.this, 0, dtos, false, 0,
								AtlasType.Image, 0, null, -1);
						// Marks the article as read by setting status 4 and saving it, unless it
						// already has that status.
						if (returnNewsDTO.getStatus() != 4) {
							returnNewsDTO.setStatus(4);
							NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(returnNewsDTO.getNewsId());

						}
					}
				};
				limitReadManager.setNewsLimitReadCallback(newsLimitReadCallback);
				limitReadManager.clickToRecommendContent(returnNewsDTO);
			}
		});
	}

	/**
	 * Places the article at index 0 to 3 into slots layout_t1 to layout_t4, tagging the slot with
	 * the index and list for clickListener.
	 */
	private void addView(View view, int index, List<ReturnNewsDTO> dtos) {
		ReturnNewsDTO dto = dtos.get(index);
		View convertView = LayoutInflater.from(this).inflate(R.layout.atlascontentrecommenditem, null);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
		if (dm != null) {
			// Each image is square at half the screen width minus 16 px; 1080 px gives 524.
			int width = (dm.widthPixels / 2) - 16;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
			imageView.setLayoutParams(params);
		}

		TextView title = (TextView) convertView.findViewById(R.id.title);
		if (index == 0) {
			LinearLayout layout_t = (LinearLayout) view.findViewById(R.id.layout_t1);
			layout_t.addView(convertView);
			layout_t.setTag(R.id.image, index);
			layout_t.setTag(R.id.title, dtos);
			layout_t.setOnClickListener(clickListener);
		} else if (index == 1) {
			LinearLayout layout_t = (LinearLayout) view.findViewById(R.id.layout_t2);
			layout_t.setTag(R.id.image, index);
			layout_t.setTag(R.id.title, dtos);
			layout_t.setOnClickListener(clickListener);
			layout_t.addView(convertView);
		} else if (index == 2) {
			LinearLayout layout_t = (LinearLayout) view.findViewById(R.id.layout_t3);
			layout_t.setTag(R.id.image, index);
			layout_t.setTag(R.id.title, dtos);
			layout_t.setOnClickListener(clickListener);
			layout_t.addView(convertView);
		} else if (index == 3) {
			LinearLayout layout_t = (LinearLayout) view.findViewById(R.id.layout_t4);
			layout_t.setTag(R.id.image, index);
			layout_t.setTag(R.id.title, dtos);
			layout_t.setOnClickListener(clickListener);
			layout_t.addView(convertView);
		}
		// With one article, or two articles when placing the second, an invisible copy is added to
		// the fourth slot to keep the grid shape.
		if (dtos.size() <= 1 || dtos.size() <= 2 && index == 1) {
			View convertView2 = LayoutInflater.from(this).inflate(R.layout.atlascontentrecommenditem, null);
			ImageView imageView2 = (ImageView) convertView2.findViewById(R.id.image);
			TextView title2 = (TextView) convertView2.findViewById(R.id.title);
			if (dm != null) {
				int width = (dm.widthPixels / 2) - 16;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
				imageView2.setLayoutParams(params);
			}
			LinearLayout layout_t = (LinearLayout) view.findViewById(R.id.layout_t4);
			layout_t.addView(convertView2);
			String titleName = "";
			if (!TextUtils.isEmpty(dto.getTitle())) {
				titleName = dto.getTitle();
			}
			title2.setText(titleName);
			title2.setVisibility(View.INVISIBLE);
			imageView2.setVisibility(View.INVISIBLE);
		}
		ImageLoader.load(this, imageView, dto.getNewsPhotoURL(), R.drawable.default_news_photo);
		title.setText(dto.getTitle());
	}

	private void getComments() {
		// Only with network: the first comment page is requested and the shown count is refreshed
		// when it returns.
		if (NetworkUtils.isNetworkAvailable(this)) {
			newsDTO.queryRefreshNewsCommentList(this, 1, new Runnable() {
				public void run() {
					commentinfo.setText(newsDTO.getCommentCount() + "");
				};
			});

		}
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads the index and list tags set by addView, then opens the article the same way as
			// the grid's item click.
			int id = (Integer) v.getTag(R.id.image);
			@SuppressWarnings("unchecked")
			List<ReturnNewsDTO> dtos = (List<ReturnNewsDTO>) v.getTag(R.id.title);
			final ReturnNewsDTO returnNewsDTO = dtos.get(id);
			LimitReadManager limitReadManager = new LimitReadManager(AtlasContentActivity.this);
			NewsLimitReadCallbackImpl newsLimitReadCallback = new NewsLimitReadCallbackImpl(
					AtlasContentActivity.this) {
				@Override
				public void gotoNewsContent(ReturnNewsDTO returnNewsDTO, PartDTO partDTO, int skipType) {
					List<ReturnNewsDTO> dtos = new ArrayList<ReturnNewsDTO>();
					dtos.add(returnNewsDTO);
					AtlasContentActivity.ShowAtlasContentActivity(AtlasContentActivity.this, 0, dtos, false, 0,
							AtlasType.Image, 0, null, -1);
					if (returnNewsDTO.getStatus() != 4) {
						returnNewsDTO.setStatus(4);
						NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(returnNewsDTO.getNewsId());

					}
				}
			};
			limitReadManager.setNewsLimitReadCallback(newsLimitReadCallback);
			limitReadManager.clickToRecommendContent(returnNewsDTO);
		}
	};

	/**
	 * Callback the pager adapter uses to report a single tap on a page.
	 */
	public interface SingleClick {
		public void isSingleClick();
	}

	// 监听手势事件(根据手势坐标改变指引图片)
	private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
		/**
		 * e1.x minus e2.x is positive when the finger moves left. On the last page a left move of
		 * at least flaggingWidth asks for the next article: from 900 to 600 px with a width of 270
		 * qualifies. On the first page a right move only sets isLeftThrou. Returning true makes
		 * dispatchTouchEvent cancel the event.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			if (currentIndex == listViews.size() - 1) { // 获取X坐标滑动距离
				if (e1.getX() - e2.getX() >= flaggingWidth) {
					handler.sendEmptyMessage(FLUSH);
					return true;
				}
			}
			if (currentIndex == 0) {
				if (e1.getX() - e2.getX() <= -flaggingWidth) {
					isLeftThrou = true;
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Image navigates the image list alone; Recommend navigates the recommendation list and falls
	 * back to the image list when it runs out.
	 */
	public enum AtlasType {
		Image, Recommend
	}

}
