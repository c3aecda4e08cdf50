package com.jh.admanagerinterface.interfaces;

import android.content.Context;

import com.jh.admanagerinterface.dto.PlatformADDto;

import java.util.List;

/**
 * Ad manager component: keeps the ad configuration and picks the platform for an ad position.
 */
public interface IADManager {

	void insertPlatformADDto(Context context, PlatformADDto dto);

	List<PlatformADDto> getADConfig(Context context);

	PlatformADDto getSpecialConfig(Context context, String platform, String adPos);

	String getADPlat(Context context, String adPos);
}
