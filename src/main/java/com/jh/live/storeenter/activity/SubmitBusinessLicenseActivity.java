/*
 * Lets a store supply its business license details and submit them. The user either uploads a
 * license photo with a license number, expiry date and company name, or marks the license as still
 * being applied for. The launch extras carry the store id, audit state and store type. onCreate
 * builds the views, wires the clicks, then reads those extras; when a store id is present it asks
 * the presenter to load the saved license, which returns through the view callback methods. Field
 * values are copied into the presenter before submitting, and finish() turns the save outcome into
 * the activity result.
 */
package com.jh.live.storeenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.albumsinterface.contants.AlbumsContants;
import com.jh.albumsinterface.dto.AlbumsAttrs;
import com.jh.albumsinterface.dto.PhotoModel;
import com.jh.albumsinterface.interfaces.IOnChoosePhotoFinishedListener;
import com.jh.albumsinterface.interfaces.IStartAlbumsInterface;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseInfoDto;
import com.jh.live.storeenter.interfaces.ISubmitBusinessLicenseViewCallback;
import com.jh.live.storeenter.presenter.SubmitBusinessLicensePresenter;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.views.DateSelectorDialog;
import com.pelmedor.commonlib.R;

import java.util.List;

public class SubmitBusinessLicenseActivity extends StroreApplyBaseActivity  implements ISubmitBusinessLicenseViewCallback, View.OnClickListener {

    /** 是否上传营业执照  */
    private TextView tv_upload_license;
    /** 是否申请营业执照  */
    private TextView tv_applying_license;
    private TextView applying_business_license;
    private TextView upload_business_license;
    /** 保存  */
    private TextView tv_save;
    /** 标题  */
    private TextView tv_title;

    /** 营业执照  */
    private SimpleDraweeView riv_upload_license;
    private SimpleDraweeView riv_upload_business_license;

    /** 营业执照号  */
    private LinearLayout license_num_ll;
    private TextView tv_license_num;
    private EditText et_license_num;
    private LinearLayout license_date_ll;
    /** 选择有效期  */
    private TextView tv_select_license_date;
    /**
     * Holds the company name; filled from loaded data and copied into the presenter as the company
     * name on save.
     */
    private EditText et_unit_name;
    /**
     * Bound to the layout view v_line2 and shown or hidden together with the license number and
     * date rows.
     */
    private View v_line3;
    /** 是否成功保存  */
    private boolean mIsSaveSuccessed = false;
    /** 是否填写完成 */
    private boolean mIsFinished = false;
    /** 日期选择器  */
    private DateSelectorDialog mDateSelector;

    private TextView legal_person_name;
    private TextView legal_person_phone;
    private LinearLayout li_unit_legal;
    /** 是否是编辑状态  */
    private boolean isEdit = false;


    /**
     * Resolved at runtime through ImplerControl under "jhalbums"; when null, tapping the license
     * image does nothing.
     */
    private IStartAlbumsInterface mAlbums;

    /**
     * Built with this activity passed twice; load and submit outcomes come back through the
     * ISubmitBusinessLicenseViewCallback methods below.
     */
    private SubmitBusinessLicensePresenter mPresenter = new SubmitBusinessLicensePresenter(this, SubmitBusinessLicenseActivity.this);

