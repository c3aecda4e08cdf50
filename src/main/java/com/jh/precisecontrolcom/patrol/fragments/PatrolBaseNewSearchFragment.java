/*
 * Base fragment for a search screen. It inflates a layout with a search bar, a title bar and two
 * frame containers, binds those views into public fields, and sends their clicks through onClick
 * to hooks that do nothing here. Subclasses fill in initView, turnToSearch, chearToSearch and the
 * right-button hooks. They switch the search bar's look with setEditText and clearEditUi, which
 * swap between a placeholder icon and text and a filled-state icon with a clear button. The
 * half-view methods pass store_choice_layout, back_half_view and the width field to AnimalUtils,
 * and width stays 0 until getSysNum is called.
 */
package com.jh.precisecontrolcom.patrol.fragments;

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

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.base.PatrolBaseFragment;
import com.jh.precisecontrolcom.patrol.utils.AnimalUtils;
import com.jh.precisecontrolcom.patrol.utils.StrUtils;

public class PatrolBaseNewSearchFragment extends PatrolBaseFragment implements View.OnClickListener {

    //巡查搜索
    public ImageView title_search_clear;
    public RelativeLayout patrol_search_layout;
    public TextView patrol_shop_search_edit;
    public ImageView title_search_img;
    public ImageView title_search_img1;
    public TextView title_search_text;

    //巡查返回
    public ImageView patrol_title_cancel;
    //巡查右边按钮
    public ImageView patrol_title_rightimg;
    public TextView patrol_title_righttext;

    public FrameLayout store_choice_fragment;
    public FrameLayout store_main_fragment;

    public View back_half_view;
    public LinearLayout store_choice_layout; 
    /**
     * Screen size in pixels, filled only by getSysNum; until then both are 0, so the half-view
     * methods pass a width of 0.
     */
    public int width = 0;
    public int height = 0;
    /**
     * Current search keyword kept for subclasses; clearEditUi resets it to an empty string, but
     * setEditText does not write it.
     */
    public String searchStr="";



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_check_base_search_list_new, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initBaseView must run first so the fields are bound before a subclass's initView reads
        // them; initListener is not called from here.
        initBaseView(view);
        initView(view);
    }

    public void initView(View view) {

    }

    public void initListener() {

    }

    /**
     * Looks up each shared view by id and registers this fragment as click listener on the six
     * title and search views. If an id is missing from the layout, findViewById returns null and
     * the setOnClickListener call on it throws NullPointerException.
     */
    private void initBaseView(View view){
        title_search_clear = (ImageView) view
                .findViewById(R.id.title_search_clear);
        patrol_title_cancel = (ImageView) view
                .findViewById(R.id.patrol_title_cancel);
        title_search_img = (ImageView) view
                .findViewById(R.id.title_search_img);
        title_search_img1 = (ImageView) view
                .findViewById(R.id.title_search_img1);
        patrol_title_rightimg = (ImageView) view
                .findViewById(R.id.patrol_title_rightimg);
        title_search_text = (TextView) view
                .findViewById(R.id.title_search_text);
        patrol_title_righttext = (TextView) view
                .findViewById(R.id.patrol_title_righttext);
        patrol_search_layout = (RelativeLayout) view
                .findViewById(R.id.patrol_search_layout);
        patrol_shop_search_edit = (TextView) view
                .findViewById(R.id.patrol_shop_search_edit);

        patrol_shop_search_edit.setOnClickListener(this);
        title_search_clear.setOnClickListener(this);
        patrol_title_cancel.setOnClickListener(this);
        patrol_search_layout.setOnClickListener(this);
        patrol_title_rightimg.setOnClickListener(this);
        patrol_title_righttext.setOnClickListener(this);

        // The right text button starts hidden, so only the right image can be clicked until a
        // subclass shows it.
        patrol_title_righttext.setVisibility(View.GONE);
        // The two frame containers and the half-view pair are only looked up here; they get no
        // listeners.
        store_choice_fragment = (FrameLayout) view.findViewById(R.id.store_choice_fragment);
        store_main_fragment = (FrameLayout) view.findViewById(R.id.store_main_fragment); 
        
        back_half_view = view.findViewById(R.id.back_half_view);
        store_choice_layout = (LinearLayout) view.findViewById(R.id.store_choice_layout); 
    }

    /**
     * Dispatches by view id. The cancel button finishes the host activity directly, and every
     * other branch calls a hook that subclasses override.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.patrol_title_rightimg){
            // Prints the current time from StrUtils to standard output before the right image hook
            // runs.
            System.out.println("times:"+StrUtils.getNowDate());
            rightImageClick();
        }else if(v.getId()==R.id.patrol_title_righttext){
            rightTextClick();
        }else if(v.getId()==R.id.patrol_search_layout){
            searchLayoutClick();
        }else if(v.getId()==R.id.patrol_title_cancel){
            getActivity().finish();
        }else if(v.getId()==R.id.patrol_shop_search_edit){
            turnToSearch();
        }else if(v.getId()==R.id.title_search_clear){
            clearImageClick();
        }
    }

    public void searchLayoutClick() {

    }

    public void rightTextClick() {

    }

    public void rightImageClick() {

    }

    public void turnToSearch(){

    }

    /**
     * Acts only when the search box holds text. It then resets the bar and calls chearToSearch so
     * a subclass can rerun the query with no keyword. An empty box leaves both the bar and the
     * hook untouched.
     */
    public void clearImageClick(){
        String testStr=patrol_shop_search_edit.getText().toString();
        if(!TextUtils.isEmpty(testStr)){
            clearEditUi();
            chearToSearch();
        }
    }

    /**
     * Returns the bar to its empty look, the reverse of setEditText: the filled-state icon and
     * clear button are hidden and the placeholder icon and text are shown.
     */
    public void clearEditUi(){
        searchStr="";
        patrol_shop_search_edit.setText("");
        title_search_img1.setVisibility(View.GONE);
        title_search_clear.setVisibility(View.GONE);
        title_search_img.setVisibility(View.VISIBLE);
        title_search_text.setVisibility(View.VISIBLE);
    }

    public void chearToSearch(){

    }

    /**
     * Null or empty input is ignored, so this cannot clear the bar; clearEditUi does that.
     * Non-empty text switches to the filled look with the clear button visible.
     */
    public void setEditText(String mSearchStr){
        if(!TextUtils.isEmpty(mSearchStr)){
            patrol_shop_search_edit.setText(mSearchStr);
            title_search_img1.setVisibility(View.VISIBLE);
            title_search_clear.setVisibility(View.VISIBLE);
            title_search_img.setVisibility(View.GONE);
            title_search_text.setVisibility(View.GONE);
        }
    }

    //显示一半的部分
    public void showHalfView(){
        // Makes the panel visible before handing it to AnimalUtils together with back_half_view,
        // 300 and the current width.
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.showTranslationAnimal(store_choice_layout, back_half_view, 300, width);
    }
    
    //隐藏一半的部分
    public void hiddenHalfView(){
        // The panel is set visible here too, before the hide call, so the hide always starts from
        // a shown panel.
        store_choice_layout.setVisibility(View.VISIBLE);
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 300, width);
    }
    
    //隐藏一半的部分
    public void hiddenFirstHalfView(){
        store_choice_layout.setVisibility(View.VISIBLE);
        // Same call as hiddenHalfView, but with 1 in place of 300.
        AnimalUtils.hiddenTranslationAnima(store_choice_layout, back_half_view, 1, width);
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
     * Reads the default display's metrics into width and height; mContext must be an Activity, or
     * the cast throws ClassCastException.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void getSysNum(Context mContext) {
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }


}
