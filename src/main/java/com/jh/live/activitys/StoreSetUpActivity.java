/*
 * Drives a form screen for creating a store, or claiming one when the server reports matching
 * stores, and passes every field to a NewStoreTempInfoPresenter that makes the requests and calls
 * back through INewStoreInfoViewCallback. The district comes back from SelectDistrictActivity,
 * which triggers a street lookup. The street and business-type pickers read the lists the
 * presenter has loaded. Submitting calls createClaimStore; a non-empty match list opens
 * SettledShopDialog, and storeItemClick then either starts a claim, which may need an identity
 * check, or submits the store anyway. The licence field's focus state decides whether an invalid
 * number blocks other pickers and shows an alert first.
 */
package com.jh.live.activitys;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.callbacks.INewStoreInfoViewCallback;
import com.jh.live.personals.NewStoreTempInfoPresenter;
import com.jh.live.personals.StoreEditListPresenter;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.interfaces.IdentitySureCallback;
import com.jh.live.storeenter.utils.OperateTypeDialog;
import com.jh.live.storeenter.utils.SettledShopDialog;
import com.jh.live.tasks.dtos.results.ResAuserAdmin;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.live.tasks.dtos.results.ResStreetInfoDto;
import com.jh.live.tasks.dtos.results.ResTeamAdminInfo;
import com.jh.live.views.IdentitiyConfirmationDialog;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.dtos.DataModel;
import com.jh.publicintelligentsupersion.utils.DialogUtils;
import com.pelmedor.commonlib.R;

/**
 * 建立新门店
 */
@SuppressLint("NewApi")
public class StoreSetUpActivity extends JHFragmentActivity implements View.OnClickListener, INewStoreInfoViewCallback, View.OnFocusChangeListener, IdentitiyConfirmationDialog.OnIdentityClick {
    /**
     * Holds the licence alert that is currently built, so its own button listeners can dismiss it.
     */
    Dialog dialog;

    /**
     * Intent extra that sets startType. When it is absent the screen falls back to 1.
     */
    private static final String START_TYPE_KEY = "StartType";
    private TextView tv_title;
    private ImageView iv_return;

    private SelectorDialog titleDialog;
    private EditText store_name;
    private EditText store_unitName;
    private EditText store_license_key;
    private TextView store_food_place;
    private TextView store_select_area;
    private TextView submit_message;

    private ImageView select;
    private ImageView notSelect;
    private RelativeLayout selectRl;

    private NewStoreTempInfoPresenter mPresenter;

    private TextView tv_operate_type;
    private OperateTypeDialog operateType;

    /**
     * Caller mode read from the intent: 1 is the default, 2 changes the title to create/claim and
     * routes some claims to the store list screen, and 3 is handled like 1 after success.
     */
    private int startType;
    private SettledShopDialog settledShopDialog;
    private IdentitiyConfirmationDialog confirmationDialog;

    /**
     * Claim kind picked in storeItemClick, either 1 or 2. It decides which identity request onSure
     * sends and how toCalimShop finishes.
     */
    private int mType;
    /**
     * Id of the store chosen in the settled-shop dialog, reused by the claim and identity
     * requests.
     */
    private String selectStoreId;
    /**
     * Values read once from storeConfigure.xml in assets. Level and code, when both are set,
     * restrict the district picker.
     */
    private String storeAreaName;
    private String storeAreaLevel;
    private String storeAreaCode;


    /**
     * Gate for alertDialog: while true the alert is shown; if it is false, one call only resets it
     * to true and shows nothing.
     */
    private boolean isAlertDialog = true;
    /**
     * True while the licence field has focus. It is passed to the presenter before submit and read
     * by isAlertDialog().
     */
    private boolean licensenumFouces = false;

