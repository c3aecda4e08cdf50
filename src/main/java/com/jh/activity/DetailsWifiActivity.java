package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jh.app.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks in range; the tapped one goes back to CheckWifiActivity as "ssid" with result
 * code 1000.
 */
public class DetailsWifiActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private List<String> ssids = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		List<ScanResult> results = manager.getScanResults();
		if (results != null) {
			for (ScanResult result : results) {
				if (!TextUtils.isEmpty(result.SSID) && !ssids.contains(result.SSID)) {
					ssids.add(result.SSID);
				}
			}
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ssids));
		listView.setOnItemClickListener(this);
		setContentView(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("ssid", ssids.get(position));
		setResult(1000, data);
		finish();
	}
}
