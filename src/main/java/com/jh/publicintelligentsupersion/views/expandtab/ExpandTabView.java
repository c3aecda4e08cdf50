/*
 * Builds a horizontal row of toggle buttons, one per FilterTabModel, each paired by index with a
 * ViewList of that tab's options. Tapping a button opens a shared popup below mDrawView that holds
 * that tab's list. Tapping the same button again closes it, and tapping another button swaps the
 * content. When a list reports a choice, the popup closes, the active button's title becomes the
 * chosen text and the choice is forwarded to onSelect. selectPosition holds the open tab's index,
 * or -1 when none is open.
 */
package com.jh.publicintelligentsupersion.views.expandtab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jh.publicintelligentsupersion.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.views.dto.FilterTabModel;
import com.jh.publicintelligentsupersion.views.expanditem.ViewList;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout implements
        PopupWindow.OnDismissListener {

    private Context mContext;
    private ViewList.OnSelectListener onSelect;
    /**
     * mViewArray and mToggleButton are filled together in setValue, so index i in each belongs to
     * tab i.
     */
    private ArrayList<View> mViewArray;
    private List<CustomToggleButton> mToggleButton;

    private final int SMALL = 0;
    private PoPWindow popupWindow;
    private LinearLayout relativePop;

    /**
     * Index of the tab whose list the popup last showed. It is reset to -1 when a repeat tap or a
     * choice closes the popup.
     */
    private int selectPosition = -1;
    private int displayWidth, displayHeight;
    private View mDrawView;
    private OnButtonClickListener mOnButtonClickListener;
    private List<FilterTabModel> mTabModels;

    public ExpandTabView(Context context) {
        super(context);
        mToggleButton = new ArrayList<CustomToggleButton>();
        mViewArray = new ArrayList<View>();
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mToggleButton = new ArrayList<CustomToggleButton>();
        mViewArray = new ArrayList<View>();
        init(context);
    }

    public void setItemClick(ViewList.OnSelectListener onSelect) {
        this.onSelect = onSelect;

    }

    private void init(Context context) {
        mContext = context;
        // Screen size is read once here. Only displayHeight is used, to size the popup list.
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        displayHeight = context.getResources().getDisplayMetrics().heightPixels;
        setOrientation(HORIZONTAL);
    }

    public void setTitle(String valueText, int position) {

        if (position < mToggleButton.size()) {
            mToggleButton.get(position).setText(valueText);
        }
    }

    public String getTitle(int position) {
        return (position < mToggleButton.size() && mToggleButton.get(position)
                .getText() != null) ? mToggleButton.get(position).getText()
                .toString() : "";
    }

    /**
     * Must run before any tap: it creates the lists and buttons and stores the anchor view the
     * popup opens below. Calling it again appends more tabs rather than replacing them.
     */
    public void setValue(List<FilterTabModel> tabModels, View drawView) { // 设标题栏
        this.mDrawView = drawView;
        if (mContext == null) {
            return;
        }
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTabModels = tabModels;
        for (int i = 0; i < tabModels.size(); i++) {
            ViewList v = new ViewList(mContext, tabModels.get(i).getSubItems());
            mViewArray.add(v);
            v.setOnSelectListener(new ViewList.OnSelectListener() {
                @Override
                public void getValue(String key, String showText) {
                    // Closing first and resetting selectPosition last keeps the index valid for
                    // setTitle, which renames the button of the tab that produced the choice.
                    onDismiss();
                    setTitle(showText, selectPosition);
                    if (onSelect != null) {
                        onSelect.getValue(key, showText);
                    }
                    selectPosition = -1;
                }
            });
            CustomToggleButton tButton = (CustomToggleButton) mInflater
                    .inflate(R.layout.toggle_button, this, false);
            addView(tButton);
            mToggleButton.add(tButton);
            // The tag carries the tab index, which the toggle listener below reads back.
            tButton.setTag(i);
            tButton.setText(mTabModels.get(i).getShowName());
            tButton.setOnToggleListener(new CustomToggleButton.OnToggleListener() {
                @Override
                public void onClick(View v) {
                    CustomToggleButton tButton = (CustomToggleButton) v;
                    int selectPositionFlag = (Integer) tButton.getTag();
                    // Switching tabs unchecks the previously open tab's button. The tapped button
                    // has already flipped its own state.
                    if (selectPosition >= 0 && selectPosition != selectPositionFlag) {
                        mToggleButton.get(selectPosition).setChecked(false);
                    }

                    startPopAnimation(selectPositionFlag);

                    // Reports the tab only when the tap left its button checked, that is, when
                    // opening rather than closing.
                    if (mOnButtonClickListener != null && tButton.isChecked()) {
                        mOnButtonClickListener.onClick(selectPositionFlag);
                    }
                }
            });
        }
    }

    private void startPopAnimation(final int selectPositionFlag) {
        // The popup is created once, on the first tap. Its content is replaced at once by
        // relativePop, which showPopup refills per tab.
        if (popupWindow == null) {
            popupWindow = new PoPWindow(
                    mViewArray.get(selectPositionFlag), -1, -1);
            popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));
            popupWindow.setOutsideTouchable(false);
            // However the popup closes, every button returns to the unchecked look.
            popupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            for (int i = 0; i < mToggleButton.size(); i++) {
                                if (mToggleButton.get(i).isChecked()) {
                                    mToggleButton.get(i).setChecked(false);
                                }
                            }
                        }
                    });
            relativePop = new LinearLayout(mContext);
            relativePop.setOrientation(VERTICAL);
            popupWindow.setContentView(relativePop);
        }

        // Same tab again: a showing popup is closed, while a popup closed some other way is shown
        // again.
        if (selectPosition == selectPositionFlag) { // 选择一个相同的就退出
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                selectPosition = -1;
            } else {
                hindSoftKey();
                showPopup(selectPositionFlag);
            }
        } else {
            hindSoftKey();
            showPopup(selectPositionFlag);
        }
    }

    /**
     * 展开popwindow
     *
     * @param position
     */
    private void showPopup(final int position) {
        selectPosition = position;
        // Content is rebuilt only when a different tab's list is requested; reopening the same tab
        // reuses the existing children.
        if (relativePop.getChildAt(0) != mViewArray.get(position)) {
            View v = mViewArray.get(position);
            // The list takes a third of the screen height, e.g. 640 px on a display 1920 px tall.
            int maxHeight = displayHeight / 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight);
            // Removing the old content also detaches the previous tab's list, so that list can be
            // added again later.
            relativePop.removeAllViews();

            View vLine = new View(mContext);
            vLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
            vLine.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    TextUtil.dp2px(mContext, 0.5f)));
            // Children stack vertically: a 0.5dp divider, the list, then a dimmed area filling the
            // rest.
            relativePop.addView(vLine, 0);

            v.setLayoutParams(layoutParams);
            relativePop.addView(v, 1);

            // Tapping the dimmed area closes the popup but keeps selectPosition, so the next tap
            // on the same button reopens it.
            View vB = new View(mContext);
            vB.setBackgroundColor(Color.parseColor("#90000000"));
            vB.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDismiss();
                }
            });
            LinearLayout.LayoutParams vBOLayoutParams = new LinearLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            vB.setLayoutParams(vBOLayoutParams);
            relativePop.addView(vB);
        }
        // When the popup is already open, switching tabs only swaps its content in place.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(mDrawView);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener l) {
        mOnButtonClickListener = l;
    }

    public interface OnButtonClickListener {
        public void onClick(int selectPosition);
    }

    @Override
    public void onDismiss() {
        // Does nothing when the popup was never created or is already closed.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();

    }


    /**
     * mContext must be an Activity, since it is cast to one to find the focused view whose window
     * owns the keyboard.
     */
    public void hindSoftKey() {
        View view = ((Activity) mContext).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
