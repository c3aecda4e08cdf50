/*
 * Runs once when the app starts: it parses the startUp.xml configuration, then asks the component
 * registry for two optional implementations. It uses the square component to clear feed status and
 * the placer template to parse layout and menu. Each lookup is null-checked, so a missing
 * implementation skips only its own step.
 */
package com.jh.startpage;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.component.getImpl.ImplerControl;
import com.jh.ssquareinterfacecomponent.interfaces.ISquareAppInit;
import com.jh.startpage.analytical.StartUpConfigLoader;
import com.pelmedor.PlacerTemplateInterface.Interface.IPlacerExternal;

public class StartpageApp implements AppInit {
	
	@Override
	public void initApp(Application application, String version) {
		
		// The start-up configuration is parsed before either component is looked up.
		StartUpConfigLoader.newInstance().pase(application, "startUp.xml");
		
		// 清理圈子发送、点赞、评论动态状态
		ISquareAppInit circleAppInit = (ISquareAppInit) ImplerControl.getInstance().getImpl(
				"SquareComponent", "ISquareAppInit", null);
		if(circleAppInit != null){
			circleAppInit.clearListFreshStatus(application);
		}
		
		//解析Layout和Menu。
		IPlacerExternal mPlacerExternal = (IPlacerExternal) ImplerControl.getInstance().getImpl("placerTemplate" ,"IPlacerExternal", null);
		if(mPlacerExternal!=null){
			mPlacerExternal.parseLayoutMenu();
		}

	}


}
