/*
 * Shows a bottom dialog with three linked wheels for province, city and district, and reports the
 * chosen three DataModel items to an OnAddressChangedListener. Callers fill it from the top down:
 * setFristWheelData sets the province list and the current province name. setSecondWheelData then
 * looks that name up in a map of city lists, and setThreeWheelData looks up the current city name
 * in a map of district lists. When a wheel stops on a new item, the wheels below it are reloaded
 * from the same maps and reset to their first entry, which keeps the mCurrent fields in step with
 * what is shown.
 */
package com.jh.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 显示省市县Dialog控件， 通知OnAddressChangedListener监听接口进行确认操作
 */
public class AddressSelectorDialog extends Dialog implements  View.OnClickListener{

    /**
     * Receives confirm and cancel clicks; when it is null, both buttons do nothing.
     */
    public OnAddressChangedListener listener;

    private TextView tv_title;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView tvCancel;
    private TextView tvConfirm;
    private Context mContext;

    protected ArrayList<DataModel> mProvinceDatas;
    /**
     * Keyed by province name, with each value being that province's cities; the district map below
     * is keyed by city name, so two cities with the same name share one district list.
     */
    protected Map<String, ArrayList<DataModel>> mCitisDatasMap = new HashMap<String, ArrayList<DataModel>>();
    protected Map<String, ArrayList<DataModel>> mDistrictDatasMap = new HashMap<String, ArrayList<DataModel>>();

    /**
     * Current selections read by the confirm button; they change only through the setXxxWheelData
     * methods and the wheels' end-of-scroll listeners.
     */
    protected DataModel mCurrentCity;
    protected DataModel mCurrentDistrict;
    protected DataModel mCurrentProvince;

    protected String mCurrentProvinceName;
    protected String mCurrentCityName;
    /**
     * Starts empty rather than null so the district listener's equals call works even if no
     * district data was ever set.
     */
    protected String mCurrentDistrictName = "";

    public AddressSelectorDialog(Context context, int theme) {
        super(context, theme);

        // Anchors the dialog to the bottom of the screen; show() later stretches it to the display
        // width.
        getWindow().setGravity(Gravity.BOTTOM);
        mContext = context;
        init();
    }

    public AddressSelectorDialog(Context context) {
        // Uses the WheelDialogStyle theme.
        this(context, R.style.WheelDialogStyle);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_address);

