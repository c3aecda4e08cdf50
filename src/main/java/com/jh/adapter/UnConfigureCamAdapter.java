/*
 * Lists MyCamera entries with a numbered title and serial number per row. Tapping a row's wifi
 * text builds a CameraDto from that MyCamera and opens CheckWifiActivity with it, using the
 * context kept from construction.
 */
package com.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.activity.CheckWifiActivity;
import com.jh.dto.CameraDto;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.MyCamera;

import java.util.List;

public class UnConfigureCamAdapter extends BaseAdapter {
	private List<MyCamera> cameras;
	private LayoutInflater mInflater;
	private Context mContext;

	public UnConfigureCamAdapter(Context context, List<MyCamera> items) {
		this.mContext = context;
		this.cameras = items;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cameras.size();
	}

	@Override
	public Object getItem(int position) {
		// Always returns null, whatever the position, so callers cannot get the camera through
		// getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCamera dto = cameras.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.unconfigurecamadapterlayout, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.uccad_title);
			holder.tv_sn =(TextView)convertView.findViewById(R.id.uccad_sn);
			holder.tv_wifi =(TextView)convertView.findViewById(R.id.uccad_wifi);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The title numbers rows from 1: position 0 shows "摄像机1", position 4 shows "摄像机5".
		holder.tv_title.setText("摄像机"+(position+1));
		holder.tv_sn.setText("SER NO:"+dto.getSN());
		// The position is stored in the tag on each bind because the row view may be recycled for
		// another position; the click handler reads it back.
		holder.tv_wifi.setTag(position);
		holder.tv_wifi.setOnClickListener(clickListener);
		return convertView;
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			MyCamera mc = cameras.get(position);
			CameraDto dto = new CameraDto();
			dto.setAccount(mc.getUsername());
			dto.setApplyName(mc.getApplyName());
			dto.setAuthKey(mc.getAuthkey());
			dto.setChannelNo(mc.getNo());
			// JHmac is the MAC with the colons removed, in lower case: "AA:BB:CC:11:22:33" becomes
			// "aabbcc112233". MAC below keeps the original form.
			dto.setJHmac(mc.getMac().replace(":", "").toLowerCase());
			dto.setLiveDomain(mc.getDomain());
			dto.setMAC(mc.getMac());
			dto.setPassword(mc.getPassword());
			dto.setSerialNumber(mc.getSN());
			dto.setUID(mc.getUid());
			dto.setUIDRequest(mc.getUIDRequest());
			dto.setPlayRtmpUrl(mc.getPlayRtmpUrl());
			dto.setPlayHlsUrl(mc.getPlayHlsUrl());
			dto.setPlayFlvUrl(mc.getPlayFlvUrl());
			CheckWifiActivity.startActivity(mContext, dto);
		}
	};

	private class ViewHolder {
		TextView tv_title;
		TextView tv_sn;
		TextView tv_wifi;
	}

}
