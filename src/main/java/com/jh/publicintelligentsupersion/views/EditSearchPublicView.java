/*
 * Turns an EditText into a search box that reports queries to one OnEditSearchListener. initView
 * must be called with the clear button before the text changes. It installs the Enter-key handler,
 * the text watcher that shows or hides the button, and the button's clear action. A search runs on
 * Enter when the trimmed text is not empty. Clearing the box after such a search reports an empty
 * query so the listener can reset.
 */
package com.jh.publicintelligentsupersion.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jh.app.util.BaseToast;

/**
 * 搜索框
 */
public class EditSearchPublicView extends EditText {

    private View btnDeleteEdit;
    // 0 = 无内容, 1 = 有内容, 2 = 普通状态
    private int editState = 0;
    private Context context;
    private String mSearchContext;
    private EditSearchPublicView.OnEditSearchListener onSearch;

    public EditSearchPublicView(Context context) {
        super(context);
        this.context = context;
    }

    public EditSearchPublicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public EditSearchPublicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void initView(View delete) {
        btnDeleteEdit = delete;
        this.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key's release counts, so one Enter press searches once rather than on
                // both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Casts the context to Activity and uses the token of its focused view, so the
                    // view must be created with an Activity context and some view must hold focus.
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String searchContext = EditSearchPublicView.this.getText().toString().trim();
                    // Storing the submitted query lets the text watcher below tell whether
                    // clearing the box has to be reported.
                    EditSearchPublicView.this.mSearchContext = searchContext;
                    goToSearch(true);
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    setEditState(1);
                } else {
                    setEditState(0);

                    // Example: after a search for "abc" with Enter, tapping the clear button
                    // empties the text, hides the button, resets mSearchContext and sends "" to
                    // the listener. Clearing text that was never submitted sends nothing.
                    if (!TextUtils.isEmpty(mSearchContext)) {
                        mSearchContext = "";
                        goToSearch(false);
                    }
                }
            }
        });

        btnDeleteEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditSearchPublicView.this.setText("");
            }
        });
    }

    public void setHintText(String text) {
        this.setHint(text);
    }

    public String getTextString() {
        return this.getText().toString().trim();
    }

    public void setOnEditSearchListener(OnEditSearchListener onSearch) {
        this.onSearch = onSearch;
    }


    public void setEditState(int editStateFlag) {
        // Acts only on a change of state, and editState starts at 0, so the button is first
        // touched when text appears. State 2 is stored but changes no visibility.
        if (this.editState != editStateFlag) {
            this.editState = editStateFlag;
            if (this.editState == 0) {
                btnDeleteEdit.setVisibility(GONE);
            } else if (this.editState == 1) {
                btnDeleteEdit.setVisibility(View.VISIBLE);
            } else if (this.editState == 2) {
            }
        }
    }

    /**
     * 开始搜索
     */
    public void goToSearch(boolean isFilter) {
        // With no listener set nothing happens, not even the empty-input toast.
        if (onSearch != null) {
            //过滤字符
            if (isFilter) {
                // Pressing Enter with only spaces in the box shows a prompt instead of searching.
                if (!TextUtils.isEmpty(getTextString())) {
                    onSearch.onSearchTextChanded(getTextString());
                } else {
                    BaseToast.getInstance(context, "请输入关键字").show();
                }
            } else {
                onSearch.onSearchTextChanded(this.getText().toString().trim());
            }
        }
    }

    /**
     * 一键清空输入框中的值
     */
    public void resetView() {
        // Once initView has run, setText passes through the text watcher, which can also report an
        // empty query. The null check lets this method run before initView.
        setText("");
        if (btnDeleteEdit != null) {
            btnDeleteEdit.setVisibility(View.GONE);
        }
    }

    public interface OnEditSearchListener {
        public void onSearchTextChanded(String text);
    }
}
