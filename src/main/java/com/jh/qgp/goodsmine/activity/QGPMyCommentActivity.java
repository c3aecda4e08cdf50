/*
 * Lists the user's own product reviews in a paged RecyclerView with pull-to-refresh and load-more.
 * Each fetch goes through MyCommentController with the app id, user id and page number. The result
 * arrives as a MyCommentEvent whose tag must equal this activity's MyCommentModel, and
 * onEventMainThread then reads the items from that model. The page and isLoadMore fields are
 * shared between the refresh, resume and load-more triggers and the event handler, which uses
 * isLoadMore to choose between replacing and appending rows and to roll page back on failure. Row
 * taps open the review details, the product page, or a web page for appending a review.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPActivity;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodsmine.adapter.QGPMyCommentAdapter;
import com.jh.qgp.goodsmine.control.MyCommentController;
import com.jh.qgp.goodsmine.dto.MyEvaluationListDTORes;
import com.jh.qgp.goodsmine.event.MyCommentEvent;
import com.jh.qgp.goodsmine.model.MyCommentModel;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.view.xrv.XRefreshView;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPMyCommentActivity extends BaseQGPActivity {

    private RecyclerView qgp_goods_mycomment_rv;
    private QGPMyCommentAdapter mQGPMyCommentAdapter;

    private XRefreshView qgp_mine_mycomment_xrv;
    /**
     * True while a load-more request is outstanding; the event handler clears it after each
     * response.
     */
    private boolean isLoadMore;
    /**
     * One-based number of the last requested page, reset to 1 on refresh and on resume.
     */
    private int page = 1;
    private String userid;
    private String appid;
    /**
     * Rows given to the adapter; click handlers index into this list by adapter position.
     */
    private List<MyEvaluationListDTORes.MyEvaluationListDto> myEvaluationListDtos;

    /**
     * Both are created by the getIBaseModel and getIBaseController overrides and must exist before
     * loadDate or onResume uses the controller.
     */
    private MyCommentModel mModel;
    private MyCommentController mController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgp_mycomment);
        // Hardware acceleration is forced on only for API level 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void getViews() {

        qgp_goods_mycomment_rv = (RecyclerView) findViewById(R.id.qgp_goods_mycomment_rv);

        qgp_goods_mycomment_rv.setLayoutManager(new LinearLayoutManager(this));

        qgp_mine_mycomment_xrv = (XRefreshView) findViewById(R.id.qgp_mine_mycomment_xrv);

    }

    @Override
    public void setViews() {
        initTitle();

        myEvaluationListDtos = new ArrayList<>();
        mQGPMyCommentAdapter = new QGPMyCommentAdapter(myEvaluationListDtos);
        qgp_goods_mycomment_rv.setAdapter(mQGPMyCommentAdapter);

        // Automatic loading and pull-up loading of the refresh view are turned off, so paging is
        // driven only by the adapter's load-more listener while the refresh view handles
        // pull-down.
        qgp_mine_mycomment_xrv.setAutoLoadMore(false);
        qgp_mine_mycomment_xrv.setMoveForHorizontal(true);
        qgp_mine_mycomment_xrv.setHideFooterWhenComplete(true);
        qgp_mine_mycomment_xrv.enableRecyclerViewPullUp(false);

        loadDate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, replacing the rows rather than appending to them.
        page = 1;
        isLoadMore = false;
        mController.getMyCommentInfo(appid, userid, page);
        showLoaddingDialog();
    }

    private void loadDate() {
        // Caches the user id and app id that every later page request and the append-review URL
        // reuse.
        userid = ContextDTO.getCurrentUserId();
        appid = AppSystem.getInstance().getAppId();
        mController.getMyCommentInfo(appid, userid, 1);
        showLoaddingDialog();
    }

    @Override
    public void setListeners() {
        mQGPMyCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Advances page before requesting it; if that request fails, the event handler steps
            // page back so the next attempt asks for the same page.
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                page++;
                mController.getMyCommentInfo(appid, userid, page);
            }
        }, qgp_goods_mycomment_rv);

        mQGPMyCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.qgp_mine_mycomment_tv) {
                    Intent intent = new Intent(QGPMyCommentActivity.this, QGPMyCommentDetailsActivity.class);
                    // The review id is passed to the details screen as the id extra.
                    intent.putExtra("id", myEvaluationListDtos.get(position).getId());
                    startActivity(intent);
                } else if (view.getId() == R.id.qgp_mine_mycomment_goods_iv) {
                    MyEvaluationListDTORes.MyEvaluationListDto dto = myEvaluationListDtos.get(position);
                    if (dto != null) {
                        GoodsTransInfo goodsTransInfo = new GoodsTransInfo(
                                dto.getCommodityId(), dto.getCommodityName(), appid, false);
                        // The goods detail screen is reached through the implementation returned
                        // for IGoodsShowInterface; if none is returned, the tap does nothing.
                        IGoodsShowInterface showInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                                "IGoodsShowInterface", null);
                        if (showInterface != null) {
                            showInterface.gotoGoodsDetailActivity(QGPMyCommentActivity.this, goodsTransInfo);
                        }
                    }
                } else if (view.getId() == R.id.qgp_mine_mycomment_append_tv) {
                    // The append page opens in a web view, with a URL built from the
                    // YJMobileAddress address plus the review id, app id and user id as query
                    // parameters.
                    String url = AddressConfig.getInstance().getAddress("YJMobileAddress") + "reEvaluate?evid=" +
                            myEvaluationListDtos.get(position).getId() + "&appId=" + appid + "&userId=" + userid;
                    GoToWebviewUtil.goToWebview(QGPMyCommentActivity.this, url, "追加评价");
                }
            }
        });

        mQGPMyCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(QGPMyCommentActivity.this, QGPMyCommentDetailsActivity.class);
                intent.putExtra("id", myEvaluationListDtos.get(position).getId());
                startActivity(intent);
            }
        });

        qgp_mine_mycomment_xrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // Pull-down refresh resets paging the same way onResume does.
                page = 1;
                isLoadMore = false;
                mController.getMyCommentInfo(appid, userid, page);
            }
        });

    }

    /**
     * Launcher that starts this screen from any context.
     */
    public static void statrActivity(Context context) {
        Intent intent = new Intent(context, QGPMyCommentActivity.class);
        context.startActivity(intent);
    }

    private void initTitle() {
        JHTopTitle topTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget iWidget = topTitle.getWidget(1);//返回键显示设置
        iWidget.setVisible(View.VISIBLE);
        iWidget.setOnDefaultClickListener(0);
        topTitle.setText(0, "我的评价");//设置文本
    }

    public void onEventMainThread(MyCommentEvent event) {
        // Events whose tag is not this activity's model belong to other requests and are ignored.
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            dissmissLoaddingDialog();
            if (event.isSuccess()) {
                //评论信息获取成功
                if (mModel.getMyEvaluationListDTORes().getItems() == null || mModel.getMyEvaluationListDTORes().getItems().size() == 0) {
                    Toast.makeText(QGPMyCommentActivity.this, "暂无评价", Toast.LENGTH_SHORT).show();
                    if (isLoadMore) {
                        mQGPMyCommentAdapter.loadMoreEnd();
                        isLoadMore = false;
                    } else {
                        myEvaluationListDtos.clear();
                        mQGPMyCommentAdapter.setNewData(myEvaluationListDtos);
                        qgp_mine_mycomment_xrv.stopRefresh();
                    }
                } else {
                    if (!isLoadMore) {
                        myEvaluationListDtos.clear();
                        // The refresh header is closed one second later through a Handler created
                        // on the current thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                qgp_mine_mycomment_xrv.stopRefresh();
                            }
                        }, 1000);
                        // The field is replaced by the model's list and given to setNewData, so
                        // click positions index the list the adapter shows;
                        // disableLoadMoreIfNotFullPage stops load-more when the first page does
                        // not fill the screen.
                        myEvaluationListDtos = mModel.getMyEvaluationListDTORes().getItems();
                        mQGPMyCommentAdapter.setNewData(myEvaluationListDtos);
                        mQGPMyCommentAdapter.disableLoadMoreIfNotFullPage();

                    } else {
                        // A full page holds 20 items, so a load-more page of 20 leaves paging
                        // open, while a shorter page such as 13 ends it.
                        if (mModel.getMyEvaluationListDTORes().getItems().size() == 20) {
                            mQGPMyCommentAdapter.loadMoreComplete();
                        } else {
                            mQGPMyCommentAdapter.loadMoreEnd();
                        }
                        isLoadMore = false;

                        mQGPMyCommentAdapter.addData(mModel.getMyEvaluationListDTORes().getItems());
                    }
                }
            } else {
                // On failure the refresh header is always stopped, and a failed load-more rolls
                // page back, from 3 to 2 for example, so the next load-more retries page 3.
                qgp_mine_mycomment_xrv.stopRefresh();
                if (isLoadMore) {
                    mQGPMyCommentAdapter.loadMoreComplete();
                    page--;
                    isLoadMore = false;
                }
            }
        }
    }


    @Override
    public IBaseModel getIBaseModel() {
        // Creates and keeps the model that onEventMainThread compares event tags against.
        mModel = new MyCommentModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        // The controller receives this activity, and every page request goes through it.
        mController = new MyCommentController(this);
        return mController;
    }

}
