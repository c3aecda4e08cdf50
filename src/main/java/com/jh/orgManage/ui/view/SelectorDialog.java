/*
 * Bottom-anchored dialog with three linked wheels. The first wheel's current name selects the
 * second wheel's list from one map, and the second wheel's current name selects the third wheel's
 * list from another map. Callers load data top-down: setFristWheelData, then setSecondWheelData,
 * then setThreeWheelData, because each lookup uses the name chosen by the step before. When a
 * wheel stops, its listener updates the current model and name and resets each wheel below it to
 * index 0. Confirm passes the three current models to the listener and cancel only notifies it;
 * neither button dismisses the dialog here.
 */
package com.jh.orgManage.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectorDialog extends Dialog implements View.OnClickListener {

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView tvCancel, tvConfirm, tv_title;
    protected String mCurrentProvinceName;
    protected String mCurrentCityName;
    /**
     * Unlike the province and city names, this starts non-null, so the district listener's equals
     * check works even before setThreeWheelData finds a match.
     */
    protected String mCurrentDistrictName = "";
    protected DataModel mCurrentProvince;
    protected DataModel mCurrentCity;
    protected DataModel mCurrentDistrict;

    protected ArrayList<DataModel> mProvinceDatas;
    /**
     * Maps a province name to its city list; setSecondWheelData replaces the whole map, so this
     * empty map only answers lookups made before that call.
     */
    protected Map<String, ArrayList<DataModel>> mCitisDatasMap = new HashMap<String, ArrayList<DataModel>>();
    /**
     * Maps a city name to its district list, keyed by the city name alone, so two cities with the
     * same name share one district list.
     */
    protected Map<String, ArrayList<DataModel>> mDistrictDatasMap = new HashMap<String, ArrayList<DataModel>>();

    /**
     * Public, and also set through setOnAddressChangedListener; both button handlers skip the
     * callback while it is null.
     */
    public OnAddressChangedListener listener;

    private Context mContext;
    public SelectorDialog(Context context, int theme) {
        super(context, theme);
        // Anchors the window at the bottom; show later stretches it to the screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        mContext = context;
        init();
    }

    public SelectorDialog(Context context) {
        this(context, R.style.OrgManageComponent_WheelDialogStyle);
        mContext = context;
        init();
    }

    private void init() {
        // The layout must be inflated first, because the findViewById calls in setUpViews look up
        // views inside it.
        setContentView(R.layout.orgmanage_component__dialog_address);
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
        // Only attaches the wheel listeners; the wheels stay empty until the set...WheelData
        // methods supply lists.
        initProvinceSelectView();
    }

    /**
     * Forwards one width to all three wheels so they stay the same size.
     */
    public void setDisplayWidth(int width){
    	mViewProvince.setDefaultDisplayWidth(width);
    	mViewCity.setDefaultDisplayWidth(width);
    	mViewDistrict.setDefaultDisplayWidth(width);
    }
    
    public void setCls(int cls){
    	mViewProvince.setCls(cls);
    	mViewCity.setCls(cls);
    	mViewDistrict.setCls(cls);
    }
    
    private void setUpListener() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }


    /**
     * Dispatches on the clicked view's id. The dialog stays open afterwards, so the listener must
     * dismiss it if that is wanted.
     */
    public void onClick(View v) {
        if (R.id.btn_cancel == v.getId()) {
            if (null != listener) {
                listener.onCanceled();
            }
        } else if (R.id.btn_confirm == v.getId()) {
            if (null != listener) {
            	// Any of the three models may be null, for example when the chosen province has no
            	// entry in the city map.
            	listener.onConfirmed(mCurrentProvince, mCurrentCity, mCurrentDistrict);
            }
        }
    }
    private void initProvinceSelectView() {
        mViewProvince.setOnSelectListener(new WheelView.OnSelectListener() {

            @Override
            public void endSelect(int id, String text) {
            	// id is the wheel index into mProvinceDatas, the list setFristWheelData gave to
            	// this wheel.
            	String provinceText = mProvinceDatas.get(id).getName();
                // Stopping on the province that is already current does nothing, so the city and
                // district choices are kept.
                if (!mCurrentProvinceName.equals(provinceText)) {
                	mCurrentProvince = mProvinceDatas.get(id);
                	mCurrentProvinceName = provinceText;
                	
                	// A province with no map entry clears the current city instead of keeping one
                	// from the previous province.
                	final ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
                	if(mCityData != null) {
                		// Takes the first city to match the wheel reset to index 0 just below.
                		mCurrentCity = mCityData.get(0);
                		mCurrentCityName = mCityData.get(0).getName();
                	}
                	else {
                		mCurrentCity = null;
                		mCurrentCityName = null;
                	}
                	// The city wheel is reset even when the list is null, so it never shows
                	// another province's cities.
                	mViewCity.resetData(mCityData);
                	mViewCity.setDefault(0);
                	
                	// Uses the newly chosen first city's name, so the district wheel follows the
                	// cascade.
                	ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
                	if(mDistrictData != null) {	
                		mCurrentDistrict = mDistrictData.get(0);
                		mCurrentDistrictName = mDistrictData.get(0).getName();
                	}
                	else {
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
            	// Fetches the list for the current province again; id indexes it in the same order
            	// the city wheel was filled.
            	final ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);            	
            	if(mCityData != null) {
            		String cityText = mCityData.get(id).getName();
            		// Stopping on the city that is already current is ignored, so the district
            		// choice is kept.
            		if(!mCurrentCityName.equals(cityText)) {
            			mCurrentCity = mCityData.get(id);
            			mCurrentCityName = cityText;
            		
            	        // Uses the new city's districts, defaulting to the first one, which
            	        // matches the reset to index 0.
            	        final ArrayList<DataModel> mCountyData = mDistrictDatasMap.get(mCurrentCityName);            	
                		if(mCountyData != null) {
                			mCurrentDistrict = mCountyData.get(0);
                			mCurrentDistrictName = mCountyData.get(0).getName();
                		}
                		else
                		{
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
            	// The current city name decides which district list the wheel is showing, so id
            	// indexes that list.
            	ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
            	if(mDistrictData != null) {
            		String districtText = mDistrictData.get(id).getName();
            		// Only records a change; a stop on the same district leaves the state as it
            		// is.
            		if(!mCurrentDistrictName.equals(districtText)) {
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

    /**
     * Call this first, because it sets the province name that setSecondWheelData looks up.
     * defultFrist picks the starting row by exact name; an empty name or a name with no match
     * starts on the first item.
     */
    public void setFristWheelData(ArrayList<DataModel> fristDatas, String defultFrist) {
    	 mProvinceDatas = fristDatas;
    	 mViewProvince.setData(mProvinceDatas);
    	 mCurrentProvince = setDefultData(mViewProvince, defultFrist, mProvinceDatas);
    	 // An empty list leaves mCurrentProvince null and keeps the previous province name.
    	 if(mCurrentProvince != null)	
    		 mCurrentProvinceName = mCurrentProvince.getName();
    	 
    	 mViewProvince.setVisibility(View.VISIBLE);
    }
    
    public void setFristWheelDefult()
    {
    		// Only moves the wheel; mCurrentProvince is not updated here. The size check keeps an
    		// empty list from being indexed.
    		if(mProvinceDatas.size() > 0)
    			mViewProvince.setDefault(0);
    }
    
    /**
     * Replaces the whole city map, then fills the city wheel from the current province's entry.
     * When that entry is absent, the wheel keeps its old data but is still made visible.
     */
    public void setSecondWheelData(Map<String, ArrayList<DataModel>> secondDatasMap, String defultSecond) {
    	mCitisDatasMap = secondDatasMap;
    	final ArrayList<DataModel> mCityData = mCitisDatasMap.get(mCurrentProvinceName);
    	if(mCityData != null) {
    		mViewCity.setData(mCityData);
	    	mCurrentCity = setDefultData(mViewCity, defultSecond, mCityData);
	    	if(mCurrentCity != null)
	    		mCurrentCityName = mCurrentCity.getName();
    	}
    	mViewCity.setVisibility(View.VISIBLE);
    }
    
    /**
     * Same pattern one level down: the district list is chosen by the current city name set by
     * setSecondWheelData.
     */
    public void setThreeWheelData(Map<String, ArrayList<DataModel>> threeDatasMap, String defultThree) {
    	mDistrictDatasMap = threeDatasMap;
    	final ArrayList<DataModel> mDistrictData = mDistrictDatasMap.get(mCurrentCityName);
    	if(mDistrictData != null) {
    		mViewDistrict.setData(mDistrictData);
    		mCurrentDistrict = setDefultData(mViewDistrict, defultThree, mDistrictData);
    		if(mCurrentDistrict != null)
    			mCurrentDistrictName = mCurrentDistrict.getName();
    	}
    	mViewDistrict.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the model to treat as selected: the item whose name equals the default, with the
     * wheel moved to it, otherwise the first item, and null for a null or empty list. Example:
     * with [A, B, C] and default "B" the wheel goes to 1 and B is returned; with default "Z", A is
     * returned.
     */
    private DataModel setDefultData(WheelView view, String defultThree, ArrayList<DataModel> data) {
    	DataModel model = null;
    	if(data == null || data.size() <= 0)
    		return model;
    	
		if(!TextUtils.isEmpty(defultThree)) {
	    	for(int i = 0; i < data.size(); i++) {
	    		// getName is dereferenced for each item checked, so item names must be non-null.
	    		if(data.get(i).getName().equals(defultThree)) {
	    			view.setDefault(i);
	    			model = data.get(i);
	    			break;
	    		}
	    	}
	    	
	    	// No match: fall back to the first item without moving the wheel
	    	if(model == null) {
		    	model = data.get(0);
	    	}
		}
		else {
	    	view.setDefault(0);
	    	model = data.get(0);
		}
    	
    	return model;
    }
    
    public void setOnAddressChangedListener(OnAddressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirmed receives the province, city and district models in wheel order, and any of them
     * may be null.
     */
    public interface OnAddressChangedListener {
        public void onConfirmed(DataModel fristData, DataModel secondData, DataModel threeData);
        public void onCanceled();
    }
    
    /**
	 * 重写父类Dialog方法
	 */
	@Override
	public void show() {
		// super.show runs first, so the width set below applies to the window that is already
		// showing.
		super.show();
		WindowManager m = null;
		Display d = null;
		WindowManager.LayoutParams p = null;
		// Only an Activity context supplies the window manager used here; with any other context
		// the dialog keeps the width from its theme.
		if (mContext instanceof Activity) {
			m = ((Activity) mContext).getWindowManager();
			d = m.getDefaultDisplay(); // 获取屏幕宽、高用
			p = getWindow().getAttributes(); // 获取对话框当前的参数值
			// Full display width in pixels, so the bottom-anchored dialog spans the screen.
			p.width = d.getWidth(); // 宽度设置为屏幕
			getWindow().setAttributes(p);
		}
	}
}
