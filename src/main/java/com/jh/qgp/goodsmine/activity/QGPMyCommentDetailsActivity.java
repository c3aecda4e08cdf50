/*
 * Shows the details of one of the user's reviews. setViews reads the review id from the launch
 * intent, asks the controller for the details, and shows a loading dialog. onEventMainThread
 * receives the matching event and copies the model's response into the screen: avatar, name
 * (masked when anonymous), score, time, text, goods, merchant reply, follow-up review and photo
 * strip. Tapping a photo opens a full-screen viewer over all photos, and a long press there opens
 * a popup. Tapping the goods block opens the goods detail screen through an interface looked up at
 * tap time. The model from getIBaseModel is both the tag that matches events and the holder of the
 * response.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.framework.base.IBaseActivityController;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.base.BaseQGPFragmentActivity;
import com.jh.qgp.goods.view.GoodsShowPopView;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodsmine.adapter.QGPMyCommentImageAdapter;
import com.jh.qgp.goodsmine.control.MyCommentDetailsController;
import com.jh.qgp.goodsmine.dto.MyEvaluationDetailsDTORes;
import com.jh.qgp.goodsmine.event.MyCommentDetailsEvent;
import com.jh.qgp.goodsmine.model.MyCommentDetailsModel;
import com.jh.jhpersonal.view.CircleImageView;
import com.jh.qgp.view.imagewatcher.GlideSimpleLoader;
import com.jh.qgp.view.imagewatcher.ImageWatcher;
import com.jh.qgp.view.imagewatcher.ImageWatcherHelper;
import com.jh.qgpgoodscomponentnew.view.CustomRatingBar;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QGPMyCommentDetailsActivity extends BaseQGPFragmentActivity {

    /**
     * 评价人头像
     */
    private CircleImageView qgp_mine_mycomment_icon;
    /**
     * 评价人名称
     */
    private TextView qgp_mine_mycomment_username;
    /**
     * 评价得分
     */
    private CustomRatingBar qgp_mine_mycomment_star_rb;
    /**
     * 评价时间
     */
    private TextView qgp_mine_mycomment_time;
    /**
     * 评价内容
     */
    private TextView qgp_mine_mycommnet_tv;
    /**
     * 商品属性
     */
    private TextView qgp_mine_mycomment_attributes;
    /**
     * 商品图片
     */
    private ImageView qgp_mine_mycomment_goods_iv;
    /**
     * 商品名字
     */
    private TextView qgp_mine_mycomment_goods_name_tv;

    /**
     * 评价信息的图片
     */
    private RecyclerView qgp_mine_mycommnet_details_image_rv;

    /**
     * 商家评价容器
     */
    private LinearLayout qgp_mine_pingjia_details_customer_ll;

    /**
     * 商家评价
     */
    private TextView qgp_mine_pingjia_details_customer_tv;

    /**
     * 追评内容容器
     */
    private LinearLayout qgp_mine_mycomment_details_append_ll;

    /**
     * 追评时间
     */
    private TextView qgp_mine_mycomment_details_append_time_tv;

    /**
     * 追评内容
     */
    private TextView qgp_mine_mycomment_details_append_tv;
    /**
     * 分割线
     */
    private View qgp_mine_mycomment_line;
    private LinearLayout qgp_mine_mycomment_goods_ll;

    /**
     * Full-screen image viewer built in setViews with a Glide-based loader; it is shown when a
     * photo in the strip is tapped.
     */
    private ImageWatcherHelper iwHelper;
    private MyCommentDetailsController mController;
    private MyCommentDetailsModel mModel;
    /**
     * Shows the review's photo URLs in a horizontal strip; it starts with the empty images list
     * and gets the response's list through setNewData.
     */
    private QGPMyCommentImageAdapter mQGPMyCommentImageAdapter;
    /**
     * Holds the last loaded response. It stays null until a successful matching event arrives, and
     * the goods click handler checks it.
     */
    private MyEvaluationDetailsDTORes myEvaluationDetailsDTORes;
    private int page = 1;
    /**
     * Photo URL strings. The list starts empty for the adapter, and onEventMainThread replaces it
     * with the response's photo list, which the tap handler converts to Uris for the viewer.
     */
    private List<String> images = new ArrayList<>();
    private String userid;
    /**
     * Filled in setViews and used as the app id in the GoodsTransInfo built when the goods block
     * is tapped.
     */
    private String appid;
    private boolean isLoadMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qgp_mycomment_details);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }


    /**
     * 获取控件
     */
    @Override
    public void getViews() {
        qgp_mine_mycomment_icon = (CircleImageView) findViewById(R.id.qgp_mine_mycomment_icon);
        qgp_mine_mycomment_username = (TextView) findViewById(R.id.qgp_mine_mycomment_username);
        qgp_mine_mycomment_star_rb = (CustomRatingBar) findViewById(R.id.qgp_mine_mycomment_star_rb);
        qgp_mine_mycomment_time = (TextView) findViewById(R.id.qgp_mine_mycomment_time);
        qgp_mine_mycommnet_tv = (TextView) findViewById(R.id.qgp_mine_mycommnet_tv);
        qgp_mine_mycomment_attributes = (TextView) findViewById(R.id.qgp_mine_mycomment_attributes);
        qgp_mine_mycomment_goods_iv = (ImageView) findViewById(R.id.qgp_mine_mycomment_goods_iv);
        qgp_mine_mycomment_goods_name_tv = (TextView) findViewById(R.id.qgp_mine_mycomment_goods_name_tv);
        qgp_mine_pingjia_details_customer_ll = (LinearLayout) findViewById(R.id.qgp_mine_pingjia_details_customer_ll);
        qgp_mine_pingjia_details_customer_tv = (TextView) findViewById(R.id.qgp_mine_pingjia_details_customer_tv);
        qgp_mine_mycomment_details_append_ll = (LinearLayout) findViewById(R.id.qgp_mine_mycomment_details_append_ll);
        qgp_mine_mycomment_details_append_tv = (TextView) findViewById(R.id.qgp_mine_mycomment_details_append_tv);
        qgp_mine_mycomment_details_append_time_tv = (TextView) findViewById(R.id.qgp_mine_mycomment_details_append_time_tv);
        qgp_mine_mycommnet_details_image_rv = (RecyclerView) findViewById(R.id.qgp_mine_mycommnet_details_image_rv);
        qgp_mine_mycomment_line = findViewById(R.id.qgp_mine_mycomment_line);
        qgp_mine_mycomment_goods_ll = (LinearLayout) findViewById(R.id.qgp_mine_mycomment_goods_ll);
    }


    @Override
    public void setViews() {
        initTitle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The photo strip scrolls horizontally in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qgp_mine_mycommnet_details_image_rv.setLayoutManager(linearLayoutManager);
        mQGPMyCommentImageAdapter = new QGPMyCommentImageAdapter(images);
        qgp_mine_mycommnet_details_image_rv.setAdapter(mQGPMyCommentImageAdapter);

        // The viewer is attached to this activity, and the long-press listener in setListeners is
        // registered on it.
        iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        // No details until the response arrives, so the goods click handler does nothing before
        // then.
        myEvaluationDetailsDTORes = null;
        userid = ContextDTO.getCurrentUserId();
        appid = AppSystem.getInstance().getAppId();
        // The review id comes from the intent extra "id", which statrActivity sets.
        String id = getIntent().getStringExtra("id");
        // This reads mController, so getIBaseController must already have run. The answer comes
        // back through onEventMainThread, which closes the dialog shown next.
        mController.getMyCommentDetailsInfo(id);
        showLoaddingDialog();
    }


    @Override
    public void setListeners() {
        mQGPMyCommentImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped view is mapped, at its own position, so the viewer has a source
                // view for that one image and none for the other photos.
                SparseArray<ImageView> mappingViews = new SparseArray<>();
                mappingViews.put(position, (ImageView) view);
                // All photo URLs are converted to Uris and handed over, not only the tapped one.
                iwHelper.show((ImageView) view, mappingViews, convert(images));
            }
        });
        iwHelper.setOnPictureLongPressListener(new ImageWatcher.OnPictureLongPressListener() {
            @Override
            public void onPictureLongPress(ImageView v, Uri uri, int pos) {
                // The popup is anchored on the pressed image and receives the picture's URI as a
                // string.
                new GoodsShowPopView(QGPMyCommentDetailsActivity.this, v, uri.toString()).show();
            }
        });

        qgp_mine_mycomment_goods_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Null until a details response has loaded, so taps before then do nothing.
                if (myEvaluationDetailsDTORes != null) {
                    // Builds the transfer info from the loaded commodity id and name together with
                    // appid.
                    GoodsTransInfo goodsTransInfo = new GoodsTransInfo(myEvaluationDetailsDTORes.getCommodityId(), myEvaluationDetailsDTORes.getCommodityName(),
                            appid, false);
                    // The goods component's implementation is looked up by component name and
                    // interface name on each tap. When the lookup yields null, the tap does
                    // nothing.
                    IGoodsShowInterface mFileOpenInterface = (IGoodsShowInterface) ImplerControl.getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                            "IGoodsShowInterface", null);
                    if (mFileOpenInterface != null) {
                        mFileOpenInterface.gotoGoodsDetailActivity(QGPMyCommentDetailsActivity.this, goodsTransInfo);
                    }
                }

            }
        });
    }


    /***
     * 启动本Activity，如果启动不是一个Activity,需要加上Intent.FLAG_ACTIVITY_NEW_TASK标记
     *
     * @param context
     * @param id 评价id
     */
    public static void statrActivity(Context context, String id) {
        Intent intent = new Intent(context, QGPMyCommentDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void initTitle() {
        JHTopTitle lereturn = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
        IWidget mtitleLeft = lereturn.getWidget(1);
        mtitleLeft.setVisible(View.VISIBLE);
        mtitleLeft.setOnDefaultClickListener(0);
        lereturn.setText(0, "评价详情");
    }


    public void onEventMainThread(MyCommentDetailsEvent event) {
        // Events whose tag is null or is not this screen's model are ignored, so responses meant
        // for other instances leave this screen untouched.
        if (event.getTag() != null && event.getTag().equals(mModel)) {
            dissmissLoaddingDialog();
            // The views are filled only on success with a non-null response. Otherwise only the
            // dialog closes and the views keep their previous contents.
            if (event.isSuccess() && mModel.getMyEvaluationDetailsDTORes() != null) {
                myEvaluationDetailsDTORes = mModel.getMyEvaluationDetailsDTORes();

                // Passes userheaddefault as the default image for the avatar.
                ImageLoader.load(this, qgp_mine_mycomment_icon, myEvaluationDetailsDTORes.getIcon(), R.drawable.userheaddefault);


                // The plain name is set first so that names that are not anonymous, or are empty,
                // show exactly as returned.
                qgp_mine_mycomment_username.setText(myEvaluationDetailsDTORes.getUserName());

                // For anonymous reviews with a non-empty name, only the first and last characters
                // are kept. For example, "Alice" shows as "A**e", and a one-character name "A"
                // shows as "A**".
                if (!TextUtils.isEmpty(myEvaluationDetailsDTORes.getUserName()) && myEvaluationDetailsDTORes.isAnonymous()) {
                    if (myEvaluationDetailsDTORes.getUserName().length() >= 2)
                        qgp_mine_mycomment_username.setText(myEvaluationDetailsDTORes.getUserName().charAt(0) + "**" + myEvaluationDetailsDTORes.getUserName().charAt(myEvaluationDetailsDTORes.getUserName().length() - 1));
                    else
                        qgp_mine_mycomment_username.setText(myEvaluationDetailsDTORes.getUserName().charAt(0) + "**");
                }

                qgp_mine_mycomment_star_rb.setStar(myEvaluationDetailsDTORes.getScore());

                // The pattern is year.month.day followed by hours:minutes in 24-hour form, using
                // the default locale and time zone; a new formatter is made for each event.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");

                qgp_mine_mycomment_time.setText(formatter.format(myEvaluationDetailsDTORes.getShowTime()));

                qgp_mine_mycommnet_tv.setText(myEvaluationDetailsDTORes.getContent());

                qgp_mine_mycomment_attributes.setText(myEvaluationDetailsDTORes.getCommodityAttributes());

                ImageLoader.load(this, qgp_mine_mycomment_goods_iv, myEvaluationDetailsDTORes.getCommodityPic(), R.drawable.qgp_load_img_fail);

                qgp_mine_mycomment_goods_name_tv.setText(myEvaluationDetailsDTORes.getCommodityName());

                // The merchant reply block is shown only when the reply text is non-empty;
                // otherwise it is set to GONE so it takes no space.
                if (!TextUtils.isEmpty(myEvaluationDetailsDTORes.getReplyContent())) {
                    qgp_mine_pingjia_details_customer_ll.setVisibility(View.VISIBLE);
                    qgp_mine_pingjia_details_customer_tv.setText(myEvaluationDetailsDTORes.getReplyContent());
                } else {
                    qgp_mine_pingjia_details_customer_ll.setVisibility(View.GONE);
                }

                // The follow-up block needs both an append time and non-empty text. The day count
                // starts from the show time, so 36 hours later gives 1 and the label "用户1天后追评：",
                // while under 24 hours gives 0 and the same-day label.
                if (myEvaluationDetailsDTORes.getAppendTime() != null && !TextUtils.isEmpty(myEvaluationDetailsDTORes.getAppendContent())) {
                    int day = differentDaysByMillisecond(myEvaluationDetailsDTORes.getShowTime(), myEvaluationDetailsDTORes.getAppendTime());
                    if (day == 0) {
                        qgp_mine_mycomment_details_append_time_tv.setText("用户当天追评：");
                    } else {
                        qgp_mine_mycomment_details_append_time_tv.setText("用户" + day + "天后追评：");
                    }
                    qgp_mine_mycomment_details_append_tv.setText(myEvaluationDetailsDTORes.getAppendContent());
                    qgp_mine_mycomment_details_append_ll.setVisibility(View.VISIBLE);
                } else {
                    qgp_mine_mycomment_details_append_ll.setVisibility(View.GONE);
                }

                // Reassigning images keeps the tap handler's convert(images) in step with the
                // photos the adapter now shows.
                images = myEvaluationDetailsDTORes.getPhotosArr();

                mQGPMyCommentImageAdapter.setNewData(images);

                // The divider depends only on both the reply text and the follow-up text being
                // non-empty; it does not check the append time.
                if (!TextUtils.isEmpty(myEvaluationDetailsDTORes.getReplyContent()) && !TextUtils.isEmpty(myEvaluationDetailsDTORes.getAppendContent())) {
                    qgp_mine_mycomment_line.setVisibility(View.VISIBLE);
                } else {
                    qgp_mine_mycomment_line.setVisibility(View.GONE);
                }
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
        // gives 1 and 23 hours gives 0. A negative gap gives a negative count, and a null date
        // throws NullPointerException.
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    /**
     * 处理String转为Uri
     * @param data
     * @return
     */
    private List<Uri> convert(List<String> data) {
        // Each string is parsed in order, so the Uri at index i matches photo i; an empty list
        // gives an empty list.
        List<Uri> list = new ArrayList<>();
        for (String d : data) {
            list.add(Uri.parse(d));
        }
        return list;
    }


    @Override
    public IBaseModel getIBaseModel() {
        // Each call makes a new model and stores it in mModel, which serves as the event tag and
        // as the source of the response.
        mModel = new MyCommentDetailsModel();
        return mModel;
    }

    @Override
    public IBaseActivityController getIBaseController() {
        // The controller is built with this activity and stored, because setViews uses it to
        // request the details.
        mController = new MyCommentDetailsController(this);
        return mController;
    }

}
