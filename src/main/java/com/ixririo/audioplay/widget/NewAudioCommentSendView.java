/*
 * A comment input bar with an edit box, an emoji toggle, an emoji panel and a send button. A text
 * watcher converts inserted expression codes into spans and keeps the text within 200 characters
 * by deleting at the cursor. Keyboard visibility is inferred from this view's layout changes
 * larger than a third of the screen height. That sets isShowSoftword and, when the emoji button
 * asked for it, shows the panel through the handler. Send passes trimmed text to the
 * VideoCommentSend callback and then clears the box. The Context must be an Activity, because
 * initView casts it.
 */
package com.ixririo.audioplay.widget;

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

/**
 * 评论发布框
 */
public class NewAudioCommentSendView extends LinearLayout implements View.OnFocusChangeListener,View.OnLayoutChangeListener {
	/**
	 * 评论输入框
	 */
	public EditText comment_send_content;
	/**
	 * 评论发布按钮
	 */
	private Button comment_send_send;
	/**
	 * 表情选择按钮
	 */
	private ImageView comment_send_expression;

	/**
	 * 表情选择区域
	 */
	private ExpressionView comment_send_expression_area;

	/**
	 * 评论发布接口，保存用户输入的内容
	 */
	private VideoCommentSend commentSend;

	/**
	 * 评论内容的最大长度
	 */
	private static final int TEXT_LENGTH = 200;
	/**
	 * 表情的长度 [....] 总共是四个长度
	 */
	private static final int EXPRESSIONLENGTH = 4;
	/**
	 * 表情的长度
	 */
	private static final int EXPRESSION_TIME = 4;
	/**
	 * 上下文
	 */
	private Context mContext;
	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;
	/**
	 * 表情文本的结束符
	 */
	private static final String KUOHAO_RIGHT = "]";
	/**
	 * 是否可以更改文本框内的表情文本
	 */
	private boolean needChange = true;

	/**
	 * 是否显示键盘
	 */
	private boolean isShowSoftword = true;

	/**
	 * 是否显示表情view
	 */
	private boolean isShowFace;

	/**
	 * Cursor position read by afterTextChanged when the text is over the limit.
	 */
	private int selectionStart;

	/**
	 * Written by onTextChanged and read by afterTextChanged, which runs after it for the same
	 * edit.
	 */
	private int length;

	/**
	 * Pixel threshold for telling a keyboard open or close from smaller layout changes; set to a
	 * third of screen height in initView.
	 */
	private int keyHeight;

	/**
	 * Shows the emoji panel and switches the toggle icon to the keyboard image; the message runs
	 * later from the queue, not inside the layout callback that posts it.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			comment_send_expression_area.setVisibility(VISIBLE);
			comment_send_expression.setBackgroundResource(R.drawable.keyboard);
		};
	};

	public NewAudioCommentSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	@TargetApi(11)
	public NewAudioCommentSendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public NewAudioCommentSendView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	/**
	 * 
	 * 描述：初始化内容
	 * 
	 */
	private void initView() {
		inflater = LayoutInflater.from(mContext);

        // Screen height in pixels; for example 1920 gives keyHeight 640.
        int screenHeight = ((Activity)mContext).getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight/3;//一般来说软键盘的已经超过了1/3的高度，差异较大


		View view = inflater.inflate(R.layout.view_new_audio_comment_send, this);

		comment_send_send = (Button) view.findViewById(R.id.comment_send_send);
		comment_send_content = (EditText) view.findViewById(R.id.comment_send_content);
		comment_send_content.setOnFocusChangeListener(this);
		comment_send_expression = (ImageView) view.findViewById(R.id.comment_send_expression);
		comment_send_expression_area = (ExpressionView) view.findViewById(R.id.comment_send_expression_area);

		initClickListener();

		// 设置布局铺满全屏
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Makes the inflated content fill this view in both directions.
		view.setLayoutParams(layoutParams);
	}

	@Override
	public void onFocusChange(View view, boolean b) {

	}

