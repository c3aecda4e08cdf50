/*
 * Shows a popup with a wheel picker over a string array and reports the chosen entry through
 * onChoiceListener. The wheel's change callback records the selected text and position. The
 * confirm button passes them to the listener, or only closes the popup if the wheel has not
 * reported a change. Tapping cancel, or releasing a touch above the panel, dismisses it.
 */
package com.pelmedor.guardian.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.elnodor.widget.wheelview.ArrayWheelAdapter;
import com.elnodor.widget.wheelview.OnWheelChangedListener;
import com.elnodor.widget.wheelview.WheelView;

/**
 * 缩进抓拍间隔弹框
 */

public class ActionShotPopup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {
    private String currentItem;
    View mMenuView;
    WheelView wheelView;
    TextView tvFinish,tvSure;
    onChoiceListener choiceListener;
    private String[] datas;
    /**
     * Stays -1 until onChanged fires; onClick treats -1 as no choice made.
     */
    private int currentPos=-1;
    public ActionShotPopup(Context context, String[] list) {
        super();
        this.datas=list;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_actionshot, null);
        tvFinish = (TextView) mMenuView.findViewById(R.id.cancel);
        tvSure = (TextView) mMenuView.findViewById(R.id.submit);
        wheelView = (WheelView) mMenuView.findViewById(R.id.wheelview);
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context,list));
        wheelView.addChangingListener(this);
        tvSure.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.animpopup);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A release whose y lies above the top of layout_pop dismisses the popup;
                // returning true consumes every touch on the content view.
                int height = mMenuView.findViewById(R.id.layout_pop).getTop();
                int y =(int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        ActionShotPopup.this.dismiss();
                    }
                }
                return true;
            }
        });

    }

	@Override
	public void onClick(View v) {
        if (v.getId()==R.id.cancel){
            dismiss();
        }else if (v.getId()==R.id.submit&&choiceListener!=null){
            if (currentPos==-1) {
                dismiss();
            } else {
                // This branch does not dismiss, so the popup stays open after a choice.
                choiceListener.choicClick(currentItem,currentPos);
            }
        }
	}

    public interface onChoiceListener {
		void choicClick(String value,int pos);
	}

    public void setOnChoiceListener(onChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    /**
     * Sets currentItem but leaves currentPos as it is; index must lie within datas or the array
     * access throws.
     */
    public void showIndex(int index) {
        wheelView.setCurrentItem(index);
        currentItem=datas[index];
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes datas, the same array the adapter shows, so wheel positions and array
        // positions match.
        currentItem=datas[newValue];
        currentPos=newValue;
    }

}
