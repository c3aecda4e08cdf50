/*
 * Receives a raw JSON response string together with the page size used to request it.
 */
package com.pelmedor.activite.callBack;

public interface ListViewCallBack {
	public void callBack(String jsonStr,int pageSize);
}
