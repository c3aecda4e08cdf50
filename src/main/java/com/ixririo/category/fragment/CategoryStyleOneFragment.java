package com.ixririo.category.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jh.common.app.application.AppSystem;
import com.ixririo.category.activity.SecondCategoryActivity;
import com.ixririo.category.netapi.GetCategoriesAPI;
import com.ixririo.mystorys.activity.CategoryStoryActivity;
import com.ixririo.publiccomponent.entity.MediaCategoryDTO;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The category page: the categories under the parent given as argument "parentId" (the top ones
 * without it) in a grid of getColumns() columns; a category with children opens the second
 * category page, one without opens its stories. Given a story list by setStoryListInfo, it shows
 * that list instead.
 */
public class CategoryStyleOneFragment extends StoryBaseFragment {
	public static final String PARENT_ID = "parentId";
	protected LinearLayout root;
	protected final List<MediaCategoryDTO> categories = new ArrayList<MediaCategoryDTO>();
	private ArrayAdapter<String> adapter;

	protected int getColumns() {
		return 1;
	}

	protected String getParentId() {
		return getArguments() == null ? null : getArguments().getString(PARENT_ID);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!TextUtils.isEmpty(categoryId)) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(getColumns());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openCategory(categories.get(position));
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		loadCategories();
		return root;
	}

	protected void openCategory(MediaCategoryDTO category) {
		if (category.isHasChild()) {
			SecondCategoryActivity.startActivity(getActivity(), category.getId(), category.getName());
		} else {
			CategoryStoryActivity.startActivity(getActivity(), category.getId(), category.getName(), getParentId());
		}
	}

	protected void loadCategories() {
		GetCategoriesAPI api = new GetCategoriesAPI(AppSystem.getInstance().getAppId(), getParentId());
		new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
			@Override
			public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
				if (response instanceof GetCategoriesAPI.GetCategoriesResponse && response.getStatus()) {
					showCategories(((GetCategoriesAPI.GetCategoriesResponse) response).getCategoryList());
				}
			}
		});
		BBStoryRestClient.execute(api);
	}

	protected void showCategories(List<MediaCategoryDTO> list) {
		categories.clear();
		adapter.clear();
		if (list != null) {
			for (MediaCategoryDTO category : list) {
				if (category != null) {
					categories.add(category);
					adapter.add(category.getName());
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
}