    /**
     * Launches without a request code, so the result set in finish() reaches no caller; only this
     * entry sets isEdit.
     */
    public static void StartActivityFromEdit(Activity context, String storeId, StoreAuditType storeAuditType, StoreType storeType){
        Intent intent = new Intent(context,SubmitBusinessLicenseActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeAuditType",storeAuditType.getState());
        intent.putExtra("storeType",storeType.getState());
        intent.putExtra("isEdit",true );
        context.startActivity(intent);
    }

    /**
     * Launches for a result; the caller reads RESULT_IS_FINISHED and "store_id" from the returned
     * intent when the result code is RESULT_OK.
     */
    public static void StartActivity(Activity context, String storeId, StoreAuditType storeAuditType, StoreType storeType, int requestCode){
        Intent intent = new Intent(context,SubmitBusinessLicenseActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeAuditType",storeAuditType.getState());
        intent.putExtra("storeType",storeType.getState());
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * Extra key under which finish() returns mIsFinished.
     */
    public static final String RESULT_IS_FINISHED = "finished";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_business_license);
        // Order matters: listeners attach to fields bound in initView, and initData enables or
        // disables those same views.
        initView();
        initListener();
        initData();
    }

    private void initView(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_title_business_license);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_upload_license = (TextView) findViewById(R.id.tv_upload_license);
        tv_applying_license = (TextView) findViewById(R.id.tv_applying_license);
        riv_upload_license = (SimpleDraweeView) findViewById(R.id.riv_upload_license);
        license_num_ll = (LinearLayout) findViewById(R.id.license_num_ll);
        tv_license_num = (TextView) findViewById(R.id.tv_license_num);
        et_license_num = (EditText) findViewById(R.id.et_license_num);
        license_date_ll = (LinearLayout) findViewById(R.id.license_date_ll);
        tv_select_license_date = (TextView) findViewById(R.id.tv_select_license_date);
        et_unit_name = (EditText) findViewById(R.id.et_unit_name);
        v_line3 = findViewById(R.id.v_line2);

        upload_business_license = (TextView) findViewById(R.id.tv_upload_business_license);
        applying_business_license = (TextView) findViewById(R.id.tv_applying_business_license);
        riv_upload_business_license = (SimpleDraweeView) findViewById(R.id.riv_upload_business_license);
        legal_person_name = (TextView) findViewById(R.id.store_baseinfo_legal_person);
        legal_person_phone = (TextView) findViewById(R.id.store_baseinfo_legal_person_phone);
        li_unit_legal = (LinearLayout) findViewById(R.id.li_unit_legal);
        // Upload mode is the default selection until loaded data says otherwise, and the presenter
        // is told the same at the next step.
        tv_upload_license.setSelected(true);

        mPresenter.chooseUploadLicense();

        // Only the license image is resized; see setImageViewWidth for the size calculation.
        setImageViewWidth(riv_upload_license);

        mAlbums = (IStartAlbumsInterface) ImplerControl.getInstance()
                .getImpl("jhalbums", IStartAlbumsInterface.class.getSimpleName(), null);
    }

    private void initListener(){
        findViewById(R.id.iv_return).setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_upload_license.setOnClickListener(this);
        tv_applying_license.setOnClickListener(this);
        riv_upload_license.setOnClickListener(this);
        tv_select_license_date.setOnClickListener(this);
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        String mStoreId = bundle.getString("storeId");
        int mOpinionType = bundle.getInt("storeAuditType");
        int type = bundle.getInt("storeType");
        isEdit = bundle.getBoolean("isEdit");
        mPresenter.setmStoreId(mStoreId);
        // Example: type CLAIM gives isClaim 1 and status AUDIT; any other type passes through
        // unchanged with isClaim 0.
        int isClaim = 0 ;
        int storeType = type;
        // 认领的门店按审核状态提交
        if (type == StoreType.CLAIM.getState()){
            isClaim = 1 ;
            storeType = StoreType.AUDIT.getState();
        }
        mPresenter.setmStoreStatus(storeType);
        mPresenter.setIsClaim(isClaim);
        // While the store is under audit, the save button and the inputs are disabled.
        if (mOpinionType == StoreAuditType.AUDITING.getState()){
            forbidAllView();
        }

        // Claimed stores cannot edit the license number or switch between the upload and applying
        // modes, because both toggles are hidden.
        if (type == StoreType.CLAIM.getState()){
            et_license_num.setEnabled(false);
            et_license_num.setTextColor(getResources().getColor(R.color.color_ADADAD));
            tv_applying_license.setVisibility(View.GONE);
            tv_upload_license.setVisibility(View.GONE);
        }else{
            et_license_num.setEnabled(true);
            et_license_num.setTextColor(getResources().getColor(R.color.base_black));
            tv_applying_license.setVisibility(View.VISIBLE);
            tv_upload_license.setVisibility(View.VISIBLE);
        }

        // With no store id there is nothing to load, so the form starts empty in upload mode.
        if (!TextUtils.isEmpty(mStoreId)){
            refreshData();
        }
    }

