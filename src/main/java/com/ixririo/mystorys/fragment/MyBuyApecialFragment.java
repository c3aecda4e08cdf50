package com.ixririo.mystorys.fragment;

import android.widget.BaseAdapter;

import com.jh.common.app.application.AppSystem;
import com.ixririo.mystorys.activity.CategoryStoryActivity;
import com.ixririo.mystorys.adapter.MyBuySpecialAdapter;
import com.ixririo.mystorys.netapi.MyBuySpecialAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialDTO;
import com.ixririo.publiccomponent.pay.entity.MyPaySpecialShowDTO;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The specials (paid categories) I bought; a tap opens the special's stories.
 */
public class MyBuyApecialFragment extends MyPagedListFragment<MyPaySpecialShowDTO> {

	@Override
	protected BaseAdapter createAdapter(List<MyPaySpecialShowDTO> items) {
		return new MyBuySpecialAdapter(getActivity(), items);
	}

	@Override
	protected boolean isPaged() {
		return false;
	}

	@Override
	protected void request(MyPaySpecialShowDTO lastItem) {
		MyBuySpecialAPI api = new MyBuySpecialAPI(AppSystem.getInstance().getAppId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				List<MyPaySpecialShowDTO> page = null;
				if (response instanceof MyBuySpecialAPI.getMyBuySpecialResponse
						&& ((MyBuySpecialAPI.getMyBuySpecialResponse) response).getDto() != null) {
					page = new ArrayList<MyPaySpecialShowDTO>();
					List<MyPaySpecialDTO> specials = ((MyBuySpecialAPI.getMyBuySpecialResponse) response).getCategoryList();
					if (specials != null) {
						for (MyPaySpecialDTO special : specials) {
							MyPaySpecialShowDTO show = new MyPaySpecialShowDTO();
							show.setCategoryId(special.getId());
							show.setCategoryName(special.getName());
							show.setCoverUrl(special.getCoverUrl());
							show.setStoryCountStr(String.valueOf(special.getStoryCount()));
							show.setPayRMBStr(String.valueOf(special.getChargeGold()));
							page.add(show);
						}
					}
				}
				loaded(page, false, displayErrMessage);
			}
		});
		BBStoryRestClient.execute(api);
	}

	@Override
	protected void onItemClicked(MyPaySpecialShowDTO item) {
		CategoryStoryActivity.startActivity(getActivity(), item.getCategoryId(), item.getCategoryName(), 1);
	}
}
