package com.jh.common.org;

/**
 * Owner of an app: OwnerType 0 is a person (OwnerId is the user), any other type an organisation
 * (OwnerId is the organisation).
 */
public class AppIdOwnerIdTypeDTO {
	private int OwnerType;
	private String OwnerId;

	public int getOwnerType() {
		return OwnerType;
	}

	public void setOwnerType(int ownerType) {
		OwnerType = ownerType;
	}

	public String getOwnerId() {
		return OwnerId;
	}

	public void setOwnerId(String ownerId) {
		OwnerId = ownerId;
	}
}
