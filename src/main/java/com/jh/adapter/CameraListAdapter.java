/*
 * Adapter that shows one row per CameraDto, with the serial number and three tappable areas: go
 * live, network check and delete. Each area stores its row position in its view tag when bound,
 * and the shared click handlers read that tag back to look up the camera and pass it to the
 * OnCamesItemClick listener. The list is the caller's own object, held by reference.
 */
package com.jh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.dto.CameraDto;
import com.jh.interfaces.OnCamesItemClick;
import com.pelmedor.commonlib.R;

import java.util.List;

public class CameraListAdapter extends BaseAdapter {
	private List<CameraDto> mCameras;
	private LayoutInflater mInflater;

	/**
	 * Optional; while it is unset, taps on any row area do nothing.
	 */
	private OnCamesItemClick mListener;

	public void setOnCamesItemClick(OnCamesItemClick listener){
		mListener = listener;
	}
	
	public CameraListAdapter(Context context, List<CameraDto> cas) {
		mInflater = LayoutInflater.from(context);
		mCameras = cas;
	}
	
	@Override
	public int getCount() {
		return mCameras.size();
	}

	@Override
	public Object getItem(int position) {
		return mCameras.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so rows have no distinct ids.
		return 0;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		CameraDto camera = mCameras.get(position);
		if (camera == null) {
			return view;
		}
		ViewHolder holder= null;
		// Rows are inflated only when no recycled view is given; the looked-up child views are
		// cached in a ViewHolder kept in the row's tag.
		if (convertView == null) {
			holder = new ViewHolder();  
			convertView = mInflater.inflate(R.layout.camera_main_item1,
					null);
			
			holder.txt_nickName = (TextView) convertView
					.findViewById(R.id.nickname_camera_item1);  
			holder.ll_camera_gotolive =(LinearLayout)convertView.findViewById(R.id.ll_camera_gotolive);
			holder.ll_camera_wificheck = (LinearLayout) convertView.findViewById(R.id.ll_camera_wifi);
			holder.ll_camera_del_def = (LinearLayout) convertView.findViewById(R.id.ll_camera_del_def);
			
			convertView.setTag(holder);  
		}else{
			holder = (ViewHolder) convertView.getTag();  
		}
		
		if(holder != null){
			holder.txt_nickName.setText("SER NO:" + camera.getSerialNumber());
			// Tags and listeners are set on every bind because a recycled row may now stand for a
			// different position.
			holder.ll_camera_gotolive.setTag(position);
			holder.ll_camera_gotolive.setOnClickListener(gotoLive);
			holder.ll_camera_wificheck.setTag(position);
			holder.ll_camera_wificheck.setOnClickListener(gotoNetCheck);
			holder.ll_camera_del_def.setTag(position);
			holder.ll_camera_del_def.setOnClickListener(del);
		}
		return convertView;
	}
	 public class ViewHolder{
			public TextView txt_nickName;
			public LinearLayout ll_camera_gotolive;
			public LinearLayout ll_camera_wificheck;
			public LinearLayout  ll_camera_del_def;
		}
	private View.OnClickListener gotoLive = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The index is read at tap time and looked up in the current list, so it names
			// whatever camera sits at that index then.
			int pos = (Integer) v.getTag();
			
			if(mListener!=null){
				mListener.gotoLive(mCameras.get(pos));
			}
	}
 
		
	};
	
	
	private View.OnClickListener gotoNetCheck =new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			if(mListener!=null){
				// Only the camera's JHmac and channel number are passed on, not the whole object.
				mListener.gotoNetCheck(mCameras.get(pos).getJHmac(),mCameras.get(pos).getChannelNo());
			}
		}

	};
	
	private View.OnClickListener del =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int pos = (Integer) v.getTag();
			if(mListener != null){
				mListener.delEqu(mCameras.get(pos));
			}
			
		}
	};
	
}
