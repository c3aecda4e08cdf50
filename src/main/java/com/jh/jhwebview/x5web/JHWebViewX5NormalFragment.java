/*
 * Shows a web page inside a fragment and links it to the native app. onViewCreated reads
 * JHWebViewData from the arguments (initData) and rewrites its URL (initUrl): it handles store
 * selection, replaces parameters and upgrades http to https. Only then does initJHWebView install
 * MCallback, register the JavaScript bridges and load the page. MCallback's page events then set
 * the title, the back and close buttons, the right-hand button area, the "more" popup and the
 * share data kept in shareInfo, shareContent and shareImageUrl. URL keywords caught in
 * shouldOverrideUrlLoading, bridge calls from page scripts and event-bus handlers start native
 * work, such as face capture, QR scanning, photo upload, login and reloads. Their results go back
 * to the page through javascript: calls on the same jhWebView.
 */
package com.jh.jhwebview.x5web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.DoAfterLogout;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.callback.LoginCallback;
import com.jh.common.login.callback.LoginReceiver;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;
import com.jh.comuploadinterface.dto.UploadFileType;
import com.jh.comuploadinterface.interfaces.IUpLoadDialogManager;
import com.jh.comuploadinterface.interfaces.IUploadResultListener;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.jhwebview.activity.JHWebViewCameraActivity;
import com.jh.jhwebview.dto.IWebViewTitleChangeListener;
import com.jh.jhwebview.dto.ResChangeStore;
import com.jh.jhwebview.dto.ShareInfoDto;
import com.jh.jhwebview.dto.ShareInfoNewDto;
import com.jh.jhwebview.event.CommonDataEvent;
import com.jh.jhwebview.event.JhWebViewFinishEvent;
import com.jh.jhwebview.fragment.SelectSystemPhotoInterface;
import com.jh.jhwebview.interfaces.IGetShareInfoFromNet;
import com.jh.jhwebview.jsinterface.GetShareInfo;
import com.jh.jhwebview.morebutton.MoreButtonCallback;
import com.jh.jhwebview.morebutton.MoreButtonHelper;
import com.jh.jhwebview.presenter.ChangeStorePresenter;
import com.jh.jhwebview.qgp.payment.PaymentWebHelper;
import com.jh.jhwebview.reflect.LBSReflction;
import com.jh.jhwebview.utils.GetImgPathUtil;
import com.jh.jhwebview.utils.PaymentDeal;
import com.jh.jhwebview.utils.SelectPicPopupWindow;
import com.jh.jhwebview.utils.ShareReflectionUtil;
import com.jh.jhwebview.view.ChangeStoreView;
import com.jh.jhwebview.view.ShareDialog;
import com.jh.jhwebview.webgoback.IGoBackToNativePage;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetworkUtils;
import com.jh.opencvlibraryinterface.interfaces.FaceNetUrlCallback;
import com.jh.opencvlibraryinterface.interfaces.ICheckFaceFragment;
import com.jh.opencvlibraryinterface.interfaces.IOpenCVLibrary;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.publicInterfaces.IReplaceUrlResult;
import com.jh.publicInterfaces.IWebViewGoBack;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.startpage.openInterface.OpenInterface;
import com.jh.templateinterface.event.BottomStateEvent;
import com.jh.templateinterface.event.OnPagerGoBackEvent;
import com.jh.templateinterface.event.OnParentPageRefreshClearEvent;
import com.jh.templateinterface.event.OnParentPageRefreshEvent;
import com.jh.templateinterface.event.OnSelectUserGroupEvent;
import com.jh.templateinterface.event.ShareInfoEvent;
import com.jh.templateinterface.event.ShareInfoNewEvent;
import com.jh.util.GUID;
import com.jh.util.GsonUtil;
import com.jh.utils.GetWebUrl;
import com.jh.utils.UrlResolution;
import com.jh.utils.YJViewUtils;
import com.jh.voiceannouncementinterface.IVoiceControllerInterface;
import com.jh.voiceannouncementinterface.event.ClickCloseBtnEvent;
import com.jh.webviewinterface.dto.JHWebViewCallBackDto;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.jh.webviewinterface.event.ShowJHWebViewTitleEvent;
import com.jh.webviewinterface.interfaces.IMoreButtonItemView;
import com.jh.webviewinterface.interfaces.IOnBackPressed;
import com.jh.webviewinterface.interfaces.IReplaceRightView;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.pelmedor.commonlib.R;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Each interface it implements lets other code drive this screen. LoginCallback reports login
 * results, and IWebViewGoBack lets a host activity ask whether back was used. IGoBackToNativePage
 * is told when the page returns to native, and SelectSystemPhotoInterface lets the WebView open
 * the photo source dialog.
 */
