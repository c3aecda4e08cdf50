/*
 * Turns parsed widget models into view objects and keeps every view it creates, grouped by the
 * model's class simple name, so a later redraw can reuse them. A redraw pass first calls
 * initMapDraw to copy those groups. It then calls reDraw for each widget, which hands out cached
 * views of the same class in creation order and falls back to draw once the group is used up.
 * Every view handed out is subscribed, and notifyData pushes notify$ to each subscriber. One
 * shared instance lives until clearAndDes drops it.
 */
package com.jh.placerTemplate.placer;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.CarouselFigure;
import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Layout;
import com.jh.placerTemplate.analytical.layout.model.List;
import com.jh.placerTemplate.analytical.layout.model.PointsIdentifier;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Title;
import com.jh.placerTemplate.analytical.layout.model.WebView;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.widget.bottomMenu.view.NewsMainMenuView;
import com.jh.placerTemplate.placer.widget.carouselFigureView.CarouselFigureView;
import com.jh.placerTemplate.placer.widget.gridView.GridView;
import com.jh.placerTemplate.placer.widget.gridView.GridView$;
import com.jh.placerTemplate.placer.widget.imageView.ImageView;
import com.jh.placerTemplate.placer.widget.imageView.ImageView$;
import com.jh.placerTemplate.placer.widget.listView.ListView;
import com.jh.placerTemplate.placer.widget.pointsIdentifierView.PointsIdentifierView;
import com.jh.placerTemplate.placer.widget.scrollView.ScrollView;
import com.jh.placerTemplate.placer.widget.textView.TextView;
import com.jh.placerTemplate.placer.widget.titleView.TitleView;
import com.jh.placerTemplate.placer.widget.view.LayoutView;
import com.jh.placerTemplate.placer.widget.yjpage.YJPageView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 创建并保管页面组件，按组件类型缓存，供重绘时复用。
 */
public class WidgetControler implements Isubscribe {
    /**
     * The shared instance keeps the context from the call that created it.
     */
    private static WidgetControler instance = null;
    /**
     * Subscribers called by notifyData: draw adds every new view, while reDraw adds a reused one
     * only if it is absent.
     */
    private ArrayList<INotifyData> notifys = new ArrayList<INotifyData>();
    /**
     * Carousel views, which are also registered with EventControler; getViews returns this same
     * list.
     */
    private ArrayList<INotifyData> views = new ArrayList<INotifyData>();
    public Widget widget;
    private Context context;
    private Map<String, ArrayList<INotifyData>> map = new HashMap<String, ArrayList<INotifyData>>();//按组件类型保存的全部组件
    /**
     * A per-pass copy of map that reDraw consumes from the front; it is refilled only by
     * initMapDraw.
     */
    private Map<String, ArrayList<INotifyData>> map_draw = new HashMap<String, ArrayList<INotifyData>>();//绘画组件缓存
    /**
     * List views keyed by widget id; a repeated id replaces the earlier entry.
     */
    private Map<String, INotifyData> mapListView = new HashMap<String, INotifyData>();
    public WidgetControler(Context activity) {
        context = activity;
    }

    public ArrayList<INotifyData> getViews() {
        return views;
    }

    /**
     * Later calls with another context still get the first instance until clearAndDes resets it.
     */
    public static synchronized WidgetControler getInstance(Context activity) {
        if (instance == null) {
            instance = new WidgetControler(activity);
        }
        return instance;
    }

