/*
 * Builds a comment input bar from an inflated layout: a text box, a send button, and an expression
 * button that shows or hides an expression panel. Expressions picked from the panel are inserted
 * at the cursor as spannables, and the text watcher re-parses any insertion longer than three
 * characters into spannables. Text past 200 characters is trimmed back from the cursor, removing a
 * whole four-character bracketed token when one ends there. Send trims the text and hands it to
 * the VideoCommentSend listener; without a listener set through setCommentSend, the button only
 * hides the keyboard.
 */
package com.ixririo.videoplay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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

public class VideoCommentSendView extends LinearLayout implements View.OnFocusChangeListener {
    private LayoutInflater inflater;
    private Button comment_send_send;
    public EditText comment_send_content;
    private ImageView comment_send_expression;
    private ExpressionView comment_send_expression_area;
    private VideoCommentSend commentSend;
    private Context mContext;
    /**
     * Guards the text watcher against its own replace: it is cleared before inserted text is
     * swapped for spannables, so the change event fired by that replace takes the else branch and
     * sets it back to true instead of parsing again.
     */
    private boolean needChange = true;
    private static final String KUOHAO_RIGHT = "]";
	private static final int EXPRESSIONLENGTH = 4;


    /**
     * Receives the trimmed, non-empty comment text when send is pressed.
     */
    public interface VideoCommentSend {
        void send(String value);
    }

    public VideoCommentSendView(Context context) {
        super(context);
        mContext = context;
        this.initView();
    }

    public VideoCommentSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public VideoCommentSendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, then added below as the single child with full width and
        // wrapped height.
        View view = inflater.inflate(R.layout.view_video_comment_send, null);
        comment_send_send = (Button) view.findViewById(R.id.comment_send_send);
        comment_send_content = (EditText) view.findViewById(R.id.comment_send_content);
        // This listener is replaced by the one set in initClickListener, since a view holds only
        // one focus listener.
        comment_send_content.setOnFocusChangeListener(this);
        comment_send_expression = (ImageView) view.findViewById(R.id.comment_send_expression);
        comment_send_expression_area = (ExpressionView) view.findViewById(R.id.comment_send_expression_area);

        initClickListener();
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    private void initClickListener() {
        comment_send_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (comment_send_expression_area.getVisibility() == View.VISIBLE) {
                    comment_send_expression_area.setVisibility(View.GONE);
                }
            }
        });
        // The panel's delete removes the expression or character before the cursor, and add
        // inserts the chosen spannable at the cursor.
        comment_send_expression_area.setOperate(new ExpressionView.ExpressionOperate() {

            @Override
            public void delete() {
                deleteExpression();
            }

            @Override
            public void add(SpannableString str) {
                comment_send_content.getText().insert(comment_send_content.getSelectionStart(), str);
            }
        });
        comment_send_expression.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Keyboard and expression panel are kept apart: toggling the panel first hides the
                // keyboard.
                hideSoftKeyboard();
                if (comment_send_expression_area.getVisibility() == View.VISIBLE) {
                    comment_send_expression_area.setVisibility(View.GONE);
                } else {
                    comment_send_expression_area.setVisibility(View.VISIBLE);
                }
            }
        });
        comment_send_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // With a listener set, the text is cleared and the panel hidden whether or not
                // anything was sent, so an empty or whitespace-only entry gets a toast and then an
                // empty box.
                if (commentSend != null) {
                    String sayContent = comment_send_content.getText().toString().trim();
                    if (TextUtils.isEmpty(sayContent)) {
                        Toast toast = Toast.makeText(mContext, mContext.getString(R.string.comment_not_empty), Toast.LENGTH_SHORT);
                        toast.show();
                    } else {

                        commentSend.send(sayContent);
                    }
                    clearEditText();
                    if (comment_send_expression_area.getVisibility() == View.VISIBLE) {
                        comment_send_expression_area.setVisibility(View.GONE);
                    }
                }
            }
        });
        comment_send_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    comment_send_expression_area.setVisibility(View.GONE);
                }
            }
        });
        comment_send_content.addTextChangedListener(new TextWatcher() {
            // One toast is created lazily and reused, so repeated overflow re-shows it instead of
            // stacking new ones.
            private Toast toast;
            private int selectionStart;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Saved to the length field for afterTextChanged, which runs after this callback
                // for the same edit.
                length = str.length();
                // Only insertions of more than three characters are parsed, such as a pasted
                // bracketed token; a single keystroke has count 1 and skips the parse.
                if (count > 3 && needChange) {// 更换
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
                    // Over 200 characters, one pass removes the unit just before the cursor; the
                    // delete fires the watcher again, so an oversized paste is trimmed one unit
                    // per pass until the length is 200 or less.
                    if (length > TEXT_LENGTH) {
                        selectionStart = comment_send_content.getSelectionStart();
                        if (toast == null) {
                            toast = Toast.makeText(mContext, mContext.getString(R.string.comment_maxlength), Toast.LENGTH_SHORT);
                        }
                        toast.show();
                        // Example: text ending in "[ab]" with the cursor right after the "]": the
                        // char four back is '[' and the prefix ends with "]", so all four chars
                        // go; otherwise only one char is removed.
                        if (selectionStart >= EXPRESSIONLENGTH
                                && s.charAt(selectionStart - EXPRESSIONLENGTH) == '['
                                && s.toString()
                                .substring(0, selectionStart)
                                .endsWith(KUOHAO_RIGHT)) {
                            s.delete(selectionStart - EXPRESSIONLENGTH, selectionStart);
                        } else {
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
     * Uses the same token rule as the length trim in afterTextChanged, but deletes nothing when
     * the box is empty or the cursor is at 0, so the range never goes negative.
     */
    private void deleteExpression() {
        Editable editable = comment_send_content.getText();
        int selectionStart = comment_send_content.getSelectionStart();
        if (editable != null && editable.length() > 0) {
            if (selectionStart > 0) {
                if (selectionStart >= EXPRESSIONLENGTH
                        && editable.charAt(selectionStart - EXPRESSIONLENGTH) == '['
                        && editable
                        .toString()
                        .substring(0, selectionStart)
                        .endsWith(KUOHAO_RIGHT)) {
                    editable.delete(selectionStart - EXPRESSIONLENGTH, selectionStart);
                } else {
                    editable.delete(selectionStart - 1, selectionStart);
                }
            }
        }
    }

    /**
     * Character count of the text at the last onTextChanged, read by afterTextChanged.
     */
    private int length;
    private final static int EXPRESSION_TIME = 4;
    /**
     * Maximum comment length, compared against the text's character count.
     */
    private final static int TEXT_LENGTH = 200;

    public void setCommentSend(VideoCommentSend send) {
        this.commentSend = send;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(comment_send_content.getWindowToken(), 0);
    }

    /**
     * 编辑框赋值和显示软键盘
     */
    public void setEditTextHint(String str) {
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

    /**
     * Also clears the hint, so any hint from setEditTextHint is gone after a send.
     */
    public void clearEditText() {
        comment_send_content.setText("");
        comment_send_content.setHint("");
    }
}