	/**
	 * 初始化点击事件监听
	 */
	private void initClickListener() {

		// 初始化编辑框的点击事件
		comment_send_content.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the box hides the emoji panel so it does not sit beside the keyboard.
				if (comment_send_expression_area.getVisibility() == VISIBLE) {
					comment_send_expression_area.setVisibility(View.GONE);
				}
			}
		});

		// 初始化表情控件的删除与添加事件
		comment_send_expression_area.setOperate(new ExpressionView.ExpressionOperate() {

			@Override
			public void delete() {
				deleteExpression();
			}

			@Override
			public void add(SpannableString str) {
				// Inserts the chosen expression span at the cursor.
				comment_send_content.getText().insert(comment_send_content.getSelectionStart(), str);
			}
		});

		/**
		 * 表情点击事件
		 */
		comment_send_expression.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While the keyboard shows, this only records the wish for the panel and hides the
				// keyboard; the panel appears once onLayoutChange sees the view grow. Otherwise
				// the keyboard is reopened, the panel hidden and the emoji icon restored.
				if(isShowSoftword){
					isShowFace = true;
					hideSoftKeyboard();
				}else{
					openSoftKeyWord();
					comment_send_expression_area.setVisibility(View.GONE);
					comment_send_expression.setBackgroundResource(R.drawable.expression);
				}

			}
		});

		/**
		 * 发布事件
		 */
		comment_send_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				// With no callback set, a tap only hides the keyboard and keeps the text.
				if (commentSend == null) {
					return;
				}
				// Whether the text was empty or sent, the box and its hint are cleared afterwards.
				String content = comment_send_content.getText().toString().trim();

				//是否空判断
				if (TextUtils.isEmpty(content)) {
					Toast toast = Toast.makeText(mContext, mContext.getString(R.string.comment_not_empty), Toast.LENGTH_SHORT);
					// 显示Toast
					toast.show();
				}else{
					//内容为不为空，则调用回调
					commentSend.send(content);
				}

				//清空内容
				clearEditText();

				if (comment_send_expression_area.getVisibility() == VISIBLE) {
					comment_send_expression_area.setVisibility(View.GONE);
				}
			}
		});
		/**
		 * 编辑框焦点隐藏表情栏
		 */
		comment_send_content.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					comment_send_expression_area.setVisibility(View.GONE);
				}
			}
		});

		/**
		 * 内容控制
		 */
		comment_send_content.addTextChangedListener(new TextWatcher() {
			private Toast toast;
			@Override
			public void onTextChanged(CharSequence s, int start,int before, int count) {
				String str = s.toString();
				length = str.length();
				// A paste of four or more characters, such as "[ab]", is turned into spans. The
				// replace re-enters this method, and because needChange is false that nested call
				// only resets it to true, so the replace does not repeat. Single typed characters
				// take the else branch.
				if (count >= EXPRESSIONLENGTH && needChange) {
					needChange = false;
					String con = s.subSequence(start, start + count).toString();
					CharSequence newContent = ExpressionStorage.getInstance().parStringToSpannable(con, mContext);
					comment_send_content.getText().replace(start, start + count, newContent);
				} else {
					needChange = true;
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// Over 200 characters, the character before the cursor is removed, or four if
					// they form a bracketed expression. For example, at length 201 with the cursor
					// at 201 after "[ab]", characters 197 to 201 go. The delete reruns the watcher
					// with length 197, so nothing more is removed.
					if (length > TEXT_LENGTH) {
						selectionStart = comment_send_content.getSelectionStart();
						// 当超过最大数的时候
						if(toast == null){
							toast= Toast.makeText(mContext, mContext.getString(R.string.comment_maxlength), Toast.LENGTH_SHORT);
						}
						// 显示Toast
						toast.show();
						// A four-char expression like [..] before the cursor goes at once.
						if (selectionStart >= EXPRESSION_TIME && s.charAt(selectionStart - EXPRESSION_TIME) == '['
								&& s.toString().substring(0, selectionStart).endsWith(KUOHAO_RIGHT)) {
							s.delete(selectionStart - EXPRESSION_TIME, selectionStart);
						} else {
							s.delete(selectionStart - 1, selectionStart);
						}
					}
				} catch (IndexOutOfBoundsException e) {
					// With the cursor at 0 the delete range would start at -1; that throw is
					// caught and only logged.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 表情删除
	 */
	private void deleteExpression() {
		Editable e = comment_send_content.getText();
		int selectionStart = comment_send_content.getSelectionStart();
		// Does nothing for empty text or a cursor at the start; otherwise it applies the same
		// four-character expression rule as the length limit.
		if (e != null && e.length() > 0 && selectionStart > 0) {
			if (selectionStart >= EXPRESSION_TIME && e.charAt(selectionStart - EXPRESSION_TIME) == '['
					&& e.toString().substring(0, selectionStart).endsWith(KUOHAO_RIGHT)) {
				e.delete(selectionStart - EXPRESSION_TIME, selectionStart);
			} else {
				e.delete(selectionStart - 1, selectionStart);
			}
		}
	}

	/**
	 * 评论发布接口，保存用户输入的内容 外部使用时需要实现该接口
	 * 
	 */
	public interface VideoCommentSend {
        void send(String content);
    }

	/**
	 * 
	 * 描述：设置发送
	 * 
	 * @param send
	 */
	public void setCommentSend(VideoCommentSend send) {
		commentSend = send;

	}

	/**
	 * 
	 * 描述：隐藏输入软键盘
	 * 
	 */
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(comment_send_content.getWindowToken(), 0);
	}

	/**
	 * 
	 * 描述：打开软键盘
	 * 
	 */
	private void openSoftKeyWord() {
		// Focus is taken first so the forced keyboard attaches to this box.
		comment_send_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(comment_send_content, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 
	 * 描述：设置默认值的显示，以及软键盘的隐藏与显示等
	 * 
	 * @param str
	 */
	public void setEditTextHint(String str) {
		// A null hint changes nothing. An empty hint or the default comment hint clears and
		// focuses the box without opening the keyboard. Any other hint also forces the keyboard
		// open.
		if (str != null) {
			comment_send_content.setText("");
			comment_send_content.setHint(str);
			comment_send_content.requestFocus();
			comment_send_content.setSelection(0);

			if (!TextUtils.isEmpty(str) && !mContext.getString(R.string.string_comment_default).equals(str)) {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(comment_send_content, InputMethodManager.SHOW_FORCED);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}

		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Layout changes are watched only while attached, and the listener is removed on detach.
		this.addOnLayoutChangeListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.removeOnLayoutChangeListener(this);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
		// A shrink of more than keyHeight means the keyboard opened, and a growth that large means
		// it closed. For example, with keyHeight 640, a bottom going from 1800 to 1000 counts as
		// opening. Zero bottoms, as on the first layout, are ignored.
		if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)){
			isShowSoftword = true;
			comment_send_expression.setBackgroundResource(R.drawable.expression);
		}else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)){
			isShowSoftword = false;
			if(isShowFace){
				isShowFace = false;
				handler.sendEmptyMessage(0);
			}

		}
	}

	/**
	 * The hint is cleared too, so no placeholder shows until setEditTextHint sets one.
	 */
	public void clearEditText(){
		comment_send_content.setText("");
		comment_send_content.setHint("");
	}
}
