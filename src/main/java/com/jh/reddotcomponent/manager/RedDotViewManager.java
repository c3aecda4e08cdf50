package com.jh.reddotcomponent.manager;

import com.jh.reddotcomponentinterface.Interface.IRedView;
import com.jh.reddotcomponentinterface.model.RedDotModel;
import com.jh.reddotcomponentinterface.model.RedDotNumModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 红点控件的注册表：按组件和注册信息(键)登记控件，数据变化时更新对应的控件
 */
public class RedDotViewManager {
	private static final RedDotViewManager instance = new RedDotViewManager();
	private final Map<String, Map<RedDotModel, Set<IRedView>>> views = new HashMap<String, Map<RedDotModel, Set<IRedView>>>();

	public static RedDotViewManager getInstance() {
		return instance;
	}

	/**
	 * Registers the view and shows the count already stored for its key, if any.
	 */
	public void registerView(String component, RedDotModel model, IRedView view) {
		synchronized (this) {
			Map<RedDotModel, Set<IRedView>> map = views.get(component);
			if (map == null) {
				map = new HashMap<RedDotModel, Set<IRedView>>();
				views.put(component, map);
			}
			Set<IRedView> set = map.get(model);
			if (set == null) {
				set = new LinkedHashSet<IRedView>();
				map.put(model, set);
			}
			set.add(view);
		}
		RedDotNumModel num = RedDotDataManager.getInstance().getRedNum(component, model.getKey());
		if (num != null) {
			view.updateRedDot(num);
		}
	}

	public synchronized void unregisterView(String component, RedDotModel model, IRedView view) {
		Map<RedDotModel, Set<IRedView>> map = views.get(component);
		Set<IRedView> set = map == null ? null : map.get(model);
		if (set != null) {
			set.remove(view);
			if (set.isEmpty()) {
				map.remove(model);
			}
		}
	}

	/**
	 * Shows the stored counts on all of the component's views again.
	 */
	public void initData(String component) {
		for (RedDotModel model : models(component)) {
			RedDotNumModel num = RedDotDataManager.getInstance().getRedNum(component, model.getKey());
			if (num != null) {
				notifyRedView(component, model.getKey(), num);
			}
		}
	}

	public void notifyRedView(String component, String key, RedDotNumModel num) {
		for (IRedView view : views(component, key)) {
			view.updateRedDot(num);
		}
	}

	/**
	 * Tells the views of parentKey that the child childKey now counts num.
	 */
	public void notifyParentRedView(String component, String parentKey, String childKey, int num) {
		for (IRedView view : views(component, parentKey)) {
			view.updateParentRedDot(childKey, num);
		}
	}

	private synchronized List<RedDotModel> models(String component) {
		Map<RedDotModel, Set<IRedView>> map = views.get(component);
		return map == null ? new ArrayList<RedDotModel>() : new ArrayList<RedDotModel>(map.keySet());
	}

	/**
	 * A copy, so the views are called outside the lock.
	 */
	private synchronized List<IRedView> views(String component, String key) {
		List<IRedView> list = new ArrayList<IRedView>();
		Map<RedDotModel, Set<IRedView>> map = views.get(component);
		if (map != null) {
			for (Map.Entry<RedDotModel, Set<IRedView>> entry : map.entrySet()) {
				if (key != null && key.equals(entry.getKey().getKey())) {
					list.addAll(entry.getValue());
				}
			}
		}
		return list;
	}
}
