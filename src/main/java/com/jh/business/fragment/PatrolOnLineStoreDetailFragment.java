/*
 * Shows one store's live video feed and lets an inspector capture still frames and short screen
 * recordings from it, attach check items with results, and submit an inspection for that store.
 * onViewCreated builds the views and the per-type media lists, installs a placeholder player and
 * requests the store detail and the inspection dictionary. getLiveDetailSuccessed then fills in
 * the store info and swaps in a real player for the chosen stream. A captured frame goes through
 * the photo editor and a task chooser, and comes back as a PatrolCheckTaskEvent that is paired
 * with the saved image URLs. Recorded videos join the shared list and uploadList and are shown in
 * a horizontal grid. submitCheckData checks that every upload is finished before it posts
 * everything in one request.
 */
package com.jh.business.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.albumsinterface.interfaces.IPhotoEditManager;
import com.jh.albumsinterface.interfaces.IPhotoEditView;
import com.jh.albumsinterface.interfaces.OnPhotoEdotCallback;
import com.jh.app.util.BaseToast;
import com.jh.app.util.BaseToastV;
import com.jh.business.adapter.PatrolCheckOptionAdapter;
import com.jh.business.model.PatrolCheckOptionModel;
import com.jh.business.model.PatrolMapSubmit;
import com.jh.business.model.PatrolMapSubmit.InspectOptionLstBean;
import com.jh.business.model.PatrolSubmitEleDto;
import com.jh.business.net.returnDto.ResInspectDictionaryDto;
import com.jh.business.persenter.PatrolOnLinePresenter;
import com.jh.business.util.HttpUrl;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.patrol.interfaces.DelImageLiveFileInterface;
import com.jh.patrol.model.PatrolLocalMessage;
import com.jh.patrol.storelive.LiveDetailH5Activity;
import com.jh.patrol.storelive.LiveStoreLiveInfosAdapter;
import com.jh.patrol.storelive.callback.ILiveStoreDetailViewCallback;
import com.jh.patrol.storelive.callback.PatrolLiveReturnCallback;
import com.jh.patrol.storelive.dto.ResJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ResLiveStoreDetailDto;
import com.jh.patrol.storelive.dto.ResStoreDetailLiveInfoDto;
import com.jh.patrol.storelive.factory.LivePlayerFactory;
import com.jh.patrol.storelive.interfaces.IOnStateViewRefresh;
import com.jh.patrol.storelive.presenter.PatrolStoreDetailPresenter;
import com.jh.patrol.storelive.view.LivePlayerViewNew;
import com.jh.patrol.storelive.view.LivePlayerView_Netease;
import com.jh.patrol.upload.adapter.PatrolPicImageVideoAdapter;
import com.jh.patrol.upload.model.PatrolCompressImageLiveBean;
import com.jh.patrol.upload.model.PatrolCompressImageLiveUtill;
import com.jh.patrol.upload.view.PatrolPicLiveView;
import com.jh.patrol.upload.view.PatrolPicLiveView.OnClickImageListener;
import com.jh.patrol.upload.view.PatrolPicLiveView.PublishAttachType;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.precisecontrolinterface.constants.PreciseConstants;
import com.jh.precisecontrolinterface.event.PatrolCheckTaskEvent;
import com.jh.precisecontrolinterface.interfaces.IPatrolInspectInterface;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.EmployeeInfo;
import com.jh.userinfo.UserInfoController;
import com.ixririo.videorecord.activity.VideoPlayActivity;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import static com.jh.patrol.upload.view.PatrolPicLiveView.PublishAttachType.TYPE_AUD;
import static com.jh.patrol.upload.view.PatrolPicLiveView.PublishAttachType.TYPE_PIC;
import static com.jh.patrol.upload.view.PatrolPicLiveView.PublishAttachType.TYPE_VED;

/**
 * Acts as the callback target for the live player, the store-detail presenter and the attachment
 * adapter, so most methods below are entry points called by those objects rather than by this
 * class. It is registered with EventControler from onCreate to onDestroy.
 */
