/*
 * Displays live-source search results that are handed in from outside through setData, clearData
 * and noMoreData; the fragment does no fetching of its own. Pull-down, pull-up and the state
 * view's retry buttons are forwarded to the ISearchControlInterface given to the constructor, and
 * rows reach the list only through those public methods. The adapter is created lazily by initData
 * on the first setData or clearData, so those methods need onViewCreated to have run first,
 * because initData uses lv_live. Tapping a row builds a player key list from the result's content
 * according to its equipment type and opens the native or the H5 detail screen.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.about.view.PullToRefreshViewH;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveSearchAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.views.StateView;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.ResLiveKeysDto;
import com.jh.searchinterface.dto.SearchResultLiveContentDTO;
import com.jh.searchinterface.dto.SearchResultLiveDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchResultFragment extends BaseCollectFragment implements IOnStateViewRefresh, PullToRefreshViewH.OnHeaderRefreshListener, PullToRefreshViewH.OnFooterRefreshListener
{
    /**
     * Stays null when the no-argument constructor is used; refresh and load-more gestures are then
     * ignored by refreshData and loadingMore.
     */
    private ISearchControlInterface mControlInterface;

    private View rootView;
    private PullToRefreshViewH ptrv_live_list;
    private ListView           lv_live;//直播列表
    private StateView          sv_state;
    private LiveSearchAdapter  mAdapter;//直播列表适配器

    /**
     * Android re-creates fragments through a public no-argument constructor, which leaves
     * mControlInterface unset.
     */
    public LiveSearchResultFragment()
    {
    	
    }
    
    public LiveSearchResultFragment(ISearchControlInterface control)
    {
    	mControlInterface = control;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_live_search_result, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initView();//初始化控件
        initListener();//初始化监听
    }

    public Fragment getFragment(ISearchControlInterface control){
    	// Returns a new instance bound to control rather than this one, so the instance it is
    	// called on only acts as a factory.
    	return new LiveSearchResultFragment(control);
    }
    
    public void setData(List<SearchResultLiveDTO> datas){
    	// Both refresh indicators are stopped first, whichever gesture triggered the search
    	// request.
    	loadFinished();
    	// Creates the adapter on first use, because results can arrive before any clearData call.
    	if(mAdapter == null){
    		initData();
    	}
    	
        if (datas != null && datas.size() != 0){
        	// Hides any earlier no-data view so the incoming rows become visible.
        	sv_state.hideAllView();
        	// Each call carries every row loaded so far, so it replaces the whole list.
        	mAdapter.clearData();
        } else {
        	// An empty result keeps the rows already shown; the no-data view appears only when
        	// there are none.
        	if (mAdapter.getCount() == 0){
                sv_state.setNoDataShow(false);
            }
        }
        
        // Reached by both branches; for example, a first call with 10 rows followed by a second
        // with 20 leaves exactly those 20 rows shown.
        mAdapter.addData(datas);
    }
    
    public void clearData(){
    	// Empties the list without showing the no-data view, unlike setData's empty case; if no
    	// adapter exists yet, an empty one is created.
    	loadFinished();
    	if(mAdapter != null){
    		mAdapter.clearData();
    	} else {
    		initData();
    	}
    }

    public void noMoreData(){
    	// Only ends the loading indicators; the rows and the state view are left as they are.
    	loadFinished();
    }
    
    /**
     * 初始化控件
     */
    private void initView(){
        ptrv_live_list = (PullToRefreshViewH) rootView.findViewById(R.id.ptrv_live_list);
        lv_live        = (ListView) rootView.findViewById(R.id.lv_live);
        sv_state       = (StateView) rootView.findViewById(R.id.sv_state);
    }

    /**
     * 初始化监听
     */
    private void initListener(){
        sv_state.setOnStateViewRefresh(this);
        ptrv_live_list.setOnFooterRefreshListener(this);
        ptrv_live_list.setOnHeaderRefreshListener(this);

        lv_live.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                LiveSearchAdapter adapter = (LiveSearchAdapter) parent.getAdapter();
                SearchResultLiveDTO dto = adapter.getItem(position);//获取点击的数据
                // No navigation happens once the host activity is null, finishing or destroyed.
                if(!checkThisIsDestory()) {

                    String appId = AppSystem.getInstance().getAppId();
                    // A result without an equipment type cannot be routed, so it gets a toast and
                    // no screen opens.
                    if (TextUtils.isEmpty(dto.getEquipmenttype())) {
                        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_into_live_params_is_null));
                    } else {
                        int eType = Integer.valueOf(dto.getEquipmenttype());
                        SearchResultLiveContentDTO content = dto.getContent();
                        // The IEMU type gets two keys, EZVIE gets six, and ALI or GUARDDIAN get
                        // three, all read from the result's content. Any other type passes an
                        // empty list.
                        List<ResLiveKeysDto> keys = new ArrayList<ResLiveKeysDto>();
                        if (eType == LiveEnum.LiveType.IEMU.getValue()) {
                            ResLiveKeysDto key = new ResLiveKeysDto();
                            key.setKeyName(LiveContants.IERMU_SHAREID);
                            key.setKeyValue(content.getShareid());
                            keys.add(key);
                            ResLiveKeysDto key2 = new ResLiveKeysDto();
                            key2.setKeyName(LiveContants.IERMU_UK);
                            key2.setKeyValue(content.getUk());
                            keys.add(key2);
                        } else if (eType == LiveEnum.LiveType.EZVIE.getValue()) {
                            ResLiveKeysDto key = new ResLiveKeysDto();
                            key.setKeyName(LiveContants.EZIVE_CAMERANO);
                            key.setKeyValue(content.getChannelno());
                            keys.add(key);
                            ResLiveKeysDto key2 = new ResLiveKeysDto();
                            key2.setKeyName(LiveContants.EZIVE_DEVICESERIAL);
                            key2.setKeyValue(content.getSerialno());
                            keys.add(key2);
                            ResLiveKeysDto key3 = new ResLiveKeysDto();
                            key3.setKeyName(LiveContants.EZIVE_RTSPURL);
                            key3.setKeyValue(content.getPicurl());
                            keys.add(key3);
                            ResLiveKeysDto key4 = new ResLiveKeysDto();
                            key4.setKeyName(LiveContants.EZIVE_ACCESSTOKEN);
                            key4.setKeyValue(content.getToken());
                            keys.add(key4);
                            ResLiveKeysDto key5 = new ResLiveKeysDto();
                            key5.setKeyName(LiveContants.EZIVE_APPKEY);
                            key5.setKeyValue(content.getAppkey());
                            keys.add(key5);
                            ResLiveKeysDto key6 = new ResLiveKeysDto();
                            key6.setKeyName(LiveContants.EZIVE_UID);
                            key6.setKeyValue(content.getEziveuid());
                            keys.add(key6);
                        } else if (eType == LiveEnum.LiveType.ALI.getValue() || eType == LiveEnum.LiveType.GUARDDIAN.getValue()) {
                            ResLiveKeysDto key = new ResLiveKeysDto();
                            key.setKeyName(LiveContants.ALI_LIVE_NO);
                            key.setKeyValue(content.getJhno());
                            keys.add(key);
                            ResLiveKeysDto key2 = new ResLiveKeysDto();
                            key2.setKeyName(LiveContants.ALI_LIVE_MAC);
                            key2.setKeyValue(content.getJhmac());
                            keys.add(key2);
                            ResLiveKeysDto key3 = new ResLiveKeysDto();
                            key3.setKeyName(LiveContants.ALI_LIVE_AUTHKEY);
                            key3.setKeyValue(content.getJhauthkeyrtmp());
                            keys.add(key3);
                        }

                        // Integrated player types get the native screen with the key list and the
                        // content image; other types get the H5 page with only the title, the
                        // content id and the app id.
                        if (LivePlayerFactory.isIntegrateLiveComponent(eType)) {
                            LiveDetailActivity.startActivity(getActivity(),
                                    eType,
                                    dto.getContent().getId(),
                                    "",
                                    "00000000-0000-0000-0000-000000000000",
                                    appId,
                                    dto.getContent().getTitle(),
                                    keys,
                                    dto.getContent().getImgurl());
                        } else {
                            LiveDetailH5Activity.startActivity(getActivity(),
                                    dto.getContent().getTitle(),
                                    dto.getContent().getId(),
                                    "00000000-0000-0000-0000-000000000000",
                                    appId);
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // Built with the application context from AppSystem rather than the host activity.
        mAdapter = new LiveSearchAdapter(AppSystem.getInstance().getContext());//创建适配器
        lv_live.setAdapter(mAdapter);
    }

    @SuppressLint("NewApi")
    private boolean checkThisIsDestory(){
        // The same check as in the category list: the activity is null or finishing, or on API 17
        // and later destroyed. The !result test avoids calling isDestroyed on a null activity.
        boolean result = false;
        if(getActivity() == null || getActivity().isFinishing()){
            result = true;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(!result && getActivity().isDestroyed()){
                result = true;
            }
        }
        return result;
    }

    // 上拉加载更多.
	@Override
	public void onFooterRefresh(PullToRefreshViewH view)
	{
		// Load-more is passed to the search controller, whose results arrive through setData.
		loadingMore();
	}

	// 下拉刷新.
	@Override
	public void onHeaderRefresh(PullToRefreshViewH view)
	{
		// Pull-down asks the search controller to run the query again.
		refreshData();
	}

	// 刷新.
	@Override
	public void refreshForNoData()
	{
		// The state view's no-data and no-network retry buttons both rerun the search, the same as
		// a pull-down.
		refreshData();
	}

	@Override
	public void refreshForNoNetWork()
	{
		refreshData();
	}

	// 完成刷新.
	private void loadFinished()
	{
		// The null check covers calls made before initView has found the pull-to-refresh view.
		if (ptrv_live_list != null)
		{
			ptrv_live_list.onHeaderRefreshComplete();
			ptrv_live_list.onFooterRefreshComplete();
		}
	}
	
	// 下拉刷新.
	private void refreshData(){
		// Without a controller the gesture does nothing here, so the indicator stays active until
		// setData, clearData or noMoreData ends it.
		if(mControlInterface != null){
			mControlInterface.pullRefresh();
		}
	}
	
	// 上拉加载更多.
	private void loadingMore(){
		if(mControlInterface != null){
			mControlInterface.pullUpLoading();
		}
	}
}