    /**
     * The presenter must exist before initView, because initView already asks it for area data.
     * The business-type list is requested last so the picker has data later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_setup);
        mPresenter = new NewStoreTempInfoPresenter(this, this);
        initView();
        initIdentityDialog();
        mPresenter.getOperateType();
    }

    private void initView() {
        store_name = (EditText) findViewById(R.id.edit_store_name);
        store_unitName = (EditText) findViewById(R.id.edit_unit_name);
        store_license_key = (EditText) findViewById(R.id.edit_license_key);
        store_food_place = (TextView) findViewById(R.id.edit_food_place);
        select = ((ImageView) findViewById(R.id.store_select_key));
        notSelect = ((ImageView) findViewById(R.id.store_not_select_key));
        submit_message = (TextView) findViewById(R.id.store_submit_message);
        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_title = (TextView) findViewById(R.id.tv_title);
        selectRl = ((RelativeLayout) findViewById(R.id.store_select_rl));
        store_select_area = (TextView) findViewById(R.id.text_select_area);
        tv_operate_type = ((TextView) findViewById(R.id.tv_operate_type));

        // A missing extra gives 1, so the plain startActivity(Context) overload behaves like
        // startType 1.
        startType = getIntent().getIntExtra(START_TYPE_KEY, 1);
        if (startType == 2) {
            tv_title.setText("创建/认领门店");
        } else {
            tv_title.setText("创建门店");
        }
        iv_return.setOnClickListener(this);
        submit_message.setOnClickListener(this);
        store_food_place.setOnClickListener(this);
        select.setOnClickListener(this);
        notSelect.setOnClickListener(this);
        selectRl.setOnClickListener(this);
        store_select_area.setOnClickListener(this);
        tv_operate_type.setOnClickListener(this);
        store_license_key.setOnFocusChangeListener(this);

        // The three keys are read as raw strings, and an empty result is allowed. The district
        // click only builds a restricted picker argument when both level and code are non-empty.
        storeAreaName = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeAreaName");
        storeAreaLevel = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "StoreAreaLevel");
        storeAreaCode = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storeArea");
        mPresenter.requestAreaData(storeAreaName, storeAreaLevel, storeAreaCode, store_select_area);
    }

    /**
     * This activity is the confirmation dialog's click listener, so the dialog's buttons arrive in
     * onSure and onExit below.
     */
    private void initIdentityDialog() {
        settledShopDialog = new SettledShopDialog(this);
        confirmationDialog = new IdentitiyConfirmationDialog(this);
        confirmationDialog.setStartType(1);
        confirmationDialog.setOnIdentityClick(this);
    }


    /**
     * Each picker first calls isAlertDialog(). If the licence field is focused and holds an
     * invalid number, the click is dropped and the focus listener shows the licence alert instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {    //回退
            finish();
        } else if (v.getId() == R.id.store_submit_message) { //提交
            createStop();

        } else if (v.getId() == R.id.edit_food_place) {   //选择街道
            // The street picker is refused until a district is shown, because the street list is
            // loaded per district in onActivityResult.
            if (isAlertDialog()) {
                return;
            }
            String selectArea = store_select_area.getText().toString().trim();
            if (TextUtils.isEmpty(selectArea)) {
                BaseToastV.getInstance(this).showToastShort("请先填写行政区域");
                return;
            }
            showTitleDialog();
        } else if (v.getId() == R.id.store_select_rl) { //选择营业执照  或者 没有营业执照
            // The two icons act as one toggle: a visible select icon means the store has no
            // licence number, so the field is emptied and disabled; the other state re-enables
            // typing.
            if(select.getVisibility() == View.VISIBLE){
                notSelect.setVisibility(View.VISIBLE);
                select.setVisibility(View.GONE);
                store_license_key.setEnabled(true);
            }else{
                notSelect.setVisibility(View.GONE);
                select.setVisibility(View.VISIBLE);
                store_license_key.setText("");
                store_license_key.setEnabled(false);
            }
        } else if (v.getId() == R.id.text_select_area) { //选择行政区域
            if (isAlertDialog()) {
                return;
            }
            // A new district makes any earlier street choice invalid, so the street text and the
            // presenter's street name and id are cleared before the picker opens.
            store_food_place.setText("");
            mPresenter.setEatMedicine("");
            mPresenter.setEatMedicineId("");
            // With level "3" and code "110105" the picker receives "3-110105". If either value is
            // empty the unrestricted picker is used.
            if (!TextUtils.isEmpty(storeAreaLevel) && !TextUtils.isEmpty(storeAreaCode)) {
                SelectDistrictActivity.startActivityForResult(this, storeAreaLevel + "-" + storeAreaCode);
            } else {
                SelectDistrictActivity.startActivityForResult(this);
            }
        } else if (v.getId() == R.id.tv_operate_type) { //经营类型
            if (isAlertDialog()) {
                return;
            }
            showOperateDialog();
        }
    }

    /**
     * Copies the form into the presenter in a fixed order and then starts the create/claim
     * request. The reply arrives in createClaimSuccessed or infoFailed.
     */
    private void createStop() {
        mPresenter.setStoreId("00000000-0000-0000-0000-000000000000");
        // The flag sent is "1" when the no-licence icon is showing, which is also when the licence
        // field is disabled and empty.
        if(select.getVisibility() == View.VISIBLE){
            mPresenter.setLicenseReplying("1");
        }else{
            mPresenter.setLicenseReplying("0");
        }
        mPresenter.setStoreName(store_name.getText().toString().trim());
        mPresenter.setCompanyName(store_unitName.getText().toString().trim());
        // Normalises the typed number before it is sent: " jy(abc) " loses its spaces to become
        // "jy(abc)", then "JY(abc)", and the ASCII brackets become full-width, giving "JY（abc）".
        mPresenter.setLicenceCode(store_license_key.getText().toString()
                .replace(" ", "").replace("jy", "JY")
                .replace("jY", "JY").replace("Jy", "JY").replace("(", "（").replace(")", "）"));
        // Passes the current focus state along; alertDialog's confirm path sets it to false before
        // calling here again.
        mPresenter.setLicensenumFouces(licensenumFouces);
        showLoading("加载中");
        mPresenter.createClaimStore();
    }


