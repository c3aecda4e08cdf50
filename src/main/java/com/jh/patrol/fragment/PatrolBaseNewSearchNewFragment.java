/*
 * Base screen for a searchable view with three clickable right-side title targets: two containers
 * and a text button, each routed to its own hook. It inflates a title bar, a tappable search box,
 * a main fragment container and a choice panel over a backdrop. clearEditUi and setEditText switch
 * the search box between its placeholder and filled looks, and clearing a non-empty box calls
 * chearToSearch. The choice panel animations use width, which stays 0 until getSysNum runs.
 * onViewCreated calls initBaseView and then initView, but it never calls initListener.
 */
package com.jh.patrol.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.patrol.util.AnimalUtils;
import com.jh.patrol.util.StrUtils;
import com.pelmedor.commonlib.R;

/**
 * 巡店里面的列表查询使用,兼容两个右标题Fragment
 *
 */
public class PatrolBaseNewSearchNewFragment extends PatrolBaseFragment implements View.OnClickListener{

	
	/**
	 * This field is only looked up in initBaseView; this class does not otherwise touch it.
	 */
	public FrameLayout store_choice_fragment;
	/**主要展示部分用fragment*/
	public FrameLayout store_main_fragment;
	/**用来展示选择条件的背景*/
	public View back_half_view;
	/**选择用条件的容器*/
	public LinearLayout store_choice_layout; 
	/**左侧取消按钮*/
	public ImageView patrol_title_cancel;
	/**右侧第一个按钮所在的LinearLayout*/
	public LinearLayout patrol_title_right_ll; 
	/**右侧第二个按钮所在的LinearLayout*/
	public LinearLayout patrol_title_right_two_ll; 
	/**右侧第二个按钮*/
	public TextView patrol_title_righttext;
	/**头部搜索的容器*/
	public RelativeLayout patrol_search_layout;
	/**实际展示的EDIT*/
	public TextView patrol_shop_search_edit;
	/**搜索点击按钮*/
	public ImageView title_search_img,title_search_img1,title_search_clear;
	/**搜索文本*/
	public TextView title_search_text;
	/**需要搜索的额参数*/
	public String searchStr = "";
	//屏幕宽度
	public int width = 0;
	//屏幕高度
	public int height = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent leaves the root's layout_ attributes unresolved against
		// container and does not attach the view here.
		View view = inflater.inflate(R.layout.fragment_patrol_base_search_new, null);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initListener is not called here, so an override of it runs only if a subclass calls it
		// itself.
		initBaseView(view);
		initView(view);
	}
	
	public void initView(View view) {
	}
	
	public void initListener(){
	}
	
	/**
	 * Every lookup is used without a null check, so the layout must define each id. Seven views
	 * are registered with this class as click listener, and the right text button starts hidden.
	 */
	private void initBaseView(View view) {
		title_search_clear = (ImageView) view.findViewById(R.id.title_search_clear);
		patrol_title_cancel = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		title_search_img = (ImageView) view.findViewById(R.id.title_search_img);
		title_search_img1 = (ImageView) view.findViewById(R.id.title_search_img1);
		patrol_title_right_ll = (LinearLayout) view.findViewById(R.id.patrol_title_right_ll);
		patrol_title_right_two_ll = (LinearLayout) view.findViewById(R.id.patrol_title_right_two_ll);
		title_search_text = (TextView) view.findViewById(R.id.title_search_text);
		patrol_title_righttext = (TextView) view.findViewById(R.id.patrol_title_righttext);
		patrol_search_layout = (RelativeLayout) view.findViewById(R.id.patrol_search_layout);
		patrol_shop_search_edit= (TextView) view.findViewById(R.id.patrol_shop_search_edit);
		
		
		patrol_shop_search_edit.setOnClickListener(this);
		title_search_clear.setOnClickListener(this);
		patrol_title_cancel.setOnClickListener(this);
		patrol_search_layout.setOnClickListener(this);
		patrol_title_right_ll.setOnClickListener(this);
		patrol_title_right_two_ll.setOnClickListener(this);
		patrol_title_righttext.setOnClickListener(this);
		//默认隐藏
		patrol_title_righttext.setVisibility(View.GONE);
		store_choice_fragment = (FrameLayout) view.findViewById(R.id.store_choice_fragment);
		store_main_fragment = (FrameLayout) view.findViewById(R.id.store_main_fragment);
		
		back_half_view = view.findViewById(R.id.back_half_view);
		store_choice_layout = (LinearLayout) view.findViewById(R.id.store_choice_layout);
	}
	
	@Override
	public void onClick(View v) {
		// The first right container maps to rightImageClick, the second container to
		// rightTextClickTwo, and the text button to rightTextClick. A tap inside a container
		// reaches its hook only if the child views inside it do not consume the click themselves.
		if(v.getId() == R.id.patrol_title_right_ll){
			// Writes the value of StrUtils.getNowDate() to standard output before running the
			// hook.
			System.out.println("times:"+StrUtils.getNowDate());
			rightImageClick();
		}else if(v.getId() == R.id.patrol_title_right_two_ll){
			rightTextClickTwo();
		}else if(v.getId() == R.id.patrol_title_righttext){
			rightTextClick();
		}else if(v.getId() == R.id.patrol_search_layout){
			searchLayoutClick();
		}else if(v.getId() == R.id.patrol_title_cancel){
			getActivity().finish();
		}else if(v.getId() == R.id.patrol_shop_search_edit){
			turnToSearch();
		}else if(v.getId() == R.id.title_search_clear){
			clearImageClick();
		}
	}
	
	/**
	 * Checks the text on screen, not searchStr. An empty box triggers neither clearEditUi nor
	 * chearToSearch, so repeated taps on clear do not reload.
	 */
	public void clearImageClick(){
		String testStr = patrol_shop_search_edit.getText().toString();
		if(!TextUtils.isEmpty(testStr)){
			clearEditUi();
			chearToSearch();
		}
	}
	
	/**
	 * Resets searchStr and the shown text together, then hides the query icon and clear button and
	 * shows the placeholder icon and text. This is the reverse of setEditText.
	 */
	public void clearEditUi(){
		searchStr = "";
		patrol_shop_search_edit.setText("");
		//搜图标隐藏
		title_search_img1.setVisibility(View.GONE);
		//清空按钮隐藏
		title_search_clear.setVisibility(View.GONE);
		title_search_img.setVisibility(View.VISIBLE);
		title_search_text.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Null or empty input is ignored rather than clearing the box, and searchStr is left as it
	 * was, so callers keep the two in step themselves.
	 */
	public void setEditText(String mSearchStr){
		if(!TextUtils.isEmpty(mSearchStr)){
			patrol_shop_search_edit.setText(mSearchStr);
			//搜图标显示
			title_search_img1.setVisibility(View.VISIBLE);
			//清空按钮显示
			title_search_clear.setVisibility(View.VISIBLE);
			title_search_img.setVisibility(View.GONE);
			title_search_text.setVisibility(View.GONE);
		}
	}
	/**
	 * 加载第一页
	 */
	public void chearToSearch(){
		
	}
	/**
	 * 点击右侧第一个按钮触发事件
	 */
	public void rightImageClick(){
		
	}
	/**
	 * 点击右侧第二个按钮所在容器的触发事件
	 */
	public void rightTextClickTwo(){
		
	}
	/**
	 * 点击右侧文字按钮触发事件
	 */
	public void rightTextClick(){
		
	}
	/**
	 * 点击头部搜索容器触发事件
	 */
	public void searchLayoutClick(){
		
	}
	/**
	 * 编辑搜索内容的点击事件
	 */
	public void turnToSearch(){
		
	}
		
	/**
	 * The panel is made visible before the animation call, and width must already be set by
	 * getSysNum or the distance passed is 0.
	 */
	public void showHalfView(){
		store_choice_layout.setVisibility(View.VISIBLE);
		AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view,300,width);
	}
	
	/**
	 * The panel is set visible here too, and the same 300 and width arguments are passed to
	 * hiddenTranslationAnima.
	 */
	public void hiddenHalfView(){
		store_choice_layout.setVisibility(View.VISIBLE);
		AnimalUtils.hiddenTranslationAnima(store_choice_layout,back_half_view,300,width);
	}
	
	/**
	 * This differs from hiddenHalfView only by passing 1 in place of 300.
	 */
	public void hiddenFirstHalfView(){
		store_choice_layout.setVisibility(View.VISIBLE);
		AnimalUtils.hiddenTranslationAnima(store_choice_layout,back_half_view,1,width);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 获取屏幕的高度和宽度
	 * @param mContext
	 */
	@Override
	public void getSysNum(Context mContext){
		// The cast requires an Activity context, and any other type throws ClassCastException.
		// width and height become raw pixel sizes, for example 1080 and 1920.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	
}
