package com.jh.placerTemplate.imageInterface;

import com.jh.templateinterface.model.SideiItemDto;

public interface ImageInterFace {
	void setImageSideiItemDto(SideiItemDto sideiItem);

	void isFail();

	void dismissFont();
}
