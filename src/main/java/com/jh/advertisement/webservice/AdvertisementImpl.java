/*
 * Posts ad submission requests to the server and forwards ad browse and click events.
 * submitAdvertisement serializes the request to JSON, sends it through the shared web client, and
 * parses the reply into AdsSubmitResponseDTO. browseAdvertise and clickAdvertise pass straight
 * through to the AdvertiseOperateManager singleton.
 */
package com.jh.advertisement.webservice;

import android.content.Context;

import com.jh.advertisement.bean.AdsSubmitRequest;
import com.jh.advertisement.bean.AdsSubmitResponseDTO;
import com.jh.advertisement.common.HttpUtil;
import com.jh.advertisement.manager.AdvertiseOperateManager;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.norradex.publicAdvertisementInterface.interfaces.IBrowseAdvertise;

/**
 * 获取广告接口
 * 
 */
public class AdvertisementImpl implements IAdvertiseService,IBrowseAdvertise {

	@Override
	public AdsSubmitResponseDTO submitAdvertisement(AdsSubmitRequest request) {
	
		// Stays null and is returned as null when the reply is null, is "[]", or any exception is
		// thrown.
		AdsSubmitResponseDTO adsSubmitResponseDTO = null;
		try {
			// getWebClient can throw UnInitiateException, which the first catch handles.
			JHHttpClient webClient = ContextDTO.getWebClient();
			// Timeouts are 30 s to connect and 90 s to read, set on every call.
			webClient.setConnectTimeout(30*1000);
			webClient.setReadTimeout(90*1000);
			String result = webClient.request(
					HttpUtil.ADVERTISEMENT_SUBMIT_URL(),GsonUtil.format(request));
			if (null == result) {
				LogUtil.println("获取广告信息为null");
				return null;
			
			} else if (result != null && result.equals("[]")) {
				LogUtil.println("获取广告信息为[]");
				return null;
			}
			adsSubmitResponseDTO = GsonUtil.parseMessage(result, AdsSubmitResponseDTO.class);
			

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adsSubmitResponseDTO;
	}

	@Override
	public void browseAdvertise(Context context,AdvertiseResponseDTO advertiseBean, int productType) {
		AdvertiseOperateManager.getInstance().browseAdvertise(context,advertiseBean, productType);
	}

	@Override
	public void clickAdvertise(Context context,AdvertiseResponseDTO advertiseBean, int productType) {
		AdvertiseOperateManager.getInstance().clickAdvertise(context,advertiseBean, productType);
	}

}
