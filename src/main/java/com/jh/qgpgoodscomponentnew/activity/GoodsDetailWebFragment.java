/*
 * Fragment for the graphic part of a goods detail screen: a WebView that loads the model's detail
 * URL inside a custom scroll view, an optional video player, and a grid of related goods.
 * onCreateView binds the views and looks up the video implementation. initData then loads the page
 * once. When the page finishes, it calls resize through the "App" JavaScript bridge, and resize
 * sizes the WebView to the page height and then shows the video and related goods. Orientation
 * changes from the video switch between a full-screen video and the normal page. setmModel must be
 * called before onCreateView for the video view to be built, and before initData. The host
 * activity must be a GoodsDetailNewActivity, since the fragment casts it to that type.
 */
package com.jh.qgpgoodscomponentnew.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goods.control.GoodsDetailsController;
import com.jh.qgp.goods.dto.RelationCommodity;
import com.jh.qgp.goods.impl.GoodsShowInterfaceImpl;
import com.jh.qgp.goods.model.GoodsDetailsModel;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsvideocomponent.constants.GoodsVideoContants;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoShowInterface;
import com.jh.qgp.goodsvideocomponent.interfaces.IGoodsVideoView;
import com.jh.qgp.goodsvideocomponent.interfaces.OChangeListener;
import com.jh.qgp.refelect.JHWebReflection;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.WebViewUtils;
import com.jh.qgp.view.RelativeGoodsGridView;
import com.jh.qgpgoodscomponentnew.adapter.RelativeGoodsAdapter;
import com.jh.qgpgoodscomponentnew.view.CustScrollWebView;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.List;