    private void refreshData(){
        // The loading indicator is dismissed by requestLicenseSuccessed or requestLicenseFailed.
        showLoading();
        mPresenter.requestLicense();
    }

    private void forbidAllView(){
        tv_save.setEnabled(false);
        tv_upload_license.setEnabled(false);
        tv_applying_license.setEnabled(false);
        tv_select_license_date.setEnabled(false);
        riv_upload_license.setEnabled(false);
        et_license_num.setEnabled(false);
        et_unit_name.setEnabled(false);

    }

    @Override
    public void finish() {
        // The back button also ends here, so leaving without a successful save reports
        // RESULT_CANCELED. The store id comes from the presenter, which submitLicenseSuccessed
        // updates from the response.
        if(mIsSaveSuccessed){
            Intent data = new Intent();
            data.putExtra(RESULT_IS_FINISHED, mIsFinished);
            data.putExtra("store_id", mPresenter.getmStoreId());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_save) {
            saveBusinessLicense();
        } else if (id == R.id.tv_upload_license) {
            showUploadLicense();
        } else if (id == R.id.tv_applying_license) {
            hideUploadLicense();
        } else if (id == R.id.riv_upload_license) {
            uploadLicense();
        } else if (id == R.id.iv_delete_upload_license) {
            deleteLicense();
        } else if (id == R.id.tv_select_license_date) {
            selectLicenseDate();
        }
    }



    /**  上传营业执照*/
    private void showUploadLicense(){
        tv_upload_license.setSelected(true);
        tv_applying_license.setSelected(false);
        riv_upload_license.setVisibility(View.VISIBLE);
        license_num_ll.setVisibility(View.VISIBLE);
        tv_license_num.setVisibility(View.VISIBLE);
        et_license_num.setVisibility(View.VISIBLE);
        license_date_ll.setVisibility(View.VISIBLE);
        v_line3.setVisibility(View.VISIBLE);

        // The tag holds the full URL of the last uploaded or loaded image. It is passed to the
        // presenter again here before the presenter switches back to upload mode.
        if(riv_upload_license.getTag() != null){
            mPresenter.setLicense(String.valueOf(riv_upload_license.getTag()));
        }
        mPresenter.chooseUploadLicense();
    }

    /** 申请营业执照  */
    private void hideUploadLicense(){
        tv_upload_license.setSelected(false);
        tv_applying_license.setSelected(true);
        // The image tag is left in place, so switching back to upload mode can restore the URL.
        riv_upload_license.setVisibility(View.GONE);
        license_num_ll.setVisibility(View.GONE);
        tv_license_num.setVisibility(View.GONE);
        et_license_num.setVisibility(View.GONE);
        license_date_ll.setVisibility(View.GONE);
        v_line3.setVisibility(View.GONE);
        mPresenter.chooseApplyingLicense();
    }

