/*
 * Bottom-anchored dialog with three linked WheelView columns for province, city and district,
 * which reports the chosen DataModel objects to an OnAddressChangedListener on confirm. City lists
 * are looked up in mCitisDatasMap by the current province name, and district lists in
 * mDistrictDatasMap by the current city name, so the mCurrent* fields tie the columns together.
 * Callers must fill the wheels in order, setFristWheelData then setSecondWheelData then
 * setThreeWheelData, because each lookup uses the name chosen by the step before. When a wheel
 * stops on a new row, every column below it is reloaded and reset to its first row.
 */
package com.jh.live.storeenter.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.live.views.WheelView;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 省市区三级选择对话框
 */
public class OperateTypeDialog extends Dialog implements View.OnClickListener {
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;
	private TextView tvCancel;
	private TextView tvConfirm;
	private TextView tv_title;
	protected ArrayList<DataModel> mProvinceDatas;
	// 所有城市数据
	protected Map<String, ArrayList<DataModel>> mCitisDatasMap = new HashMap<String, ArrayList<DataModel>>();
	/**
	 * District lists keyed by city name, matched against mCurrentCityName.
	 */
	protected Map<String, ArrayList<DataModel>> mDistrictDatasMap = new HashMap<String, ArrayList<DataModel>>();
	protected DataModel mCurrentProvince;
	protected DataModel mCurrentCity;
	protected DataModel mCurrentDistrict;

	/**
	 * These names are the map keys. The select listeners compare against them with equals, so they
	 * must be non-null before the user scrolls.
	 */
	protected String mCurrentProvinceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName = "";

	private Context mContext;

	/**
	 * Anchors the window to the bottom of the screen before the content view is built.
	 */
	public OperateTypeDialog(Context context, int theme) {
		super(context, theme);
		getWindow().setGravity(Gravity.BOTTOM);
		mContext = context;
		init();
	}

	public OperateTypeDialog(Context context) {
		this(context, R.style.WheelDialogStyle);
		mContext = context;
		init();
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		setContentView(R.layout.dialog_address);
		setUpViews();
		setUpListener();
	}

	/**
	 * 初始化界面控件设置监听器
	 */
	private void setUpViews() {
		mViewProvince = (WheelView) findViewById(R.id.id_province);
		mViewCity = (WheelView) findViewById(R.id.id_city);
		mViewDistrict = (WheelView) findViewById(R.id.id_district);
		tvCancel = (TextView) findViewById(R.id.btn_cancel);
		tvConfirm = (TextView) findViewById(R.id.btn_confirm);
		tv_title = (TextView) findViewById(R.id.tv_title);
		initProvinceSelectView();
	}

	/**
	 * Passes the same value unchanged to all three wheels, as setCls does.
	 */
	public void setDisplayWidth(int defaultDisplayWidth) {
		mViewProvince.setDefaultDisplayWidth(defaultDisplayWidth);
		mViewCity.setDefaultDisplayWidth(defaultDisplayWidth);
		mViewDistrict.setDefaultDisplayWidth(defaultDisplayWidth);
	}

	public void setCls(int cls) {
		mViewProvince.setCls(cls);
		mViewCity.setCls(cls);
		mViewDistrict.setCls(cls);
	}

	/**
	 * 初始化监听器
	 */
	private void setUpListener() {
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Neither button dismisses the dialog here. Confirm passes the current models, which are
		// null for a level that had no data.
		if (R.id.btn_cancel == v.getId()) {
			if (null != listener)
				listener.onCanceled();
		} else if (R.id.btn_confirm == v.getId()) {
			if (null != listener) {
				listener.onConfirmed(mCurrentProvince, mCurrentCity,
						mCurrentDistrict);
			}
		}
	}

	/**
	 * 省Wheel
	 */
	private void initProvinceSelectView() {
		mViewProvince.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// id is the row the wheel stopped on; stopping on the province already chosen
				// returns early, so the lower wheels keep their choice.
				String provinceText = mProvinceDatas.get(id).getName();
				if (mCurrentProvinceName.equals(provinceText)) {
					return;
				}
				mCurrentProvince = mProvinceDatas.get(id);
				mCurrentProvinceName = provinceText;

				// 城市
				ArrayList<DataModel> mCityData = mCitisDatasMap
						.get(mCurrentProvinceName);
				// A province without a city list leaves the current city and its name null, and
				// the city wheel is reset with that null list.
				if (mCityData != null) {
					mCurrentCity = mCityData.get(0);
					mCurrentCityName = mCityData.get(0).getName();
				}else {
					mCurrentCity = null;
					mCurrentCityName = null;
				}

				// The city wheel always returns to row 0, matching the first city picked above.
				// For example, stopping on a province whose list is [X, Y] selects X, and the
				// district wheel then loads the list stored under X's name.
				mViewCity.resetData(mCityData);
				mViewCity.setDefault(0);

				// 县区
				ArrayList<DataModel> mDistrictData = mDistrictDatasMap
						.get(mCurrentCityName);
				if (mDistrictData != null) {
					mCurrentDistrict = mDistrictData.get(0);
					mCurrentDistrictName = mDistrictData.get(0).getName();
				}else {
					mCurrentDistrict = null;
					mCurrentDistrictName = null;
				}
				mViewDistrict.resetData(mDistrictData);
				mViewDistrict.setDefault(0);
			}

