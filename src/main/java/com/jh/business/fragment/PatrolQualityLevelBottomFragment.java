/*
 * Shows the basic licence details of one store, taken from the storeId extra of the host activity,
 * and links to three related screens. onCreate registers for onQualityStoreInfoLoadFinished. After
 * the view is created, initListener calls initDate, which shows a progress dialog and asks
 * PatrolQualityStoreInfoServiceProcessing for the store's details. The event handler closes the
 * dialog and, on success, fills the text views and keeps the returned store. The three link panels
 * do nothing until that store has arrived.
 */
package com.jh.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.business.activity.PatrolStoreCommitmentActivity;
import com.jh.business.activity.PatrolStoreLicenceActivity;
import com.jh.business.activity.PatrolYearRecondsActivity;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreDetail;
import com.jh.business.serviceProcessing.PatrolQualityStoreInfoServiceProcessing;
import com.jh.patrol.fragment.PatrolBaseFragment;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.PatrolDialogUtils;
import com.pelmedor.commonlib.R;

public class PatrolQualityLevelBottomFragment extends PatrolBaseFragment implements
        View.OnClickListener {
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent.
     */
    String storeId = "";
    /**
     * Stays null until a successful load; every navigation method checks it first.
     */
    ReturnStoreDetail.StoreDetail store = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the extra from the hosting activity's intent, not from fragment arguments.
        storeId = getActivity().getIntent().getStringExtra("storeId");
        EventHandler.addEventHandler(evts, eventHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_quality_level_bottom,null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // initListener ends by calling initDate, so the request starts once the views exist.
        initListener();
    }

    private TextView
            quality_name,
            quality_status,
            quality_type,
            quality_guimo,
            quality_card_num,
            quality_card_date;          //商户基本信息
    private LinearLayout
            quality_business,           //营业执照
            quality_chengnuoshu,        //承诺书
            quality_check_notes;        //检查记录

     private void initView(View view) {
         quality_name = (TextView) view.findViewById(R.id.quality_name);
         quality_status = (TextView) view.findViewById(R.id.quality_status);
         quality_type = (TextView) view.findViewById(R.id.quality_type);
         quality_guimo = (TextView) view.findViewById(R.id.quality_guimo);
         quality_card_num = (TextView) view.findViewById(R.id.quality_card_num);
         quality_card_date = (TextView) view.findViewById(R.id.quality_card_date);
         quality_business = (LinearLayout) view.findViewById(R.id.quality_business);
         quality_chengnuoshu = (LinearLayout) view.findViewById(R.id.quality_chengnuoshu);
         quality_check_notes = (LinearLayout) view.findViewById(R.id.quality_check_notes);
         initListener();
    }

    private void initListener(){
        quality_business.setOnClickListener(this);
        quality_chengnuoshu.setOnClickListener(this);
        quality_check_notes.setOnClickListener(this);
        initDate();
    }

    /**
     * The single event this fragment handles; it is removed in onDestroy.
     */
    private EventHandler.Event[] evts = {
            EventHandler.Event.onQualityStoreInfoLoadFinished,
    };

    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onQualityStoreInfoLoadFinished(Object... args) {

            PatrolDialogUtils.hiddenDialogProgress();

            // args[0] is a status code: 0 means success with a ReturnStoreDetail, 1 means failure
            // with a message string, and 2 is ignored. The progress dialog is closed before any
            // branch runs.
            if ((Integer) args[0] == 0) {
                // 网络加载数据成功

                if (args[1] instanceof ReturnStoreDetail) {
                    initSuccess((ReturnStoreDetail) args[1]);
                }

            } else if ((Integer) args[0] == 1) {
                // 网络加载数据失败


                if (args[1] instanceof String) {
                    showMessage(getActivity(), args[1].toString());
                }

            } else if ((Integer) args[0] == 2) {

            }

        }
    };
    //获取当前实体店节点数据
    private void initDate(){
        PatrolDialogUtils.showDialogProgress(getActivity(), "加载中,请稍后...");
        // The reply is sent back as onQualityStoreInfoLoadFinished, the event registered in
        // onCreate.
        CommonStoreParam storeParam = CommonStoreParam.getCommonStoreParam(storeId);
        PatrolBaseOutParam<CommonStoreParam> params = new PatrolBaseOutParam<CommonStoreParam>(
                storeParam);
        PatrolQualityStoreInfoServiceProcessing.getStoreInfo(params, getActivity(),
                EventHandler.Event.onQualityStoreInfoLoadFinished);
    }

    private void initSuccess(ReturnStoreDetail info) {
        // Six fields are copied from the store detail into the header. The message branch runs
        // only when there is a reply but it has no content.
        if ((info != null) && (info.getContent() != null)) {
            store = info.getContent();
            quality_name.setText(store.getStoreName());
            quality_type.setText(store.getStoreType());
            quality_status.setText(store.getLicenseStatus());
            quality_guimo.setText(store.getStoreSecType());
            quality_card_num.setText(store.getLicenceCode());
            quality_card_date.setText(store.getLicenseExpire());
        } else if (!TextUtils.isEmpty(info.getMessage())) {
            showMessage(getActivity(), info.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.quality_check_notes){
            goToCheckList();
        }else if(v.getId()==R.id.quality_business){
            goToStoreLicencet();
        }else if(v.getId()==R.id.quality_chengnuoshu){
            goToStoreCommitment();
        }

    }
        //跳转至年报信息页面
    private void goToCheckList(){
        // Passes the store id and the loaded store name to the yearly records screen.
        if (store != null) {
            Intent tent = new Intent(getActivity(), PatrolYearRecondsActivity.class);
            tent.putExtra("storeId", storeId);
            tent.putExtra("storeName", store.getStoreName());
            startActivity(tent);
        }

    }
    //跳转至营业执照照片页面
    private void goToStoreLicencet(){
        // Passes the same store id and name to the licence photo screen.
        if (store != null) {
            Intent tent = new Intent(getActivity(), PatrolStoreLicenceActivity.class);
            tent.putExtra("storeId", storeId);
            tent.putExtra("storeName", store.getStoreName());
            startActivity(tent);
        }

    }
    //跳转至承诺书页面
    private void goToStoreCommitment(){
        // Opens the commitment screen with switchModule "3" and isLook true. It passes no store
        // name.
        if (store != null) {
            Intent tent = new Intent(getActivity(), PatrolStoreCommitmentActivity.class);
            tent.putExtra("storeId", storeId);
            tent.putExtra("switchModule", "3");
            //默认为查看
            tent.putExtra("isLook", true);
            startActivity(tent);
        }

    }

    @Override
    public void onDestroy() {
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }
}
