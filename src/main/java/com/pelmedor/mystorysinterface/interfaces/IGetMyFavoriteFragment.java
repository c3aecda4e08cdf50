package com.pelmedor.mystorysinterface.interfaces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 获取我的收藏页面
 */
public interface IGetMyFavoriteFragment {
    Fragment getMyFavoriteFragment(FragmentActivity context);
}
