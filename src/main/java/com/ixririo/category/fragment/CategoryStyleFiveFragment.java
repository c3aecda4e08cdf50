package com.ixririo.category.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.ixririo.category.entity.CategoryDTONew;
import com.ixririo.category.netapi.GetCategoriesAPINew;
import com.ixririo.category.view.carousel.CarouselData;
import com.ixririo.category.view.carousel.CarouselView;
import com.ixririo.publiccomponent.entity.RecommendStoryDTO;
import com.ixririo.publiccomponent.entity.SRStoryResponseDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.jh.util.GsonUtil;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The category page with the recommended stories in a carousel above two categories to a row.
 */
public class CategoryStyleFiveFragment extends CategoryStyleOneFragment {
	private CarouselView carouselView;

	@Override
	protected int getColumns() {
		return 2;
	}

	@Override
	protected void loadCategories() {
		if (carouselView == null || carouselView.getParent() != root) {
			carouselView = new CarouselView(getActivity());
			root.addView(carouselView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		GetCategoriesAPINew api = new GetCategoriesAPINew(AppSystem.getInstance().getAppId(), getParentId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (!(response instanceof GetCategoriesAPINew.GetCategoriesResponse) || !response.getStatus()) {
					return;
				}
				CategoryDTONew dto = ((GetCategoriesAPINew.GetCategoriesResponse) response).getDto();
				if (dto == null) {
					return;
				}
				showCategories(dto.getCategories());
				List<CarouselData> datas = new ArrayList<CarouselData>();
				if (dto.getRecommendedStories() != null) {
					for (SRStoryResponseDTO story : dto.getRecommendedStories()) {
						CarouselData data = new CarouselData();
						data.setDataType(CarouselData.CarouselDataType.recommendStory);
						data.setStoryDto(GsonUtil.parseMessage(GsonUtil.format(story), RecommendStoryDTO.class));
						datas.add(data);
					}
				}
				carouselView.addDatas(datas);
			}
		});
		BBStoryRestClient.execute(api);
	}
}
