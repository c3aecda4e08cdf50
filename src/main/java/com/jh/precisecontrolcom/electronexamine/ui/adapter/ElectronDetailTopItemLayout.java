/*
 * Shows one inspection-option row for an electronic inspection detail: a status text, the option
 * name, a picture thumbnail with a count, and a collapsible description panel with its own remark
 * text and image. Construction inflates the layout and caches the child views.
 * setElectronDetailDataMassage then fills them from a ResultLstBean and colors the status by its
 * numeric code. The handle type decides whether the status and divider line are shown, but it is
 * read only while data is being set, so setHandleType must be called before the data for it to
 * take effect. Tapping the top row toggles the description panel and rotates its arrow.
 */
package com.jh.precisecontrolcom.electronexamine.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailDataInfo;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectronDetailTopItemLayout extends LinearLayout {


    /**
     * Defaults to "1", so the status and divider are shown unless the caller sets "2". Any other
     * value leaves their visibility as it already was.
     */
    private String HandleType = "1";
    private TextView tv_status;
    private TextView tv_name;
    private SimpleDraweeView option_image;
    private ImageView option_photo;
    private LinearLayout option_des;
    private SimpleDraweeView option_des_img;
    private TextView option_des_text;
    private ImageView option_sanjiao;
    private ElectronDetailDataInfo.ResultLstBean mElectronDetailDataMassage;
    private LinearLayout topContainer;
    private TextView tv_pic_num;
    private FrameLayout photo_layout;
    private View viewLine;

    public ElectronDetailTopItemLayout(Context context) {
        this(context,null);
    }

    public ElectronDetailTopItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Must run before any setter, since every setter writes into the child views found here. Both
     * constructors reach it exactly once.
     */
    public void init(){
        inflate(getContext(), R.layout.electron_detail_top_item_layout,this);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_pic_num = (TextView) findViewById(R.id.tv_pic_num);
        photo_layout = (FrameLayout) findViewById(R.id.photo_layout);
        option_image = (SimpleDraweeView) findViewById(R.id.option_image);
        option_photo = (ImageView) findViewById(R.id.option_photo);
        option_des = (LinearLayout) findViewById(R.id.option_des);
        option_des_img = (SimpleDraweeView) findViewById(R.id.option_des_img);
        option_des_text = (TextView) findViewById(R.id.option_des_text);
        option_sanjiao = (ImageView) findViewById(R.id.option_sanjiao);
        topContainer = (LinearLayout) findViewById(R.id.top_container);
        viewLine = findViewById(R.id.view_line);
        topContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示隐藏检查项详情
                if(option_des.getVisibility()== View.VISIBLE){
                    option_des.setVisibility(GONE);
                }else{
                    option_des.setVisibility(VISIBLE);
                }
                // Reads visibility after the toggle so the arrow matches the new state: a panel
                // that is now shown passes true.
                PatrolViewUtils.rotateArrow(option_sanjiao, option_des.getVisibility()==View.VISIBLE);
            }
        });
        option_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if(mElectronDetailDataMassage != null) {
            setElectronDetailDataMassage(mElectronDetailDataMassage);
        }

    }

    /**
     * Null input is ignored and the previous content stays. The picture list is read without a
     * null check, so it must be non-null. An empty list skips the thumbnail block entirely,
     * leaving the thumbnail, count and camera icon at whatever visibility they already had, and
     * setting no tap handler on the thumbnail.
     */
    public void setElectronDetailDataMassage(ElectronDetailDataInfo.ResultLstBean dataMassage){
        if(dataMassage!=null) {
            mElectronDetailDataMassage = dataMassage;
            option_des_text.setText(dataMassage.getRemark());
            PatrolImageLoadUtils.loadImage(option_des_img,dataMassage.getRemarkImg());
            tv_name.setText(dataMassage.getInspectOptionText());
            tv_status.setText(dataMassage.getStatusValue());
            setPass_stateStyle(getStatusColor(dataMassage.getStatus()));
            List<ElectronDetailDataInfo.ResultLstBean.PicLstBean> picLst = dataMassage.getPicLst();
            // With three pictures the count shows "3", the thumbnail loads the first URL, and the
            // camera icon is hidden.
            if (picLst.size() > 0) {
                    final String imgPath = picLst.get(0).getPicUrl();
                // 显示图标
                tv_pic_num.setText("" + picLst.size());
                tv_pic_num.setVisibility(VISIBLE);
                option_image.setVisibility(VISIBLE);
                option_photo.setVisibility(GONE);
                // 加载图片
                PatrolImageLoadUtils.loadImage(option_image, imgPath);
                // Collects every URL, the first one included, so the viewer opened on tap starts
                // at index 0, which is the same picture as the thumbnail.
                final ArrayList<String> arrayList = new ArrayList<String>();
                for (ElectronDetailDataInfo.ResultLstBean.PicLstBean picLstBean : picLst) {
                    arrayList.add(picLstBean.getPicUrl());
                }
                option_image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PatrolImageLoadUtils.startImageListShow(getContext(), arrayList, 0);
                    }
                });
            }
            if("1".equals(HandleType)){
                tv_status.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }else if("2".equals(HandleType)){
                tv_status.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps status 0, 1 and 2 to three color resources. Any other value, negatives included, falls
     * back to the same color as 1.
     */
    private int getStatusColor(int status) {
        return status == 0 ? R.color.self_inspect_ff9f23 :
                (status == 1 ? R.color.self_inspect_2CD773 :
                        (status == 2 ? R.color.self_inspect_333333
                                : R.color.self_inspect_2CD773));
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the view's context.
     */
    public void setPass_stateStyle(int resid) {
        tv_status.setTextColor(getContext().getResources().getColor(resid));
    }

    public String getHandleType() {
        return HandleType;
    }

    public void setHandleType(String handleType) {
        HandleType = handleType;
    }
}
