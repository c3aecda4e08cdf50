/*
 * Base for one tile of a store's nine-square grid: the constructor inflates an icon, a label and a
 * top status badge, then subclasses call loadData with their endpoint and parameters. A successful
 * reply goes first through resultSeccessData, which fills and colours the badge, then to the
 * subclass hook, which may redraw it. A tap calls the subclass's turnToActivity, which usually
 * builds a page address through turnToWebView.
 */
package com.jh.live.ninthplace.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.ninthplace.model.NinePlaceItemDto;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

/**
 * 九宫格item基类
 *
 */
 public abstract class LiveStoreInfoNinthPlaceBaseItem extends LinearLayout  implements View.OnClickListener {
     private ImageView place_icon;//图标
     public TextView place_text;//文字
     public TextView place_top_status;//顶部状态

     public String placeStatus;
     public String placeIcon;
     public String StoreId;
     public String placeText;
     public Context context;
     public String storeName;
     private RelativeLayout rl_place_item;
     View view;
     public LiveStoreInfoNinthPlaceBaseItem(Context context, String placeIcon, String placeText, String storeId, String storeName) {
        super(context);
        this.placeIcon = placeIcon;
         this.storeName = storeName;
        this.placeText = placeText;
        this.context = context;
         StoreId = storeId;
        initView(context);
    }
    private void initView(Context context){
         // With no context nothing is inflated and every view field stays null.
         if(context==null)return;

         view = LayoutInflater.from(context).inflate(R.layout.view_storeinfo_nineplace_item, this);
         // The context must be an Activity or this cast throws; the tile is given the full display
         // width.
         Activity a = (Activity) context;
         ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(a.getWindowManager().getDefaultDisplay()
                 .getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
         view.setLayoutParams(p);
         place_icon =  view.findViewById(R.id.place_icon);
         place_text =  view.findViewById(R.id.place_text);
         place_top_status =  view.findViewById(R.id.place_top_status);
         rl_place_item =  view.findViewById(R.id.rl_place_item);
         place_text.setText(""+placeText);
         rl_place_item.setOnClickListener(this);
         if(!TextUtils.isEmpty(placeIcon))JHImageLoader.with(context).url(placeIcon).into(place_icon);
     }

     /**
      * Posts params to url and parses the reply as NinePlaceItemDto; failures, including no
      * network, are ignored, so the badge keeps the state it was inflated with.
      */
     public void loadData(String url,Object params){
         HttpRequestUtils.postHttpData(params, url, new ICallBack<NinePlaceItemDto>() {
             @Override
             public void success(NinePlaceItemDto obj) {
                 // The base badge is drawn first so that loadNinePlaceSuccess can override it.
                 resultSeccessData(obj);
                 loadNinePlaceSuccess(obj);
             }

             @Override
             public void fail(String errMsg, boolean isNoNetWork) {

             }
         },NinePlaceItemDto.class);
     }

     public abstract void loadNinePlaceSuccess(NinePlaceItemDto obj);

     /**
      * Does nothing unless the reply reports success. A count that is missing or not a number
      * leaves totalCount at 0: "5" gives a blue badge reading 5, while "0" or "abc" gives a red
      * badge showing the data field. Either way the badge becomes visible.
      */
     public void resultSeccessData(NinePlaceItemDto obj){
         if(obj.isSuccess()){
             int totalCount=0;
             try {
                 totalCount = Integer.parseInt(obj.getTotalCount());
             }catch (Exception e){

             }
             if(totalCount>0){
                 place_top_status.setBackgroundResource(R.drawable.bg_livestore_nineplace_item_top_blue);
                 place_top_status.setText(obj.getTotalCount());
             }else{
                 place_top_status.setBackgroundResource(R.drawable.bg_livestore_nineplace_item_top_red);
                 place_top_status.setText(""+obj.getData());
             }
             place_top_status.setVisibility(VISIBLE);
         }
     }
     @Override
     public void onClick(View v) {
         if(v.getId()== R.id.rl_place_item){
             turnToActivity();
         }
     }

     public abstract void turnToActivity();

     /**
      * Returns at once for an empty Url. Otherwise adds "?" or "&" depending on whether Url
      * already has a query, then the user id, the orgId read from appId.xml in assets, the app id,
      * isshowsharebenefitbtn=0 and suffixParam as given, so a suffix should start with "&": "page"
      * with "&storeId=S" becomes
      * "page?userId=U&orgId=O&appId=A&isshowsharebenefitbtn=0&storeId=S".
      */
     public void turnToWebView(String Url,String suffixParam,String title){
         if(TextUtils.isEmpty(Url))return;
         StringBuilder build = new StringBuilder(Url);
         build.append(Url.contains("?")?"&":"?");
         build.append("userId=");
         build.append(ContextDTO.getCurrentUserId());
         build.append("&orgId=");
         String orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
         build.append(orgId);
         build.append("&appId=");
         build.append(AppSystem.getInstance().getAppId());
         build.append("&isshowsharebenefitbtn=");
         build.append("0");
         build.append(TextUtils.isEmpty(suffixParam)?"":suffixParam);
         JHWebViewData jhWebViewData = new JHWebViewData();
         jhWebViewData.setTitle(title);
         jhWebViewData.setUrl(build.toString());
         JHWebReflection.startJHWebview(getContext(), jhWebViewData);
     }

     /**
      * Makes the tile a 100 by 100 pixel square; its layout params must be RelativeLayout params
      * or the cast throws.
      */
     public void setItemWidth(){
         RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_place_item.getLayoutParams();
         linearParams.width = 100;
         linearParams.height = linearParams.width;
         rl_place_item.setLayoutParams(linearParams);
     }
}
