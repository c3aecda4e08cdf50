/*
 * A bottom-anchored dialog with three linked wheels. The first wheel shows a plain list, while the
 * second and third take their lists from maps keyed by the name currently chosen in the wheel
 * above. The data setters must run first, second, third, because each one looks up its list by the
 * name the previous setter chose. When a wheel stops, its current model and name update, and every
 * wheel below it is reloaded and reset to its first entry. Confirm passes the three current models
 * to the listener and cancel notifies it; neither closes the dialog here.
 */
package com.jh.live.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectorDialog extends Dialog implements View.OnClickListener {

	/**
	 * Keys are names from the wheel above; values are the lists for the wheel below.
	 */
	protected Map<String, ArrayList<DataModel>> mCitisDatasMap = new HashMap<String, ArrayList<DataModel>>();
	protected Map<String, ArrayList<DataModel>> mDistrictDatasMap = new HashMap<String, ArrayList<DataModel>>();
	protected ArrayList<DataModel> mProvinceDatas;
	protected DataModel mCurrentProvince, mCurrentCity, mCurrentDistrict;
	/**
	 * Only mCurrentDistrictName has an initializer; the province and city names start null until a
	 * data setter or a wheel selection assigns them.
	 */
	protected String mCurrentProvinceName, mCurrentCityName, mCurrentDistrictName = "";

	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	public OnAddressChangedListener listener;
	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tv_title;
	private Context mContext;

	public SelectorDialog(Context context, int theme) {
		super(context, theme);
		Window window = getWindow();
		// Anchors the dialog to the bottom; show() later widens it to the display width.
		window.setGravity(Gravity.BOTTOM);
		mContext = context;
		init();
	}

	public SelectorDialog(Context context) {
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

	public void setDisplayWidth(int displayWidth) {
		mViewProvince.setDefaultDisplayWidth(displayWidth);
		mViewCity.setDefaultDisplayWidth(displayWidth);
		mViewDistrict.setDefaultDisplayWidth(displayWidth);
	}

	public void setCls(int cls) {
		mViewProvince.setCls(cls);
		mViewCity.setCls(cls);
		mViewDistrict.setCls(cls);
	}

	private void setUpListener() {
		// 添加onclick事件
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.btn_cancel == v.getId()) {
			if (listener != null) {
				listener.onCanceled();
			}
		} else if (R.id.btn_confirm == v.getId()) {
			if (listener != null) {
				listener.onConfirmed(mCurrentProvince, mCurrentCity, mCurrentDistrict);
			}
		}
	}

	private void initProvinceSelectView() {
		mViewProvince.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// id indexes mProvinceDatas, and text is not used. Stopping on the province that
				// is already current changes nothing.
				String provinceText = mProvinceDatas.get(id).getName();
				if (!mCurrentProvinceName.equals(provinceText)) {
					mCurrentProvince = mProvinceDatas.get(id);
					mCurrentProvinceName = provinceText;
					ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
					if(mCityData != null){
						// The first city becomes current. When the province has no city list, city
						// and name become null, so the district lookup below uses a null key.
						mCurrentCity = mCityData.get(0);
						mCurrentCityName = mCityData.get(0).getName();
					} else {
						mCurrentCity = null;
						mCurrentCityName = null;
					}
					mViewCity.resetData(mCityData);
					mViewCity.setDefault(0);
					// The city must be updated first, because the district list is keyed by
					// mCurrentCityName.
					ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
					if(mDistrictData != null){
						mCurrentDistrict = mDistrictData.get(0);
						mCurrentDistrictName = mDistrictData.get(0).getName();
					} else {
						mCurrentDistrict = null;
						mCurrentDistrictName = null;
					}
					mViewDistrict.resetData(mDistrictData);
					mViewDistrict.setDefault(0);
				}
			}

			@Override
			public void selecting(int id, String text) {

			}
		});
		mViewCity.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Reads the list for the current province, the same list the city wheel shows, so
				// id indexes it correctly.
				ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
				if (mCityData != null) {
					String cityText = mCityData.get(id).getName();
					if (!mCurrentCityName.equals(cityText)) {
						mCurrentCity = mCityData.get(id);
						mCurrentCityName = cityText;
						ArrayList<DataModel> mCountyData = mDistrictDatasMap.get(mCurrentCityName);

						if(mCountyData!=null){
							mCurrentDistrict = mCountyData.get(0);
							mCurrentDistrictName = mCountyData.get(0).getName();
						}else{
							mCurrentDistrict = null;
							mCurrentDistrictName = null;
						}

						mViewDistrict.resetData(mCountyData);
						mViewDistrict.setDefault(0);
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
				// Keyed by the current city, matching the list the district wheel was last given.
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

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	public void setFristWheelData(ArrayList<DataModel> fristDatas, String defultFrist) {
		this.mProvinceDatas = fristDatas;
		mViewProvince.setData(mProvinceDatas);
		// The chosen name is kept so that setSecondWheelData can find the matching city list.
		mCurrentProvince = setDefultData(mViewProvince, defultFrist, mProvinceDatas);
		if(mCurrentProvince!=null){
			mCurrentProvinceName = mCurrentProvince.getName();	
		}
		mViewProvince.setVisibility(View.VISIBLE);
		
	}

	public void setFristWheelDefult() {
		// Needs mProvinceDatas from setFristWheelData; with an empty list nothing happens.
		if(mProvinceDatas.size() > 0){
			mViewProvince.setDefault(0);
		}
	}

	public void setSecondWheelData(Map<String, ArrayList<DataModel>> secondDatasMap, String defultSecond) {
		mCitisDatasMap = secondDatasMap;
		// If the current province has no entry, the city wheel keeps its previous data and
		// mCurrentCity stays unchanged.
		ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
		if (mCityData != null) {
			mViewCity.setData(mCityData);
			mCurrentCity = setDefultData(mViewCity, defultSecond, mCityData);
			if(mCurrentCity!=null){
				mCurrentCityName = mCurrentCity.getName();
			}	
		}
		mViewCity.setVisibility(View.VISIBLE);
	}

	public void setThreeWheelData(Map<String, ArrayList<DataModel>> threeDatasMap, String defultThree) {
		mDistrictDatasMap = threeDatasMap;
		// Looked up by the city chosen in setSecondWheelData; with no entry, the district wheel
		// and mCurrentDistrict stay unchanged.
		ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);

		if (mDistrictData != null) {
			mViewDistrict.setData(mDistrictData);
			mCurrentDistrict = setDefultData(mViewDistrict, defultThree, mDistrictData);
			if(mCurrentDistrict!=null){
				mCurrentDistrictName = mCurrentDistrict.getName();	
			}
			
		}
		mViewDistrict.setVisibility(View.VISIBLE);
	}

	/**
	 * Example: names [A, B, C] with default "B" move the wheel to index 1 and return B. Default
	 * "X" returns A without moving the wheel. An empty default moves the wheel to 0 and returns A.
	 * Null or empty data returns null.
	 */
	private DataModel setDefultData(WheelView view, String defultThree, ArrayList<DataModel> data) {
		DataModel model = null;
		if (data != null && data.size() > 0) {
			
			if (!TextUtils.isEmpty(defultThree)) {
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).getName().equals(defultThree)) {
						view.setDefault(i);
						return data.get(i);
					}
				}
				return data.get(0);
			}else {
				view.setDefault(0);
				model = data.get(0);
			}
			
		}
		return model;
	}

	public void setOnAddressChangedListener(OnAddressChangedListener listener) {
		this.listener = listener;
	}

	public interface OnAddressChangedListener {
		void onConfirmed(DataModel mProvince, DataModel mCity, DataModel mDistrict);
		void onCanceled();
	}

	@Override
	public void show() {
		super.show();
		// Widening needs an Activity to reach its window manager; with any other context the
		// dialog keeps its theme's width. The attributes are changed after super.show().
		if (mContext instanceof Activity) {
			WindowManager windowManager = ((Activity) mContext).getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.width = display.getWidth(); // 设置宽度
			getWindow().setAttributes(lp);
		}

	}
}
