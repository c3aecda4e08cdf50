/*
 * Places a web view, obtained at construction through JHWebReflection, inside the inflated
 * link-pager layout and loads whatever URL setLoadUrl receives. The last URL is kept in curUrl so
 * that a RefrshJHWebEvent can reload it. The view registers for events while it is attached to a
 * window. A callback tracks load errors: on failure the page is blanked and the web view's loading
 * state is shown, and that state stays up through the next page start.
 */
package com.jh.news.imageandtest.linkpager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.jhwebview.interfaces.IJHWebviewCallback;
import com.jh.jhwebview.view.JHWebView;
import com.jh.news.imageandtest.linkpager.interfaces.ILinkPager;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.pelmedor.commonlib.R;

public class LinkPagerView extends ILinkPager {
    private LinearLayout webviewParent;
    private JHWebView mWebView;
    private Context mContext;
    private String curUrl;

    /**
     * Installed on the web view in initWebViews. The flag error records whether the latest load
     * failed, so the page-start handler knows whether to hide the loading state.
     */
    private IJHWebviewCallback jhWebviewCallback = new IJHWebviewCallback() {

        private boolean error;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return false;
        }

        @Override
        public boolean addJavascriptInterface() {

            return false;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {


        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // After an error, the loading state shown by onReceivedError stays up through this
            // page start; otherwise it is hidden. In both cases the flag is reset for the next
            // load.
            if (!error){
                mWebView.hideLoadingState();
            }
            error = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Blanks the failed page's title and body with a javascript: URL before the loading
            // state is shown.
            mWebView.loadUrl("javascript:document.title.innerText='';document.body.innerHTML='';");
            mWebView.showLoadingState();
            error = true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {


        }

        @Override
        public void onPageFinished(WebView view, String url) {

            error = false;

        }
    };

    public LinkPagerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();

    }

    public LinkPagerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public LinkPagerView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    /**
     * Inflates view_link_pager with this view as the parent, then puts the web view into its
     * webview zone. When the reflection lookup returns null, nothing is added and setLoadUrl only
     * stores the URL.
     */
    private void initViews(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_link_pager,this);
        webviewParent = (LinearLayout) view.findViewById(R.id.view_link_webviewzone);
        mWebView = (JHWebView) JHWebReflection.getJHWebView(mContext);
        if (mWebView != null){
            webviewParent.addView(mWebView);
            webviewParent.setVisibility(View.VISIBLE);
            initWebViews();
        }

    }

    private void initWebViews() {
        mWebView.setJhWebviewCallback(jhWebviewCallback);
        // LayoutParams here is LinearLayout's nested class, inherited through ILinkPager, so the
        // web view fills the whole zone.
        mWebView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    @Override
    public void setLoadUrl(String url) {
        curUrl = url;
        if(mWebView != null){
            mWebView.loadUrl(url);
        }

    }


    //刷新
    public void onEventMainThread(RefrshJHWebEvent refrshJHWebEvent) {
        if (refrshJHWebEvent != null) {
            if (mWebView != null) {
                mWebView.loadUrl(curUrl);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to window attachment and undone on detach, so refresh events reach
        // onEventMainThread only while the view is attached.
        EventControler.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventControler.getDefault().unregister(this);
    }
}
