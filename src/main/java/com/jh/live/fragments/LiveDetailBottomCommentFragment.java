/*
 * Shows the comment list for a live item as one page of LiveDetailBottomViewpager. setData stores
 * the info DTO, live id, app id and store name on LiveCommentPresenter. On view creation the list
 * and adapter are set up and the presenter is asked for comments; it answers through
 * getLiveCommentSuccessed or getLiveCommentFailed. The "more comments" link opens the DTO's info
 * value as a URL in the JH web view, first filling any placeholders named in its jhparams query
 * value.
 */
package com.jh.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.download.UriEncoder;
import com.jh.common.login.ILoginService;
import com.jh.live.adapters.LiveCommentAdapter;
import com.jh.live.fragments.callbacks.ILiveCommentViewCallback;
import com.jh.live.personals.LiveCommentPresenter;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;
import com.jh.live.views.LiveCommentListView;
import com.jh.live.views.LiveDetailBottomViewpager;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.utils.UrlResolution;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.Map;

public class LiveDetailBottomCommentFragment extends LiveDetailBottomFragment implements ILiveCommentViewCallback{

	private View rootView;
	private LiveCommentListView lv_live_comment;//评论列表
	private TextView tv_goto_more_comment;      //更多评论
	private LiveCommentAdapter mAdapter;
	private LiveCommentPresenter mPresenter;
	
	public LiveDetailBottomCommentFragment() {
		// The presenter is built in the constructor because setData writes straight into it, and
		// setData can come before the view exists.
		mPresenter = new LiveCommentPresenter(getActivity(), this);
	}
	
	public LiveDetailBottomCommentFragment(LiveDetailBottomViewpager vp,int position) {
		super(vp,position); 
		mPresenter = new LiveCommentPresenter(getActivity(), this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_live_comment, null);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
		initData();
	}
	
	@Override
	public void setData(ResExtInfosDto data,String liveId,String appId,String storeName){
		mPresenter.setData(data);
		mPresenter.setLiveId(liveId);
		mPresenter.setAppId(appId);
		mPresenter.setStoreName(storeName);
	}
	
	

	@Override
	public void getLiveCommentSuccessed(List<ResultLiveCommentItemDto> data) {
		mAdapter.refreshData(data);
		// The list's height is recomputed from its rows after each data change.
		lv_live_comment.setListViewHeightBasedOnChildren();
	}
	@Override
	public void getLiveCommentFailed(String msg, boolean isNoNetWork) {
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
	}
	
	private void initView() {
		lv_live_comment = (LiveCommentListView) rootView.findViewById(R.id.lv_live_comment);
		tv_goto_more_comment = (TextView) rootView.findViewById(R.id.tv_goto_more_comment);
		tv_goto_more_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gotoMoreComment();
			}
		});
	}
	
	private void initData() {
		mAdapter = new LiveCommentAdapter(getActivity());
		lv_live_comment.setAdapter(mAdapter);
		mPresenter.getLiveComment();
	}
	
	private void gotoMoreComment(){
		// Needs a DTO with a non-empty info value; otherwise only an error toast is shown.
		if(mPresenter.getData() != null && !TextUtils.isEmpty(mPresenter.getData().getInfoValue())){
			String tempUrl = mPresenter.getData().getInfoValue();
			if(tempUrl.toLowerCase().contains("jhparams=")){
				// The URL's parameters become a map, and each known key is overwritten only when
				// its name appears as a substring of the jhparams value. For example, a jhparams
				// of "AppId,Title" sets AppId to the current app id and Title to the store name,
				// leaving other keys untouched.
				Map<String,String> params = UrlResolution.URLRequest(tempUrl);
				String jhParams = params.get("jhparams");
				if(jhParams.contains("AppId")){
					params.put("AppId", AppSystem.getInstance().getAppId());
				}
				if(jhParams.contains("UserId")){
					params.put("UserId", ILoginService.getIntance().getLoginUserId());
				}
				if(jhParams.contains("ProductType")){
					params.put("ProductType", "31");
				}
				if(jhParams.contains("BusinessId")){
					params.put("BusinessId", mPresenter.getLiveId());
				}
				if(jhParams.contains("Title")){
					params.put("Title", mPresenter.getStoreName());
				}
				if(jhParams.contains("ShowType")){
					params.put("ShowType", "10-11-5-10");
				}
				// Login state picks the values: a logged-in user gets IsLogin 1 and isAnonymous 0,
				// anyone else gets 0 and 1.
				if(ILoginService.getIntance().isUserLogin()){
					if(jhParams.contains("IsLogin")){
						params.put("IsLogin", "1"); 
					}
					if(jhParams.contains("isAnonymous")){
						params.put("isAnonymous", "0");
					}
				}else{
					if(jhParams.contains("IsLogin")){
						params.put("IsLogin", "0");
					}
					if(jhParams.contains("isAnonymous")){
						params.put("isAnonymous", "1");
					}
				}
				// The jhparams entry is dropped from the map before the remaining entries are
				// handed to appendParams along with the URL.
				params.remove("jhparams");
				tempUrl = UriEncoder.appendParams(params, tempUrl, null);
			}
			// A URL without "jhparams=" reaches this point unchanged.
			JHWebViewData data = new JHWebViewData();
			data.setUrl(tempUrl);
			JHWebReflection.startJHWebview(getActivity(), data);
		}else{
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_live_goto_comment_params_is_null));
		}
	}
}
