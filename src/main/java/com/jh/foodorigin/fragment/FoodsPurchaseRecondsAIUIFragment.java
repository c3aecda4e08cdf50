/*
 * Reuses the purchase-records list from FoodsPurchaseRecondsFragment and changes only the add
 * button's target screen.
 */
package com.jh.foodorigin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.activity.FoodsPurchaseAddAIUIActivity;

public class FoodsPurchaseRecondsAIUIFragment extends FoodsPurchaseRecondsFragment implements View.OnClickListener,PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener{


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Opens FoodsPurchaseAddAIUIActivity instead of the parent's add screen. The FROM_INPUTBACK
     * result is still handled by the parent's onActivityResult, which reloads page 1.
     */
    @Override
	protected void gotoAdd(){
		if(!TextUtils.isEmpty(storeId)){
			Intent tent = new Intent(getActivity(), FoodsPurchaseAddAIUIActivity.class);
			tent.putExtra("storeId", storeId);
			startActivityForResult(tent, FROM_INPUTBACK);
		}else{
            showMessage(getActivity(), "获取店铺数据失败");
		}

	}

}
