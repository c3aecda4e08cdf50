package com.ixririo.category.entity;

import com.ixririo.publiccomponent.entity.MediaCategoryDTO;
import com.ixririo.publiccomponent.entity.SRStoryResponseDTO;

import java.util.List;

/**
 * Categories together with their recommended stories, as GetCategoriesWithRecommendedStories
 * returns them.
 */
public class CategoryDTONew {
	private List<MediaCategoryDTO> Categories;
	private List<SRStoryResponseDTO> RecommendedStories;

	public List<MediaCategoryDTO> getCategories() {
		return Categories;
	}

	public void setCategories(List<MediaCategoryDTO> categories) {
		Categories = categories;
	}

	public List<SRStoryResponseDTO> getRecommendedStories() {
		return RecommendedStories;
	}

	public void setRecommendedStories(List<SRStoryResponseDTO> recommendedStories) {
		RecommendedStories = recommendedStories;
	}
}
