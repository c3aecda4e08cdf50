/*
 * Shows the stores the user can switch to, split into rows whose isFormal is 1 and all other rows,
 * and acts on the row that is tapped. init reads the launch extras. onResume asks
 * ChangeStorePresenter for the list each time the screen comes back, and changeStoreSuccess
 * refills both lists and the current-store header from that reply. Tapping a row with isFormal 1
 * saves it through ISelectStoreCallback and then, depending on type, opens a web page, posts the
 * row on EventControler, or returns it as the activity result. Any other row opens the entry-step
 * flow instead. onStop posts an EmptyChoice event every time the screen stops.
 */
package com.jh.precisecontrolcom.patrol.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.StoreType;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.liveinterface.interfaces.ISettledPlatformInterface;
import com.jh.liveinterface.interfaces.IStoreEnterStepInterface;
import com.jh.precisecontrolcom.patrol.adapter.ChangeStoreAdapter;
import com.jh.precisecontrolcom.patrol.interfaces.ChangeStoreView;
import com.jh.precisecontrolcom.patrol.presenter.ChangeStorePresenter;
import com.jh.precisecontrolinterface.model.EmptyChoice;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店切换店
 */
public class ChangeStoreActivity extends JHFragmentActivity implements ChangeStoreView , ChangeStoreAdapter.OnItemClickListner {
    private TitleBar titleBar;
    private LinearLayout llStoreNow;
    private ImageView ivSelectStoreImg;
    private TextView tvSelectStoreNick;
    private RecyclerView rvSelectAuthorizationStore;
    private RecyclerView rvEnterAuthorizationStore;
    private TextView tvAuthStore;
    private TextView tvEnterAuthStore;
    /**
     * Holds the rows with isFormal 1. authStoreAdapter is given this same list instance, so
     * clearing and refilling it and then calling notifyDataSetChanged is enough to redraw;
     * enterAuthStores works the same way with the other adapter.
     */
    private List<ResChangeStore.DataBean> authStores;
    private List<ResChangeStore.DataBean> enterAuthStores;
    private ChangeStoreAdapter authStoreAdapter;
    private ChangeStoreAdapter enterAuthStoreAdapter;
    private ChangeStorePresenter mPresenter;
    private ProgressDialog progressDialog;
    /**
     * Holds the store id passed in by the caller. getStringExtra gives null when the extra is
     * absent, and each check uses TextUtils.isEmpty, so null and "" both mean no store was given.
     */
    private String storeId="";
    /**
     * Becomes -1 when the extra is missing. Only 1, 3 and 4 get their own handling; any other
     * value returns the tapped row as the activity result.
     */
    private int type;
    private String url;
    private String title;
    private boolean isScholl=false;
    private String businessType = "0";
    private ISelectStoreCallback iSelectStoreCallback;

