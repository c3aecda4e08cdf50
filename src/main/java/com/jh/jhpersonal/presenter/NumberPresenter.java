/*
 * A process-wide singleton that looks up the IGetNumber implementation from the MyPaperNew
 * component, keyed by a language number. It uses that implementation either to fetch a count for
 * the logged-in user or to decide whether a view should be shown. Both methods overwrite the same
 * mIGetNumber field with their latest lookup.
 */
package com.jh.jhpersonal.presenter;

import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.mypersonalpagerinterface.interfaces.IGetNumber;
import com.jh.mypersonalpagerinterface.interfaces.INumber;

public class NumberPresenter {
	
	private static NumberPresenter mNumberPresenter= new NumberPresenter();
	
	private IGetNumber mIGetNumber;
	
	private NumberPresenter(){
	}
	
	public static NumberPresenter getInstance(){
		return mNumberPresenter;
	}
	
	public void getNumber(String langNumber,INumber mINumber) {
		mIGetNumber = (IGetNumber) ImplerControl.getInstance().getImpl("MyPaperNew", "IGetNumber", langNumber);

		// If no implementation is found, nothing is fetched and mINumber is never called back.
		if (mIGetNumber != null) {

			mIGetNumber.getNumder(ILoginService.getIntance().getLoginUserId(), mINumber);

		}

	}
	
	public boolean isShowView(String langNumber){
		// Only MyFollow and MyFans depend on the component being present. Any other key, including
		// null, shows the view.
		if ("MyFollow".equals(langNumber) || "MyFans".equals(langNumber)) {
			mIGetNumber = (IGetNumber) ImplerControl.getInstance().getImpl("MyPaperNew", "IGetNumber", langNumber);
			if(mIGetNumber != null){
				return true;
			}
			return false;
		}
		return true;
	}

}
