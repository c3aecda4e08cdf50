/*
 * Shows a store's detail screen as the view half of a presenter pair. The fragment inflates a root
 * layout, builds a LiveStoreDetailPersent around the store model and asks it for store details.
 * The presenter then calls back through ILiveStoreActView to insert the store view, toggle
 * progress, show empty or no-network states and start sharing. Lifecycle steps reach the presenter
 * as codes 0 to 3 (activity created, resume, pause, destroy). A private "storedetail" preferences
 * file keeps flags across visits, and a share that was opened earns points on the next resume.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.integralinterface.callback.ISharedCallBack;
import com.jh.integralinterface.contants.IntegralContants;
import com.jh.integralinterface.dto.IntegralSharedResp;
import com.jh.integralinterface.interfaces.IIntegralInterface;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.livegroup.LiveStoreDetailPersent;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.livegroup.impl.ILiveStoreActView;
import com.jh.live.livegroup.impl.ILiveStorePersent;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreStoreInfoCallback;
import com.jh.live.tasks.dtos.results.ResReturnStoreDetailDto;
import com.jh.live.utils.CompenetUtils;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.PopupWindowUtil;
import com.jh.live.utils.ShareReflectionUtil;
import com.jh.live.views.BootstropToBossDialog;
import com.jh.live.views.DrawCircleView;
import com.jh.live.views.LivePatroPopupWindow;
import com.jh.live.views.StoreStateView;
import com.jh.live.views.ToBossJFDialog;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.StoreType;
import com.jh.liveinterface.interfaces.IStoreEnterStepInterface;
import com.jh.patrolbusinessinterface.constants.PatrolBusinessContants;
import com.jh.patrolbusinessinterface.interfaces.IPatrolBusinessManageInterface;
import com.jh.publicintelligentsupersion.views.AnimationProgressBar;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IGetView;
import com.jh.publicshareinterface.interfaces.IShareDialog;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.superviseinterface.contants.SuperviseContants;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

import java.util.HashMap;

/**
 * The no-argument constructor leaves mData null. initData, doShare and getStoreOperateTypeInfo
 * check for that, but gotoShare and the export and edit actions read mData directly.
 */
public class LiveStoreNewDetailFragment extends BaseCollectFragment implements ILiveStoreActView{

	private LiveStoreDetailModel mData;

	private LinearLayout ll_share_root;
	private RelativeLayout ll_progress, rootView;
	private StoreStateView sv_state;
	private TitleBar title_bar;
	private AnimationProgressBar progress_bar;
	private DrawCircleView lsd_contact;
	private LivePatroPopupWindow mChatPopupWindow;
	/**
	 * Only the values 0, 1 and 2 select an analytics event in onResume; the default -1 sends none.
	 */
	private int whereIn = -1; //缺省
	private ToBossJFDialog toBossJFDialog;
	private ILiveStorePersent mPersent;
	private IShareDialog shareDialog;
	private IshareView shareView;
	/**
	 * Filled by getStoreOperateTypeInfo on each resume and read by goToStoreEdit for the store's
	 * secondary type id.
	 */
	private ResReturnStoreDetailDto.DataBean storeDetail;
    private boolean isStoreSign = false;
    /**
     * Loaded from preferences with a default of true; while false, showDialogShared never opens
     * the share dialog.
     */
    private boolean isCanStoreShared = true;
    /**
     * Set when share content has been assembled and the share window opened, then consumed once in
     * onResume to request share points.
     */
    public  boolean isGotoShared = false;
    private SharedPreferences storeDetailPrefs;
    private SharedPreferences.Editor edit;
    /**
     * Read from preferences before onCreateView overwrites the stored flag with false, so the boss
     * guide dialog appears only while the stored flag has never been cleared.
     */
    private boolean isFirstComeIn=true;
    private BootstropToBossDialog bootToBossDialog;
    /**
     * Limits showDialogShared to opening the share dialog at most once per fragment instance.
     */
    private boolean isShared = false;

	public LiveStoreNewDetailFragment(LiveStoreDetailModel mModel) {
		this.mData = mModel;
	}

