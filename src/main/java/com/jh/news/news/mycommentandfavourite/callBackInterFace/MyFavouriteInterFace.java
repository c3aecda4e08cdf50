package com.jh.news.news.mycommentandfavourite.callBackInterFace;

/**
 * What the favourites list asks of its page.
 */
public interface MyFavouriteInterFace {
	/** Loads the favourites again. */
	void reloadData();

	/** One favourite fewer is chosen. */
	void setNumberSubtract();
}