@SuppressLint("NewApi")
public class JHWebViewX5NormalFragment extends BaseCollectFragment implements OnClickListener, LoginCallback
 , IWebViewTitleChangeListener,IWebViewGoBack,IGoBackToNativePage,SelectSystemPhotoInterface{
	/**
	 * MIME type for the album picker started from the btn_pick_photo popup button.
	 */
	private static final String IMAGE_UNSPECIFIED = "image/*";

	private JHX5WebView jhWebView;
	private View rootView;
	private TextView return_tv;
	private TextView close_left;
	private TextView close_right;
	private TextView title_tv;
	private LinearLayout titleview;
	private LinearLayout jhwebRightView;
	private LinearLayout shareViewRoot;
	private Button btn_More;

	private ProgressDialog mDialog;
	private String position;
	private GetShareInfo getShareInfo;

	private JHWebViewData jhWebViewData;

	/**
	 * URL of the page now shown. initJHWebView sets it, back() reads it from the WebView, and
	 * onPageFinished updates it for http(s) pages only. isMainUrl compares it with mainUrl.
	 */
	private String currentUrl = "";
	private String state;
	/**
	 * Stays true until navigation leaves the first page (see shouldOverrideUrlLoading). In
	 * fragment mode the return button is shown after a finished page only once this is false.
	 */
	private boolean firstIn = true;	
	 private String longUrl = "";
	 private String squareUrl = "";
	/**
	 * isFragment and isMainActivity come from the fragment arguments in initData, and the hide
	 * flags below come from the public setters. initTtileView reads the hide flags, so the setters
	 * must be called before the view is created.
	 */
	private boolean isFragment = false;
	private boolean isMainActivity = false;
	private boolean hideTitle;
	private boolean hideBack;
	private boolean hideCloseBt;
	private String tag;
	private View replaceTitleView;
	/**
	 * The resolved start URL. While it is empty, isMainUrl treats every page as the main page.
	 */
	private String mainUrl = ""; 
	/**
	 * Both flags come from ReplaceInitWebParameters. While isCanLoadUrl is false, initJHWebView
	 * returns before loading, and shows the loading state only when isGetCode is also false.
	 */
	private boolean isCanLoadUrl = true;
	private boolean isGetCode = false;
	private boolean isOnPause = false;
	/**
	 * Set by OnParentPageRefreshEvent and consumed in onResume, which reloads currentUrl once and
	 * posts the clear event that resets it.
	 */
	private boolean needRefresh = false;
	private String startUrl;
	/**
	 * Path pieces of transfer pages. When mainUrl contains one, the first URL reached after it is
	 * stored in secondUrl, and isMainUrl counts that URL as the main page too.
	 */
	private String OATransferUrl = "OAPlus/view/login/oapluslogin.html?";
	private String HotShopTransferUrl = "hotshop/RedirectToPromoShopIndex?";
	private String secondUrl;
	private ProgressDialog shareDialog;
	/**
	 * Makes weixinShare create and show its progress dialog only on the first share of this
	 * fragment's life.
	 */
	private boolean firstLoadShare = true;
	private String shareImageUrl;
	private ShareDialog shareNorDialog;
	private IshareView shareView;
	/**
	 * JavaScript built once by initJavascript and run after every finished page to report a share
	 * image through the "obtain" bridge.
	 */
	private StringBuffer obtainImage;
	private MoreButtonHelper mMoreButtonHelper;
	private LinearLayout linear_more_button;
	private PopupWindow pop_More_List;
	/**
	 * The more-button controller sets these through MoreButtonCallback. showTopButton applies them
	 * once and then resets mIsControl to false.
	 */
	private boolean mIsControl = false;
	private boolean mIsShowMoreButton = true;
	private List<String> mTagsShow;
	private List<String> mTagsHidden;
	/**
	 * The last more-button control state for each URL. onPageFinished saves it and puts it back
	 * when the page is loaded again.
	 */
	private Map<String, Boolean> mMapIsShow = new HashMap<String, Boolean>();
	private Map<String, List<String>> mMapTagsShow = new HashMap<String, List<String>>();
	private Map<String, List<String>> mMapTagsHidden = new HashMap<String, List<String>>();
	private IUpLoadDialogManager iUpLoadDialogManager;
	private String shareContent;// 分享的时候获取页面的moudle内容
	/**
	 * Static, so all instances share the pending file-chooser answers. Each code path that answers
	 * one also sets it to null, so every request is answered at most once.
	 */
	public static ValueCallback<Uri> uploadMessage;
	public static ValueCallback<Uri[]> uploadMessageAboveL;
	/**
	 * Request codes: FROM_CAMERA and FROM_IMAGES come from the upload popup, while the two codes
	 * below serve the file-chooser dialog (album and camera).
	 */
	private static final int FROM_CAMERA = 101;
	private static final int FROM_IMAGES = 100;
	private int FILE_CHOOSER_RESULT_CODE = 1001;
	private int FILE_CHOOSER_TAKE_CODE = 1002;
	private SelectPicPopupWindow mChooseImagePopWin;
	private ProgressDialog storeDialog;
	
	private ICheckFaceFragment faceFragment;
	private FrameLayout face_frame;
	/**
	 * Full path of the face-test photo. It is empty until a pkUserTakePhotoWithForegroundCamera
	 * URL is caught, which sets it to <external storage>/jhFaceTest/faces.jpg.
	 */
	private String startTestFace = "";
	private Handler handler;
	
	private IOpenCVLibrary iStartScan;
	/**
	 *以下是分享到会话自定义的参数
	 */	
	private int loadImgStatus;
	/**
	 * loadImgStatus and loadShortUrlStatus are 0/1 flags. dissmissShareDialog closes the share
	 * progress dialog only once the flags it needs are 1, and then sets both back to 0.
	 */
	private int loadShortUrlStatus;
	private ProgressDialog loadDialog;
	private ShareInfoDto shareInfo;
	private ShareInfoNewDto shareNewInfo;

	private ISelectStoreCallback iSelectStoreCallback;

	public static final int CHANGE_STORE = 1003;
	private static final int START_FACE_TEST = 2016;
	private static final int FROM_SCAN_CODE = 2017;
	/*
	 * 注册退出登录回调
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so logout handling follows the fragment's
		// whole life, not just its view's.
		ILoginService.getIntance().registerLogoutListener(doAfterLogout);
	}

	/**
	 * Runs after any logout. It closes the "logging out" dialog from logoutFromWeb, calls the
	 * page's clearUserInfo(), and opens the native login screen unless the CPLUS login component
	 * is present.
	 */
	DoAfterLogout doAfterLogout = new DoAfterLogout() {
		@Override
		public void doAfterLogout() {
			if (loadDialog != null) {
				loadDialog.dismiss();
			}
			if (jhWebView != null) {
				jhWebView.loadUrl("javascript:clearUserInfo()");
			}
			if (!Components.hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME)) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				getActivity().startActivity(intent);
			}
		}
	};
	/**
	 * Only the main-activity host reacts. It hides the return and close buttons and posts
	 * BottomStateEvent(show=true) so the bottom bar comes back when the page hands control to
	 * native.
	 */
	@Override
	public void goBackToNativePage(){
		if (isMainActivity) {
			return_tv.setVisibility(View.GONE);
			close_left.setVisibility(View.GONE);
			close_right.setVisibility(View.GONE);
			BottomStateEvent bottomStateEvent = new BottomStateEvent();
			bottomStateEvent.setShow(true);
			EventControler.getDefault().post(bottomStateEvent);
		}
		
	}
	/**
	 * The layout is inflated without a parent. initTtileView must run first, because
	 * bindClickEvent attaches listeners to the views it finds.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.normal_x5_web, null);
		initTtileView();
		bindClickEvent();
		initHandler();
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created before initUrl, because initUrl shows it while a store list is requested.
		storeDialog = new ProgressDialog(getActivity(),"加载中",true);
		initData();
		// initUrl returns false when there is no data, when it has sent the user to log in, or
		// while a store request is pending. The WebView setup below is then skipped, and
		// requestChangeStore's success callback repeats these same steps later.
		if (initUrl()) {
			initJHWebView();
			initMorePopWindow();
			jhWebView.setIGoBackToNativePage(this);
			initShareView();
			initEventRegist();
			initLoginCallBack();
		}
		// Looked up on every view creation. When the face component is absent this is null, and a
		// face-capture URL then only shows the empty frame.
		iStartScan = (IOpenCVLibrary) ImplerControl.getInstance().getImpl(
				"jhopencv", "IOpenCVLibrary", null);
	}
	private void initLoginCallBack() {
		LoginReceiver.registerCallBack(getActivity(), this);
		
	}
	private void initEventRegist() {
		EventControler.getDefault().register(this);
	}
	/**
	 * 初始化自定义右侧按钮
	 * 
	 * @return
	 */
	private boolean initCustomRightView() {
		// Asks each IReplaceRightView for a view for the current URL and tag. The first non-null
		// view empties jhwebRightView (btn_More included). It is added only if it has no parent
		// yet, and only then does the method return true. Any exception is logged and gives false.
		try{
		String loadUrl = jhWebView.getCurrentUrl();
		List<IReplaceRightView> compareList = jhWebView.getRightViews();
		if (compareList!=null&&!compareList.isEmpty()) {
			for (IReplaceRightView rightViewDto : compareList) {
				View replaceRightView = rightViewDto.replaceRightView(
						getActivity(), new JHWebViewCallBackDto(null,
								loadUrl, tag));
				if (replaceRightView != null) {
					jhwebRightView.removeAllViews();
					if (replaceRightView.getParent() == null) {
						jhwebRightView.addView(replaceRightView);
						return true;
					}
				}
			}
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return false;
	}
	

	/**
	 * Opens a full-width dialog at the bottom with camera, album and cancel. Each choice closes
	 * it. Cancel, and closing it by back or an outside touch, both call cancelCallback, so the
	 * WebView's pending chooser still gets an answer (null).
	 */
	@Override
	public void openSelectDialog() {

		final Dialog dialog = new Dialog(getContext(), R.style.dialog);
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.select_pic_dialog,null);
		TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
		takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				takePhoto();
				dialog.dismiss();
			}
		});
		TextView openPhotos = (TextView) inflate.findViewById(R.id.openPhotos);
		openPhotos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				chosePic();
				dialog.dismiss();
			}
		});
		TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				cancelCallback();

			}
		});

		dialog.setContentView(inflate);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				cancelCallback();
			}
		});

		// Bottom gravity plus MATCH_PARENT width turn the plain Dialog into a bottom sheet. The
		// attributes must be set back on the window to take effect.
		WindowManager.LayoutParams mParrams = dialog.getWindow()
				.getAttributes();
		mParrams.gravity = Gravity.BOTTOM;
		mParrams.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(mParrams);
		dialog.show();
	}

	/**
	 * Answers each pending chooser callback with null and clears it. When none is pending it does
	 * nothing, so lifecycle code can call it freely.
	 */
	public void cancelCallback(){
		if (uploadMessageAboveL != null) {
			uploadMessageAboveL.onReceiveValue(null);
			uploadMessageAboveL = null;
		}
		if (uploadMessage != null) {
			uploadMessage.onReceiveValue(null);
			uploadMessage = null;
		}
	}
	/**
	 * The "openable" category asks only for content that can be opened as a stream. The result
	 * comes back under FILE_CHOOSER_RESULT_CODE.
	 */
	private void chosePic(){
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(
				Intent.createChooser(i, "Image Chooser"),
				FILE_CHOOSER_RESULT_CODE);
	}

	/**
	 * Set by createImageFile before the camera starts. onActivityResultAboveL reads it, because
	 * the camera intent returns no data URI when EXTRA_OUTPUT is given.
	 */
	private String mCurrentPhotoPath;//拍照生成的图片路径

	/**
	 * When no camera app can handle the intent, the pending chooser is cancelled at once instead
	 * of being left waiting. Otherwise the full photo is written to the file from createImageFile,
	 * and the result arrives under FILE_CHOOSER_TAKE_CODE.
	 */
	private void takePhoto(){
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
			File photoFile = null;
			Uri photoURI = null;
			try {
				photoFile = createImageFile();
				photoURI = Uri.fromFile(photoFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
			startActivityForResult(takePictureIntent, FILE_CHOOSER_TAKE_CODE);
		} else {
			cancelCallback();
		}
	}

	/**
	 * Creates <external storage>/IMG if needed and picks a name from the current milliseconds (for
	 * example 1234567.jpg). Only the path is chosen here, and the camera app writes the file.
	 */
	private File createImageFile() throws IOException {
		File file = new File(Environment.getExternalStorageDirectory()+"/IMG");
		if(!file.exists()){
			file.mkdirs();
		}
		File image = new File(Environment.getExternalStorageDirectory()+"/IMG/",System.currentTimeMillis()+".jpg");
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}
	/**
	 * Answers the array-style callback. A camera result uses the saved photo file, or cancels if
	 * that file is missing or the path is empty. An album result uses the intent's data URI. After
	 * delivery both callbacks are cleared.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
		if (uploadMessageAboveL == null)
		{

			return;
		}

		Uri result = null;
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == FILE_CHOOSER_TAKE_CODE) {
				if (!TextUtils.isEmpty(mCurrentPhotoPath) && new File(mCurrentPhotoPath).exists()) {
					File file = new File(mCurrentPhotoPath);
					result = Uri.fromFile(file);
				}else {
					cancelCallback();
					return;
				}
			}else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
				result = intent.getData();
			}
			uploadMessageAboveL.onReceiveValue(new Uri[]{result});
			uploadMessageAboveL = null;
			if (uploadMessage != null) {
				uploadMessage = null;
			}
		} else {
			cancelCallback();
		}
	}
	/**
	 * The order matters. Any non-OK result cancels the pending chooser and stops. Request code
	 * 2015, when a face-test path exists, uploads that photo. Chooser codes go to the matching
	 * callback. The popup codes then compress or upload the picked image. The early returns skip
	 * super.onActivityResult.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			if (resultCode != Activity.RESULT_OK) {
				cancelCallback();
				return;
			}
			try {

				if (requestCode == 2015 &&!TextUtils.isEmpty(startTestFace)) {
					uploadImg(startTestFace,0);
				}
				// When no chooser is waiting and the code is not one of the popup picker codes,
				// nothing is left to answer. cancelCallback does nothing here, and the method
				// leaves before the popup handling.
				if (uploadMessage == null && uploadMessageAboveL == null
						&& requestCode != FROM_IMAGES && requestCode != FROM_CAMERA) {
					cancelCallback();
					return;

				}
				Uri result = null;
				// Both chooser codes end up here. The array callback goes through
				// onActivityResultAboveL, which handles the camera case itself. The single-URI
				// callback just gets the intent's data, which may be null.
				if (requestCode == FILE_CHOOSER_RESULT_CODE ||requestCode == FILE_CHOOSER_TAKE_CODE) {
					if (data != null) {

						result = data.getData();

					}
					if (uploadMessageAboveL != null) {
						onActivityResultAboveL(requestCode, resultCode, data);
					} else if (uploadMessage != null) {
						uploadMessage.onReceiveValue(result);
						uploadMessage = null;
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				cancelCallback();
			}

			if (requestCode == FROM_IMAGES) {

				// The album pick gives a content URI. GetImgPathUtil turns it into a file path so
				// compressImage can decode it.
				Uri selectedImage = data.getData();
				if (selectedImage == null) {
					BaseToastV.getInstance(getActivity()).showToastShort(
							"选择图片失败");
					return;
				}
				String path = GetImgPathUtil.getPath(getActivity(),
						selectedImage);
				compressImage(path);
			} else if (requestCode == FROM_CAMERA) {
				try {
					// The camera intent from the btn_take_photo button has no EXTRA_OUTPUT, so the
					// result carries only a small thumbnail bitmap in the "data" extra.
					Bitmap myBitmap = (Bitmap) data.getExtras().get("data");
					uploadBitmap(myBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Public entry that uploads the current face-test photo with WebType 0, so the page's
	 * showPhoto gets only the URL.
	 */
	public void startFaceUp(){
		uploadImg(startTestFace,0);
	}
	/**
	 * Uploads one local picture through the upload component's dialog, and only if the file
	 * exists. On success it calls the page's showPhoto: WebType 1 adds the raw position text from
	 * the caught face URL as a second argument, and WebType 0 sends the URL alone. The local file
	 * is then deleted.
	 */
	private void uploadImg(final String path, final int WebType){
		File file = new File(path);
		if(file.exists()) {
			iUpLoadDialogManager =
					(IUpLoadDialogManager) ImplerControl.getInstance().
							getImpl( "upload", "IUpLoadDialogManager", null);
			// The upload component is optional. Without it the user only sees a toast, and the
			// page is never called back.
			if(iUpLoadDialogManager == null){
				BaseToastV.getInstance(getActivity()).
						showToastShort("未集成上传组件");
				return;
			}
			iUpLoadDialogManager.initUploadDialog(getActivity());
			iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
			final PhotoModel model = new PhotoModel();
			model.setLocalPath(path);
			iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {
				@Override
				public void onSuccess(List<UploadFileInfo> uploadfileslist) {
					for (UploadFileInfo uploadFileInfo : uploadfileslist) {
						if(path.equals(uploadFileInfo.getFileLocalPath())) {
							Log.e("devlog","上传网络地址:" + uploadFileInfo.getFileNetUrl());
							model.setWebPath(uploadFileInfo.getFileNetUrl());
							if (uploadFileInfo.getFileNetUrl()!=null
									&& !TextUtils.isEmpty(uploadFileInfo.getFileNetUrl())){
								if (uploadFileInfo.getFileNetUrl()
										.contains("=%3C%21DOCTYPE+HTML")){
									model.setUploadSuccessed(false);//以为乱码
								}else {
									model.setUploadSuccessed(true);
									if (WebType==1) {
										jhWebView.loadUrl(
												"javascript:showPhoto('" + uploadFileInfo.getFileNetUrl() + "'," + position + ")");
									}else if (WebType==0){
										jhWebView.loadUrl(
												"javascript:showPhoto('" + uploadFileInfo.getFileNetUrl() + "')");
									}
									File file1 = new File(path);
									boolean delete = file1.delete();
									Log.e("devlog","上传成功之后 delete:" + delete + "，网络地址:" + uploadFileInfo.getFileNetUrl());
								}
								
							}
						}
					}
				}

				@Override
				public void onFail(String info) {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(info);
				}

				@Override
				public void onCancle() {

				}
			});
			List<UploadFileInfo> uploadList = new ArrayList<UploadFileInfo>();
			// The file is queued only while the model has no web path, and each queued file gets a
			// new name of the form Img_<GUID>.jpg.
			if(TextUtils.isEmpty(model.getWebPath())){
				UploadFileInfo uploadFileInfo = new UploadFileInfo();
				uploadFileInfo.setFileLocalPath(model.getLocalPath());
				uploadFileInfo.setUploadFileType(UploadFileType.picture);
				uploadFileInfo.setFileName("Img_" + GUID.getGUID() + ".jpg");
				uploadList.add(uploadFileInfo);
			}
			iUpLoadDialogManager.addUploadFiles(uploadList);
			iUpLoadDialogManager.setCanceledOnTouchOutside(false);
		}
	}


	/**
	 * initJHWebView calls this before loadUrl, so the first page's events already reach MCallback.
	 */
	private void addCallback() {
		jhWebView.setJhWebviewCallback(new MCallback());
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// When there is no PASSDATA, an empty JHWebViewData is made so initUrl can go on. Extra
		// data is handed to the WebView under the tag only when both are non-empty. login() calls
		// this again to re-read the same arguments.
		Bundle bundle = getArguments();
		if (bundle != null) {
			try {
				jhWebViewData = (JHWebViewData) bundle
						.getSerializable(JHWebviewConstants.PASSDATA);
				if (jhWebViewData == null) {
					jhWebViewData = new JHWebViewData("", "");
				}

				isFragment = bundle.getBoolean(JHWebviewConstants.ISFRAGMENT);
				isMainActivity = bundle
						.getBoolean(JHWebviewConstants.ISMAINACTIVITY);
				if (jhWebViewData != null) {
					tag = jhWebViewData.getTag();
					// 加载复杂数据
					if (!TextUtils.isEmpty(jhWebViewData.getExtraData())
							&& !TextUtils.isEmpty(tag)) {
						if (jhWebView != null) {
							jhWebView.setTempLongData(tag,
									jhWebViewData.getExtraData());
						}
					}
					setTitle(jhWebViewData.getTitle());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * For a URL with chooseStore=1, it first makes sure the user is logged in and a store is
	 * known, then appends the store and removes the flag. Example: "...?a=1&chooseStore=1" with
	 * store S9 becomes "...?a=1&storeId=S9". Without a stored store it shows storeDialog, requests
	 * the list and returns false.
	 */
	private boolean initUrl(){
		if (jhWebViewData==null){
			return false;
		}
		if (!TextUtils.isEmpty(jhWebViewData.getUrl())&&jhWebViewData.getUrl().contains("chooseStore=1")){
			if (!ILoginService.getIntance().isUserLogin()){
				LoginActivity.startLogin(getContext());
				((JHWebViewActivity)getActivity()).finish();
				return false;
			}else {
				String storeId = getStoreId();
				if (TextUtils.isEmpty(storeId)){
					storeDialog.show();
					requestChangeStore(getContext());
					return false;
				}
				else{
					StringBuffer buffer = new StringBuffer();
					buffer.append(jhWebViewData.getUrl()).append("&storeId=").append(storeId);
					jhWebViewData.setUrl(buffer.toString().replace("&chooseStore=1",""));
				}
			}
		}
		// The parameters may be replaced at once (replaceTempObj already has the URL) or later
		// through success. The later path sets the flags itself and loads through initJHWebView.
		// fail only shows the loading state.
		ReplaceInitWebParameters.ReplaceTempObj replaceTempObj = ReplaceInitWebParameters.replaceParamters(AppSystem.getInstance().getContext(),
				jhWebViewData.getUrl(),new IReplaceUrlResult() {
					@Override
					public void success(String result) {
						String safeUrl = result;
						safeUrl = NetworkUtils.replaceHttpToHttps(safeUrl);
						jhWebViewData.setUrl(safeUrl);
						isCanLoadUrl = true;
						isGetCode = false;
						initJHWebView();
					}

					@Override
					public void fail() {
						jhWebView.showLoadingState();
					}
				});
		isCanLoadUrl = replaceTempObj.isCanLoadUrl();
		isGetCode = replaceTempObj.isGetCode();
		// The URL is taken over only when it can be loaded now. Otherwise initJHWebView shows the
		// loading state and returns, and the async success path loads the page later.
		if(replaceTempObj.isCanLoadUrl()) {
			String safeUrl = replaceTempObj.getUrl();
			safeUrl = NetworkUtils.replaceHttpToHttps(safeUrl);
			jhWebViewData.setUrl(safeUrl);
		}
		return true;
	}

	/**
	 * 初始化
	 */
	private void initJHWebView() {
		// startUrl keeps the URL before it is rewritten. currentUrl may then be replaced by
		// GetWebUrl when a "state" parameter is present, and mainUrl is set to the result.
		// isMainUrl, reloadFirstUrl and the refresh events all depend on mainUrl.
		String url = jhWebViewData.getUrl();
		currentUrl = url;
		startUrl = url;
		jhWebView.setMselectSystemPhotoInterface(this);
		if(!isCanLoadUrl){
			if(!isGetCode) {
				jhWebView.showLoadingState();
			}
			return;
		}
		jhWebView.hideLoadingState();
		checkUrlHideNavigation(url);
		if (!TextUtils.isEmpty(currentUrl)) {
			Map<String, String> request = UrlResolution.URLRequest(currentUrl);
			state = request.get("state");
			// A state value containing '#' is left alone, and the URL is loaded as it is.
			if (state != null && !state.contains("#")) {
				String jhFragment = request.get("jhFragment");
				// This state combined with jhFragment=1 makes the return button INVISIBLE, not
				// GONE, so it keeps its place in the title bar.
				if ("tallelin".equalsIgnoreCase(state) && "1".equals(jhFragment)){
					return_tv.setVisibility(View.INVISIBLE);
				}
				currentUrl = GetWebUrl.getUrl(getActivity(), state, currentUrl);
			}
		}
		// Prefix checks against the configured BTPAddress and MVPAddress are case-insensitive
		// because both sides are upper-cased. BTP pages get a CookieSyncManager instance, and MVP
		// pages turn on window hardware acceleration.
		if (!TextUtils.isEmpty(currentUrl) && currentUrl.toUpperCase().startsWith(AddressConfig.getInstance().getAddress("BTPAddress").toUpperCase())){
			CookieSyncManager.createInstance(getActivity());
		}
		if (!TextUtils.isEmpty(currentUrl) && currentUrl.toUpperCase().startsWith(AddressConfig.getInstance().getAddress("MVPAddress").toUpperCase())){
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		mainUrl = currentUrl;
		if (jhWebView != null) {
			jhWebView.setTag(tag);
			jhWebView.setMainUrl(mainUrl);
		}
		addCallback();
		addJsInterfaces(currentUrl);
		// Cleared on every fresh load, so transfer-page detection in MCallback starts over and
		// stores the first URL after mainUrl again.
		secondUrl = null;
		jhWebView.loadUrl(currentUrl);
	}

	/**
	 * Registers the bridge objects under the names that page scripts call: appshare, uploadPicand,
	 * webTitleNotify, getUserIdAndSessionId, obtain and java_obj. New objects are added on every
	 * initJHWebView run, so each load gets bridges that hold the current URL.
	 */
	private void addJsInterfaces(final String url) {
		getShareInfo = new GetShareInfo();
		getShareInfo.setGetShareInfoFromNet(new IGetShareInfoFromNet() {
			
			@Override
			public void getShareInfoFromNet(final ShareInfoDto shareInfoDto) {
				// Bridge callbacks arrive off the UI thread, so storing shareInfo and refreshing
				// the buttons is posted to the UI thread. showTopButton runs even when no share
				// info came back.
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						

						if (shareInfoDto != null) {
							shareInfo = shareInfoDto;
							if (url
									.equalsIgnoreCase(jhWebView
											.getCurrentUrl())) {
							}
						}
						showTopButton();
					}
				});
			}
		});
		jhWebView.addJavascriptInterface(getShareInfo, "appshare");
		jhWebView.addJavascriptInterface(new UploadPic(), "uploadPicand");
		//通知原生标题
		jhWebView.addJavascriptInterface(new WebTitleNotify(), "webTitleNotify");
		//获取用户的唯一标识
		jhWebView.addJavascriptInterface(new GetUserIdAndSessionId(), "getUserIdAndSessionId");
		
		jhWebView.addJavascriptInterface(new Obtain(), "obtain");
		
		jhWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

		
		initJavascript();

	}
	private void initHandler() {
		// Created on the UI thread in onCreateView. It runs the face timeout, the face teardown
		// and the share runnables, and onDestroy removes the pending face timeout from it.
		handler = new Handler();
	}

	/**
	 * 初始化分享相关的对象。
	 */
	private void initShareView() {
		// The share dialog is built only when ElementJudgeUtil reports the share feature is
		// present. Otherwise shareView stays null, webviewShare does nothing, and the right button
		// area is hidden.
		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
			
			@Override
			public void success() {
				shareNorDialog = new ShareDialog(getActivity());
				shareView = shareNorDialog.getShareView();
				if (shareView == null) {
					jhwebRightView.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void faild(int type, String message) {
				jhwebRightView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 初始化控件。
	 */
	@SuppressLint("NewApi")
	private void initTtileView() {
		// rootView is narrowed to the jhwebroot container, so the lookups below and the later
		// popup placement in UploadPic use that view.
		rootView = rootView.findViewById(R.id.jhwebroot);
		return_tv = (TextView) rootView.findViewById(R.id.jhwebreturnbt);
		close_left = (TextView) rootView.findViewById(R.id.jhwebleftcolsebt);
		close_right = (TextView) rootView.findViewById(R.id.jhwebrightclosebt);
		titleview = (LinearLayout) rootView.findViewById(R.id.jhwebtitleview);
		shareViewRoot = (LinearLayout) rootView.findViewById(R.id.jhwebshareview);
		title_tv = (TextView) rootView.findViewById(R.id.jhwebtitle);
		jhwebRightView = (LinearLayout)rootView
				.findViewById(R.id.jhwebrightview);
		btn_More = (Button) rootView.findViewById(R.id.btn_More);
		face_frame = (FrameLayout) rootView.findViewById(R.id.face_check_fram);
		jhWebView = (JHX5WebView) rootView.findViewById(R.id.jhwebview_jhwebview);
		// The visibility rules here apply only once, at view creation. Later page events in
		// onPageFinished and showTopButton set these buttons again.
		if (isFragment) {
			return_tv.setVisibility(View.GONE);
			close_left.setVisibility(View.GONE);
			close_right.setVisibility(View.GONE);
		} else // 非fragment模式下显示返回按钮
		{
			return_tv.setVisibility(View.VISIBLE);

		}
		if (hideTitle){
			titleview.setVisibility(View.GONE);
		}

		if (hideBack){
			return_tv.setVisibility(View.GONE);
		}

		if (replaceTitleView != null){
			titleview.removeAllViews();
			titleview.addView(replaceTitleView);
        }

		if (hideCloseBt) {
			close_left.setVisibility(View.GONE);
			close_right.setVisibility(View.GONE);
		}
	}



	/**
	 * 绑定点击事件
	 */
	private void bindClickEvent() {
		// The fragment is the click listener for the close and more buttons, which onClick
		// handles.
		return_tv.setOnClickListener(this);
		close_left.setOnClickListener(this);
		close_right.setOnClickListener(this);
		btn_More.setOnClickListener(this);


		// This second listener replaces the fragment as the return button's listener, so a return
		// click goes straight to back().
		return_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
            }
        });
    }

	/**
	 * Builds the "more" popup. The helper's callback only records control requests, which
	 * showTopButton applies later. Fixed items are added before business items, then refreshViews
	 * runs. A transparent background drawable together with outside-touchable lets a tap outside
	 * close the popup.
	 */
	private void initMorePopWindow() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.webview_more_list_pop_view, null);
		linear_more_button = (LinearLayout) view
				.findViewById(R.id.linear_more_button);
		
		mMoreButtonHelper = new MoreButtonHelper(new MoreButtonCallback() {

			@Override
			public void controlMoreButton(boolean isShow, List<String> tagsShow,
					List<String> tagsHidden) {
				mIsControl = true;
				mIsShowMoreButton = isShow;
				mTagsShow = tagsShow;
				mTagsHidden = tagsHidden;
			}
		}, linear_more_button);
		
		initMoreListFixedItem();
		initMoreListBusiness();
		mMoreButtonHelper.refreshViews();
		jhWebView.setMoreButtonHelper(mMoreButtonHelper);
		pop_More_List = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop_More_List
				.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		pop_More_List.setTouchable(true);
		pop_More_List.setOutsideTouchable(true);
		pop_More_List.setFocusable(true);
		pop_More_List.update();
	}

	/**
	 * Each fixed item is tagged under the key Integer.MAX_VALUE ("more_share", "copy_url",
	 * "open_url"). The helper finds items by that tag, for example ShareInfoNewEvent clicks
	 * "more_share" through getView.
	 */
	private void initMoreListFixedItem() {
		TextView txtShare = (TextView) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_more_button_item, null);
		txtShare.setText(getActivity().getString(R.string.lbl_more_share));
		txtShare.setTag(Integer.MAX_VALUE, "more_share");
		txtShare.setVisibility(View.VISIBLE);
		
		txtShare.setClickable(true);
		txtShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pop_More_List.dismiss();
				webviewShare();
			}
		});
		
		TextView txtCopyUrl = (TextView) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_more_button_item, null);
		txtCopyUrl.setText(getActivity().getString(R.string.lbl_more_copy_url));
		txtCopyUrl.setTag(Integer.MAX_VALUE, "copy_url");
		txtCopyUrl.setVisibility(View.VISIBLE);
		
		txtCopyUrl.setClickable(true);
		txtCopyUrl.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// Copies the URL of the page now shown, not mainUrl, so the copy matches what the
				// user sees after navigating.
				ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
				cmb.setText(jhWebView.getCurrentUrl()); 
				BaseToastV.getInstance(getActivity()).showToastShort(getResources().getString(R.string.str_copied_to_the_clipboard));
				pop_More_List.dismiss();
			}
		});
		
		TextView txtOpenUrl = (TextView) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_more_button_item, null);
		txtOpenUrl.setText(getActivity().getString(R.string.lbl_more_open_url));
		txtOpenUrl.setTag(Integer.MAX_VALUE, "open_url");
		txtOpenUrl.setVisibility(View.VISIBLE);
		
		txtOpenUrl.setClickable(true);
		txtOpenUrl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = jhWebView.getCurrentUrl();
				if (TextUtils.isEmpty(url)) {
					BaseToastV.getInstance(getActivity()).showToastShort(getResources().getString(R.string.str_current_url_is_null));
				} else {
					Uri uri = Uri.parse(url);    
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					
					// Checks that some app can handle ACTION_VIEW first, because startActivity
					// would throw when no browser is installed. The user gets a toast instead.
					List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(it, 0);
	                if (resInfoList == null || resInfoList.size() == 0) {
	                    BaseToastV.getInstance(getActivity()).showToastShort(getResources().getString(R.string.str_application_of_no_support));
	                } else {
	                	startActivity(it);
	                }
					pop_More_List.dismiss();
				}
			}
		});
		
		mMoreButtonHelper.addView(txtShare);
		mMoreButtonHelper.addView(txtCopyUrl);
		mMoreButtonHelper.addView(txtOpenUrl);
	}
	
	/**
	 * 业务侧的更多按钮项处理
	 */
	private void initMoreListBusiness() {
		// Each IMoreButtonItemView may supply a menu view for the current URL. A view that is
		// already visible is also registered as shown by default, using its Integer.MAX_VALUE tag.
		// An exception from any provider ends the loop and is only logged.
		try {
			String loadUrl = jhWebView.getCurrentUrl();
			List<IMoreButtonItemView> compareList = jhWebView
					.getMoreButtonItemViews();
			if (compareList != null && !compareList.isEmpty()) {
				for (IMoreButtonItemView iMoreButtonItemView : compareList) {
					View mMoreButtonItemView = iMoreButtonItemView
							.replaceMoreButtonItemView(getActivity(),
									new JHWebViewCallBackDto(null, loadUrl, tag));
					if (mMoreButtonItemView != null) {
						if (mMoreButtonItemView.getVisibility() == View.VISIBLE) {
							mMoreButtonHelper.addDefaultShow(mMoreButtonItemView.getTag(Integer.MAX_VALUE).toString());
						}
						mMoreButtonHelper.addView(mMoreButtonItemView);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 点击事件。
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Handles clicks on the close buttons, the popup's photo buttons and the more button.
		// Closing a fragment whose main page is the shopping cart reloads that page instead of
		// finishing. Any other close first tears down the face view and stops voice playback, then
		// finishes the activity.
		try {
			if (v == return_tv) {
				back();
			} else if (v == close_left || v == close_right) {
				// 如果是购物车页面，直接返回首页。
				if (isFragment && !TextUtils.isEmpty(mainUrl) && isShoppingCartUrl(mainUrl)) {
					reloadFirstUrl();
				} else {
					 if (handler!=null) {
				         handler.post(closeFace);
					}
					stopVoiceAnnouncement();
					getActivity().finish();
				}
			} else if (v.getId() == R.id.btn_take_photo) {// 拍照	
				mChooseImagePopWin.dismiss();
				
				Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
                // No EXTRA_OUTPUT is set, so onActivityResult gets a thumbnail under FROM_CAMERA
                // and uploads it with uploadBitmap.
                startActivityForResult(getImageByCamera, FROM_CAMERA);
			} else if (v.getId() == R.id.btn_pick_photo) {// 相册选择图片
				mChooseImagePopWin.dismiss(); 
				
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
                startActivityForResult(intent, FROM_IMAGES);
			} else if (v.getId() == R.id.btn_More) {
				// Shown under the more button. The popup is focusable, so it takes key events
				// until it is dismissed.
				pop_More_List.showAsDropDown(v);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止语音播报
	 */
	private void stopVoiceAnnouncement() {
		// Posts ClickCloseBtnEvent only when the voice component is present, so without it closing
		// posts no voice event.
		IVoiceControllerInterface mIgetYozoController = (IVoiceControllerInterface) ImplerControl.getInstance().getImpl("VoiceAnnouncementComponent", "IVoiceControllerInterface", null);
		if (mIgetYozoController != null) {
			ClickCloseBtnEvent clickCloseBtnEvent = new ClickCloseBtnEvent();
			clickCloseBtnEvent.setClosed(true);
			EventControler.getDefault().post(clickCloseBtnEvent);
		}
	}

	/**
	 * 执行返回
	 */
	public void back() {
		// Back is tried in this order: business handlers, then payment handling, then the
		// shopping-cart main page, then WebView history, then closing the window. shareInfo is
		// cleared so the page that is left does not supply share data for the next one.
		jhWebView.hideLoadingState();
		currentUrl = jhWebView.getCurrentUrl();
		shareInfo = null;
		// 业务侧返回
		List<IOnBackPressed> backPressedList = jhWebView.getBackOperations();
		int dealCount = 0;
		boolean dealed = false;
		if (backPressedList!=null&&!backPressedList.isEmpty()) {
			
			for (IOnBackPressed iOnBackPressed : backPressedList) {
				if (iOnBackPressed
						.needDeal(new JHWebViewCallBackDto(null, currentUrl, tag))) {
					dealCount++;
					// Every handler whose needDeal matches is called, but dealed keeps only the
					// last one's answer. With two matching handlers, the second decides whether
					// the WebView also goes back, and the error below is logged.
					dealed = iOnBackPressed.onBackPressed();
				}
			}
		}

		if (dealCount > 1) {
			Log.e(JHWebviewConstants.COMPONENTNAME,
					"more than one class deal onbacked");
		}
		// When PaymentDeal reports it has handled the back press, nothing further is done here.
		boolean paymentHandled =  PaymentDeal.paymentdeal(getActivity(), isFragment, currentUrl, jhWebView);
		if (!paymentHandled){
			//购物车主页面直接finish
			if (isShoppingCartUrl(currentUrl) && currentUrl.equals(mainUrl) ) {
					getActivity().finish();
			} else {  // 不是购物车页面
				if (!dealed) {  // 业务侧没处理
					if (jhWebView.canGoBack()) {  //返回上一页
						jhWebView.goBack();
					} else {
						cancelWindows();
					}
				}
			}
		}
		
	}

	/***************************************************************************
	 * 退出JHWebView（分两种：Fragment退出、非Fragment即Acitity退出）
	 */
	public void cancelWindows() {

		// 判断当前Activity是否是最后一个Activity（即是否是从外面直接打开的这个界面）如果是要退到首页，如果不是就只关闭当前界面
		ActivityManager am = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Looks at the top task. When this screen is its only activity (for example, opened from
		// outside the app) and the host is not the main activity, the app's start activity is
		// launched with CLEAR_TOP and CLEAR_TASK before finishing, so the user lands on the home
		// screen instead of leaving the app.
		List<ActivityManager.RunningTaskInfo> appTask = null;

		appTask = am.getRunningTasks(2);

		if ((appTask == null || appTask.get(0).numActivities <= 1)
				&& !isMainActivity) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.setClass(getActivity(), OpenInterface.getInstance()
					.getStartActivity());
			startActivity(intent);
		}
		getActivity().finish();
	}

	/**
	 * Reports true (back was used, after calling back()) unless the host is the main activity and
	 * the main page is showing. Then false lets the host handle back, for example to leave the
	 * app.
	 */
	@Override
	public boolean isWebViewGoBack() {
		if (!isMainActivity || !isMainUrl()) {
			back();
			return true;
		} else {
			return false;
		}
	}

	/*************************************************************************************************
	 *************************************************************************************************
	 * Android拍照上传功能实现（1、通过相机拍照上传2、通过相册选图上传）
	 ***********************************************************************************************
	 */

	/**
	 * 压缩图片
	 * 
	 * @param picturePath
	 */
	private void compressImage(String picturePath) {
		// Starts at sample multiplier 1. The two-argument overload doubles it after each failure.
		compressImage(picturePath, 1);
	}

	/**
	 * The first decode reads only the dimensions. scaleFactor keeps the larger side near 200 px.
	 * For example, 3000x4000 gives max(15, 20) = 20, times the multiplier, and the decoder may
	 * round that down to a power of two. Any failure retries with the multiplier doubled (1, then
	 * 2, then 4), and after the attempt at 4 the user sees "上传失败".
	 */
	private void compressImage(String picturePath, int size) {
		if (TextUtils.isEmpty(picturePath)) {
			BaseToastV.getInstance(getActivity()).showToastShort("上传失败");
			return;
		}
		try {
			// 失败时加大采样倍数重试，最多到4
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(picturePath, bmOptions);
			int photoW = bmOptions.outWidth;
			int photoH = bmOptions.outHeight;
			bmOptions.inJustDecodeBounds = false;
			int scaleFactor = Math.max(1,
					Math.max(photoW / 200, photoH / 200));
			bmOptions.inSampleSize = scaleFactor * size; // scale picture
			bmOptions.inPurgeable = true;

			Bitmap bitmap = BitmapFactory.decodeFile(picturePath, bmOptions);
			String saveLocation = FileCache.getInstance(getActivity())
					.getLocalFileAbsoluteName(
							System.currentTimeMillis() + ".jpg",
							FileCache.FileEnum.IMAGE);
			File file = new File(saveLocation);
			// The sampled bitmap is saved as a JPEG at quality 100 under FileCache's image folder,
			// with a millisecond name, then uploadImage sends it.
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
			uploadImage(file.getAbsolutePath());
		} catch (Exception e) {
			if ((size * 2) > 4) {
				BaseToastV.getInstance(getActivity()).showToastShort("上传失败");
			} else {
				compressImage(picturePath, size * 2);
			}
		}
	}

	/**
	 * 执行图片上传操作
	 * 
	 * @param localpath
	 *            图片文件本地path(支持jpg、png、gif、ico)
	 */
	private void uploadImage(final String localpath) {
		// Uploads one file with a progress dialog. On success the page's uploadPic gets JSON with
		// url and name, where name is the last path part, for example "/c/img/17.jpg" gives
		// "17.jpg". A path without '/' keeps its whole text as the name, because lastIndexOf
		// returns -1 and -1 + 1 is 0.
		if (!TextUtils.isEmpty(localpath)) {
			if (mDialog == null)
				mDialog = new ProgressDialog(getActivity(), "正在上传...", true);
			if (!mDialog.isShowing())
				mDialog.show();
			String fileName = "";
			try {
				fileName = localpath.substring(localpath.lastIndexOf("/") + 1);
			} catch (Exception e) {
				fileName = GUID.getGUID() + ".jpg";
			}
			final String finalFileName = fileName;
			UpLoadService.getInstance().executeUploadTask(localpath,
					fileName, new UploadListener() {
						private float allSize;

						@Override
						public void success(String localPath,
								String uploadSrc) {
							mDialog.dismiss();
							JsonDto jsobj = new JsonDto();
							jsobj.setName(finalFileName);
							jsobj.setUrl(uploadSrc);

							// uploadPic回调
							jhWebView.loadUrl("javascript:uploadPic('"
									+ GsonUtil.format(jsobj) + "')");
						}

						@Override
						public void setUploadedSize(float uploadedSize) {
							// The percent comes from the total reported in setUpAllSize. For
							// example, 512 of 2048 gives "正在上传...25%". Before a total arrives, 0%
							// is shown.
							if (allSize != 0) {
								if (allSize != uploadedSize) {
									mDialog.setMessage("正在上传..."
											+ (int) ((uploadedSize / allSize) * 100)
											+ "%");
								} else {
									mDialog.setMessage("正在上传...0%");
								}
							} else {
								mDialog.setMessage("正在上传...0%");
							}
						}

						@Override
						public void setUpAllSize(float uploadedSize) {
							allSize = uploadedSize;
						}

						@Override
						public void failed(String localPath, Exception e) {
							BaseToastV
									.getInstance(getActivity())
									.showToastShort("上传失败 请确保网络畅通");
							mDialog.dismiss();
						}
					});
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort(
					"文件不符，上传失败");
			mDialog.dismiss();
		}
	}

	/**
	 * 上传bitmap
	 * 
	 * @param bitmap
	 * @throws FileNotFoundException
	 */
	private void uploadBitmap(Bitmap bitmap) throws FileNotFoundException {
		// Used for the camera thumbnail. The bitmap is written to a cache JPEG first because
		// uploadImage works only with file paths.
		String saveLocation = FileCache.getInstance(getActivity())
				.getLocalFileAbsoluteName(System.currentTimeMillis() + ".jpg",
						FileCache.FileEnum.IMAGE);
		File file = new File(saveLocation);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		uploadImage(file.getAbsolutePath());
	}

	/***************************************************************************
	 * web注销登录
	 */
	private void logoutFromWeb() {
		// A "logging out" dialog that is already showing blocks a second logout. The dialog is
		// created once and reused, and doAfterLogout closes it when the logout finishes.
		if (loadDialog == null || !loadDialog.isShowing()) {
			// 防止重复登出的可能。
			if (loadDialog == null) {
				loadDialog = new ProgressDialog(getActivity());
				loadDialog.setMessage("正在注销..");
			}
			loadDialog.show();

			ILoginService.getIntance().logout(getActivity());

		}
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// The title turns yellow when APPAddress contains "dev" or "test". A non-empty title is
		// used as it is. Otherwise the URL's title parameter is tried, skipping values that
		// isSetTitle rejects and replacing an empty HTML document with "找不到网页". Last comes the
		// configured title, except that the check-in title 签到 leaves the current text alone.
		String test = AddressConfig.getInstance().getAddress("APPAddress");
		if (test.contains("dev") || test.contains("test"))
		{
			title_tv.setTextColor(Color.parseColor("#FFFF00"));
		}
		if (!TextUtils.isEmpty(title)) {
			title_tv.setText(title);
		} else {
			
			String titleName = analysisTitleFromUrl(currentUrl);
			
			if (!TextUtils.isEmpty(titleName)) {
				if (title_tv != null && !TextUtils.isEmpty(titleName)
						&& isSetTitle(titleName)) {
					if (titleName.contains("<html><head></head><body></body></html>")) {
						title_tv.setText("找不到网页");
					} else {
						title_tv.setText(titleName);
					}
				}
			}else if(jhWebViewData != null) {
				String tit = jhWebViewData.getTitle();
				if (tit != null && "签到".equals(tit)) {
					return;
				}
				if (!TextUtils.isEmpty(tit)) {
					title_tv.setText(tit);
				}
			}
		}
	}

	/**
	 * 显示分享布局
	 */
	private void showShareLayout() {
			// shareNorDialog exists only after initShareView succeeds. The callers check shareView
			// first, which is set at the same point.
			shareNorDialog.show();
	}
	/**
	 * 隐藏分享布局
	 */
	private void hideShareLayout() {
			shareNorDialog.dismiss();
	}

	/**
	 * 从参数中解析标题名称
	 * 
	 * @param currentUrl
	 * @return
	 */
	public String analysisTitleFromUrl(String currentUrl) {
		String tempValue = null;
		if (currentUrl != null) {
			Uri parse = Uri.parse(currentUrl);
			Set<String> queryParameterNames = UriEncoder
					.getQueryParameterNames(parse);
			if (queryParameterNames != null) {
				for (String name : queryParameterNames) {
					if (!TextUtils.isEmpty(name)) {
						if (name.trim().equals("title")) {
							tempValue = parse.getQueryParameter(name);
							break;
						}
					}
				}
			}
		}
		return tempValue;
	}
	
	
	/**
	 * Removes userId, sessionId and srcAppId parameters whose values are lowercase GUIDs.
	 * "&k=<guid>" is deleted, and "?k=<guid>&" becomes "?". Example:
	 * "h/p?userId=<guid>&x=1&sessionId=<guid>" becomes "h/p?x=1&sessionId=<guid>" and then
	 * "h/p?x=1". A key that is the only parameter, or an upper-case GUID, stays as it is.
	 */
	private String getShare2SquareUrl(String currentUrl) {
		String replaceUserID = currentUrl.replaceAll("&userId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}", "");//注意为什么这样写出来，以免丢失数据
		String replace2UserID = replaceUserID.replaceAll("\\?userId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}&", "\\?");//注意为什么这样写出来，以免丢失数据
		String replaceSessionId = replace2UserID.replaceAll("&sessionId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}", "");//注意为什么这样写出来，以免丢失数据
		String replace2SessionId = replaceSessionId.replaceAll("\\?sessionId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}&", "\\?");//注意为什么这样写出来，以免丢失数据
		String replaceSrcAppId = replace2SessionId.replaceAll("&srcAppId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}", "");//注意为什么这样写出来，以免丢失数据
		String replace2SrcAppId = replaceSrcAppId.replaceAll("\\?srcAppId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}&", "\\?");//注意为什么这样写出来，以免丢失数据
		return replace2SrcAppId;
	}
	/**
	 * 根据更多按钮的情况显示或隐藏分享布局。
	 */
	public void showTopButton() {
		// 1.初始化自定义右侧按钮。

		initCustomRightView();
		// After a custom right view may have been put in, exactly one child decides the area.
		// btn_More is hidden when the helper hides more, when it is already GONE, or when the tag
		// is "widelyOrganMassage", and a custom view is always shown. Zero or several children
		// hide the whole area.
		if (jhwebRightView.getChildCount() == 1) {
			View viewFixed = jhwebRightView.getChildAt(0);
			if (viewFixed.getId() == R.id.btn_More) {
				if (mMoreButtonHelper.isHideMore() 
						|| viewFixed.getVisibility() == View.GONE || ("widelyOrganMassage").equals(jhWebViewData.getTag())){
					hideRightView();
					btn_More.setVisibility(View.GONE);
				} else {
					showRightView();
					btn_More.setVisibility(View.VISIBLE);
				}
			} else {
				showRightView();
			}
		} else {
			hideRightView();
		}
		
		// 2.检测是否需要调整。
		if (mIsControl) {
			// A pending control request is applied only once. When it hides the more button,
			// close_right takes close_left's place.
			mIsControl = false;
			// 3.检测是否搞了就隐藏了。
			if (!mMoreButtonHelper.isHideMore()) {
				// 4.检测第一个元素是否是更多，是就显示分享更多，否则显示分享按钮。
				if (jhwebRightView.getChildCount() > 0
						&& jhwebRightView.getChildAt(0).getId() == R.id.btn_More) {
					jhwebRightView.setVisibility(mIsShowMoreButton ? View.VISIBLE
							: View.GONE);
					btn_More.setVisibility(mIsShowMoreButton ? View.VISIBLE
							: View.GONE);
					close_left.setVisibility(mIsShowMoreButton ? View.VISIBLE
							: View.GONE);
					close_right.setVisibility(mIsShowMoreButton ? View.GONE
							: View.VISIBLE);
				}
				mMoreButtonHelper.setViewVisibility(mIsShowMoreButton,
						mTagsShow, mTagsHidden);
			}
		}
	}

	/**
	 * 显示右侧（控制）按钮
	 */
	private void showRightView() {
		// The two close buttons swap with the right area, so one of them is always visible:
		// close_left next to the right buttons, close_right when they are hidden.
		jhwebRightView.setVisibility(View.VISIBLE);
		close_left.setVisibility(View.VISIBLE);
		close_right.setVisibility(View.GONE);
	}

	/**
	 * 隐藏右侧（控制）按钮
	 */
	private void hideRightView() {
		jhwebRightView.setVisibility(View.GONE);
		close_left.setVisibility(View.GONE);
		close_right.setVisibility(View.VISIBLE);
	}

	/**
	 * Rejects titles that contain the configured host string, so setTitle does not show those
	 * hosts as the page title.
	 */
	private boolean isSetTitle(String Title) {
		if (Title.contains("vendor.example")) {

			return false;
		}
		return true;
	}
	/**
	 * The tag-change and logout callbacks are not used here. Logout is handled by doAfterLogout
	 * instead.
	 */
	@Override
	public void onChange(String tag) {
	}		
	@Override
	public void logout(String source) {
	}
	/**
	 * Sends the new login data to the page through LoginNotifyJSNew. On the main page it also
	 * reads the arguments again and reloads, so the page opens logged in. Any exception is
	 * ignored, so a failed reload leaves the old page.
	 */
	@Override
	public void login(String source,boolean disposePush) {
		try {
			if (jhWebView!=null) {
				jhWebView.loadUrl("javascript:LoginNotifyJSNew('"
						+ GsonUtil.format(WebUserInfoDto.createWebUserInfo())
						+ "')");
			}
			if (isMainUrl()){
				initData();
				initJHWebView();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * A cancelled login closes the screen only in activity mode, on the main page and when that
	 * page is not the shopping cart. Fragment hosts stay on the page.
	 */
	@Override
	public void  loginCancel(){
		if (isMainUrl() && !isShoppingCartUrl(currentUrl)) {
			if(!isFragment) {
				back();
			}
		}
		
	}


	/**
	 * 获取jhwebview
	 * 
	 * @return
	 */
	public JHX5WebView getJHWebView() {
		// Returns null before onCreateView has run.
		return jhWebView;
	}

	/**
	 * 隐藏标题栏 true隐藏标题栏，false不隐藏标题栏
	 * @param hide
	 */
	public void hideTitle(boolean hide){
		// Read by initTtileView and by checkUrlHideNavigation, which never shows the title bar
		// again while this is true.
		hideTitle = hide;
	}

	/**
	 * 隐藏返回按钮 true隐藏返回按钮， false不隐藏返回按钮
	 * @param hide
	 */
	public void hideBack(boolean hide){
		// Read only when the view is created, so it must be set before onCreateView.
		hideBack = hide;
	}

	public void replaceTitle(View replaceTitleView){
	}

	/**
	 * 隐藏关闭按钮 true隐藏， false不隐藏
	 * @param hideColsebt
	 */
	public void hideClosebt(boolean hideColsebt){
		 // Read only when the view is created. Later showTopButton and onPageFinished calls may
		 // still show the close buttons.
		 hideCloseBt = hideColsebt;
	}

	/**
	 * 是否是购物车
	 * 
	 * @param firstUrl
	 * @return
	 */
	protected boolean isShoppingCartUrl(String firstUrl) {
		// A case-sensitive substring match on the cart list path. Null or empty gives false.
		return !TextUtils.isEmpty(firstUrl) && firstUrl
				.contains("btp.vendor.example/Mobile/ShoppongCartList");
	}

	/**
	 * 是否是主URL
	 * 
	 * @return
	 */
	protected boolean isMainUrl() {
		// The main page is any page when mainUrl is empty, the page whose URL equals mainUrl, or,
		// for a transfer-page main URL, the recorded secondUrl. For example, an OA login main URL
		// that moves on to T, where T was stored as secondUrl, makes T the main page.
		return TextUtils.isEmpty(mainUrl) || (mainUrl.equals(currentUrl))
				|| (mainUrl.contains(OATransferUrl) && currentUrl.equals(secondUrl))
				|| (mainUrl.contains(HotShopTransferUrl) && currentUrl.equals(secondUrl));
	}
	
	private void dealShoppingCart() {
		if (isShoppingCartUrl(currentUrl)) {
			close_right.setVisibility(View.INVISIBLE);
			if (isFragment) {
				BottomStateEvent bottomStateEvent = new BottomStateEvent();
				bottomStateEvent.setShow(true);
				EventControler.getDefault().post(bottomStateEvent);
			}
		} else {
			close_right.setVisibility(View.GONE);
			close_left.setVisibility(View.VISIBLE);
			if (isFragment) {
				BottomStateEvent bottomStateEvent = new BottomStateEvent();
				bottomStateEvent.setShow(false);
				EventControler.getDefault().post(bottomStateEvent);
			}
		}
	}

	/**
	 * 处理底部导航栏显示
	 */
	private void dealBottomState() {
		// Called only for main-activity hosts from onPageFinished. It shows the bottom bar on the
		// main or cart page and hides it everywhere else.
		if (isMainUrl() || isShoppingCartUrl(currentUrl)) {
			BottomStateEvent bottomStateEvent = new BottomStateEvent();
			bottomStateEvent.setShow(true);
			EventControler.getDefault().post(bottomStateEvent);
		} else {
			BottomStateEvent bottomStateEvent = new BottomStateEvent();
			bottomStateEvent.setShow(false);
			EventControler.getDefault().post(bottomStateEvent);
		}

	}

	/**
	 * When the fragment becomes visible again on a page marked needLogin=1 and nobody is logged
	 * in, it opens login and covers the page with the login view. onResume removes that view after
	 * a login.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden && !TextUtils.isEmpty(currentUrl)) {
			Map<String, String> request = UrlResolution.URLRequest(currentUrl);
			if(request != null && request.containsKey("needLogin") && request.get("needLogin").equals("1")) {
				if(!ILoginService.getIntance().isUserLogin()) {
					LoginActivity.startLogin(AppSystem.getInstance().getContext());
					jhWebView.showLoginView();
				}
			}
		}
	}
	/**
	 * isOnPause stops OnPagerGoBackEvent from finishing a host that is in the background.
	 */
	@Override
	public void onPause(){
		isOnPause=true;
		super.onPause();
	}
	/**
	 * A pending parent-refresh reloads currentUrl, then posts the clear event, whose handler in
	 * this same fragment sets needRefresh back to false so the reload happens once.
	 */
	@Override
	public void onResume() {
		isOnPause=false;
		if (!TextUtils.isEmpty(currentUrl)) {
			Map<String, String> request = UrlResolution.URLRequest(currentUrl);
			if(request != null && request.containsKey("needLogin") && request.get("needLogin").equals("1")) {
				if(ILoginService.getIntance().isUserLogin()){
					jhWebView.hideLoginView();
				}
			}
		}
		if (needRefresh) {
			jhWebView.loadUrl(currentUrl);
			OnParentPageRefreshClearEvent onParentPageRefreshClearEvent = new OnParentPageRefreshClearEvent();
			EventControler.getDefault().post(onParentPageRefreshClearEvent);
		}
		super.onResume();

	}

	/**
	 * 重新加载回到首页
	 */
	private void reloadFirstUrl() {
		// Used when the close button is pressed on the cart page in fragment mode, so closing
		// returns to the first page instead of finishing.
		jhWebView.loadUrl(mainUrl);
	}
	
	/**
	 * 刷新WebView
	 * @param event
	 */
	public void onEventMainThread(RefrshJHWebEvent event) {
		// A given URL is loaded as it is. Without one, a home-page refresh clears the cache and
		// history before loading mainUrl, so back cannot return to older pages. Otherwise
		// currentUrl is reloaded.
		if(event != null) {
			String url = event.getUrl();
			
			if (!TextUtils.isEmpty(url)) {
				
				jhWebView.loadUrl(url);

			} else {
				if (event.isReFreshHomePage()) {
					jhWebView.clearCache(true);
					jhWebView.clearHistory();
					jhWebView.loadUrl(mainUrl);

				} else {

					jhWebView.loadUrl(currentUrl);
				}
			}
		}
	}
	/**
	 * Only sets the flag. The reload waits until onResume, so a hidden parent page reloads when it
	 * is shown again.
	 */
	public void onEventMainThread(OnParentPageRefreshEvent event) {
		if(event != null) {
			needRefresh = true;
		}
	}
	public void onEventMainThread(OnParentPageRefreshClearEvent event) {
		if(event != null) {
			needRefresh = false;
		}
	}
	/**
	 * 设置导航栏按钮的显示隐藏
	 * @param event
	 */
	public void onEventMainThread(ShowJHWebViewTitleEvent event) {
		// pos picks the control: 1 return, 2 left close, 3 title text, 4 right close, 5 right
		// area, 6 whole title bar. show is passed straight to setVisibility, so it must be a View
		// visibility constant. Other pos values are ignored.
		if (event != null) {
			int pos = event.getPos();
			int show = event.getShow();
			if (pos == 1) {
				return_tv.setVisibility(show);
			}else if (pos == 2) {
				close_left.setVisibility(show);
			}else if (pos == 3) {
				title_tv.setVisibility(show);
			}else if (pos == 4) {
				close_right.setVisibility(show);
			}else if (pos == 5) {
				jhwebRightView.setVisibility(show);
			}else if (pos == 6) {
				titleview.setVisibility(show);
			}
			
		}
	}
	/**
	 * 获取分享内容
	 * @param event
	 */
	public void onEventMainThread(ShareInfoEvent event) {
		// An empty payload keeps the current shareInfo. Otherwise the JSON replaces it, and
		// onPageStarted clears it again on the next page.
		if(!TextUtils.isEmpty(event.getShareInfo())) {
			shareInfo = null;
			shareInfo = GsonUtil.parseMessage(event.getShareInfo(),ShareInfoDto.class);
		}
	}
	
	/**
	 * Reads the label resource of the app's own package. When the package info cannot be found,
	 * the name stays "" and the share text starts with "##".
	 */
	private String getAppName(Context context)
	 {
	  String appName = "";
	  try
	  {
         
	   // ---get the package info---
	   PackageManager pm = context.getPackageManager();
	   PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
	   int labelRid = pi.applicationInfo.labelRes;
	   appName = context.getResources().getString(labelRid);
	  }
	  catch (PackageManager.NameNotFoundException e)
	  {
	   e.printStackTrace();
	  }
	  return appName;
	 }

	/**
	 * Makes shareInfo from the new-style payload, then clicks the "more_share" item, which opens
	 * sharing at once. Share type 413 in the YJ component keeps the plain content and adds the
	 * extra fields. Other types wrap the content, for example app "Demo" and content "Sale" give
	 * "#Demo#【Sale】".
	 */
	public void onEventMainThread(ShareInfoNewEvent event) {
		if(!TextUtils.isEmpty(event.getShareInfo())) {
			shareNewInfo = null;
			shareNewInfo = GsonUtil.parseMessage(event.getShareInfo(),ShareInfoNewDto.class);
		}
		if (shareNewInfo == null) {
			return;
		}
		shareInfo = null;
		if (YJViewUtils.isYJComponent() && shareNewInfo.getShareType() == 413) {
			/**
			 * title是卡标题
			 * content显示在卡中间
			 */
			shareInfo = new ShareInfoDto(shareNewInfo.getShareUrl(), null, shareNewInfo.getContent(), shareNewInfo.getTitle(), shareNewInfo.getImageUrl(), null, null, 0, shareNewInfo.getShareType(), shareNewInfo.getAppId(), shareNewInfo.getOriginId(), shareNewInfo.getPath(), shareNewInfo.getShareUid(), shareNewInfo.getShareUserId());
		} else {
			String contend = "#"+getAppName(getContext())+"#【"+shareNewInfo.getContent()+"】";
			shareInfo = new ShareInfoDto(shareNewInfo.getShareUrl(), null, contend, shareNewInfo.getTitle(), shareNewInfo.getImageUrl(), null, null, 0, shareNewInfo.getShareType());
		}
		if (mMoreButtonHelper != null) {
			View more_share = mMoreButtonHelper.getView("more_share");
			if (more_share != null) {
				more_share.performClick();
			}
		}
	}

	/**
	 * Lets another component run a javascript: string or load a URL in this WebView. Null does
	 * nothing.
	 */
	public void onEventMainThread(CommonDataEvent event) {
		if (event.getJsToWeb() != null) {
			jhWebView.loadUrl(event.getJsToWeb());
		}
	}

	/*
	 * 销毁当前Activity
	 */
	public void onEventMainThread(OnPagerGoBackEvent event) {
		// The host activity is compared by class name, and only a host that is not paused
		// finishes. So each background WebView activity ignores the event, and the main activity
		// never finishes.
		if (!getActivity().getClass().getName().equals("com.jh.placerTemplate.activity.MainActivity")) {
			if (!isOnPause)
			{
				getActivity().finish();
			}
		}
	}

	public void onEventMainThread(JhWebViewFinishEvent event) {
		if(getActivity() != null) {
			getActivity().finish();
		}
	}
	/**
	 * A store chosen elsewhere either completes a pending chooseStore=1 URL and loads it, or is
	 * passed to a loaded page through getCommonChooseStoreId. It needs jhWebViewData, which
	 * initData always creates when arguments exist.
	 */
	public void onEventMainThread(ResChangeStore.DataBean event) {
		if (event!=null){
			if (!TextUtils.isEmpty(event.getStoreId())&& !TextUtils.isEmpty(jhWebViewData.getUrl())){
				if (jhWebViewData.getUrl().contains("chooseStore=1")){
					StringBuffer buffer = new StringBuffer(jhWebViewData.getUrl());
					buffer.append("&storeId=").append(event.getStoreId());
					jhWebViewData.setUrl(buffer.toString().replace("&chooseStore=1",""));
					initJHWebView();
				}
				else{
					jhWebView.loadUrl("javascript:getCommonChooseStoreId('" + event.getStoreId() + "')");
				}
			}
		}

	}

	/**
	 * The event is turned into JSON and put into the call without quotes, so the page receives an
	 * object literal, not a string.
	 */
	public void onEventMainThread(OnSelectUserGroupEvent event) {
		String json=GsonUtil.format(event);
		jhWebView.loadUrl("javascript:setSelectCCPFunction("+json+")");
	}
	/**
	 * 清理Tag标记
	 */
	private void clearTag(){
		// Called for ordinary links in shouldOverrideUrlLoading. Clearing the share view's tags
		// and hiding its dialog stops an old share selection from carrying over to the new page.
		if (shareView != null) {
			shareView.clearTags();
			hideShareLayout();
		}
	}

    /**
     * 获取WebView的Tag标签
     * @return
     */
	public String getTTag() {
		// The same tag is passed to business callbacks in JHWebViewCallBackDto, so callers can
		// match this instance.
		return tag;
	}


	/**
	 * Pending file-chooser callbacks are answered with null when the view goes, so the WebView is
	 * not left waiting.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LoginReceiver.unregisterCallBack(getActivity(), this);
		cancelCallback();
	}

	/**
	 * Undoes what onCreate and onViewCreated registered, destroys the WebView and removes the
	 * 10-second face timeout so it cannot fire after destruction.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		ILoginService.getIntance().unregisterLogoutListener(doAfterLogout);
		EventControler.getDefault().unregister(this);
		if(jhWebView!=null) {
			jhWebView.destroyView();
		}
		if (handler!=null) {
			handler.removeCallbacks(closeFaceTest);
		}
	}
	
	/**
	 * Only http(s) URLs change the title bar here. "hidjhnavigation=1" (any case) hides it, and
	 * any other http(s) URL shows it unless hideTitle is set.
	 */
	private void checkUrlHideNavigation(String url) {
		if (url.toLowerCase().startsWith("http")) {
			if (url.toLowerCase().contains("hidjhnavigation=1")) {
				
				titleview.setVisibility(View.GONE);
				
			} else if (!hideTitle) {
				titleview.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Used before a page loads: it can only hide the bar. Showing it again is left to
	 * checkUrlHideNavigation after the page has finished.
	 */
	private void justCheckUrlHideNavigation(String url) {
		if (url.toLowerCase().contains("hidjhnavigation=1")) {
			titleview.setVisibility(View.GONE);
		}
	}
	/**
	 * Runs only while the more button is not yet hidden. "hideShare" in mainUrl or secondUrl hides
	 * it for good through setHideMore(true), so later calls skip the check.
	 */
	private void checkUrlHideShare() {
		if (mMoreButtonHelper != null && !(mMoreButtonHelper != null && mMoreButtonHelper.isHideMore())) {
			if ((!TextUtils.isEmpty(mainUrl) && mainUrl.contains("hideShare"))
					||( !TextUtils.isEmpty(secondUrl) && secondUrl.contains("hideShare"))) {
				mMoreButtonHelper.setHideMore(true);
				if (btn_More != null) {
					btn_More.setVisibility(View.GONE);
				}
			}else {
				if (btn_More != null) {
					btn_More.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/*********************WebView分享协议相关逻辑代码与方法   start***********************/
	
	/**
	 * WebView的分享功能 
	 */
	private void webviewShare() {

		// There are three ways to share. Page-supplied shareInfo is sent to the share view.
		// Product pages use a square URL with fixed texts. Any other page goes to weixinShare,
		// which builds content from the page itself. Nothing happens while shareView is null.
		if (shareView != null) {
			
			Boolean bollean = ShareReflectionUtil.executeCheckSupportShare(shareView);
			
			if (bollean==false) {
				BaseToastV.getInstance(getActivity().getApplicationContext()).showToastShort("您手机上没有安装可分享的软件");
			} else
			{
				// The short-URL text callback is set before any branch. weixinShare replaces it
				// with the chat format for the third path.
				shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
						@Override
						public String getShareShortUrlContent(String shortUrl,
								String picUrl, String shareTitle, String shareContent,
								String shareMessage, String shareAppName, int shareId) {
						 return ShareReflectionUtil.getShareContentStrByShareIdForBtp("", shortUrl, shareTitle, shareContent,
									shareMessage, shareAppName, shareId);
						 }
				});
				if (shareInfo != null) {
					showShareLayout();
					// The share view is filled in a runnable posted after showShareLayout, so the
					// fields are set once the dialog has started showing.
					Runnable queryNewsRunnable = new Runnable() {

						@Override
						public void run() {

							ShareReflectionUtil.setShareSquareUrl(shareView, shareInfo.getShareSquareUrl());
							HashMap<Integer, String> mapStr = ShareReflectionUtil.executeGetShareContentForNews(
									shareInfo.getShareUrl(), shareInfo.getShareTitle(),
									shareInfo.getShareContent(), shareInfo.getMessage(),
									shareInfo.getActionName());
							if(YJViewUtils.isYJComponent() && shareInfo.getShareType() == 413) {
								ShareReflectionUtil.executeSetShareContentMapYJ(shareView,
										shareInfo.getShareUrl(), shareInfo.getShareTitle(),
										mapStr, shareInfo.getImgUrl(), shareInfo.getMessage(),
										shareInfo.getActionName(),
										shareInfo.getSourceType(),
										shareInfo.getShareType(),
										shareInfo.getOriginId(),
										shareInfo.getPath(),
										shareInfo.getShareUid(),
										shareInfo.getShareUserId());
							} else {
								ShareReflectionUtil.executeSetShareContentMap(shareView,
										shareInfo.getShareUrl(), shareInfo.getShareTitle(),
										mapStr, shareInfo.getImgUrl(), shareInfo.getMessage(),
										shareInfo.getActionName(),
										shareInfo.getSourceType(),
										shareInfo.getShareType());
							}

						
						}
					};
					// 4.0Handler post请求线程
					handler.post(queryNewsRunnable);
				} else if ((currentUrl.contains("GoodsWall/Index") ||currentUrl.contains("SetMobile/Index") || currentUrl.contains("SetMobile/CommodityList")))
				{
					// SetMobile/Index URLs lose their session GUIDs before sharing. longUrl then
					// adds "&source=share". For example "h/p?x=1" becomes "h/p?x=1&source=share".
					if (currentUrl.contains("SetMobile/Index")) {
						
						squareUrl = getShare2SquareUrl(currentUrl);
					} else {
						squareUrl = currentUrl;
					}
					longUrl = squareUrl+"&source=share";
					showShareLayout();
					Runnable queryNewsRunnable = new Runnable() {

						@Override
						public void run() {
							ShareReflectionUtil.setShareSquareUrl(shareView, squareUrl);
							HashMap<Integer, String> mapStr = ShareReflectionUtil.executeGetShareContentForNews(
									longUrl, "你从没见过的低价",
									"厂家直营，绝对正品，绝对低价", "",
									"");
							
							ShareReflectionUtil.executeSetShareContentMap(shareView,
									longUrl, "你从没见过的低价",
									mapStr, "", "",
									"", 18, 8);
						}
					};
					// 4.0Handler post请求线程
					handler.post(queryNewsRunnable);
					
				} else {
					
					weixinShare();
				}
			}
		}
	}
	

	/*****************分享到微信朋友圈或者陪你聊天******************/
	private void weixinShare() {
		// orgShare sets loadShortUrlStatus to 1 before the image branch, so for a page without an
		// http(s) image the progress dialog closes at once. A remote image is downloaded unless a
		// cached file of non-zero length already exists, and webviewPicDownLoadListener then
		// closes the dialog.
		showShareLayout();
		
//		click share before need show dialog
		if (firstLoadShare) {
			shareDialog = new ProgressDialog(getActivity(), true);
			shareDialog.show();
			firstLoadShare = false;
		}
		
		// A missing share app only shows a toast. The dialog stays open so the user sees the empty
		// share options.
		boolean supportShare = ShareReflectionUtil.executeCheckSupportShare(shareView);

		if (supportShare==false) {
			Toast.makeText(getActivity(), "您手机上没有安装可分享的软件", Toast.LENGTH_SHORT).show();
		} 
		orgShare();

		// 下载图片，生成缩略图(旧)
		if (!TextUtils.isEmpty(shareImageUrl) && (shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))) {
			
			// The cache file name comes from the image URL, so sharing the same image again finds
			// the downloaded file and skips the download.
			String saveLocation = FileCache.getInstance(getActivity())
					.getLocalFileAbsoluteName(shareImageUrl, FileCache.FileEnum.IMAGE);
			File imagefile = new File(saveLocation);
			if (imagefile == null || !imagefile.exists()
					|| imagefile.length() <= 0) {
				DownloadService.getInstance().executeDownloadTask(shareImageUrl,
						saveLocation, webviewPicDownLoadListener);
			} else {
				loadImgStatus = 1;
				dissmissShareDialog(shareDialog);
			}
		} else {
			dissmissShareDialog(shareDialog);
		}
		
		shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
			@Override
			public String getShareShortUrlContent(String shortUrl,
					String imageUrl, String shareTitle, String shareContent,
					String shareMessage, String shareAppName, int shareId) {
			 return ShareReflectionUtil.getShareContentStrForChat(shortUrl, shareTitle, shareContent, shareContent, shareAppName, shareId);
			 }
			});
	}
	
	private void orgShare() {
		// Title: the page title cut to 30 characters, or the app name when empty. Content:
		// shareContent from getSource cut to 140, else the page title, else "网页分享". The image
		// falls back to the saved "shareappicon" preference when it is empty, "null" or not
		// http(s). For example, a 45-character title keeps its first 30.
		loadShortUrlStatus = 1;
		String title = jhWebView.getTitle();
		String message = "";
		String content = shareContent;
		if (TextUtils.isEmpty(title)) {
			title = AppSystem.getInstance().getAPPName();
		} else if (title.length() > 30) {
			title = title.substring(0, 30);
		}
		if (!TextUtils.isEmpty(content)) {
			if (content.length() > 140) {
				content = content.substring(0, 140);
			}
		} else {
			content = jhWebView.getTitle();
			if (TextUtils.isEmpty(content)) {
				content = "网页分享";
			}
		}
		
		String imgUrl;
		if (!TextUtils.isEmpty(shareImageUrl)) {
			imgUrl = shareImageUrl;
			if (imgUrl.toLowerCase().equals("null")) {
				imgUrl = "";
			}
		} else
		{
			imgUrl = "";
		}
		
		String actionName = AppSystem.getInstance().getAPPName();
		String webUrl = jhWebView.getCurrentUrl();
		HashMap<Integer, String> mapStr = ShareReflectionUtil.executeGetShareContentForChat(webUrl, title, content,
				message, actionName);
		if(TextUtils.isEmpty(imgUrl) || "null".equals(imgUrl) || (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://"))) {
			imgUrl = getActivity().getSharedPreferences("shareappicon", Context.MODE_PRIVATE).getString("shareappicon", "");
		}
		if (imgUrl != null) {
			if (imgUrl.toLowerCase().equals("null")) {
				imgUrl = "";
			}
		}
		
		
		ShareReflectionUtil.executeSetShareContentMap(shareView, webUrl, title, 
				mapStr, imgUrl, message, actionName, 10, 10);
	}

	
	/**
	 * Success and failure both mark the image step done, so a failed download still closes the
	 * progress dialog, and the share goes on without the picture file.
	 */
	private  DownloadListener webviewPicDownLoadListener = new DownloadListener() {

		@Override
		public void setDownloadedSize(float allReadyDownLoadSize) {
		}

		@Override
		public void setDownAllSize(float downLoadAllSize) {

		}

		@Override
		public void success(String url, String saveLocation) {

			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);

		}

		@Override
		public void failed(String url, Exception e) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}
	};
	
	public void dissmissShareDialog(ProgressDialog progressDialog) {
		if (!TextUtils.isEmpty(shareImageUrl) && shareImageUrl.startsWith("http://")) {
			if (loadImgStatus == 1 && loadShortUrlStatus == 1) {
				if ( progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					loadImgStatus = 0;
					loadShortUrlStatus = 0;
				}
			}
		} else {
			
			if (loadShortUrlStatus == 1) {
				
				if ( progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					loadImgStatus = 0;
					loadShortUrlStatus = 0;
					
				}
			}
		}
	}
	
	/**
	 * Called from the page script that onPageFinished injects. It runs on the bridge thread, not
	 * the UI thread, and fills shareContent for orgShare.
	 */
	final class InJavaScriptLocalObj {

		@JavascriptInterface
		public void getSource(String html) {
			// The page's meta description is used first. Otherwise the body is turned into text
			// and its first line is kept, skipping one leading newline. For example
			// "\nHello\nWorld" gives "Hello".
			Document doc = Jsoup.parse(html);
			Elements description = doc.getElementsByAttributeValue("name",
					"description");
			if (description == null) {
				description = doc.getElementsByAttributeValue("name",
						"Description");
			}
			if (description != null && description.size() > 0) {
				for (Element e : description) {
					shareContent = e.attr("content");
					break;
				}
			} else {
				Elements body = doc.getElementsByTag("body");
				if (body != null && body.size() > 0) {
					String htmlStr = body.toString();
					CharSequence content = Html.fromHtml(htmlStr);
					shareContent = content.toString();
					if (shareContent.startsWith("\n")) {
						shareContent = shareContent.substring(1);
						if (shareContent.contains("\n")) {
							shareContent = shareContent.substring(0,
									shareContent.indexOf("\n"));
						}
					} else {
						if (shareContent.contains("\n")) {
							shareContent = shareContent.substring(0,
									shareContent.indexOf("\n"));
						}
					}
				}
			}
		}
	}
	
	private void initJavascript() {
		// The script sends the src of the first <img> taller than 100 px to
		// window.obtain.setPicUrl, or an empty string when there is none. onPageFinished runs it
		// after every page.
		obtainImage = new StringBuffer();
		obtainImage.append("javascript:(function(){");
		obtainImage
				.append("var imgTags = document.getElementsByTagName('img');");
		obtainImage.append("var imgURL = '';");
		obtainImage
				.append("for (var i = 0; i < imgTags.length; i++) {");
		obtainImage.append("if (imgTags[i].height > 100) {");
		obtainImage
				.append("imgURL = imgTags[i].getAttribute('src');break;");
		obtainImage.append("}}");
		obtainImage.append("window.obtain.setPicUrl(imgURL);})()");
	}
	
	/**
	 * Bridge target of the obtain script. The URL is cut down by parseImageUrl before it is stored
	 * as the share image.
	 */
	class Obtain {

		@JavascriptInterface
		public void setPicUrl(String shareImageUrl) {
			JHWebViewX5NormalFragment.this.shareImageUrl = parseImageUrl(shareImageUrl);
		}
	}
	
	private long parseEndTime = 0;
	private void setPicUrl(String shareImageUrl) {
		if (URLUtil.isNetworkUrl(shareImageUrl)) {
			if (shareImageUrl.contains(".jpg")) {
				parseEndTime = System.currentTimeMillis();
				this.shareImageUrl = parseImageUrl(shareImageUrl);
			}
		}
	}

	/**
	 * Takes the first non-empty data-src, or else the first src that starts with "http". When no
	 * image qualifies, shareImageUrl keeps whatever the last element gave.
	 */
	protected void setShareContentImgUrl(String content) {
		if (content != null) {
			Document doc = Jsoup.parse(content);
			Elements elements = doc.getElementsByTag("img");
			if (elements == null || elements.size() == 0) {
				return;
			}
			for (Element element : elements) {
				shareImageUrl = element.attr("data-src");
				if (!TextUtils.isEmpty(shareImageUrl)) {
					break;
				}
				shareImageUrl = element.attr("src");
				if (!TextUtils.isEmpty(shareImageUrl)) {
					if (shareImageUrl.startsWith("http")) {
						break;
					}
				}
			}
		}
	}

	private String parseImageUrl(String url) {
		try {
			if (!TextUtils.isEmpty(url)) {
				if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
					return url;
				}else {
					int index = url.lastIndexOf("http://");
					if (index < 0) {
						index = url.lastIndexOf("https://");
					}
					if (index < 0) {
						index = 0;
					}
					int indexJpgEnd = 0;
					if (url.contains(".jpg")) {
						indexJpgEnd = url.indexOf(".jpg") + 4;
					}
					else if (url.contains(".jpeg")) {
						indexJpgEnd = url.indexOf(".jpeg") + 5;
					}
					if (indexJpgEnd <= index) {
						return url;
					}
					return url.substring(index, indexJpgEnd );
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}
	
	/*********************WebView分享协议相关逻辑代码与方法   end**************************/
	public void loadQrH5Url(String value){
		// Lets a host load a scanned QR value through the WebView's own handling.
		jhWebView.loadQrH5Url(value);
	}


	/**
	 * 人脸识别超时后自动拍照
	 */
	private final Runnable closeFaceTest = new Runnable() {
		@Override
		public void run() {
			Log.e("devlog", "十秒到了");
			// Posted 10 seconds after face capture starts. If no result has arrived by then, the
			// face fragment takes the photo itself. getFaceNetUrl and onDestroy remove it.
			if (faceFragment != null) {
				faceFragment.takePhoto();
			}
		}
	};
	/**
	 * Releases the face fragment's resources, removes it and hides its frame. Both the close
	 * button and getFaceNetUrl post it through handler.
	 */
	@SuppressLint("NewApi")
	private final Runnable closeFace = new Runnable() {		
		@Override
		public void run() {
			if (faceFragment != null) {
				faceFragment.recyclerSource();
				faceFragment.destoryFragment();
				face_frame.setVisibility(View.GONE);
			}
		}
	};
	/**
	 * WebView功能接口实现。
	 */
	class MCallback extends JHWebviewCallbackX5Impl implements FaceNetUrlCallback {

		/**
		 * shareInfo is cleared as each page starts, so share data from the previous page is not
		 * offered on the new one.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			shareInfo = null;
			justCheckUrlHideNavigation(url);
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * The order matters: currentUrl and the more-button state are updated before the checks
		 * that read them. Then come the title, the right buttons, the return button, the bottom
		 * bar and the payment title rule. Last, the scripts that look for a share image are
		 * injected.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {

			// Except for the listed hosts, the full HTML is sent to java_obj.getSource so
			// shareContent matches this page.
			if (!url.startsWith("http://qjserver.vendor.example/")
					&& !url.startsWith("https://qjserver.vendor.example/")
					&& !url.contains("720yun.com")){
				//获取页面源码，用于分享内容
				view.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}
			// For a hot-shop transfer main URL, the first http page finished after it is stored as
			// secondUrl, unless shouldOverrideUrlLoading has already set one.
			if (TextUtils.isEmpty(secondUrl) && mainUrl.contains(HotShopTransferUrl) && url.startsWith("http")) {
				secondUrl = url;
			}
				
			// A control request made during this page is saved for its URL. A later visit to the
			// same URL puts it back through the lookup below, and showTopButton then applies it.
			if (mIsControl) {
				mMapIsShow.put(url, mIsShowMoreButton);
				mMapTagsShow.put(url, mTagsShow);
				mMapTagsHidden.put(url, mTagsHidden);
			}
			
			Object obj = mMapIsShow.get(url);
			if (obj != null) {
				mIsControl = true;
				mIsShowMoreButton = (Boolean) obj;
				mTagsShow = mMapTagsShow.get(url);
				mTagsHidden = mMapTagsHidden.get(url);
			}
			if (url.startsWith("http")) {
				currentUrl = url;
			}
			checkUrlHideShare();
			checkUrlHideNavigation(url);
			System.out.println("dbg onPageFinished");
			String temptitle = view.getTitle();
			if (!TextUtils.isEmpty(temptitle)) {
				if (temptitle.indexOf("?") > 0) {
					String nTitle = temptitle.substring(0, temptitle.indexOf("?"));
					if (url.contains(nTitle)) {
						temptitle = "";
					}
				} else if (url.contains(temptitle)) {
					temptitle = "";
				}
			}
			setTitle(temptitle);
			// Product, order and goods pages, and any page with share info, always refresh the
			// right buttons. Main URLs with state=tallelin show them only on later pages when
			// layoutType in appId.xml is "12", and otherwise show only the right close button.
			if ((url
					.contains("btp.vendor.example/Mobile/MyOrderDetail")
					|| url.contains("btp.vendor.example/Mobile/CommodityDetail") ||(url
					.contains("GoodsWall/Index") ||url.contains("SetMobile/Index") || url.contains("SetMobile/CommodityList"))) || shareInfo != null) {
				showTopButton();
			} else {
				if (mainUrl.contains("state=tallelin")) {
					if (AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType").equals("12")
							&& !mainUrl.equals(url)) {
						showTopButton();
					} else {
						jhwebRightView.setVisibility(View.GONE);
						close_left.setVisibility(View.GONE);
						close_right.setVisibility(View.VISIBLE);
					}
				}else {
					showTopButton();
				}
			}
			// In fragment mode both close buttons are hidden. The return button shows after
			// leaving the first page, but not on the main page or on the cart page in a main
			// activity.
			if (isFragment) {
				close_left.setVisibility(View.GONE);
				close_right.setVisibility(View.GONE);
				if (isShoppingCartUrl(currentUrl) && isMainActivity) {
					return_tv.setVisibility(View.GONE);

				} else {
					if (!firstIn) {
						return_tv.setVisibility(View.VISIBLE);
					}
					if (isMainUrl()) {
						return_tv.setVisibility(View.GONE);
					}

				}
			} else {
				return_tv.setVisibility(View.VISIBLE);
			}

			if (isMainActivity) {
				dealBottomState();
			}
			// PaymentWebHelper decides which payment pages hide the title bar. It runs after the
			// other rules so it wins.
			if(PaymentWebHelper.IsShouldBeHiddenTitle(url)){
				titleview.setVisibility(View.GONE);
			}
			
			// Runs the obtainImage script built by initJavascript, which reports a share image for
			// this page through the obtain bridge.
			jhWebView.loadUrl(obtainImage.toString());
			//网页logo非正常顺序查找
			if(!url.startsWith("http://qjserver.vendor.example/")
					&& !url.startsWith("https://qjserver.vendor.example/")
					&& !url.contains("720yun.com")) {
				view.loadUrl("javascript:window.location.assign('img://'+document.getElementsByTagName('img')[0].src)");
			}
			// Payment pages matched by host or the /pay/payorder path always hide the right
			// buttons.
			if (url.contains("95516.com") || url.toLowerCase().contains("/pay/payorder")) {
				hideRightView();
			}

		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView webview, String url) {
			justCheckUrlHideNavigation(url);
			// The page gets the theme index back through getOrganizationThemeIndex. The keyword
			// check does not stop the handling below.
			if (url.contains("getOrganizationThemeIndex")){
				jhWebView.loadUrl("javascript:getOrganizationThemeIndex('"+CommonUtils.getThemeIndex(getContext())+"')");
				CommonUtils.getThemeIndex(getContext());
			}
			if (url.contains("pkJHInterceptCameraForFeatures")) {
				handler.postDelayed(closeFaceTest,10000);
				// position is everything after "position" plus one character (the '='). Example:
				// "...?position=3" gives "3". It later becomes the second argument of showPhoto.
				int i = url.indexOf("position");
				position = url.substring(i+9);
				face_frame.setVisibility(View.VISIBLE);
				if (iStartScan != null) {
					faceFragment = iStartScan.getCheckFaceFragment(getActivity());
					if (faceFragment != null) {
						faceFragment.setCallBack(this);
						FragmentTransaction beginTransaction = getActivity()
								.getSupportFragmentManager().beginTransaction();
						beginTransaction.replace(R.id.face_check_fram, faceFragment);
						// commitAllowingStateLoss lets the face fragment be added even after the
						// activity has saved its state. A state loss then drops the fragment
						// without throwing.
						beginTransaction.commitAllowingStateLoss();
					}
				}
			}else if(url.contains("pkInterceptCloseCamera")){
				// Tells the page that no photo was taken (empty arguments) before releasing the
				// face fragment.
				if (faceFragment != null) {
					jhWebView.loadUrl("javascript:showPhoto('','')");
					faceFragment.recyclerSource();
					faceFragment.destoryFragment();
					face_frame.setVisibility(View.GONE);
				}
			}else if (url.contains("pkExamineScanQRCode")) {
				// Scanning needs a logged-in user, and without one the login screen opens instead.
				// A missing QR component shows a toast.
				if(ILoginService.getIntance().isUserLogin()) {
					IStartQRcodeActivity qrcodeinterface = (IStartQRcodeActivity)ImplerControl.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
					if (qrcodeinterface != null) {
						qrcodeinterface.startQRcodeActivityForResult(getActivity(), FROM_SCAN_CODE);
					} else {
						BaseToastV.getInstance(getActivity()).showToastShort("未集成二维码扫描功能！");
					}
				} else{
					getActivity().startActivity(new Intent(getActivity(),LoginActivity.class));
				}

			}
			else if (url.contains("pkUserTakePhotoWithForegroundCamera")) {
				// The previous faces.jpg is deleted before the camera starts, so the exists check
				// in uploadImg after request 2015 sees only the new photo.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					startTestFace = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/jhFaceTest/";
					File file = new File(startTestFace);
					if (!file.exists()) {
						file.mkdir();
					}
					startTestFace = startTestFace+"faces.jpg";
					File jpgfile = new File(startTestFace);
					if (jpgfile.exists()) {
						jpgfile.delete();
					}
					JHWebViewCameraActivity.startActivity(getActivity(), startTestFace);
				}else{
					BaseToastV.getInstance(getActivity()).showToastShort("请检查是否有摄像机权限");
				}
			}
			else {

				// A setWebTitle parameter on the caught URL sets the native title directly.
				if (url.contains("setWebTitle=")) {
					Map<String, String> request = UrlResolution
							.URLRequest(url);
					String wtitle = request.get("setWebTitle");
					if (wtitle != null) {
						setTitle(wtitle);
					}
				} else if (url
						.contains("btp.vendor.example/mobile/?btploginout=btploginout")) {
					// This logout link starts the native logout, and doAfterLogout finishes it.
					logoutFromWeb();
				} else if (url.toLowerCase().contains(AddressConfig.getInstance().getAddress("Portal")+ "login/index")) {
					// The portal login page, matched on the lower-cased URL, opens native login
					// instead.
					LoginActivity.startLogin(AppSystem.getInstance().getContext());

				} else {
					// 清理标记
					clearTag();
				}
			}
			// For ordinary main URLs, any other URL except the jhoabrowser scheme means the user
			// has left the first page. For transfer main URLs, the first URL caught becomes
			// secondUrl and only the next one clears firstIn.
			if (!mainUrl.contains(OATransferUrl)  && !mainUrl.contains(HotShopTransferUrl)) {
				if (!mainUrl.equals(url) && !url.startsWith("jhoabrowser")) {
					firstIn = false;
				}
			} else {
				if (TextUtils.isEmpty(secondUrl)) {
					secondUrl = url;
				} else {
					firstIn = false;
				}
			}

			// The image probe from onPageFinished. A src containing "logo" triggers one more probe
			// of the second <img>. For example, ".../logo.png" gives way to the next image's src.
			if(url.startsWith("img://")){
				shareImageUrl = url.substring("img://".length(),url.length());
				if(shareImageUrl.toLowerCase().contains("logo")){//筛选logo
					webview.loadUrl("javascript:window.location.assign('img://'+document.getElementsByTagName('img')[1].src)");
				}
			}
			return true;

		}
		@SuppressLint("NewApi")
		@Override
		public void onLoadResource(WebView view, String url)
		 {
		   super.onLoadResource(view, url);
		 }
		/**
		 * Titles that the WebView reports while loading are shown at once. onPageFinished may
		 * replace them once the page has loaded.
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {

			//动态修改webviewtitle
			setTitle(title);
		}

		/**
		 * The face fragment returns a captured image path. The timeout is cancelled first so it
		 * cannot take a second photo. The face view is then closed, and the image is uploaded with
		 * WebType 1 so showPhoto also gets the position.
		 */
		@Override
		public void getFaceNetUrl(String url) {
			handler.removeCallbacks(closeFaceTest);
			Log.e("devlog", "回调到了webfragment:"+url);
			handler.post(closeFace);
			uploadImg(url,1);
			Log.e("WebView", "url:" + url);
		}

	}

	/**
	 * Bridge "uploadPicand". addPicand is called on the bridge thread, so the popup is shown on
	 * the UI thread. Its buttons report to this fragment's onClick.
	 */
	public class UploadPic{
		@JavascriptInterface
		public void addPicand(){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Created once and reused. The showing check stops a second call from stacking
					// another popup.
					if (mChooseImagePopWin == null) {
						mChooseImagePopWin = new SelectPicPopupWindow(getActivity(),JHWebViewX5NormalFragment.this);
					}
					if (!mChooseImagePopWin.isShowing()) {
						mChooseImagePopWin.showAtLocation(rootView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				}
			});
		}
	}

	/**
	 * The JSON body of the page's uploadPic callback, serialized by GsonUtil with fields url and
	 * name.
	 */
	class JsonDto {
		private String url;
		private String name;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * The JSON sent to LoginNotifyJSNew after login. Field names become JSON keys, so renaming one
	 * changes what the page receives.
	 */
	static class WebUserInfoDto {
		// {
		// "userId":YYY,
		// "appId":'XXX',
		// "orgId":YYY,
		// “changeOrg”:’XXX’,
		// }
		private String userId;
		private String appId;
		private String orgId;
		private String changeOrg;
		private String curChangeOrg;
		private String sessionId;
		private String account;
		private String selectCityCode;
		private int isLogin;

		/**
		 * orgId, changeOrg and curChangeOrg all take the orgId value from appId.xml in assets.
		 * isLogin is 1 or 0, and the city code is "" when no city is cached.
		 */
		public static WebUserInfoDto createWebUserInfo() {
			WebUserInfoDto dto = new WebUserInfoDto();
			dto.setAccount(ContextDTO.getUserName());
			dto.setAppId(AppSystem.getInstance().getAppId());
			String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
			dto.setChangeOrg(orgId);
			dto.setCurChangeOrg(orgId);
			dto.setOrgId(orgId);
			dto.setUserId(ILoginService.getIntance().getLoginUserId());
			dto.setSessionId(ContextDTO.getCurrentSessionId());
			String selectCityCode = "";
			if(LBSReflction.getCacheCityInfo() != null) {
				selectCityCode = LBSReflction.getCacheCityInfo().getCode();
			}
			dto.setSelectCityCode(selectCityCode);
			if (ILoginService.getIntance().isUserLogin()){
				dto.setIsLogin(1);
			}else
			{
				dto.setIsLogin(0);
			}
			return dto;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getOrgId() {
			return orgId;
		}

		public void setOrgId(String orgId) {
			this.orgId = orgId;
		}

		public String getChangeOrg() {
			return changeOrg;
		}

		public void setChangeOrg(String changeOrg) {
			this.changeOrg = changeOrg;
		}

		public String getCurChangeOrg() {
			return curChangeOrg;
		}

		public void setCurChangeOrg(String curChangeOrg) {
			this.curChangeOrg = curChangeOrg;
		}

		public String getSessionId() {
			return sessionId;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getSelectCityCode() {
			return selectCityCode;
		}

		public void setSelectCityCode(String selectCityCode) {
			this.selectCityCode = selectCityCode;
		}

		public int getIsLogin() {
			return isLogin;
		}

		public void setIsLogin(int login) {
			isLogin = login;
		}
	}
	
	/**
	 * 网页通知原生刷新标题
	 */
	public class WebTitleNotify {
		/**
		 * Bridge "webTitleNotify". The page calls titleNotify after changing document.title, and
		 * the native title is read back on the UI thread.
		 */
		@JavascriptInterface
		public void titleNotify() {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					setTitle(jhWebView.getTitle());
				}
			});
		}
	}
	
	/**
	 * Bridge "getUserIdAndSessionId". It returns "userId,sessionId" to the calling script. Without
	 * a login it starts the login screen and returns "" at once, so the page has to ask again
	 * after login.
	 */
	public class GetUserIdAndSessionId {

		@JavascriptInterface
		public String getUserIdAndSessionId() {
			String userIdvObj = "";
			if(ILoginService.getIntance().isUserLogin()) {
				userIdvObj = ILoginService.getIntance().getLoginUserId()+","+ContextDTO.getCurrentSessionId();
			} else {
				LoginActivity.startLogin(getActivity());
			}
			return userIdvObj;
		}
	}

	/**
	 * The store callback is looked up lazily and kept. The result is "" when the component is
	 * absent or no store is saved, and initUrl then asks the server for the list.
	 */
	public String getStoreId(){
		if (iSelectStoreCallback==null){
			iSelectStoreCallback= (ISelectStoreCallback) ImplerControl.getInstance().
					getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
		}
		if (iSelectStoreCallback!=null){
			StoreBaseInfo storeInfo = iSelectStoreCallback.getStoreInfo();
			if (storeInfo!=null){
				return storeInfo.getStoreId();
			}
		}
		return "";
	}
	/**
	 * Runs the store-list request for a chooseStore=1 URL. A network error only closes the dialog
	 * and shows a toast, so the page stays unloaded.
	 */
	private void requestChangeStore(Context context) {
		ChangeStorePresenter mPresenter=new ChangeStorePresenter(context,new ChangeStoreView(){


			@Override
			public void changeStoreSuccess(ResChangeStore result) {
				storeDialog.dismiss();
				if (result.getData() != null &&  result.getData().size() > 0){
					// A single formal store is chosen automatically: it is saved, its id is
					// appended, and initUrl plus the WebView setup steps skipped in onViewCreated
					// run here. Zero stores, several stores, or a non-formal one open the store
					// chooser and finish this screen.
					if(result.getData().size()==1 && result.getData().get(0).getIsFormal()==1){
						saveStroeData(result.getData().get(0));
						StringBuffer buffer = new StringBuffer();
						buffer.append(jhWebViewData.getUrl()).append("&storeId=").append(result.getData().get(0).getStoreId());
						jhWebViewData.setUrl(buffer.toString().replace("&chooseStore=1",""));
						initUrl();
						initJHWebView();
						initMorePopWindow();
						jhWebView.setIGoBackToNativePage(JHWebViewX5NormalFragment.this);
						initShareView();
						initEventRegist();
						initLoginCallBack();
					}else{
						IPatrolInspectInterface impl=(IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME,
								"IPatrolInspectInterface", null);
						if (impl!=null) {
							impl.toChangeStoreActivity(getContext(),"",jhWebViewData.getUrl(),jhWebViewData.getTitle(),1);
						}
						((JHWebViewActivity)getActivity()).finish();
					}
				}else{
					IPatrolInspectInterface impl=(IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME,
							"IPatrolInspectInterface", null);
					if (impl!=null) {
						impl.toChangeStoreActivity(getContext(),"",jhWebViewData.getUrl(),jhWebViewData.getTitle(),1);
					}
					((JHWebViewActivity)getActivity()).finish();

				}
			}

			@Override
			public void changeStoreError(String msg) {

				storeDialog.dismiss();
				BaseToastV.getInstance(getActivity()).showToastShort("网络异常");
			}
		});
		mPresenter.requestChangeStore();
	}
	/**
	 * Saves the chosen store through the store callback so later getStoreId calls find it. The
	 * numeric status is stored as text.
	 */
	private void saveStroeData(ResChangeStore.DataBean mSelfShop) {
		if (iSelectStoreCallback==null){
			iSelectStoreCallback= (ISelectStoreCallback) ImplerControl.getInstance().
					getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
		}
		if (iSelectStoreCallback!=null){
			StoreBaseInfo storeBaseInfo = new StoreBaseInfo();
			storeBaseInfo.setShopAppId(mSelfShop.getStoreAppId());
			storeBaseInfo.setAppId(AppSystem.getInstance().getAppId());
			storeBaseInfo.setStoreName(mSelfShop.getStoreName());
			storeBaseInfo.setStoreId(mSelfShop.getStoreId());
			storeBaseInfo.setOrgId(mSelfShop.getOrgId());
			storeBaseInfo.setStoreStatus(""+mSelfShop.getStatus());
			storeBaseInfo.setStoreUrl(mSelfShop.getStoreImg());
			storeBaseInfo.setLatitude(mSelfShop.getLatitude());
			storeBaseInfo.setLongitude(mSelfShop.getLongitude());
			iSelectStoreCallback.saveStoreInfo(storeBaseInfo);
		}
	}
}
