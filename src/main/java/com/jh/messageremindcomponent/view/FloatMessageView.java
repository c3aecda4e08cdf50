/*
 * A floating message banner that shows a logo, a title and a content line, slides in with the
 * enter_top animation and slides out with out_top, both played on the inner container. isShowing
 * follows the animations, not visibility: it turns true when the show animation starts and false
 * when the hide animation starts. Touching the container schedules opening the stored url in a web
 * view 200 ms later and, if the banner is showing, starts the hide animation. The end of the hide
 * animation sets the whole view to GONE and clears its texts, so callers must call setFloatVisible
 * with VISIBLE before the next startAnimation.
 */
package com.jh.messageremindcomponent.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;
import com.pelmedor.commonlib.R;

public class FloatMessageView extends LinearLayout{
    private Context context;
    private View view;
    /**消息内容容器布局*/
    private LinearLayout messageContainer;
    /**展示出来的*/
    private ImageView logoView;
    private TextView titleView;
    private TextView contentView;

    private Animation showAnimation;
    private Animation hideAnimation;

    private int drawable;
    private String title;
    private String content;
    /**
     * Page opened on touch; when null or empty a touch only hides the banner.
     */
    private String url;

    /**浮标是否显示*/
    private boolean isShowing = false;

    /**
     * setListener loads the two animations that startAnimation and stopAnimation pass to the
     * container, so it must run before either is called.
     */
    public FloatMessageView(Context context) {
        super(context);
        init(context);
        setListener();
    }


    private void init(Context context){
        this.context = context;
        // With this as root and attach on, inflate returns this view itself, so later
        // view.setVisibility calls hide or show the whole banner.
        view = LayoutInflater.from(context).inflate(R.layout.message_float_view, this);
        messageContainer  = (LinearLayout) view.findViewById(R.id.message_content_container);
        logoView = (ImageView) view.findViewById(R.id.logo_view);
        titleView  = (TextView) view.findViewById(R.id.title_view);
        contentView  = (TextView) view.findViewById(R.id.content_view);
        messageContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The Handler binds to the thread that delivers the touch, so the delayed launch
                // runs there too.
                Handler handler = new Handler();
                // The launch is queued before the hide animation below starts, and runs 200 ms
                // after this touch event.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!TextUtils.isEmpty(url)){

                            JHWebViewData jhData = new JHWebViewData();
                            jhData.setUrl(url);
                            jhData.setTitle(title);
                            // The web view starter is looked up by component name and interface
                            // name; a null result skips the launch.
                            IStartJHWebViewActivity event = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(
                                    JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
                            if (event != null) {
                                event.startJHWebViewActivity(context, jhData, false);
                            }
                        }
                    }

                },200);

                // The hide starts only while showing, so touches during or after a slide-out don't
                // restart it.
                if(isShowing){
                    stopAnimation();
                }
                // Returning false leaves the event unconsumed, for the container's own handling.
                return false;
            }
        });
    }

    public  void setListener() {
        showAnimation = AnimationUtils.loadAnimation(context,
                R.anim.enter_top);
        // Fill-after keeps the container at the animation's end position instead of snapping back.
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Set at start, so a touch during the slide-in already triggers the hide.
                isShowing = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowing = true;
            }
        });

        hideAnimation = AnimationUtils.loadAnimation(context,
                R.anim.out_top);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Cleared at start, so a touch during the slide-out doesn't start the hide again.
                isShowing = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowing = false;
                // Clears the banner for reuse; the next setText refills it.
                view.setVisibility(View.GONE);
                titleView.setText("");
                contentView.setText("");
                logoView.setBackgroundResource(0);
            }
        });
    }

    /**
     * Stores the values and fills the views; title and url are read later by the touch handler.
     */
    public void setText(int drawable , String title , String content , String url){
        this.drawable = drawable;
        this.title = title;
        this.content = content;
        this.url = url;

        logoView.setBackgroundResource(R.drawable.icon);
        titleView.setText(title);
        contentView.setText(content);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and is needed after a hide left the view GONE.
     */
    public void setFloatVisible(int visible){
        view.setVisibility(visible);
    }

    public void startAnimation(){
        messageContainer.startAnimation(showAnimation);
    }

    public void stopAnimation(){
        messageContainer.startAnimation(hideAnimation);
    }

    /**
     * 浮标是否展示出来
     * @return
     */
    public boolean isShowing(){
        return isShowing;
    }

}
