/*
 * A compound view for writing a comment: a text box, an emoji panel, a voice button and a send
 * button, all inflated from one layout. Listeners keep the emoji panel closed while typing, and
 * they insert or delete emojis at the cursor. Changes of four or more characters are converted to
 * emoji spans. A text watcher holds the text at 200 characters by trimming at the cursor. The send
 * button passes trimmed, non-empty text to the CommentSend callback set by the host, then clears
 * the box.
 */
package com.ixririo.publiccomponent.comment.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jh.app.util.BaseActivity;
import com.jh.common.search.view.SearchEditText;
import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.view.ExpressionView;
import com.pelmedor.commonlib.R;

public class CommentSendView extends LinearLayout{
	private LayoutInflater inflater;
	private ImageView comment_send_expression;
	private Button comment_send_send;
	private ImageView comment_send_voice;
	public EditText comment_send_content;
	private Context mContext;
	/**需要转换表情的长度*/
	private static final int EXPRESSIONLENGTH = 4;
	/**判断是否需要转换表情*/
	private boolean needChange = true;
	/**文本最大输入长度*/
	private static final int TEXT_LENGTH = 200;
	/**记录输入的文本长度*/
	private int length;
	private static final String KUOHAO_RIGHT = "]";
	/**
	 * This is the number of characters removed at once when the text before the cursor ends with
	 * "]", so the whole bracketed code goes in one step.
	 */
	private static final int EXPRESSION_TIME =4;
	private ExpressionView comment_send_expression_area;
	/**
	 * This holds the cursor position for afterTextChanged only. deleteExpression reads its own
	 * local copy.
	 */
	private int selectionStart;
	
