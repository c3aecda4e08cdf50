package com.jh.clubinterfacecomponent;

import android.app.Activity;
import android.view.View;

/**
 * 社团组件对外接口
 */
public interface IStartClubActivity {
	/**
	 * 在 view 处弹出社团菜单
	 *
	 * @param assocationId 社团 id
	 * @param squareId 广场 id
	 * @param squareName 广场名称
	 */
	void showPop(Activity activity, View view, String assocationId, String squareId, String squareName);
}
