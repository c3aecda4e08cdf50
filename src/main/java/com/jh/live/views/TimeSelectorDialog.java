/*
 * Bottom-anchored dialog with four wheels that pick a start hour and minute and an end hour and
 * minute, and reports the choice on confirm. The constructor inflates the layout, builds the hour
 * and minute lists, binds the wheels and buttons, then seeds the defaults 09:00 and 22:00. Each
 * wheel's endSelect writes its text into one of the four mCurrent fields, and confirm passes those
 * fields to the listener as they stand. show() stretches the window to the display width when the
 * context is an Activity.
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

public class TimeSelectorDialog extends Dialog implements View.OnClickListener{
	
	/**
	 * Hours hold "00" to "23"; minutes hold 12 five-minute steps, "00" to "55". Each entry's code
	 * and name are the same string.
	 */
	protected ArrayList<DataModel> mHours	 	= new ArrayList<DataModel>(); 
	protected ArrayList<DataModel> mMinutes 	= new ArrayList<DataModel>(); 
	/**
	 * These start as the defaults set in initSelectView and change only when a wheel finishes a
	 * selection or a setXxxWheelData call resets them.
	 */
	protected String mCurrentStartH;
	protected String mCurrentStartM;
	protected String mCurrentEndH;
	protected String mCurrentEndM;
	
	private Context mContext;
	private WheelView mViewStartH;
	private WheelView mViewStartM;
	private WheelView mViewEndH;
	private WheelView mViewEndM;
	private TextView tvCancel;
	private TextView tvConfirm;
	
	public interface OnChangedListener{
		void onConfirmed(String startHour, String startMinute, String endHour, String endMinute);
		void onCanceled();
	}

	public OnChangedListener listener;
	
	public TimeSelectorDialog(Context context) {
		this(context, R.style.WheelDialogStyle);
		mContext = context;
	}

	public TimeSelectorDialog(Context context, int themeResId) {
		super(context, themeResId);
		getWindow().setGravity(Gravity.BOTTOM);
		mContext = context;
		init();
	}

	private void init() {
		// The content view must be set before setUpViews looks up the wheels, and the lists must
		// be filled before initSelectView hands them to the wheels.
		setContentView(R.layout.dialog_select_time);
		setData();
		setUpViews();
		setUpListener();
	}

	private void setData(){
		for (int i = 0; i < 24; i++) {
			DataModel temp = new DataModel();
			// i % 24 equals i here because i stays below 24; single digits are padded, so 7
			// becomes "07" while 15 stays "15".
			String result = String.valueOf(i % 24);
			if (result.length()==1) {
				result = "0" + result;
			}
			temp.setCode(result);
			temp.setName(result);
			mHours.add(temp);
		}
		for (int i = 0; i < 12; i++) {
			DataModel temp = new DataModel();
			// For example, i = 1 gives "5", which is padded to "05", and i = 11 gives "55".
			String result = String.valueOf(i * 5);
			if (result.length()==1) {
				result = "0" + result;
			}
			temp.setCode(result);
			temp.setName(result);
			mMinutes.add(temp);
		}
	}

	private void setUpViews(){
		mViewStartH = (WheelView) findViewById(R.id.id_start_h);
		mViewStartM = (WheelView) findViewById(R.id.id_start_m);
		mViewEndH = (WheelView) findViewById(R.id.id_end_h);
		mViewEndM = (WheelView) findViewById(R.id.id_end_m);
		tvCancel = (TextView) findViewById(R.id.btn_cancel);
		tvConfirm = (TextView) findViewById(R.id.btn_confirm);
		initSelectView();
	}

	/**
	 * Applies one width to all four wheels; the wheels are bound during construction, so this can
	 * be called any time afterwards.
	 */
	public void setDisplayWidth(int width){
		mViewStartH.setDefaultDisplayWidth(width);
		mViewStartM.setDefaultDisplayWidth(width);
		mViewEndH.setDefaultDisplayWidth(width);
		mViewEndM.setDefaultDisplayWidth(width);
	}
	private void setUpListener(){
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		if(R.id.btn_cancel == v.getId()){
			if(listener!=null){
				listener.onCanceled();
			}
		}else if(R.id.btn_confirm == v.getId()){
			if(listener!=null){
				// If no wheel has been moved since construction, this sends "09", "00", "22",
				// "00".
				listener.onConfirmed(mCurrentStartH ,mCurrentStartM ,mCurrentEndH ,mCurrentEndM );
			}
		}
	}
	private void initSelectView() {
		mViewStartH.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentStartH =text;
			}
			public void selecting(int id, String text) {

			}
		});
		
		mViewStartM.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentStartM =text;
			}
			public void selecting(int id, String text) {

			}
		});
		
		mViewEndH.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentEndH =text;
			}
			public void selecting(int id, String text) {

			}
		});
		
		mViewEndM.setOnSelectListener(new WheelView.OnSelectListener() {
			public void endSelect(int id, String text) {
				mCurrentEndM =text;
			}
			public void selecting(int id, String text) {

			}
		});
		
		setFristWheelData("09");
		setSecondWheelData("00");
		setThreeWheelData("22");
		setFourWheelData("00");
	}

	/**
	 * Each setter loads the full list into its wheel, then moves the wheel to the default; the
	 * returned code becomes the current value.
	 */
	public void setFristWheelData(String defult) {
		mViewStartH.setData(mHours);
		this.mCurrentStartH = setDefultData(mViewStartH,defult,mHours);
	}

	public void setSecondWheelData(String defult) {
		mViewStartM.setData(mMinutes);
		this.mCurrentStartM = setDefultData(mViewStartM,defult,mMinutes);
	}

	public void setThreeWheelData(String defult){
		mViewEndH.setData(mHours);
		this.mCurrentEndH = setDefultData(mViewEndH,defult,mHours);
	}
	
	public void setFourWheelData(String defult){
		mViewEndM.setData(mMinutes);
		this.mCurrentEndM = setDefultData(mViewEndM,defult,mMinutes);
	}
	
	/**
	 * Finds the first entry whose name equals the default, moves the wheel there and returns that
	 * entry's code; "22" on the hours list matches index 22. If nothing matches, such as "07" on
	 * the minutes list, the first entry's code "00" is returned without moving the wheel. An empty
	 * default moves the wheel to index 0, and null or empty data returns the default unchanged.
	 */
	private String setDefultData(WheelView view ,String defult ,ArrayList<DataModel> data){
		if(data!=null && data.size()>0 ){
			if(!TextUtils.isEmpty(defult)){
				for (int i = 0; i < data.size(); i++) {
					if (data.get(i).getName().equals(defult)) {
						view.setDefault(i);
						defult = data.get(i).getCode();
						return defult;
					}
				}
				defult = data.get(0).getCode();
			}else{
				view.setDefault(0);
				defult = data.get(0).getCode();
			}
		}
		return defult;
	}
	
	public void setOnChangedListener(OnChangedListener listener){
		this.listener = listener;
	}
	
	/**
	 * 显示时宽度铺满屏幕
	 */
	@Override
	public void show() {
		super.show();
		if (mContext instanceof Activity) {
			WindowManager windowManager = ((Activity) mContext).getWindowManager();
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			// The width is set only for an Activity context, because the display comes from the
			// Activity's WindowManager; other contexts keep the theme's width.
			lp.width = display.getWidth(); 
			getWindow().setAttributes(lp);
		}
	}
}
