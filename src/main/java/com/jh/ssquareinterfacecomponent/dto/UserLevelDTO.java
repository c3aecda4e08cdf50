package com.jh.ssquareinterfacecomponent.dto;

import java.util.List;

/**
 * A user's level and the badges that show it.
 */
public class UserLevelDTO {
	private int Level;
	private List<UserLevelGrowValueImageDTO> UserLevelGrowValueImageDTOList;

	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public List<UserLevelGrowValueImageDTO> getUserLevelGrowValueImageDTOList() {
		return UserLevelGrowValueImageDTOList;
	}

	public void setUserLevelGrowValueImageDTOList(List<UserLevelGrowValueImageDTO> list) {
		UserLevelGrowValueImageDTOList = list;
	}
}
