package com.jh.news.v4.ads;

import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 把广告组件给的广告排进栏目：轮播广告插进轮播图，信息流广告插在置顶新闻之后
 */
public class ADsArrangementManager {
	/** 信息流中的广告新闻的类型 */
	public static final int STREAM_AD_TYPE = 22;
	private static final ADsArrangementManager instance = new ADsArrangementManager();
	private final List<AdvertiseResponseDTO> partTurnADs = new ArrayList<AdvertiseResponseDTO>();
	private final List<AdvertiseResponseDTO> streamADs = new ArrayList<AdvertiseResponseDTO>();
	private int adOrderIndex;

	public static ADsArrangementManager getInstance() {
		return instance;
	}

	/**
	 * 广告组件取到广告后交给这里
	 */
	public synchronized void setAds(List<AdvertiseResponseDTO> turnADs, List<AdvertiseResponseDTO> stream) {
		partTurnADs.clear();
		streamADs.clear();
		if (turnADs != null) {
			partTurnADs.addAll(turnADs);
		}
		if (stream != null) {
			streamADs.addAll(stream);
		}
		adOrderIndex = 0;
	}

	public synchronized List<AdvertiseResponseDTO> getPartTurnADs() {
		return new ArrayList<AdvertiseResponseDTO>(partTurnADs);
	}

	/**
	 * 下一条信息流广告从第 index 条起取
	 */
	public synchronized void setAdOrderIndex(int index) {
		adOrderIndex = index;
	}

	/**
	 * 把轮播广告从 position 起插进轮播图
	 */
	public void setHotNews(List<AdvertiseResponseDTO> ads, List<TurnViewsDTO> hots, String partId, int position) {
		if (ads == null || hots == null) {
			return;
		}
		int index = Math.min(Math.max(position, 0), hots.size());
		for (AdvertiseResponseDTO ad : ads) {
			TurnViewsDTO dto = new TurnViewsDTO();
			dto.setIsAD(true);
			dto.setImageUrl(ad.getImageUrl());
			dto.setLinkUrl(ad.getURL());
			dto.setPartId(partId);
			dto.setBizObject(ad);
			hots.add(index++, dto);
		}
	}

	/**
	 * 在置顶新闻之后插一条信息流广告；自动刷新时不再插
	 */
	public synchronized void setStreamBannerAd(List<ReturnNewsDTO> news, String partId, Boolean autoRefresh,
			int onTopCount) {
		if (news == null || streamADs.isEmpty() || Boolean.TRUE.equals(autoRefresh)) {
			return;
		}
		AdvertiseResponseDTO ad = streamADs.get(adOrderIndex % streamADs.size());
		adOrderIndex++;
		ReturnNewsDTO item = new ReturnNewsDTO();
		item.setNewsId(ad.getADId());
		item.setDetailUrl(ad.getURL());
		item.setNewsPhoto(ad.getImageUrl());
		item.setNewsAdType(STREAM_AD_TYPE);
		news.add(Math.min(onTopCount, news.size()), item);
	}
}
