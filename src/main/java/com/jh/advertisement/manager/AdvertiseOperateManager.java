package com.jh.advertisement.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.hardware.HardwareInfo;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.norradex.publicAdvertisementInterface.bean.AdsSubmitRequestDTO;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.Collections;

/**
 * Reports to the ad service that an ad was shown (action 0) or tapped (action 1) in a product
 * (productType); a tap also opens the ad's page.
 */
public class AdvertiseOperateManager {
    private static final int ACTION_BROWSE = 0;
    private static final int ACTION_CLICK = 1;
    private static final AdvertiseOperateManager instance = new AdvertiseOperateManager();

    public static AdvertiseOperateManager getInstance() {
        return instance;
    }

    public void browseAdvertise(Context context, AdvertiseResponseDTO ad, int productType) {
        submit(context, ad, productType, ACTION_BROWSE);
    }

    public void clickAdvertise(Context context, AdvertiseResponseDTO ad, int productType) {
        submit(context, ad, productType, ACTION_CLICK);
        if (ad != null && !TextUtils.isEmpty(ad.getURL())) {
            JHWebReflection.startJHWebview(context, new JHWebViewData(ad.getURL(), ""));
        }
    }

    private void submit(Context context, AdvertiseResponseDTO ad, int productType, int action) {
        if (ad == null) {
            return;
        }
        final AdsSubmitRequestDTO request = new AdsSubmitRequestDTO(new HardwareInfo(context).getDeviceId(), ad.getADId(),
                AppSystem.getInstance().getAppId(), productType, ContextDTO.getCurrentUserId(),
                !ILoginService.getIntance().isUserLogin(), null, action);
        ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
            @Override
            public void doTask() throws JHException {
                String url = AddressConfig.getInstance().getAddress("Advertisement") + "Pelmedor.AMP.ADM.SV.SDKManageSV.svc/SubmitAdvertisement";
                try {
                    ContextDTO.getWebClient().request(url, GsonUtil.format(Collections.singletonList(request)));
                } catch (ContextDTO.UnInitiateException e) {
                    throw new JHException(e);
                }
            }
        });
    }
}
