/*
 * Combines a message-center icon with a ScrollTextView banner that widens out from under the icon
 * when a new message arrives. Clicking the icon sends a logged-out user to login; otherwise it
 * opens the message center component looked up through ImplerControl, or shows a toast when none
 * is found. getHttpMsg polls for the newest message on a chain of background threads. Each text it
 * gets goes into the banner, and the widening animation starts on the UI thread whenever the
 * banner is hidden. The banner's close button runs the shrinking animation and clears isGetmsg,
 * which ends the polling chain. onMeasure supplies the height that sizes the icon, the banner
 * height and the banner's left margin.
 */
package com.jh.amapcomponent.supermap.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhcommonbaseui.utils.BitmapUtil;
import com.jh.messagecentercomponentinterface.interfaces.IMessageCenterInterface;
import com.jh.messagecentercomponentinterface.interfaces.MessageCenterConstants;
import com.jh.messagecentercomponentinterface.model.BusinessMessageDTO;
import com.jh.util.LogUtil;
import com.pelmedor.commonlib.R;

public class MessageView extends RelativeLayout {
    private ScrollTextView scrollText;
    private ImageView img;
    /**
     * Set in onMeasure to three fifths of the view height; used as the banner height in both
     * animations.
     */
    public float scrollTextHeight;
    /**
     * Fixed at 259dp in initView; this is the full width the banner grows to and shrinks from.
     */
    public float scrollTextWidth;
    private Context context;
    /**
     * Last measured height in pixels. The icon is a square of this size, and the banner's left
     * margin is half of it.
     */
    public int height;
    public final int ANIMA_TIME = 500;
    private ValueAnimator valueAnimator;
    private ValueAnimator valueAnimator1;
    /**
     * True from startAmima until StopAnima; polling starts the widening animation only while this
     * is false.
     */
    private boolean isShow = false;
    /**
     * Cleared by StopAnima and never set back in this class, so once the banner is closed, polling
     * stops and does not restart.
     */
    public boolean isGetmsg = true;
    private AlertDialog dialog;


    public MessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MessageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * A positive num draws a copy of the icon with the number on it; zero or a negative count
     * restores the plain icon.
     */
    public void setCommunicateSize(int num) {
        if (img != null) {
            if (num > 0) {
                img.setImageBitmap(BitmapUtil.generatorNumIcon2(context, BitmapFactory.decodeResource(getResources(), R.drawable.information), true, num
                        + ""));
            } else {
                img.setImageResource(R.drawable.information);
            }
        }
    }

