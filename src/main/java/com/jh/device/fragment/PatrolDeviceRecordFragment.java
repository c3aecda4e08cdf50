/*
 * Shows a store's devices as a horizontally scrolling card that inflates its layout into itself.
 * The constructor registers the card for events, then sends two asynchronous requests: one for the
 * device list of storeId and one for the device type list. Results come back through eventHandler,
 * which is subscribed to the two events in evts. A device-list result either fills the adapter or
 * shows the description text when the list is empty. A type-list result fills typeList, which a
 * tap on device_title_exam needs before it can open a popup.
 */
package com.jh.device.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.device.adapter.DeviceStoreItemAdapter;
import com.jh.device.model.Device;
import com.jh.device.model.DeviceModel;
import com.jh.device.net.EventHandler;
import com.jh.device.net.param.BaseParam;
import com.jh.device.net.param.CommonParam;
import com.jh.device.net.param.DeviceListParam;
import com.jh.device.net.returndto.DeviceStoreListDto;
import com.jh.device.net.returndto.DeviceTypeListDto;
import com.jh.device.service.DeviceStoreListServiceProcessing;
import com.jh.device.service.DeviceTypeListServiceProcessing;
import com.jh.device.utils.DevicePowWindowUtils;
import com.jh.device.utils.PatrolDialogUtils;
import com.jh.deviceinterface.IntelligentDeviceLayout;
import com.jh.eventControler.EventControler;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolDeviceRecordFragment extends IntelligentDeviceLayout implements View.OnClickListener {

    /**
     * Replaced wholesale by the content of each device-list result, so it may become null when the
     * result has no content.
     */
    private List<DeviceModel> checkList = new ArrayList<>();
    /**
     * Cleared and refilled only by initTypeList; until a type result arrives it stays empty, so a
     * tap only shows a toast.
     */
    private List<Device> typeList = new ArrayList<>();
    private TextView device_title, device_des, device_title_exam;
    private RecyclerView listView;
    private Context mContext;
    private DeviceStoreItemAdapter selfCheckAdapter;
    private Context context;
    private String storeId = "";
    private String title = "";



    public PatrolDeviceRecordFragment(Context context, String Id, String title) {
        super(context);
        this.storeId = Id;
        this.context = context;
        this.title = title;
        mContext = context;
        // The context is passed straight through, so a null context leaves the card with no views,
        // no event registration and no requests.
        initView(context);
    }

    private void initView(Context activity) {
        if (activity != null) {
            EventControler.getDefault().register(this);
            // evts and eventHandler are field initializers, so they are already set when the
            // constructor reaches this call, and the handler is in place before either request is
            // sent.
            EventHandler.addEventHandler(evts, eventHandler);
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.fragment_device_records_list, this);
            // The card takes the full display width and wraps its height.
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(((Activity) activity).getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);

            listView = (RecyclerView) view.findViewById(R.id.device_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            // Horizontal orientation makes the device items scroll sideways inside the card.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            listView.setLayoutManager(linearLayoutManager);
            listView.getItemAnimator().setChangeDuration(300);
            listView.setHasFixedSize(true);
            listView.setFocusable(false);

            device_title = (TextView) view.findViewById(R.id.device_title);
            device_des = (TextView) view.findViewById(R.id.device_des);
            device_title_exam = (TextView) view.findViewById(R.id.device_title_exam);
            device_title_exam.setOnClickListener(this);

            if (!TextUtils.isEmpty(title)) {
                device_title.setText(title);
            }

            selfCheckAdapter = new DeviceStoreItemAdapter(activity);
            listView.setAdapter(selfCheckAdapter);
            // The two requests run asynchronously, so either reply can arrive first; each one
            // updates a different part of the card.
            loadData();
            loadTypeData();
        }
    }

    public void loadData(){
        // Builds the device-list request parameters from storeId.
        BaseParam<DeviceListParam> deviceListParamBase = new BaseParam<DeviceListParam>(DeviceListParam.getCommonStoreParam(storeId));
        DeviceStoreListServiceProcessing.getList(deviceListParamBase, getContext());
    }

    @SuppressLint("ShowToast")
    private void initTypeList(DeviceTypeListDto mTypeList) {
        // A null result or null content leaves the previous typeList untouched. After the refill,
        // an empty list makes the toast show the server's message.
        if (mTypeList != null && mTypeList.getContent() != null) {
            this.typeList.clear();
            this.typeList.addAll(mTypeList.getContent());
            if (typeList == null || typeList.size() <= 0) {
                Toast.makeText(getContext(), mTypeList.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initData(DeviceStoreListDto listDto) {
        // Non-empty content goes to the adapter and shows the list. Null or empty content hides
        // the list and shows device_des instead.
        checkList = listDto.getContent();
        if (checkList != null && checkList.size() > 0) {
            selfCheckAdapter.setData(checkList);
            listView.setVisibility(View.VISIBLE);
            device_des.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            device_des.setVisibility(View.VISIBLE);
        }
    }

    private void loadTypeData() {
        BaseParam<CommonParam> deviceListParamBase = new BaseParam<CommonParam>(CommonParam.getCommonParam());
        DeviceTypeListServiceProcessing.getStorePower(deviceListParamBase, getContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.device_title_exam) {
            // At least one type must be loaded before the popup can open.
            if (typeList != null && typeList.size() >=1){
                showPow();
            } else {
                Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showPow(){
        // The popup is anchored to the tapped title view and offers the loaded types.
        DevicePowWindowUtils.showPowDialog(device_title_exam, getContext(), typeList);
    }

    /**
     * Only these two events reach eventHandler.
     */
    private EventHandler.Event[] evts = new EventHandler.Event[]{
            EventHandler.Event.onStoreDeviceListFinished
            , EventHandler.Event.onDeviceTypeListFinished
    };

    private EventHandler eventHandler = new EventHandler() {

        /**
         * 获取门店设备列表
         * @param object
         */
        @Override
        public void onStoreDeviceListFinished(Object... object) {
            // object[0] carries a status code. Only status 0 with a DeviceStoreListDto in
            // object[1] updates the list, while every branch first dismisses the progress dialog.
            if (getContext() != null) {
                PatrolDialogUtils.hiddenDialogProgress();
                if ((Integer) object[0] == 0) {
                    if (object[1] instanceof DeviceStoreListDto){
                        initData((DeviceStoreListDto) object[1]);
                    }
                } else if ((Integer) object[0] == 1) {
                    if (object[1] instanceof String){

                    }
                    // Unregisters the card only on status 1, so after a successful device list it
                    // stays registered.
                    EventControler.getDefault().unregister(PatrolDeviceRecordFragment.this);
                } else if ((Integer) object[0] == 2) {

                }
            }
        }

        /**
         * 获取设备分类列表
         * @param object
         */
        @Override
        public void onDeviceTypeListFinished(Object... object) {
            // Unregisters the card for every status, before looking at the result. Status 0 with a
            // DeviceTypeListDto in object[1] fills typeList.
            if (mContext != null){
                EventControler.getDefault().unregister(PatrolDeviceRecordFragment.this);
                PatrolDialogUtils.hiddenDialogProgress();
                if ((Integer) object[0] == 0) {
                    if (object[1] instanceof DeviceTypeListDto){
                        initTypeList((DeviceTypeListDto) object[1]);
                    }
                } else if ((Integer) object[0] == 1) {
                    if (object[1] instanceof String){

                    }
                } else if ((Integer) object[0] == 2) {

                }
            }
        }

    };


}
