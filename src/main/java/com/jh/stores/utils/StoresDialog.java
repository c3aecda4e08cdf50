/*
 * Dialog that lists store phone numbers, dials the one tapped, and closes with its shutdown
 * button. Every constructor chains to the four-argument one, which inflates the layout, wires the
 * views in init, shows the list if one was passed, and applies the cancelable flag. The default is
 * not cancelable. The list may be null at construction and supplied later through setMessage.
 */
package com.jh.stores.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jh.stores.storelist.adapter.PhonesListAdapter;
import com.jh.stores.storelist.dto.PhoneSDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 门店电话列表对话框
 */
public class StoresDialog extends Dialog implements android.widget.AdapterView.OnItemClickListener{
	private Context mContext;
    private ListView phoneslist_listview;
	private Button stores_shutdown;
	private List<PhoneSDTO> phones;
	public StoresDialog(Context context) {
		this(context, null,false);
	}

	public StoresDialog(Context context,List<PhoneSDTO> phones) {
		this(context,phones,false);
	}

	public StoresDialog(Context context, boolean cancle) {
		this(context, null, cancle);
	}
	
	public StoresDialog(Context context, List<PhoneSDTO> phones,boolean cancalble) {
		super(context, R.style.process_dialog);
		this.phones = phones;
		this.setContentView(R.layout.stores_dialog);
		// init overwrites this with the context passed in, so mContext ends up as the caller's
		// context.
		mContext = context.getApplicationContext();
		init(context);
		// A null list leaves the ListView without an adapter until setMessage gets a non-null one.
		setMessage(phones);
		setCancelable(cancalble);
	}
	private  void init(Context context){
		mContext = context;
		// Touching outside never closes the dialog; only the back key, and only if cancelable is
		// true.
		setCanceledOnTouchOutside(false);
		stores_shutdown = (Button) findViewById(R.id.stores_shutdown);
		phoneslist_listview = (ListView) findViewById(R.id.phoneslist_listview);
		phoneslist_listview.setOnItemClickListener(this);
		stores_shutdown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				StoresDialog.this.dismiss();
			}
		});
	}
	/**
	 * Empty body; calling it has no effect.
	 */
	public void setProgressStyle(int styleSpinner) {
	}

	/**
	 * 
	 * @Description:设置电话列表
	 * @param phones
	 */
	public void setMessage(List<PhoneSDTO> phones) {
		// A null argument is ignored, keeping the previous list and adapter.
		if (phones != null){
			 this.phones = phones;
			 // A new adapter is built on every call instead of updating the old one.
			 phoneslist_listview.setAdapter(new PhonesListAdapter(mContext,phones));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Uses the list most recently shown in the adapter.
		PhoneSDTO phoneSDTO = phones.get(position);
		// Passes the stored number to the dialer helper, which shows a toast if no app can handle
		// it.
		StoresUtils.callMethods(mContext, phoneSDTO.getPhoneNumber());
	}
}
