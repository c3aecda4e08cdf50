/*
 * Pages a Scroll widget's elements horizontally. The widget's elements are wrapped in one
 * horizontal Container rendered by LinearLayout$$, and Image elements are tagged with type
 * "ScrollView" first. For widgets of type "YJpage", each measure and layout pass records every
 * child's left edge in pointList. When a touch is released, the view snaps to the previous, next
 * or current page depending on how far the finger moved. Each snap posts a PointChangeEvent
 * carrying currentPage, and each measure posts a PointInitEvent carrying the page count. Swipes,
 * nextPage, prePage and gotoPage all share currentPage.
 */
package com.jh.placerTemplate.placer.widget.scrollView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.layout.LinearLayout$$;
import com.jh.placerTemplate.placer.widget.pointsIdentifierView.PointChangeEvent;
import com.jh.placerTemplate.placer.widget.pointsIdentifierView.PointInitEvent;
import com.jh.util.DensityUtil;

import java.util.ArrayList;

public class ScrollView extends HorizontalScrollView implements INotifyData{
	/**记录子View的个数*/  
    private int subChildCount = 0;  
    /**记录HorizontalScrollView  中第一个子View*/  
    private ViewGroup firstChild = null;  
    /**记录按下时的X坐标*/  
    private int downX = 0;  
    /**
     * Index into pointList of the page last snapped to; initView$ resets it to 0.
     */
    private int currentPage = 0;
    /**
     * Left x of each child inside the inner layout. It stays empty unless the widget type is
     * "YJpage", so the page count sent in PointInitEvent is then 0.
     */
    private ArrayList<Integer> pointList = new ArrayList<Integer>();
    protected Context context;
	protected Scroll widget; 

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	public ScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor stores a widget and builds the content.
	 */
	public ScrollView(Context context, Widget widget) {
		super(context);
		this.context = context;
		this.widget = (Scroll) widget;
		init();
	}
	
