/*
 * Runs a background task on the shared task executor that parses the menu and layout XML files
 * saved in the app's internal files directory, then signals a Handler. Each file name embeds the
 * layout version read from shared preferences. The menu and layout files are parsed only as a
 * pair. The two-stage layout file is parsed on its own whenever it exists. When the task succeeds,
 * message 0 goes to the Handler if it is still reachable.
 */
package com.jh.placerTemplate.activity.yijie;

import android.os.Handler;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.exception.JHException;
import com.jh.placerTemplate.analytical.layout.LayoutConfigLoader;
import com.jh.placerTemplate.analytical.menu.MenuConfigLoader;

import java.io.File;
import java.lang.ref.WeakReference;

public class YiJieParseXMLUtil {

	public static void parseXml(Handler handler) {
		// Holding the Handler weakly means a queued or running task does not keep it, or whatever
		// owns it, from being collected.
		final WeakReference<Handler> weakHandler = new WeakReference<Handler>(
				handler);
		JHTaskExecutor taskExecutor = JHTaskExecutor.getInstance();
		taskExecutor.addTask(new JHBaseTask() {

			@Override
			public void doTask() throws JHException {
				SharedPreferencesUtil share = SharedPreferencesUtil
						.getInstance();
				// The version is spliced into each name, so version "3" looks for menuUrl_3.xml,
				// layoutUrl_3.xml and Layout_two_stage_3.xml.
				String url = share.getLayoutVersion();
				File fileMenu = new File(AppSystem.getInstance().getContext()
						.getFilesDir()
						+ "/menuUrl_" + url
						+ ".xml");
				File fileLayout = new File(AppSystem.getInstance().getContext()
						.getFilesDir()
						+ "/layoutUrl_" + url
						+ ".xml");

				File Layout_two_stage_fileLayout = new File(AppSystem.getInstance().getContext()
						.getFilesDir()
						+ "/Layout_two_stage_" + url
						+ ".xml");
				// Both files must exist; if either is missing, neither menu nor layout is parsed.
				if (fileMenu.exists() && fileLayout.exists()) {
					MenuConfigLoader menuLoader = MenuConfigLoader
							.newInstance();
					menuLoader.pase(fileMenu);
					LayoutConfigLoader layoutLoader = LayoutConfigLoader
							.newInstance();
					layoutLoader.pase(fileLayout);
				}
				//解析两段式的 xml
				if (Layout_two_stage_fileLayout.exists()){
					com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader layoutTwoStageLoader = com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader.newInstance();
					layoutTwoStageLoader.pase(Layout_two_stage_fileLayout);
				}


			}

			@Override
			public void success() {
				super.success();
				Handler mHandler = weakHandler.get();
				if (mHandler != null) {
					// Only the empty message 0 is sent, so the receiver learns that parsing
					// finished, not which files were found.
					mHandler.sendEmptyMessage(0);
				}
			}

		});
	}
}
