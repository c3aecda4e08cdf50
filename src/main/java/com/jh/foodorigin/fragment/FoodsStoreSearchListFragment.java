/*
 * Lists stores passed in through the fragment arguments. On tap, it opens a purchase or vegetable
 * management screen for that store, depending on a flag argument. It builds on
 * FoodsBaseRecondsSearchFragment with FoodsStore rows. onCreate swaps mList for the parcelable
 * "storeList" argument, handleMyView hides the search entry, and loadData only rebinds that local
 * list without any network call.
 */
package com.jh.foodorigin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jh.common.about.view.PullToRefreshView;
import com.jh.foodorigin.activity.FoodsPurchaseManagerActivity;
import com.jh.foodorigin.activity.FoodsVegetableAddActivity;
import com.jh.foodorigin.activity.FoodsVegetableManagerActivity;
import com.jh.foodorigin.model.FoodsStore;
import com.pelmedor.commonlib.R;

/**
 *	店铺选择列表
 */
public class FoodsStoreSearchListFragment extends FoodsBaseRecondsSearchFragment<FoodsStore> implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,AdapterView.OnItemClickListener {
    String flag = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // flag selects the target screen in onItemClick: "1" for purchases, "2" for
            // vegetables. mList is replaced before initView runs, so the first loadData sees the
            // passed stores. A missing "storeList" leaves mList null, which getCount and loadData
            // both accept.
            flag = getArguments().getString("flag","1");
            mList = getArguments().getParcelableArrayList("storeList");
        }catch(Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.foods_list_search, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

   @Override
    public void handleMyView() {
       super.handleMyView();
       // Hides the search entry, so this screen shows only the passed store list.
       foods_reconds_tosearch_layout.setVisibility(View.GONE);


   }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent tent = null;
        // Chooses the activity by flag and passes the tapped store's id as "storeId".
        if("1".equals(flag)) {
            tent = new Intent(getActivity(), FoodsPurchaseManagerActivity.class);
        }else if("2".equals(flag)) {
            tent = new Intent(getActivity(), FoodsVegetableManagerActivity.class);
        }
        tent.putExtra("storeId",mList.get(position).getStoreId());
        getActivity().startActivity(tent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The header is completed at once because loadData only rebinds the list held in memory.
        view.onHeaderRefreshComplete();
        loadData();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        view.onFooterRefreshComplete();

    }

    @Override
    public void onRightImageClick() {
        super.onRightImageClick();
        Intent tent = new Intent(getActivity(), FoodsVegetableAddActivity.class);
        startActivityForResult(tent, FROM_INPUTBACK);

    }

    @Override
    public void hiddenRightImage() {
        super.hiddenRightImage();
        foods_title_rightimg.setVisibility(View.GONE);
    }

    /*
    * 去商品搜索页
    * */
    public void goToShopSearch(){

    }

    /*
   *改变布局样式
   */
    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherOtherViewHolder mHolder;
        // Each row view is inflated once and then reused through a holder kept in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_foods_store_list_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.foods_record_name = (TextView) convertView.findViewById(R.id.foods_record_name);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }
        FoodsStore check = mList.get(position);
        mHolder.foods_record_name.setText(check.getStoreName());
        updateUi(mHolder,check);

        return convertView;
    }

    public class VoucherOtherViewHolder {
        TextView foods_record_name;
    }

    private void updateUi(VoucherOtherViewHolder mHolder,FoodsStore reconds) {

    }


    /*
  *加载数据
  */
    public void loadData() {
        // With no stores nothing is bound, so the empty view set in initView stays visible.
        if(mList != null && mList.size() > 0){
            setListAdapter();
        }
    }


    /*
  *设置标题
  */
    public void setTitleText(){
        topTitle.setText(getResources().getString(R.string.foods_choice_store));
    }
}