    /**
     * Only a successful result with request code 2325 and non-null data is handled. The name is
     * stored even when empty, but it replaces the label only when non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 2325 == requestCode && data != null) {
            String districtCode = data.getStringExtra("district_code");
            String districtName = data.getStringExtra("district_name");
            mPresenter.setDistrictName(districtName);
            if (!TextUtils.isEmpty(districtName))
                store_select_area.setText(districtName);
            // The street request runs only for a non-empty code. Its loading indicator is closed
            // in requestMedicineSuccessed or requestMedicineFailed.
            if (!TextUtils.isEmpty(districtCode)) {
                showLoading();
                mPresenter.setDistrictCode(districtCode);
                mPresenter.getStreetInfo();
            }
        }
    }

    /**
     * The context is cast to FragmentActivity, so any other context type throws
     * ClassCastException. The caller gets the result under StoreEditListActivity.REQ_OPENSTORE.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, StoreSetUpActivity.class);
        ((FragmentActivity) context).startActivityForResult(intent, StoreEditListActivity.REQ_OPENSTORE);
    }

    /**
     * Same as the overload above, but it sets startType, which changes the title and how success
     * and claim paths finish.
     */
    public static void startActivity(Context context, int startType) {
        Intent intent = new Intent(context, StoreSetUpActivity.class);
        intent.putExtra(START_TYPE_KEY, startType);
        ((FragmentActivity) context).startActivityForResult(intent, StoreEditListActivity.REQ_OPENSTORE);
    }

    /**
     * Only ends the loading started in onActivityResult. The street entries the picker shows are
     * read later through getTitleDatas.
     */
    @Override
    public void requestMedicineSuccessed(ResStreetInfoDto medicineInfoInfoDto) {
        if (checkThisIsDestory()) {
            return;
        }
        hideLoading();
    }

    @Override
    public void requestMedicineFailed(String msg, boolean isNoNetWork) {
        if (checkThisIsDestory()) {
            return;
        }
        hideLoading();
    }

