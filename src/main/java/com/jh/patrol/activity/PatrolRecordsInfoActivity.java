/*
 * Shows the details of one patrol record: the record passed in the launching Intent supplies the
 * id, a PatrolRecordsInfoTask queued on JHTaskExecutor fetches the submitted content and its check
 * items, and the success callback stores both in fields and calls updateUi to fill the views.
 * updateUi also builds tempList, the ordered list of image paths shared with onClick and
 * startImageShow, whose first two entries are the two signatures and whose later entries are
 * check-item pictures. Random-check pictures arrive as one ';'-separated string, are split into
 * RandomList and shown through the grid adapter. Tapping a signature or one of the two picture
 * slots opens ImageShowActivity on the matching tempList entry.
 */
package com.jh.patrol.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.patrol.adapter.PatrolRecondsCheckAdapter;
import com.jh.patrol.adapter.PatrolRecondsPhotoAdapter;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolCheckSubmit;
import com.jh.patrol.model.PatrolRecondsInfoDto;
import com.jh.patrol.model.PatrolRecords;
import com.jh.patrol.model.PatrolSubmit;
import com.jh.patrol.model.RecondsInfoId;
import com.jh.patrol.net.PatrolRecordsInfoTask;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.view.CountListView;
import com.jh.patrol.view.PatrolScrollView;
import com.jh.patrol.view.RotateTextView;
import com.jh.userinfo.BasicUserInfo;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**巡查记录详情页 */
public class PatrolRecordsInfoActivity extends PatrolBaseActivity implements View.OnClickListener {
    // 页面顶部TITLE
    private TextView topTitle;
    // 页面返回
    private ImageView backImage;
    // 记录状态
    private ImageView patrol_reconds_status;

    // 巡查记录(该类只负责传递数据)
    private PatrolRecords patrolReconds;
    // 巡查记录提交内容
    private PatrolSubmit patrolSubmit;
    // 巡查显示内容列表
    private CountListView patrol_list;
    // 巡查姓名
    private TextView patrolName;
    // 巡查时间
    private TextView patrolTime;
    // 巡查地址
    private TextView patrolAddress;
    // 巡查类型
    private TextView patrol_type;
    // 巡查区域
    private TextView patrol_area;
    // 巡查店铺
    private TextView patrol_dianpu;
    // 巡查结果
    private TextView patrol_result;
    // 日期
    private TextView patrol_result_date;
    // 检查结果
    private TextView patrol_check_result;
    // 巡查描述
    private TextView patrol_des;
    // 用户头像
    private SimpleDraweeView patrol_head_view;
    // 执行巡查日期的父布局
    private LinearLayout patrol_result_date_line;
    // 执行巡查所属类型的父布局
    private LinearLayout patrol_type_line;
    // 执行巡查所属区域的父布局
    private LinearLayout patrol_area_line;
    // 执行巡查所属店铺的父布局
    private LinearLayout patrol_dianpu_line;
    // 执行巡查所属处理结果的父布局
    private LinearLayout patrol_result_line;
    // 执行巡查所属手机提交日期的父布局
    private LinearLayout patrol_result_hand_line;
    // 巡查描述父布局
    private LinearLayout patrol_des_line;
    // 巡查自己的签字父布局
    private LinearLayout patrol_sign_self_line;
    // 巡查商家的签字父布局
    private LinearLayout patrol_sign_customer_line;

    // 巡查自己的签字
    private SimpleDraweeView patrol_sign_self;
    // 巡查商家的签字
    private SimpleDraweeView patrol_sign_customer;
    // 随机检查的状态文字一
    private TextView patrol_img_textone;
    // 随机检查的状态文字二
    private TextView patrol_img_texttwo;
    // 随机检查的图转一
    private SimpleDraweeView patrol_img_addone;
    // 随机检查的图转二
    private SimpleDraweeView patrol_img_addtwo;

    // 巡查状态
    private RotateTextView patrol_info_status;
    // 印章
    private FrameLayout patrol_seal;

    // 所有的检测提交列表
    private List<PatrolCheckSubmit> checkAllList = new ArrayList<PatrolCheckSubmit>();
    // 只有照片的提交列表
    private List<PatrolCheckSubmit> checkTwoList = new ArrayList<PatrolCheckSubmit>();
    // 巡查记录查看适配器
    private PatrolRecondsCheckAdapter adapter = null;
    // 巡查记录查看随机适配器
    private PatrolRecondsPhotoAdapter gridAdapter = null;
    // 用户信息
    private BasicUserInfo userInfo = null;

    // 图片预览临时存储
    public ArrayList<String> tempList = new ArrayList<String>();
    // 随机图片预览临时存储，后台以;分割的字符串返回
    public ArrayList<String> RandomList = new ArrayList<String>();

