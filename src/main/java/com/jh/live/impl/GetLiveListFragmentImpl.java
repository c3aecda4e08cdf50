/*
 * Builds the live list fragment for the template framework from a JSON jump string, which is
 * parsed into a LiveEquipmentDto and handed to the fragment. The two BaseFragment_ overloads
 * return null, so only the jumpData overload produces a fragment.
 */
package com.jh.live.impl;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.fragments.LiveListFragment;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class GetLiveListFragmentImpl implements IShowFragment{

    public BaseFragment_ getFragment(SideiItemDto dto, BaseFragment_ fragment) {
        return null;
    }

    public BaseFragment_ getFragment(String dto, BaseFragment_ fragment) {
        return null;
    }

    @Override
    public Fragment getFragment(String jumpData) {
        LiveListFragment liveListFragment = new LiveListFragment();
        try {
            // If parsing throws, the exception is printed and the fragment is still returned,
            // without setData having been called.
            LiveEquipmentDto liveEquipmentDto = GsonUtil.parseMessage( jumpData ,  LiveEquipmentDto.class);
            liveListFragment.setData(false,false,liveEquipmentDto);
            // setData has already run, so a null DTO reaches the fragment too; this branch only
            // shows a short toast from the err_into_live_params_is_null string.
            if ( liveEquipmentDto == null ){
                Context mContext = AppSystem.getInstance().getContext();
                BaseToastV.getInstance(mContext).showToastShort(mContext.getResources().getString(R.string.err_into_live_params_is_null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveListFragment;
    }
}
