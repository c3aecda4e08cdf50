package com.jh.qgp.goodsmine.dto.user;

public class CardPackageRespDto {
	private String Capital;
	private String ModuleUrl;
	private String TypeName;
	private String Unit;

	public String getCapital() {
		return Capital;
	}

	public String getModuleUrl() {
		return ModuleUrl;
	}

	public String getTypeName() {
		return TypeName;
	}

	public String getUnit() {
		return Unit;
	}
}
