/*
 * Carousel indicator with seven fixed dots inflated from a layout, each a Fresco SimpleDraweeView.
 * Two extra template views in the same layout supply the default and selected drawee hierarchies,
 * and a dot's state is changed by swapping its hierarchy. Callers reset all dots with
 * initDotStatus and then highlight one with selectDot; positions outside 0 to 6 are ignored.
 */
package com.jh.turnview.dots.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.turnview.dots.interfaces.IDotsView;
import com.pelmedor.commonlib.R;

/**
 * DotsView，7个点，SimpleDraweeView实现，居中对齐
 */
public class DotsViewImpleAlignCenter extends IDotsView {

    /**
     * Fixed slots for positions 0 to 6; this strip never shows more than seven dots.
     */
    private SimpleDraweeView dot0, dot1, dot2, dot3, dot4, dot5, dot6;  //指示点
    /**
     * Template views whose hierarchies are read once in initView and then reused for the seven
     * dots.
     */
    private SimpleDraweeView dotSelect, dotDefalut;

    private GenericDraweeHierarchy selectedDH, defalutDH;


    public DotsViewImpleAlignCenter(Context context) {
        super(context);
        initView(context);
    }

    public DotsViewImpleAlignCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        // Inflated with attachToRoot true, so the returned view is this layout itself and the
        // lookups below search only its children.
        View dotsView = LayoutInflater.from(context).inflate(R.layout.dotsviewaligncenter, this, true);
        dot0 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot0);
        dot1 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot1);
        dot2 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot2);
        dot3 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot3);
        dot4 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot4);
        dot5 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot5);
        dot6 = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot6);
        dotDefalut = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot_default);
        dotSelect = (SimpleDraweeView) dotsView.findViewById(R.id.home_main_v_dot_select);
        // The same two hierarchy objects are later assigned to every dot; no separate hierarchy is
        // created per dot.
        defalutDH = dotDefalut.getHierarchy();
        selectedDH = dotSelect.getHierarchy();
    }

    @Override
    public void showDotView(int position, boolean isShow) {
        // Only hides or shows the given dot; any position outside 0 to 6 falls through the switch
        // and changes nothing.
        switch (position){
            case 0:{
                dot0.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
            case 1:{
                dot1.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
            case 2:{
                dot2.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
            case 3:{
                dot3.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
            case 4:{
                dot4.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
            case 5:{
                dot5.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
            case 6:{
                dot6.setVisibility(isShow?VISIBLE:GONE);
                break;
            }
        }
    }

    @Override
    public void initDotStatus() {
        // Every dot gets the default hierarchy, which clears any earlier selection.
        dot0.setHierarchy(defalutDH);
        dot1.setHierarchy(defalutDH);
        dot2.setHierarchy(defalutDH);
        dot3.setHierarchy(defalutDH);
        dot4.setHierarchy(defalutDH);
        dot5.setHierarchy(defalutDH);
        dot6.setHierarchy(defalutDH);
    }

    /**
     * Sets only the given dot to the selected hierarchy and leaves the others alone, so call
     * initDotStatus first. For example, initDotStatus then selectDot(2) leaves dot2 highlighted
     * and dots 0, 1 and 3 to 6 at the default.
     */
    @Override
    public void selectDot(int position) {
        switch (position){
            case 0:{
                dot0.setHierarchy(selectedDH);
                break;
            }
            case 1:{
                dot1.setHierarchy(selectedDH);
                break;
            }
            case 2:{
                dot2.setHierarchy(selectedDH);
                break;
            }
            case 3:{
                dot3.setHierarchy(selectedDH);
                break;
            }
            case 4:{
                dot4.setHierarchy(selectedDH);
                break;
            }
            case 5:{
                dot5.setHierarchy(selectedDH);
                break;
            }
            case 6:{
                dot6.setHierarchy(selectedDH);
                break;
            }
        }
    }
}
