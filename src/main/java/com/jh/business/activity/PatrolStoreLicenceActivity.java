/*
 * Shows one store's licence details as a list of labelled rows. onCreate hides the title and
 * action bar, registers with the event bus and the EventHandler, inflates the layout and calls
 * initView. initView reads the store id, wires the RecyclerView to its adapter and calls loadData,
 * which shows a progress dialog and starts the licence request. The result comes back later
 * through onloadStoreLicenceFinished, not as a return value. That callback hides the dialog and,
 * on success, hands the response to updateUi, which builds the rows for the adapter; onDestroy
 * removes both registrations.
 */
package com.jh.business.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.business.adapter.PatrolStoreLicenceAdapter;
import com.jh.business.net.params.CommonStoreParam;
import com.jh.business.net.params.PatrolBaseOutParam;
import com.jh.business.net.returnDto.ReturnStoreLicenceInfo;
import com.jh.business.serviceProcessing.PatrolStoreLicenceServiceProcessing;
import com.jh.eventControler.EventControler;
import com.jh.patrol.activity.PatrolBaseFragmentActivity;
import com.jh.patrol.model.DataString;
import com.jh.patrol.net.EventHandler;
import com.jh.patrol.util.FullyLinearLayoutManager;
import com.jh.patrol.util.PatrolDialogUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreLicenceActivity extends PatrolBaseFragmentActivity implements View.OnClickListener {
	private TextView topTitle;
	private ImageView backImage;
	private String storeId = "";
	private RecyclerView lic_recycleview;
	private PatrolStoreLicenceAdapter licenceAdapter;
	
	@Override
	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT > 10) {
			ActionBar actionBar = getActionBar();
			if (actionBar != null)
				actionBar.hide();
		}
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Both the event bus registration and the EventHandler registration made on the next
		// line are undone in onDestroy.
		EventControler.getDefault().register(this);
		// evts and eventHandler are field initializers, so both are set when the object is built
		// and are not null by the time onCreate runs.
		EventHandler.addEventHandler(evts, eventHandler);
		setContentView(R.layout.activity_patrol_store_licence);
		initView();
	}

	private void initView() {
		// Replaces the "" default; if the intent has no "storeId" extra this becomes null and is
		// passed on to the request unchanged.
		storeId = getIntent().getStringExtra("storeId");
		topTitle =  (TextView)findViewById(R.id.patrol_title);
		topTitle.setText(getResources().getString(R.string.patrol_store_licence_title));
		backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
		backImage.setOnClickListener(this);
		backImage.setVisibility(View.VISIBLE);
		lic_recycleview=(RecyclerView) findViewById(R.id.lic_recycleview);
		RecyclerView.LayoutManager lineManager = new FullyLinearLayoutManager(
				this);
		lic_recycleview.getItemAnimator().setChangeDuration(300);
		lic_recycleview.setLayoutManager(lineManager);
		lic_recycleview.setHasFixedSize(true);
		licenceAdapter = new PatrolStoreLicenceAdapter(this);
		lic_recycleview.setAdapter(licenceAdapter);
		lic_recycleview.setFocusable(false);
		// Runs last, after the adapter is attached, so the response always has an adapter to fill.
		loadData();
	}
	
	private void loadData() {
		PatrolDialogUtils.showDialogProgress(this, "加载中，请稍后 ");
		// The activity is passed as the context; the reply is delivered through the
		// onloadStoreLicenceFinished event registered in onCreate.
		PatrolStoreLicenceServiceProcessing.getLicence(new PatrolBaseOutParam<CommonStoreParam>(
				CommonStoreParam.getCommonStoreParam(this.storeId)),
				PatrolStoreLicenceActivity.this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		}
	}
	
	private EventHandler.Event[] evts = new EventHandler.Event[] {
			EventHandler.Event.onloadStoreLicenceFinished
	};
	
	private EventHandler eventHandler = new EventHandler() {
		@Override
		public void onloadStoreLicenceFinished(Object... args) {
			if(PatrolStoreLicenceActivity.this != null){
				// The dialog is hidden before the status is checked, so it closes on success,
				// failure and network error alike.
				PatrolDialogUtils.hiddenDialogProgress();
				// args[0]: 0 success, 1 failure with message, 2 network error
				if(((Integer)args[0]) == 0){
					// A success whose payload is not a ReturnStoreLicenceInfo is dropped, and the
					// list stays empty.
					if(args[1] instanceof ReturnStoreLicenceInfo)
						updateUi((ReturnStoreLicenceInfo) args[1]);
				}else if(((Integer)args[0]) == 1){
					// A failure shows a message only when the payload is a String.
					if(args[1] instanceof String)
						showMessage(PatrolStoreLicenceActivity.this, args[1].toString());
				}else if(((Integer)args[0]) == 2){
					
				}
			}
		}
	};

	/**
	 * Filled only by updateUi; since loadData runs once, from initView, the list holds the 14 rows
	 * of a single response.
	 */
	List<DataString> strList = new ArrayList<DataString>();

	private void updateUi(ReturnStoreLicenceInfo bean) {
		if(bean!=null){
			ReturnStoreLicenceInfo.ReturnLicence licence = bean.getContent();
			// Each row pairs a fixed label with one getter of the licence content, in the order
			// shown. Values are passed as returned, so a field the server leaves empty shows as
			// such.
			strList.add(new DataString("经营者名称", licence.getName()));
			strList.add(new DataString("信用代码", licence.getLeaderCertificateNo()));
			strList.add(new DataString("法人代表人", licence.getLeaderName()));
			strList.add(new DataString("住所", licence.getAddress()));
			strList.add(new DataString("经营场所", licence.getRegisteredAddress()));
			strList.add(new DataString("主体业态", licence.getStoreType()));
			strList.add(new DataString("经营项目", licence.getBusinessRange()));
			strList.add(new DataString("许可证编号", licence.getLicenceCode()));
			strList.add(new DataString("监督机构", licence.getSupervisoryOrg()));
			strList.add(new DataString("监督人员", licence.getSupervisoryPerson()));
			strList.add(new DataString("发证机关", licence.getIssuingOrg()));
			strList.add(new DataString("签发人", licence.getIssuer()));
			strList.add(new DataString("颁证日期", licence.getIssueDate()));
			strList.add(new DataString("有效期至", licence.getLicenseExpire()));
			// The adapter is given this same list instance, not a copy built here.
			licenceAdapter.setData(strList);
		}
	}
	@Override
	protected void onDestroy() {
		// Both registrations are removed before super.onDestroy, so no further load event reaches
		// this activity.
		EventControler.getDefault().unregister(this);
		EventHandler.removeEventHandler(evts, eventHandler);
		super.onDestroy();
	}

}
