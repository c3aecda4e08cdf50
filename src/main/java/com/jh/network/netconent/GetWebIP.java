/*
 * Declares a lookup contract that returns ResultDTO lists, either for one host name with port and
 * timeout or for domain entries, plus a user id getter.
 */
package com.jh.network.netconent;

import com.jh.network.netconent.bean.DomainInfoCDTO;
import com.jh.network.netconent.bean.ResultDTO;

import java.util.List;

public interface GetWebIP {
	public List<ResultDTO> getAddresses(String HostName, int port, int timeout);

	public List<ResultDTO> getAddresses(List<DomainInfoCDTO> mDomainInfoList, int mHttpType);

	public String getUserId();
}