public class PatrolOnLineStoreDetailFragment extends BasePartlScreenRecordingFragment
		implements ILivePlayerViewNewCallback, ILiveStoreDetailViewCallback, View.OnClickListener, IOnStateViewRefresh,
		PatrolLiveReturnCallback, DelImageLiveFileInterface {
	/**
	 * 直播类型
	 */
	private int mLiveType = LiveEnum.LiveType.ALI.getValue();
	/**
	 * mPresenter owns the store and stream state: store id, coordinates, the chosen stream and its
	 * play position, and the status codes tested below. mThisPresenter owns the chosen check
	 * options and the inspection and handling results that submitCheckData reads.
	 */
	private PatrolStoreDetailPresenter mPresenter = new PatrolStoreDetailPresenter(getActivity(), this);
	private PatrolOnLinePresenter mThisPresenter = new PatrolOnLinePresenter(this, getActivity());
	/**
	 * Replaced by a new view each time setLivePlayer builds a player. Because the reference
	 * changes, every caller outside setLivePlayer null-checks it before use.
	 */
	private LivePlayerViewNew lsp_live_player;
	private RelativeLayout lsp_player_layout;
	/**
	 * 图片编辑
	 */
	private IPhotoEditManager iPhotoEditManager;
	/**
	 * Holds the photo-edit child fragment. Its visibility also serves as the "editor open" state
	 * that onKeyGoBack tests.
	 */
	private FrameLayout mPhotoEditParent;

	private View rootView;
	private RelativeLayout lsd_kitchen_rl, lsd_colse;

	private TextView patrol_info_store, patrol_info_dizhi, patrol_info_person, patrol_submit;

	private ScrollView lsd_scroll;
	private RecyclerView lsd_kitchen_recyclerview;

	private HorizontalScrollView lsd_video_scrollview;
	private GridView lsd_video_recyclerview;

	private ProgressDialog mProgress;

	private LiveStoreLiveInfosAdapter liveInfosAdapter;
	private LinearLayoutManager layoutManager;
	private Handler mHandler = new Handler();
	private PatrolCheckOptionAdapter mCheckOpthinAdapter;
	private RecyclerView rcyPatolCheck;
	private ResLiveStoreDetailDto mData;
	/**
	 * The items shown in the stream strip. If the store has no streams, it holds a single
	 * placeholder item that cannot be clicked.
	 */
	private ArrayList<ResStoreDetailLiveInfoDto> mLiveInfos;
	private List<String> imagePaths;
	private TextView mTextCheckResult;
	private TextView mTextDoResult;
	private String nowVideoPath = "";

	/**
	 * Hands the list straight to the option adapter. The adapter is created in initView, so this
	 * may only be called after the view exists.
	 */
	public void setCheckOption(List<PatrolCheckOptionModel> checkOption) {
		mCheckOpthinAdapter.setData(checkOption);
	}

	/**
	 * A null bean clears its label to an empty string instead of keeping the previous text, so
	 * passing nulls resets the display.
	 */
	public void updateOptionState(ResInspectDictionaryDto.InspectResultListBean optionResult,
			ResInspectDictionaryDto.ProcessResultListBean optionHandle) {
		if (optionResult != null) {
			mTextCheckResult.setText(optionResult.getText());
		} else {
			mTextCheckResult.setText("");
		}
		if (optionHandle != null) {
			mTextDoResult.setText(optionHandle.getText());
		} else {
			mTextDoResult.setText("");
		}
	}

	/**
	 * Registration here is what makes onEventMainThread receive PatrolCheckTaskEvent. The screen
	 * is kept on while the stream is watched, and the display's pixel width, height and density go
	 * to setConfig.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventControler.getDefault().register(this);
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		setConfig(displayMetrics.widthPixels, displayMetrics.heightPixels, displayMetrics.densityDpi);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout params declared on the layout's root element
		// are not applied.
		rootView = inflater.inflate(R.layout.fragment_patrolnew_store_detail, null);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters in the callback that mirrors the onCreate registration, so events stop only
		// when the fragment itself is destroyed.
		EventControler.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters. initView must come first because setLivePlayer adds to lsp_player_layout
		// and the load callbacks write to the text views. setLivePlayer(null, false) puts a
		// placeholder player in place until the store detail arrives.
		initView();
		setLivePlayer(null, false);
		initData();
		initListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// rePlay restarts the stream only if a screenshot flow stopped it. The home-key receiver
		// is registered here and unregistered in onPause so each registration has exactly one
		// matching unregister.
		rePlay();
		getActivity().registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}

	@Override
	public void onPause() {
		super.onPause();
		// mHomeKeyReceiver is created in initData, which runs in onViewCreated before the first
		// onResume, so it is never null here.
		getActivity().unregisterReceiver(mHomeKeyReceiver);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (null != lsp_live_player) {
			// Stops playback whenever the fragment is no longer visible. onResume brings it back
			// only through the screenshot flag in rePlay.
			lsp_live_player.stopLiveAndShowPlay();
		}
	}

	/**
	 * 停止录制
	 */
	private void stopReconding() {
		if (timer != null) {
			// Cancelling the 10-second timer first keeps its onFinish from calling StopRecorder a
			// second time after this manual stop.
			timer.cancel();
		}
		StopRecorder();
		if (lsp_live_player != null) {
			lsp_live_player.changeVideoUi(false);
		}
	}

	private void initView() {
		// Passes the activity to getSysNum before any view lookup.
		getSysNum(getActivity());
		lsp_player_layout = rootView.findViewById(R.id.lsp_player_layout);
		mPhotoEditParent = rootView.findViewById(R.id.frame_image_edit_fragment);
		mPhotoEditParent.setClickable(true);

		lsd_scroll = rootView.findViewById(R.id.lsd_scrollview);
		lsd_kitchen_recyclerview = rootView.findViewById(R.id.lsd_kitchen_recyclerview);
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		lsd_kitchen_rl = rootView.findViewById(R.id.lsd_kitchen_rl);

		lsd_kitchen_recyclerview.setLayoutManager(layoutManager);

		rcyPatolCheck = (RecyclerView) rootView.findViewById(R.id.rcy_check_list);

		/**
		 * 图片、视频完善
		 */
		lsd_video_scrollview = rootView.findViewById(R.id.lsd_video_scrollview);
		lsd_video_recyclerview = rootView.findViewById(R.id.lsd_video_recyclerview);

		lsd_colse = rootView.findViewById(R.id.lsd_colse);
		patrol_info_store = rootView.findViewById(R.id.patrol_info_store);
		patrol_info_dizhi = rootView.findViewById(R.id.patrol_info_dizhi);
		patrol_info_person = rootView.findViewById(R.id.patrol_info_person);
		patrol_submit = rootView.findViewById(R.id.patrol_submit);
		mTextCheckResult = rootView.findViewById(R.id.text_check_result);
		mTextDoResult = rootView.findViewById(R.id.text_do_result);

		patrol_submit.setOnClickListener(this);

		// All nine media lists are created before getAndSetCheckPerson and initGridAdapter run,
		// because initGridAdapter iterates and clears them.
		list = new ArrayList<PatrolCompressImageLiveBean>();
		uploadList = new ArrayList<PatrolCompressImageLiveBean>();
		imageList = new ArrayList<PatrolCompressImageLiveBean>();


		list_grid=new ArrayList<PatrolCompressImageLiveBean>();
		uploadList_grid=new ArrayList<PatrolCompressImageLiveBean>();
		imageList_grid=new ArrayList<PatrolCompressImageLiveBean>();


		list_videogrid=new ArrayList<PatrolCompressImageLiveBean>();
		uploadList_videogrid=new ArrayList<PatrolCompressImageLiveBean>();
		imageList_videogrid=new ArrayList<PatrolCompressImageLiveBean>();

		// 获取当前人默认信息
		getAndSetCheckPerson();

		// This loading dialog is hidden in getLiveDetailSuccessed once the store detail arrives.
		PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");

		rcyPatolCheck.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		// The adapter starts with no data. Rows appear when setCheckOption is called.
		mCheckOpthinAdapter = new PatrolCheckOptionAdapter(getActivity(), null, R.layout.item_rcy_patrol_check_view);
		rcyPatolCheck.setAdapter(mCheckOpthinAdapter);

		// Builds both grids once at start-up so each one shows its placeholder bean while it has
		// no real media.
		initGridAdapter("1", TYPE_PIC);
		initGridAdapter("1", TYPE_VED);

	}

	/**
	 * Makes the GridView a single row whose total width is size times (item width plus spacing),
	 * so the surrounding HorizontalScrollView can scroll it. For example, with an item width of
	 * 250 px and a spacing of 19 px, three items give a grid 807 px wide with three columns.
	 */
	private void changeGridView(GridView gv, int size) {
		int itemWidth = PatrolViewUtil.dip2px(getActivity(), 124.8f);
		int itemPaddingH = PatrolViewUtil.dip2px(getActivity(),9.6f);

		int gridviewWidth = size * (itemWidth + itemPaddingH);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
				LinearLayout.LayoutParams.FILL_PARENT);
		gv.setLayoutParams(params);
		gv.setColumnWidth(itemWidth);
		gv.setHorizontalSpacing(itemPaddingH);
		gv.setStretchMode(GridView.NO_STRETCH);
		gv.setNumColumns(size);
	}

	/**
	 * With id 0 the view scrolls to the top of the stream section. Any other id scrolls back to 0.
	 */
	protected void scrollTo(final View view, int id) {
		int scrollTo = 0;
		if (id == 0) {
			scrollTo = lsd_kitchen_rl.getTop();
		}
		view.scrollTo(0, scrollTo);
	}

	private void initData() {
		// Created here so the receiver exists before onResume registers it.
		mHomeKeyReceiver = new HomeKeyReceiver();

		// The two requests are independent. The store detail comes back through
		// getLiveDetailSuccessed or getLiveDetailFailed.
		mPresenter.getStoreDetail();

		mThisPresenter.getInspectDictionaryBaseData();
	}

	private void initListener() {
		// Deleting a row removes that option in the presenter. Any change to a row's result makes
		// the presenter run checkPremisson again.
		mCheckOpthinAdapter.setOnPatrolOptionAdapterListner(new PatrolCheckOptionAdapter.OnPatrolOptionAdapterListner() {
			@Override
			public void deleteOption(PatrolCheckOptionModel optionCheck) {
				mThisPresenter.removeOptionCheck(optionCheck);
			}

			@Override
			public void optionResultChanged() {
				mThisPresenter.checkPremisson();
			}
		});
		lsd_colse.setOnClickListener(this);
	}

	/**
	 * Returns true when the back press is handled here. An open photo editor is closed first and
	 * recording is left alone. Otherwise recording is stopped and the player decides, and the
	 * method returns false if there is no player.
	 */
	@Override
	public boolean onKeyGoBack() {
		boolean isConsume = false;
		if (mPhotoEditParent.getVisibility() == View.VISIBLE) {
			mPhotoEditParent.setVisibility(View.GONE);
			isConsume = true;
		} else {
			stopReconding();
			if (lsp_live_player != null) {
				isConsume = lsp_live_player.onKeyGoBack();
			}
		}
		return isConsume;
	}

	@Override
	public void goBackFromLivePlayer() {
		// Finishes the host activity only if it is still alive, so a late callback cannot act on a
		// finished or destroyed activity.
		if (!checkThisIsDestory()) {
			getActivity().finish();
		}
	}

	/**
	 * True means portrait with FLAG_FULLSCREEN cleared. False means landscape with FLAG_FULLSCREEN
	 * set. getLivePicture reads this flag to leave landscape before capturing.
	 */
	private boolean isFullScreen = true;

	@Override
	public void changeFullScreen(boolean isFullScreen) {
		this.isFullScreen = isFullScreen;
		if (isFullScreen) {
			if (getActivity() != null
					&& getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			if (getActivity() != null
					&& getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public void playSuccess() {
	}

	@Override
	public void getNewLiveUrl() {
		// Only streams of type ALI fetch a fresh auth key. getJHLiveAuthKeySuccessed then passes
		// the new keys to the player.
		if (mPresenter.getPlayInfo().getLiveType() == LiveEnum.LiveType.ALI.getValue()) {
			mPresenter.getJHLiveAuthKey();
		}
	}

	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean isFinish = false;
		if ((null == getActivity()) || getActivity().isFinishing()) { // Activity已被finish，不再存活
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= 17) {
			if (isFinish || getActivity().isDestroyed()) {
				isFinish = true;
			}
		}
		return isFinish;
	}

	@Override
	@SuppressLint("NewApi")
	public void getLiveDetailFailed(String msg, boolean isNoWork) {
		// Activity.isDestroyed exists only from API 17, as in checkThisIsDestory.
		if ((null != getActivity()) && (Build.VERSION.SDK_INT < 17 || !getActivity().isDestroyed())) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isNoWork) {
					}
				}
			});
		}
	}

	/**
	 * 聚合云直播鉴权成功
	 *
	 * @param resJHLiveAuthKeyDto
	 */
	@Override
	public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto resJHLiveAuthKeyDto) {
		if (!checkThisIsDestory()) {
			// Replaces the URL on the current player using the keys and type of the stream that
			// mPresenter records as playing.
			lsp_live_player.changeLiveUrl(mPresenter.getPlayInfo().getLiveKeys(),
					LiveEnum.LiveType.valueOf(mPresenter.getPlayInfo().getLiveType()));
		}
	}

	/**
	 * 聚合云直播鉴权失败
	 */
	@Override
	public void getJHLiveAuthKeyFailed(String errCode, boolean isNotNetWork) {

	}

	@Override
	public void getLiveDetailSuccessed(ResLiveStoreDetailDto data) {
		if (!checkThisIsDestory()) {
			// Hides the dialog shown in initView only when the activity is still alive.
			PatrolDialogUtils.hiddenDialogProgress();
			initStoreDetailData(data);
		}
	}

	private void initStoreDetailData(ResLiveStoreDetailDto data) {
		// A null detail only shows a toast. mData and the views keep whatever an earlier load put
		// there.
		if (data != null) {
			// mData is set before setStoreDetailViewData runs, because setLivePlayer reads the
			// report and store fields from it.
			mData = data;
			if (mPresenter.getStatus() == 3 || mPresenter.getStatus() == 4) {// 此门店不是营业中
				setPlayViewOfflineImg();
			}
			setStoreDetailViewData(data);
		} else {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
					.getContext().getString(R.string.patrol_err_get_live_detail_is_null));
		}
	}

	private void setStoreDetailViewData(ResLiveStoreDetailDto data) {
		imagePaths = new ArrayList<>();
		// The closed-store overlay is only ever made visible here. A later load with another
		// status does not hide it again.
		if (ResLiveStoreDetailDto.COLSE == data.getStoreStatus()) {
			lsd_colse.setVisibility(View.VISIBLE);
		}
		mPresenter.setProvince(data.getProvinceName());
		mPresenter.setCity(data.getCityName());
		mPresenter.setCommentUrl(data.getCommentUrl());
		mPresenter.setStoreName(data.getStoreName());

		patrol_info_store.setText(data.getStoreName());
		// address comes from setParams, not from the detail response.
		TextUtil.setTextViewValue(patrol_info_dizhi, address, null);

		// 播放直播
		List<ResStoreDetailLiveInfoDto> liveInfos = data.getLiveInfos();
		// Picks the first stream flagged as default. For example, if the second of three is
		// flagged, position 1 plays. If none is flagged and the playing position is still -1, the
		// first stream plays instead.
		if (liveInfos != null && liveInfos.size() > 0) {
			// 若有设置为默认播放的，选择此视频播放，反之播放第一个
			for (int i = 0; i < liveInfos.size(); i++) {
				if (liveInfos.get(i).isDefault()) {
					mPresenter.setPlayInfo(liveInfos.get(i));
					mPresenter.setPlayPositon(i);
					setLivePlayer(liveInfos.get(i), false);
					break;
				}
			}

			if (mPresenter.getPlayingPosition() == -1) {
				mPresenter.setPlayInfo(liveInfos.get(0));
				mPresenter.setPlayPositon(0);
				setLivePlayer(liveInfos.get(0), false);
			}
		} else {
			setPlayerErr();
		}
		lsp_player_layout.setVisibility(View.VISIBLE);

		// 播放直播列表
		mLiveInfos = new ArrayList<>();
		if (liveInfos != null && liveInfos.size() > 0) {
			mLiveInfos.addAll(liveInfos);
			// Delayed so the strip has time to lay out item views before SelectRunnable looks one
			// up by position.
			mHandler.postDelayed(selectRunnable, 600);
		} else {
			// 占位直播 用于显示当前没有直播
			ResStoreDetailLiveInfoDto defultDto = new ResStoreDetailLiveInfoDto();
			defultDto.setLiveDefultImg(R.drawable.patrol_store_error_small);
			defultDto.setLiveName("暂无直播");
			defultDto.setClickable(false);
			mLiveInfos.add(defultDto);
		}

		// A fresh adapter is built on every load, so each reload resets the strip to the new list.
		liveInfosAdapter = new LiveStoreLiveInfosAdapter(getActivity(), mLiveInfos);
		liveInfosAdapter.setOnItemClickListener(new LiveStoreLiveInfosAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position and play info are recorded before setLivePlayer, which reads the
				// presenter's load URL when it opens the H5 page. Autoplay is true here, unlike
				// the initial selection.
				mPresenter.setPlayPositon(position);
				mPresenter.setPlayInfo(mLiveInfos.get(position));
				mPresenter.setSelectView(view);
				setLivePlayer(mLiveInfos.get(position), true);
			}
		});
		lsd_kitchen_recyclerview.setAdapter(liveInfosAdapter);

		// Scrolls the strip to the playing item after 300 ms, once its children can be measured.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				moveToPosition(layoutManager, lsd_kitchen_recyclerview, mPresenter.getPlayingPosition());
			}
		}, 300);
	}

	/**
	 * 播放出错
	 */
	private void setPlayerErr() {
		setLivePlayer(null, false);
		// The player stays in place showing a static error image instead of a stream.
		lsp_live_player.setErrorImg(R.drawable.patrol_store_error, false);
		lsp_live_player.setILivePlayerViewCallback(this);
	}

	/**
	 * Has three outcomes. A null info builds a new player with ALI type and empty text fields. An
	 * integrated stream either opens the H5 page (IEMU type, only when autoplaying with detail
	 * loaded) or builds a new typed player. Any other stream opens the H5 page when autoplaying
	 * and then retypes the existing player. In every case the player ends up as the only child of
	 * lsp_player_layout.
	 */
	private void setLivePlayer(ResStoreDetailLiveInfoDto liveInfoDto, boolean isAuotPlay) {
		FactoryParamDto paramDto;
		if (liveInfoDto == null) {
			lsp_live_player = new LivePlayerView_Netease(getActivity());
			paramDto = mPresenter.getLiveFactoryParamByLiveKeys(lsp_live_player.getWidth(),
					lsp_live_player.getHeight(), null, null);
			lsp_live_player.setPatrolLiveReturnCallback(this);
			lsp_live_player.setData(paramDto, LiveEnum.LiveType.ALI, false, false, "", "", "", "", isAuotPlay);
			if (mPresenter.getStatus() == 3 || mPresenter.getStatus() == 4) {
				setPlayViewOfflineImg();
			}
		} else {
			if (LivePlayerFactory.isIntegrateLiveComponent(liveInfoDto.getLiveType())) {
				if (liveInfoDto.getLiveType() == LiveEnum.LiveType.IEMU.getValue()) {
					if (null != mData && isAuotPlay) {
						LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter
								.getLoadUrl());
					}
				} else {
					lsp_live_player = new LivePlayerView_Netease(getActivity(),
							LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()));
					paramDto = mPresenter.getLiveFactoryParam(liveInfoDto, lsp_live_player.getWidth(),
							lsp_live_player.getHeight(), null, null);
					lsp_live_player.setPatrolLiveReturnCallback(this);
					// Needs mData to be set, because it reads the report info, report phone and
					// store name. Only setStoreDetailViewData and item clicks reach this branch,
					// and both run after mData is assigned.
					lsp_live_player.setData(paramDto, LiveEnum.LiveType.valueOf(liveInfoDto.getLiveType()), false,
							false, liveInfoDto.getLiveImgUrl(), mData.getReportInfo(),
							mData.getReportTel(), mData.getStoreName(), isAuotPlay);
					lsp_live_player.setDefaultImg(liveInfoDto.getLiveImgUrl());
					lsp_live_player.setBarrageAndPlayBack(liveInfoDto.isSupportBarrage(),
							liveInfoDto.isSupportPlayBack());
					if (mPresenter.getStatus() == 3 || mPresenter.getStatus() == 4) {
						setPlayViewOfflineImg();
					}
				}
			} else {
				if (null != mData && isAuotPlay) {
					LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter
							.getLoadUrl());
				}
				// playType is parsed with Integer.parseInt, so a non-numeric value throws
				// NumberFormatException.
				lsp_live_player.setLiveTypeAndPlayType(liveInfoDto.getLiveType(),
						Integer.parseInt(liveInfoDto.getPlayType()));
			}
		}
		lsp_live_player.setILivePlayerViewCallback(this);
		// Removing the old view before adding the new one leaves exactly one player in the layout.
		lsp_player_layout.removeAllViews();
		lsp_player_layout.addView(lsp_live_player);
		lsp_live_player.setPatrolLiveReturnCallback(this);
	}

	/**
	 * If the stored signing user differs from the current user, the cached signature path and name
	 * are cleared and the new id is saved. Otherwise the cached name is shown at once. With no
	 * user info nothing is shown, and submitCheckData later refuses to submit.
	 */
	private void getAndSetCheckPerson() {
		userInfo = PatrolUserInfoUtils.getInstance().getUserInfo();
		if (userInfo != null) {
			final String oldUserId = PatrolLocalMessage.getInstance(getActivity()).getSelfSignUserId();
			if (!oldUserId.equals(userInfo.getUserId())) {
				// 更换了人员
				PatrolLocalMessage.getInstance(getActivity()).setSelfSignPath("");
				PatrolLocalMessage.getInstance(getActivity()).setSelfSignUserId("" + userInfo.getUserId()); // 保存更新用户
				PatrolLocalMessage.getInstance(getActivity()).setSelfTrueName("");
			} else {
				final String trueName = PatrolLocalMessage.getInstance(getActivity()).getSelfTrueName();
				if (!TextUtils.isEmpty(trueName)) {
					patrol_info_person.setText(trueName);
				}
			}
			getEmlopyeeInfo();
		}
	}

	/**
	 * The shown name falls back in this order: employee name (which is also cached), then the
	 * cached name, then the user's name. The employee lookup runs only once, while empInfo is
	 * still null.
	 */
	private void getEmlopyeeInfo() {
		if (empInfo == null) {
			empInfo = UserInfoController.getDefault().getEmlopyee();
			if (empInfo != null && empInfo.getName() != null) {
				patrol_info_person.setText(empInfo.getName());
				PatrolLocalMessage.getInstance(getActivity()).setSelfTrueName(empInfo.getName());
			} else {
				final String trueName = PatrolLocalMessage.getInstance(getActivity()).getSelfTrueName();
				if (!TextUtils.isEmpty(trueName)) {
					patrol_info_person.setText(trueName);
				} else {
					if (userInfo != null) {
						patrol_info_person.setText(userInfo.getName());
					}
				}
			}
		} else {
			patrol_info_person.setText(userInfo.getName());
		}
	}

	/**
	 * If n is at or before the first visible item, or after the last, the strip jumps with
	 * scrollToPosition. If it is already visible, the strip scrolls by that child's left edge. For
	 * example, with items 2 to 5 visible and n = 4, child index 2 is used.
	 */
	public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
		int firstItem = manager.findFirstVisibleItemPosition();
		int lastItem = manager.findLastVisibleItemPosition();
		if (n <= firstItem) {
			mRecyclerView.scrollToPosition(n);
		} else if (n <= lastItem) {
			// 目标项已可见，按其左边缘横向滚动
			int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
			mRecyclerView.scrollBy(top, 0);
		} else {
			mRecyclerView.scrollToPosition(n);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lsd_colse) {
			goBackFromLivePlayer();
		} else if (v.getId() == R.id.patrol_submit) {
			submitCheckData();
		}
	}

	@Override
	public void refreshForNoData() {
		refreshData();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshData();
	}

	/**
	 * Created on the first video-grid build and reused afterwards, so the video lists must keep
	 * their identity (cleared and refilled, never reassigned).
	 */
	private PatrolPicImageVideoAdapter gridVideoAdapter = null;

	private void refreshData() {
		mPresenter.getStoreDetail();
	}

	/** 图片集合(grid) */
	private ArrayList<PatrolCompressImageLiveBean> imageList_grid;

	/**
	 * Stores the store id in both presenters, along with the coordinates. address is displayed
	 * later when the detail arrives, and the coordinates are sent with the submission.
	 */
	public void setParams(String mStoreId, String lat, String lng, String maddress, String mtimes, String checkStoreId) {
		mPresenter.setStoreId(mStoreId);
		mThisPresenter.setParame(mStoreId);
		mPresenter.setLatitude(lat);
		mPresenter.setLongitude(lng);
		address = maddress;
		times = mtimes;
		mCheckStoreId = checkStoreId;

	}

	public void getData(boolean isScroll) {
		// The scroll flag is set before the reload so the presenter sees it when the detail
		// request runs.
		mPresenter.setScroll(isScroll);
		mPresenter.getStoreDetail();
	}

	@Override
	public void playFailed() {
		setPlayViewOfflineImg();
	}

	private void setPlayViewOfflineImg() {
		// Does nothing until both a player and store detail exist. The offline image is shown only
		// when checkBusinessTime returns true for the store's business hours.
		if ((null == lsp_live_player) || (null == mData)) {
			return;
		}
		if (mPresenter.checkBusinessTime(mData.getBusinessHours())) {
			lsp_live_player.setPlayFailedImg(mData.getLiveOfflineImage());
		}
	}

	@Override
	public void gotoH5DetailActivity() {

	}

	/**
	 * 截屏后是否需要恢复播放
	 */
	private boolean screenShortClicked = false;
	/**
	 * The cover frame grabbed when recording starts. addNewVideoPlay attaches it to the next video
	 * bean.
	 */
	private String fileVideoPath;

	@Override
	public void getLivePicture(String screenShortPath) {
		if (isReconding) {
			BaseToast.getInstance(getActivity(), "正在录制,无法截屏").show();
		} else {
			if (!isFullScreen) {
				if (null != lsp_live_player) {
					lsp_live_player.changeFullScreen();
				}
			}
			// Set even when the capture path is empty. rePlay still restarts only if the player
			// reports it is not live.
			screenShortClicked = true;
			if (!TextUtils.isEmpty(screenShortPath)) {
				if (null != lsp_live_player) {
					lsp_live_player.stopLiveAndShowPlay();
				}
				File file = new File(screenShortPath);
				if (file != null && file.exists()) {
					int degree = readPictureDegree(screenShortPath);
					BitmapFactory.Options options = new BitmapFactory.Options();
					long fileSize = file.length() / 1024;
					if (fileSize > 2 * 1024) {
						options.inSampleSize = 2;
					} else if (fileSize <= 2 * 1024 && fileSize > 400) {
						options.inSampleSize = 1;
					} else {
						options.inSampleSize = 0;
					}
					Bitmap bitmap = BitmapFactory.decodeFile(screenShortPath, options);
					bitmap = rotaingImageView(bitmap, degree);
					showImageEditFragment(bitmap, screenShortPath);
				}
			} else {
				showMyMessgae("截拍失败,请确保摄像头正常");
			}
		}
	}

	/**
	 * The local and uploaded paths of the last edited frame. They are saved in the editor's
	 * onSuccess and sent with the next PatrolCheckTaskEvent.
	 */
	private String mLocalUrl;
	private String mHttpUrl;

	/**
	 * 获得检查项回调
	 *
	 * @param event
	 */
	public void onEventMainThread(PatrolCheckTaskEvent event) {
		// Pairs the chosen task with the last saved frame, so the event must follow a successful
		// edit to carry the right image.
		mThisPresenter.setCheckOption(event, mLocalUrl, mHttpUrl);
	}

	public void showImageEditFragment(Bitmap bitmap, String localPath) {
		// The editor component is looked up only once. If it is missing, a toast is shown, the
		// method returns, and the stream stays stopped.
		if (null == iPhotoEditManager) {
			IPhotoEditView photoEditView = (IPhotoEditView) ImplerControl.getInstance().getImpl("jhalbums", "IStartPhotoEdit", null);
			if (photoEditView == null) {
				BaseToast.getInstance(getContext(), "图片截屏不可用").show();
				return;
			}
			iPhotoEditManager = photoEditView.getPhotoEditFragment();
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			// Added as a child fragment into the frame. Later calls reuse the same instance
			// through onReenterInit instead of adding it again.
			transaction.add(R.id.frame_image_edit_fragment, (Fragment) iPhotoEditManager).commit();
		} else {
			iPhotoEditManager.onReenterInit();
		}
		mPhotoEditParent.setVisibility(View.VISIBLE);
		iPhotoEditManager.setImageBitmap(bitmap);
		iPhotoEditManager.setUploadUrl(localPath);
		// The callback is replaced on every call, so only the latest capture's handlers run.
		iPhotoEditManager.setPhotoEditCallback(new OnPhotoEdotCallback() {
			@Override
			public void onCancel() {
				screenShortClicked = true;
				// On cancel the flag is set again so rePlay restarts the stream at once and the
				// editor is hidden.
				rePlay();
				mPhotoEditParent.setVisibility(View.GONE);
			}

			@Override
			public void onSuccess(Bitmap bitmap, String uploadUrl, String localUrl) {
				screenShortClicked = true;
				mLocalUrl = localUrl;
				mHttpUrl = uploadUrl;
				IPatrolInspectInterface patrolInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
				if (patrolInterface != null) {
					// Opens the task chooser for this store with the value 111. The chosen task
					// comes back as a PatrolCheckTaskEvent.
					patrolInterface.gotoChoseTaskListActivityResult(PatrolOnLineStoreDetailFragment.this, mPresenter.getStoreId(), 111);
				} else {
					BaseToast.getInstance(getContext(), "功能不支持").show();
				}
				mPhotoEditParent.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Builds a bean waiting for upload, typed by the uploadType field, with the given flag and no
	 * compression. Returns null when the fragment has no activity.
	 */
	private PatrolCompressImageLiveBean getCameraImageBean(String imagePath, String flag) {
		if (getActivity() == null) {
			return null;
		}
		PatrolCompressImageLiveBean bfBean = null;
		bfBean = new PatrolCompressImageLiveBean();
		bfBean.setLocalPath(imagePath);
		bfBean.setLocalPath_temp(imagePath);
		bfBean.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
		bfBean.setUploadType(uploadType);
		bfBean.setProgress(0);
		bfBean.setImageFlag("" + flag);
		bfBean.setIsCompress("0");
		return bfBean;
	}

	/**
	 * Both are set only through setParams.
	 */
	private String times = "";
	private String mCheckStoreId = "";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}





	// ---------------视频相关录制----------------
	@Override
	public void getLiveVideo(boolean isRecoding) {
		// Recording is refused below API 21, with a message to the user.
		if (Build.VERSION.SDK_INT < 21) {
			showMyMessgae("您的手机的Android版本太低，暂不支持该操作");
			return;
		}
		if (isRecoding) {
			// The cover frame is written to external storage as "50_" plus a random UUID with a
			// .jpg extension. fileVideoPath changes only if the grab succeeds, so a failed grab
			// leaves the previous cover in place.
			String screenFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/50_" + UUID
					.randomUUID() + ".jpg";
			if(null != lsp_live_player) {
				boolean isSuccess = lsp_live_player.getScreenFile(screenFilePath);
				if (isSuccess) {
					fileVideoPath = screenFilePath;
				}
			}
			startScreenRecording();
		} else {
			// Stopping plays the same sound used when recording starts.
			stopReconding();
			// 录制结束的提示声音
			PatrolViewUtil.shootVideoSound(getActivity());
		}

	}
	/**
	 * A single dialog is created lazily and reused. It is shown only if it is not already showing,
	 * so repeated calls do not stack dialogs.
	 */
	public void showProgress() {
		if (null == mProgress) {
			mProgress = new ProgressDialog(getActivity(), "图片上传中...");
		}
		if (!mProgress.isShowing()) {
			mProgress.show();
		}

	}
	public void dismissProgress() {
		if (null != mProgress) {
			if (mProgress.isShowing()) {
				mProgress.dismiss();
			}
		}

	}
	/**
	 * 添加新的视频回看
	 * @param videoPath
	 */
	@Override
	public void addNewVideoPlay(String videoPath) {
		super.addNewVideoPlay(videoPath);
		if (getActivity() != null) {
			mvpVideoBean = new PatrolCompressImageLiveBean();
			mvpVideoBean.setLocalPath(videoPath);
			mvpVideoBean.setLocalPath_temp(videoPath);
			mvpVideoBean.setLocalPath_guid(videoPath.substring(videoPath.lastIndexOf("/") + 1));
			mvpVideoBean.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
			mvpVideoBean.setUploadType(TYPE_VED);
			mvpVideoBean.setProgress(0);
			mvpVideoBean.setMVPImageUrl(fileVideoPath);
			list.add(mvpVideoBean);
			uploadList.add(mvpVideoBean);
			updateUi(mvpVideoBean, false, "1");
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 更新UI
	 */
	@Override
	public void changeRecordingUi() {
		// The 10-second timer, start sound and recording UI run only when a player exists.
		// stopReconding and the timer's onFinish undo that UI.
		super.changeRecordingUi();
		if (lsp_live_player != null) {
			timer.start();//启动计时器
			// 打开提示声音
			PatrolViewUtil.shootVideoSound(getActivity());
			lsp_live_player.changeVideoUi(true);
		}
	}

	/**
	 * 刷新对应类型的GridView
	 *
	 */
	@Override
	public void updateUi(PatrolCompressImageLiveBean bean, boolean Flag, String mType) {
		initGridAdapter(mType, bean.getUploadType());
	}

	/**
	 * Caps a recording at 10 seconds. onTick does nothing, and onFinish stops the recorder and
	 * resets the UI the same way stopReconding does, without a timer to cancel.
	 */
	private CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
		// 计时器启动10秒自己关闭
		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			StopRecorder();
			if (lsp_live_player != null) {
				lsp_live_player.changeVideoUi(false);
			}
			PatrolViewUtil.shootVideoSound(getActivity());
		}
	};
	@Override
	public void initGridAdapter(String flag, PublishAttachType uploadType) {
		super.initGridAdapter(flag, uploadType);
		if (uploadType == TYPE_PIC || uploadType==null) {
			if ("1".equals(flag)) {
				list_grid.clear();
				imageList_grid.clear();
				uploadList_grid.clear();
				Iterator<PatrolCompressImageLiveBean> ite = list.iterator();
				while (ite.hasNext()) {
					PatrolCompressImageLiveBean bean = ite.next();
					if (TYPE_PIC == (bean.getUploadType())) {
						list_grid.add(bean);
					}
				}
				Iterator<PatrolCompressImageLiveBean> ite1 = imageList.iterator();
				while (ite1.hasNext()) {
					PatrolCompressImageLiveBean bean = ite1.next();
					if (TYPE_PIC == (bean.getUploadType())) {
						imageList_grid.add(bean);
					}
				}
				Iterator<PatrolCompressImageLiveBean> ite2 = uploadList.iterator();
				while (ite2.hasNext()) {
					PatrolCompressImageLiveBean bean = ite2.next();
					if (TYPE_PIC == (bean.getUploadType())) {
						uploadList_grid.add(bean);
					}
				}
				// The placeholder is added to all three picture-grid lists so they stay the same
				// length for the adapter.
				if (list_grid.size() == 0) {
					if (defaultBean == null) {
						defaultBean = new PatrolCompressImageLiveBean();
						defaultBean.setUploadStatus(PatrolPicLiveView.UploadStatus.uploaded);
						defaultBean.setUploadType(uploadType);
						defaultBean.setProgress(0);
						defaultBean.setIsCompress("0");
						defaultBean.setImageFlag("-1");
					}
					list_grid.add(defaultBean);
					imageList_grid.add(defaultBean);
					uploadList_grid.add(defaultBean);
				}
			}
		} else if (uploadType == null || uploadType == TYPE_VED) {
			if ("1".equals(flag)) {
				list_videogrid.clear();
				imageList_videogrid.clear();
				uploadList_videogrid.clear();
				Iterator<PatrolCompressImageLiveBean> ite = list.iterator();
				while (ite.hasNext()) {
					PatrolCompressImageLiveBean bean = ite.next();
					if (TYPE_VED == (bean.getUploadType())) {
						list_videogrid.add(bean);
					}
				}
				Iterator<PatrolCompressImageLiveBean> ite2 = uploadList.iterator();
				while (ite2.hasNext()) {
					PatrolCompressImageLiveBean bean = ite2.next();
					if (TYPE_VED == (bean.getUploadType())) {
						uploadList_videogrid.add(bean);
					}
				}
				// Video beans are filtered from list and uploadList only, so imageList_videogrid
				// holds nothing but the placeholder, and only when there are no videos.
				if (list_videogrid.size() == 0) {
					if (defaultBean == null) {
						defaultBean = new PatrolCompressImageLiveBean();
						defaultBean.setUploadStatus(PatrolPicLiveView.UploadStatus.uploaded);
						defaultBean.setUploadType(uploadType);
						defaultBean.setProgress(0);
						defaultBean.setIsCompress("0");
						defaultBean.setImageFlag("-1");
					}
					list_videogrid.add(defaultBean);
					imageList_videogrid.add(defaultBean);
					uploadList_videogrid.add(defaultBean);
				}
			}
			// The count includes the placeholder, so with no videos the grid is one column wide.
			changeGridView(lsd_video_recyclerview, list_videogrid.size()); // 分别设置显示的长度
			if (gridVideoAdapter == null) {
				gridVideoAdapter = new PatrolPicImageVideoAdapter(getActivity(), list_videogrid, imageList_videogrid,
						uploadList_videogrid, this);
			}
			lsd_video_recyclerview.setAdapter(gridVideoAdapter);
			gridVideoAdapter.notifyDataSetChanged();
			lsd_video_scrollview.setSmoothScrollingEnabled(true);
			// Scrolls to the right end so the newest video is visible.
			lsd_video_scrollview.fullScroll(ScrollView.FOCUS_RIGHT);
		}
	}
	@Override
	public void delImageFile(PatrolCompressImageLiveBean bean) {
		deleteFile(bean);

	}
	@Override
	public void addClickImageListener(PatrolPicLiveView imageView, int position) {
		pivViewClick(imageView, position);

	}


	/**
	 * 添加点击图片的事件
	 * @param imageView
	 * @param position
	 */
	private void pivViewClick(PatrolPicLiveView imageView, int position) {
		imageView.setOnClickImageListener(new OnClickImageListener() {
			@Override
			public void onClick(View v) {
				final PatrolCompressImageLiveBean beanNew = (PatrolCompressImageLiveBean) v.getTag();
				if (beanNew != null) {
					if (beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.uploaded
							|| beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.uploading
							|| beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.pre) {
						// 点击图片的操作
						if (beanNew.getUploadType() == TYPE_PIC) {
							// The index comes from imageList but is bounded by list's size before
							// the viewer is opened.
							int index = imageList.indexOf(beanNew);
							if (index >= 0 && index < list.size()) {
								startImageShow(index);
							}
						} else if (beanNew.getUploadType() == TYPE_VED) {
							startVideoFromPublish(beanNew);
						} else if (beanNew.getUploadType() == TYPE_AUD) {

						}
					} else if (beanNew.getUploadStatus() == PatrolPicLiveView.UploadStatus.failed) {
						// Retry: the bean is taken out of the upload queue and the in-flight count
						// is decremented without going below zero. It is then re-queued on the
						// UI thread; pictures are re-compressed on a worker thread first and
						// videos go back unchanged.
						beanNew.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
						// 点击重试
						uploadList.remove(beanNew);// 删除旧数据
						if (getCurrentCount() > 0) {
							setCurrentCount(getCurrentCount() - 1);
						}
						// 压缩文件
						new Thread() {
							@Override
							public void run() {
								PatrolCompressImageLiveBean compressImageBean = beanNew;
								if (beanNew.getUploadType() == TYPE_PIC) {
									PatrolCompressImageLiveUtill compressImageUtill = new PatrolCompressImageLiveUtill();
									compressImageBean = compressImageUtill.compressImage(
											beanNew.getLocalPath(), 50, 150);
								}
								// A final copy so the posted runnable can queue whichever bean was
								// chosen, compressed or original.
								final PatrolCompressImageLiveBean queuedBean = compressImageBean;
								mHandler.post(new Runnable() {
									@Override
									public void run() {
										uploadList.add(queuedBean);
										handler.sendEmptyMessageDelayed(1, 100);
									}
								});
							}
						}.start();
						// Runs at once with flag "0", so the bean shows its reset status before
						// the worker thread finishes.
						updateUi(beanNew, false, "0");
					}
				}
			}
		});
	}

	public void startVideoFromPublish(PatrolCompressImageLiveBean beanNew) {
		if (getActivity() != null) {
			// Plays the local file, so retries and uploads do not affect playback.
			VideoPlayActivity.startPlayerActivityByMyAdd(getActivity(), beanNew.getLocalPath(), false);
		}
	}

	/**
	 * Filled in by getAndSetCheckPerson. submitCheckData refuses to submit while it is null.
	 */
	private BasicUserInfo userInfo = null;

	private EmployeeInfo empInfo = null;

	/**
	 * 判断是否上传完成
	 *
	 * @return
	 */
	public boolean isAllCompleted() {
		for (PatrolCompressImageLiveBean bean : list) {
			if (bean.getUploadStatus() != PatrolPicLiveView.UploadStatus.uploaded) {
				return false;
			}
		}
		return true;
	}
	private String address = "";
	/**
	 * Checks are made in this order: uploads finished, at least one check option, options and both
	 * results defined, user known. The first failing check shows a message and stops the
	 * submission.
	 */
	private void submitCheckData() {
		if (!isAllCompleted()) {
			showMyMessgae("视频正在上传，请稍后提交");
			return;
		}
		final List<InspectOptionLstBean> mSelectData = mThisPresenter.getCheckOptionData();
		// An empty option list shows the "capture and choose" message. A null list is caught by
		// the next check instead.
		if (mSelectData != null && mSelectData.size() < 1) {
			showMyMessgae("请截图并选择检查项");
			return;
		}
		if (mThisPresenter.getCheckOptionData() == null || mThisPresenter.getCheckResult() == null
				|| mThisPresenter.getDoResult() == null) {
			showMyMessgae("处理检查结果未定义");
			return;
		}
		if (userInfo == null) {
			showMyMessgae("暂未获取到用户信息");
			return;
		}
		List<PatrolMapSubmit.VideoLstBean> videoBuffer = new ArrayList<>();
		for (PatrolCompressImageLiveBean patrolCompressImageBean : list) {
			if (patrolCompressImageBean.getUploadType() == TYPE_VED) {
				// A video counts as uploaded only when its upload path contains ".mp4". Otherwise
				// the video is queued for upload again, and submission stops at the first such
				// video.
				if (patrolCompressImageBean.getUploadMVPPath().contains(".mp4")) {
					PatrolMapSubmit.VideoLstBean model = new PatrolMapSubmit.VideoLstBean();
					model.setVideoSrc(patrolCompressImageBean.getUploadMVPPath());
					model.setPictureSrc(patrolCompressImageBean.getMVPImageHttpUrl());
					videoBuffer.add(model);
				} else {
					if (!TextUtils.isEmpty(patrolCompressImageBean.getLocalPath())) {
						patrolCompressImageBean.setUploadStatus(PatrolPicLiveView.UploadStatus.pre);
						uploadList.remove(patrolCompressImageBean);
						if (getCurrentCount() > 0) {
							setCurrentCount(getCurrentCount() - 1);
						}
						uploadList.add(patrolCompressImageBean);
						updateUi(patrolCompressImageBean, false, "1");
						handler.sendEmptyMessage(1);
						showMyMessgae("有视频上传失败，重新上传中");
						return;
					}
				}
			}
		}
		// The name sent is the employee name when known, otherwise whatever the person label
		// shows.
		PatrolMapSubmit submit = new PatrolMapSubmit();
		submit.setAppId(AppSystem.getInstance().getAppId());
		submit.setStoreId(mPresenter.getStoreId());
		submit.setEnforceUserId(userInfo.getUserId());
		if (empInfo != null && empInfo.getName() != null) {
			submit.setEnforceUserName("" + empInfo.getName());
		} else {
			submit.setEnforceUserName("" + patrol_info_person.getText().toString());
		}
		// getCheckResult and getDoResult are null-checked by the guard above.
		submit.setInspectResultId(mThisPresenter.getCheckResult().getId());
		submit.setInspectResult(mThisPresenter.getCheckResult().getText());
		submit.setProcessResultId(mThisPresenter.getDoResult().getId());
		submit.setProcessResult(mThisPresenter.getDoResult().getText());
		submit.setLatitude(mPresenter.getLatitude() + "");
		submit.setLongitude(mPresenter.getLongitude() + "");
		// The video list is set only when there is at least one video, so a submission without
		// videos leaves it unset.
		if (videoBuffer.size() > 0) {
			submit.setVideoLst(videoBuffer);
		}
		submit.setInspectOptionLst(mSelectData);

		submitData(submit);
	}

	private void submitData(PatrolMapSubmit submit) {
		// The dialog is hidden in both outcomes. On success, RESULT_OK is set, the inspection
		// detail opens if that component exists, and the activity finishes.
		PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
		HttpUtil.getHttpData(submit, HttpUrl.getEleTaskSubmite(), new ICallBack<PatrolSubmitEleDto>() {
			@Override
			public void success(PatrolSubmitEleDto obj) {
				PatrolDialogUtils.hiddenDialogProgress();
				if (obj != null && obj.isIsSuccess()) {
					showMyMessgae("提交成功");
					if (getActivity() != null) {
						getActivity().setResult(Activity.RESULT_OK);
						IPatrolInspectInterface patrolInterface = (IPatrolInspectInterface) ImplerControl.getInstance().getImpl(PreciseConstants.COMPONENTNAME, "IPatrolInspectInterface", null);
						if (patrolInterface != null) {
							patrolInterface.gotoElectronExamineDetailActivity(getActivity(), obj.getDetail());
						}
						getActivity().finish();
					}
				} else {
					// A null response has no message to show.
					showMyMessgae(obj != null ? obj.getMessage() + "" : "提交失败");
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				PatrolDialogUtils.hiddenDialogProgress();
				showMyMessgae(errMsg);
			}
		}, PatrolSubmitEleDto.class);

	}

	@Override
	public void onClickShare() {
	}

	@Override
	public void setPraiseNum(boolean isPraise) {

	}

	/**
	 * Posted 600 ms after a detail load. It highlights the playing item only if its view is laid
	 * out by then, and does not try again otherwise.
	 */
	private SelectRunnable selectRunnable = new SelectRunnable();

	class SelectRunnable implements Runnable {
		@Override
		public void run() {
			if (mPresenter.getPlayingPosition() != -1) {
				View selectView = layoutManager.findViewByPosition(mPresenter.getPlayingPosition());
				if (selectView != null) {
					liveInfosAdapter.setSelectedPosition(mPresenter.getPlayingPosition());
					mPresenter.setSelectView(selectView);
				}
			}
		}

	}

	/**
	 * Restarts the stream only when it is not already live and a screenshot flow set the flag.
	 * Clearing the flag first means the next resume will not restart it again.
	 */
	private void rePlay() {
		if (null != lsp_live_player) {
			if (!lsp_live_player.ismIsOnLiving()) {
				if (screenShortClicked) {
					screenShortClicked = false;
					lsp_live_player.startLive();
				}
			}
		}
	}

	/**
	 * One placeholder shared by the picture and video grids. It is marked uploaded with flag "-1"
	 * and is never added to list, so isAllCompleted ignores it.
	 */
	PatrolCompressImageLiveBean defaultBean = null;

	private HomeKeyReceiver mHomeKeyReceiver;

	/**
	 * Reacts only to ACTION_CLOSE_SYSTEM_DIALOGS whose "reason" extra is "homekey". It stops the
	 * stream in its home-key mode and ends any recording. Other reasons, such as opening the
	 * recent-apps screen, are ignored.
	 */
	private class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				if (TextUtils.equals(intent.getStringExtra("reason"), "homekey")) {
					// home key处理点
					if (null != lsp_live_player) {
						lsp_live_player.stopLiveForHomeKey();
					}
					stopReconding();
				}
			}
		}
	}

}
