/*
 * Shows a list of stores in a ListView and picks what a tap on a row does from an entry-type code
 * given to the constructor. The constructors store the rows and the code. onViewCreated then finds
 * the list view, binds the relation-row adapter (or the check-out row adapter when the code is 3)
 * and attaches the tap listener, so the adapters exist only once the view has been created. A tap
 * opens another screen, returns a result to the host activity, hands store data to a callback
 * registered in StoreEditListActivity under the UUID, or sends a request through
 * StoreEditListPresenter. Presenter results come back later through the callback methods, which
 * first check that the host activity is still alive before touching the UI.
 */
package com.jh.live.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.dialog.ProgressDialog;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.StoreEditListActivity;
import com.jh.live.activitys.StoreQRCodeDetailActivity;
import com.jh.live.adapters.StoreCkoListAdapter;
import com.jh.live.adapters.StoreEditRelatListAdapter;
import com.jh.live.fragments.callbacks.IGetStoreRelatViewCallback;
import com.jh.live.impl.GotoStoreEditListActivity;
import com.jh.live.personals.StoreEditListPresenter;
import com.jh.live.storeenter.activity.StoreEnterStepActivity;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.interfaces.IdentitySureCallback;
import com.jh.live.storeenter.utils.StoreType;
import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.tasks.dtos.results.StoreCkoList;
import com.jh.live.views.IdentitiyConfirmationDialog;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.orgManageInterface.interfaces.IOpen;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreEditListFragment extends BaseCollectFragment  implements IGetStoreRelatViewCallback{
	private View rootView;
	private ListView store_edit_listview;
	/**
	 * Holds the relation rows. The constructors replace it, and it is shown for every entry type
	 * except 3.
	 */
	private List<RelatiListDto> list = new ArrayList<RelatiListDto>();
	private StoreEditRelatListAdapter mAdapter;
	/**
	 * Check-out rows, shown only when whereIn is 3.
	 */
	private List<StoreCkoList> ckoList = new ArrayList<StoreCkoList>();
	private  StoreCkoListAdapter ckoAdapter;
	/**
	 * Types 1 to 6 have tap branches. The no-argument and two-argument constructors leave it at 0,
	 * so rows are shown but taps do nothing.
	 */
	private int whereIn;//入口类型，决定条目点击行为
	/**
	 * Key into StoreEditListActivity.callbacks. Only entry type 6 reads it, and a null or empty
	 * value skips the hand-off.
	 */
	private String mUUID;
	/**
	 * Created by the four- and five-argument constructors, or later by the identity dialog. The
	 * type-3 tap branch relies on it already existing.
	 */
	private StoreEditListPresenter mPresenter;
	/**
	 * The row tapped most recently under entry type 1. The identity dialog callbacks read it at
	 * confirm time, so they act on the latest tapped row.
	 */
	private RelatiListDto data;
	/**
	 * Built on the first identity prompt and reused on later ones.
	 */
	private IdentitiyConfirmationDialog idDialog;
	/**
	 * Applied to the adapter only when whereIn is 6.
	 */
	private boolean isItemState;

	public StoreEditListFragment(){
	    
	}


    public StoreEditListFragment( String mUUId, List<RelatiListDto> relatList) {
        list = relatList;
        mUUID = mUUId;
    }
    public StoreEditListFragment( String mUUId, List<RelatiListDto> list, int whereIn) {
        this.list.clear();
        this.list = list;
        this.whereIn = whereIn;
        mUUID = mUUId;
    }
    /**
     * Constructor used for the type-3 check-out list; it fills ckoList instead of list.
     */
    public StoreEditListFragment( String mUUId, List<StoreCkoList> storeList, int whereIn, boolean isOnline) {
        ckoList.clear();
        ckoList = storeList;
        this.whereIn = whereIn;
        mUUID = mUUId;
        mPresenter = new StoreEditListPresenter(getActivity(), this);
    }
	public StoreEditListFragment( String mUUId, List<RelatiListDto> relatList, int whereIn, boolean isItemState, String tile) {
		this.whereIn = whereIn;
		list = relatList;
		mUUID = mUUId;
		this.isItemState = isItemState;
		mPresenter = new StoreEditListPresenter(getActivity(), this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_live_store_edit_list, null);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The order matters: initView must find the list view before initStoreListData sets an
		// adapter on it and before initListener attaches the tap handler.
		initView();
		initStoreListData();
		initListener();
	}
	private ProgressDialog mProgressDialog;
	private void initView() {
	    // Shown before the type-3 purchase request and dismissed in purchaseSuccessed or
	    // purchaseFailed.
	    mProgressDialog = new ProgressDialog(getActivity() , getString(R.string.progress_is_loading), true);
		store_edit_listview = (ListView) rootView.findViewById(R.id.store_edit_listview);
	}
	
	private void initListener() {
		store_edit_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//item的点击事件

		    @Override
		    public void onItemClick(AdapterView<?> parent, View view,
		        int position, long id) {
		        // Type 2 opens the QR code detail screen for the tapped row.
		        if(whereIn == 2){
		            RelatiListDto data = (RelatiListDto) mAdapter.getItem(position);
		            StoreQRCodeDetailActivity.startActivity(getActivity(), data);
		        }else if(whereIn == 1){
		            data = (RelatiListDto) mAdapter.getItem(position);
		            // The form state is a string code. Only "0", "1", "3" and "4" are handled; any
		            // other value makes the tap do nothing. Only state "0" starts for a result
		            // and only when both store id and name are present. "3"
		            // first asks for identity confirmation.
		            if("0".equals(data.getIsFormal())){
		                if(data.getStoreId() != null
		                    && data.getStoreName() != null){
		                    // For state "0", Integer.valueOf("0") gives 0 for
		                    // StoreType.getStoreType. STORE_STEP_REQ lets StoreEditListActivity
		                    // receive the step screen's result. The last argument here is 5, while
		                    // state "1" passes 3.
		                    StoreEnterStepActivity.startForResultActivity(getActivity(), StoreEditListActivity.STORE_STEP_REQ, data.getStoreId(), data.getIsOneLevel(), data.getLevelId(), StoreType.getStoreType(Integer.valueOf(data.getIsFormal())), data.getOperName(), 5);
		                }
		            }else if("1".equals(data.getIsFormal())){
		                StoreEnterStepActivity.startActivity(getActivity(), data.getStoreId(), data.getIsOneLevel(), data.getLevelId(), StoreType.getStoreType(Integer.valueOf(data.getIsFormal()).intValue()), data.getOperName(), 3);
		            }else if("3".equals(data.getIsFormal())){
		                //身份认证

		                showIdentityDialog();
		            }else if("4".equals(data.getIsFormal())){
		                StoreEnterStepActivity.startActivity(getActivity(), data.getStoreId(), data.getIsOneLevel(), data.getLevelId(), StoreType.getStoreType(Integer.valueOf(data.getIsFormal()).intValue()), data.getOperName(), 5);
		            }
		        }else if(whereIn == 3){
		            // Type 3 passes the tapped store id to the presenter and asks for purchase
		            // info. The reply arrives in purchaseSuccessed or purchaseFailed, and both of
		            // them dismiss this dialog.
		            mProgressDialog.show();
		            StoreCkoList data = (StoreCkoList) ckoAdapter.getItem(position);
		            mPresenter.setStoreId(data.getStoreId());
		            mPresenter.addPurchaseInfo();
		        }else if(whereIn == 4){
		            RelatiListDto data = (RelatiListDto) mAdapter.getItem(position);
		            // Type 4 sets RESULT_OK on the host activity, with storeId and orgId extras,
		            // as its result.
		            Intent intent = new Intent();
		            intent.putExtra("storeId", data.getStoreId());
		            intent.putExtra("orgId", data.getOrgId());
		            getActivity().setResult(Activity.RESULT_OK, intent);
		        }else if (whereIn == 5){
		            RelatiListDto data = (RelatiListDto) mAdapter.getItem(position);
		            // Type 5 looks up an IOpen implementation under the component name
		            // "OrgManager". A null lookup means no such component is present, and a short
		            // toast is shown instead.
		            IOpen iOpen = (IOpen) ImplerControl.getInstance().getImpl("OrgManager", "IOpen", null);
		            if (iOpen != null) {
		                iOpen.startOrgManage(getContext(), data.getOrgId(), data.getStoreName());
		            } else {
		                BaseToastV.getInstance(getContext()).showToastShort("请联系星辰客服");
		            }
		        }else if(whereIn == 6){
		            // Type 6 copies the tapped row into a StoreBaseInfo, marks it as admin, saves
		            // it through GotoStoreEditListActivity and passes it to the callback
		            // registered under mUUID.
		            StoreBaseInfo info = new StoreBaseInfo();
		            RelatiListDto dataObj = (RelatiListDto) mAdapter.getItem(position);
		            info.setStoreId(dataObj.getStoreId());
		            info.setStoreName(dataObj.getStoreName());
		            info.setStoreStatus(dataObj.getIsFormal());
		            info.setOrgId(dataObj.getOrgId());
		            info.setAppId(dataObj.getAppId());
		            info.setShopAppId(dataObj.getShopAppId());
		            info.setStoreUrl(dataObj.getStoreUrl());
		            if(!TextUtils.isEmpty(mUUID)){
		        	// The lookup returns null when no callback is registered under this UUID, so
		        	// the saved info is then not passed anywhere.
		        	IGetStoreList callback = StoreEditListActivity.callbacks.get(mUUID);
		        	if(info != null ){
		        	    info.setAdmin(true);
		        	    new GotoStoreEditListActivity().saveStoreInfo(info);
		        	}
		        	
		        	if(callback != null){
		        	    callback.getStoreListSuccess(info);
		        	}
		            }
		        }
		    }
		});
	}
	
	/**
	 * The first call builds the dialog, dims the window and registers the listener. Later calls
	 * only dim and show it again, keeping the same listener.
	 */
	private void showIdentityDialog() {
        if (idDialog == null) {
            idDialog = new IdentitiyConfirmationDialog(getActivity());
            // Animates the window alpha from 1.0 down to 0.3 while the dialog is up. Both the
            // success path and the exit path animate it back from 0.3 to 1.0.
            dimBackground(1.0f, 0.3f);
            idDialog.showIdentity();
            idDialog.setOnIdentityClick(new IdentitiyConfirmationDialog.OnIdentityClick() {
                @Override
                public void onSure(IdentitiyConfirmationDialog view) {
                    String idNumber = view.getIDNumber();
                    String licenceCode = view.getLicenceCode();
                    // The licence code is required. The ID number is passed on even when it is
                    // empty.
                    if (TextUtils.isEmpty(licenceCode)) {
                        BaseToastV.getInstance(getActivity())
                                .showToastShort(getString(R.string.live_input_licence));
                    } else {
                        // Created here on demand because the two- and three-argument constructors
                        // do not create a presenter.
                        if (mPresenter == null) {
                            mPresenter = new StoreEditListPresenter(getActivity(),
                                    StoreEditListFragment.this);
                        }
                        mPresenter.identitySure(licenceCode, idNumber, data.getStoreId(),
                                new IdentitySureCallback() {
                                    @Override
                                    public void identitySureSuccess(ReqResultBase base) {
                                        // The reply arrives after a network round trip, by which
                                        // time the activity may be finishing or destroyed.
                                        if (checkThisIsDestory()) {
                                            return;
                                        }
                                        dimBackground(0.3f, 1.0f);
                                        idDialog.dismiss();
                                        // Starts the same step screen as a state-"0" tap. Here
                                        // getIsFormal() is "3", so StoreType.getStoreType receives
                                        // 3.
                                        StoreEnterStepActivity.startForResultActivity(getActivity(),
                                                StoreEditListActivity.STORE_STEP_REQ, data.getStoreId(), data.getIsOneLevel(),
                                                data.getLevelId(),
                                                StoreType.getStoreType(Integer.valueOf(data.getIsFormal())), data.getOperName(), 5);
                                    }

                                    @Override
                                    public void identitySureFail(String errMsg, boolean isNoNetWork) {
                                        if (checkThisIsDestory()) {
                                            return;
                                        }
                                        BaseToastV.getInstance(getActivity()).showToastShort(
                                                getString(R.string.live_licence_fail_hint));
                                    }
                                });
                    }
                }

                @Override
                public void onExit(IdentitiyConfirmationDialog view) {
                    // Cancelling restores the window alpha and closes the dialog without sending
                    // anything.
                    dimBackground(0.3f, 1.0f);
                    idDialog.dismiss();
                    idDialog.cancel();
                }
            });
        } else {
            dimBackground(1.0f, 0.3f);
            idDialog.showIdentity();
        }
    }

	
	@SuppressLint("NewApi")
    private void dimBackground(final float from, final float to) {
	    
	    // Changes the alpha of the whole activity window, not only the dialog. On each frame of
	    // the 500 ms animator, the current value is written into the window attributes.
	    final Window window = getActivity().getWindow();
	    ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
	    valueAnimator.setDuration(500);
	    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
	        
	        @Override
	        public void onAnimationUpdate(ValueAnimator animation) {
	            WindowManager.LayoutParams params = window.getAttributes();
	            params.alpha = ((float) animation.getAnimatedValue()); //0.0-1.0
	            window.setAttributes(params);
	        }
	    });
	    valueAnimator.start();
    }
	
	/**
	 * Entry type 3 binds the check-out rows. Every other type, including the default 0, binds the
	 * relation rows.
	 */
	public void initStoreListData(){
		if(whereIn != 3){
			initData(list);
		}else{
			initDatas(ckoList);
		}
	}
	/**
	 * The first call creates and binds the adapter. Later calls pass the new list to the existing
	 * adapter, so this method can be called again to refresh the rows.
	 */
	public void initDatas(List<StoreCkoList> storeList ){
		if(ckoAdapter == null ){
			ckoAdapter = new StoreCkoListAdapter(getActivity(), storeList);
			store_edit_listview.setAdapter(ckoAdapter);
		}else{
			ckoAdapter.notifyDataChangeds(storeList);
		}
	}
	public void initData(List<RelatiListDto> list) {
		if(mAdapter == null ){
			mAdapter = new StoreEditRelatListAdapter(getActivity(), list);
			store_edit_listview.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataChanged(list);
		}
		// Type 6 uses the flag from the constructor, and type 2 forces false. Other types keep the
		// adapter's own default item state.
		if(whereIn == 6){
		    mAdapter.setItemState(isItemState);
		}else if(whereIn == 2){
		    mAdapter.setItemState(false);
		}
	}
	@Override
	public void successed(ResBusStoreRelatDto data) {
	}
	@Override
	public void failed(String msg, boolean isNoNetWork) {

	}
	@Override
	public void purchaseSuccessed(ResulLivePraiseDto dto) {
	    // Skips all UI work when the host activity is already gone.
	    if(checkThisIsDestory()){
	        return;
	    }
	    mProgressDialog.dismiss();
		// Looks up the goods component. If it is present, it opens the shop goods list with an
		// all-null ShopGoodsListTransInfo. Otherwise a toast says the related component is not
		// integrated.
		IGoodsShowInterface igsi = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME, "IGoodsShowInterface", null);
		if (igsi != null) {
			igsi.gotoShopGoodsListActivityOld(getActivity(), new ShopGoodsListTransInfo(null, null, null));
		}else {
			Toast.makeText(getActivity(), "未集成相关组件", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void purchaseFailed(String msg, boolean isNoNetWork) {
	    if(checkThisIsDestory()){
	        return;
	    }
	    mProgressDialog.dismiss();
		// Shows the failure message passed to this callback unchanged.
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

	}
	
	 @SuppressLint("NewApi")
	    private boolean checkThisIsDestory() {
	        boolean isFinish = false;
	        if (getActivity() == null || getActivity().isFinishing()) {
	            isFinish = true;
	        }
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	            if (isFinish || getActivity().isDestroyed()) {
	                isFinish = true;
	            }
	        }
	        return isFinish;
	    }
}
