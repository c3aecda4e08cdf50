/*
 * Wraps a remark editor, a MyEditTextView inflated from a layout, which writes the edited text
 * into a ControlOpinion's remarks and tells a click listener the edit is done. initViewData
 * supplies the opinion, the listener and the starting text, and registers a keyboard listener.
 * Editing ends in three ways. The Done action or the Enter key saves the text through editChange.
 * The field's back callback and the keyboard closing call editDefault, which hides the keyboard
 * and notifies the listener without saving. The Back key's up event only notifies the listener.
 */
package com.jh.precisecontrolcom.controlopinion.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;
import com.jh.precisecontrolcom.controlopinion.model.ControlOpinion;
import com.jh.precisecontrolcom.controlopinion.utils.SoftKeyBoardListener;

/**
 * 描述:决议编辑备注界面
 */

public class ControlOpinionDesView extends LinearLayout implements MyEditTextView.BackListener {

    public Context context;
    /**
     * Holds the context cast to Activity in initView, so building this view with a context that is
     * not an Activity throws ClassCastException there.
     */
    Activity activity;
    View view;

    public MyEditTextView pow_opinion_des;
    /**
     * Set only through initViewData; until then editChange saves nothing and never notifies the
     * listener.
     */
    private ControlOpinion controlOpinion;

    /**
     * May be null, and every call made on it is guarded.
     */
    private OpinionContract.ControlOpinionClickListener clickListener;

    public ControlOpinionDesView(Context context, @Nullable AttributeSet attrs) {
        // The three-argument constructor inflates the field, once.
        this(context, attrs, 0);
        this.context = context;
    }


    public ControlOpinionDesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public ControlOpinionDesView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * With a null context nothing is inflated and pow_opinion_des stays null.
     */
    private void initView(Context context) {
        if (null != context) {
            // Inflating with this as root attaches the layout to this LinearLayout and returns the
            // root, so view is this view itself.
            view = LayoutInflater.from(context).inflate(
                    R.layout.activity_patrol_controlopinion_input_des, this);
            activity = ((Activity) context);
            // Width is the full display width and height wraps content; because view is this
            // layout, these become its own layout parameters.
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(param);

            pow_opinion_des = (MyEditTextView) view.findViewById(R.id.pow_opinion_des);
            pow_opinion_des.setBackListener(this);
            pow_opinion_des.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent keyEvent) {
                    // Returning true tells the editor the action was handled; only keys matched by
                    // no branch return false.
                    boolean result = true;
                    // Only the up event calls editChange,
                    // so one Enter press saves and notifies once.
                    if (keyEvent == null && actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                        // A soft-keyboard Done action arrives with a null key event, so it is
                        // matched by action id alone.
                        editChange(); // the keyboard's 完成 key on the one-line field
                    } else if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {
                        switch (keyEvent.getAction()) {
                            case KeyEvent.ACTION_DOWN:
                                break;
                            case KeyEvent.ACTION_UP:
                                editChange(); //完成编辑
                                break;
                            default:
                                break;
                        }
                    } else if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        // The Back key's up event ends editing without hiding the keyboard or
                        // saving the text.
                        if (clickListener != null) {
                            clickListener.modifyDesDone();
                        }
                    } else {
                        //否则不接受此按键
                        result = false;
                    }
                    return result;
                }
            });
        }
    }

    /**
     * MyEditTextView calls this through BackListener; it closes the keyboard and ends editing
     * without saving the typed text.
     */
    @Override
    public void back(TextView textView) {
        editDefault();
    }


    public void showSoftInputFromWindow() {
        // hideKeyboard turns focusability off, so it is switched back on here; otherwise
        // requestFocus would fail after the first edit.
        pow_opinion_des.setFocusable(true);
        pow_opinion_des.setFocusableInTouchMode(true);
        pow_opinion_des.requestFocus();
        // Sets the window's keyboard state to visible and also asks the input method directly to
        // show the keyboard for the field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(pow_opinion_des, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 回车
     */
    private void editChange() {
        // Does nothing while the field is hidden, so a stray action cannot overwrite the remarks.
        if (pow_opinion_des.getVisibility() == View.VISIBLE) {
            hideKeyboard();
            // The text is saved even when it is empty, so clearing the field and pressing Done
            // clears the remarks.
            String desString = pow_opinion_des.getText().toString();
            if (null != controlOpinion) {
                controlOpinion.setRemarks(desString);
                if (clickListener != null) {
                    clickListener.modifyDesDone();
                }
            }
        }
    }

    /**
     * 收起键盘并结束编辑
     */
    private void editDefault() {
        hideKeyboard();
        if (clickListener != null) {
            clickListener.modifyDesDone();
        }
    }

    public void initViewData(Context context, ControlOpinion controlOpinion, OpinionContract.ControlOpinionClickListener clickListener) {
        this.controlOpinion = controlOpinion;
        this.context = context;
        this.clickListener = clickListener;
        if (controlOpinion != null) {
            // Existing remarks fill the field only when they are not empty; otherwise the field
            // keeps whatever text it already had.
            if (!TextUtils.isEmpty(controlOpinion.getRemarks())) {
                pow_opinion_des.setText(controlOpinion.getRemarks());
            }
        }
        // Registered after the opinion and listener are stored, so a keyboard event can end the
        // edit through editDefault.
        setSoftKeyBoardListener();
    }


    public void hideKeyboard() {
        if (pow_opinion_des != null) {
            // Clearing focus and making the field unfocusable stops the keyboard reopening on it;
            // showSoftInputFromWindow undoes both.
            pow_opinion_des.clearFocus();
            pow_opinion_des.setFocusable(false);
            InputMethodManager imm = (InputMethodManager) pow_opinion_des.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, so the hide call is guarded.
            if (imm != null) {
                imm.hideSoftInputFromWindow(pow_opinion_des.getWindowToken(), 0);
            }
        }
    }

    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (pow_opinion_des.getVisibility() == View.VISIBLE) {
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // If the keyboard closes while the field is visible, editing ends without saving,
                // the same as the back callback.
                if (pow_opinion_des.getVisibility() == View.VISIBLE) {
                    editDefault();
                }
            }
        });
    }

}
