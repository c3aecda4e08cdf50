/*
 * Search box built on EditText. Pressing Enter hides the keyboard and reports the trimmed text to
 * an OnEditSearchListener, and emptying the box after a search reports an empty query so the
 * results can reset. A delete view, when one is given, is shown while there is text and clears the
 * text on tap. None of this works until initView is called, since that method registers the key,
 * text and click listeners.
 */
package com.jh.jhstyle.view;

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
import android.widget.Toast;

public class JHEditSearchView extends EditText {

	private OnEditSearchListener onSearch;  // 外部搜索处理接口
	/**
	 * Only 0 and 1 change the delete button; 2 is accepted but has no visible effect.
	 */
	private int editState = 0;// 状态（0 默认 1 编辑中 2 提交搜索）
	/**
	 * Set only by Enter or by clearing, and used to tell whether clearing the box should send an
	 * empty search.
	 */
	private String mSearchContext;  // 上一次的搜索的值
	private View btnDeleteEdit;  // 清除按钮
	private Context context;

	public JHEditSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public JHEditSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public JHEditSearchView(Context context) {
		super(context);
		this.context = context;
	}

	public void initView(View btnDelete) {
		this.btnDeleteEdit = btnDelete;
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER	// 监听键盘的 enter 键
																&& event.getAction() == KeyEvent.ACTION_UP) {
					// Hiding the keyboard casts the context to Activity, so the view must be
					// created from an Activity context.
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(((Activity) context)
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS); // 隐藏键盘
					String searchContext = JHEditSearchView.this.getText()
							.toString().trim();
					mSearchContext = searchContext;
					goToSearch(true); // 搜索
				}
				// Returning false leaves the key event unconsumed, so the EditText and other
				// handlers still see it.
				return false;
			}
		});
		// 根据输入变化 控制 clear按钮的显示与隐藏
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) { 
					setEditState(1);
				} else {
					setEditState(0);
					if (!TextUtils.isEmpty(mSearchContext)) { // 上一次搜索的值不为空
						// 一键清空搜索框
						mSearchContext = "";
						goToSearch(false);
					}
				}
			}
		});
		if (btnDeleteEdit != null) {
			btnDeleteEdit.setOnClickListener(new OnClickListener() {

		        public void onClick(View view) {
		          setText("");
		        }
		      });
		}
	}
 
	public void setHintText(String str) {
		super.setHint(str);
	}

	public String getTextString() {
		return JHEditSearchView.this.getText().toString().trim();
	}
	/**
	 * 设定接口
	 */
	public void setOnEditSearchListener(OnEditSearchListener listener) {
		this.onSearch = listener;
	}
 
	/**
	 * 状态改变
	 */
	public void setEditState(int state) {
		if (editState != state) {
			editState = state;
			// 根据 editState 来改变最右边的图标
			if (btnDeleteEdit != null) {
				if (editState == 0) {  // 默认状态
					btnDeleteEdit.setVisibility(View.GONE);
				} else if (editState == 1) { // 编辑状态
					btnDeleteEdit.setVisibility(View.VISIBLE);
				}	else if (editState == 2) { // 提交搜索
				}
			}
		}
	}
	

	public void goToSearch(boolean showToast) {
		if (onSearch != null) {
			// With showToast set, the listener is called only for non-empty text and a prompt
			// toast shows otherwise; without it, the listener always gets the text, even when it
			// is empty.
			if(showToast){
				if(!TextUtils.isEmpty(getTextString())){
					onSearch.onSearchTextChanded(getTextString());
				}else{
					Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
				}
			}else{
				onSearch.onSearchTextChanded(JHEditSearchView.this.getText()
						.toString().trim());
			}
		}
	}

	public void resetView() {
		// Once initView has run, clearing the text goes through afterTextChanged, which may send
		// an empty search.
		setText("");
		if (btnDeleteEdit != null)
			btnDeleteEdit.setVisibility(View.GONE);
	}
 
	public interface OnEditSearchListener {
		void onSearchTextChanded(String title);
	}
}