	@TargetApi(11)
	public CommentSendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext=context;
		initView();
	}
	public CommentSendView(Context context) {
		super(context);
		this.mContext=context;
		initView();
	}
	public CommentSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext=context;
		initView();
	}

	private void initView() {
		inflater=LayoutInflater.from(mContext);
		// The layout is inflated with no parent, so its root layout params are lost. The
		// MATCH_PARENT/WRAP_CONTENT params set below replace them before the view is added.
		View view=inflater.inflate(R.layout.commentsendlayout, null);
		comment_send_expression=(ImageView) view.findViewById(R.id.comment_send_expression);
		comment_send_send=(Button) view.findViewById(R.id.comment_send_send);
		comment_send_voice=(ImageView) view.findViewById(R.id.comment_send_voice);
		comment_send_content=(EditText) view.findViewById(R.id.comment_send_content);
		comment_send_expression_area=(ExpressionView) view.findViewById(R.id.comment_send_expression_area);
		initClickListener();
		android.view.ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		addView(view);
	}
	
	private void initClickListener() {
		// Tapping or focusing the text box closes the emoji panel, so only the keyboard is used
		// while typing.
		comment_send_content.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(comment_send_expression_area.getVisibility()==View.VISIBLE){
					comment_send_expression_area.setVisibility(View.GONE);
				}
			}
		});
		comment_send_content.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					comment_send_expression_area.setVisibility(View.GONE);
				}
			}
		});
		comment_send_expression_area.setOperate(new ExpressionView.ExpressionOperate() {
			/**
			 * 点击删除按钮  删除表情或文字
			 */
			@Override
			public void delete() {
				deleteExpression();
			}
			
			@Override
			public void add(SpannableString spannableString) {
				// The chosen emoji span goes in at the cursor, not at the end of the text.
				comment_send_content.getText().insert(comment_send_content.getSelectionStart(), spannableString);
			}
		});
		comment_send_expression.setOnClickListener(new OnClickListener() {
			/**
			 * 表情点击监听
			 */
			@Override
			public void onClick(View v) {
				// The keyboard is hidden first, then the panel toggles between shown and gone.
				hideSoftKeyboard();
				if(comment_send_expression_area.getVisibility()==View.VISIBLE){
					comment_send_expression_area.setVisibility(View.GONE);
				}else{
					comment_send_expression_area.setVisibility(View.VISIBLE);
				}
			}
		});
		comment_send_voice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				// The context is cast to BaseActivity here, so this view must be hosted by a
				// BaseActivity or the voice button throws ClassCastException.
				SearchEditText.getInstance((BaseActivity) mContext).startSoundSearch();
			}
		});
		comment_send_send.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				// Without a CommentSend callback, pressing send only hides the keyboard. The text
				// is neither checked nor cleared.
				if(null != commentSend){
					String content = comment_send_content.getText().toString().trim();
					if(TextUtils.isEmpty(content)){
						Toast toast = Toast.makeText(mContext, mContext.getString(R.string.comment_not_empty), Toast.LENGTH_SHORT);
						toast.show();
					}else{
						commentSend.send(content);
					}
					// The text and hint are cleared even when the empty-content toast was shown.
					clearEditText();
					//隐藏表情
					if(comment_send_expression_area.getVisibility()==View.VISIBLE){
						comment_send_expression_area.setVisibility(View.GONE);
					}
				}
			}
		});
		comment_send_content.addTextChangedListener(new TextWatcher() {
			private Toast toast;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = s.toString();
				length = content.length();
				// For example, pasting five characters gives count 5, so those five are parsed by
				// ExpressionStorage and replaced in place by their spannable form. Typing one
				// character gives count 1 and only resets needChange.
				if(count >= EXPRESSIONLENGTH && needChange){
					// The replace below fires onTextChanged again. This flag makes that nested
					// call skip conversion and set itself back to true.
					needChange = false;
					String con = s.subSequence(start, start + count).toString();
					CharSequence str = ExpressionStorage.getInstance().parStringToSpannable(con,mContext);
					comment_send_content.getText().replace(start, start + count, str);
				}else{
					needChange = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					// length comes from the last onTextChanged. For example, with 201 characters
					// and the cursor right after a "]", the four characters before the cursor are
					// deleted; otherwise one is. Each delete fires the watcher again, so trimming
					// repeats step by step until the text is 200 characters or fewer.
					if(length > TEXT_LENGTH){
						selectionStart = comment_send_content.getSelectionStart();
						// The toast is built once per watcher and reused across overflows.
						if(null == toast){
							toast = Toast.makeText(mContext, mContext.getString(R.string.comment_maxlength), Toast.LENGTH_SHORT);
						}
						toast.show();
						if(selectionStart >= EXPRESSION_TIME && s.toString().substring(0,selectionStart).endsWith(KUOHAO_RIGHT)){//如果含有表情，删除一个表情
							s.delete(selectionStart - EXPRESSION_TIME, selectionStart);
						}else{
							s.delete(selectionStart - 1, selectionStart);
						}
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 点击删除按钮  删除表情或文字
	 */
	private void deleteExpression() {
		Editable editable = comment_send_content.getText();
		int selectionStart = comment_send_content.getSelectionStart();
		// Empty text or a cursor at the start does nothing. Otherwise the same four-or-one rule as
		// the length trim applies; for example, a cursor at 10 just after "]" deletes positions 6
		// to 10.
		if(null != editable && editable.length() > 0 && selectionStart > 0){
			if(selectionStart >= EXPRESSION_TIME && editable.toString().substring(0,selectionStart).endsWith(KUOHAO_RIGHT)){
				editable.delete(selectionStart - EXPRESSION_TIME,selectionStart);
			}else{
				editable.delete(selectionStart - 1, selectionStart);
			}
		}
	}

	private CommentSend commentSend;
	
	public void setCommentSend(CommentSend send){
		this.commentSend = send;
	}
	
	public interface CommentSend{
		void send(String comment);
	}
	/**
	 * 隐藏键盘
	 */
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(comment_send_content.getWindowToken(), 0);
	}
	/**
	 * 设置EditText的hint
	 * @param str
	 */
	public void setEditTextHint(String str){
		// A null hint is ignored. Any other value wipes the current text, sets the hint, focuses
		// the box and puts the cursor at 0.
		if(null!=str){
			comment_send_content.setText("");
			comment_send_content.setHint(str);
			comment_send_content.requestFocus();
			comment_send_content.setSelection(0);
			// 如果回复 则自动弹出键盘
			if(!TextUtils.isEmpty(str)
					&& !mContext.getString(R.string.string_comment_default).equals(str))
			{
				// This is reached only for a non-empty hint other than the default comment string.
				// Both the show and toggle calls are made to force the keyboard open.
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(comment_send_content, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
	}
	/**
	 * 清空评论
	 */
	public void clearEditText(){
		// The hint is cleared too, so a hint set by setEditTextHint is gone after every send.
		comment_send_content.setText("");
		comment_send_content.setHint("");
	}
}
