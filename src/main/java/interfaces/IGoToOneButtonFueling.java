package interfaces;

import android.content.Context;

/***
 * 
 * @Description 进入一键加油
 */
public interface IGoToOneButtonFueling {
	/**
	 * Name under which implementations of this interface are looked up by string.
	 */
	String InterfaceName = "IGoToOneButtonFueling";
	
	
	 /***
		 * @Description 跳转一键加油
		 * @param context
		 * @return void
		 */
	void viewActivity(Context context);
}