    // 随机检查图片表格
    private GridView patrol_gridview;

    // 该画图用于查看签字
    private String signImageFlag = "self";

    // scrllview解决ScrollView滑动的问题，默认在顶部
    private PatrolScrollView mypatrol_scrollview;
    // 动画变量
    Animation scaleAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_patrol_reconds_info);
        patrolReconds = getIntent().getParcelableExtra("patrolReconds");
        // The record is read from the Parcelable extra "patrolReconds"; without it there is no id
        // to query, so the page reports the problem and finishes, and the return keeps
        // initPatrolView from running on a closing Activity.
        if (patrolReconds == null) {
            showMessage(PatrolRecordsInfoActivity.this, "数据异常");
            finish();
            return;
        }
        initPatrolView();
    }

    /** 初始化页面布局数据 */
    private void initPatrolView() {
        patrol_seal = (FrameLayout) findViewById(R.id.patrol_seal);
        // The seal stays hidden until the animation started in updateUi makes it visible.
        patrol_seal.setVisibility(View.GONE);
        patrol_info_status = (RotateTextView) findViewById(R.id.patrol_info_status);
        // The status text shown inside the seal is drawn at the 30 given to setDegrees.
        patrol_info_status.setDegrees(30);

        topTitle = (TextView) findViewById(R.id.patrol_title);
        topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
        topTitle.setText(getResources().getString(R.string.patrol_title_recondsinfo));

        backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
        backImage.setOnClickListener(this);

        // 执行巡查项列表
        patrol_list = (CountListView) findViewById(R.id.patrol_list);

        patrolName = (TextView) findViewById(R.id.patrol_name);
        patrolTime = (TextView) findViewById(R.id.patrol_time);
        patrol_result_date = (TextView) findViewById(R.id.patrol_result_date);

        patrol_result_date_line = (LinearLayout) findViewById(R.id.patrol_result_date_line);
        patrolAddress = (TextView) findViewById(R.id.patrol_address);

        patrol_reconds_status = (ImageView) findViewById(R.id.patrol_reconds_status);
        // 用户头像
        patrol_head_view = (SimpleDraweeView) findViewById(R.id.patrol_head_view);

        // 记录类型
        patrol_type = (TextView) findViewById(R.id.patrol_type);
        // 区域
        patrol_area = (TextView) findViewById(R.id.patrol_area);
        // 店铺
        patrol_dianpu = (TextView) findViewById(R.id.patrol_dianpu);
        // 类型行
        patrol_type_line = (LinearLayout) findViewById(R.id.patrol_type_line);
        // 处理结果行
        patrol_result_line = (LinearLayout) findViewById(R.id.patrol_result_line);
        // 提交日期行
        patrol_result_hand_line = (LinearLayout) findViewById(R.id.patrol_result_hand_line);
        // 区域行
        patrol_area_line = (LinearLayout) findViewById(R.id.patrol_area_line);
        // 店铺行
        patrol_dianpu_line = (LinearLayout) findViewById(R.id.patrol_dianpu_line);
        patrol_sign_self_line = (LinearLayout) findViewById(R.id.patrol_sign_self_line);
        patrol_sign_customer_line = (LinearLayout) findViewById(R.id.patrol_sign_customer_line);
        // 描述行
        patrol_des_line = (LinearLayout) findViewById(R.id.patrol_des_line);

        // 检查结果
        patrol_check_result = (TextView) findViewById(R.id.patrol_check_result);
        patrol_des = (TextView) findViewById(R.id.patrol_des);
        patrol_result = (TextView) findViewById(R.id.patrol_result);

        // 检查项文字
        patrol_img_textone = (TextView) findViewById(R.id.patrol_img_textone);
        patrol_img_texttwo = (TextView) findViewById(R.id.patrol_img_texttwo);

        // 检查项图片
        patrol_img_addone = (SimpleDraweeView) findViewById(R.id.patrol_img_addone);
        patrol_img_addtwo = (SimpleDraweeView) findViewById(R.id.patrol_img_addtwo);

        // 签名图片
        patrol_sign_self = (SimpleDraweeView) findViewById(R.id.patrol_sign_self);
        patrol_sign_customer = (SimpleDraweeView) findViewById(R.id.patrol_sign_customer);

        mypatrol_scrollview = (PatrolScrollView) findViewById(R.id.mypatrol_scrollview);

        // 随机检查图片
        patrol_gridview = (GridView) findViewById(R.id.patrol_gridview);
        // 点击查看大图
        patrol_sign_self.setOnClickListener(this);
        // Each of these clicks is handled in onClick, which maps the four image views to indices
        // in tempList.
        patrol_sign_customer.setOnClickListener(this);
        patrol_img_textone.setOnClickListener(this);
        patrol_img_texttwo.setOnClickListener(this);
        patrol_check_result.setOnClickListener(this);
        patrol_img_addone.setOnClickListener(this);
        patrol_img_addtwo.setOnClickListener(this);
        patrol_img_textone.setOnClickListener(this);
        patrol_img_texttwo.setOnClickListener(this);
        patrol_sign_self_line.setOnClickListener(this);
        patrol_sign_customer_line.setOnClickListener(this);

        // The request runs asynchronously: this call returns at once, and the views are filled
        // only when the success callback runs updateUi.
        getRecondsInfoOptions(patrolReconds.getId());

        // The grid is bound to the still-empty RandomList now, so updateUi only has to add paths
        // and call initGridAdapter again to refresh it.
        initGridAdapter();
    }

    /** 当巡查对象数据被加载成功后，将调用此方法更新UI */
    private void updateUi() {
        // When the fetched content is null, the header, signatures and random pictures are
        // skipped, but the check-item list below is still handled.
        if (patrolSubmit != null) {
            // 顶部的状态，显示被处理的状态
            patrol_info_status.setText(patrolSubmit.getEnforceResult());
            try {
                // Color.parseColor throws on a null or unrecognised colour string; catching it
                // leaves the status text in its layout colour instead of ending the page.
                int color = Color.parseColor(patrolSubmit.getColor());
                patrol_info_status.setTextColor(color);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //印章裁判动画
            scaleAnimation = AnimationUtils.loadAnimation(PatrolRecordsInfoActivity.this, R.anim.patrol_animal_seal);
            // The listener makes the seal visible when the animation starts and keeps it visible
            // after it ends.
            patrol_seal.startAnimation(scaleAnimation);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    patrol_seal.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    patrol_seal.setVisibility(View.VISIBLE);
                }
            });

            patrolName.setText(patrolSubmit.getEnforceUserName());
            // The time comes from the record passed in the Intent, while the other header fields
            // come from the fetched content.
            patrolTime.setText(patrolReconds.getSubDateStr());
            patrolAddress.setText(patrolSubmit.getLocation());
            patrol_type.setText(patrolSubmit.getEnforceType());
            PatrolUserInfoUtils.getInstance();
            // The avatar comes from the user info held by PatrolUserInfoUtils and is loaded only
            // when that info exists.
            userInfo = PatrolUserInfoUtils.getUserInfo();
            if (userInfo != null) {
                PatrolImageLoadUtils.loadImage(patrol_head_view, userInfo.getHeadIcon());
            }

            // A null field is shown as empty text; concatenating null with "" would otherwise
            // display the word "null".
            patrol_dianpu.setText("" + (patrolSubmit.getStoreName() == null ? "" : patrolSubmit.getStoreName()));

            patrol_result.setText("" + (patrolSubmit.getProcessResult() == null ? "" : patrolSubmit.getProcessResult()));

            patrol_check_result.setText("" + (patrolSubmit.getInspectResult() == null ? "" : patrolSubmit.getInspectResult()));

            patrol_des.setText("" + (patrolSubmit.getRemark() == null ? "" : patrolSubmit.getRemark()));

            // A signature image is loaded only when its path is non-null.
            if (patrolSubmit.getEnforceSignature() != null) {
                PatrolImageLoadUtils.loadImage(patrol_sign_self, patrolSubmit.getEnforceSignature());
            }

            if (patrolSubmit.getStoreSignature() != null) {
                PatrolImageLoadUtils.loadImage(patrol_sign_customer, patrolSubmit.getStoreSignature());
            }
            // 首先添加图片路径被预览校验
            tempList.add(patrolSubmit.getEnforceSignature());
            tempList.add(patrolSubmit.getStoreSignature());
            // 随机检查的图片，以;分割
            String imageArr = patrolSubmit.getRandomPic();
            if (!TextUtils.isEmpty(imageArr)) {
                // Example: "a.jpg;;b.jpg" splits into "a.jpg", "" and "b.jpg"; the empty segment
                // is skipped, leaving two grid entries.
                String[] arr = imageArr.split(";");
                for (int j = 0; j < arr.length; j++) {
                    if (!TextUtils.isEmpty(arr[j])) {
                        RandomList.add(arr[j]);
                    }
                }
                initGridAdapter(); // 刷新适配器
            }
        }
        // The options from the response may be null, hence the null check before building the list
        // adapter.
        if (checkAllList != null && checkAllList.size() > 0) {
            adapter = new PatrolRecondsCheckAdapter(checkAllList, this);

            patrol_list.setAdapter(adapter);
            // 将图片的检查项过滤到一个List中
            for (PatrolCheckSubmit check : checkAllList) {
                // Items with a non-empty picture are appended in list order to tempList and to
                // checkTwoList, so the picture of checkTwoList.get(0) sits at tempList index 2 and
                // that of get(1) at index 3, matching startImageShow(2) and startImageShow(3).
                if (!TextUtils.isEmpty(check.getPicture())) {
                    tempList.add(check.getPicture());
                    checkTwoList.add(check);
                }
            }
        } else {
            showMessage(PatrolRecordsInfoActivity.this, "未获取到检查项数据");
        }

        // The first image slot is filled when at least one check item carries a picture, the second
        // when at least two do.
        if (checkTwoList.size() > 0) {
            // 显示两张图的位置
            PatrolCheckSubmit check1 = checkTwoList.get(0);
            patrol_img_textone.setText(check1.getInspectOptionText());
            PatrolImageLoadUtils.loadImage(patrol_img_addone, check1.getPicture());
        }
        if (checkTwoList.size() > 1) {
            PatrolCheckSubmit check2 = checkTwoList.get(1);
            patrol_img_texttwo.setText(check2.getInspectOptionText());
            PatrolImageLoadUtils.loadImage(patrol_img_addtwo, check2.getPicture());
        }
        // The list and grid are made non-focusable and the scroll view is moved to the top, both
        // at once and smoothly, so the page opens at its top after the content has been filled in.
        patrol_list.setFocusable(false);
        patrol_gridview.setFocusable(false);

        mypatrol_scrollview.scrollTo(0, 0);
        mypatrol_scrollview.smoothScrollTo(0, 0);
    }

    /** 启动图片预览页面 */
    public void startImageShow(int pos) {
        // The bound check ignores taps on a slot whose path was never added, for example picture
        // slot two when only one check item had a picture and tempList holds three entries.
        if (tempList.size() > pos) {
            Intent intent = new Intent();
            intent.putExtra("image", tempList.get(pos));
            // The viewer gets the tapped path as "image" and the whole tempList as "paths";
            // entries may be null where a signature was missing.
            intent.putStringArrayListExtra("paths", tempList);
            intent.setClass(this, ImageShowActivity.class);
            // The shared ImageLoader's temporary views and loads are cleared before the viewer
            // starts.
            ImageLoader.getInstance(this).clearTmpImageView(this);
            ImageLoader.getInstance(this).clearLoad();
            this.startActivity(intent);
        }
    }

    /** 初始化随机图像表格适配器 */
    public void initGridAdapter() {
        // The adapter is created once and bound to RandomList itself, so paths added to that list
        // later appear after notifyDataSetChanged without a new adapter.
        if (gridAdapter == null) {
            gridAdapter = new PatrolRecondsPhotoAdapter(this, RandomList);
            patrol_gridview.setAdapter(gridAdapter);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The back button closes the page; the other branches map each image view to its tempList
        // index.
        if (v.getId() == R.id.patrol_title_cancel) {
            finish();
        } else if (v.getId() == R.id.patrol_sign_self) {
            startImageShow(0);
        } else if (v.getId() == R.id.patrol_sign_customer) {
            startImageShow(1);
        } else if (v.getId() == R.id.patrol_img_addone) {
            startImageShow(2);
        } else if (v.getId() == R.id.patrol_img_addtwo) {
            startImageShow(3);
        }
    }

    @Override
    public void onDestroy() {
        // 取消权限校验
        PatrolPowUtil.getInStance().hiddenPatrolPow();
        super.onDestroy();
    }

    /** 从服务端获取巡查记录详情 */
    private void getRecondsInfoOptions(final String id) {
        // The progress dialog shown here is hidden in both success and fail, so either outcome of
        // the task dismisses it.
        PatrolDialogUtils.showDialogProgress(this, "加载中,请稍后...");
        PatrolRecordsInfoTask task = new PatrolRecordsInfoTask(this.getApplicationContext(),
                new IPatrolCallBack<PatrolRecondsInfoDto>() {

                    @Override
                    public void success(PatrolRecondsInfoDto obj) {
                        PatrolDialogUtils.hiddenDialogProgress();
                        // Content and options replace the fields before updateUi reads them.
                        patrolSubmit = obj.getContent();
                        checkAllList = obj.getOptions();
                        updateUi();
                    }

                    @Override
                    public void fail(String errMsg) {
                        PatrolDialogUtils.hiddenDialogProgress();
                        // On failure only errMsg is shown; the views keep their empty layout
                        // values.
                        showMessage(PatrolRecordsInfoActivity.this, errMsg);
                    }
                }) {
            @Override
            public RecondsInfoId initRequest() {
                // The request carries the record id, the app id from AppSystem and the current
                // user's id from ContextDTO.
                RecondsInfoId dto = new RecondsInfoId(id, AppSystem.getInstance().getAppId(), ContextDTO.getCurrentUserId());
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}
