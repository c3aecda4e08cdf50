/*
 * Shows a store's supplier list, filtered by supplier type, with paging through a footer
 * pull-to-refresh. onCreate reads the store id and status from the launching intent and hands
 * them, with paging settings, to AddSupplierListPresenter. It then asks the presenter for the type
 * list and the first page. The presenter reports back through the IAddSupplierList callbacks, with
 * setData feeding the adapter. Confirming a type in the selector dialog sets isClear and resets
 * the page index before reloading, so the next setData replaces the rows instead of appending.
 */
package com.jh.live.storeenter.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.dialog.ProgressDialog;
import com.jh.live.activitys.StroreApplyBaseActivity;
import com.jh.live.storeenter.adapter.SupplierBussinessInfoAdapter;
import com.jh.live.storeenter.dto.resp.AddSupplierListRes;
import com.jh.live.storeenter.interfaces.IAddSupplierList;
import com.jh.live.storeenter.presenter.AddSupplierListPresenter;
import com.jh.live.views.SelectorDialog;
import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

 public class SupplierBusinessInfoActivity extends StroreApplyBaseActivity implements View.OnClickListener, IAddSupplierList, PullToRefreshViewH.OnFooterRefreshListener{

	    private TextView tv_title;
	    private ImageView iv_return;
	    private AddSupplierListPresenter mPrensenter;
	    private TextView store_suppliers_type;
	    private SelectorDialog supplierTypeDialog;
	    private ListView lv_supplier_more_list;
	    private ProgressDialog mProgressDialog;
	  
	    private SupplierBussinessInfoAdapter supplierListAdapter;
	    private PullToRefreshViewH supplier_list_ptrv;
	    /**
	     * Set when a new supplier type is confirmed and reset in setData after one response; while
	     * true, the next result replaces the adapter's rows instead of being appended.
	     */
	    private boolean isClear = false;
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_storeenter_more_supplier);
	        
	        // Created once and reused by showLoadDataMes and hidenLoadDataMes; its text is fixed
	        // here, so the message passed to showLoadDataMes is not shown.
	        mProgressDialog = new ProgressDialog(this, "数据获取中...", true);
			mPrensenter = new AddSupplierListPresenter(this, this);
	        tv_title = (TextView) findViewById(R.id.tv_title);
	        iv_return = (ImageView) findViewById(R.id.iv_return);
	        store_suppliers_type = (TextView) findViewById(R.id.store_suppliers_type);
	        lv_supplier_more_list=(ListView) findViewById(R.id.lv_supplier_more_list);
	        supplier_list_ptrv=(PullToRefreshViewH) findViewById(R.id.supplier_list_ptrv);
	        tv_title.setText("供货商列表");
	        iv_return.setOnClickListener(this);
	        store_suppliers_type.setOnClickListener(this);
	        
	        supplier_list_ptrv.setOnFooterRefreshListener(this);
	        supplier_list_ptrv.setNoRefresh(true);
	        supplierListAdapter=new SupplierBussinessInfoAdapter(this);
	        lv_supplier_more_list.setAdapter(supplierListAdapter);
	        
	        // Missing extras give a null store id and a status of -1, and both go to the presenter
	        // unchanged.
	        String storeId = getIntent().getStringExtra("storeId");
			int storeStatus = getIntent().getIntExtra("storeStatus", -1);
	        mPrensenter.setStoreId(storeId);
	        mPrensenter.setStoreStatus(storeStatus);
			// Paging starts at page 1 with 20 rows per page; the filter id set next stays until a
			// type is confirmed in the dialog.
			mPrensenter.setPageIndex(1);
			mPrensenter.setPageSize(20);
			mPrensenter.setSupId("00000000-0000-0000-0000-000000000000");
			// Two requests on creation: the type list feeds the selector dialog, and the supplier
			// request loads the first page.
			mPrensenter.getSupplierType();
			mPrensenter.getSupplierTypeList();
	}
	    public void onClick(View v) {
	        if(v.getId() == R.id.store_suppliers_type){
	            showSupplierTypeDialog();
	        }else if(v.getId() == R.id.iv_return){
	            finish();
	        }
	    }
		@SuppressLint("NewApi")
		private void showSupplierTypeDialog() {
			// The dialog is built once, and only after the presenter holds at least one type;
			// until then each click falls through to a fresh empty dialog.
			if(supplierTypeDialog == null && mPrensenter.getTitleDatas() != null && mPrensenter.getTitleDatas().size() > 0){
				supplierTypeDialog = new SelectorDialog(this);
				supplierTypeDialog.setTitle("供货商类型");
				Point size = new Point();
				// The selector is sized to the full screen width.
				getWindowManager().getDefaultDisplay().getSize(size);
				supplierTypeDialog.setDisplayWidth(size.x);
				supplierTypeDialog.setCls(1);
				supplierTypeDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
					@Override
					public void onCanceled() {
						supplierTypeDialog.dismiss();
					}
					
					@Override
					public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
						supplierTypeDialog.dismiss();
						
						// A confirmed type restarts paging: isClear makes setData drop the old
						// rows, the page index returns to 1 and the type's code becomes the filter
						// id before the reload.
						if (currentFrist != null) {
							isClear = true;
							mPrensenter.setPageIndex(1);
							store_suppliers_type.setText(currentFrist.getName());
							mPrensenter.setSupId(currentFrist.getCode());
							mPrensenter.getSupplierTypeList();
						}
					}
				});
			}
			if(supplierTypeDialog != null){
				// Fallback preselection for when the type list has emptied since the dialog was
				// built; otherwise the first type is preselected.
				String name = "食药所";
				if(mPrensenter.getTitleDatas() != null && mPrensenter.getTitleDatas().size() > 0){
					name = mPrensenter.getTitleDatas().get(0).getName();
				}
				supplierTypeDialog.setFristWheelData(mPrensenter.getTitleDatas(), name);
				supplierTypeDialog.show();
			}else{
				// With no types loaded, a selector without wheel data is shown; confirming or
				// cancelling only dismisses it and sends no request.
				final SelectorDialog emptyDialog = new SelectorDialog(this);
				emptyDialog.setTitle("供货商类型");
				emptyDialog.setOnAddressChangedListener(new SelectorDialog.OnAddressChangedListener() {
					@Override
					public void onCanceled() {
						emptyDialog.dismiss();
					}
					
					@Override
					public void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet) {
						emptyDialog.dismiss();
						
					}
				});
				emptyDialog.show();
			}
		}
		
		/**
		 * The extra keys here must match those read in onCreate, or the presenter gets a null
		 * store id and status -1.
		 */
		public static void startActivity(Context context, String storeID, int storeStatus) {
			Intent intent = new Intent(context, SupplierBusinessInfoActivity.class);
			intent.putExtra("storeId", storeID);
			intent.putExtra("storeStatus", storeStatus);
			context.startActivity(intent);
		}
		@Override
		public void showLoadDataMes(String mes) {
			mProgressDialog.show();
		}
		@Override
		public void hidenLoadDataMes() {
			mProgressDialog.dismiss();
		}
		@Override
		public void setData(AddSupplierListRes dtos) {
			// Runs first on every response so the footer's loading state ends even when the page
			// is empty.
			supplier_list_ptrv.onFooterRefreshComplete();
			if (isClear) {
				// After a type change the old rows are cleared; an empty result still notifies, so
				// switching to a type with 0 suppliers shows an empty list instead of the previous
				// type's rows.
				supplierListAdapter.clearData();
				if (dtos != null && dtos.getSupplierList()!= null && dtos.getSupplierList().size() > 0) {
					supplierListAdapter.addData(dtos.getSupplierList());
				} else {
					supplierListAdapter.notifyDataSetChanged();
				}
				isClear = false;
			}else{
				// Plain paging appends only non-empty pages; an empty or null page leaves the rows
				// unchanged.
				if (dtos != null && dtos.getSupplierList() != null && dtos.getSupplierList().size() > 0) {
					supplierListAdapter.addData(dtos.getSupplierList());
				}
			}
		
		}
		@Override
		public void showLoadDataFailView(String errorMsg, boolean isNoNetWork) {
			// Only the message is shown; the no-network flag does not change the behaviour.
			BaseToastV.getInstance(this).showToastShort(errorMsg);
		}
		@Override
		public void onFooterRefresh(PullToRefreshViewH view) {
			// Requests the next page using the presenter's current page index and type filter.
			mPrensenter.getSupplierTypeList();
		}

		

}