public class GoodsDetailWebFragment
  extends Fragment
  implements View.OnClickListener
{
  private View detailView;
  private TextView goTop;
  private LinearLayout graphicRelativeLL;
  private LinearLayout graphicVideoLL;
  private RelativeLayout graphicVideoRl;
  /**
   * Set by the first loadUrl that reaches a bound WebView and never cleared here, so the page
   * loads at most once per fragment instance.
   */
  private boolean hasInited = false;
  private GoodsDetailsController mController;
  private IGoodsVideoShowInterface mGoodsVideoView;
  private GoodsDetailsModel mModel;
  /**
   * True once setRelativeGoods has shown the grid; orientationChange hides and restores the
   * related section only in that case.
   */
  private boolean moreLikeTitleLL_show = false;
  private RelativeGoodsGridView relativeGoodsGridview;
  private View rootView;
  private CustScrollWebView scrollView;
  /**
   * Portrait layout params of the video container, captured on the first orientation change so
   * leaving landscape can restore them.
   */
  private ViewGroup.LayoutParams videoParamsVertical;
  /**
   * Stays null when no video implementation, model or video URL existed at view creation; the
   * video paths check it.
   */
  private IGoodsVideoView videoView;
  private WebView webview;
  
  /**
   * graphicVideoRl must be bound before getVideoViewL runs, because that method adds the video
   * view to it.
   */
  private void initView()
  {
    this.scrollView = ((CustScrollWebView)this.rootView.findViewById(R.id.qgp_detail_web_graphic_scrollview));
    this.detailView = this.rootView.findViewById(R.id.detail_web_view);
    this.graphicVideoLL = ((LinearLayout)this.rootView.findViewById(R.id.qgp_detail_web_graphic_video_ll));
    this.graphicVideoRl = ((RelativeLayout)this.rootView.findViewById(R.id.qgp_detail_web_graphic_video_rl));
    this.graphicRelativeLL = ((LinearLayout)this.rootView.findViewById(R.id.qgp_detail_web_graphic_relativegoodsgridview_ll));
    this.relativeGoodsGridview = ((RelativeGoodsGridView)this.rootView.findViewById(R.id.qgp_detail_web_graphic_relativegoodsgridview));
    this.webview = ((WebView)this.rootView.findViewById(R.id.qgp_detail_web_graphic_webview));
    this.goTop = ((TextView)this.rootView.findViewById(R.id.detail_web_gotop));
    this.goTop.setOnClickListener(this);
    getVideoViewL();
  }
  
  private void orientationChange(boolean isLandscape)
  {
    // Captured only once, before landscape params replace them; otherwise a later portrait switch
    // would restore the landscape size.
    if (this.videoParamsVertical == null) {
      this.videoParamsVertical = this.graphicVideoRl.getLayoutParams();
    }
    if (isLandscape)
    {
      DisplayMetrics metrics = new DisplayMetrics();
      getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      // Full-screen size is the display width by the display height minus the status bar; e.g. a
      // 1920x1080 display with a 63 px bar gives 1920x1017.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(metrics.widthPixels, metrics.heightPixels - getStatusBarHeight(getActivity()));
      params.setMargins(0, 0, 0, 0);
      this.graphicVideoRl.setLayoutParams(params);
      this.webview.setVisibility(View.GONE);
      this.goTop.setVisibility(View.GONE);
      this.detailView.setVisibility(View.GONE);
      // Block scrolling while the video is shown full screen.
      this.scrollView.setOnTouchListener(new View.OnTouchListener()
      {
        public boolean onTouch(View view, MotionEvent event)
        {
          // Returning true consumes every touch, so nothing reaches the scroll view.
          return true;
        }
      });
      // The related section is hidden only if it was shown, so a section that never had goods
      // stays hidden when portrait returns.
      if (this.moreLikeTitleLL_show)
      {
        this.graphicRelativeLL.setVisibility(View.GONE);
        this.relativeGoodsGridview.setVisibility(View.GONE);
      }
    }
    else
    {
      this.graphicVideoRl.setLayoutParams(this.videoParamsVertical);
      this.webview.setVisibility(View.VISIBLE);
      this.goTop.setVisibility(View.VISIBLE);
      this.detailView.setVisibility(View.VISIBLE);
      // A null listener lets touches reach the scroll view again.
      this.scrollView.setOnTouchListener(null);
      if (this.moreLikeTitleLL_show)
      {
        this.graphicRelativeLL.setVisibility(View.VISIBLE);
        this.relativeGoodsGridview.setVisibility(View.VISIBLE);
      }
    }
    // The scroll view and the host activity both get the new orientation so they can adjust their
    // own UI.
    this.scrollView.setLandScape(isLandscape);
    ((GoodsDetailNewActivity)getActivity()).setLandUI(isLandscape);
  }
  
  /**
   * Runs after every resize report. It returns with nothing shown when DataUtils reports the list
   * empty, and each call sets a new adapter and listener.
   */
  private void setRelativeGoods()
  {
    final List<RelationCommodity> relationCommodities = this.mModel.getRelationCommoditys();
    if (DataUtils.isListEmpty(relationCommodities)) {
      return;
    }
    this.moreLikeTitleLL_show = true;
    this.graphicRelativeLL.setVisibility(View.VISIBLE);
    this.relativeGoodsGridview.setVisibility(View.VISIBLE);
    this.relativeGoodsGridview.setAdapter(new RelativeGoodsAdapter(getActivity(), relationCommodities));
    this.relativeGoodsGridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
      {
        // The position indexes the same list handed to the adapter, which this listener captures
        // as final.
        RelationCommodity relationCommodity = relationCommodities.get(position);
        GoodsTransInfo goodsTransInfo = new GoodsTransInfo();
        goodsTransInfo.setCommodityId(relationCommodity.getRelationCommodityId());
        goodsTransInfo.setCommodityAppId(relationCommodity.getAppId());
        goodsTransInfo.setComefrom("goodsdetail");
        // Opens the tapped related item's own detail screen, tagged as coming from goods detail.
        GoodsShowInterfaceImpl.getInstance().gotoGoodsDetailActivity(GoodsDetailWebFragment.this.getActivity(), goodsTransInfo);
      }
    });
  }
  
  /**
   * The section is hidden when the model has no video URL. It is made visible only when the
   * implementation and the video view both exist; if the video view is missing, the visibility is
   * left unchanged.
   */
  private void showVideoView()
  {
    if (this.mGoodsVideoView == null) {
      return;
    }
    if (TextUtils.isEmpty(this.mModel.getGoodsVideoUrl()))
    {
      this.graphicVideoLL.setVisibility(View.GONE);
      return;
    }
    if (this.videoView != null)
    {
      // An empty cover picture URL is passed to getUrl as null.
      if (TextUtils.isEmpty(this.mModel.getGoodsPicUrl())) {
        this.mGoodsVideoView.getUrl(getActivity(), this.mModel.getGoodsVideoUrl(), null);
      } else {
        this.mGoodsVideoView.getUrl(getActivity(), this.mModel.getGoodsVideoUrl(), this.mModel.getGoodsPicUrl());
      }
      if (this.videoView != null) {
        // The video's landscape and portrait switches are routed to orientationChange.
        this.videoView.setOrientationChangeListener(new OChangeListener()
        {
          public void change(boolean isLandscape)
          {
            GoodsDetailWebFragment.this.orientationChange(isLandscape);
          }
        });
      }
      this.graphicVideoLL.setVisibility(View.VISIBLE);
    }
  }
  
  public IGoodsVideoView getVideoView()
  {
    return this.videoView;
  }
  
  /**
   * Scrolls to the top and then loads the detail URL. mModel must already be set; repeat calls
   * only scroll, because loadUrl returns once hasInited is true.
   */
  public void initData()
  {
    if (this.scrollView != null) {
      this.scrollView.goTop();
    }
    loadUrl(this.mModel.getGoodsDetailWebUrl());
  }
  
  /**
   * Returns before views exist (webview null) without setting hasInited, so a later call can still
   * load the page.
   */
  public void loadUrl(String url)
  {
    if ((this.webview == null) || (this.hasInited)) {
      return;
    }
    this.hasInited = true;
    WebViewUtils.showWebView(this.webview, url);
    // Exposes this fragment's resize method to page scripts under the name App, which
    // onPageFinished then calls.
    this.webview.addJavascriptInterface(this, "App");
    this.webview.setWebViewClient(new WebViewClient()
    {
      public void onPageFinished(WebView view, String pageUrl)
      {
        super.onPageFinished(view, pageUrl);
        // Ask the page to report its height so the WebView can be sized to fit.
        GoodsDetailWebFragment.this.webview.loadUrl("javascript:App.resize(document.body.scrollHeight)");
      }
      
      public void onPageStarted(WebView view, String pageUrl, Bitmap favicon)
      {
        // The WebView becomes visible as soon as a page starts loading.
        view.setVisibility(View.VISIBLE);
        super.onPageStarted(view, pageUrl, favicon);
      }
      
      public WebResourceResponse shouldInterceptRequest(WebView view, String requestUrl)
      {
        return super.shouldInterceptRequest(view, requestUrl);
      }
      
      public boolean shouldOverrideUrlLoading(WebView view, String targetUrl)
      {
        RelativeLayout.LayoutParams layoutParams;
        // A commodity-detail link keeps default handling, but first the WebView is set to screen
        // width and 54 dp high; at density 3 that is 162 px.
        if (targetUrl.contains("btp.shop.example/CommodityDetail/index?id="))
        {
          layoutParams = (RelativeLayout.LayoutParams)GoodsDetailWebFragment.this.webview.getLayoutParams();
          layoutParams.width = GoodsDetailWebFragment.this.getResources().getDisplayMetrics().widthPixels;
          layoutParams.height = ((int)(54.0F * GoodsDetailWebFragment.this.getResources().getDisplayMetrics().density));
          GoodsDetailWebFragment.this.webview.setLayoutParams(layoutParams);
          return super.shouldOverrideUrlLoading(view, targetUrl);
        }
        // Other http(s) links open in a separate web view screen and are consumed by returning
        // true; other schemes get default handling.
        if ((targetUrl.startsWith("http")) || (targetUrl.startsWith("https")))
        {
          JHWebViewData jhWebViewData = new JHWebViewData();
          jhWebViewData.setUrl(targetUrl);
          JHWebReflection.startJHWebview(GoodsDetailWebFragment.this.getActivity(), jhWebViewData);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, targetUrl);
      }
    });
  }
  
  /**
   * Called by page JavaScript on a bridge thread, not the UI thread, so the layout work is posted
   * with runOnUiThread. It returns if the fragment is detached. The CSS height is scaled by
   * density; e.g. 1200 at density 2.5 gives 3000 px.
   */
  @JavascriptInterface
  public void resize(float height)
  {
    if (getActivity() == null) {
      return;
    }
    final float pageHeight = height;
    getActivity().runOnUiThread(new Runnable()
    {
      public void run()
      {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)GoodsDetailWebFragment.this.webview.getLayoutParams();
        layoutParams.width = GoodsDetailWebFragment.this.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ((int)(pageHeight * GoodsDetailWebFragment.this.getResources().getDisplayMetrics().density));
        GoodsDetailWebFragment.this.webview.setLayoutParams(layoutParams);
        // The video and related goods are shown only once a page height is known, and again on
        // each later resize call.
        GoodsDetailWebFragment.this.showVideoView();
        GoodsDetailWebFragment.this.setRelativeGoods();
      }
    });
  }
  
  /**
   * Pauses playback only when a video view exists and its section is visible.
   */
  public void setVideoPause(boolean isPause)
  {
    if ((this.videoView == null) || (this.graphicVideoLL.getVisibility() != View.VISIBLE)) {
      return;
    }
    this.videoView.pauseVideoPlay();
  }
  
  public void setmController(GoodsDetailsController mController)
  {
    this.mController = mController;
  }
  
  public void setmModel(GoodsDetailsModel mModel)
  {
    this.mModel = mModel;
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The view is inflated without a parent, so the layout's root params are not applied against a
    // container.
    this.rootView = inflater.inflate(R.layout.qgp_fragment_goods_details_graphic, null);
    initView();
    return this.rootView;
  }
  
  public void onClick(View view)
  {
    // A go-top tap is handed to the host activity.
    if (view == this.goTop) {
      ((GoodsDetailNewActivity)getActivity()).clickGotop();
    }
  }
  
  // Reads the status bar height through the internal dimen resource class.
  public static int getStatusBarHeight(Context context)
  {
    // Stays 0 if any reflective step fails; the landscape video height then uses the full display
    // height.
    int statusBarHeight = 0;
    try
    {
      Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
      Object dimen = dimenClass.newInstance();
      int resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimen).toString());
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return statusBarHeight;
  }
  
  private void getVideoViewL()
  {
    // The video implementation is looked up by component and interface name. The view is built
    // only if the model and its video URL are already set; otherwise videoView stays null.
    this.mGoodsVideoView = ((IGoodsVideoShowInterface)ImplerControl.getInstance().getImpl(GoodsVideoContants.QGPGOODSVIDEOCOMPONENT, "IGoodsVideoShowInterface", null));
    if ((this.mGoodsVideoView != null) && (this.mModel != null) && (this.mModel.getGoodsVideoUrl() != null))
    {
      this.videoView = this.mGoodsVideoView.getVideoView(getActivity(), this.mModel.getGoodsVideoUrl(), this.mModel.getGoodsPicUrl());
      this.graphicVideoRl.addView(this.videoView);
    }
  }
}
