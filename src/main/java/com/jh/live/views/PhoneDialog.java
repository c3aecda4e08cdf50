/*
 * Shows a list of phone numbers in a dialog and, when a row is tapped, opens the system dialer
 * with that number filled in, or shows a short toast when no app handles the dial intent. Each
 * constructor delegates to the four-argument one, which inflates the layout, wires the list and
 * the close text, then loads the numbers. The same list backs both the adapter and the tap lookup.
 */
package com.jh.live.views;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.PhonesListAdapter;
import com.pelmedor.commonlib.R;

import java.util.List;

public class PhoneDialog extends Dialog implements AdapterView.OnItemClickListener {
	
	private TextView stores_shutdown;
	private ListView phoneslist_listview;
	private Context mContext;
	private List<String> phones;
	
	public PhoneDialog(Context context) {
		this(context, null, false);
	}
	
	public PhoneDialog(Context context, List<String> phones) {
		this(context, phones, false);
	}

	public PhoneDialog(Context context, boolean cancable) {
		this(context, null, cancable);
	}

	public PhoneDialog(Context context, List<String> phones, boolean cancelable) {
		super(context, R.style.process_dialog);
		this.phones = phones;
		setContentView(R.layout.phone_dialog);
		this.mContext = context.getApplicationContext();
		// init replaces mContext with the passed-in context, so the application context set on the
		// line above does not survive.
		init(context);
		// A null list leaves the list view without an adapter until a later setMessage call
		// supplies one.
		setMessage(phones);
		setCancelable(cancelable);
	}

	private void init(Context context) {
		this.mContext = context;
		this.setCanceledOnTouchOutside(false);
		stores_shutdown = (TextView) this.findViewById(R.id.lsdp_cancle);
		phoneslist_listview = (ListView) this.findViewById(R.id.lsdp_listview);
		phoneslist_listview.setOnItemClickListener(this);
		stores_shutdown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                PhoneDialog.this.dismiss();
			}
		});
	}

	public void setProgressStyle(int horizontal) {
	}

	public void setMessage(List<String> phones) {
		if (phones != null) {
			this.phones = phones;
			phoneslist_listview.setAdapter(new PhonesListAdapter(mContext, phones));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list that setMessage handed to the adapter, so rows and
		// numbers stay aligned.
		callMethods(mContext, phones.get(position));
	}

	public static void callMethods(Context context, String num) {
		// ACTION_DIAL only opens the dialer with the number entered; the user still has to place
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
		ComponentName componentName = intent.resolveActivity(context.getPackageManager()); // 确认存在这样的Activity

		if (componentName == null) {
			BaseToastV.getInstance(context).showToastShort("该手机不支持此功能");
		} else {
			context.startActivity(intent);
		}
	}
}
