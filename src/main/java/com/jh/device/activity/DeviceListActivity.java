/*
 * Shows the devices of one store, passed in as the "storeId" extra, with a type filter, an add
 * button and per-row deletion. Network calls go out through the service classes, and their results
 * come back asynchronously through the EventHandler registered in onCreate and removed in
 * onDestroy. In each event, objs[0] is a status: 0 carries a result object, 1 carries an error
 * message, and 2 is ignored. The full server list is kept in deviceList, and setData rebuilds the
 * filtered deviceTypeList from it whenever the list, the selected type or a deletion changes.
 */
package com.jh.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.device.adapter.DeviceListAdapter;
import com.jh.device.interfaces.DialogChangeInterface;
import com.jh.device.interfaces.IDeviceDeleteListener;
import com.jh.device.interfaces.IGetPatrolPowClickBack;
import com.jh.device.model.Device;
import com.jh.device.model.IntelligenceDevice;
import com.jh.device.net.EventHandler;
import com.jh.device.net.param.BaseParam;
import com.jh.device.net.param.CommonParam;
import com.jh.device.net.param.DeviceDeleteOneParam;
import com.jh.device.net.param.DeviceListParam;
import com.jh.device.net.returndto.BaseReturnDto;
import com.jh.device.net.returndto.DeviceListDto;
import com.jh.device.net.returndto.DeviceTypeListDto;
import com.jh.device.service.DeviceDeleteOneServiceProcessing;
import com.jh.device.service.DeviceListServiceProcessing;
import com.jh.device.service.DeviceTypeListServiceProcessing;
import com.jh.device.utils.PatrolDialogFrameUtils;
import com.jh.device.utils.PatrolDialogUtils;
import com.jh.device.utils.PatrolPowUtil;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表界面
 */

public class DeviceListActivity extends PatrolBaseListActivity implements IGetPatrolPowClickBack, IDeviceDeleteListener, DialogChangeInterface {

