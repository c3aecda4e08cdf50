package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.live.activitys.SelectDistrictActivity;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.storeenter.dto.entity.StoreBaseInfo;
import com.jh.live.storeenter.dto.resp.GetCommunityByLocationIdRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.dto.resp.ResBusniessBaseInfo;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;
import com.jh.live.storeenter.interfaces.IStoreBaseInfoViewCallback;
import com.jh.live.storeenter.presenter.StoreBaseInfoPresenter;
import com.jh.live.storeenter.presenter.StoreEnterStepP;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 【入驻步骤】门店基础信息：名称、电话、联系人、区域、街道、小区、经营类型、地址和简介
 */
public class StoreBaseInfoActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreBaseInfoViewCallback {

    /** Request code of SelectDistrictActivity. */
    private static final int REQUEST_CODE_DISTRICT = 0x915;

    private StoreBaseInfoPresenter mPresenter;
    private EditText et_store_name, et_store_tel, et_store_order_tel, et_store_contact, et_store_address, et_store_des;
    private TextView tv_store_district, tv_store_street, tv_store_community, tv_store_operate;
    private SimpleDraweeView iv_store_logo;
    private View tv_save;
    private boolean isSubmitSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeenter_base_info);
        et_store_name = (EditText) findViewById(R.id.et_store_name);
        et_store_tel = (EditText) findViewById(R.id.et_store_tel);
        et_store_order_tel = (EditText) findViewById(R.id.et_store_order_tel);
        et_store_contact = (EditText) findViewById(R.id.et_store_contact);
        et_store_address = (EditText) findViewById(R.id.et_store_address);
        et_store_des = (EditText) findViewById(R.id.et_store_des);
        tv_store_district = (TextView) findViewById(R.id.tv_store_district);
        tv_store_street = (TextView) findViewById(R.id.tv_store_street);
        tv_store_community = (TextView) findViewById(R.id.tv_store_community);
        tv_store_operate = (TextView) findViewById(R.id.tv_store_operate);
        iv_store_logo = (SimpleDraweeView) findViewById(R.id.iv_store_logo);
        tv_save = findViewById(R.id.tv_save);
        for (View v : new View[]{findViewById(R.id.iv_return), tv_save, tv_store_district, tv_store_street,
                tv_store_community, tv_store_operate}) {
            v.setOnClickListener(this);
        }
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(name) ? "基础信息" : name);
        // While the store is under audit the page can only be looked at.
        if (intent.getIntExtra("state", -1) == StoreAuditType.AUDITING.getState()) {
            tv_save.setVisibility(View.GONE);
        }
        mPresenter = new StoreBaseInfoPresenter(this, this);
        mPresenter.setStoreId(intent.getStringExtra("storeId"));
        mPresenter.setStoreType(intent.getIntExtra("storeType", StoreType.AUDIT.getState()));
        mPresenter.setModuleId(intent.getStringExtra("moduleId"));
        mPresenter.setCooperlayOutId(intent.getStringExtra("layoutId"));
        mPresenter.setLevelId(intent.getStringExtra("levelId"));
        showLoading();
        mPresenter.getBusinessBaseInfo();
        mPresenter.getOperateType();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            submit();
        } else if (v.getId() == R.id.tv_store_district) {
            SelectDistrictActivity.startActivityForResult(this);
        } else if (v.getId() == R.id.tv_store_street) {
            showSelector("街道", new ArrayList<DataModel>(mPresenter.getStreetDatas()), tv_store_street);
        } else if (v.getId() == R.id.tv_store_community) {
            showSelector("小区", mPresenter.getCommunityTypeList(), tv_store_community);
        } else if (v.getId() == R.id.tv_store_operate) {
            showSelector("经营类型", mPresenter.getOperateTypeList(), tv_store_operate);
        }
    }

    /**
     * One wheel of choices; the choice is written into the field and handed to the presenter.
     */
    private void showSelector(String title, ArrayList<DataModel> datas, final TextView field) {
        if (datas == null || datas.size() == 0) {
            BaseToastV.getInstance(this).showToastShort("暂无" + title + "数据");
            return;
        }
        final SelectorDialog dialog = new SelectorDialog(this);
        dialog.setTitle(title);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        dialog.setDisplayWidth(point.x);
        dialog.setCls(1);
        dialog.setFristWheelData(datas, field.getText().toString());
        dialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
            @Override
            public void onConfirmed(DataModel model, DataModel city, DataModel district) {
                dialog.dismiss();
                if (model == null) {
                    return;
                }
                field.setText(model.getName());
                if (field == tv_store_street) {
                    // The street is the store's location; its communities are asked for next.
                    mPresenter.setLocationId(model.getCode());
                    tv_store_community.setText("");
                    mPresenter.setCommunityCode(null);
                    mPresenter.setCommunityName(null);
                    mPresenter.getCommunityData();
                } else if (field == tv_store_community) {
                    mPresenter.setCommunityCode(model.getCode());
                    mPresenter.setCommunityName(model.getName());
                } else {
                    mPresenter.setLevelId(model.getCode());
                }
            }

            @Override
            public void onCanceled() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void submit() {
        String storeName = et_store_name.getText().toString().trim();
        if (TextUtils.isEmpty(storeName)) {
            BaseToastV.getInstance(this).showToastShort("请填写门店名称");
            return;
        }
        mPresenter.setStoreName(storeName);
        mPresenter.setTel(et_store_tel.getText().toString());
        if (!mPresenter.checkTel()) {
            BaseToastV.getInstance(this).showToastShort("请填写正确的电话");
            return;
        }
        String orderTel = et_store_order_tel.getText().toString();
        mPresenter.setOrderTel(orderTel);
        if (!TextUtils.isEmpty(orderTel) && !mPresenter.checkOrderTel()) {
            BaseToastV.getInstance(this).showToastShort("请填写正确的订餐电话");
            return;
        }
        if (TextUtils.isEmpty(mPresenter.getLocationId())) {
            BaseToastV.getInstance(this).showToastShort("请选择街道");
            return;
        }
        mPresenter.setBaseInfoContact(et_store_contact.getText().toString().trim());
        mPresenter.setAddress(et_store_address.getText().toString().trim());
        mPresenter.setBusDes(et_store_des.getText().toString().trim());
        showLoading();
        mPresenter.submitBusinessBaseInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DISTRICT && resultCode == RESULT_OK && data != null) {
            tv_store_district.setText(data.getStringExtra(SelectDistrictActivity.DISTRICT_NAME));
            mPresenter.setDistrict(data.getStringExtra(SelectDistrictActivity.DISTRICT_NAME));
            mPresenter.setDistrictCode(data.getStringExtra(SelectDistrictActivity.DISTRICT_CODE));
            // A new district asks for its streets; street and community are chosen again.
            tv_store_street.setText("");
            tv_store_community.setText("");
            mPresenter.setLocationId(null);
            mPresenter.getStreetInfo();
        }
    }

    @Override
    public void successed(ResBusniessBaseInfo resBusniessBaseInfo) {
        dismissLoading();
        if (resBusniessBaseInfo == null || !resBusniessBaseInfo.isIsSuccess()) {
            if (resBusniessBaseInfo != null) {
                BaseToastV.getInstance(this).showToastShort(resBusniessBaseInfo.getMessage());
            }
            return;
        }
        StoreBaseInfo info = resBusniessBaseInfo.getBaseInfo();
        if (info == null) {
            return;
        }
        et_store_name.setText(info.getName());
        et_store_tel.setText(info.getTelephone());
        et_store_order_tel.setText(info.getMealTel());
        et_store_contact.setText(info.getLinkName());
        et_store_address.setText(info.getAddress());
        et_store_des.setText(info.getDescription());
        tv_store_district.setText(info.getDistrict());
        tv_store_community.setText(info.getCommunityName());
        mPresenter.setStoreName(info.getName());
        mPresenter.setProvince(info.getProvince());
        mPresenter.setProvinceCode(info.getProvinceCode());
        mPresenter.setCity(info.getCity());
        mPresenter.setCityCode(info.getCityCode());
        mPresenter.setDistrict(info.getDistrict());
        mPresenter.setDistrictCode(info.getDistrictCode());
        mPresenter.setLatitude(info.getLatitude());
        mPresenter.setLongitude(info.getLongitude());
        mPresenter.setLocationAddress(info.getLocationAddress());
        mPresenter.setLocationId(info.getLocationId());
        mPresenter.setCommunityCode(info.getCommunityId());
        mPresenter.setCommunityName(info.getCommunityName());
        mPresenter.setLogoUrl(info.getImage());
        if (!TextUtils.isEmpty(info.getOperateTypeId())) {
            mPresenter.setLevelId(info.getOperateTypeId());
        }
        if (!TextUtils.isEmpty(info.getImage())) {
            iv_store_logo.setImageURI(Uri.parse(info.getImage()));
        }
        if (!TextUtils.isEmpty(info.getDistrictCode())) {
            mPresenter.getStreetInfo();
        }
        if (!TextUtils.isEmpty(info.getLocationId())) {
            mPresenter.getCommunityData();
        }
    }

    @Override
    public void failed(String msg, boolean isNetReq) {
        dismissLoading();
        showErrorMsg(msg);
    }

    @Override
    public void submitFailed(String msg, boolean isNetReq) {
        dismissLoading();
        showErrorMsg(TextUtils.isEmpty(msg) ? "保存失败" : msg);
    }

    @Override
    public void submitSuccessed(ResApplyCommentDto resApplyCommentDto) {
        dismissLoading();
        if (resApplyCommentDto != null && resApplyCommentDto.isIsSuccess()) {
            if (!TextUtils.isEmpty(resApplyCommentDto.getStoreId())) {
                mPresenter.setStoreId(resApplyCommentDto.getStoreId());
            }
            isSubmitSuccess = true;
            BaseToastV.getInstance(this).showToastShort("保存成功");
            finish();
        } else {
            showErrorMsg(resApplyCommentDto == null ? "保存失败" : resApplyCommentDto.getMessage());
        }
    }

    @Override
    public void getCommunitySuccess(GetCommunityByLocationIdRes getCommunityByLocationIdRes) {
    }

    @Override
    public void getCommunityFail(String msg, boolean isNetReq) {
        showErrorMsg(msg);
    }

    @Override
    public void getStreetInfoFail(String msg, boolean isNetReq) {
        showErrorMsg(msg);
    }

    @Override
    public void getStreetInfoSuccess() {
        // The loaded street is shown by its name once the streets of the district are known.
        String locationId = mPresenter.getLocationId();
        List<DataModel> streets = mPresenter.getStreetDatas();
        for (DataModel street : streets) {
            if (street.getCode() != null && street.getCode().equals(locationId)) {
                tv_store_street.setText(street.getName());
            }
        }
    }

    @Override
    public void getOperateTypeSuccess(StoreBaseInfoOprateRes storeBaseInfoOprateRes) {
    }

    @Override
    public void getOperateTypeFail(String msg, boolean isNetReq) {
        showErrorMsg(msg);
    }

    /**
     * The steps screen gets RESULT_OK with store_id only after a successful save.
     */
    @Override
    public void finish() {
        if (isSubmitSuccess) {
            Intent intent = new Intent(this, StoreEnterStepActivity.class);
            intent.putExtra("store_id", mPresenter.getStoreId());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * Started for the steps screen's REQUEST_CODE_BASEINFO, so that it marks the step when saved.
     *
     * @param storeId    门店 id
     * @param storeType  门店类型
     * @param isOneLevel 是否一级业态
     * @param entrance   入驻入口名称
     * @param levelId    业态 id（经营类型）
     * @param moduleId   步骤的模块 id
     * @param layoutId   步骤的布局 id
     * @param name       步骤名称，用作标题
     * @param state      门店审核状态，审核中只能查看
     */
    public static void startActiviy(Activity context, String storeId, StoreType storeType, int isOneLevel, String entrance,
                                    String levelId, String moduleId, String layoutId, String name, int state) {
        Intent intent = new Intent(context, StoreBaseInfoActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeType", storeType.getState());
        intent.putExtra("isOneLevel", isOneLevel);
        intent.putExtra("entrance", entrance);
        intent.putExtra("levelId", levelId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("layoutId", layoutId);
        intent.putExtra("name", name);
        intent.putExtra("state", state);
        context.startActivityForResult(intent, StoreEnterStepP.REQUEST_CODE_BASEINFO);
    }
}
