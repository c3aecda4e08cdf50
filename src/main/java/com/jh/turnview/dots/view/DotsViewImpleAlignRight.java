/*
 * Carousel indicator with seven fixed dots inflated from a right-aligned layout, each a plain View
 * whose background drawable shows its state. Callers hide unused dots with showDotView, reset
 * every dot to the normal drawable with initDotStatus, then highlight the current one with
 * selectDot.
 */
package com.jh.turnview.dots.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.jh.turnview.dots.interfaces.IDotsView;
import com.pelmedor.commonlib.R;

/**
 * DotsView，7个点，view实现，右对齐
 */
public class DotsViewImpleAlignRight extends IDotsView {


    /**
     * Fixed slots for positions 0 to 6, found by id in the inflated layout.
     */
    private View dot0, dot1, dot2, dot3, dot4, dot5, dot6;  //指示点

    public DotsViewImpleAlignRight(Context context) {
        super(context);
        initView(context);
    }

    public DotsViewImpleAlignRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Makes the strip match its parent on both axes using AbsListView layout params, then inflates
     * the dot layout.
     */
    private void initView(Context context) {
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        // Attached to this view, so the id lookups below search only this strip's own children.
        View dotsView = LayoutInflater.from(context).inflate(R.layout.dtosviewalignright, this, true);
        dot0 = dotsView.findViewById(R.id.home_main_v_dot0);
        dot1 = dotsView.findViewById(R.id.home_main_v_dot1);
        dot2 = dotsView.findViewById(R.id.home_main_v_dot2);
        dot3 = dotsView.findViewById(R.id.home_main_v_dot3);
        dot4 = dotsView.findViewById(R.id.home_main_v_dot4);
        dot5 = dotsView.findViewById(R.id.home_main_v_dot5);
        dot6 = dotsView.findViewById(R.id.home_main_v_dot6);
    }


    @Override
    public void showDotView(int position, boolean isShow) {
        // Positions outside 0 to 6 match no case and leave every dot unchanged.
        switch (position) {
            case 0: {
                dot0.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
            case 1: {
                dot1.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
            case 2: {
                dot2.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
            case 3: {
                dot3.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
            case 4: {
                dot4.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
            case 5: {
                dot5.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
            case 6: {
                dot6.setVisibility(isShow ? VISIBLE : GONE);
                break;
            }
        }
    }

    @Override
    public void initDotStatus() {
        // Resets all seven backgrounds to the normal drawable, including dots currently hidden
        // with GONE.
        dot0.setBackgroundResource(R.drawable.vp_index_normal);
        dot1.setBackgroundResource(R.drawable.vp_index_normal);
        dot2.setBackgroundResource(R.drawable.vp_index_normal);
        dot3.setBackgroundResource(R.drawable.vp_index_normal);
        dot4.setBackgroundResource(R.drawable.vp_index_normal);
        dot5.setBackgroundResource(R.drawable.vp_index_normal);
        dot6.setBackgroundResource(R.drawable.vp_index_normal);
    }

    @Override
    public void selectDot(int position) {
        // Switches only the given dot to the focus drawable while the others keep their
        // backgrounds. Without an initDotStatus call in between, selecting 1 and then 3 leaves
        // both highlighted.
        switch (position) {
            case 0: {
                dot0.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
            case 1: {
                dot1.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
            case 2: {
                dot2.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
            case 3: {
                dot3.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
            case 4: {
                dot4.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
            case 5: {
                dot5.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
            case 6: {
                dot6.setBackgroundResource(R.drawable.vp_index_focus);
                break;
            }
        }
    }
}
