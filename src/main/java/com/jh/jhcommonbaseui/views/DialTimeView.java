/*
 * A square dial layout, mWidth pixels on a side, with a clickable centre view and a list of
 * coloured dots placed on two rings by time of day. setPoint(long) and setPoint(hour, min) turn a
 * time into an angle and hand it to setPoints(boolean, double). That method converts the angle and
 * ring into pixel coordinates and appends a CirclePoint, and onDraw then paints every stored
 * point. onTouchEvent tracks each gesture, and a short tap near a stored point is reported through
 * onSmallClick, while taps on the centre view go to onCenterClick. All radii come from mWidth in
 * initView, so mWidth must be set before initView runs.
 */
package com.jh.jhcommonbaseui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jh.commonlib.jhcommonbaseui.R;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义圆环表
 */
public class DialTimeView extends RelativeLayout {
    /**
     * onMeasure forces both dimensions to this value, and every radius in initView is a fraction
     * of it.
     */
    private int mWidth; // View 宽度
    private int mScreenWidth; //屏幕宽度
    private Context context;
    private OnCircleClickListener mCenterClick; //点击事件
    /**
     * Created in initView and never replaced. setPoint, setPoints and resetPoint change it in
     * place, and getPoints hands out this same list, so changes made through it show on the next
     * draw.
     */
    private List<CirclePoint> points;//圆点坐标
    private Timer timer;//小球滚动定时器
    private TimerTask timerTask;
    private long cnt; //记录任务执行的次数
    /**
     * Set on ACTION_DOWN. MOVE and UP measure their distance from this down point, not from the
     * previous move.
     */
    private float lastX; //上一次触发事件的X坐标
    private float lastY; //上一次触发事件的Y坐标
    /**
     * Largest distance from the down point seen so far in the current gesture, reset to zero on
     * each ACTION_DOWN.
     */
    private float xLength; //x轴距离上一次点击事件的移动距离
    private float yLength; //y轴距离上一次点击事件的移动距离
    private OnCreatePrepareListener mOnCreatePrepareListener;//创建完成监听

    public DialTimeView(Context context) {
        super(context);
        this.context = context;
        // Unlike the two-argument constructor, this one does not call setClickable(true).
        mWidth = TextUtil.dp2px(context, 180); // 默认宽度180dp
        initView();
    }

