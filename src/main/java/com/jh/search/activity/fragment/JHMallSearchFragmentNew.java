/*
 * Hosts a search-results list whose layout is chosen from a template configuration and added as a
 * child fragment. onCreate builds the model, controller and template factory, and getViews asks
 * the factory for the child fragment and attaches it to the template container. setData then
 * switches the no-network state, shows or hides the child, and hands the event to the template
 * implementation. The factory registers its template implementation with the core event controller
 * when it creates it, and onDestroy unregisters that same instance, so the two calls pair up
 * across the fragment's life.
 */
package com.jh.search.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jh.common.app.util.CommonUtils;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.dto.BussinessInfo;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.core.CoreApi;
import com.jh.search.controller.SearchMallFragmentController;
import com.jh.search.model.SearchMallModel;
import com.jh.search.view.StateView;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

public class JHMallSearchFragmentNew extends BaseSearchResultFragment {
	private View mCurrentView;
    private SearchGoodsListFactory searchGoodsListFactory;
    private SearchMallFragmentController mController;
    private SearchMallModel mModel;
    private StateView sv_state;
   private  Fragment mFragment;
   

    /**
     * Title callbacks handed to the template: each call to getBussinessInfo returns a new info
     * with auto-loading turned off, and the title height is 46dp converted to pixels for the host
     * activity. addView and removeView do nothing with the views passed in.
     */
    ITemplateTitleChanged listener=new ITemplateTitleChanged() {
		
		@Override
		public BussinessInfo getBussinessInfo() {
			BussinessInfo bussinessInfo=new BussinessInfo();
			bussinessInfo.setAutoLoad(false);
			return bussinessInfo;
		}
		
		@Override
		public int getTitleHeight() {
			return CommonUtils.dp2px(getActivity(), 46.0f);
		}
		
		@Override
		public void addView(View view) {
			
		}

		@Override
		public void removeView(View view) {
			
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mModel = new SearchMallModel();
		mController = new SearchMallFragmentController(getActivity());
		mController.setmIBaseModel(mModel);
		// The controller receives whatever search view is held at this moment, so a search view
		// set later through initSearchView does not reach it.
		mController.setSearchView(mSearchView);
		searchGoodsListFactory = new SearchGoodsListFactory();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mCurrentView = inflater.inflate(R.layout.fragment_jh_mall_search_new,
				null);
		sv_state=(StateView)mCurrentView.findViewById(R.id.sv_state);
		return mCurrentView;
	}
	/**
	 * 初始化Fragment
	 */
	private void initTemplateFragemnt(){
		// sv_state is assigned in onCreateView, so this needs to run after the view exists. The
		// factory is created in onCreate; if it is missing, the no-data state is shown instead of
		// a list.
		if(searchGoodsListFactory==null)
		{
			sv_state.setNoDataShow(false);
		}
			else
		{
			sv_state.hideAllView();
			//获取Fragment
			mFragment=searchGoodsListFactory.getFragment(mController, mModel,listener);
			// getFragment returns null when the template config gives no usable page type or no
			// template view component is found; then nothing is attached and the container stays
			// empty.
			if(mFragment!=null)
			{
				FragmentTransaction transaction = getChildFragmentManager()
						.beginTransaction();
				transaction.add(R.id.template_container, mFragment);
				// commitAllowingStateLoss lets the add go through even after the activity has
				// saved its state, though the child is then not part of that saved state.
				transaction.commitAllowingStateLoss();
			}
		}
		
	}


	@Override
	public void getViews() {
	    initTemplateFragemnt();
	}

	@Override
	public void setListeners() {
		
	}

	@Override
	public void setViews() {

	}

	@Override
	public EventControler getEventControler() {
		return EventControler.getDefault();
	}

	@Override
	public IBaseFragmentController getIBaseController() {
		return mController;
	}

	@Override
	public IBaseModel getIBaseModel() {
		return mModel;
	}

	
	@Override
	public void initSearchView(ISearchView searchView) {
		mSearchView = searchView;
	}

	@Override
	public void setData(SearchEvent event) {
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		// With no network, the no-network state is shown and the template child is hidden;
		// otherwise every state view is hidden and the child is shown again. The transaction is
		// committed in both branches, also when there is no child to hide or show.
		if(event.isNoNet())
		{
			sv_state.setNoNetWorkShow(false);
			if(mFragment!=null)
				transaction.hide(mFragment);
		}
		else
		{
			sv_state.hideAllView();
			if(mFragment!=null)
				transaction.show(mFragment);
		}
		transaction.commitAllowingStateLoss();
		// Only the page type 1 implementation receives the event here; the by-car implementation
		// created for page type 2 is not passed the result by this method.
		if(searchGoodsListFactory !=null && searchGoodsListFactory.iTemplateImpl instanceof SearchGoodsListTemplateImpl)
		{
			SearchGoodsListTemplateImpl iTemplateImpl=(SearchGoodsListTemplateImpl)(searchGoodsListFactory.iTemplateImpl);
			iTemplateImpl.dealResultData(event);
		}
		
	}
	@Override
	public void clearData() {

	}
	private class SearchGoodsListFactory {
        /**
         * Set by getFragment and kept, so setData can forward results to it and unRegister can
         * detach the same instance.
         */
        private ITemplateImplInit iTemplateImpl = null;

        public Fragment getFragment(SearchMallFragmentController c,
                SearchMallModel m,ITemplateTitleChanged listener) {
            Fragment mFragment = null;
            String pageType = new TemplateParseXmlUtils()
                    .getTmeplateByBussiness(TemplateConstants.SEARCHGOODSLIST);
            // The page type comes from the template config for the search goods list.
            // Case-insensitive "1" picks SearchGoodsListTemplateImpl and "2" picks the by-car one;
            // any other value, or an empty one, leaves no implementation and yields no fragment.
            if (!TextUtils.isEmpty(pageType)) {
                if ("1".equalsIgnoreCase(pageType)) {
                    iTemplateImpl = new SearchGoodsListTemplateImpl(c, m);
                } else if ("2".equalsIgnoreCase(pageType)) {
                    iTemplateImpl = new SearchGoodsListByCarTemplateImpl(c, m);
                }
                if (iTemplateImpl != null) {
                    CoreApi.getInstance().getEventControler().register(iTemplateImpl);
                }
                IGetTemplateView iGetTemplateView = ((IGetTemplateView) ImplerControl
                        .getInstance().getImpl(
                                TemplateConstants.COMPONENT_NAME,
                                "IGetTemplateView", null));

                // A fragment is built only when both the template view component and an
                // implementation exist; the implementation is then linked back to the fragment it
                // serves.
                if (iGetTemplateView != null && iTemplateImpl != null) {
                    
                    mFragment = TemplateParseXmlUtils.getTemplete
                                                    (iGetTemplateView,
                                                    pageType,
                                                    TemplateConstants.SEARCHGOODSLIST,
                                                    listener, iTemplateImpl);
                    iTemplateImpl.setTemplate(mFragment);
                }
            }
            return mFragment;
        }
        public void unRegister(){
            if(iTemplateImpl!=null){
                CoreApi.getInstance().getEventControler().unregister(iTemplateImpl);
            }
        }

    }
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Unregisters the template implementation from the core event controller that getFragment
	    // registered it with.
	    if(searchGoodsListFactory!=null){
	        searchGoodsListFactory.unRegister();
	    }
	    
	}


}
