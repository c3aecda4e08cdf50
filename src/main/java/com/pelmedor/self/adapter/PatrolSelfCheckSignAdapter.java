/*
 * Binds store check reports into rows showing the check text, an optional remark, a thumbnail with
 * a picture count, and either a signature image or a sign prompt. Taps on the signature, the
 * prompt or the thumbnail send the report to the listener. Tapping the text area opens a
 * full-screen dialog for editing the remark, which saves into the report and refreshes the list.
 * The constructor reads the screen size once from the Activity's window, and that size is later
 * used for the dialog window.
 */
package com.pelmedor.self.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.patrolupload.utils.PatrolImageLoadUtils;
import com.jh.patrolupload.view.PatrolPicView;
import com.pelmedor.commonlib.R;
import com.pelmedor.self.interfaces.PatrolCheckSelfSignClickListener;
import com.pelmedor.self.model.PatrolCheckReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:门店签字
 */
public class PatrolSelfCheckSignAdapter extends BaseAdapter {



    private List<PatrolCheckReport> otherList = new ArrayList<>();
    private Context context = null;

    /**
     * These hold screen pixels measured in the constructor and set the dialog size in
     * showDialogList.
     */
    private int width =0;
    private int height = 0;
    /**
     * At most one dialog is kept; showDialogList dismisses the previous one before it creates
     * another.
     */
    private Dialog dialog = null;
    private PatrolCheckSelfSignClickListener signClickListener;

    /**
     * The context must be an Activity: the cast below throws ClassCastException for any other
     * Context.
     */
    public PatrolSelfCheckSignAdapter(Context mcontext,PatrolCheckSelfSignClickListener mSignClickListener) {
        this.context = mcontext;
        this.signClickListener = mSignClickListener;
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width =  dm.widthPixels;
        height = dm.heightPixels ;
    }


