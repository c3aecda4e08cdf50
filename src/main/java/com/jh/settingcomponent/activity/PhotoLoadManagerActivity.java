/*
 * Shows three mutually exclusive image-loading choices as checkboxes and stores the chosen one
 * through LoadPicManager, each in its own slot, with code 1 for always, 3 for no pictures, 2 for
 * wifi only, and 0 for off. A tap on a row toggles its checkbox. Each checkbox listener then
 * stores the code, sets which rows stay clickable and unticks the other two boxes, whose own
 * listeners store 0. initView wires the listeners before reading the stored codes, so restoring
 * the boxes also runs the listeners.
 */
package com.jh.settingcomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.jh.utils.LoadPicManager;
import com.pelmedor.commonlib.R;

public class PhotoLoadManagerActivity extends SettingBaseActivity implements View.OnClickListener{
	
	private CheckBox alwaysLoadCheckBox,NOPicCheckBox,onlyWifiCheckBox;
	private JHTopTitle jhTopTitle;
	private RelativeLayout alwaysLoadRl,NOPicRl,onlyWifiRl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoloadsetting);
		initView();
	}
	
	private void initView(){
		jhTopTitle = (JHTopTitle)findViewById(R.id.jhtoptitle_lereturn);
		IWidget rightBt=jhTopTitle.getWidget(1);
		rightBt.setVisible(0);
		rightBt.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, getResources().getString(R.string.loadpic_by));
		alwaysLoadCheckBox = (CheckBox)findViewById(R.id.alwaysimage);
		alwaysLoadRl = (RelativeLayout)findViewById(R.id.alwaysimage_rl);
		alwaysLoadRl.setOnClickListener(this);
		NOPicCheckBox = (CheckBox)findViewById(R.id.alwaysnoimage);
		NOPicRl = (RelativeLayout)findViewById(R.id.alwaysnoimage_rl);
		NOPicRl.setOnClickListener(this);
		onlyWifiCheckBox = (CheckBox)findViewById(R.id.onlywifiimage);
		onlyWifiRl = (RelativeLayout)findViewById(R.id.onlywifiimage_rl);
		onlyWifiRl.setOnClickListener(this);
		
		alwaysLoadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The ticked row is made unclickable so tapping it again cannot untick it, and the
				// other rows are reopened. Code 1 is stored before the other boxes are unticked,
				// and each untick fires that box's listener, which writes 0 to its slot. For
				// example, ticking this while wifi-only is ticked leaves always=1 and wifi=0.
				if(isChecked){
					alwaysLoadRl.setClickable(false);
					NOPicRl.setClickable(true);
					onlyWifiRl.setClickable(true);
					LoadPicManager.setLoadPicWhenReadNews_always(PhotoLoadManagerActivity.this, 1);
					if(NOPicCheckBox.isChecked()){
						NOPicCheckBox.setChecked(false);
					}
					if(onlyWifiCheckBox.isChecked()){
						onlyWifiCheckBox.setChecked(false);
					}
				}else{
					LoadPicManager.setLoadPicWhenReadNews_always(PhotoLoadManagerActivity.this, 0);
				}
			}
		});
		
		NOPicCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same pattern with code 3 in the no-picture slot; only this row becomes
				// unclickable.
				if(isChecked){
					alwaysLoadRl.setClickable(true);
					NOPicRl.setClickable(false);
					onlyWifiRl.setClickable(true);
					LoadPicManager.setLoadPicWhenReadNews_NoAlways(PhotoLoadManagerActivity.this, 3);
					if(alwaysLoadCheckBox.isChecked()){
						alwaysLoadCheckBox.setChecked(false);
					}
					
					if(onlyWifiCheckBox.isChecked()){
						onlyWifiCheckBox.setChecked(false);
					}
				}else{
					LoadPicManager.setLoadPicWhenReadNews_NoAlways(PhotoLoadManagerActivity.this, 0);
				}
			}
		});
		
		onlyWifiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Same pattern with code 2 in the wifi-only slot.
				if(isChecked){
					alwaysLoadRl.setClickable(true);
					NOPicRl.setClickable(true);
					onlyWifiRl.setClickable(false);
					LoadPicManager.setLoadPicWhenReadNews_onlyWifi(PhotoLoadManagerActivity.this, 2);
					if(alwaysLoadCheckBox.isChecked()){
						alwaysLoadCheckBox.setChecked(false);
					}
					if(NOPicCheckBox.isChecked()){
						NOPicCheckBox.setChecked(false);
					}
				}else{
					LoadPicManager.setLoadPicWhenReadNews_onlyWifi(PhotoLoadManagerActivity.this, 0);
				}
			}
		});
		 
		
		// setChecked notifies the listener only when the state changes, so ticking here reruns the
		// listener above. If the stored slots disagree, e.g. always=1 and wifi-only=2, the later
		// wifi-only tick unticks the always box and rewrites its slot to 0, leaving wifi-only as
		// the single choice.
		if(LoadPicManager.getLoadImageType_always(this) == 1 ){
			alwaysLoadCheckBox.setChecked(true);
		}else{
			alwaysLoadCheckBox.setChecked(false);
		}
		
		if(LoadPicManager.getLoadImageType_noAlways(this) == 3 ){
			NOPicCheckBox.setChecked(true);
		}else{
			NOPicCheckBox.setChecked(false);
		}
		
		if(LoadPicManager.getLoadImageType_onlywifi(this) == 2 ){
			onlyWifiCheckBox.setChecked(true);
		}else{
			onlyWifiCheckBox.setChecked(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the row ids are registered with this listener in initView; toggling the box hands
		// the work to its change listener.
		if(v.getId() == R.id.alwaysimage || v.getId() == R.id.alwaysimage_rl){
			alwaysLoadCheckBox.setChecked(!alwaysLoadCheckBox.isChecked());
		}
		
		if(v.getId() == R.id.alwaysnoimage || v.getId() == R.id.alwaysnoimage_rl){
			NOPicCheckBox.setChecked(!NOPicCheckBox.isChecked());
		}
		
		if(v.getId() == R.id.onlywifiimage || v.getId() == R.id.onlywifiimage_rl){
			onlyWifiCheckBox.setChecked(onlyWifiCheckBox.isChecked()?false:true);
		}
	}
	
	/**
	 * The second half of the condition is true whenever the first is, so the branch turns only on
	 * the no-picture or wifi-only box. With only always-load ticked, or nothing ticked, the else
	 * branch stores 1, 0, 0.
	 */
	@Override
	protected void onDestroy() {
		// with neither "no pictures" nor "wifi only" selected, fall back to always loading
		if((NOPicCheckBox.isChecked() || onlyWifiCheckBox.isChecked()) && (NOPicCheckBox.isChecked() || onlyWifiCheckBox.isChecked() || alwaysLoadCheckBox.isChecked())){
		
		}else{
			LoadPicManager.setLoadPicWhenReadNews_always(PhotoLoadManagerActivity.this, 1);
			LoadPicManager.setLoadPicWhenReadNews_NoAlways(PhotoLoadManagerActivity.this, 0);
			LoadPicManager.setLoadPicWhenReadNews_onlyWifi(PhotoLoadManagerActivity.this, 0);
		}
		
		super.onDestroy();
	}
	
	/**
	 * 启动Activity的方法
	 * 
	 * @param context
	 */
	 public static void startActivity(Context context) {
			// Builds an explicit intent naming this activity, started from the given context.
			Intent intent = new Intent();
			intent.setClass(context, PhotoLoadManagerActivity.class);
			context.startActivity(intent);
		   }

}
