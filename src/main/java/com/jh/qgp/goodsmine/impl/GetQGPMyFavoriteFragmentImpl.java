package com.jh.qgp.goodsmine.impl;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.qgp.goodsmine.fragment.MyCollectGoodsFragment;
import com.jh.qgp.goodsmine.fragment.MyCollectShopFragment;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMyFavoriteGoodsFragment;
import com.jh.qgp.goodsmineinterface.interfaces.IGetQGPMyFavoriteShopFragment;

/**
 * The collected goods and collected shops pages, for the favourites tabs of other components.
 */
public class GetQGPMyFavoriteFragmentImpl implements IGetQGPMyFavoriteGoodsFragment, IGetQGPMyFavoriteShopFragment {

	@Override
	public Fragment getMyFavoriteGoodsFragment(Context context) {
		return new MyCollectGoodsFragment();
	}

	@Override
	public Fragment getMyFavoriteShopFragment(Context context) {
		return new MyCollectShopFragment();
	}
}