    /**
     * Picks the view class from the model's runtime type and, for some types, from a field: the
     * Image type, the Grid colums or the Scroll type. Returns null for an unmatched type, or when
     * the web view constructor throws; nothing is then cached or subscribed. The cast at the end
     * requires every created INotifyData to be a View.
     */
    public View draw(Widget widget) {
        View view = null;
        INotifyData ncView = null;

        if (widget instanceof Image) {// 图片
            if ("ScrollView".equals(((Image) widget).type)) {// 动画
                ncView = new ImageView$(context, widget);

            } else {// 图片
                ncView = new ImageView(context, widget);
            }

        } else if (widget instanceof BottomMenu) {//底部菜单
            ncView = new NewsMainMenuView(context, widget);

        } else if (widget instanceof Text) {//文本，divider、text
            ncView = new TextView(context, widget);

        } else if (widget instanceof CarouselFigure) {//轮播图
            ncView = new CarouselFigureView(context, widget);
            EventControler.getDefault().register(ncView);//注册事件
            views.add(ncView);
        } else if (widget instanceof Grid) {// 格子布局
            // Five or more columns choose GridView$: colums 4 gives GridView, and 5 gives
            // GridView$.
            if (((Grid) widget).colums >= 5) {
                ncView = new GridView$(context, widget);
            } else {
                ncView = new GridView(context, widget);
            }
        } else if (widget instanceof List) {// 列表
            ncView = new ListView(context, widget);
            mapListView.put(widget.id, ncView);
        } else if (widget instanceof Scroll) {// 滚动
            Scroll s = (Scroll) widget;
            if ("YJpage".equals(s.type)) {
                ncView = new YJPageView2(context, widget);
            } else {
                ncView = new ScrollView(context, widget);
            }
        } else if (widget instanceof Title) {//标题
            ncView = new TitleView(context, widget);
        } else if (widget instanceof Layout) {//布局
            ncView = new LayoutView(context, widget);
        } else if (widget instanceof WebView) {// 网页
            try {
                ncView = new com.jh.placerTemplate.placer.widget.webView.WebView(context, widget);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (widget instanceof PointsIdentifier){
            ncView = new PointsIdentifierView(context);

        }

        if (ncView == null) {
            return view;
        } else {
            // The group key is the model class only, so variants chosen above, such as ImageView
            // and ImageView$, share one group.
            if (map.get(widget.getClass().getSimpleName()) == null) {
                ArrayList<INotifyData> notifyDatas = new ArrayList<>();
                map.put(widget.getClass().getSimpleName(),notifyDatas);
            }
            map.get(widget.getClass().getSimpleName()).add(ncView);
        }
        subscribe(ncView);// 订阅者
        view = (View) ncView;
        return view;
    }

    /**
     * Copies each group list so that reDraw can remove entries without shrinking map. Call it
     * before each redraw pass; otherwise reDraw sees only what the previous pass left.
     */
    public void initMapDraw() {
        map_draw.clear();
        for (Map.Entry<String, ArrayList<INotifyData>> en : map.entrySet()) {
            ArrayList<INotifyData> temp = new ArrayList<>();
            temp.addAll(en.getValue());
            map_draw.put(en.getKey(), temp);
        }

    }

    /**
     * E.g. with two Image views cached, after initMapDraw three Image widgets get the two old
     * views in creation order, each re-initialised by initView$, plus a new one from draw. The new
     * view joins map but not map_draw, so it is reused only after the next initMapDraw.
     */
    public View reDraw(Widget widget) {
        View view = null;
        INotifyData ncView = null;
        ArrayList<INotifyData> datas = map_draw.get(widget.getClass().getSimpleName());
        if (datas != null && datas.size() > 0) {
            Log.i("WidgetControler","placerTemplate_draw size " + datas.size() + "  " + widget.id);
            INotifyData data = datas.remove(0);
            data.initView$(widget);
            // The check matters after clean has emptied notifys while the cache still holds views;
            // it then subscribes them again.
            if (!notifys.contains(data)) {
                subscribe(data);// 订阅者
            }
            ncView = data;
        } else {
            Log.i("WidgetControler","placerTemplate_draw " + widget.id);
            view = draw(widget);
        }
        if (ncView == null) {
            return view;
        }
        return (View) ncView;
    }

    /**
     * Calls notify$ in subscription order; views dropped by clean are not reached.
     */
    public void notifyData() {
        for (INotifyData n : notifys) {
            n.notify$();
        }
    }

    @Override
    public void subscribe(INotifyData notifyData) {
        if (notifyData != null) {
            notifys.add(notifyData);
        }
    }

    /**
     * Empties only the subscriber and carousel lists; the views in map and map_draw stay available
     * to reDraw.
     */
    public void clean() {
        if (notifys != null) {
            notifys.clear();
        }
        if (views != null) {
            views.clear();
        }
    }

    /**
     * Clears every collection, drops the context and nulls the instance, so the next getInstance
     * builds a new controller with the context it then receives.
     */
    public static void clearAndDes() {
        if (instance != null) {
            instance.clean();
            instance.context = null;
            if (instance.map != null) {
                instance.map.clear();
            }
            if (instance.map_draw != null) {
                instance.map_draw.clear();
            }
            if (instance.mapListView != null) {
                instance.mapListView.clear();
            }
            instance = null;
        }
    }
}
