/*
 * Lazily created, process-wide holder for the current user's permission group list, user id and a
 * long counter. Callers read and write these through the shared instance, and getGroupIds never
 * returns null.
 */
package com.ixririo.videoplay.util;

import com.jh.authoritycomponentinterface.dto.ReturnAppGroupDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限组id
 */
public class AuthorityGroupIdsUtils {

	/**
	 * 权限组id
	 */
	private List<ReturnAppGroupDTO> groupIds;

	/**
	 * 当前用户id
	 */
	private String userId;

	/**
	 * 计时器
	 */
	private long minute;

	/**
	 * Starts with an empty list, an empty user id and a zero counter.
	 */
	public AuthorityGroupIdsUtils() {
		super();
		groupIds = new ArrayList<>();
		userId = "";

		minute = 0;
	}

	private static AuthorityGroupIdsUtils mAuthorityGroupIdsUtils = null;

	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static AuthorityGroupIdsUtils getInstance() {
		if (mAuthorityGroupIdsUtils == null) {
			mAuthorityGroupIdsUtils = new AuthorityGroupIdsUtils();
		}
		return mAuthorityGroupIdsUtils;
	}

	public long getMinute() {
		return minute;
	}

	public void setMinute(long minute) {
		this.minute = minute;
	}

	public List<ReturnAppGroupDTO> getGroupIds() {
		// An empty list is returned only after setGroupIds(null), and it is not stored, so adding
		// to it changes nothing here.
		return null == groupIds ? new ArrayList<ReturnAppGroupDTO>() : groupIds;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up here.
	 */
	public void setGroupIds(List<ReturnAppGroupDTO> groupIds) {
		this.groupIds = groupIds;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Clears in place, so lists already handed out by getGroupIds, being the same object, also
	 * become empty.
	 */
	public void clearGroupIds(){
		if(groupIds!=null){
			groupIds.clear();
		}
	}

}
