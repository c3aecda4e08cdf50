/*
 * Intercepts web view navigation for wallet links. needDeal accepts every callback.
 * shouldOverrideUrlLoading matches URLs that start with "jhoabrowser" and contain "openBMWallet",
 * looks up the wallet component's launcher through ImplerControl and opens it with the application
 * context.
 */
package com.jh.qgp.goodsmine.reflect;

import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewCallBackDto;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlLoading;

import contants.ElectronicWalletComponent;

import interfaces.IGoToElectronicWalletView_mine;

public class GoToWalletPage implements IShouldOverrideUrlLoading {

	@Override
	public boolean needDeal(JHWebViewCallBackDto callBackDto) {
		return true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(JHWebViewCallBackDto callBackDto) {
		// A null callback falls through to return false.
		if (null != callBackDto) {
			String url = callBackDto.getUrl();
			if (url.startsWith("jhoabrowser") && url.contains("openBMWallet")) {
				IGoToElectronicWalletView_mine iGoodsActiveView = (IGoToElectronicWalletView_mine)(ImplerControl.getInstance().getImpl(
						ElectronicWalletComponent.QGPElectronicWalletComponent, "IGoToElectronicWalletView_mine", null));
				if(iGoodsActiveView != null) {
					iGoodsActiveView.viewActivity(AppSystem.getInstance().getContext());
				}
				// True is returned for a matching link even when the launcher lookup gave null, so
				// the web view never loads that link itself.
				return true;
			}
		}
	
		// URLs that are not wallet links are left to the web view's normal navigation.
		return false;
	}

}
