package com.jh.reddotcomponentinterface.Interface;

import com.jh.reddotcomponentinterface.model.RedDotNumModel;

/**
 * 显示红点的控件
 */
public interface IRedView {
	void updateRedDot(RedDotNumModel model);

	/**
	 * A child item's count changed; a parent view shows the sum of its children.
	 */
	void updateParentRedDot(String id, int num);
}
