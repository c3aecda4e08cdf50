/*
 * Builds a title bar's child widgets from XML attributes and hands them to a callback. drawWidget
 * runs parseAttr, which fills the shared map with key 0 for the centre widget, 1 to 3 for left
 * slots and -1 to -3 for right slots. It then passes that map to NotifyDrawCallback.notifyDraw.
 * Each widget class is chosen by a type string, which is looked up in the JHTopTitleUtils map or
 * else used directly as a class name. The widget is then built by reflection through a (Context,
 * AttributeSet, int) constructor.
 */
package com.jh.ui.Presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jh.ui.JHTopTitleUtils;
import com.jh.ui.callback.NotifyDrawCallback;
import com.jh.ui.interfaces.IWidget;
import com.jh.ui.model.AttrModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class ChildViewPresenter {

	/**
	 * Maps slot index to widget; an entry from an earlier parse stays unless the same index is put
	 * again.
	 */
	private Map<Integer, IWidget> map = new HashMap<Integer, IWidget>();
	private Map<String, Object> mapAttrs = new HashMap<String, Object>();
	private Context context;
	public ChildViewPresenter(Context context) {
		super();
		this.context = context;
	}

	public void drawWidget(AttributeSet attrs,NotifyDrawCallback mNotifyDrawCallback) {
		parseAttr(attrs); // 获取左中右的控件
		mNotifyDrawCallback.notifyDraw(map);
	}

	public void parseAttrs(AttributeSet attrs) {
		
	}
	/**
	 * 获取map<Integer, IWidget>中值
	 * @param index
	 * @return
	 */
	public IWidget getWidget(int index){
		// Returns null for an index that holds no widget, such as a hidden slot.
		return map.get(index);
	}
	public void parseAttr(AttributeSet attrs) {
		Map<String, String> maps = JHTopTitleUtils.getInstance().getMap();
		AttrModel attrsId = JHTopTitleUtils.getAttrsId(attrs, "viewshow", context);
		// The centre slot is shown unless "viewshow" is set false, and a missing type falls back
		// to "2".
		boolean viewshow = attrsId.getArray().getBoolean(attrsId.getId(), true);
		if (viewshow) {
			attrsId = JHTopTitleUtils.getAttrsId(attrs, "type", context);
			String type = attrsId.getArray().getString(attrsId.getId());
			if (TextUtils.isEmpty(type)) {
				type = "2";
			}
			IWidget widget = getWidget(maps, type,attrs,0);
			if (widget != null) {
				map.put(0, widget);
			}
		}
		createWidget(attrs, true);
		createWidget(attrs, false);
	}

	private void createWidget(AttributeSet attrs, boolean isLeft) {
		Map<String, String> maps = JHTopTitleUtils.getInstance().getMap();
		String nexttype = null;
		String mod;
		if (isLeft) {
			mod = "left";
		} else {
			mod = "right";
		}
		// Left slots get keys 1 to 3 and right slots -1 to -3. For example, right slot 2 gives
		// index -2, which BaseWidget.parseAttrs turns into the attribute suffix "right2".
		int j = 1;
		if (!isLeft) {
			j = -1;
		}
		for (int i = 1; i < 4; i++) {
			AttrModel attrsId = JHTopTitleUtils.getAttrsId(attrs, "viewshow" + mod + i, context);
			// Side slots stay hidden unless "viewshow" plus side plus slot number is true, and a
			// shown slot with no type falls back to "0".
			boolean viewshow = attrsId.getArray().getBoolean(attrsId.getId(), false);
			if (viewshow) {
				attrsId = JHTopTitleUtils.getAttrsId(attrs, "type" + mod + i, context);
				String type = attrsId.getArray().getString(attrsId.getId());
				if (TextUtils.isEmpty(type)) {
					type = "0";
				}
				IWidget widget = getWidget(maps, type, attrs,j*i);
				if (widget != null) {
					// Each widget receives the type of the previous built widget on the same side,
					// or null for the first one, so it can size its margin.
					widget.setNextType(isLeft, nexttype);
					nexttype = type;
					map.put(j*i, widget);
				}
			}
		}
	}

	private IWidget getWidget(Map<String, String> maps, String type, AttributeSet attrs, int index) {
		// type must be non-null here, and a blank type yields null so no slot is filled.
		if (TextUtils.isEmpty(type.trim())) {
			return null;
		}
		String className = maps.get(type);
		if (TextUtils.isEmpty(className)) {
			className = type;
		}
		IWidget widget = null;
		// Any reflection failure is printed and leaves widget null, so the caller skips that slot.
		try {
			Class<IWidget> clazz = (Class<IWidget>) Class.forName(className);
			Constructor<IWidget> constructor = clazz.getDeclaredConstructor(Context.class, AttributeSet.class, int.class);
			constructor.setAccessible(true);
			widget = constructor.newInstance(context, attrs, index);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return widget;
	}

}