    /**
     * Sets businessType to "0" and leaves out isScholl, so init reads false for it.
     */
    public static Intent getIntent(Context context,String storeId,String url,String title,int type) {
        Intent intent = new Intent(context, ChangeStoreActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("businessType","0");
        return intent;
    }

    /**
     * Carries every extra init reads, including the business type sent to the presenter and the
     * school flag that swaps the screen texts.
     */
    public static Intent getIntent(Context context,String storeId,String url,String title,
                                   int type, String businessType, boolean isScholl) {
        Intent intent = new Intent(context, ChangeStoreActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        intent.putExtra("type",type);
        intent.putExtra("businessType",businessType);
        intent.putExtra("isScholl",isScholl);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up before init, because init sets the title bar and texts. init must
        // also run before initAdapter, which hands the adapters the lists init creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_store);

        titleBar = findViewById(R.id.title_bar_view);
        llStoreNow = findViewById(R.id.ll_store_now);
        ivSelectStoreImg = findViewById(R.id.iv_select_store_img);
        tvSelectStoreNick = findViewById(R.id.tv_select_store_nick);
        rvSelectAuthorizationStore = findViewById(R.id.rv_select_authorization_store);
        rvEnterAuthorizationStore = findViewById(R.id.rv_enter_authorization_store);
        tvAuthStore = findViewById(R.id.tv_auth_store);
        tvEnterAuthStore = findViewById(R.id.tv_enter_auth_store);

        init();
        initAdapter();
        initListener();
    }

    private void init(){
        titleBar.setTitle(getString(R.string.precise_change_store));
        titleBar.setRightText(getString(R.string.precise_enter_store), Color.parseColor("#333333"));
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        type = intent.getIntExtra("type",-1);
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isScholl = intent.getBooleanExtra("isScholl", false);
        businessType = intent.getStringExtra("businessType");

        authStores = new ArrayList<>();
        enterAuthStores = new ArrayList<>();

        // The dialog is shown here and dismissed only by the success or error callback, so it stays
        // up until the first request finishes.
        progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
        progressDialog.show();

        // The presenter gets this activity as its view, so replies arrive in changeStoreSuccess or
        // changeStoreError.
        mPresenter = new ChangeStorePresenter(this,this);

        // The school mode only changes texts and hides the hint; loading and taps work the same
        // way.
        if (isScholl) {
            findViewById(R.id.tv_select_store_hint).setVisibility(View.GONE);
            titleBar.setTitle(getString(R.string.precise_change_school));
            titleBar.setRightText(getString(R.string.precise_enter_school), Color.parseColor("#333333"));
            tvEnterAuthStore.setText(getString(R.string.precise_enter_authorization_school));
        }

        // Type 4 blanks the right-hand title text, and onRightClick also ignores taps in that
        // mode.
        if(4 == type){
            titleBar.setRightText("", Color.parseColor("#333333"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from the entry steps, so the lists
        // reload. The loading dialog is shown only in init, so later reloads run without it.
        mPresenter.requestChangeStore(businessType);
    }

    private void initAdapter(){
        authStoreAdapter = new ChangeStoreAdapter(this,authStores,this);
        rvSelectAuthorizationStore.setLayoutManager(new LinearLayoutManager(this));
        rvSelectAuthorizationStore.setAdapter(authStoreAdapter);
        rvSelectAuthorizationStore.setHasFixedSize(true);
        // Both lists have nested scrolling turned off and use the same setup; they differ only in
        // which list they show.
        rvSelectAuthorizationStore.setNestedScrollingEnabled(false);

        enterAuthStoreAdapter = new ChangeStoreAdapter(this,enterAuthStores,this);
        rvEnterAuthorizationStore.setLayoutManager(new LinearLayoutManager(this));
        rvEnterAuthorizationStore.setAdapter(enterAuthStoreAdapter);
        rvEnterAuthorizationStore.setHasFixedSize(true);
        rvEnterAuthorizationStore.setNestedScrollingEnabled(false);
    }

    private void initListener(){
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                //去输入门店
                if(type!=4) {
                    // The platform screen is looked up at tap time; if no implementation is
                    // registered, the tap does nothing.
                    ISettledPlatformInterface platformInterface = (ISettledPlatformInterface) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
                            "ISettledPlatformInterface", null);
                    if (null != platformInterface) {
                        platformInterface.toPlatformActivity();
                    }
                }
            }

            @Override
            public void onCenterClick() {
            }
        });
    }

    @Override
    public void changeStoreSuccess(ResChangeStore result) {
        // Stops once the screen is finishing or destroyed, so no view is touched after it is gone;
        // on that path the dialog is left as it is.
        if(null==this||isFinishing()||isDestory()){
            return;
        }
        progressDialog.dismiss();
        // An empty or null result leaves the old lists and header as they are, and the loading
        // dialog is still dismissed.
        if(null != result.getData() && result.getData().size() > 0){
            authStores.clear();
            enterAuthStores.clear();

            // Reads the saved selection, which is "" when no callback or saved info exists. It is
            // used to pick the header when no store id was passed in.
            String currentStoreId = getStoreId();
            // Type 4 drops every row whose isFormal is not 1 before sorting. The second list
            // therefore ends up empty and its heading hidden. If nothing is left, both lists stay
            // cleared.
            if(type==4){
                List<ResChangeStore.DataBean> datas = new ArrayList<>();
                for(int i=0; i<result.getData().size(); i++ ){
                    ResChangeStore.DataBean data = result.getData().get(i);
                    if(data.getIsFormal()==1){ //IsFormal
                        datas.add(data);
                    }
                }
                result.setData(datas);
            }

            int size = result.getData().size();
            // Each row goes into exactly one list, and the header is picked in three cases. For
            // example, with rows S1, S2, S3: a passed id of S2 shows S2; no passed id with saved
            // S2 shows S2; no passed id and nothing saved shows S3, the last row. A passed id that
            // matches no row sets nothing, so the header keeps its earlier image and name.
            for(int i=0; i<size; i++ ){
                ResChangeStore.DataBean data = result.getData().get(i);
                if(data.getIsFormal()==1){ //IsFormal
                    authStores.add(data);
                }else{
                    enterAuthStores.add(data);
                }

                // This runs for every row, so the header becomes visible as soon as any row
                // exists.
                llStoreNow.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(storeId) && storeId.equals(data.getStoreId())){//未切换店铺时，会带过来原门店
                    Glide.with(this).load(data.getStoreImg()).
                            placeholder(R.drawable.ic_patrol_place_img).
                            error(R.drawable.ic_patrol_place_img).
                            into(ivSelectStoreImg);
                    // A null or empty name leaves the earlier text in place, while the image is
                    // still replaced.
                    if(null != data.getStoreName() && data.getStoreName().length() > 0){
                        tvSelectStoreNick.setText(data.getStoreName());
                    }
                }else if(TextUtils.isEmpty(storeId) && !TextUtils.isEmpty(currentStoreId)){ //切换门店后，接口会带过来新门店
                    if(currentStoreId.equals(data.getStoreId())){
                        Glide.with(this).load(data.getStoreImg()).
                                placeholder(R.drawable.ic_patrol_place_img).
                                error(R.drawable.ic_patrol_place_img).
                                into(ivSelectStoreImg);
                        if(null != data.getStoreName() && data.getStoreName().length() > 0){
                            tvSelectStoreNick.setText(data.getStoreName());
                        }
                    }
                }
                else if(TextUtils.isEmpty(storeId)){
                    if(i == size - 1){//取接口返回的最后一个做为默认值
                        Glide.with(this).load(data.getStoreImg()).
                                placeholder(R.drawable.ic_patrol_place_img).
                                error(R.drawable.ic_patrol_place_img).
                                into(ivSelectStoreImg);
                        if(null != data.getStoreName() && data.getStoreName().length() > 0){
                            tvSelectStoreNick.setText(data.getStoreName());
                        }
                    }
                }
            }

            // Each heading is shown only when its list has rows.
            if(authStores.size() > 0){
                tvAuthStore.setVisibility(View.VISIBLE);
            }else{
                tvAuthStore.setVisibility(View.GONE);
            }
            if(enterAuthStores.size() > 0){
                tvEnterAuthStore.setVisibility(View.VISIBLE);
            }else{
                tvEnterAuthStore.setVisibility(View.GONE);
            }
            authStoreAdapter.notifyDataSetChanged();
            enterAuthStoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeStoreError(String errMsg) {
        // The dialog is dismissed here; the error message is shown as given and the lists stay
        // as they were.
        progressDialog.dismiss();
        BaseToastV.getInstance(this).showToastShort(errMsg);
    }

    @Override
    public void onItemClick(ResChangeStore.DataBean result) {
        // Only rows with isFormal 1 are saved and end the screen; other rows leave it open, and
        // onResume reloads the lists on return.
        if(result.getIsFormal()==1){
            // The business type is set on the row before it is saved, posted or returned, so every
            // receiver gets it.
            result.setBusinessType(businessType);
            // Saving first means that the next getStoreId call, including the next load of this
            // screen, returns this store.
            saveStroeData(result);
            Intent intent = new Intent();
            if(1 ==type){
                // Appends the store id and removes "&chooseStore=1". For example,
                // "u?a=1&chooseStore=1" with store S2 becomes "u?a=1&chooseStore=1&storeId=S2" and
                // then "u?a=1&storeId=S2".
                if(!TextUtils.isEmpty(url)){
                    JHWebViewData jHWebViewData = new JHWebViewData();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(url).append("&storeId=").append(result.getStoreId());
                    jHWebViewData.setUrl(buffer.toString().replace("&chooseStore=1",""));
                    jHWebViewData.setTitle(title);
                    IStartJHWebViewActivity jhWebViewActivity = (IStartJHWebViewActivity) ImplerControl.
                            getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity",null);
                    if (null != jhWebViewActivity) {
                        jhWebViewActivity.startJHWebViewActivity(this, jHWebViewData, false);
                    } else {
                        System.err.println("start jhwebactivity error");
                    }

                }else{
                    // Type 1 without a url falls back to posting the row as an event, the same as
                    // types 3 and 4.
                    EventControler.getDefault().post(result);
                }
            }else if(3 ==type || 4 ==type){
                EventControler.getDefault().post(result);
            }else{
                // Every other type, including the default -1, returns the row to the caller as the
                // "ResChangeStore" extra.
                intent.putExtra("ResChangeStore",result);
                setResult(RESULT_OK,intent);
            }
            // Finishes for every row with isFormal 1, whichever branch ran.
            finish();
        }else{ //未完成入驻  跳转入驻流程
            IStoreEnterStepInterface liveInterface = (IStoreEnterStepInterface) ImplerControl.
                    getInstance().getImpl(LiveContants.LIVECOMCONTANTS,
                            "IStoreEnterStepInterface", null);
            if (null != liveInterface) {
                // Passes the row's id, level, operator, store type derived from isFormal, and name
                // to the entry-step flow.
                liveInterface.toIStoreEnterStep(this,
                        1,  result.getStoreId(),result.getIsOneLevel(),
                        result.getOperateId(), StoreType.getStoreType(
                                result.getIsFormal()),
                        result.getStoreName(),
                        2);
            }
        }
    }

    /**
     * Saves the row's app id, this app's id, name, id, org id, status as text, image and location.
     * It saves them twice: once as the general selection and once under the current business type.
     * If no callback is registered, nothing is saved, but onItemClick still carries on.
     */
    private void saveStroeData(ResChangeStore.DataBean mSelfShop) {
        if (null == iSelectStoreCallback) {
            iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        }
        if (null != iSelectStoreCallback) {
            StoreBaseInfo baseInfo = new StoreBaseInfo();
            baseInfo.setShopAppId(mSelfShop.getStoreAppId());
            baseInfo.setAppId(AppSystem.getInstance().getAppId());
            baseInfo.setStoreName(mSelfShop.getStoreName());
            baseInfo.setStoreId(mSelfShop.getStoreId());
            baseInfo.setOrgId(mSelfShop.getOrgId());
            baseInfo.setStoreStatus(mSelfShop.getStatus() + "");
            baseInfo.setStoreUrl(mSelfShop.getStoreImg());
            baseInfo.setLatitude(mSelfShop.getLatitude());
            baseInfo.setLongitude(mSelfShop.getLongitude());
            iSelectStoreCallback.saveStoreInfo(baseInfo);
            iSelectStoreCallback.saveStoreInfoByType(baseInfo, businessType);
        }
    }

    public String getStoreId() {
        // The callback is looked up once and cached in the field shared with saveStroeData.
        if (null == iSelectStoreCallback) {
            iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        }
        if (iSelectStoreCallback != null) {
            StoreBaseInfo storeBaseInfo = iSelectStoreCallback.getStoreInfo();
            if (storeBaseInfo != null) {
                return storeBaseInfo.getStoreId();
            }
        }
        return "";
    }

    @Override
    protected void onStop() {
        // The event is posted on every stop, including when the web view or the entry steps cover
        // this screen, not only when it finishes.
        EmptyChoice emptyChoice = new EmptyChoice();
        EventControler.getDefault().post(emptyChoice);
        super.onStop();
    }
}