    private void initView() {
        scrollTextWidth = dp2px(context, 259);
        img = new ImageView(context);
        img.setImageResource(R.drawable.information);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ILoginService.getIntance().isUserLogin()) {
                    LoginActivity.startLogin(context);
                } else {
                    IMessageCenterInterface msg = (IMessageCenterInterface)ImplerControl.getInstance().
                            getImpl(MessageCenterConstants.ComponentName, "IMessageCenterInterface", null);
                    if (msg != null) {
                        msg.startMsgCenterActivity(context);
                    } else {
                        Toast.makeText(context, "应用未开通消息功能", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        scrollText = new ScrollTextView(context);

        // Starts with a height of 0, so the banner takes no visible space until an animation
        // update gives it a real size.
        RelativeLayout.LayoutParams layoutText = new RelativeLayout.LayoutParams(dp2px(context, 18),
                0);

        layoutText.addRule(CENTER_VERTICAL, TRUE);
        layoutText.setMargins(dp2px(context, 15), 0, 0, 0);

        scrollText.setLayoutParams(layoutText);

        // ScrollTextView passes false on the first close only, so this runs the shrinking
        // animation once; later taps on its button fire nothing.
        scrollText.addShutOpenListner(new ScrollTextView.onShutOpenListner() {

            @Override
            public void onShutOpen(boolean isShut) {
                if (!isShut) {
                    StopAnima();
                }
            }
        });


        addView(scrollText);

        // Added after the banner so the icon is drawn on top of the banner's left end.
        addView(img);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: a non-EXACTLY spec falls back to 36dp, or 72px, so the icon
        // becomes 72x72, the banner height 43 and the banner margin 36.
        height = getMeasurePx(heightMeasureSpec, false);
        RelativeLayout.LayoutParams layoutImg = new RelativeLayout.LayoutParams(height, height);

        img.setLayoutParams(layoutImg);

        // The int division truncates before the value is stored as a float, so 72 gives (216)/5 =
        // 43.
        scrollTextHeight = (height * 3) / 5;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The first parameter holds whichever spec is passed; onMeasure passes the height spec with
     * isWidth false.
     */
    private int getMeasurePx(int widthMeasureSpec, boolean isWidth) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int length = MeasureSpec.getSize(widthMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            if (isWidth) {
                length = dp2px(context, 273);
            } else {
                length = dp2px(context, 36);
            }
        }
        return length;
    }

    public void initAnimatorOut() {
        // The animated value falls from the full width to 0, and the update sets the width to the
        // full width minus that value, so the banner grows from 0 to 259dp.
        valueAnimator = ValueAnimator.ofInt((int)scrollTextWidth, 0);
        valueAnimator.setDuration(ANIMA_TIME);
        valueAnimator.setTarget(scrollText);
        // -----------将矩形宽度从0展开到固定长度----------
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int)(scrollTextWidth - (Integer)valueAnimator.getAnimatedValue()), (int)scrollTextHeight);
                params.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
                // A left margin of half the height puts the banner's left edge under the middle of
                // the icon.
                params.setMargins((int)(height * 0.5f), 0, 0, 0);
                scrollText.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });

    }

    public void initAnimatorIn() {
        // The value rises from 0 to the full width, so the same subtraction makes the banner
        // shrink from 259dp to 0.
        valueAnimator1 = ValueAnimator.ofInt(0, (int)scrollTextWidth);
        valueAnimator1.setDuration(ANIMA_TIME);
        valueAnimator1.setTarget(scrollText);

        // -----------将矩形从固定长度缩小到宽度为0----------
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int)(scrollTextWidth - (Integer)valueAnimator.getAnimatedValue()), (int)scrollTextHeight);
                params.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
                params.setMargins((int)(height * 0.5f), 0, 0, 0);
                scrollText.setLayoutParams(params);
            }
        });
        valueAnimator1.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });

    }

    /**
     * Creates the animator on first use and reuses it after that. Each update reads height at the
     * time it runs, so a measure must have happened first.
     */
    public void startAmima() {
        if (valueAnimator == null) {
            initAnimatorOut();
        }
        isShow = true;
        valueAnimator.start();
    }

    /**
     * Clears isGetmsg before animating, so a pending UI-thread start in getHttpMsg sees false and
     * does not reopen the banner.
     */
    public void StopAnima() {
        if (valueAnimator1 == null) {
            initAnimatorIn();
        }
        isGetmsg = false;
        isShow = false;
        valueAnimator1.start();
    }

    /**
     * -1 and -2 pass through unchanged, matching the MATCH_PARENT and WRAP_CONTENT layout
     * constants. Other values are rounded to the nearest pixel; for example, 259dp at density 1.5
     * gives 388.5 + 0.5 = 389. A null context returns the dp value truncated.
     */
    public static int dp2px(Context context, float dipValue) {
        if (context != null) {
            if (-1 == dipValue) {
                return -1;
            } else if (-2 == dipValue) {
                return -2;
            } else {
                final float scale = context.getResources().getDisplayMetrics().density;
                return (int)(dipValue * scale + 0.5f);
            }
        }

        return (int)dipValue;
    }
    /**
     * Each call made while isGetmsg is true starts one thread that fetches the newest message for
     * the logged-in user. That thread then sleeps and calls this method again, which starts the
     * next thread, so the chain ends at the first call that sees isGetmsg false. setTextThread
     * itself blocks for a time that depends on the text width. The casts to Activity need the view
     * to be inflated with an Activity context.
     */
    public void getHttpMsg(final IMessageCenterInterface inter) {
        if (isGetmsg) {
            new Thread() {

                @Override
                public void run() {
                    try {

                        BusinessMessageDTO text = inter.getNewestMessage(ILoginService.getIntance().getLoginUserId(), "", "");
                        LogUtil.println("getHttpMsg--"+(text == null ? "null" : (text.getMessageContent() == null ? "null" : text.getMessageContent())));
                        if(text != null && !TextUtils.isEmpty(text.getMessageContent())) {
                            scrollText.setTextThread(text.getMessageContent());
                            // When the banner has to open, the extra one-second sleep gives the
                            // widening animation, which lasts 500ms, time to run before the next
                            // poll.
                            if (isGetmsg && !isShow) {
                                ((Activity)context).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Checked again on the UI thread because the banner may
                                        // have been closed between posting this runnable and
                                        // running it.
                                        if(isGetmsg) {
                                            startAmima();
                                        }
                                    }
                                });
                                Thread.sleep(1000);
                            }
                        }

                        Thread.sleep(2000);
                        // This call starts a fresh thread and returns, so the current thread ends
                        // and the call stack does not grow with each poll.
                        getHttpMsg(inter);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