    /** 上传营业执照  */
    private void uploadLicense(){
        if(mAlbums!=null){
            AlbumsAttrs attrs = new AlbumsAttrs();
            // Single selection capped at one photo; the album component uploads the photo itself
            // and reports the outcome on the model.
            attrs.isSingleChoose = true;
            attrs.max_choose_count = 1;
            attrs.isAutoUpload = true;
            attrs.dialogType = AlbumsContants.AlbumsDialogType.ScanLand;
            attrs.scanAttrs.picPath = Environment.getExternalStorageDirectory().getPath();
            attrs.scanAttrs.fuzziness = 8;
            mAlbums.showAlbumsDialog(this, attrs, new IOnChoosePhotoFinishedListener() {
                @Override
                public void choosePhotoFinished(AlbumsAttrs response) {
                    List<PhotoModel> selectedPhotoModels = response.selectedPhoto;
                    // 当选中的照片不为空，有图片数据时
                    if (selectedPhotoModels != null && selectedPhotoModels.size() > 0) {
                        // 找到选中的照片数据中第1个，中间列表选择的是单选所以选择的列表为一个数据
                        PhotoModel model = selectedPhotoModels.get(0);
                        // Only a successfully uploaded photo is used. Its web path goes to the
                        // presenter even when empty, and an empty path shows the placeholder image
                        // instead.
                        if (model.isUploadSuccessed()){
                            String licenseUrl = model.getWebPath();
                            mPresenter.setLicense(licenseUrl);
                            if (!TextUtils.isEmpty(licenseUrl)) {
                                // The thumbnail is requested at 456x276 dp converted to pixels; a
                                // null thumbnail passes a null URI, which clears the image.
                                String thumbnail = DisplayUtils.getImageThumbnail(licenseUrl,
                                        DisplayUtils.dip2px(SubmitBusinessLicenseActivity.this, 456),
                                        DisplayUtils.dip2px(SubmitBusinessLicenseActivity.this, 276));
                                Uri uri = null;
                                if(thumbnail!=null){
                                    uri = Uri.parse(thumbnail);
                                }
                                riv_upload_license.setImageURI(uri);
                                // The tag stores the full URL, not the thumbnail, for use by
                                // showUploadLicense.
                                riv_upload_license.setTag(licenseUrl);
                            } else {
                                GenericDraweeHierarchy hierarchy = riv_upload_license.getHierarchy();
                                hierarchy.setPlaceholderImage(com.pelmedor.commonlib.R.drawable.img_upload_photo);
                            }
                        }else{
                            BaseToastV.getInstance(SubmitBusinessLicenseActivity.this).showToastShort(getString(R.string.toast_upload_license_pic_failed));
                        }
                    }
                }

                @Override
                public void choosePhotoCanceled() {

                }

                @Override
                public void cantTakePhoto(String rightStr) {
                    // Uses the application context rather than this activity.
                    BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(rightStr);
                }
            });
        }

    }

    private void deleteLicense(){

    }

    /** 选择有效期  */
    @SuppressLint("NewApi")
    private void selectLicenseDate(){
        // The dialog is created once on first use and reused; its listener dismisses it and writes
        // the chosen date into the text view.
        if(mDateSelector == null){
            mDateSelector = new DateSelectorDialog(this);
            mDateSelector.setTitle("选择有效期");
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            mDateSelector.setDisplayWidth(point.x);
            mDateSelector.setOnChangedListener(new DateSelectorDialog.OnChangedListener() {
                @Override
                public void onConfirmed(String year, String month, String day) {
                    mDateSelector.dismiss();
                    // The date is stored as "year-month-day" exactly as the dialog supplies the
                    // parts; this text is what saveBusinessLicense sends.
                    tv_select_license_date.setText(year + "-" + month + "-" + day);
                }

                @Override
                public void onCanceled() {
                    mDateSelector.dismiss();
                }
            });
        }
        // The dialog is preset to whatever the date field currently shows.
        mDateSelector.setShowDate(tv_select_license_date.getText().toString());
        mDateSelector.show();
    }

    /** 保存营业执照  */
    private void saveBusinessLicense() {
        // The current field values are copied in just before submitting, so edits made after
        // loading are included; the license URL was already set by upload or load.
        mPresenter.setLicenseCode(et_license_num.getText().toString());
        mPresenter.setCompanyName(et_unit_name.getText().toString());
        mPresenter.setLicenseDate(tv_select_license_date.getText().toString());

        // Dismissed by submitLicenseSuccessed or submitLicenseFailed.
        showLoading();
        mPresenter.submitLicense();
    }

    /**
     * 调整图片宽高
     */
    private void setImageViewWidth(SimpleDraweeView img){
        int width = DisplayUtils.getScreenWidth(this);
        // Example: a 1080 px screen at density 3 gives 54 dp = 162 px, so the width is (1080 -
        // 162) / 3 = 306 and the height is 306 * 69 / 114 = 185 after integer division.
        int picWidth = (width - DisplayUtils.dip2px(this, 54)) / 3;
        int picHeight = picWidth * 69 / 114;
        // The cast requires the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams picLayout = (RelativeLayout.LayoutParams) img
                .getLayoutParams();
        picLayout.width = picWidth;
        picLayout.height = picHeight;

        img.setLayoutParams(picLayout);
    }


