package com.jh.common.utils;

import com.jh.component.Components;

/**
 * Tells whether a function of the app (an element) is in this build, i.e. its component is
 * registered: success() when it is, else faild(element type, the text to show).
 */
public class ElementJudgeUtil {
	public static final int ELEMENT_SHARE = 1;
	public static final int ELEMENT_ACCOUNT_MANAGER = 2;
	public static final int ELEMENT_AD = 3;

	public interface IElementJudgeBack {
		void success();

		void faild(int elementType, String msg);
	}

	public static void shareElement(IElementJudgeBack back) {
		judge(ELEMENT_SHARE, "share", "分享", back);
	}

	public static void accountManagerElement(IElementJudgeBack back) {
		judge(ELEMENT_ACCOUNT_MANAGER, "accountmanager", "账号管理", back);
	}

	public static void adElement(IElementJudgeBack back) {
		judge(ELEMENT_AD, "admanager", "广告", back);
	}

	private static void judge(int type, String component, String name, IElementJudgeBack back) {
		if (Components.hasComponent(component)) {
			back.success();
		} else {
			back.faild(type, "暂不支持" + name);
		}
	}
}
