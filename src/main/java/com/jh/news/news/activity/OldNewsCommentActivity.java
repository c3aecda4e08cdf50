/*
 * Lets the user write and post a comment or reply on an article, and is opened through the static
 * launchers, which put a PostCommentDTO and any draft text into the Intent. onCreate applies the
 * theme, starts a one-shot location request and wires the views. A TextWatcher caps the text at
 * TEXT_LENGTH characters and trims whole smiley tokens of the form "[...]" where it can. The
 * smiley panel is a PopupWindow driven by a Handler and by keyboard show/hide callbacks, which
 * share the flags expressionboolean and isTop. Sending builds and posts a PostCommentDTO, notifies
 * the registered ISendCommentCallback listeners on success and finishes with result code 100,
 * while leaving without sending finishes with result code 200 and the unsent text.
 */
package com.jh.news.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.search.view.SearchEditText;
import com.jh.location.LocationService;
import com.jh.location.LocationStatus;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.net.JHIOException;
import com.jh.live.utils.ExpressionStorage;
import com.jh.live.utils.SmileyParser;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.forum.callback.ForumSendCommentListenerManager;
import com.jh.news.forum.callback.ISendCommentCallback;
import com.jh.news.more.activity.SearchEditTextActivity;
import com.jh.news.news.expression.ExpressionHistory;
import com.jh.news.news.expression.ExpressionWindow;
import com.jh.news.news.model.PostCommentDTO;
import com.jh.news.news.model.ReturnCommentDTO;
import com.jh.news.news.view.KeyboardLayout;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.usercenter.model.User;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.RejectedExecutionException;

/**
 * 文章评论类
 */
