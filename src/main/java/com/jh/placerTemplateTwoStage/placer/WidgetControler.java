/*
 * Creates the view for each layout widget and keeps the created views so they can be refreshed
 * together. A single shared controller is obtained through getInstance. draw picks a view class by
 * the widget's model type and registers the result through subscribe, and notifyData later calls
 * notify$ on everything registered. Carousel views and list views are also kept in separate
 * collections. clean empties the registrations and drops the shared instance, so the next
 * getInstance call builds a new controller.
 */
package com.jh.placerTemplateTwoStage.placer;

import android.content.Context;
import android.view.View;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.component.getImpl.ImplerControl;
import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.CarouselFigure;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Layout;
import com.jh.placerTemplate.analytical.layout.model.List;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Title;
import com.jh.placerTemplate.analytical.layout.model.WebView;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.widget.bottomMenu.view.NewsMainMenuView;
import com.jh.placerTemplate.placer.widget.carouselFigureView.CarouselFigureView;
import com.jh.placerTemplateTwoStage.placer.widget.gridView.GridView;
import com.jh.placerTemplate.placer.widget.imageView.ImageView;
import com.jh.placerTemplate.placer.widget.listView.ListView;
import com.jh.placerTemplateTwoStage.placer.widget.scrollView.ScrollView;
import com.jh.placerTemplateTwoStage.placer.widget.textView.TextView;
import com.jh.placerTemplate.placer.widget.titleView.TitleView;
import com.jh.placerTemplate.placer.widget.view.LayoutView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WidgetControler implements Isubscribe {
	
	/**
	 * Created lazily by getInstance and reset to null by clean.
	 */
	private  static WidgetControler  instance=null;
	/**
	 * List views keyed by widget id; a later widget with the same id replaces the earlier entry.
	 */
	private Map<String, INotifyData>     mapListView            = new HashMap<String, INotifyData>();
	private ArrayList<INotifyData> notifys                = new ArrayList<INotifyData>();
	/**
	 * Only carousel views are added here, and getViews returns this list itself.
	 */
	private ArrayList<INotifyData> views                  = new ArrayList<INotifyData>();
	private MenuBinder menuBinder;
	private Context context;
	private IGetAuthority mIGetAuthority;
	private int mLayoutType;


	/**
	 * Runs once per shared instance, so the stored context and the MenuBinder come from the first
	 * getInstance call until clean resets the instance. The authority service may come back null,
	 * and checkImageAuthority checks for that.
	 */
	private WidgetControler(Context context) {
		this.context=context;
		menuBinder = new MenuBinder(this.context);
		mIGetAuthority = (IGetAuthority) ImplerControl.getInstance().getImpl("authority", "IGetAuthority",
				null);

	}
	
	/**
	 * Sets the layout type on the shared instance on each call, so it applies to every later Grid
	 * drawn until another call with a type changes it. The one-argument overload leaves the type
	 * unchanged.
	 */
	public synchronized static WidgetControler  getInstance(Context context, int mLayoutType){
		WidgetControler widgetControler=getInstance( context);
		widgetControler.mLayoutType=mLayoutType;
		return  widgetControler;
	}

	public synchronized static WidgetControler  getInstance(Context context){
		if (instance==null) {
			instance=new WidgetControler( context);
		}
		return  instance;
	}



	/**
	 * The type checks are separate ifs rather than else-if, so if a widget matches more than one,
	 * the last match supplies the view. A widget of none of these types gives a null element,
	 * which subscribe ignores, and draw then returns null. Views are built with the caller's
	 * context, not the stored one.
	 */
	public View draw(Widget widget,Context context) {
		INotifyData element = null;
		if (widget instanceof Image) {
			element = new ImageView(context,widget);
		}
		if (widget instanceof BottomMenu) {
			element = new NewsMainMenuView(context,widget);
		}
		if (widget instanceof Text) {
			element = new TextView(context ,widget);
		}
		if (widget instanceof CarouselFigure) {
			element = new CarouselFigureView(context,widget);
			views.add(element);
		}
		if (widget instanceof Grid) {
			element = new GridView(context,widget,mLayoutType);
		}
		if (widget instanceof List) {
			element = new ListView(context,widget);
			mapListView.put(widget.id, element);
		}
		if (widget instanceof Layout) {
			element = new LayoutView(context,widget);
		}
		if (widget instanceof Scroll) {
			element = new ScrollView(context,widget);
		}
		if (widget instanceof Title) {
			element = new TitleView(context,widget);
		}
		if (widget instanceof WebView) {
			element = new com.jh.placerTemplate.placer.widget.webView.WebView(context,widget);
		}
		subscribe(element);
		return (View) element;
	}


	/**
	 * Returns an ImageView only when four things hold: the main menu has an item for the widget
	 * id, the authority service exists, it reports 1 for the item's authority under
	 * PlacerAuthority, and the item is not marked hidden. Otherwise it returns null. The view is
	 * built with the controller's stored context.
	 */
	private INotifyData checkImageAuthority(Widget widget) {

		INotifyData element = null;
		MenuControllerImpl menuController = MenuControllerImpl
				.getInstance();
		if (menuController != null) {

			JHMenuItem item = (JHMenuItem) menuController
					.getMainMenu().get(widget.id);
			if (item != null && mIGetAuthority != null) {

				int isShowImage = mIGetAuthority.getAuthority(
						item.getAuthority(),
						"PlacerAuthority", null);

				// 有权限且未设置隐藏时显示
				if (isShowImage == 1 && !item.isAuthorityHide()) {
					element = new ImageView(context,widget);
				}
			}

		}
		return element;
	}
	

	/**
	 * Refreshes every view registered through draw or subscribe, in registration order.
	 */
	public void notifyData() {
		for (INotifyData notifyData : notifys) {
			notifyData.notify$();
		}
	}
	@Override
	public void subscribe(INotifyData notifyData) {
		// Null is skipped; the same object can be added twice and would then be notified twice.
		if (notifyData != null) {
			notifys.add(notifyData);
		}
	}
	public MenuBinder getMenuBinder() {
		return menuBinder;
	}
	public ArrayList<INotifyData> getViews() {
		return views;
	}

	/**
	 * After this, a reference still held to the old controller returns null from getMenuBinder.
	 * The next getInstance call creates a fresh controller with a new MenuBinder and a new
	 * authority lookup.
	 */
	public void clean(){
		if(notifys != null && notifys.size() > 0){
			notifys.clear();
		}

		if(views != null && views.size() > 0){
			views.clear();
		}

		context=null;
		menuBinder=null;
		instance=null;
	}

}
