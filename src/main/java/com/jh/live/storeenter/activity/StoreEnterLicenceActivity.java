/*
 * Runs a licence-verification form with up to three sections: a food business licence, a business
 * licence and basic store and legal-person details. onCreate reads the launch extras and builds a
 * StoreEnterLicenceP. The activity acts as that presenter's IStoreEnterLicence view, and the
 * presenter calls back through contrlModuleShowStatus, showModuleDatas, the upload success and
 * fail methods, getLicenceInfosFail and submitLicenceInfosSuccess. Taps go through onClick, which
 * switches each licence between an upload tab and an applying tab, starts image uploads or deletes
 * through the presenter, and opens date pickers. Saving checks the visible sections in a fixed
 * order, passes the extra fields with setNewField and then calls submitData. Two flags,
 * licensenumFouces and isAlertDialog, decide when the presenter's check of the licence number
 * blocks other taps or opens a confirmation dialog.
 */
package com.jh.live.storeenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.storeenter.dto.entity.BusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.FoodBusinessLicenceDto;
import com.jh.live.storeenter.dto.entity.LicenceBaseInfoDto;
import com.jh.live.storeenter.interfaces.IStoreEnterLicence;
import com.jh.live.storeenter.presenter.StoreEnterLicenceP;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.DateSelectorDialog;
import com.jh.live.views.StoreStateView;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 资质验证主界面
 */
public class StoreEnterLicenceActivity extends StroreApplyBaseActivity implements IStoreEnterLicence, View.OnClickListener, IOnStateViewRefresh, View.OnFocusChangeListener {

	public static final String RESULT_IS_FINISHED = "finished";

	private RelativeLayout se_licence_foodlicense, se_licence_businesslicense;

	private TextView tv_title, selfl_applying, selfl_upload_title, selbl_uploadtitle, selbl_applying, selfl_applyinghint, selbl_applyinghint;
	private SimpleDraweeView selfl_upload, selbl_upload;
	private EditText selfl_credit_value, selfl_proposer_value, selfl_signer_value, selfl_certification_value, selfl_supervision_daily_value, selfl_supervision_daily_jg_value;
	private TextView selfl_sign_data_value;
	private TextView selbl_deshint;
	private ImageView selfl_delete_upload, selbl_delete_upload;
	private LinearLayout selfl_licensenum, selfl_licensedate, se_licence_save;
	private LinearLayout se_licence_storeinfo;
	private EditText selfl_licensenum_value, selsi_storeinfo_value, selsi_legalperson_value, selsi_legalpersontel_value, selsi_legalperson_id_number_value, selsi_legalperson_address_value;
	private TextView selfl_licensedate_value;

	/**
	 * Both pickers are built on first use and then reused; one fills the expiry date and the other
	 * fills the sign date.
	 */
	private DateSelectorDialog mDateSelector, mSignerDateSelector;
	private View selfl_line2;
	private RelativeLayout rl_fb_msg;

	private StoreStateView sv_state;

	/**
	 * Holds the StoreType state int from the launch extras. CLAIM, PERFECTED and CLAIMED lock the
	 * licence number, and FORMAL shows rl_fb_msg.
	 */
	private int storeType;

	/**
	 * Holds the latest licence-number alert so its own listener callbacks can dismiss it; it is
	 * reassigned each time alertDialog builds one.
	 */
	Dialog dialog;

	private StoreEnterLicenceP mPresenter;

	private boolean mIsSaveSuccessed = false;

	private boolean mIsFinished = false;

    /**
     * Works as a one-shot switch for alertDialog: while it is false, the next call shows nothing
     * and only sets it back to true. It is set true when the food licence module is shown or the
     * upload tab is chosen, and set false for the applying tab.
     */
    private boolean isAlertDialog = true;

    /**
     * True while the licence number EditText has focus. It gates the number check in
     * isAlertDialog() and picks which branch of the food licence validation runs on save.
     */
    private boolean licensenumFouces = false;

