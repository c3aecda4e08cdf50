/*
 * Shows a drawing pad where the user signs, then writes the drawing as a PNG and announces it.
 * startSignatureActivity packs pen color, background color, stroke weight and file name into the
 * Intent; onCreate inflates activity_sign_main, records the screen size, and initView reads the
 * extras back and prepares the LinePathView. Back, clear and save all route through onClick, and
 * saving publishes a SignEvent with the image path on the default EventControler before closing.
 */
package com.jh.signature.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.eventControler.EventControler;
import com.jh.signature.interfaces.ISignatureCallBack;
import com.jh.signature.model.SignEvent;
import com.jh.signature.view.LinePathView;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.IOException;

public class Signature1Activity extends Activity implements View.OnClickListener {

    private LinePathView mPathView;
    private int signColor;
    private int backGroundColor;
    private int paintWeight;
    /**
     * Static, so every instance shares it and the most recently created one's file name wins.
     */
    private static String signImageName = "";
    private TextView sign_back;
    private TextView sign_clear;
    private TextView sign_save;
    private LinearLayout path_line;
    private LinearLayout path_bottom_line;
    private ISignatureCallBack signCallBack = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_main);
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
        sign_save.setOnClickListener(this);

        Intent tent = getIntent();
        // Missing int extras fall back to 0; a missing name leaves signImageName null, which
        // string concatenation turns into "null.png".
        signColor = tent.getIntExtra("signColor", 0);
        backGroundColor = tent.getIntExtra("backGroundColor", 0);
        paintWeight = tent.getIntExtra("paintWeight", 0);
        signImageName = tent.getStringExtra("signImageName");
        initDrawableSing();
    }

    private void initDrawableSing() {
        // Runs at start and after each clear so the pad gets the colors and stroke weight again.
        mPathView.init(this, signColor, backGroundColor, paintWeight);
        mPathView.clear();
    }


    public String getSignImagePath() {
        // Example: name "abc" gives the external storage root plus "/abc.png"; this is the path
        // carried by the SignEvent.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + signImageName + ".png";
    }

    public static void startSignatureActivity(Context mContext, int msignColor, int mbackGroundColor, int mpaintWeight, String filename) {
        Intent tent = new Intent(mContext, Signature1Activity.class);
        tent.putExtra("signColor", msignColor);
        tent.putExtra("backGroundColor", mbackGroundColor);
        tent.putExtra("paintWeight", mpaintWeight);
        tent.putExtra("signImageName", filename);
        mContext.startActivity(tent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_back) {
            closeBack();
        } else if (v.getId() == R.id.sign_clear) {
            clearSign();
        } else if (v.getId() == R.id.sign_save) {
            saveSign();
        }
    }

    private void saveSign() {
        // With nothing drawn, only a toast is shown and the activity stays open.
        if (mPathView.getTouched()) {
            try {
                // The file goes under the literal /sdcard/ prefix, while the event below carries
                // the path from getSignImagePath.
                mPathView.save("/sdcard/" + signImageName + ".png", false, 0);
                EventControler.getDefault().post(new SignEvent(getSignImagePath()));
                // Reached only when save did not throw; on IOException the trace is printed, no
                // event is posted and the screen stays open.
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "您没有签名~", Toast.LENGTH_SHORT).show();
        }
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
     * Casts its argument to Activity, so only an Activity may be passed (onCreate passes this);
     * width and height get the default display's size in pixels.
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