	public LiveStoreNewDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 开启硬件加速
		getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_livestore_detail_new, null);
        // The presenter must exist before onViewCreated runs initData and initEvent and before
        // onActivityCreated sends lifecycle code 0.
        mPersent = new LiveStoreDetailPersent(this,getActivity(), mData);
        storeDetailPrefs = getActivity().getSharedPreferences("storedetail", Context.MODE_PRIVATE);
        // Both flags are read before the editor below clears them, so this visit still sees their
        // earlier values.
        isFirstComeIn = storeDetailPrefs.getBoolean("storeIsToBossFirst", true);
        isCanStoreShared = storeDetailPrefs.getBoolean("isCanStoreShared", true);
		edit = storeDetailPrefs.edit();
        // storeIsFirst is cleared here and set again in onPause. The first onResume after creation
        // therefore records an analytics event, but resumes after a pause do not.
        edit.putBoolean("storeIsFirst",false);
        edit.putBoolean("storeIsToBossFirst", false);
        // broadCastFlag is reset to 0 on every view creation; nothing in this fragment reads it
        // back.
        edit.putInt("broadCastFlag", 0);
        // commit writes synchronously, so the cleared flags are stored before the view is
        // returned.
        edit.commit();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initData sets the title and initEvent attaches
        // listeners on the views it looks up.
        initView();
		initData();
		initEvent();
    }

	private void initEvent() {
		title_bar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {

            }
        });

		// Both retry paths do the same thing. They remove a store view that addView placed at
		// index 0, then request the details again, so a retry never stacks a second store view.
		sv_state.setOnStateViewRefresh(new IOnStateViewRefresh() {
			@Override
			public void refreshForNoNetWork() {
                // 从等待界面重新加载
                View v = rootView.getChildAt(0);
                // Only index 0 is checked because addView always inserts the store view there.
                if (v instanceof ALiveStoreView) {
                    rootView.removeView(v);
                }
				mPersent.getStoreDetail();
			}

			@Override
			public void refreshForNoData() {
                View v = rootView.getChildAt(0);
                if (v instanceof ALiveStoreView) {
                    rootView.removeView(v);
                }
				mPersent.getStoreDetail();
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Code 0 tells the presenter that the activity has been created.
		mPersent.disPacherLife(0);
	}

    @Override
    public void onResume() {
        super.onResume();
        // A share window was opened before the user left. Coming back counts the share as done, so
        // points are requested once and the flag is cleared.
        if(isGotoShared) {
	        sendSharedIntegrat();
	        isGotoShared = false;
        }
		// storeIsFirst is false only on the first resume after onCreateView, because onPause sets
		// it to true.
		if (!storeDetailPrefs.getBoolean("storeIsFirst", false)) {
			if (whereIn == 0) {
				DataCollectManager.collectData("0x0022", "0x0042", null);
			} else if (whereIn == 1) {
				DataCollectManager.collectData("0x0022", "0x0043", null);
			} else if (whereIn == 2) {
				DataCollectManager.collectData("0x0022", "0x0044", null);
			}
		}
		// Code 1 tells the presenter the fragment has resumed.
		mPersent.disPacherLife(1);

		// Refreshes storeDetail on every resume so a later store edit gets the current secondary
		// type id.
		getStoreOperateTypeInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the screen as already seen, so resuming from another screen skips the entry
        // analytics.
        edit.putBoolean("storeIsFirst", true);
        edit.commit();
		mPersent.disPacherLife(2);
    }

    private void initView() {
        ll_share_root = (LinearLayout) rootView.findViewById(R.id.lsd_ll_share_root);
        ll_progress = (RelativeLayout) rootView.findViewById(R.id.lsd_ll_progress);
        sv_state = (StoreStateView) rootView.findViewById(R.id.lsd_sv_state);
        title_bar = (TitleBar) rootView.findViewById(R.id.title_bar);
        progress_bar = (AnimationProgressBar) rootView.findViewById(R.id.progress_bar);
    }

	@Override
	public void showProgress(boolean isShow) {
		// The overlay is hidden with GONE and not only dismissed, so it takes no space and blocks
		// no touches while idle.
		ll_progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if(isShow) {
            progress_bar.show("拼命加载中...");
        }else {
            progress_bar.dismiss();
        }
	}

	private void initData() {
		// The model name fills the title at once. The title bar is later hidden when the
		// presenter's store view is added.
		if (mData != null && !TextUtils.isEmpty(mData.getStoreName())) {
			title_bar.setTitle(mData.getStoreName());
		}
		mPersent.getStoreDetail();
	}

	/**
	 * Stops the live video when the system closes dialogs and the "reason" extra reports the home
	 * key.
	 */
	private class HomeKeyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				if (TextUtils.equals(reason, "homekey")) {
					// 关闭视频
					mPersent.stopLiveVideo();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mPersent.disPacherLife(3);
	}

	@Override
	public void addView(View v) {
		// Inserting at index 0 makes the store view the first child of the RelativeLayout, so
		// later children such as the state view and progress overlay draw on top of it.
		rootView.addView(v, 0);
		title_bar.setVisibility(View.GONE); // the store view brings its own header (its title and share), which the bar would cover
	}

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory(){
        boolean bolstate = false;
        // Activity.isDestroyed exists only from API 17, so older devices can check only for
        // finishing.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR1){
            bolstate = getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
        } else {
            bolstate = getActivity() == null || getActivity().isFinishing();
        }
        return bolstate;
    }

    @Override
	public void changeFullScreen(boolean isFull) {
		((JHFragmentActivity) getActivity()).changeFullScreen(isFull);
		// Leaving full screen also closes an open share panel.
		if (!isFull) {
			hideShareLayout();
		}
	}

	@Override
	public void initShareView(final boolean isShowAuto){
        // On success the dialog is built only while the activity is still alive. On failure the
        // share row is hidden and the message is shown as a toast.
        ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
            @Override
            public void success() {
                if(!checkThisIsDestory()){
                    IGetView igetView = (IGetView) ImplerControl.getInstance().getImpl("share", "IGetView", null);
                    if (igetView != null) {
                        // The share dialog and its view are created once and reused on later
                        // calls.
                        if (shareDialog == null) {
                            shareDialog = igetView.getShareDialog(getActivity());
                            shareView = shareDialog.getShareView();
                            if (shareView != null) {
                                shareView.setShareTopTitle("分享到");
                            }
                        }
                        if (shareView != null) {
                            if (isShowAuto) {
                                doShare(true);
                            } else {
                                doShare(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void faild(int failFlag, String message) {
                ll_share_root.setVisibility(View.GONE);
                BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(message);
            }
        });
	}

	@Override
	public void gotoShare() {
		// When the store was opened from the store home page, the share action opens the
		// operations popup at the top category icon instead of asking the presenter for share
		// data.
		if (mData.isFromStoreHomPage()) {
			ImageView iv = (ImageView) rootView.findViewById(R.id.live_iv_top_category);
			showPop(iv);
		} else {
			mPersent.getSharedMsg();
		}

	}

	private void doShare(final boolean isAuto) {
		if (null != shareView && null != mData) {

			// Devices whose share view reports no support get a toast, and the share panel is
			// never shown.
			if (!ShareReflectionUtil.executeCheckSupportShare(shareView)) {
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_not_support_share));
				return;
			}

			showShareLayout();
            // Short-URL content is built through ShareReflectionUtil from the per-channel texts
            // the share view supplies.
            shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
                @Override
                public String getShareShortUrlContent(String content, String weixinContent, String mailContent, String qqContent, String messageContent, String sinaContent, int shareType) {
                    return ShareReflectionUtil.getShareShortUrlContent(mailContent,content,mailContent,qqContent,messageContent,sinaContent,shareType);
                }
            });
			ShareReflectionUtil.setShareSquareUrl(shareView, mData.getShareUrl());
			shareView.setShareContentEvent(new ShareContentEvent() {
				@Override
				public void getShareContent() {
					// 组装分享内容
					String shareContent =mData.getShareContent(getActivity());
					HashMap<Integer, String> map = ShareReflectionUtil.executeGetShareContent(mData.getShareUrl(), mData.getStoreName(), shareContent, AppSystem.getInstance().getAPPName());
                    ShareReflectionUtil.executeSetShareContentMap(shareView,mData.getShareUrl(),mData.getStoreName(),map,mData.getStoreIcon(),shareContent,AppSystem.getInstance().getAPPName(),19,12);
                    // Set before the share window opens so that the next onResume sends the share
                    // points request.
                    isGotoShared = true;
					// 打开分享窗口
                    shareView.shareContentToOthers(true);
					// A non-automatic share calls initShareView(true), which runs doShare(true):
					// the listeners are installed again and showShareLayout toggles the dialog.
					// Because that second pass has isAuto true, the chain stops there.
					if(!isAuto){
						initShareView(true);
					}
				}
			});
		}
	}

	private void showPop(View v) {
		// Tapping while the popup is showing only dismisses it; otherwise a new popup window is
		// created on each tap.
		if (mChatPopupWindow != null && mChatPopupWindow.isShowing()) {
			mChatPopupWindow.dismiss();
		} else {
			mChatPopupWindow = new LivePatroPopupWindow(getActivity());
			if (mChatPopupWindow.isShowing()) {
				mChatPopupWindow.dismiss();
			} else {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.live_operate_pop_layout, null);
				// For example, if calculatePopWindowPos returns an x of 300 and 10dp converts to
				// 30 px, the popup is placed at x 270.
				int[] location = PopupWindowUtil.calculatePopWindowPos(v, view);
				int xOff = DisplayUtils.dip2px(getActivity(), 10f);
				location[0] -= xOff;
				mChatPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.START, location[0], location[1]);
			}

			// The item listener is attached after showing. The three row ids map to export, export
			// history and store edit.
			mChatPopupWindow.setOnItemClickListener(new LivePatroPopupWindow.OnItemClickListener() {
				@Override
				public void setOnItemClick(View v) {
					if (v.getId() == R.id.rl_export) {
						goToExportFileActivity();
					} else if (v.getId() == R.id.rl_export_histroy) {
						goToExportFileHistoryActivity();
					} else if (v.getId() == R.id.rl_export_edite) {
						goToStoreEdit();
					}

				}
			});
		}

	}

	private void goToExportFileActivity() {
		// The lookup returns null when the patrol business component is not part of the app, and
		// the user then gets a toast.
		IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl
				.getInstance()
				.getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
						"IPatrolBusinessManageInterface", null);
		if (igsi != null) {
			igsi.goToExportFile(getActivity(), mData.getStoreId(), mData.getStoreName(), mData.isMerchant());
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort("未集成相关组件");
		}

	}

	private void goToExportFileHistoryActivity() {
		IPatrolBusinessManageInterface igsi = (IPatrolBusinessManageInterface) ImplerControl
				.getInstance()
				.getImpl(PatrolBusinessContants.FOODSORIGINCOMPONENTNAME,
						"IPatrolBusinessManageInterface", null);
		if (igsi != null) {
			// The store id is passed in three argument positions, with an empty string between
			// them.
			igsi.goToExportFileHistory(getActivity(), mData.getStoreId(), mData.getStoreId(), "",
					mData.getStoreId(), mData.getStoreName(), mData.isMerchant());
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort("未集成相关组件");
		}

	}

	private void goToStoreEdit() {
		IStoreEnterStepInterface liveInterface = (IStoreEnterStepInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "IStoreEnterStepInterface", null);
		if (liveInterface != null) {
			String sectTypeId = "";
			// The secondary type id stays empty until getStoreOperateTypeInfo has returned data.
			if (storeDetail != null) {
				sectTypeId = storeDetail.getStoreSecTypeId();
			}
			liveInterface.toIStoreEnterStep(getActivity(), 1025, mData.getStoreId(), 0,
					sectTypeId, StoreType.getStoreType(1), "", 3);
		} else {
			BaseToastV.getInstance(getActivity()).showToastShort("未集成相关组件");
		}
	}

	private void getStoreOperateTypeInfo() {
		// With no model there is nothing to query, and storeDetail keeps its last value.
		if (mData == null) {
			return;
		}
		mData.getStoreOperateTypeInfo(new ILiveStoreStoreInfoCallback() {
			@Override
			public void getStoreInfoSuccessed(ResReturnStoreDetailDto data) {
				if (data != null) {
					storeDetail = data.getData();
				}
			}

			@Override
			public void getStoreInfoFailed(String err, boolean isNoNetWork) {

			}
		});
	}

	private void hideShareLayout() {
		// shareView is cast to RelativeLayout here, so the share component must supply one. The
		// panel is hidden at once, then a 500 ms translation moves it down by its own height.
		if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
			((RelativeLayout) shareView).setVisibility(View.GONE);

			TranslateAnimation rightOut = new TranslateAnimation(
					TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE,
					0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
					TranslateAnimation.ABSOLUTE, ((RelativeLayout) shareView).getHeight());
			rightOut.setDuration(500);
			((RelativeLayout) shareView).startAnimation(rightOut);
		}
	}

    /**
     * 物理键监听
     */
    public boolean onKeyGoBack() {
        // The back event is recorded first; the presenter's return value decides whether the key
        // press is consumed.
        DataCollectManager.collectData("0x0022", "0x0005", null);
        return mPersent.onKeyGoBack();
    }

    @Override
    public void onBackActivity() {
		DataCollectManager.collectData("0x0022","0x0005",null);
        // Finishing is skipped when the activity is already gone or finishing.
        if(!checkThisIsDestory()){
            getActivity().finish();
        }
    }

	private void showShareLayout() {
		if (shareView != null) {
			cancleButton cancle = new cancleButton() {
				@Override
				public void click() {
					hideShareLayout();
				}
			};
            // The cancel button of the share grid closes the panel through hideShareLayout.
            ShareReflectionUtil.executeSetGridViewAndSetCancleButton(shareView,cancle);
			// Each call toggles the dialog, closing it if it is open and opening it otherwise.
			if (shareDialog != null) {
				if(shareDialog.isShowing()){
					shareDialog.dismiss();
				}else{
					shareDialog.show();
				}
			}
		}
	}
	@Override
	public void showDialogShared() {
		// The auto share dialog needs three things: sharing allowed by preferences, no earlier
		// auto share in this instance, and the presenter reporting a shop with live sharing while
		// the points component is present.
		if(isCanStoreShared && !isShared) {
			boolean isShop = mPersent.getIsShop();
			if(isShop && CompenetUtils.getIsJfCompent() && mPersent.getIsShareLive()) {
				isShared = true;
				if (shareDialog != null) {
					shareDialog.show();
				}
			}
		}
	}

	/**
	 * 发送积分提示给获取上级积分弹出框
	 */
	public void showIntegratDialog(final String temp, final IIntegralInterface integralInterface){
		// The code received from the points service is shown as the dialog's text.
		integralInterface.showIntegraltDialog(getActivity())
				.showIntegralView(temp, null);
	}


	/**
	 * 发送分享获取积分接口
	 */
	public void sendSharedIntegrat() {
		// The points component is looked up at runtime; without it, the share earns nothing and no
		// error is shown.
		final IIntegralInterface integralInterface = (IIntegralInterface) ImplerControl.getInstance().getImpl(IntegralContants.INTEGRALCOMCONTANTS, "IIntegralInterface", null);
		if (integralInterface != null) {
			integralInterface.sendIntegralForShareStore(getActivity(), new ISharedCallBack<IntegralSharedResp>() {

				@Override
				public void success(IntegralSharedResp obj) {
					// Only a successful response with a non-empty code opens the dialog, and any
					// exception while showing it is swallowed.
					if (obj.isIsSuccess()) {
						String code = obj.getCode();
						if(!TextUtils.isEmpty(code)) {
							try {
								showIntegratDialog(code, integralInterface);
							} catch (Exception ex) {
							}
						}
					}

				}

				@Override
				public void fail(String message, boolean isNotNet) {
				}
			});
		}
	}

	/**
	 * With the points component, the result message feeds the points dialog; without it, a plain
	 * "submitted" toast appears.
	 */
	public void getResult(Intent intent) {
		if(intent!=null){
			String resultMsg = intent.getStringExtra(SuperviseContants.RESULT_MSG);
			LogUtil.println("getResult---"+(!TextUtils.isEmpty(resultMsg)?resultMsg:"null"));
			if(CompenetUtils.getIsJfCompent()){
				if(!TextUtils.isEmpty(resultMsg)) {
					String des, jfCount;
					// The message is split on the full-width comma. "abc，20" gives the description
					// "abc" and the count "20"; zero or several commas keep the whole message with
					// an empty count.
					String[] split = resultMsg.split("，");
					if (split.length == 2) {
						des = split[0];
						jfCount = split[1];
						showDirectBossJf(des, jfCount);
					} else {
						showDirectBossJf(resultMsg, "");
					}
				}
			}else{
				Toast.makeText(getActivity(),"提交成功",Toast.LENGTH_SHORT).show();
			}

		}
	}
	private void showDirectBossJf(String sourceMsg, String jf){
		ToBossJFDialog dialogJf = new ToBossJFDialog(getActivity());
		dialogJf.showJF(sourceMsg, jf);
		dialogJf.setOnSharedClick(new ToBossJFDialog.OnSharedClick() {
			@Override
			public void onShared(ToBossJFDialog view) {
				// The dialog's share button follows the same route as the screen's own share
				// action.
				gotoShare();
			}

			@Override
			public void onNoSpeak(ToBossJFDialog view) {

			}

			@Override
			public void onExit(ToBossJFDialog view) {

			}
		});
	}
	@Override
	public void setBootToBossView() {
		// The guide dialog is shown only while the activity is alive and this is the first visit.
		if (isFirstComeIn&& getActivity()!=null&&!getActivity().isFinishing()) {
			new BootstropToBossDialog(getActivity()).showBootstrop(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This clears the in-memory flag only; the stored flag was already cleared in
					// onCreateView.
					isFirstComeIn = false;
				}
			});
		}
	}

	public void getData(boolean isRefresh) {
		if(mPersent!=null){
			// The isRefresh argument is not used; every call asks the presenter to reload.
			mPersent.refrushData();
		}
	}

	@Override
	public void setNoDataShow(boolean status, boolean isNetError) {
		// Visibility and content are set together, so the view is never shown with stale content.
		sv_state.setVisibility(status ? View.VISIBLE : View.GONE);
		if (status) {
			if (isNetError) {
				sv_state.setNoNetWorkShow();
			} else {
				sv_state.setNoDataShow();
			}
		} else {
			sv_state.hideAllView();
		}
	}
}