    /**
     * 加载数据
     */
    public void setData(List<PatrolCheckReport> mList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mList);
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return otherList.size();
    }

    @Override
    public Object getItem(int position) {
        return otherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * This swaps the reference without a redraw; afterwards setData clears the caller's own list.
     */
    public void setListData(List<PatrolCheckReport> motherList) {
        otherList = motherList;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final VoucherOtherViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.patrol_self_check_list_sign_item, null);
            mHolder = new VoucherOtherViewHolder();
            mHolder.patrol_check_image = (SimpleDraweeView) convertView.findViewById(R.id.patrol_check_image);
            mHolder.patrol_check_image_num_img = (ImageView) convertView.findViewById(R.id.patrol_check_image_num_img);
            mHolder.patrol_self_check_right_more = (ImageView) convertView.findViewById(R.id.patrol_self_check_right_more);
            mHolder.patrol_check_image_num = (TextView) convertView.findViewById(R.id.patrol_check_image_num);
            mHolder.patrol_self_check_text = (TextView) convertView.findViewById(R.id.patrol_self_check_text);
            mHolder.patrol_self_check_sign = (TextView) convertView.findViewById(R.id.patrol_self_check_sign);
            mHolder.patrol_self_check_text_des = (TextView) convertView.findViewById(R.id.patrol_self_check_text_des);
            mHolder.patrol_self_sign = (PatrolPicView) convertView.findViewById(R.id.patrol_self_sign);
            mHolder.line_check_text = (LinearLayout) convertView.findViewById(R.id.line_check_text);
            convertView.setTag(mHolder);
        } else {
            mHolder = (VoucherOtherViewHolder) convertView.getTag();
        }
        PatrolCheckReport check = otherList.get(position);
        updateUi(mHolder, check, position);
        return convertView;
    }



    private void updateUi(final VoucherOtherViewHolder mHolder, final PatrolCheckReport check, final int position) {
        // A null report leaves the recycled row as it was.
        if (check != null) {

            final PatrolCompressImageBean checkImageBean = check.getImageBean();
            // Exactly one of the two is visible: the signature picture when an image bean exists,
            // otherwise the sign prompt text.
            if (checkImageBean != null) {
                mHolder.patrol_self_sign.setHiddenAndShow(checkImageBean.getUploadType(), checkImageBean.getUploadStatus() == PatrolPicView.UploadStatus.failed, checkImageBean.getProgress(), checkImageBean.getUploadStatus());
                mHolder.patrol_self_sign.setTag(checkImageBean);
                mHolder.patrol_self_sign.setImageBackground(R.drawable.patrol_addimg_moddle);
                mHolder.patrol_self_sign.setDeletePicListener(null);
                mHolder.patrol_self_sign.setImage(checkImageBean, checkImageBean.getUploadType(), checkImageBean.getUploadStatus(), 540, 240);
                mHolder.patrol_self_sign.setAddImageMargin(checkImageBean.getImageFlag());
                mHolder.patrol_self_sign.setDeleteDismiss();
                mHolder.patrol_self_sign.setVisibility(View.VISIBLE);

                mHolder.patrol_self_check_sign.setVisibility(View.GONE);
            }else{
                mHolder.patrol_self_sign.setVisibility(View.GONE);
                mHolder.patrol_self_check_sign.setVisibility(View.VISIBLE);
            }
            // GONE collapses the remark's space when there is no remark to show.
            if(!TextUtils.isEmpty(check.getRemark())){
                mHolder.patrol_self_check_text_des.setVisibility(View.VISIBLE);
                mHolder.patrol_self_check_text_des.setText(check.getRemark());
            }else{
                mHolder.patrol_self_check_text_des.setVisibility(View.GONE);
            }


            //加载图片
            if (TextUtils.isEmpty(check.getPics())) {
                mHolder.patrol_check_image.setVisibility(View.INVISIBLE);
                mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                mHolder.patrol_check_image_num.setVisibility(View.GONE);
            }else{
                String[] arrImage = check.getPics().split(";");
                // Input made only of separators gives an empty array, which takes the else
                // branch.
                if(arrImage.length>0){
                    // For example, "p1.jpg;p2.jpg;p3.jpg" loads a 90 by 90 thumbnail of p1.jpg and
                    // shows count 3; "a;;b" counts 3, because only trailing empty parts are
                    // dropped.
                    PatrolImageLoadUtils.showThumb(mHolder.patrol_check_image,arrImage[0],90,90);
                    mHolder.patrol_check_image_num_img.setVisibility(View.VISIBLE);
                    mHolder.patrol_check_image_num.setVisibility(View.VISIBLE);
                    // The concatenation makes a String, since setText(int) would treat the number
                    // as a resource id.
                    mHolder.patrol_check_image_num.setText(""+arrImage.length);
                    mHolder.patrol_check_image.setVisibility(View.VISIBLE);
                }else{
                    mHolder.patrol_check_image_num_img.setVisibility(View.GONE);
                    mHolder.patrol_check_image_num.setVisibility(View.GONE);
                    mHolder.patrol_check_image.setVisibility(View.GONE);
                }
            }

            // The signature picture and the sign prompt both report through clickSignItemImg, so
            // either can start signing.
            mHolder.patrol_self_sign.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {
                @Override
                public void onClick(View v) {
                    signClickListener.clickSignItemImg(check);//点击了签字
                }
            });



            mHolder.line_check_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built with the adapter's context, which the constructor
                    // requires to be an Activity.
                    showDialogList(context,check);
                }
            });

            mHolder.patrol_check_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signClickListener.clickCheckItemImg(check);//点击了图片
                }
            });

            mHolder.patrol_self_check_text.setText(check.getText());
            mHolder.patrol_self_check_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signClickListener.clickSignItemImg(check);//点击了签字
                }
            });


        }
    }





    //弹出对话框
    private RelativeLayout check_pow_layout;
    /**
     * These fields are reassigned on every showDialogList call, and the save and counter listeners
     * read them when they run, so they address the most recently built dialog.
     */
    private LinearLayout check_pow_line;
    private ImageView check_pow_close;
    private TextView check_pow_save;
    private EditText check_pow_text;
    private TextView check_pow_num;
    /**
     * Inflates the remark editor, fills in the current remark, and wires close, save and a
     * character counter to it. It then dismisses any open dialog and shows a new one the size of
     * the screen. A null context does nothing.
     */
    public void showDialogList(final Context context,final PatrolCheckReport check){
        if(context!=null){
            try {
                View view = View.inflate(context, R.layout.patrol_self_pow_check_item_des, null);
                check_pow_layout = (RelativeLayout) view.findViewById(R.id.check_pow_layout);
                check_pow_line = (LinearLayout) view.findViewById(R.id.check_pow_line);
                check_pow_close = (ImageView) view.findViewById(R.id.check_pow_close);
                check_pow_text = (EditText) view.findViewById(R.id.check_pow_text);
                check_pow_num = (TextView) view.findViewById(R.id.check_pow_num);
                check_pow_save = (TextView) view.findViewById(R.id.check_pow_save);
                // With no remark the field keeps its layout default text.
                if(!TextUtils.isEmpty(check.getRemark())){
                    check_pow_text.setText(check.getRemark());
                }
                check_pow_close.setOnClickListener(new  View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // dialog is assigned below, before show(), so it is set by the time any
                        // click can happen.
                        dialog.dismiss();
                    }
                });


                check_pow_save.setOnClickListener(new  View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        String des = check_pow_text.getText().toString();
                        // Empty input only shows a toast and leaves the dialog open, so this
                        // dialog never sets a remark to empty.
                        if(!TextUtils.isEmpty(des)){
                            check.setRemark(des);
                            // The redraw makes updateUi put the new remark into the row's
                            // description view.
                            notifyDataSetChanged();//刷新界面
                            dialog.dismiss();
                        }else{
                            Toast.makeText(context,"请先输入落实情况",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                check_pow_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The counter shows length against 40, e.g. "(12/40)"; when the text is
                        // cleared it shows "(0/40)".
                        check_pow_num.setText("("+s.length()+"/40)");
                    }
                });

                check_pow_line.startAnimation(AnimationUtils.loadAnimation(context, R.anim.patrol_self_show_in));
                // A spec of 0 is MeasureSpec UNSPECIFIED with size 0, so the view measures at its
                // natural size.
                view.measure(0,0);
                if(dialog!=null){
                    dialog.dismiss();
                }
                dialog = new Dialog(context, R.style.patrol_self_dialog);
                // The content view and window attributes are applied after show(); setAttributes
                // updates the window that is already showing.
                dialog.show();
                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setWindowAnimations(R.style.patrol_self_dialog_animal);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER);
                // The window fills the screen size read in the constructor, and the transparent
                // background lets the layout decide what is visible.
                lp.width = width;
                lp.height = height;
                lp.alpha = 1f;
                dialogWindow.setAttributes(lp);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }







    /**
     * Holds one row's child views, looked up once per inflated row and reused on every later bind.
     */
    public class VoucherOtherViewHolder {
        SimpleDraweeView patrol_check_image;
        ImageView patrol_check_image_num_img;
        ImageView patrol_self_check_right_more;
        TextView patrol_check_image_num;
        TextView patrol_self_check_text;
        TextView patrol_self_check_text_des;
        TextView patrol_self_check_sign;
        PatrolPicView patrol_self_sign;//多图控件
        LinearLayout line_check_text;
    }




}
