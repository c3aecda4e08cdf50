/*
 * Shows an inspection note as a title, a text, an image and a description, filled in one of two
 * ways chosen by the "type" extra. With type 0, the default, the three values come straight from
 * the intent. With type 1 the intent carries only an option id: a presenter fetches the details,
 * and this activity, as the presenter's view, gets the result in a success or failure callback. A
 * loading dialog covers the fetch, and both callbacks dismiss it.
 */
package com.jh.precisecontrolcom.randomexamine.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.common.dialog.ProgressDialog;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.randomexamine.mvp.presenter.ExamineHintPresenter;
import com.jh.precisecontrolcom.selfexamination.net.dto.ExamineHintDto;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicintelligentsupersion.views.TitleBar;

/**
 * 检查说明
 */
public class ExamineHintActivity extends JHFragmentActivity implements ExamineHintPresenter.ExamineHintView {

    private TitleBar titleBar;
    // 检查说明
    private TextView tvExamineNick;
    private ImageView ivExamineImg;
    private TextView tvExamineHint;
    private ProgressDialog progressDialog;
    private ExamineHintPresenter mPresenter;
    /**
     * Launch mode read from the intent: 0 when the extra is absent, 1 when started through the
     * id-based launcher.
     */
    private int mType;

    /**
     *
     * @param examineNick  检查说明
     * @param examineImg   检查图片
     * @param examineHint  检查描述
     */
    public static void toStartAcitvity(Context context, String title, String examineNick, String examineImg, String examineHint) {
        // This launcher sets no "type" extra, so init reads the default 0 and shows the passed
        // values without any request.
        Intent in = new Intent(context, ExamineHintActivity.class);
        in.putExtra("title", title);
        in.putExtra("examineNick", examineNick);
        in.putExtra("examineImg", examineImg);
        in.putExtra("examineHint", examineHint);
        context.startActivity(in);
    }

    /**
     *
     * @param id  检查子项id
     */
    public static void toStartAcitvity(Context context, String id,String title) {
        Intent in = new Intent(context, ExamineHintActivity.class);
        // Type 1 makes init fetch the details by id instead of reading them from extras.
        in.putExtra("type",1);
        in.putExtra("title", title);
        in.putExtra("id", id);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine_hint);
        titleBar = findViewById(R.id.title_bar_view);
        tvExamineNick = findViewById(R.id.id_examine_nick);
        ivExamineImg = findViewById(R.id.iv_examine_img);
        tvExamineHint = findViewById(R.id.tv_examine_hint);
        // init runs after the views are found, since both of its branches write to them.
        init();
        titleBar.setOnViewClick(new TitleBar.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {

            }
        });
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        // Without a title extra the title bar keeps whatever title its layout gives it.
        if (title != null) {
            titleBar.setTitle(title);
        }

        mType = getIntent().getIntExtra("type",0);
        if(mType ==0){
            String examineNick = getIntent().getStringExtra("examineNick");
            String examineImg = getIntent().getStringExtra("examineImg");
            String examineHint = getIntent().getStringExtra("examineHint");
            // Null or empty values are skipped, leaving the layout's default text and image in
            // place.
            if (examineNick != null && examineNick.length() > 0) {
                tvExamineNick.setText(examineNick);
            }
            if (examineHint != null && examineHint.length() > 0) {
                tvExamineHint.setText(examineHint);
            }
            if (examineImg != null && examineImg.length() > 0) {
                // The same drawable serves as the placeholder while loading and as the fallback
                // when loading fails.
                Glide.with(this).load(examineImg).placeholder(R.drawable.ic_patrol_place_img)
                        .error(R.drawable.ic_patrol_place_img).into(ivExamineImg);
            }
        }else{
            // The dialog and presenter are created only in this branch, and both presenter
            // callbacks below call progressDialog.dismiss() on it.
            progressDialog = ProgressDialogUtils.getDialog(this, getString(R.string.wm_loading));
            mPresenter = new ExamineHintPresenter(this);
            // A missing id extra yields null, which is passed to the presenter as is.
            String optionId = getIntent().getStringExtra("id");
            // The dialog is shown before the request, so it is already up when a callback
            // dismisses it.
            progressDialog.show();
            mPresenter.requestInspectOptionDetail(optionId);
        }
    }

    @Override
    public void inspectOptionDetailSucces(ExamineHintDto obj) {
        progressDialog.dismiss();
        // If the result is not a success, only the dialog is dismissed and the views keep their
        // layout defaults.
        if (obj.isIsSuccess()){
            // Unlike the intent branch, these checks test only for null, so an empty text or
            // remark still replaces the layout text.
            if(obj.getContent().getText() != null){
                tvExamineNick.setText(obj.getContent().getText());
            }
            if(obj.getContent().getRemark() != null){
                tvExamineHint.setText(obj.getContent().getRemark());
            }
            if(obj.getContent().getPicture() != null){
                Glide.with(this).load(obj.getContent().getPicture()).placeholder(R.drawable.ic_patrol_place_img)
                        .error(R.drawable.ic_patrol_place_img).into(ivExamineImg);
            }
        }
    }

    @Override
    public void inspectOptionDetailFail(String error) {
        progressDialog.dismiss();
    }
}