        setUpViews();
        setUpListener();
    }

    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        tvCancel = (TextView) findViewById(R.id.btn_cancel);
        tvConfirm = (TextView) findViewById(R.id.btn_confirm);
        tv_title = (TextView) findViewById(R.id.tv_title);
        initProvinceSelectView();
    }

    private void setUpListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog; closing it on cancel or confirm is left to the
        // listener.
        if (R.id.btn_cancel == v.getId()) {
            if(listener != null) {
                listener.onCanceled();
            }
        } else if (R.id.btn_confirm == v.getId()) {
            if(listener != null) {
                listener.onConfirmed(mCurrentProvince, mCurrentCity, mCurrentDistrict);
            }
        }
    }

    private void initProvinceSelectView() {

        mViewProvince.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The wheel index is read against mProvinceDatas, so the wheel must show exactly
                // that list in the same order; mCurrentProvinceName must already be set by
                // setFristWheelData or the equals call throws.
                String provinceText = mProvinceDatas.get(id).getName();
                // Stopping on the province that is already selected leaves the lower wheels and
                // their selections untouched.
                if (!mCurrentProvinceName.equals(provinceText)) {
                    mCurrentProvince = mProvinceDatas.get(id);
                    mCurrentProvinceName = provinceText;
                    ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
                    if (null != mCityData) {
                        // The city wheel jumps to its first entry, e.g. switching to a province
                        // with cities [X, Y] selects X, and that city then drives the district
                        // reload below.
                        mViewCity.resetData(mCityData);
                        mViewCity.setDefault(0);
                        mCurrentCity = mCityData.get(0);
                        mCurrentCityName = mCityData.get(0).getName();
                    }
                    // Looked up with mCurrentCityName, which was just updated above when the
                    // province has a city list.
                    ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
                    if (null != mDistrictData) {
                        mViewDistrict.resetData(mDistrictData);
                        mViewDistrict.setDefault(0);
                        mCurrentDistrict = mDistrictData.get(0);
                        mCurrentDistrictName = mDistrictData.get(0).getName();
                    }
                }
            }
            @Override
            public void selecting(int id, String text) {
            }
        });

        mViewCity.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The city list is fetched again from the map by the current province name, so the
                // index refers to whatever list the province listener last loaded.
                ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
                if(mCityData != null) {
                    String cityText = mCityData.get(id).getName();
                    if (!mCurrentCityName.equals(cityText)) {
                        mCurrentCity = mCityData.get(id);
                        mCurrentCityName = cityText;
                        ArrayList<DataModel> mCountyData = mDistrictDatasMap.get(mCurrentCityName);
                        if (null != mCountyData) {
                            mViewDistrict.resetData(mCountyData);
                            mViewDistrict.setDefault(0);
                            mCurrentDistrict = mCountyData.get(0);
                            mCurrentDistrictName = mCountyData.get(0).getName();
                        }
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        mViewDistrict.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
                // The district index is resolved against the list for the current city, which
                // matches what the province and city listeners last loaded into the district
                // wheel.
                ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
                if (mDistrictData != null) {
                    String districtText = mDistrictData.get(id).getName();
                    if (!mCurrentDistrictName.equals(districtText)) {
                        mCurrentDistrict = mDistrictData.get(id);
                        mCurrentDistrictName = districtText;
                    }
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
    }

    public void setTitle(String title){
        tv_title.setText(title);
    }

    /**
     * 设置1级联动数据
     * @param fristDatas
     * @param defultFrist 默认选中项
     */
    public void setFristWheelData(ArrayList<DataModel> fristDatas,String defultFrist) {
        // Must be called first: it sets mCurrentProvinceName, which both the second-level setter
        // and the province listener read.
        mProvinceDatas = fristDatas;
        mViewProvince.setData(mProvinceDatas);
        // The list must be non-empty, because setDefultData falls back to data.get(0).
        mCurrentProvince = setDefultData(mViewProvince, defultFrist, mProvinceDatas);
        mCurrentProvinceName = mCurrentProvince.getName();
        mViewProvince.setVisibility(View.VISIBLE);
    }

    /**
     * 设置2级联动数据
     * @param secondDatasMap
     * @param defultSecond 默认选中项
     */
    public void setSecondWheelData(Map<String, ArrayList<DataModel>> secondDatasMap,String defultSecond) {
        mCitisDatasMap = secondDatasMap;
        // Uses the province chosen by setFristWheelData; if the map has no entry for it, the city
        // wheel gets no data and the current city stays as before, but the wheel is still made
        // visible.
        ArrayList<DataModel>  mCityData = mCitisDatasMap.get(mCurrentProvinceName);
        if (null != mCityData) {
            mViewCity.setData(mCityData);
            mCurrentCity =  setDefultData(mViewCity, defultSecond, mCityData);
            mCurrentCityName = mCurrentCity.getName();
        }
        mViewCity.setVisibility(View.VISIBLE);
    }

    /**
     * 设置3级联动数据
     * @param threeDatasMap
     * @param defultThree 默认选中项
     */
    public void setThreeWheelData(Map<String, ArrayList<DataModel>> threeDatasMap,String defultThree) {
        mDistrictDatasMap = threeDatasMap;
        // Depends on mCurrentCityName from setSecondWheelData, so call this after it.
        ArrayList<DataModel>  mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
        if (null != mDistrictData) {
            mViewDistrict.setData(mDistrictData);
            mCurrentDistrict =  setDefultData(mViewDistrict, defultThree, mDistrictData);
            mCurrentDistrictName = mCurrentDistrict.getName();
        }
        mViewDistrict.setVisibility(View.VISIBLE);
    }

    /**
     * 设置默认选中项
     * @param view
     * @param defultThree 默认选中项
     * @param data 级联list
     */
    private DataModel setDefultData(WheelView view, String defultThree, ArrayList<DataModel> data) {
        // Selects the first item whose name equals the default, e.g. default "B" in [A, B, C]
        // moves the wheel to index 1 and returns B.
        if(!TextUtils.isEmpty(defultThree)) {
            for(int i=0; i<data.size(); i++) {
                if(data.get(i).getName().equals(defultThree)) {
                    view.setDefault(i);
                    return data.get(i);
                }
            }
            // A non-empty default that matches nothing returns the first item without calling
            // setDefault, so the wheel is not moved here.
            return data.get(0);
        } else {
            // An empty or null default selects index 0 explicitly.
            view.setDefault(0);
            return data.get(0);
        }
    }

    public interface OnAddressChangedListener{
        void onConfirmed(DataModel provinceType, DataModel cityType,
                         DataModel districtType);
        void onCanceled();
    }

    /**
     * 设置地址发生变化后监听事件
     * @param listener
     */
    public void setOnAddressChangedListener(OnAddressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The width is changed after super.show(), once the window is attached; a context that is
        // not an Activity keeps the theme's width.
        super.show();
        if(mContext instanceof Activity) {
            WindowManager windowManager = ((Activity)mContext).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = display.getWidth();
            getWindow().setAttributes(lp);
        }
    }
}
