/*
 * View contract reporting whether share setup succeeded, or failed with a code and message.
 */
package com.jh.jhpersonal.iview;

import com.jh.jhpersonal.base.interfaces.IBaseViewCallback;

public interface IPersonalFragment extends IBaseViewCallback {
	
	public void initShareSuccessed();

	public void initShareFailed(int code, String error);

}