    /**
     * Set INVISIBLE as soon as the user picks either food licence tab, and GONE when loaded data
     * says the licence is still being applied for.
     */
    private FrameLayout flLicensenumHide;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeenter_licence);
		initView();
		String stepCode = getIntent().getExtras().getString("stepCode");
		String storeId = getIntent().getExtras().getString("storeId");
		storeType = getIntent().getExtras().getInt("storeType");
		String layoutId = getIntent().getExtras().getString("layoutId");
		String moduleId = getIntent().getExtras().getString("moduleId");
		String moduleName = getIntent().getExtras().getString("moduleName");
		// startActivity does not put levelId, isOneLevel or isForbid, so screens opened that way
		// get null, 0 and -1 here.
		String levelId = getIntent().getStringExtra("levelId");
		int isOneLevel = getIntent().getIntExtra("isOneLevel", 0);
		int isForbid = getIntent().getIntExtra("isForbid", -1);
		// A missing or empty module name falls back to the default title string.
		if (TextUtils.isEmpty(moduleName)) {
			tv_title.setText(R.string.lbl_title_business_license);
		} else {
			tv_title.setText(moduleName);
		}

		// Only the value 1 makes the form read-only; the default -1 leaves everything editable.
		if (isForbid == 1) {
			forbidAllView();
		}

		// The presenter must exist before any tap or callback, since almost every handler calls
		// it; initData starts loading the modules and licence data.
		mPresenter = new StoreEnterLicenceP(this, stepCode, storeId, storeType, layoutId, moduleId, levelId, isOneLevel,this);
		mPresenter.initData();

		//食品经营许可证号在审核中、 审核通过、审批完成下不可编辑
		if (storeType == StoreType.CLAIM.getState() || storeType == StoreType.PERFECTED.getState() || storeType == StoreType.CLAIMED.getState()) {
			// This enables or disables the row container only. showModuleDatas disables the
			// EditText itself, and only when a licence code was loaded.
			selfl_licensenum.setEnabled(false);
		} else {
			selfl_licensenum.setEnabled(true);
		}
		//针对正价店显示展示证件信息的样式
		if (storeType == StoreType.FORMAL.getState()) {
			// For FORMAL stores changFoodLicenceShow later ties this block to the upload tab; for
			// other types it stays hidden.
			rl_fb_msg.setVisibility(View.VISIBLE);
		} else {
			rl_fb_msg.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches every view and attaches listeners. The food upload tab starts selected, so the form
	 * begins in upload mode until loaded data or a tap changes it.
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.iv_return).setOnClickListener(this);
		se_licence_save = (LinearLayout) findViewById(R.id.se_licence_save);
		se_licence_save.setOnClickListener(this);

		sv_state = (StoreStateView) findViewById(R.id.se_licence_state);
		sv_state.setOnStateViewRefresh(this);

		se_licence_foodlicense = (RelativeLayout) findViewById(R.id.se_licence_foodlicense);
		selfl_upload_title = (TextView) findViewById(R.id.selfl_upload_title);
		selfl_applying = (TextView) findViewById(R.id.selfl_applying);
		selfl_upload = (SimpleDraweeView) findViewById(R.id.selfl_upload);
		selfl_delete_upload = (ImageView) findViewById(R.id.selfl_delete_upload);
		selfl_licensenum = (LinearLayout) findViewById(R.id.selfl_licensenum);
		selfl_licensenum_value = (EditText) findViewById(R.id.selfl_licensenum_value);
		selfl_line2 = findViewById(R.id.selfl_line2);
		selfl_licensedate = (LinearLayout) findViewById(R.id.selfl_licensedate);
		selfl_licensedate_value = (TextView) findViewById(R.id.selfl_licensedate_value);
		selfl_applyinghint = (TextView) findViewById(R.id.selfl_applyinghint);
		selbl_deshint = (TextView) findViewById(R.id.selbl_deshint);

		rl_fb_msg = (RelativeLayout) findViewById(R.id.rl_fb_msg);
		selfl_credit_value = (EditText) findViewById(R.id.selfl_credit_value);
		selfl_proposer_value = (EditText) findViewById(R.id.selfl_proposer_value);
		selfl_signer_value = (EditText) findViewById(R.id.selfl_signer_value);
		selfl_sign_data_value = (TextView) findViewById(R.id.selfl_sign_data_value);
		selfl_certification_value = (EditText) findViewById(R.id.selfl_certification_value);
		selfl_supervision_daily_value = (EditText) findViewById(R.id.selfl_supervision_daily_value);
		selfl_supervision_daily_jg_value = (EditText) findViewById(R.id.selfl_supervision_daily_jg_value);
		flLicensenumHide = (FrameLayout) findViewById(R.id.ll_licensenum_hide);

		selfl_upload_title.setSelected(true);
		// setImageViewWidth casts the layout params to RelativeLayout.LayoutParams, so both image
		// views must sit directly in a RelativeLayout.
		setImageViewWidth(selfl_upload);
		selfl_upload_title.setOnClickListener(this);
		selfl_applying.setOnClickListener(this);
		selfl_upload.setOnClickListener(this);
		selfl_delete_upload.setOnClickListener(this);
		selfl_licensedate_value.setOnClickListener(this);
		selfl_sign_data_value.setOnClickListener(this);
		// Only the licence number field reports focus changes, which keeps licensenumFouces tied
		// to that one field.
		selfl_licensenum_value.setOnFocusChangeListener(this);

		se_licence_businesslicense = (RelativeLayout) findViewById(R.id.se_licence_businesslicense);
		selbl_uploadtitle = (TextView) findViewById(R.id.selbl_uploadtitle);
		selbl_applying = (TextView) findViewById(R.id.selbl_applying);
		selbl_upload = (SimpleDraweeView) findViewById(R.id.selbl_upload);
		setImageViewWidth(selbl_upload);
		selbl_delete_upload = (ImageView) findViewById(R.id.selbl_delete_upload);
		selbl_applyinghint = (TextView) findViewById(R.id.selbl_applyinghint);
		selbl_uploadtitle.setOnClickListener(this);
		selbl_applying.setOnClickListener(this);
		selbl_upload.setOnClickListener(this);
		selbl_delete_upload.setOnClickListener(this);

		se_licence_storeinfo = (LinearLayout) findViewById(R.id.se_licence_storeinfo);
		selsi_storeinfo_value = (EditText) findViewById(R.id.selsi_storeinfo_value);
		selsi_legalperson_value = (EditText) findViewById(R.id.selsi_legalperson_value);
		selsi_legalpersontel_value = (EditText) findViewById(R.id.selsi_legalpersontel_value);
		selsi_legalperson_id_number_value = (EditText) findViewById(R.id.selsi_legalperson_id_number_value);
		selsi_legalperson_address_value = (EditText) findViewById(R.id.selsi_legalperson_address_value);
	}

	/**
	 * Disables the tab switches, image and delete buttons, the number and expiry fields, and the
	 * three required store-info fields.
	 */
	private void forbidAllView() {
		selfl_applying.setEnabled(false);
		selfl_upload_title.setEnabled(false);
		selfl_upload.setEnabled(false);
		selfl_delete_upload.setEnabled(false);
		selfl_licensenum_value.setEnabled(false);
		selfl_licensedate_value.setEnabled(false);

		selbl_uploadtitle.setEnabled(false);
		selbl_applying.setEnabled(false);
		selbl_upload.setEnabled(false);
		selbl_delete_upload.setEnabled(false);

		selsi_storeinfo_value.setEnabled(false);
		selsi_legalperson_value.setEnabled(false);
		selsi_legalpersontel_value.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; ids with no branch are ignored.
		int id = v.getId();
		if (id == R.id.iv_return) {
			this.finish();
		} else if (id == R.id.se_licence_save) {// 保存
			saveBusinessLicense();
		} else if (id == R.id.selfl_upload_title) {// 上传食品经营许可证
			// Choosing upload re-arms the alert, moves focus to the number field (which sets
			// licensenumFouces through onFocusChange), and hides the overlay.
			isAlertDialog = true;
			changFoodLicenceShow(true);
			licensenumRequestFocus();
			flLicensenumHide.setVisibility(View.INVISIBLE);
		} else if (id == R.id.selfl_applying) {// 食品经营许可证办证中
			// With isAlertDialog false, the first failed number check after this tap shows no
			// dialog.
			isAlertDialog = false;
			changFoodLicenceShow(false);
			flLicensenumHide.setVisibility(View.INVISIBLE);
		} else if (id == R.id.selfl_upload) {// 上传食品经营许可证
			// isAlertDialog() returns true when the focused number fails the presenter check. It
			// also clears focus, which may open the alert through onFocusChange, so this tap does
			// not upload.
			if (!isAlertDialog()) {
				uploadFoodLicense();
			}
		} else if (id == R.id.selfl_delete_upload) {// 删除食品经营许可证
			deleteFoodLicense();
		} else if (id == R.id.selfl_licensedate_value) {// 经营许可证有效期 时间
			if (!isAlertDialog()) {
				selectFoodLicenseDate();
			}
		} else if (id == R.id.selbl_uploadtitle) {// 上传营业执照
			// The business licence tabs do not touch the focus or alert flags.
			changeBusinessLicenseShow(true);
		} else if (id == R.id.selbl_applying) {// 营业执照办证中
			changeBusinessLicenseShow(false);
		} else if (id == R.id.selbl_upload) {// 上传营业执照
			if (!isAlertDialog()) {
				uploadBusinessLicense();
			}
		} else if (id == R.id.selbl_delete_upload) {// 删除营业执照
			deleteBusinessLicense();
		} else if (id == R.id.selfl_sign_data_value) {// 签发日期
			// The sign date picker opens without the licence number check.
			selectSignDate();
		}
	}

	/**
	 * 改变 食品经营许可证 显示状态
	 */
	private void changFoodLicenceShow(boolean isUpload) {
		// The selected state of the two tabs is what saveBusinessLicense and submitData read to
		// tell upload mode from applying mode.
		selfl_upload_title.setSelected(isUpload);
		selfl_applying.setSelected(!isUpload);
		selfl_upload.setVisibility(isUpload ? View.VISIBLE : View.GONE);

		//有图片时，才显示删除状态
		if(mPresenter.hasFoodBusLicenceImg() && isUpload)
			selfl_delete_upload.setVisibility(View.VISIBLE);
		else
			selfl_delete_upload.setVisibility(View.GONE);
		// Applies only to FORMAL stores, matching the visibility set in onCreate.
		if (storeType == StoreType.FORMAL.getState()) {
			rl_fb_msg.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		}
		// In applying mode the number, divider and expiry rows are hidden and the applying hint is
		// shown instead.
		selfl_licensenum.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		selfl_licensenum_value.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		selfl_line2.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		selfl_licensedate.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		selfl_licensedate_value.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		selfl_applyinghint.setVisibility(!isUpload ? View.VISIBLE : View.GONE);
	}

	/**
	 * 上传食品经营许可证
	 */
	private void uploadFoodLicense() {
		// true picks the food licence and false the business licence; the result comes back
		// through licenceUploadSuccess or licenceUploadFail.
		mPresenter.uploadLicence(true);
	}

	/**
	 * 删除食品经营许可证
	 */
	private void deleteFoodLicense() {
		// The view resets to the upload placeholder and hides delete right away, before the
		// presenter removes its own copy.
		selfl_upload.setImageResource(R.drawable.img_upload_photo);
		selfl_delete_upload.setVisibility(View.GONE);
		mPresenter.deleteLicence(true);
	}

	/**
	 * 选择食品经营许可证有效期
	 */
	@SuppressLint("NewApi")
	private void selectFoodLicenseDate() {
		// The listener reads the mDateSelector field, so the dialog must be assigned before it can
		// fire, which happens here on first open.
		if (mDateSelector == null) {
			mDateSelector = new DateSelectorDialog(this);
			mDateSelector.setTitle("选择有效期");
			Point size = new Point();
			// getSize needs API 13, which is why the method carries the NewApi suppression; the
			// full width is handed to the dialog.
			getWindowManager().getDefaultDisplay().getSize(size);
			mDateSelector.setDisplayWidth(size.x);
			mDateSelector.setOnChangedListener(new DateSelectorDialog.OnChangedListener() {

				public void onConfirmed(String year, String month, String day) {
					mDateSelector.dismiss();
					// The three strings are joined with '-' exactly as the dialog gives them; no
					// padding is added here.
					selfl_licensedate_value.setText(year + "-" + month + "-" + day);
				}

				public void onCanceled() {
					mDateSelector.dismiss();
				}
			});
		}

		// The current text is passed back so the picker reopens at the shown date; the text may be
		// empty or a value loaded from the server.
		mDateSelector.setShowDate(selfl_licensedate_value.getText().toString());
		mDateSelector.show();
	}

	/**
	 * 选择签发日期
	 */
	@SuppressLint("NewApi")
	private void selectSignDate() {
		// Same lazy pattern as selectFoodLicenseDate, with its own instance so the two dates keep
		// separate picker state.
		if (mSignerDateSelector == null) {
			mSignerDateSelector = new DateSelectorDialog(this);
			mSignerDateSelector.setTitle("选择签发日期");
			Point size = new Point();
			getWindowManager().getDefaultDisplay().getSize(size);
			mSignerDateSelector.setDisplayWidth(size.x);
			mSignerDateSelector.setOnChangedListener(new DateSelectorDialog.OnChangedListener() {

				public void onConfirmed(String year, String month, String day) {
					mSignerDateSelector.dismiss();
					selfl_sign_data_value.setText(year + "-" + month + "-" + day);
				}

				public void onCanceled() {
					mSignerDateSelector.dismiss();
				}
			});
		}
		mSignerDateSelector.setShowDate(selfl_sign_data_value.getText().toString());
		mSignerDateSelector.show();
	}

	/**
	 * 改变 营业执照 显示状态
	 */
	private void changeBusinessLicenseShow(boolean isUpload) {
		selbl_uploadtitle.setSelected(isUpload);
		selbl_applying.setSelected(!isUpload);
		selbl_upload.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		// The description hint shows only in upload mode.
		selbl_deshint.setVisibility(isUpload ? View.VISIBLE : View.GONE);
		
		//有图片时，才显示删除状态
		if(mPresenter.hasBusinessLicenceImg() && isUpload)
			selbl_delete_upload.setVisibility(View.VISIBLE);
		else
			selbl_delete_upload.setVisibility(View.GONE);

		selbl_applyinghint.setVisibility(!isUpload ? View.VISIBLE : View.GONE);
	}

	/**
	 * 上传营业执照
	 */
	private void uploadBusinessLicense() {
		mPresenter.uploadLicence(false);
	}

	/**
	 * 删除营业执照
	 */
	private void deleteBusinessLicense() {
		selbl_upload.setImageResource(R.drawable.img_upload_photo);
		selbl_delete_upload.setVisibility(View.GONE);
		mPresenter.deleteLicence(false);
	}

	/**
	 * 保存营业执照
	 */
	private void saveBusinessLicense() {

		// Each check runs only while isContinue is still true, so the user sees at most one toast:
		// the first failing rule.
		boolean isContinue = true;
		// 营业执照 未上传时提示上传营业执照
		if (se_licence_businesslicense.getVisibility() == View.VISIBLE && selbl_uploadtitle.isSelected()) {
			if (!mPresenter.hasBusinessLicenceImg()) {
				Toast.makeText(this, "请先上传营业执照", Toast.LENGTH_SHORT).show();
				isContinue = false;
			}
		}
		// 营业执照 三项信息未填写时提示填写营业执照相关信息
		if (isContinue && se_licence_storeinfo.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(selsi_storeinfo_value.getText())) {
				Toast.makeText(this, "请先填写单位名称", Toast.LENGTH_SHORT).show();
				isContinue = false;
			} else if (TextUtils.isEmpty(selsi_legalperson_value.getText())) {
				Toast.makeText(this, "请先填写法人姓名", Toast.LENGTH_SHORT).show();
				isContinue = false;
			} else if (TextUtils.isEmpty(selsi_legalpersontel_value.getText())) {
				Toast.makeText(this, "请先填写法人电话", Toast.LENGTH_SHORT).show();
				isContinue = false;
			}
		}

		// 食品经营许可证 未上传时，办证中时，提示填写 未上传时提示上传食品经营许可证
		if (isContinue && se_licence_foodlicense.getVisibility() == View.VISIBLE && selfl_upload_title.isSelected()) {
			if (!mPresenter.hasFoodBusLicenceImg()) {
				Toast.makeText(this, "请先上传食品经营许可证", Toast.LENGTH_SHORT).show();
				isContinue = false;
			} else if (TextUtils.isEmpty(selfl_licensenum_value.getText())) {
                Toast.makeText(this, "请先填写食品经营许可证号", Toast.LENGTH_SHORT).show();
                isContinue = false;
			} else {
                if (licensenumFouces) {
                    // A rejected number opens the alert with isSave true. Confirming clears
                    // licensenumFouces and calls this method again, which then reaches the expiry
                    // check.
                    if (!mPresenter.indentityLicensenum(selfl_licensenum_value.getText().toString())) {
                        alertDialog(selfl_licensenum_value.getText().toString(), true);
                        isContinue = false;
                    }
                } else {
                    if (TextUtils.isEmpty(selfl_licensedate_value.getText())) {
                        Toast.makeText(this, "请先填写食品经营许可证到期时间", Toast.LENGTH_SHORT).show();
                        isContinue = false;
                    }
                }
            }
		}
		// 如果都符合以上的校验规则，就进行数据的收集存储与后台提交
		if (isContinue) {
			//新增字段，传递给p
			mPresenter.setNewField(selsi_legalperson_address_value.getText().toString().trim(),
					selsi_legalperson_id_number_value.getText().toString().trim(),
					selfl_proposer_value.getText().toString().trim(),
					selfl_signer_value.getText().toString().trim(),
					selfl_sign_data_value.getText().toString().trim(),
					selfl_certification_value.getText().toString().trim(),
					selfl_supervision_daily_value.getText().toString().trim(),
					selfl_supervision_daily_jg_value.getText().toString().trim(),
					selfl_credit_value.getText().toString().trim()
			);

			// The number has spaces removed, any case mix of the jy prefix turned into JY, and
			// ASCII brackets changed to full-width ones. For example, "jy 12(3)" becomes
			// "JY12（3）". The expiry and store-info strings go through untrimmed.
			mPresenter.submitData(selfl_upload_title.isSelected(), selfl_licensenum_value.getText().toString().replace(" ","").replace("jy","JY").replace("jY","JY").replace("Jy","JY").replace("(","（").replace(")","）") , selfl_licensedate_value.getText().toString(), selbl_uploadtitle.isSelected(),
                    selsi_storeinfo_value.getText().toString(), selsi_legalperson_value.getText().toString(), selsi_legalpersontel_value.getText().toString());
		}

	}

	/**
	 * 重新设置传递进来的ImageView 的宽高，以便满足根据屏幕宽度调整宽
	 * 
	 * @param img
	 */
	private void setImageViewWidth(SimpleDraweeView img) {
		// Three images plus 54dp of margin fit across the screen, with a 114:69 width to height
		// ratio. For example, a 1080px screen where 54dp is 162px gives (1080-162)/3 = 306 wide
		// and 306*69/114 = 185 high, since integer division drops the fraction.
		int screenWidth = DisplayUtils.getScreenWidth(this);
		int width = (screenWidth - DisplayUtils.dip2px(this, 54)) / 3;
		int height = width * 69 / 114;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();
		params.width = width;
		params.height = height;
		img.setLayoutParams(params);
	}

// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------IStoreEnterLicence----------------------------------------
	// ---------------------------------------------------------------------------------------------
	// ---------------------------------------------------------------------------------------------

	public void licenceUploadSuccess(boolean isFoodLicence, Uri uri) {
		// Shows the uploaded image and offers delete; whether an image exists for validation is
		// tracked by the presenter, not by this view.
		if (isFoodLicence) {
			selfl_upload.setImageURI(uri);
			selfl_delete_upload.setVisibility(View.VISIBLE);
		} else {
			selbl_upload.setImageURI(uri);
			selbl_delete_upload.setVisibility(View.VISIBLE);
		}
	}

	public void licenceUploadFail(boolean isFoodLicence) {

		if (isFoodLicence) {
			// On failure the placeholder drawable is set and delete is hidden, so the user can
			// only retry the upload.
			selfl_upload.getHierarchy().setPlaceholderImage(R.drawable.img_upload_photo);
			selfl_delete_upload.setVisibility(View.GONE);
		} else {
			selbl_upload.getHierarchy().setPlaceholderImage(R.drawable.img_upload_photo);
			selbl_delete_upload.setVisibility(View.GONE);
		}

	}

	/**
	 * Thin bridges from the presenter to the base activity's loading indicator.
	 */
	public void showLoadData(String mes) {
		showLoading(mes);
	}

	public void hidnLoadData() {
		dismissLoading();
	}

	/*
	 * 控制模块显示
	 * 
	 * @param moduleList
	 */
	public void contrlModuleShowStatus(List<String> moduleList) {
        // isAlertDialog is reset here and turned back on only if the food licence module is
        // listed. Unknown names are ignored, duplicates do no harm, and a null or empty list hides
        // all three sections.
        isAlertDialog = false;
		boolean isFLicenseShow = false;
		boolean isBLicenseShow = false;
		boolean isStoreInfoShow = false;
        if(moduleList!=null&&moduleList.size()>0){
            for(String mStr:moduleList){
                if(mStr.equals("se_licence_fblicence")){
                    isFLicenseShow = true;
                    isAlertDialog = true;
                }else if(mStr.equals("se_licence_blicence")){
                    isBLicenseShow = true;
                }else if(mStr.equals("se_licence_binfo")) {
                    isStoreInfoShow = true;
                }
            }
        }

		se_licence_foodlicense.setVisibility(isFLicenseShow ? View.VISIBLE : View.GONE);
		se_licence_businesslicense.setVisibility(isBLicenseShow ? View.VISIBLE : View.GONE);
		se_licence_storeinfo.setVisibility(isStoreInfoShow ? View.VISIBLE : View.GONE);

	}

	public void showModuleDatas(FoodBusinessLicenceDto fbLicence, BusinessLicenceDto bLicence, LicenceBaseInfoDto baseInfo) {
		// Only non-empty values are written, so anything already typed is kept when a field comes
		// back blank. The credit number fills the ID number field.
		if (baseInfo != null) {
			if (!TextUtils.isEmpty(baseInfo.getCompanyName())) {
				selsi_storeinfo_value.setText(baseInfo.getCompanyName());
			}
			if (!TextUtils.isEmpty(baseInfo.getLegalPerson())) {
				selsi_legalperson_value.setText(baseInfo.getLegalPerson());
			}
			if (!TextUtils.isEmpty(baseInfo.getLegalTel())) {
				selsi_legalpersontel_value.setText(baseInfo.getLegalTel());
			}
			if (!TextUtils.isEmpty(baseInfo.getCreditNum())) {
				selsi_legalperson_id_number_value.setText(baseInfo.getCreditNum());
			}
			if (!TextUtils.isEmpty(baseInfo.getAbode())) {
				selsi_legalperson_address_value.setText(baseInfo.getAbode());
			}

		}

		if (fbLicence != null) {
			// A replying value of 1 means the licence is being applied for: the alert is disarmed,
			// the overlay is removed and the applying tab is shown. Any other value selects
			// upload.
			if(fbLicence.getLicenseReplying() ==1){
                isAlertDialog = false;
                flLicensenumHide.setVisibility(View.GONE);
				changFoodLicenceShow(false);
			}else{
				changFoodLicenceShow(true);
			}
			if (!TextUtils.isEmpty(fbLicence.getLicenseCode())) {
				selfl_licensenum_value.setText(fbLicence.getLicenseCode());
				// A loaded code is locked for the same three store types that disable the number
				// row in onCreate.
				if (storeType == StoreType.CLAIM.getState() || storeType == StoreType.PERFECTED.getState() || storeType == StoreType.CLAIMED.getState()) {
					selfl_licensenum_value.setEnabled(false);
				}
			}
			if (!TextUtils.isEmpty(fbLicence.getLicenseExpire())) {
				selfl_licensedate_value.setText(fbLicence.getLicenseExpire());
			}
			// The image and delete button are shown only when a URL exists and the licence is not
			// in applying mode. This overrides the delete visibility that changFoodLicenceShow
			// just set.
			if (!TextUtils.isEmpty(fbLicence.getLicenseUrl()) && fbLicence.getLicenseReplying() != 1) {
				Uri uri = Uri.parse(fbLicence.getLicenseUrl());
				selfl_upload.setImageURI(uri);
				selfl_delete_upload.setVisibility(View.VISIBLE);
			} else {
				selfl_delete_upload.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(fbLicence.getProposer())) {
				selfl_proposer_value.setText(fbLicence.getProposer());
			}
			if (!TextUtils.isEmpty(fbLicence.getSigner())) {
				selfl_signer_value.setText(fbLicence.getSigner());
			}
			if (!TextUtils.isEmpty(fbLicence.getSignDate())) {
				selfl_sign_data_value.setText(fbLicence.getSignDate());
			}
			if (!TextUtils.isEmpty(fbLicence.getRegistAuth())) {
				selfl_certification_value.setText(fbLicence.getRegistAuth());
			}
			if (!TextUtils.isEmpty(fbLicence.getSupervisor())) {
				selfl_supervision_daily_value.setText(fbLicence.getSupervisor());
			}
			if (!TextUtils.isEmpty(fbLicence.getSupervisoryAgency())) {
				selfl_supervision_daily_jg_value.setText(fbLicence.getSupervisoryAgency());
			}
			if (!TextUtils.isEmpty(fbLicence.getCreditCode())) {
				selfl_credit_value.setText(fbLicence.getCreditCode());
			}

		}

		if (bLicence != null) {
			// Chooses the applying tab only when the replying value is 1; any other value selects
			// upload.
			if(bLicence.getBusinessLicenseReplying() == 1){
				changeBusinessLicenseShow(false);
			}else{
				changeBusinessLicenseShow(true);
			}

			if (!TextUtils.isEmpty(bLicence.getBusinessLicenseImg())) {
				Uri uri = Uri.parse(bLicence.getBusinessLicenseImg());
				selbl_upload.setImageURI(uri);
				selbl_delete_upload.setVisibility(View.VISIBLE);
			} else {
				selbl_delete_upload.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * The error text is not shown. The state view shows a no-network or no-data screen, and its
	 * refresh callbacks run initData again.
	 */
	public void getLicenceInfosFail(String errMsg, boolean isNoNetWork) {
		if (isNoNetWork) {
			sv_state.setNoNetWorkShow();
		} else {
			sv_state.setNoDataShow();
		}
	}

	/**
	 * Returns the store id under "store_id" with RESULT_OK and closes, so the caller's
	 * onActivityResult gets it.
	 */
	public void submitLicenceInfosSuccess(String storeId) {
		Intent intent = new Intent();
		intent.putExtra("store_id", storeId);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 以自带返回结果的方式打开 资质验证 界面
	 * 
	 * @param activity
	 * @param reqCode
	 * @param stepCode
	 * @param storeId
	 * @param storeType
	 */
	public static void startActivityForResult(Activity activity, int reqCode, String stepCode, String storeId, String layoutId, String moduleId, String moduleName, String levelId, int isOneLevel, int isForbid, StoreType storeType) {
		// Puts every extra that onCreate reads, including the forbid and level values.
		Intent intent = new Intent(activity, StoreEnterLicenceActivity.class);
		intent.putExtra("stepCode", stepCode);
		intent.putExtra("storeId", storeId);
		intent.putExtra("layoutId", layoutId);
		intent.putExtra("moduleId", moduleId);
		intent.putExtra("moduleName", moduleName);
		intent.putExtra("levelId", levelId);
		intent.putExtra("isOneLevel", isOneLevel);
		intent.putExtra("isForbid", isForbid);
		intent.putExtra("storeType", storeType.getState());
		activity.startActivityForResult(intent, reqCode);
	}

	/**
	 * 以正常方式打开 资质验证 界面
	 * 
	 * @param activity
	 * @param reqCode
	 * @param stepCode
	 * @param storeId
	 * @param storeType
	 */
	public static void startActivity(Context activity, int reqCode, String stepCode, String storeId, String layoutId, String moduleId, String moduleName, StoreType storeType) {
		// Leaves out levelId, isOneLevel and isForbid, so onCreate falls back to their defaults.
		Intent intent = new Intent(activity, StoreEnterLicenceActivity.class);
		intent.putExtra("stepCode", stepCode);
		intent.putExtra("storeType", storeType.getState());
		intent.putExtra("storeId", storeId);
		intent.putExtra("layoutId", layoutId);
		intent.putExtra("moduleId", moduleId);
		intent.putExtra("moduleName", moduleName);
		activity.startActivity(intent);
	}

	/**
	 * 刷新页面 - 暂无数据时 调用
	 */
	public void refreshForNoData() {
		// Both refresh paths clear the error view and repeat the first load in full.
		sv_state.hideAllView();
		mPresenter.initData();
	}

	/**
	 * 刷新页面 - 无网络时 调用
	 */
	public void refreshForNoNetWork() {
		sv_state.hideAllView();
		mPresenter.initData();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus arms the save-time number check. Losing focus checks the typed number and,
        // if it fails, opens the alert without resaving.
        if (hasFocus) {
            licensenumFouces = true;
        } else {
            licensenumFouces = false;
            String licensenum = selfl_licensenum_value.getText().toString();
			if (!mPresenter.checkLicensenum(licensenum)) {
                alertDialog(licensenum, false);
            }
        }
	}

    /**
     * 判断是否弹窗
     * @return true 不可进行点击等操作 false可进行操作
     */
    private boolean isAlertDialog() {
        // Only a focused field can block: the number is checked and focus is cleared, so the blur
        // path in onFocusChange then decides whether to show the alert.
        String licensenum = selfl_licensenum_value.getText().toString();
        if (licensenumFouces) {
            if (!mPresenter.checkLicensenum(licensenum)) {
                selfl_licensenum_value.clearFocus();
                return true;
            }
        }
		return false;
	}

    private void alertDialog(String licenceNum, boolean isSave) {
        // One-shot suppression: when the flag is false this call shows nothing and re-arms it. For
        // example, after the applying tab is tapped, one bad blur passes silently and the next one
        // alerts.
        if (!isAlertDialog) {
            isAlertDialog = true;
            return;
        }
        // The keyboard is hidden after 500 ms through the presenter, giving the focus change time
        // to settle first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.hintKeyBoard(StoreEnterLicenceActivity.this);
            }
        }, 500);
        try {
            // The listener reaches the dialog through the field, which is assigned when
            // createAlertDialog returns. Any exception is only logged, and no dialog is shown.
            dialog = DialogUtils.createAlertDialog(StoreEnterLicenceActivity.this, licenceNum, new DialogUtils.OnDialogListener() {
                @Override
                public void onReInput() {
                    // Re-input puts focus back with the caret at the end and reopens the keyboard
                    // after 500 ms.
                    licensenumRequestFocus();
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
							mPresenter.showInputMethod(StoreEnterLicenceActivity.this, selfl_licensenum_value);
                        }
                    }, 500);
                }

                @Override
                public void onSure() {
                    dialog.dismiss();
                    // When opened from save, confirming accepts the number: clearing
                    // licensenumFouces makes the repeated save skip the number check. From a blur,
                    // confirming just dismisses.
                    if (isSave) {
                        licensenumFouces = false;
                        saveBusinessLicense();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("result", "Exception:" + e.toString());
        }
    }

    /**
     * requestFocus fires onFocusChange(true), which sets licensenumFouces; the caret is then moved
     * to the end of the existing text.
     */
    private void licensenumRequestFocus() {
        selfl_licensenum_value.requestFocus();
        selfl_licensenum_value.setSelection(selfl_licensenum_value.getText().length());
    }

}
