/*
 * Holds one carousel item, either a recommended story or an advertisement, with dataType saying
 * which one applies. The type and both payloads are set separately, so callers must keep them
 * consistent.
 */
package com.ixririo.category.view.carousel;

import com.ixririo.publiccomponent.entity.RecommendStoryDTO;
import com.norradex.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

public class CarouselData {
    private RecommendStoryDTO storyDto;
    private AdvertiseResponseDTO advertiseDto;
    private CarouselDataType dataType;

	public CarouselDataType getDataType() {
		return dataType;
	}

	public void setDataType(CarouselDataType dataType) {
		this.dataType = dataType;
	}

	public RecommendStoryDTO getStoryDto() {
		return storyDto;
	}

	public void setStoryDto(RecommendStoryDTO storyDto) {
		this.storyDto = storyDto;
	}

	public AdvertiseResponseDTO getAdvertiseDto() {
		return advertiseDto;
	}

	public void setAdvertiseDto(AdvertiseResponseDTO advertiseDto) {
		this.advertiseDto = advertiseDto;
	}

	/**
	 * Tells readers of a CarouselData whether getStoryDto or getAdvertiseDto carries the item.
	 */
	public enum CarouselDataType{
    	recommendStory,advertise
    }
}