public class OldNewsCommentActivity extends SearchEditTextActivity implements
        View.OnClickListener {

    private RelativeLayout ivExpression, ivLocation, ivVoice;
    private Button btReturn;
    private RelativeLayout btSend;
    private EditText etContent;
    private TextView tvNumber;
    /**
     * length is the latest text length, stored by onTextChanged before afterTextChanged and
     * selectExpression read it.
     */
    private int length,selectionStart;
    private View parent;
    /**
     * These ids are copied from the launching PostCommentDTO and the Intent extras; oldCommentId
     * goes back in goBack's result and partId goes to the send-success listeners.
     */
    private String newId, commentId, toUserId, parentId, oldCommentId, partId;
    private PostCommentDTO post;
    private String cityInfo, provinceInfo;
    private ProgressDialog sendDialog;
    private ViewPager viewPager;
    private List<View> listViews;// Tab页面列表
    private LayoutInflater inflater;
    private List<View> dots;
    private NewsJHLocationListener mJhLocationListener;
    /**
     * Holds addresses from location fixes; only element 0 is ever read, by
     * createLocationPopupwindow and sendComment.
     */
    private List<String> address;
    /**
     * newslocationlayout stays null until a fix with an address fills it, and locationMethod and
     * sendComment both treat null as "no location yet".
     */
    private LinearLayout newslocationlayout, expressionlayout,activity_new_comment_bg;
    /**
     * expressionboolean means the smiley panel was requested and should open once the keyboard is
     * down; isTop becomes true when the window gains focus and gates closing by a tap on the outer
     * layout.
     */
    private boolean expressionboolean=false ,isTop = false;// 判断表情显示与隐藏
    private int oncecount = 0;
    private PopupWindow locationPopupwindow;
    private PopupWindow expressionPopupwindow;
    private ExpressionHistory expressionHistory;

    /**
     * These brackets open and close a smiley token in the text and are used when trimming
     * over-long input.
     */
    private static final String KUOHAO_LEFT = "[";
    private static final String KUOHAO_RIGHT = "]";
    private static final String DTO = "dto";
    private static final int FROMCOMMENT = 0;
    /**
     * The minimum number of free characters selectExpression needs before it inserts a smiley
     * token.
     */
    private static final int LENGTH41 = 4;
    private static final int FROMREPLY = 1;
    public static final int FROMCONTENT = 2;
    private static final int EXPRESSION_TIME = 3;
    /**
     * The maximum number of characters in a comment; the counter label shows TEXT_LENGTH minus the
     * current length.
     */
    private static final int TEXT_LENGTH = 400;
    // 判断分辨率的手机
    private static final int RESOLUTION854 = 854;
    private static final int RESOLUTION480 = 480;
    private static final int RESOLUTION320 = 320;
    private static final int RESOLUTION1280 = 1280;
    private static final int RESOLUTION1776 = 1776;
    private static final int RESOLUTION1080 = 1080;
    private static final int RESOLUTION720 = 720;
    private static final int BYTE_LENGTH = 1024;// 1kb=1024b

    /**
     * Handler message codes: HIDEEXPRESSION makes the smiley layout visible and queues BIAOQING,
     * BIAOQING shows the popup, and SHOWEXPRESSION hides the layout and the popup.
     */
    private static final int HIDEEXPRESSION = 8;
    private static final int SHOWEXPRESSION = 6;
    private static final int BIAOQING = 16;
    private static final int LOCATION_HEIGHT1 = -30;
    private static final int LOCATION_HEIGHT2 = -50;
    private static final int LOCATION_HEIGHT3 = -60;
    private static final int LOCATION_HEIGHT4 = -85;
    private static final int LOCATION_HEIGHT5 = 10;

    private View activity_news_comment_closelayout;
    private KeyboardLayout keyboardLayout;
    private String oldContent;
    private int width;
    private InputMethodManager imm;
    /**
     * One Toast is shared by the length-limit messages and showToastShort, which cancels it and
     * replaces it.
     */
    private Toast toast;//全局变量
    /**
     * 传递过来的回复评论的groupPosition
     */
    private int groupPosition = -1;

    /**
     * 传递过来的回复评论的childpostion
     **/
    private int childpostion = -1;

    private boolean iscomment;

    /**
     * The Intent must carry a PostCommentDTO under DTO, because its getters are called without a
     * null check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before any content is set, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideActionBar();
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated views use it.
        initThem();
        setContentView(R.layout.activity_news_comment);
        registerLocationListener();
        // Created before findView, because findView builds the smiley popup and setData reads this
        // history.
        expressionHistory = new ExpressionHistory(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        PostCommentDTO dto = (PostCommentDTO) getIntent().getSerializableExtra(DTO);
        oldContent = getIntent().getStringExtra("oldContent");
        partId = getIntent().getStringExtra("partid");
        oldCommentId = getIntent().getStringExtra("oldCommentId");
        // -1 when the extra is absent; any other value makes findView hide the location button, so
        // this extra must be read before findView runs.
        groupPosition = getIntent().getIntExtra("groupPosition", -1);
        childpostion = getIntent().getIntExtra("childpostion", -1);
        iscomment = getIntent().getBooleanExtra("iscomment", false);
        newId = dto.getNewId();
        commentId = dto.getCommentId();
        toUserId = dto.getToUserId();
        parentId = dto.getParentId();

        inflater = LayoutInflater.from(this);
        parent = inflater.inflate(R.layout.activity_news_comment, null);

        listViews = new ArrayList<View>();
        dots = new ArrayList<View>();

        // findView must run before setOnClickListener and setEditText, since both use the views it
        // assigns.
        findView();
        setOnClickListener();
        setEditText(etContent);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels; // 获取分辨率宽度
    }
    /**
     * Asks the input method to show the keyboard for etContent and then toggles it with
     * HIDE_IMPLICIT_ONLY; the keyboard-shown callback (-3) that follows hides the smiley panel.
     */
    private void showSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etContent,InputMethodManager.RESULT_SHOWN);
        imm.toggleSoftInput(InputMethodManager.RESULT_SHOWN,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /**
     * Closes the keyboard for etContent's window; if expressionboolean is set, the keyboard-hidden
     * callback (-2) then opens the smiley panel.
     */
    private void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }
    /**
     * Keeps at most one listener registered by unregistering the previous one before replacing it.
     * The listener unregisters itself after its first fix and clears the field, so each call
     * starts a fresh one-shot request. Registration errors are only printed.
     */
    private void registerLocationListener() {
        if (mJhLocationListener != null) {
            LocationService.getInstance().unregisterListener(mJhLocationListener);
        }
        mJhLocationListener = new NewsJHLocationListener();
        if (mJhLocationListener != null) {
            try {
                LocationService.getInstance().registerListener(this,
                        0,
                        mJhLocationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void findView() {
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout);
        ivExpression = (RelativeLayout) findViewById(R.id.activity_news_comment_expression);
        ivLocation = (RelativeLayout) findViewById(R.id.activity_news_comment_location);

        // groupPosition was read from the Intent in onCreate; a reply launch (any value other than
        // -1) gets no location button.
        if (groupPosition != -1){
            ivLocation.setVisibility(View.GONE);
        }
        ivVoice = (RelativeLayout) findViewById(R.id.activity_news_comment_voice);
        btReturn = (Button) findViewById(R.id.include_nav_comment_return);
        btSend = (RelativeLayout) findViewById(R.id.include_nav_comment_send_rl);
        etContent = (EditText) findViewById(R.id.activity_news_comment_edittext);
        tvNumber = (TextView) findViewById(R.id.activity_news_comment_number);
        activity_new_comment_bg = (LinearLayout) findViewById(R.id.activity_new_comment_bg);
        activity_news_comment_closelayout = findViewById(R.id.activity_news_comment_closelayout);

        // Restores a draft passed by the launcher through SmileyParser.replace and puts the cursor
        // at the draft's original length.
        if (!TextUtils.isEmpty(oldContent)) {
            etContent.setText(SmileyParser.getInstance().replace(oldContent));
            etContent.setSelection(oldContent.length());
        }
        // Built here so the panel exists before the first keyboard callback; onKeyBoardStateChange
        // rebuilds it only if expressionlayout is still null.
        createExpressionPopupwindow();
    }

    private void setOnClickListener() {
        activity_news_comment_closelayout.setOnClickListener(this);
        ivExpression.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        btReturn.setOnClickListener(this);
        btSend.setOnClickListener(this);
        // The watcher keeps the length field current, which selectExpression and the trimming
        // depend on.
        setEdittextContentTextChanged();
        // Keyboard state changes drive the smiley panel through kybdsChangeListener.
        keyboardLayout.setOnkbdStateListener(kybdsChangeListener);
    }

    /**
     * 防止edittext中加表情时超出范围的显示的方法
     */
    private void setEdittextContentTextChanged() {
        etContent.addTextChangedListener(new TextWatcher() {

            // Stores the new length and refreshes the remaining-count label only while the text is
            // within the limit. For example, 380 characters shows 20 followed by R.string.word;
            // over the limit, the label keeps its last value.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String str = s.toString();
                length = str.length();
                if (length <= TEXT_LENGTH) {
                    tvNumber.setText((TEXT_LENGTH-length) + getString(R.string.word));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            // Removes the excess characters just before the cursor. A delete on s runs this
            // watcher again, and onTextChanged then stores the shorter length, so the nested call
            // does no trimming.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    //这里是弹出提示
                    if (length > TEXT_LENGTH) {
                        selectionStart = etContent.getSelectionStart();
                        if (toast == null) {
                            toast = Toast.makeText(OldNewsCommentActivity.this,getString(R.string.wordoutnumber200),Toast.LENGTH_SHORT);
                        }
                        toast.show();
                        // With a limit of 400, text of 403 characters and the cursor at 403, the
                        // excess is 3: temp_leave is s[0,400) and temp_remove is s[400,403).
                        CharSequence temp_leave = s.subSequence(0, selectionStart - (length - TEXT_LENGTH));
                        CharSequence temp_remove = s.subSequence(selectionStart - (length - TEXT_LENGTH),selectionStart);
                        int last_KUOHAO_LEFT = temp_leave.toString().lastIndexOf(KUOHAO_LEFT);
                        int first_KUOHAO_RIGHT = temp_remove.toString().indexOf(KUOHAO_RIGHT);
                        String ss = null;
                        // A '[' before the cut point and a ']' inside the removed part mean that
                        // the cut would split a token, and ss becomes the text from that '['
                        // through the ']'.
                        if (last_KUOHAO_LEFT != -1 && first_KUOHAO_RIGHT != -1) {
                            ss = s.toString().substring(last_KUOHAO_LEFT, temp_leave.length() + first_KUOHAO_RIGHT + 1);
                        }
                        if (ss != null && SmileyParser.getInstance().iSExpression(ss)) {
                            // When ss is a known smiley, the whole token is deleted from its '['
                            // up to the cursor, so no half token is left behind.
                            s.delete(last_KUOHAO_LEFT, selectionStart);
                        } else {
                            // Otherwise exactly the excess count of characters before the cursor
                            // is deleted.
                            s.delete(selectionStart - (length - TEXT_LENGTH),selectionStart);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Index ranges that fall outside the text, for example a cursor closer to the
                    // start than the excess, end here with only a printed trace.
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 设置输入框的触摸监听，不拦截触摸事件
     */
    private void setEdittextContentOnTouch() {
        // Returning false never consumes the touch, so the EditText still handles it as usual.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    default:
                        return false;
                }
            }
        });
    }




    /**
     * 统计字符串中'['的个数
     **/
    public int getNewStr(String str) {
        // Counts the '[' characters; "[a]x[b]" gives 2 and an empty string gives 0.
        int num = 0;
        char[] arr = str.toCharArray();
        for (int x = 0; x < arr.length; x++) {
            if ('[' == arr[x]) {
                num++;
            }
        }
        return num;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Clears the pause flag that onPause sets.
        isPaused = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the current text and runs it through SmileyParser.replace again, then puts the
        // cursor at the end; setText fires the TextWatcher, which refreshes length and the
        // counter.
        oldContent = etContent.getText().toString();
        if (!TextUtils.isEmpty(oldContent)) {
            etContent.setText(SmileyParser.getInstance().replace(
                    oldContent));
            etContent.setSelection(oldContent.length());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Set only to true here; voiceMethod sets it back to false until the window regains
            // focus.
            isTop = true;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        if(toast != null){
        }
        // Hides the smiley panel so it is not left showing while the activity is paused.
        dismissPopupwindow();
    }
    @Override
    public void showToastShort(String msg){
        // Cancelling the earlier toast makes a new message replace the one on screen instead of
        // waiting behind it.
        if(toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    protected void onStop() {
        try {
            // Stops any pending location request and dismisses both popups before the activity
            // stops; any error is only printed.
            if (mJhLocationListener != null) {
                LocationService.getInstance().unregisterListener(
                        mJhLocationListener);
            }
            if (locationPopupwindow != null && locationPopupwindow.isShowing()) {
                locationPopupwindow.dismiss();
            }
            if (expressionPopupwindow != null
                    && expressionPopupwindow.isShowing()) {
                expressionPopupwindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * 定位服务
     **/
    class NewsJHLocationListener implements JHLocationListener {

        /**
         * Handles one fix: it stores it on the user, unregisters itself and clears
         * mJhLocationListener so that registerLocationListener does not unregister it a second
         * time, then saves the user preferences.
         */
        @Override
        public void onLocationChanged(LocationInfo locationInfo, boolean result) {
            NewsApplication.getUser().setLocationInfo(locationInfo);
            LocationService.getInstance().unregisterListener(mJhLocationListener);
            mJhLocationListener = null;
            NewsApplication.getUser().setUserPreferences(OldNewsCommentActivity.this);
            try {
                // The list is created on the first fix and gets the first address of each fix, but
                // only index 0 is read, so the earliest address received is the one shown and
                // sent.
                if (address == null) {
                    address = new ArrayList<String>();
                }
                if (locationInfo != null
                        && locationInfo.getAddresses() != null
                        && locationInfo.getAddresses().size() > 0)
                    address.add(locationInfo.getAddresses().get(0));
            } catch (NullPointerException e) {
                address = new ArrayList<String>();
            }
            // Turns the stored address into the visible location row.
            createLocationPopupwindow();
        }

        @Override
        public void onComponentNotExisted() {

        }

        @Override
        public void onError(String errorCode, String errorContent) {
            // Error text from the location service is shown through LocationStatus.
            LocationStatus.showLocationErrorMsg(errorContent);
        }
    }

    /**
     * Toggles the location row when one exists; before the first fix it shows the locating message
     * and starts a new request.
     */
    private void locationMethod() {
        if (newslocationlayout != null
                && newslocationlayout.getVisibility() == View.VISIBLE) {
            newslocationlayout.setVisibility(View.GONE);
        } else {
            if (newslocationlayout != null) {
                newslocationlayout.setVisibility(View.VISIBLE);
            } else {
                showToastShort(getString(R.string.location));
                registerLocationListener();
            }
        }
    }

    /**
     * 定位展示
     */
    private void createLocationPopupwindow() {
        // Despite its name this shows no popup: it inflates the location item with address 0 into
        // news_location_layout and assigns newslocationlayout. It does nothing when no address is
        // stored yet, and it leaves the row's visibility unchanged.
        try {
            if ((address != null) && (address.size() > 0)) {
                String location = address.get(0);
                View view = inflater.inflate(R.layout.location, null);
                TextView tv_location = (TextView) view.findViewById(R.id.location_content);
                tv_location.setText(location);
                newslocationlayout = (LinearLayout) findViewById(R.id.news_location_layout);
                // Clearing first makes a later fix replace the old row instead of adding a second
                // one.
                newslocationlayout.removeAllViews();
                newslocationlayout.addView(view);
            }
        } catch (NullPointerException e) {
            // Each failure path shows the locating message and starts a new location request.
            showToastShort(getString(R.string.location));
            registerLocationListener();
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            showToastShort(getString(R.string.location));
            registerLocationListener();
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            showToastShort(getString(R.string.location));
            registerLocationListener();
            e.printStackTrace();
        } catch (JHIOException e) {
            showToastShort(getString(R.string.location));
            registerLocationListener();
            e.printStackTrace();
        }
    }

    /**
     * 表情展示
     */
    private void expressionMethod() {
        // Opens the smiley panel, or goes back to the keyboard when the panel is already open.
        try {
            if (expressionPopupwindow != null && expressionPopupwindow.isShowing()) {
                // Showing the keyboard leads to the -3 callback, which posts SHOWEXPRESSION and so
                // closes the panel.
                showSoftKeyboard();
            } else {


                // Records the request so that the keyboard-hidden callback knows to open the
                // panel.
                expressionboolean = true;
                if(expressionlayout.getVisibility() != View.VISIBLE){
                    // With the keyboard up, hiding it is enough, because the -2 callback posts
                    // HIDEEXPRESSION; with the keyboard down, the message is posted directly.
                    if (keyboardLayout.ismHasKeybord())
                        hideSoftKeyboard();//如果键盘显示，则隐藏键盘
                    else {
                        handler.sendEmptyMessage(HIDEEXPRESSION);
                    }
                }



            }
        } catch (NullPointerException e) {
            // Every failure path only reports that the expressions could not be loaded.
            showToastShort(getString(R.string.get_expression_fail));
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            showToastShort(getString(R.string.get_expression_fail));
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            showToastShort(getString(R.string.get_expression_fail));
            e.printStackTrace();
        } catch (JHIOException e) {
            showToastShort(getString(R.string.get_expression_fail));
            e.printStackTrace();
        }
    }



    /**
     * Created while the activity is constructed on the main thread, so the messages run on that
     * thread's looper; returning false is all the callback reports.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == HIDEEXPRESSION){
                expressionlayout.setVisibility(View.VISIBLE);
                // The popup is shown from a separate message 1 ms later, not in the same step as
                // the visibility change.
                handler.sendEmptyMessageDelayed(BIAOQING, 1);
            }
            if(msg.what == SHOWEXPRESSION){
                // Runs when the keyboard comes up: the panel and the popup are hidden so they do
                // not sit under the keyboard.
                expressionlayout.setVisibility(View.GONE);
                if (expressionPopupwindow != null) {
                    expressionPopupwindow.dismiss();
                }
            }
            if(msg.what == BIAOQING){
                if (expressionPopupwindow != null && !expressionPopupwindow.isShowing()) {
                    // Anchored below activity_new_comment_bg, and only if the popup is not already
                    // showing.
                    expressionPopupwindow.showAsDropDown(activity_new_comment_bg);
                    // The request is cleared once it is served, so a later keyboard close does not
                    // reopen the panel.
                    expressionboolean=false;
                }
            }
            return false;
        }
    });

    /**** 接收软件盘状态变化的监听方法，-3为弹出， -2为收回 ****/
    KeyboardLayout.onKybdsChangeListener kybdsChangeListener = new KeyboardLayout.onKybdsChangeListener() {
        @Override
        public void onKeyBoardStateChange(int state) {
            // Makes sure the panel views exist before the messages below use expressionlayout.
            if (expressionlayout == null) {
                // 表情盒子
                createExpressionPopupwindow();
            }
            switch (state) {
                case -3:
                    // When the keyboard is shown, the panel is always hidden.
                    handler.sendEmptyMessageDelayed(SHOWEXPRESSION, 1);

                    break;
                case -2:
                    // When the keyboard is hidden, the panel opens only if expressionMethod asked
                    // for it.
                    if(expressionboolean){
                        handler.sendEmptyMessage(HIDEEXPRESSION);
                    }
            }
        }
    };

    /**
     * 拼接数据 return void
     */
    private void setData(ArrayList<Object[]> data, final Object[] type) {
        // Fills two parallel structures for the tab strip: type[0] gets the tab names and type[1]
        // the tab icons, in the order history, spirit, yellow. data gets the matching pages in
        // that same order, so index i of all three describes one tab.
        String history = "history";
        String spirit = "spirit";
        String yellowemoji = "yellowemoji";
        final ArrayList<String> type_str = new ArrayList<String>();
        final ArrayList<Integer> type_imgid = new ArrayList<Integer>();
        type_str.add(history);
        type_str.add(spirit);
        type_str.add(yellowemoji);
        type_imgid.add(R.drawable.expression_history);// 历史
        type_imgid.add(R.drawable.expression_danding);// 精灵
        type_imgid.add(R.drawable.express_1);// 黄色
        type[0] = type_str;
        type[1] = type_imgid;

        Object[] his = expressionHistory.getExpressionHistory();
        TreeMap<String, Integer> spi_map = ExpressionStorage.getInstance().getSpirit_map();
        TreeMap<String, Integer> yellow_map = ExpressionStorage.getInstance().getYellow_map();

        // The history page is the stored history array itself; each map page is wrapped in a
        // one-element array.
        data.add(his);
        data.add(new Object[]{spi_map});
        data.add(new Object[]{yellow_map});
    }

    /**
     * 表情主页面创建 return void
     */
    private void createExpressionPopupwindow() {
        // Builds a new ExpressionWindow and PopupWindow each time it is called and replaces
        // expressionPopupwindow.
        expressionlayout = (LinearLayout) findViewById(R.id.expressionlayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.expressionlay, null);     // 获取表情布局的视图

        ArrayList<Object[]> data = new ArrayList<Object[]>();
        final Object[] type = new Object[2];
        setData(data , type);
        new ExpressionWindow(this, view,data, type, new ExpressionWindow.IDel() {

            @Override
            public void del() {
                // The delete key removes a whole smiley token or one character before the cursor.
                deleteExpression();
            }

        }, new ExpressionWindow.IItemSelected() {

            @Override
            public void itemSelected(SpannableString type, int imgid) {
                // The chosen token is recorded as temporary history; onClick commits the history
                // from the full text at send time.
                expressionHistory.saveTempExpressionHistory(type.toString(), imgid);
                // The token is inserted at the cursor rather than appended, so mid-text insertion
                // works.
                etContent.getText().insert(etContent.getSelectionStart(), type);
            }
        });

        // The popup matches the parent width and wraps its content height.
        expressionPopupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        expressionPopupwindow.setBackgroundDrawable(new ColorDrawable(Color.GRAY));
    }


    /**
     * 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the smiley popup open only closes the panel; otherwise it hides the keyboard
        // and leaves through goBack with result 200. Returning true consumes the back key in both
        // cases.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (expressionPopupwindow != null && expressionPopupwindow.isShowing()) {
                dismissPopupwindow();
            } else {
                hideSoftKeyboard();
                goBack();
            }
            return true;
        }
        // Keys other than back are passed on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果表情布局显示则隐藏
     */
    private void dismissPopupwindow() {
        // Acts only while the smiley layout is visible; the popup is dismissed only in that case.
        if (expressionlayout != null
                && expressionlayout.getVisibility() == View.VISIBLE) {
            expressionlayout.setVisibility(View.GONE);
            if (expressionPopupwindow != null) {
                expressionPopupwindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_news_comment_expression) {
            expressionMethod();

        } else if (v.getId() == R.id.activity_news_comment_location) {
            locationMethod();

        } else if (v.getId() == R.id.activity_news_comment_voice) {
            voiceMethod();
        } else if (v.getId() == R.id.include_nav_comment_return) {
            goBack();
        } else if (v.getId() == R.id.include_nav_comment_send_rl) {
            // The send button stays disabled until the post callback, the empty-text check or the
            // error catch in sendComment enables it again, so a double tap cannot post twice.
            btSend.setEnabled(false);
            btSend.setClickable(false);
            // Smiley history is saved from the full text before the text is sent.
            expressionHistory.saveExpressionHistory(etContent.getText().toString());
            sendComment();
        }else if(v.getId() == R.id.activity_news_comment_closelayout){
            // A tap outside the editor closes the screen only after the window has gained focus,
            // and not after a voice search until focus returns.
            if(isTop){
                hideSoftKeyboard();
                goBack();
            }
        }
    }

    /**
     * Validates the text, builds the PostCommentDTO, shows a progress dialog and posts it; the
     * callback picks sendLocationComment or sendNoLocationComment. Any exception enables the send
     * button again.
     */
    private void sendComment() {
        try {
            String content = etContent.getText().toString().trim();
            // Text made only of whitespace counts as empty and is not posted.
            if (TextUtils.isEmpty(content)) {
                showToastShort(getString(R.string.comment_content_enpty));
                btSend.setEnabled(true);
                btSend.setClickable(true);
            } else {
                sendDialog = new ProgressDialog(this, getString(R.string.is_sending),
                        true);
                if (sendDialog != null) {
                    sendDialog.show();
                }

                post = new PostCommentDTO();
                post.setContent(content);
                post.setNewId(newId);
                post.setToUserId(toUserId);
                post.setParentId(parentId);
                post.setAppId(AppSystem.getInstance().getAppId());
                post.setUserId(ContextDTO.getCurrentUserIdWithEx());
                // The account type is 1 for a logged-in user and 0 otherwise.
                post.setAccountType(ILoginService.getIntance().isUserLogin() ? 1 : 0);
                post.setOrigin(2);
                String sendName = "";
                // The display name is cut to 5 characters plus "..." (for example "abcdefg"
                // becomes "abcde..."), and an empty user name gets a fixed placeholder. A
                // logged-in session with no user object leaves the name empty, and a guest gets a
                // separate fixed name.
                if (ILoginService.getIntance().isUserLogin()) {
                    User user = NewsApplication.getUser();
                    if (user != null) {
                        ReturnUserDTO returnUserDTO = user.getReturnUserDTO();
                        if(!TextUtils.isEmpty(returnUserDTO.getUserName())){
                            if(returnUserDTO.getUserName().length()>5){
                                sendName = returnUserDTO.getUserName().substring(0,5)+"...";
                            }else
                                sendName = returnUserDTO.getUserName();
                        }else
                            sendName = "佚名";
                    }
                } else {
                    sendName = "匿名";
                }

                post.setSendName(sendName);
                // commentId is set only when it is non-empty, so a top-level comment carries none.
                if ((commentId != null) && (!commentId.equals(""))) {
                    post.setCommentId(commentId);
                }
                cityInfo = null;
                provinceInfo = null;
                User locUser = NewsApplication.getUser();
                if (locUser != null && locUser.getLocationInfo() != null) {
                    cityInfo = locUser.getLocationInfo()
                            .getCity();
                    provinceInfo = locUser.getLocationInfo()
                            .getProvince();
                }
                // Missing city or province values become "" so the concatenation below never
                // produces "null".
                if (cityInfo == null) {
                    cityInfo = "";
                }
                if (provinceInfo == null) {
                    provinceInfo = "";
                }
                String locationInfo = "";
                // If the city contains any of the four names in R.string.beijing, tianjin,
                // chongqing and shanghai, the location is the city alone; otherwise it is province
                // followed by city, for example "P" and "C" give "PC".
                if (cityInfo != null
                        && (cityInfo.contains(getString(R.string.beijing))
                        || (cityInfo.contains(getString(R.string.tianjin)))
                        || (cityInfo.contains(getString(R.string.chongqing)))
                        || (cityInfo.contains(getString(R.string.shanghai))))) {
                    locationInfo = cityInfo;
                } else {
                    locationInfo = provinceInfo + cityInfo;
                }
                post.setLocation(locationInfo);
                // The address is sent only while the location row is visible and an address
                // exists.
                if (newslocationlayout != null
                        && newslocationlayout.getVisibility() == View.VISIBLE) {
                    if (address != null && address.size() > 0) {
                        post.setGeographicInfo(address.get(0));
                    }
                    // Both branches post the same DTO and differ only in which result handler the
                    // callback calls; the button is enabled again after the handler runs.
                    post.queryPostComment(this, new Runnable() {

                        @Override
                        public void run() {
                            ReturnCommentDTO currentReturnCommentDTO = post.getCurrentReturnCommentDTO();
                            sendLocationComment(currentReturnCommentDTO);
                            btSend.setEnabled(true);
                            btSend.setClickable(true);
                        }
                    });
                } else {
                    post.queryPostComment(this, new Runnable() {

                        @Override
                        public void run() {
                            ReturnCommentDTO currentReturnCommentDTO = post.getCurrentReturnCommentDTO();
                            sendNoLocationComment(currentReturnCommentDTO);
                            btSend.setEnabled(true);
                            btSend.setClickable(true);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // On any error the progress dialog is left as it is, but the button is enabled again
            // so the user can retry.
            e.printStackTrace();
            btSend.setEnabled(true);
            btSend.setClickable(true);
        }
    }

    private void voiceMethod() {
        // Clearing isTop stops outside taps from closing the screen while the voice search has the
        // focus.
        isTop = false;
        hideSoftKeyboard();
        SearchEditText.getInstance(this).startSoundSearch();
    }

    /**
     * 发送评论
     */
    private void sendLocationComment(ReturnCommentDTO currentReturnCommentDTO) {
        // Closes the progress dialog, then shows the outcome from post.isResult() and
        // post.getError().
        if (sendDialog != null && sendDialog.isShowing()) {
            sendDialog.dismiss();
        }
        boolean result = post.isResult();
        if (result) {
            showToastShort(getString(R.string.send_success));
            //发送评论成功
            List<ISendCommentCallback> listeners = ForumSendCommentListenerManager.getInstance().getListeners();
            // Every registered listener is told about the new comment; partId is null for launches
            // that put no partid extra.
            for (ISendCommentCallback iSendCommentCallback:listeners) {
                iSendCommentCallback.sendCommentSuccess(newId,partId);
            }
            // The text is cleared before finishing, so no draft goes back with this result.
            etContent.setText("");
            Intent intent = new Intent();
            intent.putExtra("currentReturnCommentDTO", currentReturnCommentDTO);
            // The key is spelled "groupPositioin" here and must be read with that exact spelling,
            // while "childpostion" matches the launch extra.
            intent.putExtra("groupPositioin", groupPosition);
            intent.putExtra("childpostion", childpostion);
            // Result code 100 marks a successful post and carries the returned ReturnCommentDTO.
            this.setResult(100, intent);
            this.finish();
        } else {
            // 如果回复的评论已删则不能回复
            if (post.hasDeleted()) {
                // When the target is reported deleted, two server messages are matched exactly, a
                // blacklist message is matched by contains, and anything else gets the generic
                // failure toast.
                if ("该评论已删除".equals(post.getError())) {
                    showToastShort(getString(R.string.comment_has_deleted));
                } else if ("文章已删除".equals(post.getError())) {
                    showToastShort(getString(R.string.news_has_deleted));
                } else if ((post.getError() != null)
                        && post.getError().contains("您已被加入黑名单")) {
                    showToastShort("您已被加入黑名单，不能评论");
                } else {
                    showToastShort(getString(R.string.send_falied));
                }
            } else {
                showToastShort(getString(R.string.send_falied));
            }

        }
    }

    /**
     * 发送评论
     */
    private void sendNoLocationComment(ReturnCommentDTO currentReturnCommentDTO) {
        // Works the same way as sendLocationComment, including the result extras and code 100;
        // only the wording of the blacklist toast is different.
        if (sendDialog != null && sendDialog.isShowing()) {
            sendDialog.dismiss();
        }
        boolean result = post.isResult();
        if (result) {
            showToastShort(getString(R.string.send_success));
            //发送评论成功
            List<ISendCommentCallback> listeners = ForumSendCommentListenerManager.getInstance().getListeners();
            for (ISendCommentCallback iSendCommentCallback:listeners) {
                iSendCommentCallback.sendCommentSuccess(newId,partId);
            }
            etContent.setText("");
            Intent intent = new Intent();
            intent.putExtra("currentReturnCommentDTO", currentReturnCommentDTO);
            intent.putExtra("groupPositioin", groupPosition);
            intent.putExtra("childpostion", childpostion);
            this.setResult(100, intent);
            this.finish();
        } else {
            // 如果回复的评论已删则不能回复
            if (post.hasDeleted()) {
                if ("该评论已删除".equals(post.getError())) {
                    showToastShort(getString(R.string.comment_has_deleted));
                } else if ("文章已删除".equals(post.getError())) {
                    showToastShort(getString(R.string.news_has_deleted));
                } else if ((post.getError() != null)
                        && post.getError().contains("您已被加入黑名单")) {
                    showToastShort("您已被加入黑名单");
                } else {
                    showToastShort(getString(R.string.send_falied));
                }
            } else {
                showToastShort(getString(R.string.send_falied));
            }
        }
    }

    /**
     * 删除光标前的表情或字符
     */
    private void deleteExpression() {
        // Removes the smiley token or the single character just before the cursor; nothing happens
        // with empty text or a cursor at 0, and errors are only printed.
        try {
            Editable e = etContent.getText();
            int selectionStart = etContent.getSelectionStart();
            if (e != null && e.length() > 0 && selectionStart > 0) {
                String s = e.toString().substring(0, selectionStart);
                // Only text that ends in ']' right before the cursor and has a '[' earlier can be
                // a smiley token.
                if(s.endsWith("]") && s.lastIndexOf("[") != -1){
                    // The last '[' before the cursor starts the candidate smiley token.
                    int i = s.lastIndexOf("[");
                    // For example, with "hi[smile]" and the cursor at 9, i is 2 and ss is
                    // "[smile]"; if SmileyParser accepts it, characters 2 to 9 are removed,
                    // leaving "hi".
                    String ss = s.substring(i, selectionStart);
                    if(SmileyParser.getInstance().iSExpression(ss)){
                        e.delete(i, selectionStart);
                    }else{
                        // A bracketed run that is not a known smiley loses only its last
                        // character.
                        e.delete(selectionStart-1, selectionStart);
                    }
                }else{
                    e.delete(selectionStart-1, selectionStart);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回键
    private void goBack() {
        // Hands the unsent text (or "") and oldCommentId back with result code 200 so the caller
        // can keep the draft; the "NewsCommentActivity" extra carries its own name as its value.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(etContent.getText())) {
            intent.putExtra("commentContent", etContent.getText().toString());
        } else {
            intent.putExtra("commentContent", "");
        }
        intent.putExtra("oldCommentId", oldCommentId);
        intent.putExtra("NewsCommentActivity", "NewsCommentActivity");
        this.setResult(200, intent);// 该页面的方法回调
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so its window is not left attached to the destroyed
        // activity.
        if (sendDialog != null) {
            sendDialog.dismiss();
            sendDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 表情适配器
     */
    @SuppressWarnings("unused")
    private class GridViewExpressionAdapter extends BaseAdapter {
        /**
         * The lists are filled in parallel from the map, so index i in expressionId and
         * expressionStr describes the same smiley.
         */
        private List<Integer> expressionId;
        private TreeMap<String, Integer> map;
        private List<String> expressionStr;


        /**
         * A TreeMap iterates in key order, so both lists follow the sorted token strings.
         */
        public GridViewExpressionAdapter(TreeMap<String, Integer> map) {
            this.map = map;
            this.expressionId = new ArrayList<Integer>();
            this.expressionStr = new ArrayList<String>();
            Set<Map.Entry<String, Integer>> set = map.entrySet();
            for (Map.Entry<String, Integer> entry : set) {
                expressionId.add(entry.getValue());
                expressionStr.add(entry.getKey());
            }
        }

        @Override
        public int getCount() {
            // One extra cell after the smileys holds the delete key.
            return map.size() + 1;
        }

        @Override
        public Object getItem(int position) {

            return expressionId.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int x = position;// 保存position
            View expressionView = inflater.inflate(R.layout.expression_item, null);
            final ImageView expressionImage = (ImageView) expressionView.findViewById(R.id.expression_item_imageview);
            // The last position (map.size()) is the delete key and calls deleteExpression; every
            // other cell inserts the smiley at its index.
            if (position == map.size()) {
                expressionImage.setBackgroundResource(R.drawable.expression_delete);

                expressionView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteExpression();
                    }

                });
            } else {
                expressionImage.setBackgroundResource(expressionId.get(position));

                expressionView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // x keeps this cell's position for the click callback.
                        selectExpression(x, expressionId, expressionStr);
                    }

                });
            }
            return expressionView;

        }
    }

    // 表情转换
    private void selectExpression(int x, List<Integer> expressionId,
                                  List<String> expressionStr) {
        // Refuses to insert when fewer than LENGTH41 characters remain; for example, a length of
        // 397 leaves 3, which is less than 4, so only the limit toast shows.
        if (TEXT_LENGTH - length < LENGTH41) {
            if (toast == null) {
                toast = Toast.makeText(OldNewsCommentActivity.this,getString(R.string.wordoutnumber200),Toast.LENGTH_SHORT);
            }
            toast.show();
        }else{
            SpannableString ss = new SpannableString(expressionStr.get(x));
            Drawable drawable = getResources().getDrawable(expressionId.get(x));
            // Bounds are set to the drawable's own size so that the ImageSpan can draw it.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable,
                    ImageSpan.ALIGN_BOTTOM);
            // The span covers the whole token text, so the token shows as one image while its
            // "[...]" text stays in the Editable for sending and deleting.
            ss.setSpan(span, 0, expressionStr.get(x).length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            etContent.getText().insert(etContent.getSelectionStart(), ss);
        }

    }

    /**
     * 公共方法，跳转到评论页面
     */
    public static void startActivityWithName(Context context,
                                             PostCommentDTO dto , String partId) {
        // Starts the screen without asking for a result and passes partid for the success
        // listeners.
        Intent intent = new Intent();
        intent.putExtra(DTO, dto);
        intent.putExtra("partid", partId);
        intent.setClass(context, OldNewsCommentActivity.class);
        context.startActivity(intent);

    }

    public static void startActivityWithNameFromContent(Activity context,
                                                        PostCommentDTO dto, String oldContent) {
        // Opens with a draft and request code FROMCONTENT; the caller receives result 100 or 200.
        Intent intent = new Intent();
        intent.putExtra(DTO, dto);
        intent.putExtra("oldContent", oldContent);
        intent.setClass(context, OldNewsCommentActivity.class);
        context.startActivityForResult(intent, FROMCONTENT);

    }

    public static void startActivityWithNameFromContent(Activity context,
                                                        PostCommentDTO dto, String oldContent,int isShowLoction) {
        Intent intent = new Intent();
        intent.putExtra(DTO, dto);
        intent.putExtra("oldContent", oldContent);
        // The value goes into "groupPosition", so any value other than -1 hides the location
        // button and comes back in the success result.
        intent.putExtra("groupPosition", isShowLoction);
        intent.setClass(context, OldNewsCommentActivity.class);
        context.startActivityForResult(intent, FROMCONTENT);

    }

    public static void startActivityWithNameFromComment(Activity context,
                                                        PostCommentDTO dto, String oldContent
    ) {
        // Same as the content launcher, but with request code FROMCOMMENT.
        Intent intent = new Intent();
        intent.putExtra(DTO, dto);
        intent.putExtra("oldContent", oldContent);
        intent.setClass(context, OldNewsCommentActivity.class);
        context.startActivityForResult(intent, FROMCOMMENT);
    }

    public static void startActivityWithNameFromReply(Activity context,
                                                      PostCommentDTO dto, int position, int childpostion, String oldContent,
                                                      boolean iscomment
    ) {
        // Reply launcher with request code FROMREPLY; the list positions come back in the success
        // result, and oldCommentId comes from dto.getCommentId() and is returned by goBack so the
        // caller can link the draft to that comment.
        Intent intent = new Intent();
        intent.putExtra(DTO, dto);
        intent.putExtra("groupPosition", position);
        intent.putExtra("childpostion", childpostion);
        intent.putExtra("oldContent", oldContent);
        intent.putExtra("oldCommentId", dto.getCommentId());
        intent.putExtra("iscomment", true);
        intent.setClass(context, OldNewsCommentActivity.class);
        context.startActivityForResult(intent, FROMREPLY);
    }

    /**
     * Left empty, so the call in onCreate has no effect in this class.
     */
    @Override
    protected void hideActionBar() {
    }

    @Override
    protected boolean isSetting() {
        return true;
    }

    private void initThem(){
        // Theme indexes 1 to 4 pick red, green, blue or black; any other index falls back to red,
        // the same as 1.
        int themeIndex = CommonUtils.getThemeIndex(this);
        switch (themeIndex) {
            case 1:
                setTheme(R.style.ThemeRed_CommentAct);
                break;
            case 2:
                setTheme(R.style.ThemeGreen_CommentAct);
                break;
            case 3:
                setTheme(R.style.ThemeBlue_CommentAct);
                break;
            case 4:
                setTheme(R.style.ThemeBlack_CommentAct);
                break;
            default:
                setTheme(R.style.ThemeRed_CommentAct);
                break;

        }
    }
}
