/*
 * Wraps a bottom-anchored Dialog that lists stores similar to the user's unit and forwards a
 * tapped row to StoreSetUpActivity. The constructor inflates the layout and calls initAdapter,
 * which creates mStores and gives that list to SettledShopsAdapter. setStores later refills the
 * same list in place and calls notifyDataSetChanged. showDialog and dismissDialog only change
 * visibility.
 */
package com.jh.live.storeenter.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.live.activitys.StoreSetUpActivity;
import com.jh.live.storeenter.adapter.SettledShopsAdapter;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class SettledShopDialog implements SettledShopsAdapter.OnSettledClickListener {
	
	private Context mContext;
	private Dialog bottomDialog;
	private TextView tvSettledShops;
	private RecyclerView rvSettledShops;
	private SettledShopsAdapter settledShopsAdapter;
	private List<ResCreateClaimDto.Datas> mStores;

	public SettledShopDialog(Context context){
		mContext = context;
		bottomDialog = new Dialog(context, R.style.SettledShopDialog);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_settled_shops, null);
		tvSettledShops = (TextView) contentView.findViewById(R.id.tv_settled_shops);
		rvSettledShops = (RecyclerView) contentView.findViewById(R.id.rv_settled_shops);
		bottomDialog.setContentView(contentView);
		// Must run before setStores is called, because mStores is created here.
		initAdapter();
		WindowManager.LayoutParams mWindowAttributes = bottomDialog.getWindow().getAttributes();
		// Full width, with height following the content.
		mWindowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindowAttributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
		//要在WindowManager.LayoutParams.WRAP_CONTENT自适应界面大小的情况下才有效
		mWindowAttributes.gravity = Gravity.BOTTOM;
		bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
	}

	public void showDialog(){
		bottomDialog.show();
	}

	public void dismissDialog(){
		if(bottomDialog != null && bottomDialog.isShowing()){
			bottomDialog.dismiss();
		}
	}

	/**
	 * A null list is ignored and the old rows stay. The heading count skips stores with state 3,
	 * but the list still shows them; for states [1, 3, 2] the text says 2 while three rows are
	 * listed.
	 */
	public void setStores(List<ResCreateClaimDto.Datas> stores){
		if(stores == null){
			return;
		}
		if(mStores.size()>0){
			mStores.clear();
		}
		mStores.addAll(stores);
		int storeNum=0;
		for(ResCreateClaimDto.Datas calim:mStores){
			if(calim.getState()!=3){
				storeNum +=1;
			}
		}
		tvSettledShops.setText("系统中共有"+storeNum+"家与您相似的单位，请确认是否是您的单位");
		// Four or more stores fix the list height at 259dp, converted to pixels, so the dialog
		// stays bounded; shorter lists leave the current height as it is.
		if(mStores.size()>=4){
			ViewGroup.LayoutParams lp = rvSettledShops.getLayoutParams();
			lp.height = TextUtil.dp2px(mContext,259.0F);
			rvSettledShops.setLayoutParams(lp);
		}
		settledShopsAdapter.notifyDataSetChanged();
	}

	private void initAdapter() {
		mStores= new ArrayList<>();
		settledShopsAdapter = new SettledShopsAdapter(mContext,mStores,this);
		rvSettledShops.setLayoutManager(new LinearLayoutManager(mContext));
		rvSettledShops.setAdapter(settledShopsAdapter);
	}


	/**
	 * The context is cast to StoreSetUpActivity, so this dialog must be created with that
	 * activity.
	 */
	@Override
	public void onItemClick(int type, String storeId) {
		((StoreSetUpActivity)mContext).storeItemClick(type,storeId);
	}
}
