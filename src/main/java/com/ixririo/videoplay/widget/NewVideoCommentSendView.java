/*
 * A comment input bar made of a text field, a send button, an expression toggle button and an
 * ExpressionView panel. Text inserted in runs longer than three characters is turned into
 * spannable content through ExpressionStorage, and text over 200 characters is trimmed from the
 * cursor. The expression button switches between the soft keyboard and the panel. Whether the
 * keyboard is up is inferred in onLayoutChange from bottom shifts larger than a quarter of the
 * screen height, and the flags isShowSoftword and isShowFace carry that state between the click
 * and the later layout change. Send passes the trimmed text to the VideoCommentSend set through
 * setCommentSend, and the context must be an Activity.
 */
package com.ixririo.videoplay.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

import com.ixririo.publiccomponent.util.ExpressionStorage;
import com.ixririo.publiccomponent.view.ExpressionView;
import com.pelmedor.commonlib.R;

public class NewVideoCommentSendView extends LinearLayout implements
		View.OnFocusChangeListener,View.OnLayoutChangeListener {
	public EditText comment_send_content;
	private Button comment_send_send;
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Once the whole text is longer than this, afterTextChanged trims it back at the cursor.
	 */
	private static final int TEXT_LENGTH = 200;
	private ImageView comment_send_expression;
	private ExpressionView comment_send_expression_area;
	/**
	 * Guards against re-entry: the replace inside onTextChanged fires onTextChanged again, and
	 * that nested call sees false, skips conversion and resets the flag to true.
	 */
	private boolean needChange = true;
	private VideoCommentSend commentSend;// 表情或文字被发出的接口
	private int selectionStart;
	/**
	 * True while the keyboard is taken to be showing; it starts true and is updated by
	 * onLayoutChange and openSoftKeyWord.
	 */
	private boolean isShowSoftword = true;
	/**
	 * Minimum change in this view's bottom edge that counts as the keyboard opening or closing.
	 */
	private int keyHeight;// 键盘高度
	/**
	 * Whole-text length recorded in onTextChanged and read in afterTextChanged.
	 */
	private int length;
	/**
	 * Character count of a bracketed expression token such as "[ab]".
	 */
	private static final int EXPRESSIONLENGTH = 4;// 表情的长度
	private static final String KUOHAO_RIGHT = "]";
	/**
	 * Pending request to show the panel once the keyboard has gone, set by the expression button
	 * and consumed in onLayoutChange.
	 */
	private boolean isShowFace;
	private static final int EXPRESSION_TIME = 4;

	public NewVideoCommentSendView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public NewVideoCommentSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	@TargetApi(11)
	public NewVideoCommentSendView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	private void initView() {
		inflater = LayoutInflater.from(mContext);
		// The cast requires an Activity context, otherwise construction throws ClassCastException;
		// a 1920-pixel display gives keyHeight 480.
		int screenHeight = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay().getHeight();
		keyHeight = screenHeight / 4;
		// Inflating with this as root attaches the layout's children here and returns this, so the
		// lookups search this view and the params set below apply to this view itself.
		View view = inflater.inflate(R.layout.view_new_video_comment_send, this);
		comment_send_send = (Button) view.findViewById(R.id.comment_send_send);
		comment_send_content = (EditText) view
				.findViewById(R.id.comment_send_content);
		// This listener is replaced by the one set in initClickListener, so the field never calls
		// back into this view's onFocusChange.
		comment_send_content.setOnFocusChangeListener(this);
		comment_send_expression = (ImageView) view
				.findViewById(R.id.comment_send_expression);
		comment_send_expression_area = (ExpressionView) view
				.findViewById(R.id.comment_send_expression_area);
		initClickListener();
		view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
	private void initClickListener() {
		comment_send_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(comment_send_expression_area.getVisibility() == View.VISIBLE) {
					comment_send_expression_area.setVisibility(View.GONE);
				}
			}
		});
		// The panel removes text through deleteExpression and inserts a chosen expression at the
		// cursor.
		comment_send_expression_area.setOperate(new ExpressionView.ExpressionOperate() {
			@Override
			public void delete() {
				deleteExpression();
			}
			@Override
			public void add(SpannableString str) {
				comment_send_content.getText().insert(
						comment_send_content.getSelectionStart(), str);
			}
		});
		comment_send_expression.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the keyboard up, only the keyboard is hidden here; the panel appears later,
				// when onLayoutChange sees the layout grow and finds isShowFace set.
				if (isShowSoftword) {
					isShowFace = true;
					hideSoftKeyboard();
				} else {
					openSoftKeyWord();
					comment_send_expression_area.setVisibility(View.GONE);
					comment_send_expression.setBackgroundResource(R.drawable.expression);
				}
			}
		});
		comment_send_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden first; the rest runs only when a callback is set. Both
				// empty and sent input are then cleared, along with the hint.
				hideSoftKeyboard();
				if (commentSend != null) {
					String content = comment_send_content.getText().toString().trim();
					if (TextUtils.isEmpty(content)) {
						Toast toast = Toast.makeText(mContext,
								mContext.getString(R.string.comment_not_empty), Toast.LENGTH_SHORT);
						toast.show();
					} else {
						commentSend.send(content);
					}
					clearEditText();
					if(comment_send_expression_area.getVisibility() == View.VISIBLE){
						comment_send_expression_area.setVisibility(View.GONE);
					}
				}
			}
		});
		comment_send_content.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					comment_send_expression_area.setVisibility(View.GONE);
				}
				
			}
		});
		comment_send_content.addTextChangedListener(new TextWatcher() {
			Toast toast;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();
				length = str.length();
				// Single typed characters have a count of 1 and are left alone, while an inserted
				// run such as a 4-character "[ab]" token or a paste is parsed and replaced in
				// place.
				if ((count > 3) && (needChange)) {
					needChange = false;
					String con = s.subSequence(start, start + count).toString();
					CharSequence newContent = ExpressionStorage.getInstance()
							.parStringToSpannable(con, mContext);
					comment_send_content.getText().replace(start,
								start + count, newContent);
				} else {
					needChange = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try{
					// 超过限定字符时
					if (length > TEXT_LENGTH) {
						// Example: with 201 characters and the cursor at 201, a '[' at 197 and a
						// ']' at 200 mean four characters are removed, otherwise one. Each delete
						// re-enters this watcher, so trimming repeats until the length is at most
						// 200.
						selectionStart = comment_send_content.getSelectionStart();
						// The toast is built once per watcher and shown again on each overflow.
						if (toast == null) {
							toast = Toast.makeText(mContext,
									mContext.getString(R.string.comment_maxlength), Toast.LENGTH_SHORT);
						}
						toast.show();
						// If the four characters before the cursor are "[..]", they are treated
						// as an expression and removed together.
						if(selectionStart >= EXPRESSIONLENGTH && s.charAt(selectionStart - EXPRESSIONLENGTH) == '['
								&& s.toString().substring(0, selectionStart).endsWith(KUOHAO_RIGHT)) {
							s.delete(selectionStart - EXPRESSIONLENGTH,
									selectionStart);
						}else {
							// With the cursor at 0 the range starts at -1, and the resulting
							// exception is caught below, leaving the text unchanged.
							s.delete(selectionStart - 1,
									selectionStart);
						}
					}
				}catch(IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 删除表情
	private void deleteExpression() {
		Editable e = comment_send_content.getText();
		int selectionStart = comment_send_content.getSelectionStart();
		// Nothing is removed when the text is empty or the cursor is at the start.
		if (e == null || e.length() <= 0 || selectionStart <= 0)
			return;

		// A four-character "[..]" expression before the cursor is removed as a unit; otherwise
		// one character is removed.
		if (selectionStart >= EXPRESSIONLENGTH && e.charAt(selectionStart - EXPRESSIONLENGTH) == '['
				&& e.toString().substring(0, selectionStart).endsWith(KUOHAO_RIGHT)) {
			// Example: in "hi[ab]" with the cursor at 6, the '[' sits at 2 and the text before the
			// cursor ends in ']', so range 2 to 6 is removed, leaving "hi".
			e.delete(selectionStart - EXPRESSIONLENGTH,
					selectionStart);
		} else {
			e.delete(selectionStart - 1,
					selectionStart);
		}
	}

	public void setCommentSend(VideoCommentSend commentSend) {
		this.commentSend = commentSend;
	}

	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The flag isShowSoftword is left as it is here; onLayoutChange updates it when the layout
		// grows.
		imm.hideSoftInputFromWindow(comment_send_content.getWindowToken(), 0);
	}

	private void openSoftKeyWord() {
		// The flag is set right away rather than waiting for the layout change.
		isShowSoftword = true;
		comment_send_content.requestFocus();
		InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(comment_send_content,InputMethodManager.SHOW_FORCED);
	}

	/**
	 * A null hint changes nothing. Otherwise the text is cleared and the field focused, and the
	 * keyboard is forced open only for a non-empty hint that differs from the default comment
	 * string.
	 */
	public void setEditTextHint(String str) {
		if (str != null) {
			comment_send_content.setText("");
			comment_send_content.setHint(str);
			comment_send_content.requestFocus();
			comment_send_content.setSelection(0);
			if (!TextUtils.isEmpty(str) && !(mContext.getString(R.string.string_comment_default).equals(str))) {
				InputMethodManager imm = (InputMethodManager) mContext
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(comment_send_content, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The layout listener is registered only while attached, so no callbacks arrive after
		// detach.
		addOnLayoutChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeOnLayoutChangeListener(this);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Zero bottoms skip the first layout. Example: with keyHeight 480, a bottom going from
		// 1800 to 1000 means the keyboard opened, and the reverse move means it closed.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
			isShowSoftword = true;
			comment_send_expression.setBackgroundResource(R.drawable.expression);
		} else if (oldBottom != 0 && bottom != 0
				&& (bottom - oldBottom > keyHeight)) {
			isShowSoftword = false;
			if (isShowFace) {
				isShowFace = false;
				// The panel is shown through the handler, so the change runs after this layout
				// callback returns.
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Any message shows the panel and switches the toggle icon to the keyboard picture.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			comment_send_expression_area.setVisibility(View.VISIBLE);
			comment_send_expression.setBackgroundResource(R.drawable.keyboard);
		}
	};

	public interface VideoCommentSend {
		public void send(String content);
	}
	
	public void clearEditText() {
		comment_send_content.setText("");
		comment_send_content.setHint("");
	}
}
