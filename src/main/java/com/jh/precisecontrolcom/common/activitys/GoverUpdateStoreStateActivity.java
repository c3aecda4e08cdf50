/*
 * Lets the user set a store's status to normal (0) or closed (2), attach up to three photos and a
 * remark, and submit them to the server. The status passed in the intent preselects the matching
 * option. Photos come back from the image adapter through a callback and are kept in a list that
 * ends with an add placeholder. saveData builds the request from that list, the selected option,
 * the remark and values in shared preferences, and closes the screen on success. Touching outside
 * the focused text field hides the soft keyboard.
 */
package com.jh.precisecontrolcom.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.common.adapter.GoverStoreStateImageAdapter;
import com.jh.precisecontrolcom.common.adapter.GoverStoreStateTextAdapter;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.StoreStataeImageModel;
import com.jh.precisecontrolcom.common.model.StoreStateModel;
import com.jh.precisecontrolcom.common.model.req.ReqSaveStoreState;
import com.jh.precisecontrolcom.common.model.res.ResGetRole;
import com.jh.precisecontrolcom.common.model.res.ResSaveStoreState;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.PbClickListener;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GoverUpdateStoreStateActivity extends JHFragmentActivity {

    /**
     * Status from the intent, -1 when missing; only 0 or 2 preselects an option, so other values
     * leave both unselected.
     */
    private int type;
    private RecyclerView mStateRcy;
    /**
     * The two status options, selected when their flag equals type; saveData sends the first
     * selected flag.
     */
    private List<StoreStateModel> mdatas;
    private RecyclerView mImgRcy;
    private GoverStoreStateImageAdapter mImgAdapter;
    /**
     * Photo list whose last entry is the add placeholder until three photos are present; built
     * lazily by initImg.
     */
    private List<StoreStataeImageModel> mImgDatas;
    private TitleBar tiitlBar;
    private EditText editInput;
    private String storeId;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_store_state_update);
        intiData();
        initView();

    }

    private void initView() {

        mStateRcy = (RecyclerView) findViewById(R.id.rcy_store_state);
        mImgRcy = (RecyclerView) findViewById(R.id.rcy_store_img);
        tiitlBar = (TitleBar) findViewById(R.id.title_bar_view);
        editInput = (EditText) findViewById(R.id.edit_input);
        tiitlBar.setTitle("设置门店状态");
        tiitlBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });

        mdatas = new ArrayList<>();
        // The flag values 0 and 2 are what setStatus sends to the server.
        StoreStateModel model = new StoreStateModel(0, "正常", type == 0);

        mdatas.add(model);

        StoreStateModel model2 = new StoreStateModel(2, "停业", type == 2);
        mdatas.add(model2);


        mStateRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        GoverStoreStateTextAdapter textAdapter = new GoverStoreStateTextAdapter(this, mdatas, R.layout.item_rcy_store_state_layout);
        // The item spacing is 12dp, converted to pixels for the decoration.
        int space = TextUtil.dp2px(this, 12.0f);
        mStateRcy.addItemDecoration(new SpacesItemDecoration(space, 0, space, 0));
        mStateRcy.setAdapter(textAdapter);


        // The adapter starts with no data; initImg(null) below gives it the placeholder-only list.
        mImgAdapter = new GoverStoreStateImageAdapter(this, null, R.layout.item_store_state_img_layout);
        mImgRcy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImgRcy.setAdapter(mImgAdapter);
        // Each photo the adapter reports as taken is inserted into mImgDatas by initImg.
        mImgAdapter.setOnImageTake(new GoverStoreStateImageAdapter.OnImageTake() {
            @Override
            public void onImageSuccess(StoreStataeImageModel modle) {

                initImg(modle);
            }
        });

        initImg(null);

        // The confirm button submits through saveData; PbClickListener receives the click.
        findViewById(R.id.btn_gover_sure).setOnClickListener(new PbClickListener() {
            @Override
            public void onClickView(View view) {
                saveData();
            }
        });
    }

    /**
     * On ACTION_DOWN the keyboard is hidden when the touch falls outside the focused EditText, and
     * the event is still dispatched normally. Other actions go to the window first and fall back
     * to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when v is an EditText and the touch lies outside its window bounds. Example: left
     * 0, top 200, width 300, height 100 gives bottom 300; a touch at y 350 is not below 300, so
     * the result is true. The comparisons are strict, so a touch on an edge also counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Keeps the placeholder last by inserting each new photo just before it. Trace: [add] → [A,
     * add] → [A, B, add] → [A, B, C, add], which has size 4, so index 3 (the placeholder) is
     * removed, leaving [A, B, C].
     */
    private void initImg(StoreStataeImageModel modelNew) {
        if (mImgDatas == null) {
            mImgDatas = new ArrayList<>();
            StoreStataeImageModel modelImage = new StoreStataeImageModel();
            modelImage.setAdd(true);
            mImgDatas.add(modelImage);
        }
        if (modelNew != null) {
            mImgDatas.add(mImgDatas.size() - 1, modelNew);
        }
        if (mImgDatas.size() == 4) {
            mImgDatas.remove(3);
        }
        mImgAdapter.setData(mImgDatas);

    }

    /**
     * Must run before initView, which uses type to preselect the status option.
     */
    private void intiData() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);
        storeId = intent.getStringExtra("storeId");
    }

    /**
     * Launches the screen with the current status and the id of the store to update.
     */
    public static void startUpadateStoreStateActivity(Context context, int type, String storeId) {
        Intent intent = new Intent(context, GoverUpdateStoreStateActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    /**
     * The progress dialog is created once and reused on later saves. Client type defaults to 1
     * when it is not stored.
     */
    public void saveData() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "保存中...");

        }
        progressDialog.show();
        ReqSaveStoreState commonParam = new ReqSaveStoreState();
        commonParam.setAppId(AppSystem.getInstance().getAppId());
        commonParam.setClientType(SharedPPreciseUtils.getInstance().getInt("ClientType", 1));
        commonParam.setOrgId(SharedPPreciseUtils.getInstance().getString("orgId"));
        //得到角色信息
        String roleList = SharedPPreciseUtils.getInstance().getString("RoleCode");
        // The role list is filled only when the role lookup in GoverSearchActivity has stored
        // RoleCode JSON; otherwise it stays unset.
        if (!TextUtils.isEmpty(roleList)) {
            ResGetRole.Content content = GsonUtil.fromJson(roleList, ResGetRole.Content.class);
            commonParam.setRoleInfoList(content.getDatas());
        }
        //上传的图片url
        String potos = null;
        // Upload URLs of all non-placeholder items are joined with ";", for example u1 and u2 give
        // "u1;u2"; with no photos the value stays null.
        if (mImgDatas != null) {
            for (StoreStataeImageModel model : mImgDatas) {
                if (!model.isAdd()) {
                    if (potos == null) {
                        potos = model.getUpLoadUrl();
                    } else {
                        //多个照片路径
                        potos = potos + ";" + model.getUpLoadUrl();
                    }

                }
            }

        }

        commonParam.setPhotos(potos);

        // 门店状态
        for (StoreStateModel data : mdatas) {
            // Only the first selected option is sent; if none is selected, no status is set on the
            // request.
            if (data.isClick()) {
                commonParam.setStatus(data.getFlag());
                break;
            }
        }
        commonParam.setRemark(editInput.getText().toString());
        commonParam.setStoreId(storeId);
        commonParam.setUserId(ILoginService.getIntance().getLastUserId());

        // The request is asynchronous: the dialog stays up until success or fail dismisses it, and
        // the screen closes only on a successful response.
        HttpUtil.getHttpData(commonParam, HttpUrls.getUpdateStoreState(), new ICallBack<ResSaveStoreState>() {
            @Override
            public void success(ResSaveStoreState obj) {
                progressDialog.dismiss();
                if (obj != null && obj.getIsSuccess()) {
                    finish();
                    BaseToast.getInstance(GoverUpdateStoreStateActivity.this, "保存成功").show();

                } else {
                    // A non-null failed response shows the server's message; a null response shows
                    // the fixed save-failed text.
                    String msg = "保存失败";
                    if (obj != null) {
                        msg = obj.getMessage();
                    }
                    BaseToast.getInstance(GoverUpdateStoreStateActivity.this, msg).show();
                }
            }

            @Override
            public void fail(String erroString, boolean netWordError) {
                progressDialog.dismiss();
                MapViewUtils.showNetState(GoverUpdateStoreStateActivity.this,netWordError);
            }
        }, ResSaveStoreState.class);


    }
}
