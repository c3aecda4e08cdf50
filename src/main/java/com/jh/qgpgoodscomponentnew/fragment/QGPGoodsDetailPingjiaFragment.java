/*
 * Shows a product's reviews: tabs built from review statistics, a percentage and star rating, and
 * a paged list of reviews that loads more on scroll. initData calls loadData, which asks the
 * controller for the statistics and for page 1 of all reviews. Replies come back as events on the
 * main thread, and each handler acts only when the event's tag is this fragment's model. The
 * fields page, pingjiaType, isLoadMore and lastPosition are shared by the tab clicks, the
 * load-more callback and the details handler, and they decide whether a reply replaces the list or
 * is appended to it. A separate WebView path loads a reviews page and lets its script switch
 * parent scrolling on or off.
 */
package com.jh.qgpgoodscomponentnew.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.framework.base.IBaseFragmentController;
import com.jh.framework.base.IBaseModel;
import com.jh.net.NetStatus;
import com.jh.qgp.base.BaseQGPFragment;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgp.utils.WebViewUtils;
import com.jh.qgp.view.XRVShopScrollViewFooter;
import com.jh.qgp.view.imagewatcher.ImageWatcherHelper;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jh.qgpgoodscomponentnew.adapter.QGPGoodsPingJiaTypeAdapter;
import com.jh.qgpgoodscomponentnew.adapter.QGPGoodsPingjiaDetailsAdapter;
import com.jh.qgpgoodscomponentnew.control.QGPGoodsPingJiaController;
import com.jh.qgpgoodscomponentnew.dto.EvaluationDetailsResDto;
import com.jh.qgpgoodscomponentnew.dto.EvaluationStatisDto;
import com.jh.qgpgoodscomponentnew.dto.QGPPingjiaTypeDto;
import com.jh.qgpgoodscomponentnew.event.GoodsPingjiaDetailsEvent;
import com.jh.qgpgoodscomponentnew.event.GoodsPingjiaTypeEvent;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsPingjiaModel;
import com.jh.qgpgoodscomponentnew.view.CustomPercentRatingBar;
import com.pelmedor.commonlib.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QGPGoodsDetailPingjiaFragment extends BaseQGPFragment {

    private QGPGoodsPingJiaController mController;
    private QGPGoodsPingjiaModel mModel;
    private WebView mWebView;
    private TextView qgp_goods_details_pingjia_info_tv;
    /**
     * Cleared just before the first load, so initData fetches data at most once per fragment
     * instance.
     */
    private boolean is_firstLoadData = true;
    /**
     * Guards loadWebView so the URL, JavaScript bridge and listeners are set up only once.
     */
    private boolean hasInited = false;
    /**
     * Holds the last value passed to allowSlide; it is applied again at the start of each touch on
     * the WebView.
     */
    private boolean isShow = false;
    private TextView qgp_goods_details_pingjia_score_tv;

    private TextView qgp_goods_pingjia_hint_tv;
    private RecyclerView qgp_goods_pingjia_rv;
    private CustomPercentRatingBar qgp_goods_pingjia_star_crb;
    private RecyclerView qgp_goods_pingjia_evaluation_details;
    private QGPGoodsPingJiaTypeAdapter mQGPGoodsPingJiaTypeAdapter;
    private List<QGPPingjiaTypeDto> typeInfoDatas;
    /**
     * Index of the selected tab in typeInfoDatas. It starts at 0, matching the 全部 tab, which is
     * built already selected.
     */
    private int lastPosition = 0;
    private RelativeLayout qgp_mine_mycomment_nodata;
    private TextView no_data_tv;
    private String appid,productid;
    
    private QGPGoodsPingjiaDetailsAdapter mQGPGoodsPingjiaDetailsAdapter;
    private List<EvaluationDetailsResDto.EvaluationDetailsDto> mEvaluationDetailsDtos;
    private Context mContext;
    
    /**
     * One-based page number for the details request. It goes up before each load-more request and
     * goes back down when that request fails.
     */
    private int page = 1;
    /**
     * Tab index that is sent as the review type. loadData sends 0 for the initial 全部 tab, and
     * later requests send the clicked position.
     */
    private int pingjiaType = 0;
    private XRefreshView qgp_goods_details_pingjia_xrv;
    /**
     * When true, the details handler appends the reply to the list; when false, the reply replaces
     * the list.
     */
    private boolean isLoadMore;
    private ImageWatcherHelper iwHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.qgp_goodsdetail_pingjia_layout, null);
        mWebView = view.findViewById(R.id.qgp_goods_details_pingjia_webview);
        qgp_goods_details_pingjia_info_tv = view.findViewById(R.id.qgp_goods_details_pingjia_info_tv);
        qgp_goods_details_pingjia_score_tv = view.findViewById(R.id.qgp_goods_details_pingjia_score_tv);
        qgp_goods_pingjia_rv = view.findViewById(R.id.qgp_goods_pingjia_rv);
        qgp_goods_pingjia_evaluation_details = view.findViewById(R.id.qgp_goods_pingjia_evaluation_details);
        qgp_goods_pingjia_star_crb = view.findViewById(R.id.qgp_goods_pingjia_star_cprb);
        qgp_mine_mycomment_nodata = view.findViewById(R.id.qgp_mine_mycomment_nodata);
        no_data_tv = view.findViewById(R.id.no_data_tv);
        qgp_goods_details_pingjia_xrv = view.findViewById(R.id.qgp_goods_details_pingjia_xrv);
        qgp_goods_pingjia_hint_tv = view.findViewById(R.id.qgp_goods_pingjia_hint_tv);
        return view;
    }

    @Override
    public void getViews() {
        // 开启硬件加速
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Registration lets the two onEventMainThread methods below receive the controller's
        // results.
        EventControler.getDefault().register(this);
        mContext = getContext();
        typeInfoDatas = new ArrayList<>();
        mEvaluationDetailsDtos = new ArrayList<>();
        // Starts with no data; the tabs are supplied later through setNewData in the statistics
        // handler.
        mQGPGoodsPingJiaTypeAdapter = new QGPGoodsPingJiaTypeAdapter(null);
        mQGPGoodsPingjiaDetailsAdapter = new QGPGoodsPingjiaDetailsAdapter(getActivity(), mEvaluationDetailsDtos);
        // 没有更多了 stands below the reviews, as the list's last row
        ((ViewGroup) qgp_goods_pingjia_hint_tv.getParent()).removeView(qgp_goods_pingjia_hint_tv);
        mQGPGoodsPingjiaDetailsAdapter.addFooterView(qgp_goods_pingjia_hint_tv);
        no_data_tv.setText("暂无评价");
    }

    public void initData(String appid, String productid) {
        // Without a network connection only the info text is shown and is_firstLoadData stays
        // true, so a later call can still trigger the load.
        if (NetStatus.hasNet(getActivity())) {
            qgp_goods_details_pingjia_info_tv.setVisibility(View.GONE);
            if (is_firstLoadData) {
                is_firstLoadData = false;
                loadData(appid, productid);
                // These values are stored for the later tab-click and load-more requests, which
                // reuse them.
                this.appid = appid;
                this.productid = productid;
            }
        } else {
            qgp_goods_details_pingjia_info_tv.setVisibility(View.VISIBLE);
        }
    }

    private void loadData(String appid,String productid) {
        qgp_goods_pingjia_evaluation_details.setLayoutManager(new LinearLayoutManager(mContext));
        qgp_goods_pingjia_evaluation_details.setAdapter(mQGPGoodsPingjiaDetailsAdapter);
        // The image viewer helper comes from the details adapter; getIwHelper returns null until
        // this line has run.
        iwHelper = mQGPGoodsPingjiaDetailsAdapter.getIwHelper();
        mController.getGoodsPingjiaTyptInfo(appid, productid);
        // Asks for type 0, page 1, which matches the default selected tab and the initial page
        // field.
        mController.getGoodsPingjiaDetails(appid, productid, 0, 1);
        // The dialog is closed in the details handler, which dismisses it for every details event.
        showLoaddingDialog();
    }

    private void loadWebView(String appid, String productid) {
        if (!hasInited) {
            String url = HttpUtils.getPingJiaURL() + "?appid=" + appid + "&productid=" + productid + "&userid=" + ContextDTO.getCurrentUserId();
            WebViewUtils.showWebView(mWebView, url);
            hasInited = true;
            // Exposes this fragment to the page's script under the name App. Only methods marked
            // @JavascriptInterface, here allowSlide, can be called from the page.
            mWebView.addJavascriptInterface(this, "App");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showLoaddingDialog();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    dissmissLoaddingDialog();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            mWebView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The saved flag is applied again on each finger-down, so the parent's
                            // intercept state is set before every gesture. Returning false leaves
                            // normal touch handling to the WebView.
                            allowSlide(isShow);
                            break;

                        case MotionEvent.ACTION_MOVE:

                            break;

                        case MotionEvent.ACTION_UP:

                            break;
                    }
                    return false;
                }
            });
        }
    }

    // 允许子控件滑动
    @JavascriptInterface
    public void allowSlide(boolean allow) {
        //子view允许滑动
        isShow = allow;
        // Passing true tells the parent not to intercept the gesture, so the page can scroll
        // inside itself; false gives scrolling back to the parent.
        mWebView.getParent().requestDisallowInterceptTouchEvent(allow);
    }


    @Override
    public void setViews() {
        initXRefreshView();
    }

    private void initXRefreshView() {

        // Only the bottom footer is used: pull-to-refresh is off, loading starts on reaching the
        // end, and the footer stays visible after loading completes.
        qgp_goods_details_pingjia_xrv.setPullRefreshEnable(false);
        qgp_goods_details_pingjia_xrv.setAutoLoadMore(true);
        qgp_goods_details_pingjia_xrv.setHideFooterWhenComplete(false);
        qgp_goods_details_pingjia_xrv.setMoveForHorizontal(true);
        qgp_goods_details_pingjia_xrv.setCustomFooterView(new XRVShopScrollViewFooter(getContext()));
    }

    @Override
    public void setListeners() {

        mQGPGoodsPingJiaTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing.
                if (position != lastPosition) {
                    page = 1;
                    typeInfoDatas.get(lastPosition).setSelect(false);

                    typeInfoDatas.get(position).setSelect(true);

                    lastPosition = position;

                    adapter.notifyDataSetChanged();
                    // A tab change starts over from page 1, so the reply must replace the list,
                    // not extend it.
                    isLoadMore = false;
                    pingjiaType = position;
                    // 重新请求
                    mController.getGoodsPingjiaDetails(appid, productid, position,page);
                    showLoaddingDialog();
                    qgp_goods_pingjia_hint_tv.setVisibility(View.GONE);
                    // A previous tab may have reached its last page; clearing the completed state
                    // lets the new tab load more pages again.
                    if (qgp_goods_details_pingjia_xrv.hasLoadCompleted()) {
                        qgp_goods_details_pingjia_xrv.setLoadComplete(false);
                    }

                }

            }
        });
        qgp_goods_details_pingjia_xrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {


            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // Once setLoadComplete(true) has been called, scrolling to the end sends no more
                // requests.
                if (!qgp_goods_details_pingjia_xrv.hasLoadCompleted()) {
                    isLoadMore = true;
                    page = page + 1;
                    mController.getGoodsPingjiaDetails(appid, productid,pingjiaType,page);
                }

            }
        });
    }

    /**
     * Parses each string to a Uri in order; an empty input gives an empty list.
     */
    private List<Uri> convert(List<String> data) {
        List<Uri> list = new ArrayList<>();
        for (String d : data) {
            list.add(Uri.parse(d));
        }
        return list;
    }


    public void onEventMainThread(GoodsPingjiaTypeEvent event) {
        // The tag check ignores events that belong to other models.
        if (event.getTag()!= null && event.getTag().equals(mModel)) {
            if (event.isSuccess()) {
                // The list is cleared first, so a repeated event rebuilds the tabs instead of
                // adding a second set.
                typeInfoDatas.clear();
                EvaluationStatisDto evaluationStatisDto = mModel.getEvaluationStatisDto();
                // With zero reviews only the empty view is shown; the tabs, score text and stars
                // are left unchanged.
                if (evaluationStatisDto.getTotalCount() == 0) {
                    // 无数据
                    qgp_mine_mycomment_nodata.setVisibility(View.VISIBLE);
                } else {
                    qgp_mine_mycomment_nodata.setVisibility(View.GONE);
                    QGPPingjiaTypeDto allTypeDto = new QGPPingjiaTypeDto();
                    // Each label caps its count at 999: 1200 gives 全部(999+), while 999 gives
                    // 全部(999).
                    if (evaluationStatisDto.getTotalCount() > 999) {
                        allTypeDto.setType("全部(999+)");
                    } else {
                        allTypeDto.setType("全部(" + evaluationStatisDto.getTotalCount() + ")");
                    }
                    allTypeDto.setSelect(true);

                    QGPPingjiaTypeDto goodTypeDto = new QGPPingjiaTypeDto();
                    if (evaluationStatisDto.getGoodCount() > 999) {
                        goodTypeDto.setType("好评(999+)");
                    } else {
                        goodTypeDto.setType("好评(" + evaluationStatisDto.getGoodCount() + ")");
                    }

                    goodTypeDto.setSelect(false);

                    QGPPingjiaTypeDto mediumTypeDto = new QGPPingjiaTypeDto();
                    if (evaluationStatisDto.getMediumCount() > 999) {
                        mediumTypeDto.setType("中评(999+)");
                    } else {
                        mediumTypeDto.setType("中评(" + evaluationStatisDto.getMediumCount() + ")");
                    }

                    mediumTypeDto.setSelect(false);

                    QGPPingjiaTypeDto badTypeDto = new QGPPingjiaTypeDto();
                    if (evaluationStatisDto.getBadCount() > 999) {
                        badTypeDto.setType("差评(999+)");
                    } else {
                        badTypeDto.setType("差评(" + evaluationStatisDto.getBadCount() + ")");
                    }

                    badTypeDto.setSelect(false);

                    QGPPingjiaTypeDto imgTypeDto = new QGPPingjiaTypeDto();
                    if (evaluationStatisDto.getHasImgCount() > 999) {
                        imgTypeDto.setType("有图(999+)");
                    } else {
                        imgTypeDto.setType("有图(" + evaluationStatisDto.getHasImgCount() + ")");
                    }

                    imgTypeDto.setSelect(false);

                    QGPPingjiaTypeDto appendTypeDto = new QGPPingjiaTypeDto();
                    if (evaluationStatisDto.getAppendCount() > 999) {
                        appendTypeDto.setType("追评(999+)");
                    } else {
                        appendTypeDto.setType("追评(" + evaluationStatisDto.getAppendCount() + ")");
                    }
                    appendTypeDto.setSelect(false);

                    // The order added here sets each tab's position, and that position is sent as
                    // the review type: 0 all, 1 good, 2 medium, 3 bad, 4 with images, 5 follow-up.
                    typeInfoDatas.add(allTypeDto);
                    typeInfoDatas.add(goodTypeDto);
                    typeInfoDatas.add(mediumTypeDto);
                    typeInfoDatas.add(badTypeDto);
                    typeInfoDatas.add(imgTypeDto);
                    typeInfoDatas.add(appendTypeDto);
                    mQGPGoodsPingJiaTypeAdapter.setNewData(typeInfoDatas);
                    // Four columns, so the six tabs wrap onto two rows.
                    qgp_goods_pingjia_rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    qgp_goods_pingjia_rv.setAdapter(mQGPGoodsPingJiaTypeAdapter);
                    // The share counts only good, medium and bad ratings. For example 8 good, 1
                    // medium and 1 bad gives 8*100.0/10 = 80.0. The "0.0" format gives "80.0",
                    // which is trimmed to "80", so the label reads "80%好评". 2 good and 1 bad gives
                    // "66.7".
                    int sum = (int) (evaluationStatisDto.getGoodCount()+evaluationStatisDto.getMediumCount()+evaluationStatisDto.getBadCount());
                    // With no good reviews the percentage text is not updated. This check also
                    // rules out dividing by zero.
                    if(evaluationStatisDto.getGoodCount()!= 0&&sum!= 0){
                        DecimalFormat df = new DecimalFormat("0.0");
                        String score = df.format(evaluationStatisDto.getGoodCount()*100.0/(evaluationStatisDto.getGoodCount()+evaluationStatisDto.getMediumCount()+evaluationStatisDto.getBadCount()));
                        if (score.contains(".0")) {
                            score = score.replace(".0","");
                        }
                        qgp_goods_details_pingjia_score_tv.setText(score+"%好评");
                    }
                    // The score goes through BigDecimal before being narrowed to a float for the
                    // rating bar.
                    qgp_goods_pingjia_star_crb.setStarMark(BigDecimal.valueOf(evaluationStatisDto.getScore()).floatValue());
                }
            }
        }
    }

    public void onEventMainThread(GoodsPingjiaDetailsEvent event) {

        // The dialog is dismissed before the tag check, so any details event closes it.
        dissmissLoaddingDialog();
        if(event.getTag()!= null && event.getTag().equals(mModel)){
            // A failure or a null item list leaves the shown reviews unchanged; only a load-more
            // attempt is rolled back.
            if (event.isSuccess()  && null != mModel.getEvaluationDetailsResDto().getItems()){
                if (!isLoadMore) {
                    mEvaluationDetailsDtos.clear();
                    // From here on, the field refers to the model's item list, which is handed to
                    // the adapter.
                    mEvaluationDetailsDtos = mModel.getEvaluationDetailsResDto().getItems();
                    mQGPGoodsPingjiaDetailsAdapter.setNewData(mEvaluationDetailsDtos);
                    mQGPGoodsPingjiaDetailsAdapter.dealData(mEvaluationDetailsDtos);
                    // 20 items is treated as a full page: 20 or more keeps load-more enabled,
                    // while 7 marks loading complete. The 没有更多了 footer is shown only when the
                    // short page still has at least one item.
                    if (mModel.getEvaluationDetailsResDto().getItems().size() >= 20) {
                        qgp_goods_details_pingjia_xrv.stopLoadMore();
                        qgp_goods_pingjia_hint_tv.setVisibility(View.GONE);
                    } else {
                        qgp_goods_details_pingjia_xrv.stopLoadMore();
                        qgp_goods_details_pingjia_xrv.setLoadComplete(true);
                        if (mModel.getEvaluationDetailsResDto().getItems().size() > 0) {
                            qgp_goods_pingjia_hint_tv.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    if (mModel.getEvaluationDetailsResDto().getItems().size() >= 20) {
                        qgp_goods_details_pingjia_xrv.stopLoadMore();
                        qgp_goods_pingjia_hint_tv.setVisibility(View.GONE);
                    } else {
                        qgp_goods_details_pingjia_xrv.stopLoadMore();
                        qgp_goods_details_pingjia_xrv.setLoadComplete(true);
                        if (mModel.getEvaluationDetailsResDto().getItems().size() > 0) {
                            qgp_goods_pingjia_hint_tv.setVisibility(View.VISIBLE);
                        }
                        // isLoadMore is reset only after the last page. After a full page it stays
                        // true, and a tab click sets it back to false.
                        isLoadMore = false;
                    }
                    // New items are appended to the adapter's current data.
                    mQGPGoodsPingjiaDetailsAdapter.addData(mModel.getEvaluationDetailsResDto().getItems());
                    mQGPGoodsPingjiaDetailsAdapter.dealData(mEvaluationDetailsDtos);

                }

            } else if (isLoadMore) {
                qgp_goods_details_pingjia_xrv.stopLoadMore();
                // Rolling page back means the next load-more asks for the same page again instead
                // of skipping it.
                page = page - 1;
            }
        }
    }


    @Override
    public IBaseModel getIBaseModel() {
        // The model created here is the tag that both event handlers compare against.
        mModel = new QGPGoodsPingjiaModel();
        return mModel;
    }

    @Override
    public IBaseFragmentController getIBaseController() {
        // The controller created here is the one that loadData, the tab listener and load-more
        // use.
        mController = new QGPGoodsPingJiaController(mContext);
        return mController;
    }
    /**
     * Returns the helper taken from the details adapter in loadData, or null if loadData has not
     * run.
     */
    public ImageWatcherHelper getIwHelper() {
        return iwHelper!=null?iwHelper:null;
    }

}
