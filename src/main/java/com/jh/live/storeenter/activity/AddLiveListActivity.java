package com.jh.live.storeenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.storeenter.dto.entity.LiveAreaGetDto;
import com.jh.live.storeenter.dto.entity.LiveAreaValueGetDto;
import com.jh.live.storeenter.interfaces.IAddLiveListCallback;
import com.jh.live.storeenter.presenter.AddLiveListPresenter;
import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.storeenter.utils.StoreEnterCodeManager;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 【入驻步骤】直播设备：选一种直播方式（自有设备、闭路电视、头戴显示设备、其他设备或APP、暂不提供）并填写它的信息
 */
public class AddLiveListActivity extends StroreApplyBaseActivity implements View.OnClickListener, View.OnLongClickListener,
        RadioGroup.OnCheckedChangeListener, IAddLiveListCallback {

    private AddLiveListPresenter mPresenter;
    private TextView tv_add_live_hint;
    private RadioGroup rg_live_type;
    private LinearLayout ll_live_equs;
    private View ll_live_pelmedor, ll_live_tv, ll_live_glass, ll_live_other;
    private EditText et_live_tv_vendor, et_live_other_app;
    private CheckBox cb_live_other_gov;
    private SimpleDraweeView iv_live_tv_img, iv_live_glass_img, iv_live_other_img;
    private String storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storeenter_add_live_list);
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        int storeType = intent.getIntExtra("storeType", StoreType.AUDIT.getState());
        // Claim, perfected and claimed stores are sent as the audit state, as on the other steps.
        if (storeType == StoreType.CLAIM.getState() || storeType == StoreType.PERFECTED.getState()
                || storeType == StoreType.CLAIMED.getState()) {
            storeType = StoreType.AUDIT.getState();
        }
        String name = intent.getStringExtra("name");
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(name) ? "直播设备" : name);
        tv_add_live_hint = (TextView) findViewById(R.id.tv_add_live_hint);
        rg_live_type = (RadioGroup) findViewById(R.id.rg_live_type);
        ll_live_equs = (LinearLayout) findViewById(R.id.ll_live_equs);
        ll_live_pelmedor = findViewById(R.id.ll_live_pelmedor);
        ll_live_tv = findViewById(R.id.ll_live_tv);
        ll_live_glass = findViewById(R.id.ll_live_glass);
        ll_live_other = findViewById(R.id.ll_live_other);
        et_live_tv_vendor = (EditText) findViewById(R.id.et_live_tv_vendor);
        et_live_other_app = (EditText) findViewById(R.id.et_live_other_app);
        cb_live_other_gov = (CheckBox) findViewById(R.id.cb_live_other_gov);
        iv_live_tv_img = (SimpleDraweeView) findViewById(R.id.iv_live_tv_img);
        iv_live_glass_img = (SimpleDraweeView) findViewById(R.id.iv_live_glass_img);
        iv_live_other_img = (SimpleDraweeView) findViewById(R.id.iv_live_other_img);
        findViewById(R.id.iv_return).setOnClickListener(this);
        View save = findViewById(R.id.tv_save);
        save.setOnClickListener(this);
        for (View image : new View[]{iv_live_tv_img, iv_live_glass_img, iv_live_other_img}) {
            image.setOnClickListener(this);
            image.setOnLongClickListener(this);
        }
        rg_live_type.setOnCheckedChangeListener(this);
        // While the store is under audit the page can only be looked at.
        if (intent.getIntExtra("state", -1) == StoreAuditType.AUDITING.getState()) {
            save.setVisibility(View.GONE);
        }
        mPresenter = new AddLiveListPresenter(this, storeId, intent.getStringExtra("moduleCode"),
                intent.getStringExtra("moduleId"), intent.getStringExtra("layoutId"), storeType,
                intent.getStringExtra("levelId"), intent.getIntExtra("isOneLevel", 0), this);
        mPresenter.getLiveListData();
        mPresenter.getPelmedorEqus();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int type = checkedId == R.id.rb_live_pelmedor ? 1 : checkedId == R.id.rb_live_tv ? 2
                : checkedId == R.id.rb_live_glass ? 3 : checkedId == R.id.rb_live_other ? 4 : checkedId == R.id.rb_live_no ? 5 : 0;
        mPresenter.setLiveType(type);
        ll_live_pelmedor.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ll_live_tv.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        ll_live_glass.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        ll_live_other.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            mPresenter.submitLiveListData();
        } else if (v.getId() == R.id.iv_live_tv_img) {
            mPresenter.uploadImage(1);
        } else if (v.getId() == R.id.iv_live_glass_img) {
            mPresenter.uploadImage(2);
        } else if (v.getId() == R.id.iv_live_other_img) {
            mPresenter.uploadImage(3);
        }
    }

    /**
     * A long press on an image takes it away.
     */
    @Override
    public boolean onLongClick(View v) {
        int type = v.getId() == R.id.iv_live_tv_img ? 1 : v.getId() == R.id.iv_live_glass_img ? 2 : 3;
        mPresenter.deleteImage(type);
        ((SimpleDraweeView) v).setImageURI((Uri) null);
        return true;
    }

    @Override
    public void setAdapterData(List<ResBusniessLiveInfo> infos) {
        ll_live_equs.removeAllViews();
        if (infos == null) {
            return;
        }
        for (final ResBusniessLiveInfo info : infos) {
            TextView row = new TextView(this);
            row.setPadding(24, 24, 24, 24);
            row.setText(info.getLiveTitle());
            // A long press on a device removes it from the store.
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mPresenter.deltePelmeDorEqus(info.getLiveId());
                    return true;
                }
            });
            ll_live_equs.addView(row);
        }
    }

    @Override
    public void getDataFail(String msg, boolean isNetReq) {
        BaseToastV.getInstance(this).showToastShort(TextUtils.isEmpty(msg) ? "获取数据失败" : msg);
    }

    @Override
    public void showLoadDataMes(String msg) {
        showLoading(msg);
    }

    @Override
    public void hidenLoadDataMes() {
        dismissLoading();
    }

    @Override
    public String getEuqTypeName() {
        return et_live_tv_vendor.getText().toString().trim();
    }

    @Override
    public boolean isGovApp() {
        return cb_live_other_gov.isChecked();
    }

    @Override
    public String getAppName() {
        return et_live_other_app.getText().toString().trim();
    }

    /**
     * Each saved row is kept so that a new save updates it; the enabled one chooses the live type
     * and fills its fields.
     */
    @Override
    public void setData(String title, List<LiveAreaGetDto> dtos) {
        tv_add_live_hint.setText(title);
        if (dtos == null) {
            return;
        }
        for (LiveAreaGetDto dto : dtos) {
            if (dto.getValue() == null) {
                continue;
            }
            for (LiveAreaValueGetDto value : dto.getValue()) {
                String code = value.getCooperCode();
                mPresenter.setOldVaule(code, value);
                if (StoreEnterCodeManager.ViewCode_Se_LiveEqu_TV.equals(code)) {
                    et_live_tv_vendor.setText(value.getVendor());
                    mPresenter.imgUrl_TV = showImage(iv_live_tv_img, value.getImg());
                } else if (StoreEnterCodeManager.ViewCode_Se_LiveEqu_Glass.equals(code)) {
                    mPresenter.imgUrl_Glass = showImage(iv_live_glass_img, value.getImg());
                } else if (StoreEnterCodeManager.ViewCode_Se_LiveEqu_Other.equals(code)) {
                    et_live_other_app.setText(value.getAppName());
                    cb_live_other_gov.setChecked(value.getIsApp() == 1);
                    mPresenter.imgUrl_Other = showImage(iv_live_other_img, value.getImg());
                }
                if (value.getIsEnable() == 1) {
                    rg_live_type.check(StoreEnterCodeManager.ViewCode_Se_LiveEqu_Pelmedor.equals(code) ? R.id.rb_live_pelmedor
                            : StoreEnterCodeManager.ViewCode_Se_LiveEqu_TV.equals(code) ? R.id.rb_live_tv
                            : StoreEnterCodeManager.ViewCode_Se_LiveEqu_Glass.equals(code) ? R.id.rb_live_glass
                            : StoreEnterCodeManager.ViewCode_Se_LiveEqu_Other.equals(code) ? R.id.rb_live_other
                            : R.id.rb_live_no);
                }
            }
        }
    }

    private String showImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        view.setImageURI(Uri.parse(url));
        return url;
    }

    @Override
    public void setImageUrl(int type, String imgUrl) {
        SimpleDraweeView view = type == 1 ? iv_live_tv_img : type == 2 ? iv_live_glass_img : iv_live_other_img;
        view.setImageURI(Uri.parse(imgUrl));
    }

    @Override
    public void submitDataSuccess(String msg) {
        BaseToastV.getInstance(this).showToastShort("保存成功");
        // The steps screen gets RESULT_OK with store_id and loads its steps again.
        Intent intent = new Intent(this, StoreEnterStepActivity.class);
        intent.putExtra("store_id", storeId);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void submitDataFail(String msg, boolean isNetReq) {
        BaseToastV.getInstance(this).showToastShort(TextUtils.isEmpty(msg) ? "保存失败" : msg);
    }

    /**
     * @param requestCode 请求码
     * @param moduleCode  步骤编码
     * @param moduleId    步骤的模块 id
     * @param storeType   门店类型
     * @param storeId     门店 id
     * @param layoutId    步骤的布局 id
     * @param status      步骤状态（0 未填写，1 已填写）
     * @param name        步骤名称，用作标题
     * @param levelId     业态 id
     * @param isOneLevel  是否一级业态
     * @param state       门店审核状态，审核中只能查看
     */
    public static void startActivityForResult(Activity context, int requestCode, String moduleCode, String moduleId,
                                              StoreType storeType, String storeId, String layoutId, int status,
                                              String name, String levelId, int isOneLevel, int state) {
        Intent intent = new Intent(context, AddLiveListActivity.class);
        intent.putExtra("moduleCode", moduleCode);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("storeType", storeType.getState());
        intent.putExtra("storeId", storeId);
        intent.putExtra("layoutId", layoutId);
        intent.putExtra("status", status);
        intent.putExtra("name", name);
        intent.putExtra("levelId", levelId);
        intent.putExtra("isOneLevel", isOneLevel);
        intent.putExtra("state", state);
        context.startActivityForResult(intent, requestCode);
    }
}
