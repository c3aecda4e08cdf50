/*
 * Shows the channels of a live box, passed in the starting intent, in a list and lets the user
 * attach one of them to a store under a chosen live title. A click on a row not yet marked added
 * opens a single-column title picker, filled from the title list that the presenter starts loading
 * at creation. Confirming a title copies the store, module and layout ids and the clicked row's
 * channel number and serial number into the presenter, then submits. The presenter reports back
 * through the view-callback methods. A successful submit marks the row as added and makes finish
 * return RESULT_OK to the caller.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.ChannelNumberAdapter;
import com.jh.live.fragments.callbacks.IChannelListViewCallback;
import com.jh.live.personals.ChannnelistPresenter;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResSubmitChannel;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * Serves both as the adapter's row-click listener and as the presenter's view callback, so clicks
 * and network results meet in the same fields.
 */
public class ChannnelListActivity extends StroreApplyBaseActivity implements  ChannelNumberAdapter.clickAddDevice,
IChannelListViewCallback {
    private ListView lv_device;
    private TextView tv_title;
    private ChannnelistPresenter mPresenter;
    private SelectorDialog titleDialog;
    private String mCurrentLiveTitle;
    /**
     * Serves both as the rows shown by chAdapter and as the source of the submitted channel
     * fields, so changing an element in place changes what the list draws.
     */
    private ArrayList<ResLiveBoxChannel.Data> mData;
    private String storeId;
    private int storeType;
    private String mModuleId;
    private String mCooperLayoutId;
    private ChannelNumberAdapter chAdapter;
    /**
     * Once set by any successful submit it stays true, so the caller gets RESULT_OK even if later
     * submits fail.
     */
    private boolean mIsSaveSuccessed = false;
    /**
     * Both the submit and the success handler read whatever pos holds at that moment; a click on
     * another row changes it.
     */
    private int pos = 0;
    /**
     * The store type travels as its getState int, and the channel data must be Serializable
     * because initData reads it back with getSerializableExtra; the outcome reaches the caller's
     * onActivityResult under requestcode.
     */
    public static void startActivity(Activity context, String storeId, StoreType storeType,String moudleId,String cooperlayOutId,ResLiveBoxChannel data,int requestcode){
        Intent intent = new Intent(context,ChannnelListActivity.class);
        intent.putExtra("storeId",storeId);
        intent.putExtra("storeType",storeType.getState());
        intent.putExtra("moduleId",moudleId);
        intent.putExtra("cooperlayOutId",cooperlayOutId);
        intent.putExtra("datas",data);
         context.startActivityForResult(intent,requestcode);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        // initView must come first: initData uses mPresenter and lv_device, which initView
        // creates.
        initView();
        initData();

    }

    private void initData() {
        storeId = getIntent().getExtras().getString("storeId");
        storeType = getIntent().getExtras().getInt("storeType");
        mModuleId = getIntent().getExtras().getString("moduleId");
        mCooperLayoutId = getIntent().getExtras().getString("cooperlayOutId");
        // The titles are fetched up front so the picker has data when opened; they stay in the
        // presenter and are read back through getTitleDatas.
        mPresenter.getLiveTitleInfo();
        ResLiveBoxChannel channel = (ResLiveBoxChannel) getIntent().getSerializableExtra("datas");
        mData = channel.getData();
        chAdapter = new ChannelNumberAdapter(this,mData);
        chAdapter.setmClick(this);
        lv_device.setAdapter(chAdapter);
    }

    private void initView() {
        mPresenter = new ChannnelistPresenter(this,this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_title_channel_device_list);
        lv_device = (ListView) findViewById(R.id.lv_device);
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void click(int position) {
        pos = position;
        // A row whose isAdd is "1" is already attached, so clicking it does nothing.
        if (!"1".equals(mData.get(pos).getIsAdd())){
            showDialog();
        }

    }
    /**
     * The dialog and its listener are built once and reused; each open sets the title wheel to the
     * current title list and its first title.
     */
    public void showDialog(){
        if (checkThisIsDestory()) {
            return;
        }
        // The dialog is built on the first open only; later opens reuse it and its listener.
        if (titleDialog == null) {
            titleDialog = new SelectorDialog(this);
            titleDialog.setTitle("\u9009\u62e9\u76f4\u64ad\u6807\u9898");
            // 对话框宽度与屏幕同宽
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
                public void onConfirmed(DataModel currentFrist, DataModel currentSecond,
                                        DataModel currentThreet) {
                    titleDialog.dismiss();
                    // A confirm with no first-column selection just closes the dialog without
                    // submitting.
                    if(currentFrist!=null){
                        mCurrentLiveTitle = currentFrist.getName();
                        showLoading("\u52a0\u8f7d\u4e2d");
                        submitChannelBox();
                    }
                }
            });
        }
        titleDialog.setFristWheelData(mPresenter.getTitleDatas(), "");
        titleDialog.setFristWheelDefult();
        titleDialog.show();

    }

    /**
     * Every value is pushed into the presenter again before each submit, so the request always
     * carries the current title and the current pos row.
     */
    private void submitChannelBox() {
        mPresenter.setmStoreId(storeId);
        mPresenter.setStoreType(storeType);
        mPresenter.setLiveTitle(mCurrentLiveTitle);
        mPresenter.setChannelNumber(mData.get(pos).getChannelNumber());
        mPresenter.setDVRSERNO(mData.get(pos).getSerialNumber());
        mPresenter.setModuleId(mModuleId);
        mPresenter.setCooperlayOutId(mCooperLayoutId);
        mPresenter.submitChannelNumber();
    }

    @Override
    public void submitChannelNumberSuccessed(ResSubmitChannel data) {
        dismissLoading();
        if (checkThisIsDestory()) {
            return;
        }
        // Set before the null check, so even a null response counts as a save for the activity
        // result.
        mIsSaveSuccessed = true;
        if (data !=null){
            if (pos != -1){
                mData.get(pos).setIsAdd("1");
                // Setting the same adapter again together with notifyDataSetChanged redraws the
                // rows, so the clicked one shows as added.
                lv_device.setAdapter(chAdapter);
                chAdapter.notifyDataSetChanged();
            }
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void submitChannelNumberFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        if (checkThisIsDestory()) {
            return;
        }
        BaseToastV.getInstance(this).showToastShort(msg);
    }

    @Override
    public void finish() {
        // Overrides finish so every exit path, including the back arrow, reports whether any save
        // succeeded.
        setResult(mIsSaveSuccessed?RESULT_OK:RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void getLiveTitleSuccessed(ResLiveTitleInfos data) {
        // A response that reports success is not used here, since the dialog reads the titles from
        // the presenter; only a response flagged unsuccessful shows its message.
        if (data != null && !data.isIsSuccess()){
            if (checkThisIsDestory()) {
                return;
            }
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void getLiveTitleFailed(String msg, boolean isNoNetWork) {
        if (checkThisIsDestory()) {
            return;
        }
        BaseToastV.getInstance(this).showToastShort(msg);
    }
}