    private LinearLayout device_choice;// 筛选布局
    private TextView device_type;// 设备类型
    private DeviceListAdapter deviceAdapter;
    /**
     * The selected filter type; a type of "0" means every device, and onResume resets it to that.
     */
    private Device device = null;//当前选择属性
    private String storeId = "";
    /**
     * Set when the user taps the filter before the types have loaded, so the popup opens once they
     * arrive; nothing sets it back to false.
     */
    boolean isShowPow = false;//类型加载后是否弹出筛选框
    private boolean isEdit=true;//是否拥有权限
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
    /**
     * The unfiltered list from the last successful load, which is also where deletions are removed
     * locally.
     */
    private List<IntelligenceDevice> deviceList = new ArrayList<>();
    private List<IntelligenceDevice> deviceTypeList = new ArrayList<>();//过滤后的数据
    /**
     * Filter entries from the server, with an "all devices" entry inserted at index 0 once they
     * load.
     */
    private List<Device> typeList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is registered before any request can start, so no finished event is missed.
        EventHandler.addEventHandler(evts, eventHandler);
        setContentView(R.layout.fragment_device_list);
        device = new Device("0", "0", "全部设备");
        storeId = getIntent().getStringExtra("storeId");
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        initBaseView();

    }

    @Override
    public void initView() {
        super.initView();
        device_choice = (LinearLayout) findViewById(R.id.device_choice);
        device_type = (TextView) findViewById(R.id.device_type);
        device_choice.setOnClickListener(this);
        // The adapter is built only once, so calling initView again keeps the rows already shown.
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceListAdapter(this, this, isEdit);
            device_list.setAdapter(deviceAdapter);
        }
        // The add button appears only with edit permission; theme index 5 uses the grey icon.
        if(isEdit) {
            if (CommonUtils.getThemeIndex(this) == 5) {
                setRightImage(R.drawable.icon_device_add_grey);
            } else {
                setRightImage(R.drawable.icon_device_add);
            }
        }
        device_empty_frush.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        forbidFrush(1);
        // Fetches the types silently in advance, so the first tap on the filter can usually open
        // the popup at once.
        loadTypeData(false);//加载设备类型
    }

    public void onHeadFrush() {
        showHeadFrush();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.device_choice) {//筛选
            // With no types yet, a tap starts a load with a progress dialog instead of an empty
            // popup.
            if (typeList.size() == 0) {
                isShowPow = true;
                loadTypeData(true);
            } else {
                PatrolPowUtil.getInStance().showPatrolPow(this, device_choice, typeList, changeToString(typeList), this);
            }
        }
    }
    /**
     * Returns labels in the same order as the list, so label i in the popup matches typeList entry
     * i.
     */
    private List<String> changeToString(List<Device> scaleList) {
        List<String> strList = new ArrayList<>();
        for (Device result : scaleList) {
            strList.add(result.getLegendName());
        }
        return strList;
    }

    private EventHandler.Event[] evts = {EventHandler.Event.onDeviceListFinished,
            EventHandler.Event.onDeviceTypeListFinished,
            EventHandler.Event.onDeviceDeleteFinished
    };

    private EventHandler eventHandler = new EventHandler() {

        @Override
        public void onDeviceListFinished(Object... objs) {
            if(DeviceListActivity.this == null){
                return;
            }
            PatrolDialogUtils.hiddenDialogProgress();
            // Status 0 fills the list; status 1 shows the message and switches to the same empty
            // state used for no results.
            if (((Integer) objs[0]).intValue() == 0) {
                if (objs[1] instanceof DeviceListDto) {
                    initData((DeviceListDto) objs[1]);
                }
            } else if (((Integer) objs[0]).intValue() == 1) {
                if (objs[1] instanceof String) {
                    DeviceListActivity.this.showMessage(DeviceListActivity.this, objs[1].toString());
                    hiddenList(2);
                }
            } else if (((Integer) objs[0]).intValue() == 2) {
            }
        }

        @Override
        public void onDeviceTypeListFinished(Object... objs) {
            if(DeviceListActivity.this == null){
                return;
            }
            PatrolDialogUtils.hiddenDialogProgress();
            if (((Integer) objs[0]).intValue() == 0) {
                if (objs[1] instanceof DeviceTypeListDto) {
                    initTypeList((DeviceTypeListDto) objs[1]);
                }
            } else if (((Integer) objs[0]).intValue() == 1) {
                if (objs[1] instanceof String) {
                    DeviceListActivity.this.showMessage(DeviceListActivity.this, objs[1].toString());
                }
            } else if (((Integer) objs[0]).intValue() == 2) {
            }
        }

        @Override
        public void onDeviceDeleteFinished(Object... objs) {
            if(DeviceListActivity.this == null){
                return;
            }
            PatrolDialogUtils.hiddenDialogProgress();
            if (((Integer) objs[0]).intValue() == 0) {
                if (objs[1] instanceof BaseReturnDto) {
                    delSussess((BaseReturnDto) objs[1]);
                }
            } else if (((Integer) objs[0]).intValue() == 1) {
                if (objs[1] instanceof String) {
                    DeviceListActivity.this.showMessage(DeviceListActivity.this, objs[1].toString());
                }
            } else if (((Integer) objs[0]).intValue() == 2) {
            }
        }

    };

    @Override
    public void loadData() {
        super.loadData();
        // With no network, no request is sent and the list is hidden with state 1.
        if (!NetStatus.hasNet(this)) {
            hiddenList(1);
        } else {
            DeviceListServiceProcessing.getList(new BaseParam<>(DeviceListParam.getCommonStoreParam(storeId)), this);
        }
    }

    private void initData(DeviceListDto listDto) {
        if (listDto != null) {
            // This replaces the reference with the server list, or with an empty list when the
            // server sends none.
            deviceList = listDto.getContent() != null ? listDto.getContent() : new ArrayList<IntelligenceDevice>();
            // An empty list and a null DTO both lead to the empty state, so stale rows from an
            // earlier load are not refreshed.
            if (deviceList != null && deviceList.size() > 0) {
                setData();
            } else {
                hiddenList(2);
            }
        } else {
            hiddenList(2);
        }
    }

    /**
     * 加载设备类型数据
     */
    private void loadTypeData(boolean isShow) {
        if (isShow)
            PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后...");
        DeviceTypeListServiceProcessing.getStorePower(new BaseParam<>(CommonParam.getCommonParam()), this);
    }

    private void initTypeList(DeviceTypeListDto mTypeList) {
        // A failed or null type response leaves the old typeList as it was.
        if (mTypeList != null && mTypeList.getContent() != null) {
            typeList.clear();
            typeList.addAll(mTypeList.getContent());
            // The "all devices" entry is added only when the server returned at least one type; an
            // empty result leaves typeList empty, so the next tap loads it again.
            if (typeList != null && typeList.size() > 0) {
                typeList.add(0, new Device("0", "0", "全部设备"));
                if (isShowPow) {
                    // This popup is anchored to the type label, not to the whole filter layout as
                    // in onClick.
                    PatrolPowUtil.getInStance().showPatrolPow(this, device_type, typeList, changeToString(typeList), this);
                }
            }
        }
    }

    @Override
    public void rightImageClick() {
        super.rightImageClick();
        //跳转设备绑定
        if (TextUtils.isEmpty(storeId)) {
            showMessage(this, "获取门店信息异常");
        } else {
            Intent tent = new Intent(DeviceListActivity.this, DeviceBindActivity.class);
            tent.putExtra("storeId", storeId);
            startActivity(tent);
        }
    }

    /**
     * Activity 返回result
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Removing the handler before super.onDestroy stops later network results from reaching
        // this destroyed screen.
        EventHandler.removeEventHandler(evts, eventHandler);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen, for example after binding a device, starts again from the
        // "all devices" filter.
        device = new Device("0", "0", "全部设备");
        device_type.setText(device.getLegendName());
        showHeadFrush();
    }

    @Override
    public void powClickBack(Object t, int flag) {
        // The popup hands back one of the typeList entries, and the list is filtered again from
        // the cached deviceList without a new request.
        device = (Device) t;
        device_type.setText(device.getLegendName());
        setData();
    }

    @Override
    public void powClickCancle() {
    }


    /**
     * 设置数据
     */
    private void setData() {
        deviceTypeList.clear();
        // For example, with five cached devices, two of them of type "3", picking type "3" leaves
        // two rows; type "0" copies all five.
        if (device.getType().equals("0")) {
            deviceTypeList.addAll(deviceList);
        } else {
            for (IntelligenceDevice deviceItem : deviceList) {
                if (deviceItem.getDeviceType().equals(device.getType())) {
                    deviceTypeList.add(deviceItem);
                }
            }
        }
        // An empty result after filtering shows the empty state, while the adapter still gets the
        // empty list so old rows are cleared.
        if (deviceTypeList.size() == 0) {
            hiddenList(2);
        } else {
            showList();
        }
        deviceAdapter.setData(deviceTypeList);
    }

    //删除设备 获取id
    private String nowDelDeviceId = "";

    @Override
    public void deleteDevice(String deviceId, int devicePosition) {
        // The id is stored because the confirm callback gets no arguments; clickTrueBtn must
        // follow this call to delete the right device.
        nowDelDeviceId = deviceId;
        new PatrolDialogFrameUtils().showDialogProgress(this, "确定删除该设备?", this);
    }

    @Override
    public void clickTrueBtn() {
        PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后...");
        DeviceDeleteOneServiceProcessing.getDeleteItem(new BaseParam<>(DeviceDeleteOneParam.getCommonStoreParam(nowDelDeviceId)), this);
    }

    @Override
    public void clickFalseBtn() {
    }

    /**
     * 删除设备  成功返回
     *
     * @param returnDto
     */
    private void delSussess(BaseReturnDto returnDto) {
        // The server message is shown on both success and failure.
        showMessage(this, "" + returnDto.getMessage());
        if (returnDto.isIsSuccess()) {
            // Only the first device with a matching id is removed; the break ends the loop right
            // after the removal, so the iterator is never advanced over the changed list.
            for (IntelligenceDevice deviceItem : deviceList) {
                if (deviceItem.getId().equals(nowDelDeviceId)) {
                    deviceList.remove(deviceItem);
                    break;
                }
            }
        }
        // The view is filtered again from the local list rather than reloaded from the server.
        setData();
    }
}
