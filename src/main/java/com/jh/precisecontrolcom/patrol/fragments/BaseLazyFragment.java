/*
 * Base fragment that reports visibility changes to subclasses through onFragmentVisibleChange,
 * combining setUserVisibleHint with view creation. A visible hint that arrives before the view
 * exists is remembered in isFragmentVisible and replayed from onCreateView once getRootView has
 * built the layout.
 */
package com.jh.precisecontrolcom.patrol.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseLazyFragment extends Fragment {
    public View rootView; // 布局View
    public boolean isFragmentVisible = false; // 是否可见状态
    /**
     * Nothing in this class sets it. While it stays false, every hint change after the fragment
     * has been visible fires the visible callback, because that branch does not clear
     * isFragmentVisible.
     */
    public boolean isFirst = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = getRootView(inflater, container, savedInstanceState);
        // Runs after rootView is assigned, so a subclass callback here can use the view.
        if (isFragmentVisible && !isFirst) {
            onFragmentVisibleChange(true);
        }
        return rootView;
    }

    /**
     * 视图是否已经对用户可见，系统的方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentVisible = true;
        }
        // With no view yet, the callback is left for onCreateView to fire.
        if (rootView == null) {
            return;
        }
        if (!isFirst && isFragmentVisible) {
            onFragmentVisibleChange(true);
        }
        // 已可见时回调不可见并重置可见状态
        else if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    /**
     * 获得根布局，子类必须实现
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    public abstract View getRootView(LayoutInflater inflater,
                                        ViewGroup container, Bundle savedInstanceState);

    /**
     * 可见不可见的回调
     *
     * @param isVisible
     */
    public void onFragmentVisibleChange(boolean isVisible) {

    }
}
