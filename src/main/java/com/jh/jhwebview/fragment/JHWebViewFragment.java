/*
 * Hosts a JHWebView inside a fragment together with a title bar (return and close buttons, title
 * text, a right-side area and a "more" popup) and keeps that bar in step with the page being
 * shown. onCreateView binds the title views, then onViewCreated reads the arguments (initData),
 * rewrites the start URL (initUrl, which may redirect to login or wait for a store choice) and
 * only then loads the page and registers JS interfaces, popups, event-bus handlers and the login
 * callback. MCallback reacts to page start, finish and intercepted URLs by updating the title,
 * buttons, share data and face-check state. Share data arrives from JS interfaces, bus events or
 * scraped page HTML and is consumed by webviewShare. Pending file-chooser callbacks live in static
 * fields and are answered through onActivityResult or cancelCallback.
 */
package com.jh.jhwebview.fragment;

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
import android.webkit.WebView;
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
import com.jh.jhwebview.impl.JHWebviewCallbackImpl;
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
import com.jh.jhwebview.view.JHWebView;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Besides handling title-bar clicks, the fragment listens for login results, answers the host's
 * back-key query through isWebViewGoBack, lets JHWebView return to the native page, and opens the
 * photo-source dialog for the web file chooser.
 */
@SuppressLint("NewApi")
public class JHWebViewFragment extends BaseCollectFragment implements
		OnClickListener, LoginCallback, IWebViewTitleChangeListener,
		IWebViewGoBack , IGoBackToNativePage,SelectSystemPhotoInterface {

	public static final int CHANGE_STORE = 1003;
	/**
	 * Request code handed to the QR scanner component when a page asks for a scan in
	 * shouldOverrideUrlLoading.
	 */
	private static final int FROM_SCAN_CODE = 2017;
	private static final String IMAGE_UNSPECIFIED = "image/*";
	private static final int START_FACE_TEST = 2016;

	/**
	 * Resolved in onViewCreated from the component registry; stays null when that component is
	 * absent, in which case the face-check interception shows the frame but attaches no fragment.
	 */
	private IOpenCVLibrary iStartScan;
	/**
	 * Built by initJavascript and run as a javascript: URL at every onPageFinished; it reports the
	 * src of the first img taller than 100 px to the Obtain interface.
	 */
	private StringBuffer obtainImage;
	/**
	 * Working URL: set in initJHWebView, refreshed in onPageFinished for http(s) pages and in
	 * back(); compared with mainUrl to decide the bottom bar, return button and cart handling.
	 */
	private String currentUrl = "";
	/**
	 * Pending file-chooser callbacks held in static fields; this fragment answers them in
	 * onActivityResult, onActivityResultAboveL and cancelCallback, and nulls each one afterwards
	 * so it receives a value only once.
	 */
	public static ValueCallback uploadMessage;
	// For Android > 5.0
	public static ValueCallback<Uri[]> uploadMessageAboveL;
	/**
	 * Arguments passed under JHWebviewConstants.PASSDATA; initData replaces a missing value with
	 * an empty instance, and its URL is rewritten in place by initUrl and the store-selection
	 * paths.
	 */
	private JHWebViewData jhWebViewData;
	/**
	 * Stays true until navigation leaves the main page (or, for transfer pages, passes the second
	 * URL); while true, onPageFinished in fragment mode leaves the return button as it is.
	 */
	private  boolean firstIn=true;
	/** 主链接 **/
	private String mainUrl = "";

	/** OA中转的地址 **/
	private String secondUrl;
	/**
	 * 主要用于控制分享，返回按钮、关闭按钮的显示隐藏
	 */
	private boolean isFragment = false;
	/**
	 * True when the host passed ISMAINACTIVITY; then back handling defers to the host on the main
	 * URL and the bottom navigation is driven by dealBottomState.
	 */
	private boolean isMainActivity = false;
	/**
	 * Both flags come from ReplaceInitWebParameters; when loading is not yet allowed and no code
	 * is being fetched, initJHWebView only shows the loading state.
	 */
	private boolean isCanLoadUrl = true;
	private boolean isGetCode = false;
	/**
	 * These flags are set through the public setters and read in initTtileView, so they take
	 * effect only when set before onCreateView; hideTitle is also honoured by
	 * checkUrlHideNavigation.
	 */
	private boolean hideTitle;
	private boolean hideBack;
	private View replaceTitleView;
	private boolean hideCloseBt;

	/**
	 * isOnPause blocks OnPagerGoBackEvent from finishing a paused page; needRefresh is raised by
	 * OnParentPageRefreshEvent and consumed in onResume.
	 */
	private boolean isOnPause=false;
	private boolean needRefresh=false;
	/** OA中转的地址 **/
	private String OATransferUrl = "OAPlus/view/login/oapluslogin.html?";
	/** 精品中转的地址 **/
	private String HotShopTransferUrl = "hotshop/RedirectToPromoShopIndex?";
	/**
	 * Tag from the passed data; handed to JHWebView and to every JHWebViewCallBackDto so pluggable
	 * views and back handlers can tell pages apart.
	 */
	private String tag;

	/**
	 *	是否控制更多按钮
	 */
	private boolean mIsControl = false;

	/**
	 * 是否显示更多按钮
	 */
	private boolean mIsShowMoreButton = true;

	/**
	 * Per-URL memory of more-button control sent by a page, keyed by the finished URL, so that
	 * revisiting that URL in onPageFinished restores the same visibility and tag lists.
	 */
	private Map<String, Boolean> mMapIsShow = new HashMap<String, Boolean>();

	private Map<String, List<String>> mMapTagsShow = new HashMap<String, List<String>>();

	private Map<String, List<String>> mMapTagsHidden = new HashMap<String, List<String>>();

	/**
	 * Tag lists last received through MoreButtonCallback; applied by showTopButton through
	 * setViewVisibility.
	 */
	private List<String> mTagsShow;

	private List<String> mTagsHidden;

	/**
	 * The logout listener registered here is removed in onDestroy; it dismisses the logout dialog
	 * and tells the page to clear user data.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ILoginService.getIntance().registerLogoutListener(doAfterLogout);

	}

	/**
	 * 隐藏返回和关闭按钮，并显示底部导航
	 */
	@Override
	public void goBackToNativePage() {
		// Only acts inside the main activity: hides all three navigation buttons and asks the
		// host, via BottomStateEvent, to show the bottom navigation again.
		if(isMainActivity){
			return_tv.setVisibility(View.GONE);
			close_left.setVisibility(View.GONE);
			close_right.setVisibility(View.GONE);
			BottomStateEvent event=new BottomStateEvent();
			event.setShow(true);
			EventControler.getDefault().post(event);
		}
	}

	/**
	 * initTtileView must run before bindClickEvent because it assigns the view fields that
	 * bindClickEvent attaches listeners to.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = (View) inflater.inflate(R.layout.normal_web, null);
		initTtileView();
		bindClickEvent();
		initHandler();
		return rootView;

	}

	/**
	 * Main-thread handler created in onCreateView; carries the face-check timeout and close
	 * runnables and the share-content runnables.
	 */
	private Handler handler;

	private void initHandler() {
		handler = new Handler();
	}


	/**
	 * Order matters: the store dialog must exist before initUrl may show it, initData must fill
	 * jhWebViewData before initUrl reads it, and the rest of the setup only runs when initUrl
	 * allows the page to load.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		storeDialog = new ProgressDialog(getActivity(),"加载中",true);
		initData();
		// initUrl returns false when it redirected to login or started a store request; in the
		// store case requestChangeStore repeats this whole setup once a store is known.
		if(initUrl()){
			initJHWebView();
			initMorePopWindow();
			jhWebView.setIGoBackToNativePage(this);
			initShareView();//其实是初始化右边隐藏菜单
			initEventRegist();
			initLoginCallBack();
		}
		iStartScan = (IOpenCVLibrary) ImplerControl.getInstance().getImpl("jhopencv", "IOpenCVLibrary", null);
	}

	/**
	 * Paired with unregisterCallBack in onDestroyView; delivers login and loginCancel to this
	 * fragment.
	 */
	private void initLoginCallBack() {
		LoginReceiver.registerCallBack(getActivity(),this);
	}

	/**
	 * 注册事件
	 */
	private void initEventRegist() {
		EventControler.getDefault().register(this);
	}

	/**
	 * 应用右上角是否自定义
	 * @return
	 */
	private boolean initCustomRightView(){
		// Asks each registered IReplaceRightView for a view for the current URL; the first one
		// whose view has no parent replaces the right area and the method returns true. A provider
		// returning a view that already has a parent still clears the area, and the loop moves on.
		// Exceptions are swallowed and yield false.
		try {
			String loadUrl = jhWebView.getCurrentUrl();
			List<IReplaceRightView> rightViews = jhWebView.getRightViews();
			if(	rightViews!=null && !rightViews.isEmpty()){
				for (IReplaceRightView rightViewDto : rightViews) {
					View replaceRightView = rightViewDto.replaceRightView(getActivity(), new JHWebViewCallBackDto(null, loadUrl, tag));
					if(replaceRightView!=null ){
						jhwebRightView.removeAllViews();
						if(replaceRightView.getParent()==null){
							jhwebRightView.addView(replaceRightView);
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private String mCurrentPhotoPath;

	@Override
	public void openSelectDialog(){
		// Bottom sheet offering camera, gallery or cancel; every way out (either choice, the
		// cancel button or a back-press cancel) ends with the pending chooser callback answered or
		// the chosen activity started.
		final Dialog dialog = new Dialog(getContext(), R.style.dialog);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.select_pic_dialog, null);
		TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
		takePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				takePhoto();
				dialog.dismiss();
			}
		});
		TextView openPhotos = (TextView) view.findViewById(R.id.openPhotos);
		openPhotos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chosePic();
				dialog.dismiss();
			}
		});
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
 				// Dismissing a dialog does not fire its OnCancelListener, so the cancel button
 				// answers the callback itself.
 				cancelCallback();
			}
		});
		dialog.setContentView(view);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				cancelCallback();
			}
		});
		// Anchors the dialog window to the bottom edge at full width.
		WindowManager.LayoutParams mParrams = dialog.getWindow().getAttributes();
		mParrams.gravity = Gravity.BOTTOM;
		mParrams.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(mParrams);
		dialog.show();
	}

	/**
	 * Passing null tells the WebView that nothing was chosen; both callbacks are cleared so a
	 * later result cannot be delivered twice.
	 */
	public void cancelCallback() {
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
	 * Request codes for the chooser paths: 1001 for a gallery pick, 1002 for a camera capture;
	 * both are matched in onActivityResult.
	 */
	private int FILE_CHOOSER_RESULT_CODE = 1001;
	private void chosePic() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE);
	}

	private int FILE_CHOOSER_TAKE_CODE = 1002;
	/**
	 * When no app can handle image capture the pending callback is cancelled at once. If the
	 * target file cannot be created, the intent is still sent with a null output URI.
	 */
	private void takePhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
			Uri imageUri = null;
			try {
				imageUri = Uri.fromFile(createImageFile());
			} catch (IOException e) {
				e.printStackTrace();
			}
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(takePictureIntent, FILE_CHOOSER_TAKE_CODE);
		}else{
			cancelCallback();
		}
	}
	/**
	 * Creates an IMG folder on external storage if needed and names the file with the current
	 * millisecond time; the path is kept in mCurrentPhotoPath because the camera result carries no
	 * data for it.
	 */
	private File createImageFile() throws IOException {
		File storageDir = new File(Environment.getExternalStorageDirectory() + "/IMG");
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
		File image = new File(Environment.getExternalStorageDirectory() + "/IMG/" + System.currentTimeMillis() + ".jpg");
		mCurrentPhotoPath = image.getAbsolutePath();
		return image;
	}
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		if (uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == FILE_CHOOSER_TAKE_CODE) {
				if (TextUtils.isEmpty(mCurrentPhotoPath) || !new File(mCurrentPhotoPath).exists()) {
					cancelCallback();
					return;
				}
				File file = new File(mCurrentPhotoPath);
				Uri localUri = Uri.fromFile(file);
				results = new Uri[] { localUri };
			} else if (requestCode == FILE_CHOOSER_RESULT_CODE) {
				results = new Uri[] { data.getData() };
			}
			uploadMessageAboveL.onReceiveValue(results);
			uploadMessageAboveL = null;

			if (uploadMessage != null) {
				uploadMessage = null;
			}

		} else {
			cancelCallback();
		}
	}


	/**
	 * Any non-OK result cancels the pending chooser and returns, so the face photo and
	 * popup-picker paths below only run on success.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri result = null;
        try {
            if (resultCode != Activity.RESULT_OK) {
                cancelCallback();
                return;
            } else {
                // Request code 2015 uploads the face photo stored at startTestFace and shows it in
                // the page without a position.
                if (resultCode == Activity.RESULT_OK
                        && requestCode == 2015) {
                    if (!TextUtils.isEmpty(startTestFace)) {
                        uploadImg(startTestFace, 0);
                    }
                }
                // With no chooser pending, only the popup picker codes 100 and 101 may continue;
                // everything else cancels and returns.
                if (uploadMessage == null && uploadMessageAboveL == null
                        && requestCode != FROM_IMAGES && requestCode != FROM_CAMERA) {
					cancelCallback();
                    return;
                }
                // A pending newer callback wins over the older one; the older one gets the single
                // data URI or null.
                if (requestCode == FILE_CHOOSER_RESULT_CODE
                        || requestCode == FILE_CHOOSER_TAKE_CODE) {
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    }
                    if (uploadMessageAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    }
                }
            }
            // Code 100 comes from the gallery button of the picture popup and is compressed before
            // upload; code 101 is a camera capture whose thumbnail bitmap arrives in the "data"
            // extra.
            if (requestCode == 100) {
				Uri selectedImage = data.getData();
				if (selectedImage == null) {
					BaseToastV.getInstance(getActivity()).showToastShort(
							"选择图片失败");
					return;
				}
				String path = GetImgPathUtil.getPath(getActivity(),
						selectedImage);
				compressImage(path);
			} else if (requestCode == 101) {
				Bundle extras = data.getExtras();
				Bitmap imageBitmap = (Bitmap) extras.get("data");
				uploadBitmap(imageBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			cancelCallback();
		}

		// Reached only when none of the early returns above fired.
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void startFaceUp() {
		uploadImg(startTestFace, 0);
	}

	/**
	 * Uploads one local image through the upload component; imgWhere 1 calls the page's showPhoto
	 * with the face-check position, 0 calls it without. Nothing happens if the file is missing,
	 * and a toast appears when the component is absent.
	 */
	private void uploadImg(String path,final int imgWhere){
		File file = new File(path);
		if (file != null && file.exists()) {
			iUpLoadDialogManager = (IUpLoadDialogManager) ImplerControl
					.getInstance().getImpl("upload",
							"IUpLoadDialogManager", null);
			if (iUpLoadDialogManager == null) {
				BaseToastV.getInstance(getActivity()).showToastShort(
						"未集成上传组件");
			} else {
				iUpLoadDialogManager.initUploadDialog(getActivity());
				iUpLoadDialogManager.setUploadType(UploadConstants.UploadType.Old);
				final PhotoModel model = new PhotoModel();
				model.setLocalPath(path);
				iUpLoadDialogManager.setUploadResultListener(new IUploadResultListener() {
					@Override
					public void onCancle() {

					}

					@Override
					public void onFail(String msg) {
						BaseToastV
								.getInstance(AppSystem.getInstance().getContext())
								.showToastShort(msg);

					}

					@Override
					public void onSuccess(List<UploadFileInfo> files) {
						for (UploadFileInfo file : files) {
							// The upload result is matched back to this image by its local path;
							// on success the local file is deleted.
							if (path.equals(file.getFileLocalPath())) {
								Log.e("webtracer", "上传网络地址:" + file.getFileNetUrl());
								model.setWebPath(file.getFileNetUrl());
								if (file.getFileNetUrl() != null
										&& !TextUtils.isEmpty(file.getFileNetUrl())) {
									// A returned URL containing this marker is treated as a failed
									// upload and the page is not told.
									if(file.getFileNetUrl().contains("=%3C%21DOCTYPE+HTML")){
										model.setUploadSuccessed(false);
									}else{
										model.setUploadSuccessed(true);
										if (imgWhere == 1) {
											jhWebView.loadUrl("javascript:showPhoto('"+ file.getFileNetUrl()+"',"+position+")");
										}else if(imgWhere == 0){
											jhWebView.loadUrl("javascript:showPhoto('"+ file.getFileNetUrl()+"')");
										}
										File filePath = new File(path);
										boolean delete=filePath.delete();
										Log.e("webtracer", "上传成功之后 delete:" + delete +"，网络地址:" + file.getFileNetUrl());
									}
								}
							}
						}
					}
				});
				// The model was just created, so its web path is empty and the file is always
				// queued, named with a fresh GUID.
				List<UploadFileInfo> files = new ArrayList<UploadFileInfo>();
				if (TextUtils.isEmpty(model.getWebPath())) {
					UploadFileInfo uploadFile = new UploadFileInfo();
					uploadFile.setFileLocalPath(model.getLocalPath());
					uploadFile.setUploadFileType(UploadFileType.picture);
					uploadFile.setFileName("Img_" + GUID.getGUID()+".jpg");
						files.add(uploadFile);
				}
				iUpLoadDialogManager.addUploadFiles(files);
				iUpLoadDialogManager.setCanceledOnTouchOutside(false);
			}

		}
	}

	/**
	 * Installs MCallback, which drives all page-start, page-finish and URL-interception handling
	 * below.
	 */
	private void addCallback() {
		jhWebView.setJhWebviewCallback(new MCallback());
	}

	/**
	 * Description text for plain page shares, scraped by InJavaScriptLocalObj from the meta
	 * description or the first line of the body.
	 */
	private String shareContent;

	/** 分享图片Url **/
	private String shareImageUrl;
	/**
	 * Readiness flags (0 or 1) for the image download and the share content; dissmissShareDialog
	 * closes the progress dialog only when the required flags are 1 and then resets both.
	 */
	private int loadImgStatus;
	private int loadShortUrlStatus;

	private LinearLayout jhwebRightView;
	private LinearLayout shareViewRoot;
	private TextView close_left;
	private TextView close_right;
	private TextView title_tv;
	private TextView return_tv;
	private Button btn_More;
	private LinearLayout titleview;
	private LinearLayout titleContainer;
	private View topLine;
	private JHWebView jhWebView;






	/**
	 * 带分享交互界面
	 */
	private IshareView shareView;
	/**
	 * Created in initShareView only when the share element check succeeds; shareView stays null
	 * otherwise and webviewShare then does nothing.
	 */
	private ShareDialog shareNorDialog;

	/**
	 * 加载界面动画
	 */

	private ProgressDialog loadDialog;
	/**
	 * mDialog shows upload progress, shareDialog the first share preparation, loadDialog logout,
	 * storeDialog the store lookup in initUrl.
	 */
	private ProgressDialog mDialog;
	private ProgressDialog shareDialog;
	private ProgressDialog storeDialog;
	private IUpLoadDialogManager iUpLoadDialogManager;
	private String startUrl;

	private View rootView;
	/**
	 * Created lazily by UploadPic.addPicand with this fragment as click listener, so its take and
	 * pick buttons arrive in onClick.
	 */
	private SelectPicPopupWindow mChooseImagePopWin;
	/**
	 * Face-check position taken from the intercepted URL and passed back to showPhoto after
	 * upload.
	 */
	private String position;
	/**
	 * A value of "2" switches the title bar to an alternate background and white title text.
	 */
	private String handleType;

	/**
	 * Shopping-cart list pages keep the bottom navigation and finish the activity on back when
	 * they are the main page.
	 */
	protected boolean isShoppingCartUrl(String firstUrl) {
		return !TextUtils.isEmpty(firstUrl)
				&& firstUrl.contains("btp.vendor-portal.example/Mobile/ShoppongCartList");
	}

	/**
	 * Counts as main when no main URL is known, when the current URL equals it, or when the main
	 * URL is an OA or hot-shop transfer page and the current URL is the page reached right after
	 * it (secondUrl).
	 */
	protected boolean isMainUrl() {

		return TextUtils.isEmpty(mainUrl) || mainUrl.equals(currentUrl) ||
				(mainUrl.contains(OATransferUrl) && currentUrl.equals(secondUrl))||
				(mainUrl.contains(HotShopTransferUrl) && currentUrl.equals(secondUrl));
	}

	/**
	 * 处理购物车隐藏右上角事件
	 */

	private void dealShoppingCart() {
		// On the cart page the right close button is kept invisible and the bottom bar shown;
		// elsewhere the close button moves left and the bottom bar is hidden when in fragment
		// mode.
		if (isShoppingCartUrl(currentUrl)) {
			close_right.setVisibility(View.INVISIBLE);
			if(isFragment){
				BottomStateEvent event=new BottomStateEvent();
				event.setShow(true);
				EventControler.getDefault().post(event);
			}
		} else {
			close_right.setVisibility(View.GONE);
			close_left.setVisibility(View.VISIBLE);
			if(isFragment){
				BottomStateEvent event=new BottomStateEvent();
				event.setShow(false);
				EventControler.getDefault().post(event);
			}
		}
	}

	/**
	 * Shows the bottom navigation on the main page or the cart page and hides it on any deeper
	 * page.
	 */
	private void dealBottomState(){
		if (isMainUrl() || isShoppingCartUrl(currentUrl)) {
			BottomStateEvent event=new BottomStateEvent();
			event.setShow(true);
			EventControler.getDefault().post(event);
		}else{
			BottomStateEvent event=new BottomStateEvent();
			event.setShow(false);
			EventControler.getDefault().post(event);
		}
	}
	
	
	/**
	 * Fills the fields from the fragment arguments; without arguments jhWebViewData stays null and
	 * initUrl will refuse to load. Errors are printed and the remaining fields keep their
	 * defaults.
	 */
	private void initData() {

		Bundle extras=getArguments();
		
		if(extras!=null){
			try {
				jhWebViewData = (JHWebViewData) extras.getSerializable(JHWebviewConstants.PASSDATA);
				// An empty data object keeps later code free of null checks on jhWebViewData.
				if(jhWebViewData==null)
					jhWebViewData=new JHWebViewData("", "");
				 isFragment = extras.getBoolean(JHWebviewConstants.ISFRAGMENT);
				 isMainActivity = extras.getBoolean(
								JHWebviewConstants.ISMAINACTIVITY);
				 handleType = extras.getString("handleType");
				if("2".equals(handleType)){
					topLine.setVisibility(View.GONE);
					titleContainer.setBackground(getContext().getResources().getDrawable(R.drawable.web_fragment_title_container_bg));
				}
				 if(jhWebViewData!=null){
					 tag = jhWebViewData.getTag();
					 // Extra data is handed to the web view under the tag only when both are
					 // present.
					 if (!TextUtils.isEmpty(jhWebViewData.getExtraData()) && !TextUtils.isEmpty(tag) && jhWebView!=null) {
						 jhWebView.setTempLongData(tag, jhWebViewData.getExtraData());
					 }
					 setTitle(jhWebViewData.getTitle());
				 }
					
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
		
		
	}
	/**
	 * Prepares the URL before loading and returns whether loading may go on. A chooseStore=1 URL
	 * needs a logged-in user and a store: e.g. "...?a=1&chooseStore=1" with store 42 becomes
	 * "...?a=1&storeId=42". The marker is only removed when preceded by "&".
	 */
	private boolean initUrl(){
		if(jhWebViewData==null)
			return false;
		else{
			if(!TextUtils.isEmpty(jhWebViewData.getUrl()) && jhWebViewData.getUrl().contains("chooseStore=1")){
				if(!ILoginService.getIntance().isUserLogin()){
					LoginActivity.startLogin(getContext());
					((JHWebViewActivity)getActivity()).finish();
					return false;
				}else{
					String storeId = getStoreId();
					if(TextUtils.isEmpty(storeId)){
						storeDialog.show();
						requestChangeStore(getContext());
						return false;
					}else{
						StringBuffer buffer = new StringBuffer();
						buffer.append(jhWebViewData.getUrl()).append("&storeId=").append(storeId);
						jhWebViewData.setUrl(buffer.toString().replace("&chooseStore=1", ""));
					}
				}
			}
			// Inside the YJ component, a URL carrying jhparams and needLogin=1 sends an anonymous
			// user to login and closes this page.
			if(YJViewUtils.isYJComponent()){
			 	String url = jhWebViewData.getUrl();
				if(!TextUtils.isEmpty(url)){
					if(url.toLowerCase().contains("jhparams=") && url.contains("needLogin=1")){
						if(!ILoginService.getIntance().isUserLogin()){
							LoginActivity.startLogin(getActivity());
							getActivity().finish();
							return false;
						}
					}
				}
			}
			// Parameters may be replaced at once or later: the returned object gives the immediate
			// result, and success reloads through initJHWebView with the final URL, while fail
			// keeps the loading state up.
			ReplaceInitWebParameters.ReplaceTempObj replaceTempObj = ReplaceInitWebParameters.replaceParamters(AppSystem.getInstance().getContext(), jhWebViewData.getUrl(), new IReplaceUrlResult() {
				@Override
				public void success(String url) {
					url = NetworkUtils.replaceHttpToHttps(url);
					jhWebViewData.setUrl(url);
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
			// The rewritten URL is stored only when it can be loaded now; both paths force https
			// through NetworkUtils.
			if(replaceTempObj.isCanLoadUrl()){
				String newUrl = replaceTempObj.getUrl();
				newUrl = NetworkUtils.replaceHttpToHttps(newUrl);
				jhWebViewData.setUrl(newUrl);
			}
			return true;
		}
	}

	/**
	 * Only the first weixinShare shows a progress dialog.
	 */
	private boolean firstLoadShare = true;
	private long parseEndTime = 0;
			
	/**
	 * Loads jhWebViewData's URL and resets per-page state; called from onViewCreated, from the
	 * asynchronous parameter callback, after login on the main page and after a store change.
	 */
	private void initJHWebView() {

		String url=jhWebViewData.getUrl();
		currentUrl=url;
		startUrl = url;
		jhWebView.setMselectSystemPhotoInterface(this);

		// While parameters are still pending, only a loading state is shown; when a code is being
		// fetched even that is skipped.
		if(!isCanLoadUrl){
			if(!isGetCode){
				jhWebView.showLoadingState();
			}
		}else{
			jhWebView.hideLoadingState();
			checkUrlHideNavigation(url);
			if (!TextUtils.isEmpty(currentUrl)) {
				Map<String, String> param = UrlResolution.URLRequest(currentUrl);

				// A state parameter without "#" makes GetWebUrl rewrite the URL; one specific
				// state combined with jhFragment=1 also hides the return button.
				state = param.get("state");
				if (state != null&&!state.contains("#")) {
					String jhFragmentStr = param.get("jhFragment");
					if ("tallelin".equalsIgnoreCase(state) && "1".equals(jhFragmentStr)) {
						return_tv.setVisibility(View.INVISIBLE);
					}
					currentUrl = GetWebUrl.getUrl(getActivity(), state, currentUrl);
				}
			}

			// Pages on the BTP address need CookieSyncManager initialised before they load.
			if (!TextUtils.isEmpty(currentUrl) && currentUrl.toUpperCase().startsWith(AddressConfig.getInstance().getAddress("BTPAddress").toUpperCase())) {
				CookieSyncManager.createInstance(getActivity());
			}

			// Pages on the MVP address get hardware acceleration on the host window.
			if (!TextUtils.isEmpty(currentUrl) && currentUrl.toUpperCase().startsWith(AddressConfig.getInstance().getAddress("MVPAddress").toUpperCase())) {
				getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}

			// mainUrl is the rewritten URL, which isMainUrl, back and reloadFirstUrl compare
			// against later.
			mainUrl = currentUrl;
			if (jhWebView != null) {
				jhWebView.setTag(tag);
				jhWebView.setMainUrl(mainUrl);
			}

			addCallback();
			addJsInterfaces(currentUrl);

			// Clearing secondUrl restarts transfer-page detection for the new main URL.
			secondUrl = null;

			jhWebView.loadUrl(currentUrl);
		}
	}

	private GetShareInfo getShareInfo;

	/**
	 * 添加jsinterface
	 * 
	 * @param url
	 */
	private void addJsInterfaces(String url) {
		// Exposes six objects to page scripts under the names appshare, uploadPicand,
		// webTitleNotify, getUserIdAndSessionId, obtain and java_obj. Share info from appshare is
		// applied on the UI thread and refreshes the top buttons.
		getShareInfo = new GetShareInfo();
		getShareInfo.setGetShareInfoFromNet(new IGetShareInfoFromNet() {
			@Override
			public void getShareInfoFromNet(final ShareInfoDto shareInfoDto) {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (shareInfoDto != null) {

							shareInfo = shareInfoDto;
							if (url.equalsIgnoreCase(jhWebView.getCurrentUrl())) {
							}
						}

						showTopButton();
					}
				});
			}
		});
		jhWebView.addJavascriptInterface(
				getShareInfo, "appshare");
		jhWebView.addJavascriptInterface(
				new UploadPic(), "uploadPicand");
		jhWebView.addJavascriptInterface(
				new WebTitleNotify(), "webTitleNotify");
		jhWebView.addJavascriptInterface(
				new GetUserIdAndSessionId(), "getUserIdAndSessionId");
		jhWebView.addJavascriptInterface(
				new Obtain(), "obtain");
		jhWebView.addJavascriptInterface(
				new InJavaScriptLocalObj(), "java_obj");
		// onPageFinished runs obtainImage, so the script must be built before the first page
		// finishes.
		initJavascript();
	}

	/**
	 * Without a usable share element or share view, the whole right-side area is hidden.
	 */
	private void initShareView() {

		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
			@Override
			public void success() {
				shareNorDialog = new ShareDialog(
						getActivity());
				shareView = shareNorDialog.getShareView();
				if (shareView == null) {
					jhwebRightView.setVisibility(View.GONE);
				}
			}

			@Override
			public void faild(int elementType, String atlasID) {
				jhwebRightView.setVisibility(View.GONE);
			}
		});

	}



	/**
	 * 初始化顶部view
	 */
	@SuppressLint("NewApi")
	private void initTtileView() {
		// rootView is narrowed to the inner jhwebroot view, which later also anchors the picture
		// popup.
		rootView = rootView.findViewById(R.id.jhwebroot);
		topLine = rootView.findViewById(R.id.tv_o2o_line);
		titleContainer = (LinearLayout) rootView.findViewById(R.id.title_container);
		return_tv = (TextView) rootView.findViewById(R.id.jhwebreturnbt);
		close_left = (TextView) rootView
				.findViewById(R.id.jhwebleftcolsebt);
		close_right = (TextView) rootView
				.findViewById(R.id.jhwebrightclosebt);
		titleview = (LinearLayout) rootView
				.findViewById(R.id.jhwebtitleview);
		shareViewRoot = (LinearLayout) rootView.findViewById(R.id.jhwebshareview);
		title_tv = (TextView) rootView.findViewById(R.id.jhwebtitle);
        jhwebRightView = (LinearLayout) rootView.findViewById(R.id.jhwebrightview);
        btn_More = (Button) rootView.findViewById(R.id.btn_More);
		face_frame = (FrameLayout) rootView.findViewById(R.id.face_check_fram);
		jhWebView = (JHWebView) rootView
				.findViewById(R.id.jhwebview_jhwebview);
		// Return and close buttons are hidden in fragment mode and the return button shown
		// otherwise; the hide flags then override this.
		if (isFragment) {
			return_tv.setVisibility(View.GONE);
			close_left.setVisibility(View.GONE);
			close_right.setVisibility(View.GONE);
		} else {
			return_tv.setVisibility(View.VISIBLE);
		}
		if (hideTitle) {
			titleview.setVisibility(View.GONE);
		}
		if (hideBack) {
			return_tv.setVisibility(View.GONE);
		}
		if (replaceTitleView != null) {
			titleview.removeAllViews();
			titleview.addView(replaceTitleView);
		}
		if (hideCloseBt) {
			close_left.setVisibility(View.GONE);
			close_right.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化事件
	 */
	private void bindClickEvent() {
		// The return button's generic listener is replaced just below by one that calls back()
		// directly.
		return_tv.setOnClickListener(this);
		close_left.setOnClickListener(this);
		close_right.setOnClickListener(this);
        btn_More.setOnClickListener(this);
		return_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private LinearLayout linear_more_button;
	private PopupWindow pop_More_List;
	private MoreButtonHelper mMoreButtonHelper;

	/**
	 * MoreButtonCallback only records the page's request and raises mIsControl; the request takes
	 * effect on the next onPageFinished and showTopButton. Fixed items are added before business
	 * items, then the views are built.
	 */
	private void initMorePopWindow() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.webview_more_list_pop_view, null);
		linear_more_button = (LinearLayout) view.findViewById(R.id.linear_more_button);
		mMoreButtonHelper = new MoreButtonHelper(new MoreButtonCallback() {
			@Override
			public void controlMoreButton(boolean isShow, List<String> tagsShow, List<String> tagsHidden) {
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
		// Focusable popup with a transparent background, so a touch outside dismisses it.
		pop_More_List = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
		pop_More_List.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		pop_More_List.setTouchable(true);
		pop_More_List.setOutsideTouchable(true);
		pop_More_List.setFocusable(true);
		pop_More_List.update();
	}

	/**
	 * Each fixed item carries its name as a tag under key Integer.MAX_VALUE; the helper finds
	 * items by that name, e.g. getView("more_share") in the ShareInfoNewEvent handler.
	 */
	private void initMoreListFixedItem() {

		final TextView txtShare = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_more_button_item, null);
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

		TextView txtCopyUrl = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_more_button_item, null);
		txtCopyUrl.setText(getActivity().getString(R.string.lbl_more_copy_url));
		txtCopyUrl.setTag(Integer.MAX_VALUE, "copy_url");
		txtCopyUrl.setVisibility(View.VISIBLE);
		txtCopyUrl.setClickable(true);
		txtCopyUrl.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(jhWebView.getCurrentUrl());
				BaseToastV.getInstance(getActivity()).showToastShort(getResources().getString(R.string.str_copied_to_the_clipboard));
				pop_More_List.dismiss();
			}
		});
		TextView txtOpenUrl = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_more_button_item, null);
		txtOpenUrl.setText(getActivity().getString(R.string.lbl_more_open_url));
		txtOpenUrl.setTag(Integer.MAX_VALUE, "open_url");
		txtOpenUrl.setVisibility(View.VISIBLE);
		txtOpenUrl.setClickable(true);
		txtOpenUrl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = jhWebView.getCurrentUrl();
				if(TextUtils.isEmpty(url)){
					BaseToastV.getInstance(getActivity()).showToastShort(getResources().getString(R.string.str_current_url_is_null));
				}else{
					Uri uri = Uri.parse(url);
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					List<ResolveInfo> list = getActivity().getPackageManager().
							queryIntentActivities(i, 0);
					if (list != null && list.size() != 0) {
						startActivity(i);
					} else {
                        BaseToastV.getInstance(getActivity()).showToastShort(getResources().getString(R.string.str_application_of_no_support));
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
	 * Adds items from each IMoreButtonItemView provider; visible ones are registered as shown by
	 * default using their Integer.MAX_VALUE tag. A view without that tag raises an exception that
	 * the catch block swallows, skipping the remaining providers.
	 */
	private void initMoreListBusiness() {
		try {
			String currentUrl = jhWebView.getCurrentUrl();
			List<IMoreButtonItemView> moreButtonItemViews = jhWebView.getMoreButtonItemViews();
			if(	moreButtonItemViews!=null && !moreButtonItemViews.isEmpty()){
				for (IMoreButtonItemView iMoreButtonItemView : moreButtonItemViews) {
					View view = iMoreButtonItemView.replaceMoreButtonItemView(getActivity(), new JHWebViewCallBackDto(null, currentUrl, tag));
					if(view!=null){
						if (view.getVisibility() == View.VISIBLE) {
							mMoreButtonHelper.addDefaultShow(view.getTag(Integer.MAX_VALUE).toString());
						}
						mMoreButtonHelper.addView(view);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private FrameLayout face_frame;

	/**
	 * Central click handler for the close buttons, the more button and the picture popup buttons;
	 * any exception is printed and ignored.
	 */
	@Override
	public void onClick(View v) {
		try{

		if (v == return_tv) {
			back();

		} else if (v == close_left || v == close_right) {
			// In fragment mode on a cart main page, closing only reloads the main URL instead of
			// finishing.
			if (isFragment) {
				// 如果是购物车页面这关闭按钮，立刻刷新购物车页面
				if (!TextUtils.isEmpty(mainUrl)
						&& isShoppingCartUrl(mainUrl)) {
					reloadFirstUrl();
					return;
				}
			}
			if (handler != null) {
				// Before finishing, the face-check fragment is released and voice playback
				// stopped.
				handler.post(closeFace);
			}
			//  停止语音播放
			stopVoiceAnnouncement();
			JHWebViewFragment.this.getActivity().finish();

		} else if (v.getId() == R.id.btn_take_photo) {
			mChooseImagePopWin.dismiss();
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 101);
		}
		else if(v.getId() == R.id.btn_pick_photo){
			mChooseImagePopWin.dismiss();
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(intent, 100);
		} else if (v.getId() == R.id.btn_More) {
			pop_More_List.showAsDropDown(v);
		}}catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * Posted ten seconds after face capture starts; asks the face fragment to take its photo.
	 */
	private Runnable closeFaceTest=new Runnable() {
		@Override
		public void run() {
			Log.e("webtracer","十秒到了");
			if(faceFragment!=null){
				faceFragment.takePhoto();
			}
		}
	};
	/**
	 * Releases the face fragment's resources and hides its frame; does nothing when no fragment
	 * was attached.
	 */
	private Runnable closeFace=new Runnable() {
		@Override
		public void run() {
			if(faceFragment!=null){
				faceFragment.recyclerSource();
				faceFragment.destoryFragment();
				face_frame.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * The close event is posted only when the voice component is present.
	 */
	private void stopVoiceAnnouncement() {
		IVoiceControllerInterface mIgetYozoController = (IVoiceControllerInterface) ImplerControl
				.getInstance().getImpl("VoiceAnnouncementComponent",
						"IVoiceControllerInterface", null);

		if (mIgetYozoController != null) {
			ClickCloseBtnEvent clickCloseBtnEvent = new ClickCloseBtnEvent();
			clickCloseBtnEvent.setClosed(true);
			EventControler.getDefault().post(clickCloseBtnEvent);
		}

	}

	/**
	 * 点击返回按钮触发的事件
	 */
	public void back() {
		jhWebView.hideLoadingState();
		currentUrl = jhWebView.getCurrentUrl();
		shareInfo = null;
		List<IOnBackPressed> backOperations = jhWebView.getBackOperations();
		int dealCount=0;
		boolean dealed=false;
		if(	backOperations!=null && !backOperations.isEmpty()){
			for (IOnBackPressed iOnBackPressed : backOperations) {
				if(iOnBackPressed.needDeal(new JHWebViewCallBackDto(null, currentUrl, tag))){
					dealCount++;
					dealed=iOnBackPressed.onBackPressed();
				}
			}
		}
		// More than one matching back handler is only logged.
		if(dealCount>1){
		   Log.e(JHWebviewConstants.COMPONENTNAME, "more than one class deal onbacked");
		}

		boolean returnWindows = PaymentDeal.paymentdeal(getActivity(), isFragment, currentUrl,
				jhWebView);
		if (returnWindows) {
		} else {
			if (isShoppingCartUrl(currentUrl) && currentUrl.equals(mainUrl)) {
				getActivity().finish();
			} else if(dealed){
			}else{
				if (jhWebView.canGoBack()) {
					jhWebView.goBack();
				} else {
					cancelWindows();
				}
			}
		}
	}
	
	
	/**
	 * When this is the only activity in its task and not the main activity, the start activity is
	 * launched with a cleared task first, so finishing does not leave the app empty.
	 */
	public void cancelWindows(){
		
		ActivityManager act = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = act.getRunningTasks(2);
		if((list==null || list.get(0).numActivities <=1) && !isMainActivity){
			Intent intent=new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.setClass(getActivity(), OpenInterface.getInstance().getStartActivity());
			startActivity(intent);
		}
		getActivity().finish();
	}

	/**
	 * Returning false lets the host handle the back key itself; that happens only in the main
	 * activity on the main URL.
	 */
	@Override
	public boolean isWebViewGoBack() {
		if (isMainActivity) {
			if(isMainUrl()){
			
				return false;
			}else{
				back();
				return true;
			}
		}else
			back();
		return true;
	}
	/**
	 * Serialized with GsonUtil as the single argument of the page's uploadPic function after an
	 * upload.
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
	 * Request codes used by the picture popup buttons in onClick.
	 */
	private static final int FROM_IMAGES = 100;
	private static final int FROM_CAMERA = 101;
	
	private void compressImage(final String picturePath) {
		compressImage(picturePath, 1);
	}

	// sampleMultiple 为采样倍数，失败后加倍重试
	private void compressImage(final String picturePath, int sampleMultiple) {
		if (TextUtils.isEmpty(picturePath)) {
			BaseToastV.getInstance(getActivity()).showToastShort("上传失败");
		} else {
			try {
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				bmOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(picturePath, bmOptions);
				int photoW = bmOptions.outWidth;
				int photoH = bmOptions.outHeight;

				bmOptions.inJustDecodeBounds = false;
				int scaleFactor = Math.max(1, 1);
				if (photoW > 200 || photoH > 200) {
					scaleFactor = Math
							.max(photoW / 200, Math.max(photoH / 200, 1));
				}
				// The decoder may round this value down to a power of two.
				bmOptions.inSampleSize = sampleMultiple * scaleFactor;
				bmOptions.inPurgeable = true;

				Bitmap bitmap1 = BitmapFactory
						.decodeFile(picturePath, bmOptions);

				String filePath = FileCache.getInstance(getActivity())
						.getLocalFileAbsoluteName(
								System.currentTimeMillis() + ".jpg",
								FileCache.FileEnum.IMAGE);
				File file = new File(filePath);
				// The decoded bitmap is written as full-quality JPEG into the image cache under a
				// millisecond-time name and that copy is uploaded.
				FileOutputStream out = new FileOutputStream(file);

				bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				uploadImage(file.getAbsolutePath());
			} catch (Exception e) {
				sampleMultiple *= 2;
				if (sampleMultiple > 4) {
					BaseToastV.getInstance(getActivity())
							.showToastShort("上传失败");
				} else {
					compressImage(picturePath, sampleMultiple);
				}
			}
		}
	}

	/**
	 * Shows one shared progress dialog, uploads the file under its last path segment and, on
	 * success, passes name and URL to the page's uploadPic.
	 */
	private void uploadImage(final String localpath) {
		if (!TextUtils.isEmpty(localpath)) {
			if (mDialog == null)
				mDialog = new ProgressDialog(getActivity(),
						"正在上传...", true);
			if (!mDialog.isShowing())
				mDialog.show();
			String name = "";
			try {
				name = localpath.substring(localpath.lastIndexOf("/") + 1);
			} catch (Exception e) {
				name = GUID.getGUID() + ".jpg";
			}

			final String fileName = name;
			UpLoadService.getInstance().executeUploadTask(localpath, fileName,
					new UploadListener() {
						private float allSize;

						@Override
						public void success(String filePath, String uploadSrc) {
							mDialog.dismiss();
							JsonDto jsonDto = new JsonDto();
							jsonDto.setName(fileName);
							jsonDto.setUrl(uploadSrc);
							jhWebView.loadUrl("javascript:uploadPic('"
									+ GsonUtil.format(jsonDto) + "')");
						}

						@Override
						public void setUploadedSize(float uploadedSize) {
							// Progress is shown as a percentage once the total is known: 500 of
							// 2000 gives 25%.
							if (allSize != 0 && allSize != uploadedSize) {
								mDialog.setMessage("正在上传..."
										+ (int) (uploadedSize / allSize * 100)
										+ "%");
							} else {
								mDialog.setMessage("正在上传...0%");
							}
						}

						@Override
						public void setUpAllSize(float uploadedSize) {
							allSize = uploadedSize;
						}

						@Override
						public void failed(String filePath, Exception e) {
							BaseToastV.getInstance(getActivity())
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
	 * Saves the camera thumbnail into the image cache and uploads that file through uploadImage.
	 */
	private void uploadBitmap(Bitmap bitmap) throws FileNotFoundException {

		String filePath = FileCache.getInstance(getActivity())
				.getLocalFileAbsoluteName(System.currentTimeMillis() + ".jpg",
						FileCache.FileEnum.IMAGE);
		File file = new File(filePath);
		FileOutputStream out = new FileOutputStream(file);

		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		uploadImage(file.getAbsolutePath());

	}

	/**
	 * A showing logout dialog means a logout is already running, so a second request is ignored;
	 * the dialog is closed by doAfterLogout.
	 */
	private void logoutFromWeb() {
		if (loadDialog == null || !loadDialog.isShowing()) {
			if (loadDialog == null) {
				loadDialog = new ProgressDialog(getActivity());
				loadDialog.setMessage("正在注销..");
			}
			loadDialog.show();
			ILoginService.getIntance().logout(getActivity());
		}
	}

	/**
	 * JavascriptInterface methods run off the UI thread, so the title update is posted to it.
	 */
	public class WebTitleNotify {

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
	 * Returns "userId,sessionId" for a logged-in user; otherwise starts login and returns an empty
	 * string.
	 */
	public class GetUserIdAndSessionId {

		@JavascriptInterface
		public String getUserIdAndSessionId() {
			String back="";
			if(ILoginService.getIntance().isUserLogin()){
				back =ILoginService.getIntance()
						.getLoginUserId() + ","
						+ ContextDTO.getCurrentSessionId();
			}else{
				LoginActivity.startLogin(getActivity());
			}
			return back;

		}
	}

	/**
	 * 
	 * 上传图片
	 * 
	 *
	 */
	public class UploadPic {
		@JavascriptInterface
		public void addPicand() {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mChooseImagePopWin==null){
						mChooseImagePopWin=new SelectPicPopupWindow(getActivity(), JHWebViewFragment.this);
					}
					if(!mChooseImagePopWin.isShowing()){
						mChooseImagePopWin.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				}
			});
		}
	}

	/**
	 * Development and test app addresses colour the title; handleType "2" forces white. An empty
	 * title falls back to the URL's title parameter, and without one to the passed data's title
	 * unless that title is one specific literal.
	 */
	public void setTitle(String title) {
		String test = AddressConfig.getInstance().getAddress("APPAddress");

		boolean isDev = test.contains("dev");

		boolean isTest = test.contains("test");

		if (isDev || isTest) {
			title_tv.setTextColor(Color.parseColor("#FFFF00"));
		}
		if("2".equals(handleType)){
			title_tv.setTextColor(Color.parseColor("#FFFFFF"));
		}
		if (!TextUtils.isEmpty(title)) {
			title_tv.setText(title);
		} else {
			String titleName = analysisTitleFromUrl(currentUrl);
			if (!TextUtils.isEmpty(titleName)) {
				if (title_tv != null && !TextUtils.isEmpty(titleName)) {
					// A URL title containing the portal host is not shown; the method still
					// returns without falling back to the passed title.
					if (isSetTitle(titleName)) {
						if (titleName.contains("<html><head></head><body></body></html>")) {

							title_tv.setText("找不到网页");
						} else {
							title_tv.setText(titleName);
						}
					}
				}
				return;
			}
			if(jhWebViewData != null){
				String title1 = jhWebViewData.getTitle();
				if(title1 != null && "签到".equals(title1)){
				}else {
					if(!TextUtils.isEmpty(title1)){
						title_tv.setText(title1);
					}
				}
			}

		}

	}

	private void showShareLayout(){
		shareNorDialog.show();
	}
	private void hideShareLayout(){
		shareNorDialog.dismiss();
	}

	
	
	/**
	 * Titles containing the portal host are never shown.
	 */
	private boolean isSetTitle(String title) {
		if (title.contains("vendor-portal.example")) {
			return false;
		}
		return true;

	}

	/**
	 * 监听title 变化
	 * 
	 * @param url
	 */
	@Override
	public void onChange(String url) {

	}

	/**
	 * 用户注销
	 */
	@Override
	public void logout(String logoutId) {

	}

	/**
	 * 用户登録
	 */
	@Override
	public void login(String loginId,boolean isAnon) {
		try {
			if (jhWebView != null) {
				jhWebView.loadUrl("javascript:LoginNotifyJSNew('"
						+ GsonUtil.format(WebUserInfoDto.createWebUserInfo())
						+ "')");
			}
			if(isMainUrl()){
				if(ILoginService.getIntance().isUserLogin() && loginId!=null){
					initUrl();
				}
				initData();
				initJHWebView();
			}
		} catch (Exception e) {
		}
	}

	
	/**
	 * Cancelling login on an activity-hosted main page (not the cart) leaves the page through
	 * back().
	 */
	@Override
	public void loginCancel() { 
		if (isMainUrl() && !isShoppingCartUrl(currentUrl) && !isFragment) {
			back();
		}
	}

	/**
	 * Serialized with GsonUtil.format and passed to LoginNotifyJSNew.
	 */
	static class WebUserInfoDto {
		private String userId;
		private String appId;
		private String orgId;

		/** 更改的组织 **/
		private String changeOrg;
		/** 当前组织 **/
		private String curChangeOrg;
		/**
		 * Reads the orgId once from appId.xml in assets and uses it for the current, changed and
		 * own organisation; isLogin is 1 only for a logged-in user, and the city code stays empty
		 * without cached city info.
		 */
		public static WebUserInfoDto createWebUserInfo() {
			WebUserInfoDto dto = new WebUserInfoDto();
			dto.setAccount(ContextDTO.getUserName());
			dto.setAppId(AppSystem.getInstance().getAppId());
			String orgId=AppSystem.getInstance().readXMLFromAssets("appId.xml","orgId");
			dto.setChangeOrg(orgId);
			dto.setCurChangeOrg(orgId);
			dto.setOrgId(orgId);
			dto.setUserId(ILoginService.getIntance().getLoginUserId());
			dto.setSessionId(ContextDTO.getCurrentSessionId());
			String selectCityCode = "";
			if(LBSReflction.getCacheCityInfo()!=null){
				selectCityCode = LBSReflction.getCacheCityInfo().getCode();
			}
			dto.setSelectCityCode(selectCityCode);

			//是否登录 0 未登录 1 已登录
			int loginState = 0;

			if(ILoginService.getIntance().isUserLogin()){
				loginState= 1;
			}
			dto.setIsLogin(loginState);
			return dto;

		}

		private String account;

		private String sessionId;

		private String selectCityCode;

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

		/**
		 * 是否登录 0 未登录 1 已登录
		 */
		private int isLogin;

		public int getIsLogin() {
			return isLogin;
		}

		public void setIsLogin(int isLogin) {
			this.isLogin = isLogin;
		}
	}

	public JHWebView getJHWebView() {
		return jhWebView;
	}

	/**
	 * Stored only; takes effect if called before onCreateView, and hideTitle also stops
	 * checkUrlHideNavigation from showing the title again.
	 */
	public void hideTitle(boolean hideTitle) {
		this.hideTitle = hideTitle;

	}

	public void hideBack(boolean hideBack) {
		this.hideBack = hideBack;
	}

	public void replaceTitle(View view) {
	}

	public void hideClosebt(boolean hideColsebt) {
		this.hideCloseBt = hideColsebt;
	}

	/**
	 * Share URLs for the goods-wall pages: squareUrl without user ids, longUrl with
	 * "&source=share" appended.
	 */
	private String longUrl = "";
	private String squareUrl = "";
	private String state;


	/**
	 * Web view callbacks that keep the title bar, share data and face-check state in step with
	 * navigation; also receives the uploaded face image URL.
	 */
	class MCallback extends JHWebviewCallbackImpl implements FaceNetUrlCallback {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			// Clears share info on every new page so a share never carries the previous page's
			// content.
			shareInfo = null;//换页清空分享信息，防止分享上一个页面内容
			justCheckUrlHideNavigation(url);
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(!url.startsWith("http://qjserver.vendor-portal.example/") && !url.startsWith("https://qjserver.vendor-portal.example/") && !url.contains("720yun.com")){
				view.loadUrl("javascript:window.java_obj.getSource('<head>'+"
						+ "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
			}

			// For hot-shop transfer pages the first finished http(s) URL becomes secondUrl, which
			// isMainUrl treats as main.
			if(TextUtils.isEmpty(secondUrl) && mainUrl.contains(HotShopTransferUrl) && url.startsWith("http")){
				secondUrl = url;
			}
			// A control request received for this page is saved under its URL; a saved entry for
			// the URL is then applied again, so revisiting restores it.
			if (mIsControl) {
				mMapIsShow.put(url, mIsShowMoreButton);
				mMapTagsShow.put(url, mTagsShow);
				mMapTagsHidden.put(url, mTagsHidden);
			}

			Object objIsShow = mMapIsShow.get(url);
			if (objIsShow != null) {
				mIsControl = true;
				mIsShowMoreButton = (Boolean) objIsShow;
				mTagsShow = mMapTagsShow.get(url);
				mTagsHidden = mMapTagsHidden.get(url);
			}
			if(url.startsWith("http")){
				currentUrl=url;
			}

			checkUrlHideShare();

			checkUrlHideNavigation(url);

			System.out.println("pagetracer onPageFinished");
			String innerTitle = view.getTitle();
			// A title that is just the URL is blanked so setTitle falls back: a title
			// "host/page?x" is cut to "host/page", and if the URL contains that it is dropped.
			if (!TextUtils.isEmpty(innerTitle)) {
				if (innerTitle.indexOf("?") > 0) {
					String nTitle = innerTitle.substring(0,
							innerTitle.indexOf("?"));
					if (url.contains(nTitle)) {
						innerTitle = "";
					}
				} else {
					if (url.contains(innerTitle)) {
						innerTitle = "";
					}
				}

			}
			setTitle(innerTitle);
			// Order detail, commodity, goods-wall and set-mobile pages, or pages with share info,
			// always get the top buttons.
			if (url.contains("btp.vendor-portal.example/Mobile/MyOrderDetail")
					|| url.contains("btp.vendor-portal.example/Mobile/CommodityDetail")
					|| url.contains("GoodsWall/Index")
					|| url.contains("SetMobile/Index")
					|| url.contains("SetMobile/CommodityList") || shareInfo!=null) {
				showTopButton();
			} else {
				// For a main URL with one specific state, buttons appear only when layoutType in
				// appId.xml is 12 and the page is not the main one; otherwise just the right close
				// button shows.
				if(mainUrl.contains("state=tallelin")){
					if(AppSystem.getInstance().readXMLFromAssets("appId.xml","layoutType").equals("12")&&!mainUrl.equals(url)){
						showTopButton();
					}else{
						jhwebRightView.setVisibility(View.GONE);
						close_left.setVisibility(View.GONE);
						close_right.setVisibility(View.VISIBLE);
					}
				}else{
					showTopButton();
				}

			}
			// In fragment mode close buttons stay hidden; the return button appears once the user
			// has left the first page, but never on the main page or on a cart page inside the
			// main activity.
			if (isFragment) {
				close_left.setVisibility(View.GONE);
				close_right.setVisibility(View.GONE);
				if(isShoppingCartUrl(currentUrl) && isMainActivity){
					return_tv.setVisibility(View.GONE);
				}else{
					if(!firstIn)
						return_tv.setVisibility(View.VISIBLE);
					if(isMainUrl()){
						return_tv.setVisibility(View.GONE);
					}
				}
				
			} else {
				return_tv.setVisibility(View.VISIBLE);
			}
			
			
			
			
			if(isMainActivity){
				dealBottomState();
			}
			
			if(PaymentWebHelper.IsShouldBeHiddenTitle(url)){
				titleview.setVisibility(View.GONE);
			}
			// Asks the page for its first large image; the answer arrives through
			// Obtain.setPicUrl.
			jhWebView.loadUrl(obtainImage.toString());

			if (url.contains("95516.com") || url.toLowerCase().contains("/pay/payorder")) {
				hideRightView();
			}
			if(!url.startsWith("http://qjserver.vendor-portal.example/") && !url.startsWith("https://qjserver.vendor-portal.example/") && !url.contains("720yun.com")){
				view.loadUrl("javascript:window.location.assign('img://'+document.getElementsByTagName('img')[0].src)");
			}
		}

		
		
		/**
		 * Inspects each URL for app commands and always returns true; no branch here loads the URL
		 * itself.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			justCheckUrlHideNavigation(url);
			// Answers the page with the organisation theme index.
			if(url.contains("getOrganizationThemeIndex")){
				jhWebView.loadUrl("javascript:getOrganizationThemeIndex('"
						+ CommonUtils.getThemeIndex(getContext()) + "')");
				CommonUtils.getThemeIndex(getContext());
			}
			//人脸签到测试
			if(url.contains("pkJHInterceptCameraForFeatures")){//测试人脸
				handler.postDelayed(closeFaceTest,10*1000);
				int posindex=url.indexOf("position");
				position=url.substring(posindex+9);
				face_frame.setVisibility(View.VISIBLE);
				if(iStartScan!=null){
					faceFragment = iStartScan.getCheckFaceFragment(getActivity());
					if(faceFragment!=null){
						faceFragment.setCallBack(this);
						FragmentTransaction localFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
						localFragmentTransaction.replace(R.id.face_check_fram, faceFragment);
						localFragmentTransaction.commitAllowingStateLoss();
					}
				}
			}else if(url.contains("pkInterceptCloseCamera")){//关闭摄像头
				// Closing the camera clears the page's photo and releases the face fragment.
				if(faceFragment!=null){
					jhWebView.loadUrl("javascript:showPhoto('','')");
					faceFragment.recyclerSource();
					faceFragment.destoryFragment();
					face_frame.setVisibility(View.GONE);
				}
			}else if(url.contains("pkExamineScanQRCode")){
				// Anonymous users are sent to login instead of the scanner.
				if (ILoginService.getIntance().isUserLogin()) {
					IStartQRcodeActivity mIStartQRcodeActivity = (IStartQRcodeActivity) ImplerControl
							.getInstance().getImpl("qrcode",
									"IStartQRcodeActivity", null);
					if(mIStartQRcodeActivity!=null){
						mIStartQRcodeActivity
								.startQRcodeActivityForResult(getActivity(), FROM_SCAN_CODE);
					}else{
						BaseToastV.getInstance(getActivity()).showToastShort("未集成二维码扫描功能！");
					}
				} else {
					getActivity().startActivity(
							new Intent(getActivity(),
									LoginActivity.class));
				}

			}else if(url.contains("pkUserTakePhotoWithForegroundCamera")){
				String sdState = android.os.Environment.getExternalStorageState();
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					startTestFace = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhFaceTest/";
					File file=new File(startTestFace);
					if(!file.exists()){
						file.mkdir();
					}
					startTestFace=startTestFace+"faces.jpg";
					File jpgfile=new File(startTestFace);
					if(jpgfile.exists()){
						jpgfile.delete();
					}
					JHWebViewCameraActivity.startActivity(getActivity(),startTestFace);
				}else {
					BaseToastV.getInstance(getActivity()).showToastShort("请检查是否有摄像机权限");
				}
			} else if (url.contains("setWebTitle=")) {
				String title = (String) UrlResolution.URLRequest(url).get("setWebTitle");
				if (title != null) {
					setTitle(title);
				}
			} else if (url.contains("btp.vendor-portal.example/mobile/?btploginout=btploginout")) {
				logoutFromWeb();
			} else if (url.toLowerCase().contains(AddressConfig.getInstance().getAddress("Portal") + "login/index")) {
				LoginActivity.startLogin(AppSystem.getInstance().getContext());
			} else {
				clearTag();
			}

			// With a transfer main URL the first intercepted URL is stored as secondUrl and later
			// ones mark firstIn false; otherwise any URL that differs from the main one and is not
			// a jhoabrowser link does.
			if(mainUrl.contains(OATransferUrl) || mainUrl.contains(HotShopTransferUrl)){
				if(TextUtils.isEmpty(secondUrl)){
					secondUrl = url;
				}else{
					firstIn = false;
				}
			}else{ 
				if(!url.startsWith("jhoabrowser") && !mainUrl.equals(url)){
					firstIn=false;
				}

			}
			if(url.startsWith("img://")){
				shareImageUrl = url.substring("img://".length(), url.length() );
				if(shareImageUrl.toLowerCase().contains("logo")) {
					view.loadUrl("javascript:window.location.assign('img://'+document.getElementsByTagName('img')[1].src)");
				}
			}
			return true;
		}



		@SuppressLint("NewApi")
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			setTitle(title);
		}

		/**
		 * Face result: cancels the auto-capture timeout, releases the face fragment and uploads
		 * the image with the stored position.
		 */
		@Override
		public void getFaceNetUrl(String value) {
			handler.removeCallbacks(closeFaceTest);
			Log.e("webtracer","回调到了webfragment:"+value);
			handler.post(closeFace);
			uploadImg(value, 1);
			Log.e("WebView", "url:" + value);
		}
	}

	/**
	 * The close button switches sides: left when the right-side area shows, right when it is
	 * hidden.
	 */
	private void hideRightView(){
		jhwebRightView.setVisibility(View.GONE);
		close_left.setVisibility(View.GONE);
		close_right.setVisibility(View.VISIBLE);
	}
	private void showRightView() {
		jhwebRightView.setVisibility(View.VISIBLE);
		close_left.setVisibility(View.VISIBLE);
		close_right.setVisibility(View.GONE);
	}
	/**
	 * Lets a custom right view take the area first. With exactly one child, a more button shows
	 * unless the helper hides it, it is gone or the tag is widelyOrganMassage; any other single
	 * child is shown; zero or several children hide the area. A pending page control is then
	 * applied once and cleared.
	 */
	public void showTopButton(){
		//处理自定义按钮
		initCustomRightView();
		if (jhwebRightView.getChildCount() == 1) {
			View childView = jhwebRightView.getChildAt(0);
			if(childView.getId() == R.id.btn_More){
				if(mMoreButtonHelper.isHideMore()|| childView.getVisibility() == View.GONE || "widelyOrganMassage".equals(jhWebViewData.getTag())){
					hideRightView();
					btn_More.setVisibility(View.GONE);
				}else{
					showRightView();
					btn_More.setVisibility(View.VISIBLE);
				}
			}else{
				showRightView();
			}

		} else{
			hideRightView();
		}

		if (mIsControl) {
			mIsControl = false;
			if(mMoreButtonHelper.isHideMore()){

			}else{
				if(jhwebRightView.getChildCount() >0 && jhwebRightView.getChildAt(0).getId() == R.id.btn_More){
					jhwebRightView.setVisibility(mIsShowMoreButton ? View.VISIBLE : View.GONE);
					btn_More.setVisibility(mIsShowMoreButton ? View.VISIBLE:View.GONE);
					close_left.setVisibility(mIsShowMoreButton ? View.VISIBLE:View.GONE);
					close_right.setVisibility(mIsShowMoreButton ? View.GONE:View.VISIBLE);
				}
				mMoreButtonHelper.setViewVisibility(mIsShowMoreButton, mTagsShow, mTagsHidden);
			}
		}
	}

	/**
	 * Reloads the main URL; used when the cart page's close button is pressed in fragment mode.
	 */
	private void reloadFirstUrl() {
		jhWebView.loadUrl(mainUrl);
	}

	/**
	 * 从url的title参数中解析标题
	 * 
	 * @param url
	 *            带title参数的url
	 * @return
	 */
	public String analysisTitleFromUrl(String url) {
		String jhTitle = null;
		if(url!=null){
			Uri uri = Uri.parse(url);
			Set<String> queryParameterNames = UriEncoder
					.getQueryParameterNames(uri);

			if (queryParameterNames != null) {
				for (String name : queryParameterNames) {
					if (!TextUtils.isEmpty(name) && name.trim().equals("title")) {
						String encodedQuery = uri.getQueryParameter(name);
						jhTitle = encodedQuery;

						break;
					}
				}
			}
		}

		return jhTitle;
	}

	/**
	 * Strips userId, sessionId and srcAppId parameters whose values are lowercase 8-4-4-4-12 hex
	 * ids: "&name=id" is removed and "?name=id&" becomes "?". A parameter that is the only one in
	 * the query matches neither form and stays.
	 */
	private String getShare2SquareUrl(String currentUrl) {
		String url = currentUrl
				.replaceAll(
						"&userId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}",
						"")
				.replaceAll(
						"\\?userId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}&",
						"\\?")
				.replaceAll(
						"&sessionId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}",
						"")
				.replaceAll(
						"\\?sessionId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}&",
						"\\?")
				.replaceAll(
						"&srcAppId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}",
						"")
				.replaceAll(
						"\\?srcAppId=[a-f0-9]{8}(\\-[a-f0-9]{4}){3}\\-[a-f0-9]{12}&",
						"\\?");
		return url;
	}

	public String getTTag() {
		return tag;
	}

	/**
	 * Unregisters the login receiver and answers any pending chooser so the page does not wait on
	 * a destroyed view.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LoginReceiver.unregisterCallBack(getActivity(),this);
		cancelCallback();
	}

	/**
	 * Releases listeners, the bus registration and the web view, and drops a pending face
	 * auto-capture.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();  
		ILoginService.getIntance().unregisterLogoutListener(doAfterLogout);
		EventControler.getDefault().unregister(this);
		if (jhWebView != null) {
			jhWebView.destroyView();
		}
		if (handler != null) {
			handler.removeCallbacks(closeFaceTest);
		}
	}

	/**
	 * Receives the image found by obtainImage and keeps it, trimmed by parseImageUrl, as the share
	 * image.
	 */
	class Obtain {

		@JavascriptInterface
		public void setPicUrl(String url) {
			shareImageUrl = parseImageUrl(url);
		}

	}

	/**
	 * Only http(s) URLs change the title bar: hidjhnavigation=1 hides it, anything else shows it
	 * unless hideTitle is set.
	 */
	private void checkUrlHideNavigation(String url) {
		if (url.toLowerCase().startsWith("http")) {
			if (url.toLowerCase().contains("hidjhnavigation=1")) {
				titleview.setVisibility(View.GONE);
			} else {
				if (!hideTitle) {
					titleview.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Used on page start and interception; it can only hide the title bar, never show it.
	 */
	private void justCheckUrlHideNavigation(String url) {
		if (url.toLowerCase().contains("hidjhnavigation=1")) {
			titleview.setVisibility(View.GONE);
		}
	}

	/**
	 * A main or second URL containing hideShare hides the more button for good, since
	 * setHideMore(true) makes this check skip on later calls.
	 */
	private void checkUrlHideShare() {
		if (mMoreButtonHelper != null
				&& (mMoreButtonHelper == null || !mMoreButtonHelper.isHideMore())) {
			if ((!TextUtils.isEmpty(mainUrl) && mainUrl.contains("hideShare"))
					|| (!TextUtils.isEmpty(secondUrl) && secondUrl.contains("hideShare"))) {
				mMoreButtonHelper.setHideMore(true);
				if(btn_More != null){
					btn_More.setVisibility(View.GONE);
				}

			} else {
				if(btn_More != null){
					btn_More.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	private ShareInfoDto shareInfo;
	private ShareInfoNewDto shareNewInfo;


	/**
	 * Three share paths: structured share info from the page, a plain page share for ordinary
	 * pages, and fixed goods-wall text for goods-wall and set-mobile pages. Nothing happens
	 * without a share view.
	 */
	private void webviewShare() {
		if (shareView != null) {
			Boolean share = ShareReflectionUtil
					.executeCheckSupportShare(shareView);
			if (!share) {
				BaseToastV.getInstance(getActivity().getApplicationContext()).showToastShort("您手机上没有安装可分享的软件");
			}else{
				shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
					@Override
					public String getShareShortUrlContent(String shortUrl, String picUrl, String shareTitle,
															 String shareContent, String shareMessage, String shareAppName, int shareId) {
						return ShareReflectionUtil.getShareContentStrByShareIdForBtp("", shortUrl, shareTitle, shareContent, shareMessage, shareAppName, shareId);
					}
				});
				if (shareInfo != null) {
					showShareLayout();
					Runnable queryNewsRunnable = new Runnable() {

						@Override
						public void run() {
							//商品墙
							ShareReflectionUtil.setShareSquareUrl(shareView, shareInfo.getShareSquareUrl());
							HashMap<Integer, String> shareContentMap = ShareReflectionUtil.executeGetShareContentForNews(
									shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getMessage(), shareInfo.getActionName());
							// Inside the YJ component share type 413 uses the extended setter that
							// also carries origin id, path and share user ids.
							if(YJViewUtils.isYJComponent() && shareInfo.getShareType() == 413) {
								ShareReflectionUtil.executeSetShareContentMapYJ(shareView, shareInfo.getShareUrl(), shareInfo.getShareTitle(),
										shareContentMap, shareInfo.getImgUrl(), shareInfo.getMessage(), shareInfo.getActionName(), shareInfo.getSourceType(),
										shareInfo.getShareType(), shareInfo.getOriginId(), shareInfo.getPath(),
										shareInfo.getShareUid(), shareInfo.getShareUserId());
							}else {
								ShareReflectionUtil.executeSetShareContentMap(shareView, shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareContentMap, shareInfo.getImgUrl(), shareInfo.getMessage(), shareInfo.getActionName(),
										shareInfo.getSourceType(), shareInfo.getShareType());
							}
						}
					};
					handler.post(queryNewsRunnable);
				} else if (!currentUrl.contains("GoodsWall/Index")&&!currentUrl.contains("SetMobile/Index")&&!currentUrl.contains("SetMobile/CommodityList")){
					weixinShare();
				}else{
					// The set-mobile index page drops user ids from the shared URL; both pages
					// then get "&source=share" appended.
					if (currentUrl.contains("SetMobile/Index")) {
						squareUrl = getShare2SquareUrl(currentUrl);
					} else {
						squareUrl = currentUrl;
					}
					longUrl = squareUrl + "&source=share";
					showShareLayout();
					Runnable queryNewsRunnable = new Runnable() {

						@Override
						public void run() {
							ShareReflectionUtil.setShareSquareUrl(shareView, squareUrl);
							HashMap<Integer, String> shareContentMap = ShareReflectionUtil
									.executeGetShareContentForNews(
											longUrl,
											"你从没见过的低价",
											"厂家直营，绝对正品，绝对低价", "", "");
							ShareReflectionUtil.executeSetShareContentMap(shareView,
									longUrl, "你从没见过的低价", shareContentMap,
									"", "", "",18,8);

						}

					};
					handler.post(queryNewsRunnable);

				}
			}

		}
	}

	/**
	 * Shares the current page: opens the share layout, fills content through orgShare, and
	 * downloads a network share image into the cache if it is not there yet. The first call also
	 * shows a progress dialog closed by dissmissShareDialog.
	 */
	private void weixinShare() {
		showShareLayout();
		if(firstLoadShare){
			shareDialog = new ProgressDialog(getActivity(), true);
			shareDialog.show();
			firstLoadShare = false;
		}
		Boolean share = ShareReflectionUtil.executeCheckSupportShare(shareView);
		if (!share) {
			Toast.makeText(getActivity(),
					"您手机上没有安装可分享的软件", 0).show();
		}
		orgShare();

		if(!TextUtils.isEmpty(shareImageUrl) && (shareImageUrl.startsWith("http://") || shareImageUrl.startsWith("https://"))){
			String filePath = FileCache.getInstance(
					getActivity()).getLocalFileAbsoluteName(shareImageUrl,
					FileCache.FileEnum.IMAGE);
			File imagefile = new File(filePath);
			// A cached non-empty image counts as loaded at once; otherwise the download listener
			// sets the flag when it ends.
			if(imagefile!=null&&imagefile.exists()&&imagefile.length()>0){
				loadImgStatus=1;
				dissmissShareDialog(shareDialog);
			} else{
				DownloadService.getInstance().executeDownloadTask(shareImageUrl,
						filePath, webviewPicDownLoadListener);
			}
		}else{
			dissmissShareDialog(shareDialog);
		}

		shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
			@Override
			public String getShareShortUrlContent(String shortUrl, String imageUrl,
												  String shareTitle, String shareContent, String shareMessage, String shareAppName, int shareId) {
				return ShareReflectionUtil.getShareContentStrForChat(shortUrl, shareTitle, shareContent, shareContent, shareAppName, shareId);
			}
		});
	}

	/**
	 * Builds a page share: the title is capped at 30 characters (app name if empty), the content
	 * at 140 (page title or a default if empty), and the image falls back to the "shareappicon"
	 * preference when missing, the text "null" or not http(s).
	 */
	private void orgShare() {
		// Marks share content ready for dissmissShareDialog.
		loadShortUrlStatus = 1;
		String shareTitle = jhWebView.getTitle();
		String shareChatContent = "";
		String shareContent2 = shareContent;
		String shareImgUrl="";
		String actionName=AppSystem.getInstance().getAPPName();

		
		if (TextUtils.isEmpty(shareTitle)) {
			shareTitle = AppSystem.getInstance().getAPPName();
		} else {
			if (shareTitle.length() > 30)
				shareTitle = shareTitle.substring(0, 30);
		}

		if (!TextUtils.isEmpty(shareContent2)) {
			if (shareContent2.length() > 140) {
				shareContent2 = shareContent2.substring(0, 140);
			}
		} else {
			shareContent2 = jhWebView.getTitle();
			if (TextUtils.isEmpty(shareContent2)) {
				shareContent2 = "网页分享";
			}
		}

		if(!TextUtils.isEmpty(shareImageUrl)){
			shareImgUrl=shareImageUrl;
			if(shareImgUrl.toLowerCase().equals("null"))
				shareImgUrl="";
		}

		String shareRequestURL = jhWebView.getCurrentUrl();
		HashMap<Integer, String> shareContentMap = ShareReflectionUtil
				.executeGetShareContentForChat(shareRequestURL, shareTitle, shareContent2,
						shareChatContent,actionName);

		if (TextUtils.isEmpty(shareImgUrl) || "null".equals(shareImgUrl) || (!shareImgUrl.startsWith("http://") && !shareImgUrl.startsWith("https://"))) {
			shareImgUrl=getActivity().getSharedPreferences(
					"shareappicon", Context.MODE_PRIVATE).getString(
					"shareappicon", "");
		}
		if (shareImgUrl!=null&&shareImgUrl.toLowerCase().equals("null")) {
			shareImgUrl="";
		}
		ShareReflectionUtil.executeSetShareContentMap(shareView, shareRequestURL,
				shareTitle, shareContentMap, shareImgUrl, shareChatContent,actionName,10,10);
		

	}

	@Override
	public void onPause() {
		isOnPause=true;
		super.onPause();
	}
	/**
	 * On return, a needLogin=1 page drops its login view once the user is logged in, and a pending
	 * parent refresh reloads the page and posts the clear event that resets needRefresh.
	 */
	@Override
	public void onResume() {
		isOnPause=false;
		if(!TextUtils.isEmpty(currentUrl)){
			Map<String, String> param = UrlResolution.URLRequest(currentUrl);
			if(param!=null){
				if(param.containsKey("needLogin")){
					if(param.get("needLogin").equals("1")){
						if(ILoginService.getIntance().isUserLogin()){
							jhWebView.hideLoginView();
						}
					}
				}
			}

		}

		if(needRefresh){
			jhWebView.loadUrl(currentUrl);
			EventControler.getDefault().post(new OnParentPageRefreshClearEvent());
		}
		super.onResume();
	}

	/**
	 * When shown again, a needLogin=1 page with no logged-in user starts login and shows the login
	 * view.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			if(!TextUtils.isEmpty(currentUrl)){
				Map<String, String> params = UrlResolution.URLRequest(currentUrl);
				if(params!=null){
					if(params.containsKey("needLogin") && params.get("needLogin").equals("1") && !ILoginService.getIntance().isUserLogin()){
						LoginActivity.startLogin(AppSystem.getInstance().getContext());
						jhWebView.showLoginView();
					}
				}
			}
		}
	}

	/**
	 * A given URL is loaded; otherwise the home page is reloaded with cache and history cleared,
	 * or else the current URL is reloaded.
	 */
	public void onEventMainThread(RefrshJHWebEvent event) {
		if(event!=null){
			String url2 = event.getUrl();
			if(!TextUtils.isEmpty(url2)){
				jhWebView.loadUrl(url2);
			}else{
				if(event.isReFreshHomePage()){
					jhWebView.clearCache(true);
					jhWebView.clearHistory();
					jhWebView.loadUrl(mainUrl);
				}else{
					jhWebView.loadUrl(currentUrl);
				}
			}
		}
	}


	public void onEventMainThread(OnParentPageRefreshEvent event) {
		if(event!=null){
			needRefresh=true;
		}
				
	}

	public void onEventMainThread(OnParentPageRefreshClearEvent event) {
		if(event!=null){
			needRefresh=false;
		}

	}

	/**
	 * 设置webview头部显示
	 * @param event
	 */
	public void onEventMainThread(ShowJHWebViewTitleEvent event) {
		if(event!=null){
			int pos = event.getPos();
			int show = event.getShow();
			if(pos == 1){
				return_tv.setVisibility(show);
			}else if(pos == 2){
				close_left.setVisibility(show);
			}else if(pos == 3){
				title_tv.setVisibility(show);
			}else if(pos == 4){
				close_right.setVisibility(show);
			}else if(pos == 5){
				jhwebRightView.setVisibility(show);
			}else if(pos == 6){
				titleview.setVisibility(show);
			}
		}
	}

	/**
	 * Replaces share info with the parsed JSON; an empty payload leaves the old value.
	 */
	public void onEventMainThread(ShareInfoEvent event) {
		if (!TextUtils.isEmpty(event.getShareInfo())) {
			shareInfo = null;
			shareInfo = (ShareInfoDto) GsonUtil.parseMessage(
					event.getShareInfo(), ShareInfoDto.class);
		}
	}

	/**
	 * Returns the application label, or an empty string if the package cannot be found.
	 */
	private String getAppName(Context context)
	{
		String versionName;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			int labelRes = pi.applicationInfo.labelRes;
			versionName = context.getResources().getString(labelRes);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}

	/**
	 * Converts new-style share info into ShareInfoDto and immediately clicks the share item so the
	 * share UI opens. An empty payload reuses the last parsed value. Outside type 413 the chat
	 * text becomes "#AppName#【content】".
	 */
	public void onEventMainThread(ShareInfoNewEvent event) {
		if (!TextUtils.isEmpty(event.getShareInfo())) {
			shareNewInfo = null;
			shareNewInfo = (ShareInfoNewDto) GsonUtil.parseMessage(
					event.getShareInfo(), ShareInfoNewDto.class);
		}
		if (shareNewInfo == null) {
			return;
		}
		shareInfo = null;
		if(YJViewUtils.isYJComponent() && shareNewInfo.getShareType() == 413) {
			shareInfo = new ShareInfoDto(shareNewInfo.getShareUrl(),
					null,
					shareNewInfo.getContent(),
					shareNewInfo.getTitle(),
					shareNewInfo.getImageUrl(),
					null,
					null,
					0,
					shareNewInfo.getShareType(),
					shareNewInfo.getAppId(),
					shareNewInfo.getOriginId(),
					shareNewInfo.getPath(),
					shareNewInfo.getShareUid(),
					shareNewInfo.getShareUserId());
		}else{
			String chatContent = "#"+getAppName(getContext())+"#【"+shareNewInfo.getContent()+"】";
			shareInfo = new ShareInfoDto(shareNewInfo.getShareUrl(),
					null,
					chatContent,
					shareNewInfo.getTitle(),
					shareNewInfo.getImageUrl(),
					null,
					null,
					0,
					shareNewInfo.getShareType());
		}
		if(mMoreButtonHelper != null){
			View more_share = mMoreButtonHelper.getView("more_share");
			if(more_share != null){
				more_share.performClick();
			}
		}
	}

	/**
	 * 接收JS回调传来的数据
	 * @param event
     */
	public void onEventMainThread(CommonDataEvent event) {
		if (event.getJsToWeb() != null) {
			jhWebView.loadUrl(event.getJsToWeb());
		}
	}

	/**
	 * 导航结构外返回至导航结构内
	 * @param event
     */
	public void onEventMainThread(OnPagerGoBackEvent event) {
		if(!getActivity().getClass().getName().equals("com.jh.placerTemplate.activity.MainActivity")) {
			if(!isOnPause) {
				getActivity().finish();
			}
		}
	}

	/**
	 * 关闭当前JHwebViewFragment
	 * @param event
     */
	public void onEventMainThread(JhWebViewFinishEvent event) {
		if (getActivity() != null)
			getActivity().finish();
	}

	/**
	 * 更改门店
	 * @param event
     */
	public void onEventMainThread(ResChangeStore.DataBean event) {
		if(event!=null&&!TextUtils.isEmpty(event.getStoreId())&& !TextUtils.isEmpty(jhWebViewData.getUrl())){
			if(jhWebViewData.getUrl().contains("chooseStore=1")){
				StringBuffer buffer = new StringBuffer(jhWebViewData.getUrl());
				buffer.append("&storeId=").append(event.getStoreId());
				jhWebViewData.setUrl(buffer.toString().replace("&chooseStore=1", ""));
				initJHWebView();
			}else{
				jhWebView.loadUrl("javascript:getCommonChooseStoreId('"+event.getStoreId()+"')");
			}
		}
	}

	/**
	 * The event's JSON is placed directly as the script argument, so it reaches the page as an
	 * object, not a string.
	 */
	public void onEventMainThread(OnSelectUserGroupEvent event) {
		String userGroupData = GsonUtil.format(event);
		jhWebView.loadUrl("javascript:setSelectCCPFunction("+userGroupData+")");
	}

	private void clearTag() {
		if (shareView != null) {
			shareView.clearTags();
			hideShareLayout();
		}
	}


	private String startTestFace="";
	/**
	 * The script keeps the first img taller than 100 px; when none qualifies it reports an empty
	 * string.
	 */
	private void initJavascript() {
		obtainImage = new StringBuffer();
		obtainImage.append("javascript:(function(){");
		obtainImage.append("var imgTags = document.getElementsByTagName('img');");
		obtainImage.append("var imgURL = '';");
		obtainImage.append("for (var i = 0; i < imgTags.length; i++) {");
		obtainImage.append("if (imgTags[i].height > 100) {");
		obtainImage.append("imgURL = imgTags[i].getAttribute('src');break;");
		obtainImage.append("}}");
		obtainImage.append("window.obtain.setPicUrl(imgURL);})()");
	}

	/**
	 * Accepts only network URLs containing ".jpg", records when parsing ended and keeps the
	 * trimmed URL.
	 */
	private void setPicUrl(String url) {
		if (URLUtil.isNetworkUrl(url) && url.contains(".jpg")) {
			parseEndTime = System.currentTimeMillis();
			shareImageUrl = parseImageUrl(url);
		}
	}
	/**
	 * Takes the first img with a non-empty data-src, or else the first whose src starts with http;
	 * if none matches, shareImageUrl ends as the last image's src.
	 */
	protected void setShareContentImgUrl(String html){
		if(html != null){
			Document doc = Jsoup.parse(html);
			Elements imgElements = doc.getElementsByTag("img");
			if(imgElements != null && imgElements.size() != 0) {
				for (Iterator iterator = imgElements.iterator(); iterator.hasNext(); ) {
					Element element = (Element) iterator.next();
					shareImageUrl = element.attr("data-src");
					if (!TextUtils.isEmpty(shareImageUrl)) {
						break;
					}
					shareImageUrl = element.attr("src");
					if (!TextUtils.isEmpty(shareImageUrl) && shareImageUrl.startsWith("http")) {
						break;
					}
				}
			}
		}
	}

	private String parseImageUrl(String url) {
		String shareImageUrl = "";
		if (!TextUtils.isEmpty(url)) {
			if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
				shareImageUrl = url;
			} else {
				try {
					int start = Math.max(0, Math.max(url.lastIndexOf("http://"), url.lastIndexOf("https://")));
					int end = 0;
					if (url.contains(".jpg")) {
						end = url.indexOf(".jpg");
						end = end + 4;
					} else if (url.contains(".jpeg")) {
						end = url.indexOf(".jpeg");
						end = end + 5;
					}
					shareImageUrl = end > start ? url.substring(start, end) : url;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return shareImageUrl;
	}

	public void loadQrH5Url(String qrH5Url){
		jhWebView.loadQrH5Url(qrH5Url);
	}


	/**
	 * After logout: closes the logout dialog, tells the page to clear user info, and opens login
	 * unless the CPlus login component is present.
	 */
	DoAfterLogout doAfterLogout=new DoAfterLogout() {
		@Override
		public void doAfterLogout() {
			if (loadDialog != null) {
				loadDialog.dismiss();
			}
			if (jhWebView != null) {
				jhWebView.loadUrl("javascript:clearUserInfo()");
			}
			if(!Components.hasComponent(CPlusConstants.CPLUS_COMPONENT_NAME)){
				LoginActivity.startLogin(getActivity());
			}
		}
	};

    private ICheckFaceFragment faceFragment;


	/**
	 * Looks up the store component once and returns the stored store id, or an empty string when
	 * the component or store is missing.
	 */
	public String getStoreId(){
		if(iSelectStoreCallback == null){
			iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
		}
		if (iSelectStoreCallback != null) {
			StoreBaseInfo storeBaseInfo = iSelectStoreCallback.getStoreInfo();
			if(storeBaseInfo != null){
				return storeBaseInfo.getStoreId();
			}
		}
        return "";
	}
	private ISelectStoreCallback iSelectStoreCallback;

	/**
	 * On success, exactly one formal store is saved and the setup skipped in onViewCreated is run
	 * with its id; no stores or several send the user to the store-picker activity and close this
	 * page. Errors only show a network toast.
	 */
	private void requestChangeStore(Context context){
		ChangeStorePresenter mPresenter = new ChangeStorePresenter(context, new ChangeStoreView() {
			@Override
			public void changeStoreSuccess(ResChangeStore result) {
				storeDialog.dismiss();
				if(result.getData() != null && result.getData().size() > 0){
					if(result.getData().size() == 1 && result.getData().get(0).getIsFormal() == 1){
						saveStroeData(result.getData().get(0));
						StringBuffer buffer = new StringBuffer();
						buffer.append(jhWebViewData.getUrl()).append("&storeId=").append(result.getData().get(0).getStoreId());
						jhWebViewData.setUrl(buffer.toString().replace("&chooseStore=1", ""));
						initUrl();
						initJHWebView();
						initMorePopWindow();
						jhWebView.setIGoBackToNativePage(JHWebViewFragment.this);
						initShareView();
						initEventRegist();
						initLoginCallBack();
					}else{
						IPatrolInspectInterface mISelectShopCallback = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME,
								"IPatrolInspectInterface", null);
						if (mISelectShopCallback != null) {
							mISelectShopCallback.toChangeStoreActivity(JHWebViewFragment.this.getContext(), "", jhWebViewData.getUrl(),jhWebViewData.getTitle(),1);
						}
						((JHWebViewActivity)getActivity()).finish();
					}
				}else{
					IPatrolInspectInterface mISelectShopCallback = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME,
							"IPatrolInspectInterface", null);
					if (mISelectShopCallback != null) {
						mISelectShopCallback.toChangeStoreActivity(JHWebViewFragment.this.getContext(), "", jhWebViewData.getUrl(),jhWebViewData.getTitle(),1);
					}
					((JHWebViewActivity)getActivity()).finish();
				}
			}

			@Override
			public void changeStoreError(String des) {
				storeDialog.dismiss();
				BaseToastV.getInstance(getActivity()).showToastShort("网络异常");
			}
		});
		mPresenter.requestChangeStore();
	}

	/**
	 * Copies the chosen store into StoreBaseInfo and saves it, so getStoreId returns it next time.
	 */
	private void saveStroeData(ResChangeStore.DataBean mSelfShop){
		if(iSelectStoreCallback == null){
			iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
		}
		if (iSelectStoreCallback != null) {
			StoreBaseInfo storeBaseInfo = new StoreBaseInfo();
			storeBaseInfo.setShopAppId(mSelfShop.getStoreAppId());
			storeBaseInfo.setAppId(AppSystem.getInstance().getAppId());
			storeBaseInfo.setStoreName(mSelfShop.getStoreName());
			storeBaseInfo.setStoreId(mSelfShop.getStoreId());
			storeBaseInfo.setOrgId(mSelfShop.getOrgId());
			storeBaseInfo.setStoreStatus("" + mSelfShop.getStatus());
			storeBaseInfo.setStoreUrl(mSelfShop.getStoreImg());
			storeBaseInfo.setLatitude(mSelfShop.getLatitude());
			storeBaseInfo.setLongitude(mSelfShop.getLongitude());
			iSelectStoreCallback.saveStoreInfo(storeBaseInfo);
		}
	}


	/**
	 * Fed by the getSource script after each page: prefers the content of a meta description;
	 * without one, takes the body's text up to its first line break after dropping one leading
	 * newline, e.g. "\nHello\nWorld" becomes "Hello".
	 */
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void getSource(String html) {
			Document doc = Jsoup.parse(html);
			Elements metaElements =doc.getElementsByAttributeValue("name",
					"description");
			if (metaElements == null) {
				metaElements = doc.getElementsByAttributeValue("name",
						"Description");
			}
			if (metaElements == null || metaElements.size() <= 0) {
				Elements bodyElements = doc.getElementsByTag("body");
				if (bodyElements != null && bodyElements.size() > 0) {
					String bodyData = bodyElements.toString();
					shareContent = Html.fromHtml(bodyData).toString();
					if(shareContent.startsWith("\n")){
						shareContent = shareContent.substring(1);
					}
					if(shareContent.contains("\n")){
						shareContent = shareContent.substring(0, shareContent.indexOf("\n"));
					}
				}
			}else{
				for (Element metaElement:
				 metaElements) {
					shareContent = metaElement.attr("content");
					break;
				}
			}
		}
	}

	/**
	 * Success and failure both mark the image step done, so a failed download never keeps the
	 * share dialog open.
	 */
	DownloadListener webviewPicDownLoadListener = new DownloadListener() {
		@Override
		public void setDownloadedSize(float downloadedSize) {
		}

		@Override
		public void setDownAllSize(float allSize) {
		}

		@Override
		public void success(String url, String filePath) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}

		@Override
		public void failed(String url, Exception e) {
			loadImgStatus = 1;
			dissmissShareDialog(shareDialog);
		}
	};

	public void dissmissShareDialog(ProgressDialog dialog){
		if(!TextUtils.isEmpty(shareImageUrl) && shareImageUrl.startsWith("http://")){
			if(loadImgStatus == 1  && loadShortUrlStatus == 1 && dialog != null && dialog.isShowing()){
				dialog.dismiss();
				loadImgStatus = 0;
				loadShortUrlStatus = 0;
			}
		}else{
			if(loadShortUrlStatus == 1  && dialog != null && dialog.isShowing()){
				dialog.dismiss();
				loadImgStatus = 0;
				loadShortUrlStatus = 0;
			}
		}
	}

}
