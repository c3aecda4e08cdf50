/*
 * Bottom-anchored dialog with three linked WheelView columns for choosing a province, a city and a
 * district, where each level's list is looked up by the name chosen one level up. Callers fill it
 * in order: setFristWheelData, then setSecondWheelData keyed by the current province name, then
 * setThreeWheelData keyed by the current city name. That order matters because each lookup reads
 * the name set by the previous call. Scrolling a wheel resets the wheels below it to their first
 * entries, and the confirm button passes the three current DataModel objects to
 * OnAddressChangedListener.
 */
package com.jh.supervisecom.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.dto.DataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectorDialog extends Dialog implements android.view.View.OnClickListener {

	private Context mContext;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tv_title;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";
	protected String mCurrentProvinceName;
	/**
	 * District lists are keyed by city name and city lists by province name; the setter calls
	 * replace both maps wholesale.
	 */
	protected Map<String, ArrayList<DataModel>> mDistrictDatasMap = new HashMap<String, ArrayList<DataModel>>();
	protected Map<String, ArrayList<DataModel>> mCitisDatasMap = new HashMap<String, ArrayList<DataModel>>();
	protected ArrayList<DataModel> mProvinceDatas;
	protected DataModel mCurrentProvince;
	protected DataModel mCurrentCity;
	protected DataModel mCurrentDistrict;
	private WheelView mViewProvince;
	public OnAddressChangedListener listener;

	/**
	 * Forwards the same value to all three wheels, so the views must already be bound.
	 */
	public void setCls(int i) {
		mViewProvince.setCls(i);
		mViewCity.setCls(i);
		mViewDistrict.setCls(i);
	}
	public void setDisplayWidth(int dis){
		mViewProvince.setDefaultDisplayWidth(dis);
		mViewCity.setDefaultDisplayWidth(dis);
		mViewDistrict.setDefaultDisplayWidth(dis);
	}

	public SelectorDialog(Context context) {
		this(context, R.style.WheelDialogStyle);
		this.mContext = context;
		init();
	}

	public SelectorDialog(Context context, int theme) {
		super(context, theme);
		// Anchors the dialog to the bottom of the screen; show later stretches it to the full
		// display width.
		getWindow().setGravity(Gravity.BOTTOM);
		this.mContext = context;
		init();
	}

	private void init() {
		setContentView(R.layout.super_dialog_address);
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

	public void onClick(View v) {
		// Neither button dismisses the dialog here; closing is left to the listener.
		if (R.id.btn_cancel == v.getId()) {
			if (listener != null)
				listener.onCanceled();
		} else if (R.id.btn_confirm == v.getId()) {
			if (listener != null) {
				// Any of the three values can be null when the matching list was missing or empty.
				listener.onConfirmed(mCurrentProvince, mCurrentCity, mCurrentDistrict);
			}
		}
	}

	private void initProvinceSelectView() {

		mViewProvince.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {

				// id indexes mProvinceDatas, so the wheel must hold the same list that
				// setFristWheelData stored.
				String provinceText = mProvinceDatas.get(id).getName();
				// Choosing the same province again leaves the lower wheels untouched.
				if (mCurrentProvinceName.equals(provinceText)) {
					return;
				}
				mCurrentProvince = mProvinceDatas.get(id);

				mCurrentProvinceName = provinceText;

				// The new province's first city and that city's first district become current, and
				// a missing list makes that level null; e.g. picking index 2 looks up cities by
				// the name of mProvinceDatas.get(2), then districts by the name of that city
				// list's entry 0.
				ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
				if (mCityData != null) {
					mCurrentCity = mCityData.get(0);
					mCurrentCityName = mCityData.get(0).getName();
				} else {
					mCurrentCity = null;
					mCurrentCityName = null;
				}
				mViewCity.resetData(mCityData);
				mViewCity.setDefault(0);
				ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
				if (mDistrictData != null) {
					mCurrentDistrict = mDistrictData.get(0);
					mCurrentDistrictName = mDistrictData.get(0).getName();
				} else {
					mCurrentDistrict = null;
					mCurrentDistrictName = null;
				}
				mViewDistrict.resetData(mDistrictData);
				mViewDistrict.setDefault(0);
			}

			public void selecting(int id, String text) {
			}
		});

		mViewCity.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				// The city list is fetched again from the current province name, so id refers to
				// that province's list.
				ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
				if (mCityData != null) {
					String cityText = mCityData.get(id).getName();
					if (mCurrentCityName.equals(cityText)) {
						return;
					}
					mCurrentCity = mCityData.get(id);

					mCurrentCityName = cityText;

					// A new city resets the district wheel to its first entry, or sets the
					// district to null when the city has no list.
					ArrayList<DataModel> mCountyData = mDistrictDatasMap.get(mCurrentCityName);
					if (mCountyData != null) {
						mCurrentDistrict = mCountyData.get(0);
						mCurrentDistrictName = mCountyData.get(0).getName();
					} else {
						mCurrentDistrict = null;
						mCurrentDistrictName = null;
					}
					mViewDistrict.resetData(mCountyData);
					mViewDistrict.setDefault(0);
				}
			}

			public void selecting(int id, String text) {
			}
		});

		mViewDistrict.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				// Only the current district changes; the province and city stay as they are.
				ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
				if (mDistrictData != null) {
					String districtText = mDistrictData.get(id).getName();
					if (mCurrentDistrictName.equals(districtText)) {
						return;
					}
					mCurrentDistrict = mDistrictData.get(id);

					mCurrentDistrictName = districtText;
				}
			}

			public void selecting(int id, String text) {
			}
		});
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}
	
	/**
	 * Stores the first-level list and selects the entry named defultFrist, falling back to index 0
	 * through setDefultData.
	 */
	public void setFristWheelData(ArrayList<DataModel> fristDatas, String defultFrist) {
		this.mProvinceDatas = fristDatas;
		mViewProvince.setData(mProvinceDatas);
		mCurrentProvince = setDefultData(mViewProvince, defultFrist, mProvinceDatas);
		if (mCurrentProvince != null) {
			mCurrentProvinceName = mCurrentProvince.getName();
		}
		mViewProvince.setVisibility(View.VISIBLE);
	}

	/**
	 * Only calls setDefault(0) on the first wheel when its list is non-empty; mCurrentProvince is
	 * not updated here.
	 */
	public void setFristWheelDefult() {
	
		if (mProvinceDatas.size() > 0) {
		
			mViewProvince.setDefault(0);
		}
	}

	public void setSecondWheelData(Map<String, ArrayList<DataModel>> secondDatasMap, String defultSecond) {
		this.mCitisDatasMap = secondDatasMap;
		// When no list exists for the current province, the city wheel keeps its earlier data and
		// is still made visible.
		ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
		if (mCityData != null) {
			mViewCity.setData(mCityData);
			mCurrentCity = setDefultData(mViewCity, defultSecond, mCityData);
			if (mCurrentCity != null) {
				mCurrentCityName = mCurrentCity.getName();
			}
		}
		mViewCity.setVisibility(View.VISIBLE);
	}

	public void setThreeWheelData(Map<String, ArrayList<DataModel>> threeDatasMap, String defultThree) {
		this.mDistrictDatasMap = threeDatasMap;
		ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
		if (mDistrictData != null) {
			mViewDistrict.setData(mDistrictData);
			mCurrentDistrict = setDefultData(mViewDistrict, defultThree, mDistrictData);
			if (mCurrentDistrict != null) {
				mCurrentDistrictName = mCurrentDistrict.getName();
			}
		}
		mViewDistrict.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the first entry whose name equals defult, or else entry 0; e.g. for names [A, B, C],
	 * defult "B" moves the wheel to 1 and returns B, while "D" returns A without moving the wheel.
	 * A null or empty list returns null.
	 */
	private DataModel setDefultData(WheelView wheelView, String defult, ArrayList<DataModel> datas) {
		if (datas == null || datas.size() <= 0) {
			return null;
		}
		DataModel currentData = null;
		if (TextUtils.isEmpty(defult)) {
			wheelView.setDefault(0);
			currentData = datas.get(0);
		} else {
			for (int i = 0; i < datas.size(); i++) {
				if (datas.get(i).getName().equals(defult)) {
					wheelView.setDefault(i);
					currentData = datas.get(i);
					break;
				}
			}
			if (currentData == null) {
				currentData = datas.get(0);
			}
		}
		return currentData;
	}

	public void setOnAddressChangedListener(OnAddressChangedListener listener) {
		this.listener = listener;
	}

	public interface OnAddressChangedListener {
		void onConfirmed(DataModel currentProvince, DataModel currentCity, DataModel currentDistrict);

		void onCanceled();
	}

	public void show() {
		super.show();
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			WindowManager wm = activity.getWindowManager();
			Display display = wm.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = getWindow().getAttributes();

			// The width is widened only when the context is an Activity; display.getWidth is the
			// full screen width in pixels.
			p.width = display.getWidth();

			getWindow().setAttributes(p);
		}
	}
}
