/*
 * Search box that filters content on the current page. It inflates an input field and a clear
 * button into itself. Pressing Enter hides the keyboard and reports the trimmed text to the
 * registered OnEditSearchListener. Emptying the field hides the clear button and reports an empty
 * string once. mSearchContext remembers the last reported non-empty query, so the clearing
 * callback fires only after a real search, and editState caches the clear button's visibility so
 * it changes only on transitions.
 */
package com.jh.intelligentcommunicate.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jh.intelligentcommunicate.R;

/**
 * 在本页面的搜索
 * */
public class EditSearchLocalView extends LinearLayout{
    private View btnDeleteEdit;// 删除图标按钮
    private EditText searchView;// 搜索输入框
    /**
     * Last non-empty query sent to the listener. It is reset to "" when the field is emptied after
     * a search.
     */
    private String mSearchContext;
    private Context context;
    public EditSearchLocalView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EditSearchLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EditSearchLocalView(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public EditSearchLocalView(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private int editState = 0;// 编辑框的状态 ； 0 隐藏删除按钮 ， 1 显示删除按钮

    /**
     * Every constructor calls this, so the views are found before any public method runs.
     * findViewById works here because the inflated layout has just been added as a child.
     */
    private void initView() {
        //背景
        setBackgroundResource(R.drawable.bg_select_store_search);
        //引入布局
        addView(LayoutInflater.from(context).inflate(R.layout.view_search_local,this,false));
        //关闭按钮
        btnDeleteEdit = findViewById(R.id.btn_delete_edit);
        //文字编辑框
        searchView = (EditText) findViewById(R.id.tv_search_area);
        //回车键搜索
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs once per ENTER press, on key up. Returning false leaves normal key
                // handling in place.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // The context must be an Activity with a focused view. It is cast, and its
                    // current focus supplies the window token used to hide the keyboard.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

                    String searchContext = searchView.getText().toString().trim();

                    // Blank or whitespace-only input is not reported and leaves the previous query
                    // in mSearchContext.
                    if(!TextUtils.isEmpty(searchContext)) {
                        mSearchContext = searchContext;
                        if (onSearch != null) {
                            onSearch.onSearchTextChanded(searchView.getText()
                                    .toString().trim());
                        }
                    }
                }
                return false;
            }
        });

        //添加搜索框的字体监听器
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit, including setText from the clear button and from resetView,
                // so those paths also update the button and may notify the listener.
                if (s.length() > 0) {
                    setEditState(1);
                } else {
                    setEditState(0);
                    // Example: after searching "abc" and then deleting it, mSearchContext is
                    // "abc", so it is cleared and the listener gets "" once. Later empty edits
                    // find mSearchContext empty and stay silent.
                    if(!TextUtils.isEmpty(mSearchContext)) {
                        mSearchContext = "";
                        if (onSearch != null) {
                            onSearch.onSearchTextChanded(searchView.getText()
                                    .toString().trim());
                        }
                    }
                }
            }
        });

        //Edit内关闭按钮点击事件
        btnDeleteEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text goes through the TextWatcher, which hides this button and
                // sends the clearing callback if a search was active.
                searchView.setText("");
            }
        });
    }

    /**
     * 方法: setHintText <br>
     * 描述: 修改搜索框提示文本 <br>
     */
    public void setHintText(String str) {
        if (searchView != null) {
            searchView.setHint(str);
        }
    }

    /**
     * 方法: getTextString <br>
     * 描述: 获取搜索框文本 <br>
     */
    public String getTextString() {
        // Returns "" instead of failing if the field has not been found. The text is trimmed in
        // the same way as the text sent to the listener.
        return null != searchView ? searchView.getText().toString()
                .trim() : "";
    }

    private OnEditSearchListener onSearch;

    /**
     * 方法: setOnEditSearchListener <br>
     * 描述: 搜索回调 <br>
     */
    public void setOnEditSearchListener(OnEditSearchListener onSearch) {
        this.onSearch = onSearch;
    }

    public interface OnEditSearchListener {
        public void onSearchTextChanded(String text);
    }

    /**
     * 设置EditText状态,改变图标
     * **/
    public void setEditState(int state) {
        // Compares with the cached state, so repeated calls with the same value skip the
        // visibility change. Values other than 0 and 1 only update the cache.
        if (editState != state) {
            editState = state;
            if (editState == 0) {
                //隐藏
                btnDeleteEdit.setVisibility(View.GONE);
            } else if (editState == 1) {
                //显示
                btnDeleteEdit.setVisibility(View.VISIBLE);

            } else if(editState == 2){
            }
        }
    }

    /**
     * 方法: resetView <br>
     * 描述: 置空 <br>
     */
    public void resetView() {
        // Clearing the text also triggers the TextWatcher, so the listener may be told "" here.
        if (searchView != null) {
            searchView.setText("");
        }

        if (null != btnDeleteEdit) {
            btnDeleteEdit.setVisibility(View.GONE);
        }
    }
}
