/*
 * Checks a code before a patrol starts: a random four-digit number is shown, and the user types a
 * code on a custom keyboard. When the typed text equals the precise_work_psd string resource, a
 * dialog offers two patrol kinds. The choice sets mType and sends an auth request with patrolId
 * and "1" or "2". On success the matching patrol screen opens and this screen finishes one second
 * later through handler.
 */
package com.jh.precisecontrolcom.randomexamine.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.fragment.JHFragmentActivity;
import com.jh.precisecontrolcom.patrol.interfaces.PatrolInspectInterfaceImpl;
import com.jh.precisecontrolcom.randomexamine.dialogs.SelectPatrolDialog;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespGetAuthIdentity;
import com.jh.precisecontrolcom.randomexamine.mvp.presenter.GetAuthIdentityPresenter;
import com.jh.precisecontrolcom.randomexamine.mvp.view.GetAuthIdentityView;
import com.jh.precisecontrolcom.randomexamine.views.InputTaskNumView;
import com.jh.precisecontrolcom.randomexamine.views.Keyboard;
import com.jh.publicintelligentsupersion.views.TitleBar;

/**身份验证**/
public class VerifyIdentityActivity extends JHFragmentActivity implements View.OnClickListener,
        Keyboard.OnClickKeyboardListener, SelectPatrolDialog.OnPatrolClickListener, GetAuthIdentityView {

    private TitleBar titleBar;
    private InputTaskNumView taskNumOther,taskNumMine;
    private Keyboard mKeyboard;
    /**
     * Start button; it only opens the patrol dialog after the typed code matches.
     */
    private Button bnStarPatrol;

    private SelectPatrolDialog mSelectPatrolDialog;
    private GetAuthIdentityPresenter mGetAuthIdentityPresenter;

    /**
     * Read once from the intent extras set by toStartActivity; any extra not supplied stays null.
     */
    private String taskId,patrolId,storeId;
    /**
     * Set just before each auth request so getAuthIdentitySuccess knows which screen to open; if
     * both options are picked before a reply, the last choice wins.
     */
    private int mType = 1;

    public static void toStartActivity(Context context,String patrolId, String taskId, String storeId) {
        Intent in = new Intent(context, VerifyIdentityActivity.class);
        in.putExtra("patrolId", patrolId);
        in.putExtra("taskId", taskId);
        in.putExtra("storeId", storeId);
        context.startActivity(in);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_identity);

        titleBar = findViewById(R.id.title_bar_view);
        taskNumOther = findViewById(R.id.view_task_num_other);
        taskNumMine = findViewById(R.id.view_task_num_mine);
        bnStarPatrol = findViewById(R.id.bn_star_patrol);
        mKeyboard = findViewById(R.id.keyboard);
        init();
    }

    private void init(){

        taskId = getIntent().getStringExtra("taskId");
        patrolId = getIntent().getStringExtra("patrolId");
        storeId = getIntent().getStringExtra("storeId");

        mGetAuthIdentityPresenter = new GetAuthIdentityPresenter(this, this);
        mSelectPatrolDialog = new SelectPatrolDialog(this, this);
        // 四位随机数 1000-9999
        int ram = (int) (Math.random() * 9000) + 1000;
        // Math.random() lies in [0, 1), so the value runs from 1000 to 9999. For example 0.5 gives
        // 4500 + 1000 = 5500.
        taskNumMine.setTextAll(ram+"");
        mKeyboard.initKeyboardKeys();
        mKeyboard.setOnClickKeyboardListener(this);

        taskNumOther.setOnClickListener(this);
        bnStarPatrol.setOnClickListener(this);
        titleBar.setTitle(getString(R.string.precise_verify_identity));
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

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.view_task_num_other){
            mKeyboard.setVisibility(View.VISIBLE);
        }else if(view.getId() == R.id.bn_star_patrol){
            // The typed text is compared with a fixed string resource; the random number shown in
            // taskNumMine plays no part in this check.
            if(taskNumOther.getText().equals(getString(R.string.precise_work_psd))){
                mKeyboard.setVisibility(View.GONE);
                mSelectPatrolDialog.showPatrolDialog();
            }else{
                BaseToastV.getInstance(this).showToastShort(getString(R.string.precise_work_error));
            }

        }
    }

    @Override
    public void onKeyClick(int position, String value) {

        // Positions 0 to 8 and 10 append the key's value, 9 hides the keyboard, and 11 calls
        // remove. Positions above 11 do nothing.
        if (position < 11 && position != 9) {
            taskNumOther.add(value);
        } else if (position == 9) {
            mKeyboard.setVisibility(View.GONE);
        } else if (position == 11) {
            taskNumOther.remove();
        }
    }

    @Override
    public void onPatrolLiveClick() {
        // Both options close the dialog right after sending the request, so the reply arrives with
        // no dialog shown.
        mType = 1;
        mGetAuthIdentityPresenter.requestGetAuthIdentity(patrolId, "1");
        mSelectPatrolDialog.hideDialog();
    }

    @Override
    public void onRandomPatrolClick() {
        mType = 2;
        mGetAuthIdentityPresenter.requestGetAuthIdentity(patrolId, "2");
        mSelectPatrolDialog.hideDialog();

    }

    @Override
    public void getAuthIdentitySuccess(RespGetAuthIdentity result) {
        // An unsuccessful response only shows its message, so the user can pick an option again
        // from the dialog.
        if(result.isSuccess()){
            if(mType == 1){
                PatrolLiveActivity.toStartActivity(this, patrolId);
                // The next screen is started first and this activity finishes one second later
                // through handler.
                handler.sendEmptyMessageDelayed(1,1000);
            }else if(mType == 2){
                new PatrolInspectInterfaceImpl().gotoPatrolInputActivity(this,storeId,patrolId);
                handler.sendEmptyMessageDelayed(1,1000);
            }
        }else{
            BaseToastV.getInstance(this).showToastShort(result.getMessage());
        }
    }

    @Override
    public void getAuthIdentityFail(String errMsg) {
        BaseToastV.getInstance(this).showToastShort(errMsg);
    }

    /**
     * Built as a field initializer, so it exists before onCreate. Any message, whatever its what
     * value, finishes the activity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            finish();
            return false;
        }
    });
}
