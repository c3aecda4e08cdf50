/*
 * Shows a single centered text link that starts a store-claim flow when tapped. If no user is
 * logged in, it opens the login screen for a result; otherwise it shows a progress dialog and asks
 * the model for the claim status. Depending on that status it either opens the store edit list
 * directly or shows an identity confirmation dialog that collects a licence code and ID number.
 * While that dialog is up, the host window is dimmed by animating its alpha. The hosting Context
 * must be an Activity, because the dimming and destroyed checks cast it.
 */
package com.jh.live.livegroup.singleview;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.activitys.StoreEditListActivity;
import com.jh.live.livegroup.impl.ALiveStoreView;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.interfaces.IdentitySureCallback;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.views.IdentitiyConfirmationDialog;
import com.pelmedor.commonlib.R;

/**
 * 阳光直通车
 */
public class LiveStoreSunShineGo extends ALiveStoreView {

	/**
	 * Set only by the four-argument constructor; the single-argument constructor leaves it null,
	 * so initDialog and initView depend on that constructor having run.
	 */
	private Context context;
	private TextView text;
	private LiveStoreDetailModel mModel;
	private IdentitiyConfirmationDialog idDialog;
	private ProgressDialog progressDialog;
	private static final int REQUEST_CODE_LOGIN = 0x236;
	
	public LiveStoreSunShineGo(Context context) {
		super(context);
	}
	private void initDialog() {
    	progressDialog = new ProgressDialog(context, "加载中",
				true);
    }
	/**
	 * The context is stored before initDialog and initView because both read it. The High argument
	 * goes into the inherited hight field.
	 */
	public LiveStoreSunShineGo(Context context, int type, int High, LiveStoreDetailModel model) {
		this(context);
		this.context = context;
		this.type = type;
		this.hight = High;
		this.mModel = model;
		initDialog();
		initView();
		initData();
		initEvent();
	}

	private void initEvent() {
		text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoClaim();
			}
		});
	}

	private void initData() {
	}

	private void initView() {
		// The inflated layout's root must be a TextView. It is inflated without a parent, so its
		// XML layout params are not applied; params are set here instead, with 16dp top and bottom
		// margins.
		text = (TextView) LayoutInflater.from(context).inflate(R.layout.live_store_sunshine_go, null);
		LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout1.setMargins(0, dp2px(context,16), 0, dp2px(context,16));
		setGravity(Gravity.CENTER);
		text.setLayoutParams(layout1);
		addView(text);
	}

	@Override
	public void onViewCreate() {
		
	}

	@Override
	public void onViewResume() {
		
	}

	@Override
	public void onViewStop() {
		
	}

	@Override
	public void onViewDestory() {
		
	}
	
	/**
	 * Flow on click: if no user is logged in, login is started with REQUEST_CODE_LOGIN and nothing
	 * else happens. Otherwise the claim status is requested and the result is routed to onSuccess.
	 */
	private void gotoClaim() {
		if (!ILoginService.getIntance().isUserLogin()) {
			LoginActivity.startLoginForResult(context, REQUEST_CODE_LOGIN);
		} else {
			// Both the success callback and the fail callback dismiss this dialog, so it does not
			// stay on screen whatever the request outcome.
			progressDialog.show();
			mModel.requestClaimStatus(new ICallBack<ResBusinessLicenseDto>() {

				@Override
				public void success(ResBusinessLicenseDto data) {
					progressDialog.dismiss();
					// A response that arrives but is not marked successful gets the same toast as
					// a network or server failure.
					if (data.isIsSuccess()) {
						onSuccess(data);
					} else {
						Toast.makeText(context, "暂时不能开通", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void fail(String errMsg, boolean isNetError) {
					progressDialog.dismiss();
					Toast.makeText(context, "暂时不能开通", Toast.LENGTH_SHORT).show();
				}
			});
		}

	}
	private void onSuccess(ResBusinessLicenseDto data) {
		// The claim-status callback is asynchronous, so the Activity may already be finishing or
		// destroyed; in that case nothing is shown.
		if (!checkThisIsDestory()) {
			// A status of exactly "2" skips identity confirmation. Any other value goes to the
			// dialog. A null status would throw here.
			if (data.getIsClaimed().equals("2")) {
				StoreEditListActivity.startActivity(AppSystem.getInstance().getAppId(), 1);
			} else {
				// The dialog and its listener are created only on the first call. Later calls dim
				// the window again and re-show the same instance, so text typed earlier can
				// remain.
				if (idDialog == null) {
					idDialog = new IdentitiyConfirmationDialog(context);
					dimBackground(1.0f, 0.3f);
					idDialog.showIdentity();
					idDialog.setOnIdentityClick(new IdentitiyConfirmationDialog.OnIdentityClick() {
						@Override
						public void onSure(IdentitiyConfirmationDialog view) {
							String idNumber = view.getIDNumber();
							String licenceCode = view.getLicenceCode();
							// Only the licence code is required; an empty ID number is still sent
							// to identitySure.
							if (TextUtils.isEmpty(licenceCode)) {
								BaseToastV.getInstance(context)
										.showToastShort(getContext().getString(R.string.live_input_licence));
							} else {
								mModel.identitySure(licenceCode, idNumber,
										new com.jh.live.storeenter.interfaces.IdentitySureCallback() {
											
											@Override
											public void identitySureSuccess(ReqResultBase base) {
												// On success the window is faded back from 0.3 to
												// 1.0 before the dialog closes and the edit list
												// opens. On failure the dialog stays open with the
												// message, so the user can retry.
												dimBackground(0.3f, 1.0f);
												idDialog.dismiss();
												StoreEditListActivity.startActivity(AppSystem.getInstance().getAppId(), 1);
											}
											
											@Override
											public void identitySureFail(String msg, boolean isNetError) {
												BaseToastV.getInstance(context)
												.showToastShort(msg);
												
											}
										});
							}
						}
						
						@Override
						public void onExit(IdentitiyConfirmationDialog view) {
							// Mirrors the 1.0→0.3 dim applied when the dialog was shown.
							dimBackground(0.3f, 1.0f);
							idDialog.dismiss();
							idDialog.cancel();
						}
					});
				} else {
					if (idDialog != null) {
						dimBackground(1.0f, 0.3f);
						idDialog.showIdentity();
					}
				}
			}
		}
	}
	
	/**
	 * Animates the window's alpha over 500 ms. For example, (1.0f, 0.3f) steps the alpha from
	 * fully opaque down to 0.3 on each frame, writing it back through setAttributes so the change
	 * takes effect.
	 */
	@SuppressLint("NewApi")
	private void dimBackground(final float from, final float to) {
		final Window window = ((Activity) context).getWindow();
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				WindowManager.LayoutParams params = window.getAttributes();
				params.alpha = (Float) animation.getAnimatedValue();
				window.setAttributes(params);
			}
		});
		valueAnimator.start();
	}
	
	/**
	 * Returns true when the context is null or the Activity is finishing. On API 17 and later it
	 * also returns true for a destroyed Activity, since isDestroyed only exists from that level.
	 */
	@SuppressLint("NewApi")
	public boolean checkThisIsDestory() {
		boolean res = false;
		if (context == null || ((Activity) context).isFinishing()) {
			res = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!res && ((Activity) context).isDestroyed()) {
				res = true;
			}
		}
		return res;
	}
}
