/*
 * Shows a bottom-anchored popup that lists service settings; it is built lazily on the first
 * show() and reused afterwards. show() toggles it: a visible popup is dismissed, a hidden one is
 * shown, and each showing dims the host window through setBackgroundAlpha, while the dismiss
 * listener restores full opacity. initPopwindow inflates the layout, sizes the window to 70% of
 * the display height, wires the close, confirm and outside-title touch handlers, and binds the
 * constructor's list through ServiceSettingAdapter. Tapping a row whose title equals one fixed
 * string opens a web view with the share page for the current app.
 */
package com.jh.qgpgoodscomponentnew.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.qgp.goods.dto.ServiceSettingsDTO;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgpgoodscomponentnew.adapter.ServiceSettingAdapter;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.List;

public class ServiceSettingPopView implements OnClickListener
{
    /**
     * Null until the first show(); after that the same instance is reused, so later show() calls
     * never rebuild the view or rebind the list.
     */
    public PopupWindow goodsBuyPop;
    private Context mContext;
    private LayoutInflater inflater;
    private ListView serviceSettingLV;
    private View mPopView;
    private View parentView;
    /**
     * Kept by reference and bound to the adapter once in initPopwindow; item clicks index into
     * this same list by position.
     */
    private List<ServiceSettingsDTO> serviceSettingsDTOLists;
    public ServiceSettingPopView(Context context, View parent, List<ServiceSettingsDTO> serviceSettingsDTOList) {
        mContext = context;
        parentView = parent;
        serviceSettingsDTOLists = serviceSettingsDTOList;
    }

    public void show() {
        // A second show() while visible acts as a close; dismissing fires the dismiss listener,
        // which resets the window alpha to 1.
        if (goodsBuyPop != null && goodsBuyPop.isShowing()) {
            goodsBuyPop.dismiss();
        } else if (goodsBuyPop != null && !goodsBuyPop.isShowing()) {
            setBackgroundAlpha(0.3f);
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // First call only: the window is built before dimming, since initPopwindow registers
            // the listener that undoes the dimming.
            initPopwindow();
            setBackgroundAlpha(0.3f);
            goodsBuyPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void initPopwindow() {
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.qgp_view_goods_servicesetting_pop, null);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Width fills the parent; height is 70% of the display height, truncated, e.g. a 1920 px
        // display gives 1344 px.
        int width = LayoutParams.MATCH_PARENT;
        int height = wm.getDefaultDisplay().getHeight();
        int listheight = (int)(height * 0.7);
        height = listheight;
        // Always true here, because initPopwindow is only reached from show() while goodsBuyPop is
        // null.
        if (goodsBuyPop == null) {
            goodsBuyPop = new PopupWindow(mPopView, width, height, true);
        }
        goodsBuyPop.setContentView(mPopView);
        init(goodsBuyPop);
        
        mPopView.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released above the top edge of the title row closes the popup; every
                // touch event on the root view is consumed either way.
                int height = mPopView.findViewById(R.id.youhuiquan_title_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        goodsBuyPop.dismiss();
                    }
                }
                return true;
            }
        });
        mPopView.findViewById(R.id.youhuiquan_pop_close).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                goodsBuyPop.dismiss();
            }
        });
        goodsBuyPop.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        serviceSettingLV = (ListView) mPopView.findViewById(R.id.youhuiquan_lv);
        
        TextView confirmTV = (TextView) mPopView.findViewById(R.id.qgp_attrs_confirm);
        
        confirmTV.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v)
            {
                goodsBuyPop.dismiss();
                
            }});
        ServiceSettingAdapter adapter = new ServiceSettingAdapter(mContext, serviceSettingsDTOLists);
        serviceSettingLV.setAdapter(adapter);
        serviceSettingLV.setOnItemClickListener(new OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id)
            {
               
               // The row is looked up by position in the constructor's list, and a null title
               // would throw on the equals call.
               ServiceSettingsDTO dtos = serviceSettingsDTOLists.get(position);
               if(dtos.getTitle().equals("\u5206\u4eab\u6709\u793c")){
                   // Opens the share rules page with the current app id appended as the appId
                   // query parameter, e.g. base url + "?appId=" + id.
                   JHWebViewData data = new JHWebViewData(HttpUtils.getShareDeSUrl() +"?appId=" + AppSystem.getInstance().getAppId(), "\u5206\u4eab\u6709\u793c\u89c4\u5219\u8bf4\u660e ");
                   JHWebReflection.startJHWebview(mContext, data,true);
               }
            }
        });
    }

    /**
     * Called right after creation: makes the popup focusable, gives it the bottom animation style
     * and sets a colored background drawable.
     */
    private void init(PopupWindow pop) {
        pop.setFocusable(true);
        pop.setAnimationStyle(R.style.btpAnimBottom);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        pop.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
       
    }
    
    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws ClassCastException; show() passes 0.3f
        // to dim the window behind the popup, and the dismiss listener passes 1f to restore it.
        WindowManager.LayoutParams lp =
                ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
    
}
