package com.jh.common.org;

/**
 * Answer of GetOwnerTask: the publisher's information, a failure, or an empty reply.
 */
public interface IGetOrgInfo {
	void success(OrgInfoDto orgInfoDto);

	void fail();

	void noContent();
}