    /**
     * A null dto leaves the screen open with no message. Otherwise the server message is shown and
     * the screen closes.
     */
    @Override
    public void infoSuccessed(ResNewStoreInfoDto dto) {
        hideLoading();
        if (checkThisIsDestory()) {
            return;
        }
        if (dto != null) {
            BaseToastV.getInstance(this).showToastShort(dto.getMessage());
            // For startType 1, toCreateShopSuccess already finishes, so the following finish is a
            // second call on a finishing activity.
            if (startType == 1) {
                toCreateShopSuccess();
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Every exit path, including the back arrow, reports RESULT_OK to the caller. Because of this,
     * the setResult calls before finish elsewhere do not change the code returned.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * An exact match on the literal message is treated as a request to show the licence alert with
     * saving allowed. Any other message is shown as a toast.
     */
    @Override
    public void infoFailed(String msg, boolean isNoNetWork) {
        hideLoading();
        if (checkThisIsDestory()) {
            return;
        }

        if(msg.equals("弹出框")){
            alertDialog(mPresenter.getLicensenum(), true);
        }else {
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }

    /**
     * Builds the street picker once, when the presenter already has street entries, sized to the
     * screen width. Later calls reuse it and refresh its first wheel.
     */
    private void showTitleDialog() {
        if (titleDialog == null && mPresenter.getTitleDatas() != null && mPresenter.getTitleDatas().size() > 0) {
            titleDialog = new SelectorDialog(this);
            titleDialog.setTitle("街道/镇");
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            titleDialog.setDisplayWidth(size.x);
            titleDialog.setCls(1);
            titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    titleDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
                    titleDialog.dismiss();
                    if (currentFrist != null) {
                        store_food_place.setText(currentFrist.getName());
                        store_food_place.setTextColor(Color.parseColor("#000000"));
                        mPresenter.setEatMedicine(currentFrist.getName());
                        mPresenter.setEatMedicineId(currentFrist.getCode());
                    }
                }
            });
        }
        // Preselects the first street name. The fallback title text is only used if the list has
        // become empty since creation.
        if (titleDialog != null) {
            String name = "街道/镇";
            if (mPresenter.getTitleDatas() != null && mPresenter.getTitleDatas().size() > 0)
                name = mPresenter.getTitleDatas().get(0).getName();
            titleDialog.setFristWheelData(mPresenter.getTitleDatas(), name);
            titleDialog.show();
        } else {
            // Without data and without an earlier dialog, a bare picker with no wheel data and no
            // width is created and kept. The next call skips the sized creation above and goes to
            // the refresh branch instead.
            titleDialog = new SelectorDialog(this);
            titleDialog.setTitle("街道/镇");
            titleDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    titleDialog.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
                    titleDialog.dismiss();
                    if (currentFrist != null) {
                        store_food_place.setText(currentFrist.getName());
                        store_food_place.setTextColor(Color.parseColor("#000000"));
                        mPresenter.setEatMedicine(currentFrist.getName());
                        mPresenter.setEatMedicineId(currentFrist.getCode());
                    }
                }
            });
            titleDialog.show();
        }
    }

    /**
     * Works like showTitleDialog, but with two wheels: first-level business types, and
     * second-level lists keyed by the first-level name.
     */
    private void showOperateDialog() {
        if (operateType == null && mPresenter.getOneOperateTypeList() != null && mPresenter.getOneOperateTypeList().size() > 0) {
            operateType = new OperateTypeDialog(this);
            operateType.setTitle("经营类型");
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            operateType.setDisplayWidth(size.x);
            operateType.setCls(2);
            operateType.setOnAddressChangedListener(new OperateTypeDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    operateType.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
                    operateType.dismiss();
                    // Only the second-level pick is stored; the first-level choice only filters
                    // the second wheel.
                    if (currentSecond != null) {
                        tv_operate_type.setText(currentSecond.getName());
                        mPresenter.setOperateType(currentSecond.getCode());
                    }
                }
            });
        }
        if (operateType != null) {
            String one = "一级";
            String two = "二级";
            // The defaults are the first top-level entry and the first entry of its child list,
            // looked up by that top-level name. The lookup assumes the map holds a non-empty list
            // for that name.
            if (mPresenter.getOneOperateTypeList() != null && mPresenter.getOneOperateTypeList().size() > 0) {
                one = mPresenter.getOneOperateTypeList().get(0).getName();
                two = mPresenter.getTwoOperateTypeList().get(one).get(0).getName();
            }
            operateType.setFristWheelData(mPresenter.getOneOperateTypeList(), one);
            operateType.setFristWheelDefult();
            operateType.setSecondWheelData(mPresenter.getTwoOperateTypeList(), two);
            operateType.show();
        } else {
            // When no list has loaded yet, an empty picker is shown and kept, so a later call
            // fills it through the branch above.
            operateType = new OperateTypeDialog(this);
            operateType.setTitle("经营类型");
            operateType.setOnAddressChangedListener(new OperateTypeDialog.OnAddressChangedListener() {
                @Override
                public void onCanceled() {
                    operateType.dismiss();
                }

                @Override
                public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
                    operateType.dismiss();
                    if (currentSecond != null) {
                        tv_operate_type.setText(currentSecond.getName());
                        mPresenter.setOperateType(currentSecond.getCode());
                    }
                }
            });
            operateType.show();
        }
    }


    /**
     * 判断是否销毁
     */
    @SuppressLint("NewApi")
    public boolean checkThisIsDestory() {
        // Returns true while the activity is finishing, or, on API 17 and above, once it has been
        // destroyed. The callbacks use this to skip UI work after the screen is gone.
        boolean state = false;
        if (this == null || isFinishing()) {
            state = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                state = true;
            }
        }
        return state;
    }

    /**
     * The loaded business types are read later by showOperateDialog, so success only closes
     * loading.
     */
    @Override
    public void getOperateTypeSuccess() {
        hideLoading();
        if (checkThisIsDestory()) {
            return;
        }
    }

    @Override
    public void getOperateTypeFail(String errMsg, boolean isNoNetWork) {
        hideLoading();
        if (checkThisIsDestory()) {
            return;
        }
        BaseToastV.getInstance(this).showToastShort(errMsg);
    }


    //营业执照失焦
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus validates the number through the presenter. An invalid value shows the
        // alert with saving disabled, so the user can only retype or dismiss.
        if (hasFocus) {
            // 获取焦点
            licensenumFouces = true;
        } else {
            //失去焦点
            licensenumFouces = false;
            String licensenum = store_license_key.getText().toString();
            if(!mPresenter.checkLicensenum(licensenum)){
                alertDialog(licensenum, false);
            }
        }
    }


    //营业执照输入框有焦点且号码不合法时取消焦点，返回true
    private boolean isAlertDialog(){
        // Clearing focus fires onFocusChange(false) at once, and that call shows the alert.
        // Returning true makes the caller drop its click, so the picker and the alert are never
        // opened together.
        String licensenum = store_license_key.getText().toString();
        if(licensenumFouces == true){
            if(!mPresenter.checkLicensenum(licensenum)){
                //取消焦点，由失焦监听弹出提示框
                store_license_key.clearFocus();
                return true;
            }
        }
        return false;
    }

    //判断营业执照号码  错误时调用
    private void alertDialog(final String  licenceNum, final boolean isSave){
        // Hides the keyboard after a 500 ms delay so it does not cover the alert being built. Any
        // exception while building the alert is only logged.
        if(isAlertDialog == false){
            isAlertDialog = true;
        }else{
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mPresenter.hintKeyBoard(StoreSetUpActivity.this);
                }
            }, 500);
            try {
                // The alert shows the checked number. Its listeners use the dialog field, which is
                // assigned by the time a button can be pressed.
                dialog = DialogUtils.createAlertDialog(this, licenceNum, new DialogUtils.OnDialogListener() {
                    @Override
                    public void onReInput() {
                        // Focus returns to the field with the cursor at the end. The keyboard is
                        // raised 500 ms after dismissal so it opens after the dialog has closed.
                        licensenumRequestFocus();
                        dialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                mPresenter.showInputMethod(StoreSetUpActivity.this, store_license_key);
                            }
                        }, 500);

                    }

                    @Override
                    public void onSure() {
                        dialog.dismiss();
                        //直接保存 门店
                        if(isSave){
                            // Only the path from infoFailed allows this. It clears the focus flag
                            // so the repeated request is sent with focus false, then submits the
                            // same form again.
                            licensenumFouces = false;
                            createStop();
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("result", "Exception:" + e.toString());
            }
        }
    }

    //调起焦点
    private void licensenumRequestFocus(){
        // Placing the selection at the text length puts the cursor after the last character.
        store_license_key.requestFocus();
        store_license_key.setSelection(store_license_key.getText().length());
    }

    /**
     * An empty licence code only shows a hint and keeps the dialog open. Otherwise mType picks the
     * request: 1 reports through calimStore, 2 uses its own inline callback.
     */
    @Override
    public void onSure(IdentitiyConfirmationDialog view) {
        String idNumber = view.getIDNumber();
        String licenceCode = view.getLicenceCode();
        if (TextUtils.isEmpty(licenceCode)) {
            BaseToastV.getInstance(this).showToastShort(getString(R.string.live_input_licence));
        } else {
            showLoading("加载中");
            if (mType == 1) {
                mPresenter.calimStore(selectStoreId, licenceCode, idNumber);
            } else if (mType == 2) {
                // A new StoreEditListPresenter is created for each confirmation. Its callback
                // dismisses the dialog and finishes through toCalimShop on success.
                StoreEditListPresenter storeEditListPresenter = new StoreEditListPresenter(this, this);
                storeEditListPresenter.identitySure(licenceCode, idNumber, selectStoreId, new IdentitySureCallback() {
                    @Override
                    public void identitySureSuccess(ReqResultBase objJson) {
                        hideLoading();
                        if (confirmationDialog != null) {
                            confirmationDialog.dismiss();
                        }
                        toCalimShop(mType);
                    }

                    @Override
                    public void identitySureFail(String errMsg, boolean isNoNetWork) {
                        hideLoading();
                        BaseToastV.getInstance(StoreSetUpActivity.this).showToastShort(getString(R.string.live_licence_fail_hint));
                    }
                });
            }
        }
    }

    /**
     * Dismisses and cancels only while the dialog is visible; otherwise it does nothing.
     */
    @Override
    public void onExit(IdentitiyConfirmationDialog view) {
        if (confirmationDialog != null && confirmationDialog.isShowing()) {
            confirmationDialog.dismiss();
            confirmationDialog.cancel();
        }
    }


    /**
     * 认领--创建成功
     *
     * @param dto
     */
    @Override
    public void createClaimSuccessed(ResCreateClaimDto dto) {
        // A reply with matches shows them for the user to pick in storeItemClick. A reply without
        // matches counts as a finished creation.
        hideLoading();
        if (dto.getIsSuccess()) {
            if (dto.getDatas() != null && dto.getDatas().size() > 0) {
                settledShopDialog.setStores(dto.getDatas());
                settledShopDialog.showDialog();
            } else {
                BaseToastV.getInstance(this).showToastLong("恭喜您,创建门店成功");
                toCreateShopSuccess();
            }
        } else {
            hideLoading();
            BaseToastV.getInstance(this).showToastShort(dto.getMessage());
        }
    }

    /**
     * Types 1 and 2 start a claim of the chosen store after an admin check, which replies in
     * checkIdentityTeamAdmin. Type 3 closes the list and submits the new store, replying in
     * infoSuccessed or infoFailed. Other values are ignored.
     */
    public void storeItemClick(int type, String storeId) {
        switch (type) {
            case 1:
            case 2:
                mType = type;
                selectStoreId = storeId;
                showLoading("加载中");
                mPresenter.IdentityTeamAdminTask(storeId);
                break;
            case 3:
                settledShopDialog.dismissDialog();
                showLoading("加载中");
                submitTempInfo();
                break;
        }
    }


    /**
     * If the user already passes the admin check, the claim finishes at once. Otherwise the
     * identity dialog asks for the licence code and ID number handled in onSure.
     */
    @Override
    public void checkIdentityTeamAdmin(ResTeamAdminInfo objJson) {
        hideLoading();
        if (objJson.getIsSuccess() == true) {
            settledShopDialog.dismissDialog();
            toCalimShop(mType);
        } else {  //身份确认dialog
            settledShopDialog.dismissDialog();
            confirmationDialog.showIdentity();

        }
    }

    /**
     * The temporary data is copied inside the presenter before the submit request is sent.
     */
    private void submitTempInfo() {
        mPresenter.setStoreTemporData();
        mPresenter.submitTempInfo();
    }

    /**
     * The server message is shown whatever the outcome, but only a successful reply closes the
     * identity dialog and finishes the claim.
     */
    @Override
    public void calimStore(ResAuserAdmin obj) {
        hideLoading();
        BaseToastV.getInstance(this).showToastShort(obj.getMessage());
        if (obj != null && obj.isIsSuccess()) {
            if (confirmationDialog != null) {
                confirmationDialog.dismiss();
            }
            toCalimShop(mType);
        }
    }

    /**
     * 创建门店  成功弹框，点了新建门店按钮
     */
    private void toCreateShopSuccess() {
        // Only startType values 1, 2 and 3 close the screen; any other value leaves it open after
        // the success message.
        if (startType == 2) {//去建店
            finish();
        } else if (startType == 1 || startType == 3) { //管理界面 新建门店、选择门店 创建门店     或  生命或绩效传入
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * 认领店铺
     */
    private void toCalimShop(int type) {
        // A type 1 claim with startType 2 opens the store list screen before closing. A type 2
        // claim shows a success toast first. Other combinations leave the screen open.
        if (type == 1) {//门店认领
            if (startType == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (startType == 2) {// 管理门店界面创建门店、认领门店弹框(认领门店)
                toStoreAdminActivity();
                finish();
            } else if (startType == 3) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (type == 2) {
            BaseToastV.getInstance(this).showToastLong("门店认领成功");
            if (startType == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (startType == 2) {
                finish();
            } else if (startType == 3) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * 跳转到门店管理界面
     */
    private void toStoreAdminActivity() {
        // Opens the store list for the current app id, with mode 1.
        StoreEditListActivity.startActivity(AppSystem.getInstance().getAppId(), 1);
    }
}
