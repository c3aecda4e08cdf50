/*
 * A title bar with left, middle and right areas that fills itself with IWidget children. The
 * two-argument constructor reads its paddings from XML, inflates the layout and lets a
 * ChildViewPresenter build widgets from the attributes. The presenter reports them back through
 * notifyDraw as a map keyed by slot. Drawing then happens on the main thread, which places each
 * widget by its key, and the index-based setters reach widgets through the presenter.
 */
package com.jh.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.ui.Presenter.ChildViewPresenter;
import com.jh.ui.callback.NotifyDrawCallback;
import com.jh.ui.interfaces.IWidget;
import com.jh.ui.model.AttrModel;
import com.pelmedor.commonlib.R;

import java.util.Map;

@SuppressLint("UseSparseArrays")
public class JHTopTitle extends LinearLayout implements NotifyDrawCallback{

	private Context context;
	private ChildViewPresenter presenter;

	public ChildViewPresenter getPresenter() {
		return presenter;
	}

	private JHLinearLayout ll_top_title_left;
	private JHLinearLayout ll_top_title_middle;
	private JHLinearLayout ll_top_title_right;
	private Map<Integer, IWidget> map;
	private int count;
	private int width;
	private int paddingleft;
	private int paddingright;
	private int paddingtop;
	private int paddingbottom;

	private int childWidth;

	public JHTopTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * The paddings are read before initView, which applies them. A missing attribute falls back to
	 * dimen_30px for the sides and dimen_0 for top and bottom, and the other constructors leave
	 * all four at zero.
	 */
	public JHTopTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		AttrModel attrModel = JHTopTitleUtils.getAttrsId(attrs, "paddingleft", context);
		paddingleft = (int)attrModel.getArray().getDimension(attrModel.getId(),getResources().getDimension(R.dimen.dimen_30px));
		attrModel = JHTopTitleUtils.getAttrsId(attrs, "paddingright", context);
		paddingright = (int)attrModel.getArray().getDimension(attrModel.getId(),getResources().getDimension(R.dimen.dimen_30px));
		attrModel = JHTopTitleUtils.getAttrsId(attrs, "paddingtop", context);
		paddingtop = (int)attrModel.getArray().getDimension(attrModel.getId(),getResources().getDimension(R.dimen.dimen_0));
		attrModel = JHTopTitleUtils.getAttrsId(attrs, "paddingbottom", context);
		paddingbottom = (int)attrModel.getArray().getDimension(attrModel.getId(),getResources().getDimension(R.dimen.dimen_0));

		initView(context);
		//解析属性
		parseAttr(attrs);
	}

	private void parseAttr(AttributeSet attrs){
		// Only this constructor creates the presenter; in the other two the click and text setters
		// do nothing, since they go through getWidget, which checks for null.
		presenter = new ChildViewPresenter(getContext());
		presenter.drawWidget(attrs, this);
	}

	public JHTopTitle(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		inflate(context, R.layout.jh_top_title, this);
		ll_top_title_left = (JHLinearLayout) findViewById(R.id.ll_top_title_left);
		ll_top_title_right = (JHLinearLayout) findViewById(R.id.ll_top_title_right);
		ll_top_title_middle = (JHLinearLayout) findViewById(R.id.ll_top_title_middle);
		this.setPadding(paddingleft, paddingtop, paddingright, paddingbottom);
	}

	private static final int REFRESH = 1;
	/**
	 * The handler is bound to the main looper, so notifyDraw may be called from any thread while
	 * the views are only touched on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case REFRESH:
				drawWidget();
				break;

			default:
				break;
			}

		}

	};

	@Override
	public void notifyDraw(Map<Integer, IWidget> map) {
		this.map = map;
		handler.sendEmptyMessage(REFRESH);
	}

	/**
	 * Key 0 goes to the middle, negative keys go to the right and positive keys go to the left,
	 * each only when present.
	 */
	private void drawWidget() {
		if(map!=null){
			IWidget widgetTitle = map.get(JHTopTitleContants.LOCATION);
			if(widgetTitle!=null){
				ll_top_title_middle.addView(widgetTitle);
			}
			// Counting down adds -3, then -2, then -1, so -1 is added last. For example, keys {-1,
			// -3} add -3 first and then -1.
			for (int i = 3 ; i> 0; i--) {
				IWidget view = map.get(-i);
				if(view!=null){
					ll_top_title_right.addView(view);
				}
			}
			// Keys 1 to 3 are added in ascending order, so key 1 is added first to the left area.
			for (int i = 1; i < 4; i++) {
				IWidget view = map.get(i);
				if(view!=null){
					ll_top_title_left.addView(view);
				}
			}
		}

	}

	public void setOnClickListener(int index, OnClickListener mOnClickListener){
		IWidget child = getWidget(index);
		if(child!=null){
			child.setOnJHClickListener(mOnClickListener);
		}

	}
	public void setOnDefaultClickListener(int index,int type){
		IWidget child = getWidget(index);
		if(child!=null){
			child.setOnDefaultClickListener(type);
		}

	}

	public void setText(int index,String title){

		IWidget child = getWidget(index);
		if(child!=null){
			child.setJHText(title);
		}

	}

	public IWidget getWidget(int index){
		if(presenter != null){
			return  presenter.getWidget(index);
		}else {
			return null;
		}

	}
}
