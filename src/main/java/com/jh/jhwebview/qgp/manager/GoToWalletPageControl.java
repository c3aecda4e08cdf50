/*
 * Opens the electronic wallet page when the web page asks for it. onStart looks up the wallet
 * component's IGoToElectronicWalletView_mine at runtime and, if one is present, calls
 * viewActivity; strJson and urlTag are ignored.
 */
package com.jh.jhwebview.qgp.manager;

import android.app.Activity;
import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;

import contants.ElectronicWalletComponent;

import interfaces.IGoToElectronicWalletView_mine;

public class GoToWalletPageControl implements IBusinessDeal{

    private Context context;
    private WVBusinessDTO req;

    @Override
    public void onStart(final Activity context, String strJson, String urlTag) {
        this.context = context;
        IGoToElectronicWalletView_mine iGoodsActiveView = (IGoToElectronicWalletView_mine) ImplerControl.getInstance().getImpl(ElectronicWalletComponent.QGPElectronicWalletComponent, "IGoToElectronicWalletView_mine", null);
        if (iGoodsActiveView != null){
            // Passes the application-wide context from AppSystem, not the calling Activity.
            iGoodsActiveView.viewActivity(AppSystem.getInstance().getContext());
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }
}
