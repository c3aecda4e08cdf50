/*
 * Builds a follow-up review screen with four rating bars and seven fixed complaint tags that the
 * user can toggle. onCreate inflates the layout, then getViews looks up the views. setViews fills
 * the tag list and binds it to an adapter that flows the tags across rows, and setListeners makes
 * each tap flip one tag and redraw the list. The model and controller come from getIBaseModel and
 * getIBaseController. A details event is handled only when its tag is that model, and handling it
 * closes the loading dialog. Launch the screen with statrActivity.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goodsmine.adapter.QGPMineCommentOptionAdapter;
import com.jh.qgp.goodsmine.control.MyCommentDetailsController;
import com.jh.qgp.goodsmine.event.MyCommentDetailsEvent;
import com.jh.qgp.goodsmine.model.MyCommentDetailsModel;
import com.jh.qgp.utils.FlowLayoutManager;
import com.jh.qgpgoodscomponentnew.dto.QGPPingjiaTypeDto;
import com.jh.qgpgoodscomponentnew.view.CustomRatingBar;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QGPMyCommentAppendActivity extends BaseQGPFragmentActivity {

    /**
     * 评价标签
     */
    private RecyclerView qgp_mine_mycommnet_append_option_rv;
    /**
     * 评价得分
     */
    private CustomRatingBar qgp_mine_mycomment_star_rb;
    /**
     * 业务
     */
    private CustomRatingBar qgp_mine_mycomment_star_express_rb;
    /**
     * 物流
     */
    private CustomRatingBar qgp_mine_mycomment_star_speed_rb;
    /**
     * 服务
     */
    private CustomRatingBar qgp_mine_mycomment_star_service_rb;

    /**
     * Built in getIBaseController; unlike the details screen, nothing in this class sends a
     * request through it.
     */
    private MyCommentDetailsController mController;
    /**
     * Created in getIBaseModel; onEventMainThread uses it as the tag that identifies this screen's
     * events.
     */
    private MyCommentDetailsModel mModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgp_mycomment_append);
        // Hardware acceleration is requested on the window only on API 21 and above; older
        // versions keep the window's default.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void getViews() {
        qgp_mine_mycommnet_append_option_rv = (RecyclerView) findViewById(R.id.qgp_mine_mycommnet_append_option_rv);
        qgp_mine_mycomment_star_rb = (CustomRatingBar) findViewById(R.id.qgp_mine_mycomment_star_rb);
        qgp_mine_mycomment_star_express_rb = (CustomRatingBar) findViewById(R.id.qgp_mine_mycomment_star_express_rb);
        qgp_mine_mycomment_star_speed_rb = (CustomRatingBar) findViewById(R.id.qgp_mine_mycomment_star_speed_rb);
        qgp_mine_mycomment_star_service_rb = (CustomRatingBar) findViewById(R.id.qgp_mine_mycomment_star_service_rb);
    }


    /**
     * Seven tag options built in setViews and passed to the adapter; the click handler flips
     * select flags on these entries and then asks the adapter to redraw.
     */
    private List<QGPPingjiaTypeDto> mQGPPingjiaTypeDtos;

    private QGPMineCommentOptionAdapter mQGPMineCommentOptionAdapter;

    @Override
    public void setViews() {
        initTitle();
        // Every tag starts unselected, and the order of the add calls is the index the click
        // listener's position refers to.
        mQGPPingjiaTypeDtos = new ArrayList<>();
        QGPPingjiaTypeDto qgpPingjiaTypeDto1 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto1.setSelect(false);
        qgpPingjiaTypeDto1.setType("商品本身问题");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto1);
        QGPPingjiaTypeDto qgpPingjiaTypeDto2 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto2.setSelect(false);
        qgpPingjiaTypeDto2.setType("快递包装破损");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto2);
        QGPPingjiaTypeDto qgpPingjiaTypeDto3 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto3.setSelect(false);
        qgpPingjiaTypeDto3.setType("不允许开箱验货");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto3);
        QGPPingjiaTypeDto qgpPingjiaTypeDto4 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto4.setSelect(false);
        qgpPingjiaTypeDto4.setType("物流服务态度不好");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto4);
        QGPPingjiaTypeDto qgpPingjiaTypeDto5 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto5.setSelect(false);
        qgpPingjiaTypeDto5.setType("不送货上门");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto5);
        QGPPingjiaTypeDto qgpPingjiaTypeDto6 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto6.setSelect(false);
        qgpPingjiaTypeDto6.setType("包装简陋");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto6);
        QGPPingjiaTypeDto qgpPingjiaTypeDto7 = new QGPPingjiaTypeDto();
        qgpPingjiaTypeDto7.setSelect(false);
        qgpPingjiaTypeDto7.setType("私自退货");
        mQGPPingjiaTypeDtos.add(qgpPingjiaTypeDto7);

        // FlowLayoutManager places the tags side by side and wraps them onto new rows as space
        // runs out.
        qgp_mine_mycommnet_append_option_rv.setLayoutManager(new FlowLayoutManager(this,false));
        mQGPMineCommentOptionAdapter = new QGPMineCommentOptionAdapter(mQGPPingjiaTypeDtos);
        qgp_mine_mycommnet_append_option_rv.setAdapter(mQGPMineCommentOptionAdapter);
    }


    @Override
    public void setListeners() {
        // The adapter is created in setViews, so setViews must run before this or the call fails
        // on null.
        mQGPMineCommentOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped tag is flipped, so any number of tags can be selected at once,
                // and a second tap on a tag deselects it.
                mQGPPingjiaTypeDtos.get(position).setSelect(!mQGPPingjiaTypeDtos.get(position).isSelect());
                // No index is passed, so every row is rebound, not just the tapped one.
                mQGPMineCommentOptionAdapter.notifyDataSetChanged();
            }
        });
    }


    /***
     * 启动本Activity，如果启动不是一个Activity,需要加上Intent.FLAG_ACTIVITY_NEW_TASK标记
     *
     * @param context
     */
    public static void statrActivity(Context context) {
        // No extras are attached, so this screen gets no review id from its intent.
        Intent intent = new Intent(context, QGPMyCommentAppendActivity.class);
        context.startActivity(intent);
    }

    private void initTitle() {
        JHTopTitle lereturn = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget mtitleLeft = lereturn.getWidget(1);
        mtitleLeft.setVisible(View.VISIBLE);
        mtitleLeft.setOnDefaultClickListener(0);
        lereturn.setText(0, "评价详情");
    }

    /**
     * Events whose tag is null or is not this activity's model are ignored. A matching event
     * closes the loading dialog whether or not it succeeded.
     */
    public void onEventMainThread(MyCommentDetailsEvent event) {
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            dissmissLoaddingDialog();
            if (event.isSuccess()) {

            }
        }

    }

    /**
     * 计算相差天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        // The elapsed milliseconds are divided by 86,400,000 and cut toward zero, so 36 hours
        // gives 1 and 23 hours gives 0. A date2 earlier than date1 gives a negative or zero
        // result, and a null date throws NullPointerException.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }


    /**
     * Parses each string with Uri.parse and keeps the input order. The result has the same size as
     * the input, so an empty list gives an empty list.
     */
    private List<Uri> convert(List<String> data) {
        List<Uri> list = new ArrayList<>();
        for (String d : data) {
            list.add(Uri.parse(d));
        }
        return list;
    }


    @Override
    public IBaseModel getIBaseModel() {
        // Each call makes a new model and stores it in mModel, which becomes the identity that
        // incoming events are compared against.
        mModel = new MyCommentDetailsModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        mController = new MyCommentDetailsController(this);
        return mController;
    }

}