	private void init() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Margins and padding are copied straight from the widget model, with no dp conversion
		// here.
		layoutParams.setMargins(widget.marginLeft, widget.marginTop, widget.marginRight, widget.marginBottom);
        setPadding(widget.paddingLeft, widget.paddingTop, widget.paddingRight, widget.paddingBottom);
        setLayoutParams(layoutParams);
        Container container = new Container();
        container.width = "MATCH_PARENT";
        container.orientation = "horizontal";
        // Each Image element is tagged in place, so the change also shows in the widget's own
        // element list.
        for(Widget element:widget.elements){
        	if(element instanceof Image){
        		Image image = (Image)element;
        		image.type = "ScrollView";
        	}
        }
        container.elements.addAll(widget.elements);
        container.proportion = widget.proportion;
        LinearLayout$$ view = new LinearLayout$$(context, container);
		addView(view);
		// Stretches the single child to at least the viewport width, so a short row still fills
		// the view.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
	}
	
	public ScrollView(Context context) {
		super(context);
	}

	@Override
	public void notify$() {

	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}

	@Override
	public void reNotify$() {
	}

	@Override
	public void initView$(Widget widget) {
		// Rebuilding removes the old inner layout before init adds a new one, keeping exactly one
		// child, which receiveChildInfo reads as child 0.
		this.widget = (Scroll) widget;
		currentPage = 0;
		removeAllViews();
		init();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if("YJpage".equals(widget.type)){
			receiveChildInfo();
		}
	}
	
	@Override 
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if("YJpage".equals(widget.type)){
			receiveChildInfo();
		}
		// Posted on every measure pass, so listeners see the count again each time it is measured.
		PointInitEvent pointInitEvent = new PointInitEvent();
		pointInitEvent.PointSize = pointList.size();
        EventControler.getDefault().post(pointInitEvent);
    } 
    /** 
     * 记录下所有子View及其位置 
     */  
    public void receiveChildInfo(){  
        // Child 0 is the LinearLayout$$ from init, and its children are the pages. Example: pages
        // at lefts 0, 300 and 600 give pointList [0, 300, 600] and subChildCount 3.
        firstChild = (ViewGroup) getChildAt(0);  
        if (firstChild != null) {  
            subChildCount = firstChild.getChildCount();
            pointList.clear();
            for (int i = 0; i < subChildCount; i++) {
            	pointList.add(firstChild.getChildAt(i).getLeft());
            }
        }  
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev){
        // DOWN is recorded and passed on. UP and CANCEL return true without calling super, so the
        // normal fling does not run and only the page snap moves the content.
        switch (ev.getAction()) {  
        case MotionEvent.ACTION_DOWN:
            downX = (int) ev.getX();  
            return super.onTouchEvent(ev);  
        case MotionEvent.ACTION_CANCEL:  
        case MotionEvent.ACTION_UP:
        	// Example: with a 900px-wide view the threshold is 300. A release 350px right of the
        	// press goes to the previous page, and one 200px left snaps back to the current page.
        	if(Math.abs(ev.getX() - downX) > getWidth()/3){
	            if ((ev.getX() - downX) > 0) { // 向右滑动
	                smoothScrollToPrePage();
	            } else {
	                smoothScrollToNextPage();  
	            }
        	} else {
        		smoothScrollToCurrent();
        	}
            return true;
        default:
            return super.onTouchEvent(ev);  
        }
    }
    
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent e) {  

        int y = (int) e.getRawY();  
        switch (e.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // The press x is also taken here, because when a child consumes the DOWN, onTouchEvent
            // never receives it and downX would otherwise be stale.
            downX = (int) e.getX();  
            break;  
        case MotionEvent.ACTION_MOVE:
            break;  
        case MotionEvent.ACTION_UP:  
            break;  
        }  
  
        return super.onInterceptTouchEvent(e);  
    }  
  
    /** 
     * 滚动回当前页 
     */  
    PointChangeEvent pointChangeEvent = new PointChangeEvent();
    private void smoothScrollToCurrent()  
    {
        // The target is offset 18dp left of the child's edge, which presumably leaves its margin
        // visible. pointList is filled only for "YJpage", so the scroll is skipped when it is empty.
        if (currentPage < pointList.size())
        smoothScrollTo(pointList.get(currentPage) - DensityUtil.dip2px(AppSystem.getInstance().getContext(), 18), 0);  
        pointChangeEvent.showPoint = currentPage;
        EventControler.getDefault().post(pointChangeEvent);
    }
    /** 
     * 由当当前所在页跳转其下一页 
     */  
    private void smoothScrollToNextPage()  
    {  
        // On the last page, and whenever the type is not "YJpage" so the count is 0, nothing
        // scrolls, but the event is still posted with the unchanged index.
        if (currentPage < subChildCount - 1) {  
            currentPage ++;  
            smoothScrollTo(pointList.get(currentPage) - DensityUtil.dip2px(AppSystem.getInstance().getContext(), 18), 0);  
        }  
        pointChangeEvent.showPoint = currentPage;
        EventControler.getDefault().post(pointChangeEvent);
    }  
  
    /** 
     * 由当当前所在页跳转其上一页 
     */  
    private void smoothScrollToPrePage()  
    {  
        // On the first page nothing scrolls, but the event is still posted with index 0.
        if (currentPage > 0) {  
            currentPage--;  
            smoothScrollTo(pointList.get(currentPage) - DensityUtil.dip2px(AppSystem.getInstance().getContext(), 18), 0);  
        }
        pointChangeEvent.showPoint = currentPage;
        EventControler.getDefault().post(pointChangeEvent);
    }  
    
    /**
     * Public entry points that take the same path as a swipe, including the 18dp offset and the
     * PointChangeEvent.
     */
    public void nextPage(){
    	smoothScrollToNextPage();
    }
    
    public void prePage(){
    	smoothScrollToPrePage();
    }
    
    public boolean gotoPage(int index){
    	// Any existing page index is accepted; others return false. Unlike
    	// swipes, this scrolls without the 18dp offset and posts no point event.
    	if(index >= 0 && index < subChildCount){
    		smoothScrollTo(pointList.get(index), 0); 
    		// Updating the index means later swipes continue from the page chosen here.
    		currentPage = index;
    		return true;
    	} else {
    		return false;
    	}
    }
}
