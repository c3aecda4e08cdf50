package com.jh.framework.base;

import android.os.Bundle;

import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;

/**
 * Activity of the framework. onCreate hands getIBaseModel() to getIBaseController(), gives it
 * getEventControler() and registers the activity there for its onEvent methods; setContentView then
 * runs getViews, setViews and setListeners. onDestroy tells that controller and unregisters.
 */
public abstract class IBaseFragmentActivity extends JHFragmentActivity {
	private IBaseActivityController controller;

	public abstract IBaseModel getIBaseModel();

	public abstract IBaseActivityController getIBaseController();

	public abstract void getViews();

	public abstract void setViews();

	public abstract void setListeners();

	public EventControler getEventControler() {
		return EventControler.getDefault();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IBaseModel model = getIBaseModel();
		controller = getIBaseController();
		if (controller != null) {
			controller.setmIBaseModel(model);
			controller.setEventHandler(getEventControler());
			controller.onActivtyCreateBefore();
		}
		getEventControler().register(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		getViews();
		setViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		if (controller != null) {
			controller.onActivityDestroyBefore();
		}
		getEventControler().unregister(this);
		super.onDestroy();
	}
}