			@Override
			public void selecting(int id, String text) {

			}
		});

		mViewCity.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// The list is fetched again by the current province name, so id indexes the same
				// rows the wheel shows.
				ArrayList<DataModel> mCityData = mCitisDatasMap
						.get(mCurrentProvinceName);
				if (mCityData == null) {
					return;
				}

				String cityText = mCityData.get(id).getName();
				if (mCurrentCityName.equals(cityText)) {
					return;
				}
				mCurrentCity = mCityData.get(id);
				mCurrentCityName = cityText;

				// 县区
				ArrayList<DataModel> mCountyData = mDistrictDatasMap
						.get(mCurrentCityName);
				if (mCountyData != null) {
					mCurrentDistrict = mCountyData.get(0);
					mCurrentDistrictName = mCountyData.get(0).getName();
				}else {
					mCurrentDistrict = null;
					mCurrentDistrictName = null;
				}
				mViewDistrict.resetData(mCountyData);
				mViewDistrict.setDefault(0);
			}

			@Override
			public void selecting(int id, String text) {

			}
		});

		mViewDistrict.setOnSelectListener(new WheelView.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// Only the district changes here, since no wheel depends on it.
				ArrayList<DataModel> mDistrictData = mDistrictDatasMap
						.get(mCurrentCityName);
				if (mDistrictData == null) {
					return;
				}

				String districtText = mDistrictData.get(id).getName();
				if (mCurrentDistrictName.equals(districtText)) {
					return;
				}
				mCurrentDistrict = mDistrictData.get(id);
				mCurrentDistrictName = districtText;
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * 设置省数据
	 * 
	 * @param provinceDatas
	 * @param defult
	 */
	public void setFristWheelData(ArrayList<DataModel> provinceDatas,
			String defult) {
		// Only the province list is stored; the lower wheels get their lists from the maps passed
		// in later.
		mProvinceDatas = provinceDatas;
		mViewProvince.setData(mProvinceDatas);
		// For an empty list mCurrentProvince becomes null and mCurrentProvinceName keeps its old
		// value.
		mCurrentProvince = setDefultData(mViewProvince, defult, mProvinceDatas);
		if (mCurrentProvince != null) {
			mCurrentProvinceName = mCurrentProvince.getName();
		}
		mViewProvince.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Moves the first wheel to row 0 without changing mCurrentProvince; mProvinceDatas must
	 * already be set.
	 */
	public void setFristWheelDefult(){
		if (mProvinceDatas.size()>0) {
			mViewProvince.setDefault(0);
		}
		
	}

	/**
	 * 设置市数据
	 * 
	 * @param citisDatasMap
	 * @param defult
	 */
	public void setSecondWheelData(
			Map<String, ArrayList<DataModel>> citisDatasMap, String defult) {
		mCitisDatasMap = citisDatasMap;
		ArrayList<DataModel> mCityData = mCitisDatasMap
				.get(mCurrentProvinceName);
		// With no list for the current province, the city wheel keeps its old rows and the current
		// city is unchanged.
		if (mCityData != null) {
			mViewCity.setData(mCityData);
			// Both branches make the same call; for an empty list setDefultData returns null, so
			// mCurrentCityName keeps its previous value.
			if (mCityData.size()>0) {
				mCurrentCity = setDefultData(mViewCity, defult, mCityData);
			}else {
				mCurrentCity = setDefultData(mViewCity, defult, mCityData);
			}
			if (mCurrentCity != null) {
				mCurrentCityName = mCurrentCity.getName();
			}
		}
		mViewCity.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置县区数据
	 * 
	 * @param districtDatasMap
	 * @param defult
	 */
	public void setThreeWheelData(
			Map<String, ArrayList<DataModel>> districtDatasMap, String defult) {
		mDistrictDatasMap = districtDatasMap;
		ArrayList<DataModel> mDistrictData = mDistrictDatasMap
				.get(mCurrentCityName);
		// Same rules as the city step, keyed by mCurrentCityName.
		if (mDistrictData != null) {
			mViewDistrict.setData(mDistrictData);
			mCurrentDistrict = setDefultData(mViewDistrict, defult,
					mDistrictData);
			if (mCurrentDistrict != null) {
				mCurrentDistrictName = mCurrentDistrict.getName();
			}
		}
		mViewDistrict.setVisibility(View.VISIBLE);
	}

	/**
	 * Finds the row whose name equals defult, moves the wheel there and returns its model. For
	 * names [A, B, C] and defult "B", the wheel goes to row 1 and B is returned; an empty defult
	 * gives row 0 and A; an unmatched name returns A without moving the wheel; a null or empty
	 * list returns null.
	 */
	private DataModel setDefultData(WheelView wheelView, String defult,
			ArrayList<DataModel> mList) {
		if (mList == null || mList.size() <= 0) {
			return null;
		}
		if (TextUtils.isEmpty(defult)) {
			wheelView.setDefault(0);
			return mList.get(0);
		} else {
			for (int i = 0; i < mList.size(); i++) {// 判断defult在不在列表内
				if (mList.get(i).getName().equals(defult)) {
					wheelView.setDefault(i);
					return mList.get(i);
				}
			}
			return mList.get(0);
		}
	}

	public OnAddressChangedListener listener;

	public void setOnAddressChangedListener(OnAddressChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		// The window is stretched to the display width only when the dialog was built with an
		// Activity context.
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			WindowManager m = activity.getWindowManager();
			Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
			android.view.WindowManager.LayoutParams params = getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			params.width = d.getWidth(); // 宽度设置为屏幕的1.0
			getWindow().setAttributes(params);
		}
	}

	/**
	 * 地址变更监听器
	 */
	public interface OnAddressChangedListener {
		public void onConfirmed(DataModel province, DataModel city,
								DataModel district);

		public void onCanceled();
	}
}
