/*
 * Contract for replacing and reading the cached public client domain, and for reading the
 * file-server flag.
 */
package com.tallelin.logincomponentinterface.interfaces;

public interface IPublicClientCache {
    public static String InterfaceName = "IPublicClientCache";
	public void domainReplace(Object domainJson);
	public String getDomain();
	public String getPublicClientDomainCache();
	public boolean getFileServerForJc();
}
