/*
 * Presents a bottom-anchored picker dialog that lists strings and reports the choice through
 * IGetPatrolPowClickBack. A lazily created single instance keeps the last request's item objects,
 * display strings, flag, color and callback, plus the screen size. The dialog and its context are
 * static. showPatrolPow stores the request, measures the screen once and hands off to
 * showDialogList. That method builds a new view and adapter each time, wires the cancel,
 * outside-area and item listeners, and replaces any earlier dialog. A tap on row n returns list
 * element n, so list and strList must line up by index.
 */
package com.jh.precisecontrolcom.patrol.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.adapter.PatrolPowAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetPatrolPowClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 选着弹出选择框
 */
public class PatrolPowUtil {
    private static PatrolPowUtil mPatrolPowUtil = null;
    static Dialog dialog = null;
    static Context mcontext = null;
    int width = 0;
    int height = 0;
    /**
     * Passed to the adapter and echoed back with each pick, letting the callback tell requests
     * apart.
     */
    private int flag = 1;

    /**
     * Objects returned on a pick, matched to strList rows by position.
     */
    private List<?> list = null;

    private List<String> strList = new ArrayList<>();

    /**
     * Kept between calls, so the six-argument showPatrolPow reuses the color from an earlier
     * seven-argument call.
     */
    private int mColor = 0;
    ListView patrol_pow_list;
    TextView patrol_pow_cancle;
    LinearLayout patrol_pow_line;
    PatrolPowAdapter powAdapter = null;
    private IGetPatrolPowClickBack mcliclBack = null;

    public static PatrolPowUtil getInStance() {
        if (mPatrolPowUtil == null) {
            mPatrolPowUtil = new PatrolPowUtil();
        }
        return mPatrolPowUtil;
    }


    public void showPatrolPow(Context context, View anchorView, List<?> mlist, List<String> mStrList, IGetPatrolPowClickBack cliclBack, int mflag, int mColor) {
        this.mColor = mColor;
        showPatrolPow(context, anchorView, mlist, mStrList, cliclBack, mflag);
    }

    /**
     * A null context does nothing and keeps the previous request. The screen is measured only
     * while width or height is still 0, so later calls reuse the first measurement.
     */
    public void showPatrolPow(Context context, View anchorView, List<?> mlist, List<String> mStrList, IGetPatrolPowClickBack cliclBack, int mflag) {

        if (context != null) {
            flag = mflag;
            list = mlist;
            strList = mStrList;
            mcontext = context;
            mcliclBack = cliclBack;
            if (width == 0 || height == 0) {
                getSysNum(mcontext);
            }
            if (dialog == null) {
                showDialogList(mcontext);
            } else {
                // hiddenPatrolPow only dismisses; showDialogList then builds a fresh dialog in its
                // place.
                hiddenPatrolPow();
                showDialogList(mcontext);
            }
        }

    }


    public void hiddenPatrolPow() {
        if (mcontext != null && dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * 获取屏幕宽高，分辨率
     *
     * @param mContext
     */
    public void getSysNum(Context mContext) {
        // The context must be an Activity, since it is cast to one; the size comes from the
        // default display's metrics.
        DisplayMetrics dm = new DisplayMetrics(); //屏幕尺寸
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public void showDialogList(final Context context) {
        if (context != null) {
            try {
                mcontext = context;

                // Each show inflates a new view and adapter, so nothing from the previous dialog
                // is reused.
                View view = View.inflate(context, R.layout.precise_patrol_pow_list_choice, null);

                View emptyView = view.findViewById(R.id.patrol_pow_empty_view1);
                patrol_pow_list = (ListView) view.findViewById(R.id.patrol_pow_list);
                patrol_pow_cancle = (TextView) view.findViewById(R.id.patrol_pow_cancle);
                patrol_pow_line = (LinearLayout) view.findViewById(R.id.patrol_pow_line);

                powAdapter = new PatrolPowAdapter(strList, context, flag, mColor);
                patrol_pow_list.setAdapter(powAdapter);

                Animation animation;
                animation = AnimationUtils.loadAnimation(context, R.anim.patrol_push_bottom_in_2);
                patrol_pow_line.startAnimation(animation);

                // The cancel button and the empty area both report powClickCancle before
                // dismissing; they rely on the callback stored by showPatrolPow.
                patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mcliclBack.powClickCancle();
                        dialog.dismiss();
                    }
                });

                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mcliclBack.powClickCancle();
                        dialog.dismiss();
                    }
                });


                // When a navigation bar is shown, a bottom margin is added. It uses the status bar
                // height in px.
                if (ViewUtils.isShowNavBar(mcontext)) {
                    LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) patrol_pow_line.getLayoutParams();
                    mParams.setMargins(0, 0, 0, ViewUtils.getStatusBarHeight(mcontext));//4个参数按顺序分别是左上右下
                    patrol_pow_line.setLayoutParams(mParams);
                }

                patrol_pow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The pick returns the item object at that row, not the displayed string,
                        // together with the stored flag.
                        mcliclBack.powClickBack(list.get(position), flag);
                        dialog.dismiss();
                    }
                });


                view.measure(0, 0);

                // Any earlier dialog is dismissed whether or not it is showing, then replaced.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = new Dialog(context,

                        R.style.inspect_self_dialog);
                dialog.show();
                dialog.setContentView(view);

                Window dialogWindow = dialog.getWindow();
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setWindowAnimations(R.style.inspect_self_dialog_animal);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // The window is pinned to the bottom at the stored full screen width and height,
                // fully opaque, with its own enter and exit animation style.
                dialogWindow.setGravity(Gravity.BOTTOM);

                lp.width = width;
                lp.height = height;
                lp.alpha = 1f; // 透明度

                dialogWindow.setAttributes(lp);

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    //设置dialog点空白部分不能关闭
    public static void setNoCancle() {
        // Applies to the current dialog even when it is not showing; the next show creates a new
        // dialog, which is cancelable again by default.
        if (mcontext != null && dialog != null) {
                dialog.setCancelable(false);
        }
    }

}
