package com.jh.common.org;

/**
 * Result of GetOrgAndCreator: the app's owner and, for an organisation, its creator; issave tells
 * that the creator was read from the identity saved for the logged-in user.
 */
public interface GetOrgAndCreatorCallBack {

	void success(AppIdOwnerIdTypeDTO typeDTO, String creatorId, boolean issave);

	void fail();
}
