/*
 * Fetches the advertising configuration for the current app id and stores each entry through
 * ADManagerRefectManager.insertPlatfromADDto. doTask either reads the cached GetConfig.txt or
 * posts a JSON Req wrapping a Dto to the GetConfig endpoint, depending on the project type read
 * from appId.xml, and then parses the reply as ADRsonponse. Two lists in the reply are flattened
 * into PlatformADDto rows: flow allocation gives position, platform and rate, while the SDK config
 * gives platform, app id, position and ad id. Any failure, including a null parse result, is
 * rethrown as a bare JHException.
 */
package com.jh.startpage.net.task;

import com.jh.admanagerinterface.dto.ADRsonponse;
import com.jh.admanagerinterface.dto.AdPosConfig;
import com.jh.admanagerinterface.dto.KeyValueADpos;
import com.jh.admanagerinterface.dto.KeyValueDto;
import com.jh.admanagerinterface.dto.KeyValueListDto;
import com.jh.admanagerinterface.dto.PlatformADDto;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.startpage.reflect.ADManagerRefectManager;
import com.jh.util.GsonUtil;
import com.jh.utils.LocalDataCacheUtil;

import java.util.List;

/**
 * 获取广告配置信息
 * 
 */
public class GetADConfigTask extends BaseTask {

	@Override
	public void doTask() throws JHException {
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			Dto dto = new Dto();
			dto.setAppId(AppSystem.getInstance().getAppId());
			Req req = new Req();
			req.setDto(dto);
			// The endpoint path is appended directly to the configured Advertisement base address,
			// with no separator added.
			String url= AddressConfig.getInstance().getAddress("Advertisement") + "Pelmedor.AMP.ADM.SV.SDKManageSV.svc/GetConfig";
            String clientType =  AppSystem.getInstance().readXMLFromAssets("appId.xml","C+ProjectType");
            String resonponse ;
            // readXMLFromAssets must return non-null here, otherwise equals throws and the catch
            // below turns it into a JHException; when the value is "1" the reply comes from the
            // local cache file instead of the network.
            if (clientType.equals("1")){
                 resonponse = LocalDataCacheUtil.getLocalInfo("GetConfig.txt");
            }else{
                 resonponse = webClient.request(url,GsonUtil.format(req));
            }
			ADRsonponse parseMessage = GsonUtil.parseMessage(resonponse, ADRsonponse.class);
			// A null parse result counts as failure, and because it is thrown inside the try, the
			// catch below logs it and throws a fresh JHException.
			if (parseMessage == null) {
				throw new JHException();
			}
			// When IsSuccess is false nothing is stored and the task finishes without error.
			if (parseMessage.isIsSuccess()) {
				List<KeyValueListDto> flowAllocation = parseMessage.getFlowAllocation();
				List<KeyValueADpos> sdkConfigDic = parseMessage.getSDKConfigDic();
				// Flow allocation maps an ad position to a list of platform/rate pairs and each
				// pair becomes one row, e.g. position 0 with pairs (1,"50") and (0,"50") inserts
				// two rows that share adPos "0".
				if (flowAllocation != null && !flowAllocation.isEmpty()) {
					for (KeyValueListDto valueListDto : flowAllocation) {
						Integer addPos = valueListDto.getKey();
						List<KeyValueDto> KeyValueDtoList = valueListDto.getValue();
						if (KeyValueDtoList != null && !KeyValueDtoList.isEmpty()) {
							for (KeyValueDto keyValueDto : KeyValueDtoList) {
								Integer adPlat = keyValueDto.getKey();
								String rat = keyValueDto.getValue();
								PlatformADDto adDto = new PlatformADDto();
								// Integer keys become strings by concatenation, so a null key is
								// stored as the text "null" instead of throwing.
								adDto.setAdPlat(adPlat + "");
								adDto.setAdRate(rat);
								adDto.setAdPos(addPos + "");
								ADManagerRefectManager.insertPlatfromADDto(AppSystem.getInstance().getContext(), adDto);
							}
						}
					}
				}
				
				// SDK config maps a platform to its own app id plus a position-to-ad-id list, so
				// every row from one platform shares that app id and no rate is set.
				if (sdkConfigDic != null && !sdkConfigDic.isEmpty()) {
					for (KeyValueADpos keyValueADpos : sdkConfigDic) {
						Integer addPlat = keyValueADpos.getKey();
						AdPosConfig adPosConfig = keyValueADpos.getValue();
						if (adPosConfig != null) {
							String appid = adPosConfig.getAppId();
							List<KeyValueDto> adPosConfigList = adPosConfig.getAdPosConfig();
							if (adPosConfigList != null && !adPosConfigList.isEmpty()) {
								for (KeyValueDto keyValueDto : adPosConfigList) {
									Integer addPos = keyValueDto.getKey();
									String adId = keyValueDto.getValue();
									PlatformADDto adDto = new PlatformADDto();
									adDto.setAdPlat(addPlat+ "");
									adDto.setAdId(adId);
									adDto.setAdappid(appid);
									adDto.setAdPos(addPos + "");
									ADManagerRefectManager.insertPlatfromADDto(AppSystem.getInstance().getContext(), adDto);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Every exception, including the JHException thrown above, ends here and is replaced
			// by a new JHException with no message, so the original cause appears only in the
			// printed stack trace.
			e.printStackTrace();
			throw new JHException();
		}
	}
	
	/**
	 * Request body wrapper passed to GsonUtil.format; the field names dto and AppId are used as
	 * written.
	 */
	class Req {

		Dto dto;

		public Dto getDto() {
			return dto;
		}

		public void setDto(Dto dto) {
			this.dto = dto;
		}
	}

	class Dto {

		String AppId;

		public String getAppId() {
			return AppId;
		}

		public void setAppId(String appId) {
			AppId = appId;
		}

	}
}