    @Override
    public void requestLicenseSuccessed(ResBusinessLicenseInfoDto resBusinessLicenseDto) {
        // Skips all view updates when checkThisIsDestory() returns true.
        if(checkThisIsDestory())
            return;
        // A licenseReplying value of 0 selects upload mode; any other value selects applying mode.
        if(resBusinessLicenseDto.getLicenseReplying() == 0){
            showUploadLicense();

        }else {
            hideUploadLicense();
        }
        // An existing image is replaced only when the response has a non-empty URL.
        if (!TextUtils.isEmpty(resBusinessLicenseDto.getLicenseUrl())){
            String thumbnail = DisplayUtils.getImageThumbnail(resBusinessLicenseDto.getLicenseUrl(),
                    DisplayUtils.dip2px(this, 456),
                    DisplayUtils.dip2px(this, 276));
            Uri uri = null;
            if(thumbnail!=null){
                uri = Uri.parse(thumbnail);
            }
            riv_upload_license.setImageURI(uri);
            riv_upload_license.setTag(resBusinessLicenseDto.getLicenseUrl());
            mPresenter.setLicense(resBusinessLicenseDto.getLicenseUrl());
        }
        et_license_num.setText(resBusinessLicenseDto.getLicenseCode());

        // The number is locked when editing a record that already has a code, or for a claimed
        // store. For example, isEdit true with a loaded code locks it, while a new non-claimed
        // store leaves it editable.
        if ((isEdit && !TextUtils.isEmpty(resBusinessLicenseDto.getLicenseCode())) || mPresenter.getIsClaim() ){
            et_license_num.setTextColor(getResources().getColor(R.color.color_ADADAD));
            et_license_num.setEnabled(false);
        }else{
            et_license_num.setTextColor(getResources().getColor(R.color.base_black));
            et_license_num.setEnabled(true);
        }

        // The presenter mirrors every loaded value, so saving without edits resends them. The
        // expiry is passed even when empty, but the date text is replaced only when the expiry is
        // non-empty.
        mPresenter.setLicenseCode(resBusinessLicenseDto.getLicenseCode());
        if(!TextUtils.isEmpty(resBusinessLicenseDto.getLicenseExpire())){
            tv_select_license_date.setText(resBusinessLicenseDto.getLicenseExpire());
        }
        mPresenter.setLicenseDate(resBusinessLicenseDto.getLicenseExpire());
        et_unit_name.setText(resBusinessLicenseDto.getCompanyName());
        mPresenter.setCompanyName(resBusinessLicenseDto.getCompanyName());
        dismissLoading();
    }

    @Override
    public void requestLicenseFailed(String msg, boolean isNetError) {
        if(checkThisIsDestory())
            return;
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    @Override
    public void submitLicenseSuccessed(ResBusinessLicenseDto resBusinessLicenseDto) {
        if(checkThisIsDestory())
            return;
        dismissLoading();
        // A claimed result shows the claim message in a dialog and keeps the screen open, leaving
        // mIsSaveSuccessed false.
        if (resBusinessLicenseDto.getIsClaimed().equals("1")){
            showDialog(1, "提示", resBusinessLicenseDto.getClaimMessage(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else {
            // The flags must be set before finish(), which reads them to build the result. The
            // store id returned by the server replaces the presenter's, so a newly created store's
            // id goes back to the caller.
            mIsSaveSuccessed = true;
            mIsFinished = mPresenter.checkCanSubmit();
            mPresenter.setmStoreId(resBusinessLicenseDto.getStoreId());
            BaseToastV.getInstance(this).showToastShort("保存成功！");
            finish();
        }
    }

    @Override
    public void submitLicenseFailed(String msg, boolean isNetError) {
        if(checkThisIsDestory())
            return;
        // The loading indicator is cleared and the message shown, leaving the form as it was so it
        // can be submitted again.
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(msg);
    }
}
