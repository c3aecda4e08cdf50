/*
 * Title-bar search box with a search icon, a text area and a scan-code icon. The icon and the text
 * share one handler logic that resolves search implementations at click time. It prefers goods
 * search, falls back to general search, and otherwise shows a short toast saying the feature is
 * unsupported. The scan icon resolves an IGoToScanCodeOpenDoor from the wash car component and
 * shows the same toast when it is missing.
 */
package com.jh.placerTemplate.activity.yijie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.searchinterface.contants.SearchContants;
import com.jh.searchinterface.interfaces.ISearchInterface;
import com.pelmedor.commonlib.R;
import com.syvimex.searchInterface.contants.GoodsSearchContants;
import com.syvimex.searchInterface.interfaces.IGoodsSearchInterface;

import contants.WashCarContants;

import interfaces.IGoToScanCodeOpenDoor;

/**
 * Title上拼搜索框view
 *
 */

public class YJHomeTitleSearchView extends RelativeLayout {
    /**
     * The constructor's context, used to start the search and scan screens and to show toasts.
     */
    private Context mContext;
    private View view;

    public YJHomeTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public YJHomeTitleSearchView(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its new children.
        view = LayoutInflater.from(context).inflate(R.layout.yijie_title_search_new, this, true);
        ImageView im_search = (ImageView) view.findViewById(R.id.im_search);
        TextView text = (TextView) view.findViewById(R.id.text);
        ImageView im_scancode = (ImageView) view.findViewById(R.id.im_scancode);
        im_search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both implementations are looked up on every click, even though goods search wins
                // when both exist.
                ISearchInterface iSearchInterface = (ISearchInterface) ImplerControl.getInstance().getImpl(SearchContants.SEARCHCOMPONENT, "ISearchInterface", null);
                IGoodsSearchInterface iGoodsSearchInterface = (IGoodsSearchInterface) ImplerControl.getInstance().getImpl(GoodsSearchContants.GOODS_SEARCH_COMPONENT, "IGoodsSearchInterface", null);
                if(iGoodsSearchInterface != null){
                    iGoodsSearchInterface.StartGoodsSearchActivity(mContext);
                }
                else if (iSearchInterface != null) {
                    iSearchInterface.StartSearchActivity(mContext);
                } else {
                    BaseToastV.getInstance(mContext).showToastShort("不支持此功能！");
                }
            }
        });
        // Repeats the icon handler, so a change to the search choice must be made in both places.
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ISearchInterface iSearchInterface = (ISearchInterface) ImplerControl.getInstance().getImpl(SearchContants.SEARCHCOMPONENT, "ISearchInterface", null);
                IGoodsSearchInterface iGoodsSearchInterface = (IGoodsSearchInterface) ImplerControl.getInstance().getImpl(GoodsSearchContants.GOODS_SEARCH_COMPONENT, "IGoodsSearchInterface", null);
                if(iGoodsSearchInterface != null){
                    iGoodsSearchInterface.StartGoodsSearchActivity(mContext);
                }
                else if (iSearchInterface != null) {
                    iSearchInterface.StartSearchActivity(mContext);
                } else {
                    BaseToastV.getInstance(mContext).showToastShort("不支持此功能！");
                }
            }
        });
        im_scancode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved on each click, so the button works once the wash car component is
                // registered and shows the toast while it is absent.
                IGoToScanCodeOpenDoor iGoToScanCodeOpenDoor = (IGoToScanCodeOpenDoor) ImplerControl.getInstance().getImpl(WashCarContants.WashCarComponment, "IGoToScanCodeOpenDoor", null);
                if (iGoToScanCodeOpenDoor != null) {
                    iGoToScanCodeOpenDoor.GoToScanCodeOpenDoor(mContext);
                } else {
                    BaseToastV.getInstance(mContext).showToastShort("不支持此功能！");
                }
            }
        });
    }
}