    public DialTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.aidlView);
        // Width is read from attributes only in this constructor. The one-argument constructor
        // uses the same default width.
        mWidth = typedArray.getDimensionPixelSize(0, TextUtil.dp2px(context, 180)); // 默认宽度180dp
        typedArray.recycle();
        initView();
        setClickable(true);
    }

    /**
     * 中心点击事件
     *
     * @param mCenterClick
     */
    public void setCentClick(OnCircleClickListener mCenterClick) {
        this.mCenterClick = mCenterClick;
    }

    /**
     * Calls onPrepare at once on a non-null listener, because construction has already finished by
     * the time this setter can run. Passing null just clears the listener.
     */
    public void setOnCreatePrepareListener(OnCreatePrepareListener mOnCreatePrepareListener) {
        this.mOnCreatePrepareListener = mOnCreatePrepareListener;
        if (mOnCreatePrepareListener != null) {
            mOnCreatePrepareListener.onPrepare();
        }
    }

    private int mNormalR;
    private int mBigR;
    private int mSmallCircleR;
    private View centerViewGroup; // 中心圆形布局

    private void initView() {
        points = new ArrayList<>();
        //设置圆盘背景图片；需要满足宽和高都等于mWidth
        setBackgroundResource(R.drawable.icon_dial_two_frouteen);
        Log.e("zhaiyd", "mWidth--1" + mWidth);
        // The centre-view radius is 84/208 of half the width. Java int math runs left to right, so
        // mWidth 626 gives 626*84/2/208 = 126 after truncation.
        mNormalR = mWidth * 84 / 2 / 208;
        // Reference radius for the dot rings, 572/626 of half the width. With mWidth 626 this is
        // exactly 286, which matches the 286 denominator in setPoints.
        mBigR = mWidth * 572 / 2 / 626;
        // Dot radius, 10/208 of half the width, e.g. 15 for mWidth 626. It also sets the tap
        // tolerance in getInstance.
        mSmallCircleR = mWidth * 10 / 2 / 208;
        centerViewGroup = new FrameLayout(context);
        // The centre view is a square of side 2*mNormalR, and onLayout places it explicitly at the
        // same centred spot.
        LayoutParams layoutP = new LayoutParams(mNormalR * 2, mNormalR * 2);
        layoutP.addRule(CENTER_IN_PARENT);
        centerViewGroup.setBackgroundResource(R.drawable.bg_aidl_select);
        addView(centerViewGroup, layoutP);
        centerViewGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCenterClick != null) {
                    mCenterClick.onCenterClick(centerViewGroup);
                }
            }
        });
        // Requests mWidth by mWidth, although onMeasure fixes the size regardless of the parent's
        // spec.
        setLayoutParams(new ViewGroup.LayoutParams(mWidth, mWidth));
        // The listener fires here only if it is set before initView runs. Both constructors call
        // initView first, so a listener set later is notified by the setter instead.
        if (mOnCreatePrepareListener != null) {
            mOnCreatePrepareListener.onPrepare();
        }
    }

    /**
     * 设置中间圆盘的背景图片
     *
     * @param drawable 背景图片的资源id
     */
    public void setCenterViewGroupBg(int drawable) {
        if (centerViewGroup != null) {
            centerViewGroup.setBackgroundResource(drawable);
        }
    }


    /**
     * 判断是否点击到点；
     * x1,y1是小球圆心点击的坐标
     * x2,y2是有效点击范围的圆心点击的坐标
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return 扫描点击边界内则返回true，否则false
     */
    public boolean getInstance(float x1, float y1, float x2, float y2) {
        //勾股定理
        double size = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
        // A touch counts as a hit when it is closer than twice the dot radius, e.g. under 30 px
        // for radius 15, so the target is wider than the drawn dot.
        return size < mSmallCircleR * 2;
    }

    /**
     * 设置小圆点点击 ; 且有触发范围的异常处理
     *
     * @param x 触发点击事件的X坐标
     * @param y 触发点击事件的Y坐标
     * @return 扫描处理就返回true，否则false
     */
    public boolean setAreaClick(float x, float y) {
        // Checks points in insertion order and stops at the first hit, so overlapping dots yield
        // one onSmallClick, which carries no point. A hit returns true even when no listener is
        // set.
        if (points != null && points.size() > 0) {
            for (CirclePoint point : points) {
                if (getInstance(x, y, point.x, point.y)) {
                    if (mCenterClick != null) {
                        mCenterClick.onSmallClick();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * 设置子view的参数
         */
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Overrides whatever super.onMeasure chose, so the view ends up mWidth square whatever
        // spec the parent passes.
        setMeasuredDimension(mWidth, mWidth);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        /**
         * 定位中心View
         */
        int rangeH = mWidth / 2 - mNormalR;
        centerViewGroup.layout(rangeH, rangeH, rangeH + mNormalR * 2, rangeH + mNormalR * 2);
    }

    /**
     * 尺寸变化时输出当前宽度日志
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("zhaiyd", "mWidth--2" + getWidth());
    }


    /**
     * 小球坐标实体类
     */
    public class CirclePoint {
        /**
         * Pixel coordinates in this view's own space, with the origin at its top-left corner, as
         * computed by setPoints(boolean, double).
         */
        int x;//小球圆心x坐标
        int y;//小球圆心y坐标

        public CirclePoint() {

        }

        public CirclePoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * 添加小圆点到指定位置
     *
     * @param point
     */
    public void setPoint(CirclePoint point) {
        // No range or duplicate check is made, and invalidate schedules a redraw so the new dot
        // appears.
        points.add(point);
        invalidate();
    }

    /**
     * 获取当前添加的点的位置
     *
     * @return
     */
    public List<CirclePoint> getPoints() {
        return points;
    }

    /**
     * 根据固定时间戳设置点的位置
     *
     * @param timer
     */
    public void setPoint(long timer) {
        // Converts epoch milliseconds to whole seconds, then to an hour shifted by 8 and wrapped
        // into 0-23, plus a minute in 0-59. e.g. 3,600,000 ms gives hour 9 and min 0, so time is
        // 540 and degree is 270; that maps to angle 180, on the inner ring left of centre.
        long l = timer / 1000;
        int hour = (int) ((l / 3600 + 8) % 24);
        int min = (int) ((l % 3600) / 60);
        int time = hour * 60 + min;
        // Half a degree per minute on a 12-hour face, measured clockwise from the top. The modulo
        // folds afternoon times onto morning angles, e.g. 15:00 gives 900 * 0.5 = 450 % 360 = 90.
        int degree = (int) ((time * 360 / 720f) % 360);
        // Turns the clockwise-from-top dial angle into the counter-clockwise-from-right angle that
        // cos and sin expect. e.g. 90 becomes 360, pointing right, and 0 becomes 450, pointing up.
        // hour < 12 picks the inner ring.
        setPoints(hour < 12, 360 - degree + 90);
    }

    /**
     * 根据时和分设置点的位置
     *
     * @param hour
     * @param min
     */
    public void setPoint(int hour, int min) {
        // Same mapping as setPoint(long) without the time conversion. hour is not wrapped, so any
        // value of 12 or more lands on the outer ring.
        int time = hour * 60 + min;
        int degree = (int) ((time * 360 / 720f) % 360);
        setPoints(hour < 12, 360 - degree + 90);
    }



    /**
     * 删除所有点
     */
    public void resetPoint() {
        // Empties the shared list in place, so a list returned earlier by getPoints is emptied as
        // well.
        points.clear();
        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                xLength = 0;
                yLength = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the largest offset from the down point on each axis, so a finger that
                // strays and comes back still counts as moved.
                if (xLength < Math.abs(x - lastX))
                    xLength = Math.abs(x - lastX);
                if (yLength < Math.abs(y - lastY))
                    yLength = Math.abs(y - lastY);
                break;
            case MotionEvent.ACTION_UP:
                // UP can arrive at a new position without a preceding MOVE, so its own offset is
                // folded in too.
                if (xLength < Math.abs(x - lastX))
                    xLength = Math.abs(x - lastX);
                if (yLength < Math.abs(y - lastY))
                    yLength = Math.abs(y - lastY);
                // A tap means under 10 px of travel on both axes, and only then are the dots
                // hit-tested. A hit consumes the event, so super's click handling is skipped.
                if (xLength < 10 && yLength < 10) {
                    if (setAreaClick(x, y)) {//扫描点击边界
                        return true;
                    }
                }
                break;
        }
        // Super's return value on ACTION_DOWN decides whether MOVE and UP are delivered, and it
        // returns true when the view is clickable.
        return super.onTouchEvent(event);
    }

    public void setPoints(boolean isIner, double degress) {
        double r;
        if (isIner) {
            // The inner ring is used for hours before 12 at 201/286 of mBigR, and the outer ring
            // at 249/286. Both are int divisions done before widening to double, e.g. mBigR 286
            // gives 201 and 249.
            r = mBigR * 201 / 286;
        } else {
            r = mBigR * 249 / 286;
        }
        int x, y;
        x = (int) (Math.cos(Math.toRadians(degress)) * r);
        y = (int) (Math.sin(Math.toRadians(degress)) * r);
        x = x + (mWidth / 2);
        // Casts truncate toward zero. sin is subtracted from the centre because screen y grows
        // downward, so 90 degrees points up.
        y = mWidth / 2 - y;
        setPoint(new CirclePoint(x, y));
    }

    public void setPoints(List<CirclePoint> points) {
        // Appends without clearing or removing duplicates, and a null list makes addAll throw
        // NullPointerException.
        this.points.addAll(points);
        invalidate();
    }

    /**
     * 日期格式
     *
     * @param s
     * @return
     */
    public static String dateToStamp(long s) {
        // Formats in the default time zone and locale as year.month.day. Each call builds its own
        // formatter, so calls from different threads share no SimpleDateFormat state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(new Date(s));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // ViewGroups skip onDraw when they have nothing of their own to draw. The background set
        // in initView gives this one something, so the dots get painted.
        super.onDraw(canvas);
        // A new Paint is built on every draw. Dots are filled circles of radius mSmallCircleR in
        // one fixed colour, drawn in list order so later dots cover earlier ones.
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#37B4F4"));
        for (CirclePoint point : points) {
            canvas.drawCircle(point.x, point.y, mSmallCircleR, mPaint);
        }

    }

    /**
     * Called from setOnCreatePrepareListener, or from initView if a listener is already set by
     * then.
     */
    public interface OnCreatePrepareListener {
        void onPrepare();
    }

    /**
     * onSmallClick reports a tap near any dot without saying which one, and onCenterClick receives
     * the centre view.
     */
    public interface OnCircleClickListener {
        void onCenterClick(View v);

        void onSmallClick();
    }
}
