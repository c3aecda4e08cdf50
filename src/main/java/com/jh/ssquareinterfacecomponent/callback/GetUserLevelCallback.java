package com.jh.ssquareinterfacecomponent.callback;

import com.jh.ssquareinterfacecomponent.dto.UserLevelDTO;

/**
 * Receives a user's level; null when it could not be had.
 */
public interface GetUserLevelCallback {
	void getUserLevelDTO(UserLevelDTO userLevelDTO);
}
