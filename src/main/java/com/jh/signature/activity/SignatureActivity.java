/*
 * Presents a full-screen signing pad and, once the user confirms, saves the drawing as a PNG and
 * reports it. Callers launch it through startSignatureActivity, whose extras initView reads back
 * into the pen settings, file name and an optional type tag before preparing the LinePathView.
 * Save goes through saveSign, which asks for confirmation, builds the output path in getPath,
 * writes the bitmap, posts a SignEvent with path and type on the default EventControler, then
 * finishes. Back and clear go through onClick, and clearing unlocks the save button and pad that
 * the confirm step locks.
 */
package com.jh.signature.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.eventControler.EventControler;
import com.jh.signature.interfaces.ISignatureCallBack;
import com.jh.signature.model.SignEvent;
import com.jh.signature.view.LinePathView;
import com.jh.signature.view.OnMultiClickListener;
import com.pelmedor.commonlib.R;

/**
 * 签字
 */
public class SignatureActivity extends Activity implements View.OnClickListener {

    private LinePathView mPathView;
    private int signColor;
    private int backGroundColor;
    private int paintWeight;
    private static String signImageName = "";
    private TextView sign_back;
    private TextView sign_clear;
    private TextView sign_save;
    private LinearLayout path_line;
    private LinearLayout path_bottom_line;
    /**
     * Static like signImageName, so it holds the most recently created instance's value; the
     * five-argument starter puts no type, so it reads back as null.
     */
    private static String type = "";
    private ISignatureCallBack signCallBack = null;
    /**
     * Empty until getPath fills it; getSignImagePath returns whatever it holds at that moment.
     */
    private String savePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature has to come before setContentView, which is why this block runs
            // first; any exception is printed and the layout still loads.
            Window window = getWindow();
            // Full screen without title bar
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_sign_main1);
        getSysNum(this);
        initView();
    }

    private void initView() {
        mPathView = (LinePathView) findViewById(R.id.sign_view);

        path_line = (LinearLayout) findViewById(R.id.path_line);
        path_bottom_line = (LinearLayout) findViewById(R.id.path_bottom_line);

        sign_back = (TextView) findViewById(R.id.sign_back);
        sign_clear = (TextView) findViewById(R.id.sign_clear);
        sign_save = (TextView) findViewById(R.id.sign_save);

        sign_back.setOnClickListener(this);
        sign_clear.setOnClickListener(this);
        // Save is wired to OnMultiClickListener rather than this, so taps reach saveSign through
        // onMultiClick.
        sign_save.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                saveSign();
            }
        });

        Intent tent = getIntent();
        signColor = tent.getIntExtra("signColor", 0);
        backGroundColor = tent.getIntExtra("backGroundColor", 0);
        paintWeight = tent.getIntExtra("paintWeight", 0);
        signImageName = tent.getStringExtra("signImageName");
        type = tent.getStringExtra("type");
        initDrawableSing();
    }

    private void initDrawableSing() {
        mPathView.init(this, signColor, backGroundColor, paintWeight);
        mPathView.clear();
    }


    public String getSignImagePath() {
        return savePath;
    }

    public static void startSignatureActivity(Context mContext, int msignColor, int mbackGroundColor, int mpaintWeight, String filename) {
        Intent tent = new Intent(mContext, SignatureActivity.class);
        tent.putExtra("signColor", msignColor);
        tent.putExtra("backGroundColor", mbackGroundColor);
        tent.putExtra("paintWeight", mpaintWeight);
        tent.putExtra("signImageName", filename);
        mContext.startActivity(tent);
    }

    public static void startSignatureActivity(Context mContext, int msignColor, int mbackGroundColor, int mpaintWeight, String filename, String type) {
        Intent tent = new Intent(mContext, SignatureActivity.class);
        tent.putExtra("signColor", msignColor);
        tent.putExtra("backGroundColor", mbackGroundColor);
        tent.putExtra("paintWeight", mpaintWeight);
        tent.putExtra("signImageName", filename);
        tent.putExtra("type", type);
        mContext.startActivity(tent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_back) {
            closeBack();
        } else if (v.getId() == R.id.sign_clear) {
            clearSign();
            // Undoes the locking done in saveSign's confirm handler so a new signature can be
            // saved.
            sign_save.setClickable(true);
            mPathView.setFocusableInTouchMode(true);
        } else if (v.getId() == R.id.sign_save) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touch events reaching the activity only when two or more pointers are down;
        // single-finger events return false.
        return event.getPointerCount() >= 2;
    }

    /**
     * synchronized locks on this activity instance; with no strokes a toast is shown instead of
     * the dialog.
     */
    private synchronized void saveSign() {
        if (mPathView.getTouched()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("确定后签字将无法更改");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The save button and the pad's touch-mode focus are turned off before writing
                    // and turned back on in the catch if writing fails.
                    sign_save.setClickable(false);
                    mPathView.setFocusableInTouchMode(false);
                    try {
                        // getPath runs as this argument, setting savePath before getSignImagePath
                        // reads it for the event on the next step.
                        mPathView.saveBitmap(getPath(), false, 0);

                        EventControler.getDefault().post(new SignEvent(getSignImagePath(), type));

                        // Finishing comes after saveBitmap returned and the event was posted, so
                        // listeners get the path of a file already written.
                        finish();
                    } catch (Exception e) {
                        sign_save.setClickable(true);
                        mPathView.setFocusableInTouchMode(true);
                        e.printStackTrace();
                    }

                }
            });

            // Cancel only closes the dialog, leaving the signature editable.
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            dialog.show();

        } else {
            Toast.makeText(this, "您没有签名~", Toast.LENGTH_SHORT).show();
        }
    }

    private String getPath() {
        savePath = "";
        String imgHead;
        // Example with name "abc": mounted external storage gives /sdcard/watermark/.pic/abc.png,
        // otherwise the app's files directory plus /watermark/.pic/abc.png; no directory is
        // created here.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imgHead = "/sdcard/watermark/.pic/";
        } else {
            imgHead = getApplicationContext().getFilesDir().getAbsolutePath() + "/watermark/.pic/";
        }
        savePath = imgHead + signImageName + ".png";
        return savePath;
    }

    private void clearSign() {
        // clear is followed by initDrawableSing, which reinitializes the pad and calls clear
        // again.
        mPathView.clear();
        initDrawableSing();
    }

    private void closeBack() {
        finish();
    }

    int width = 0;
    int height = 0;

    /**
     * Casts its argument to Activity, so only an Activity may be passed; width and height get the
     * default display's size in pixels.
     */
    public void getSysNum(Context mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    /**
     * 获取通知栏的高度
     */
    private int getDecorViewHeight() {
        // The top of the window's visible display frame is the space above it, the status bar when
        // one is shown.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    //修改view的宽度
    public void setLayoutWidth(View view, int width, int height) {
        // Each branch casts to the parent's own LayoutParams type; a parent of any other type
        // leaves the view unchanged.
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
            view.requestLayout();
        }
    }
}
