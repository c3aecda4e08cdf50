package com.jh.live.views;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the operator's ID number and the store's licence code before a store is taken over;
 * "确定" hands both to the listener, "退出" leaves. Start type 1 is the store set-up page, whose
 * title names the claim.
 */
public class IdentitiyConfirmationDialog extends Dialog {
    private final EditText idNumber;
    private final EditText licenceCode;
    private final TextView title;
    private OnIdentityClick onIdentityClick;

    public interface OnIdentityClick {
        void onSure(IdentitiyConfirmationDialog view);

        void onExit(IdentitiyConfirmationDialog view);
    }

    public IdentitiyConfirmationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setText("身份确认");
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        idNumber = new EditText(context);
        idNumber.setHint("请输入身份证号");
        idNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(idNumber);
        licenceCode = new EditText(context);
        licenceCode.setHint("请输入营业执照号");
        licenceCode.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(licenceCode);
        LinearLayout buttons = new LinearLayout(context);
        Button exit = new Button(context);
        exit.setText("退出");
        Button sure = new Button(context);
        sure.setText("确定");
        buttons.addView(exit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        setCanceledOnTouchOutside(false);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIdentityClick != null) {
                    onIdentityClick.onExit(IdentitiyConfirmationDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIdentityClick != null) {
                    onIdentityClick.onSure(IdentitiyConfirmationDialog.this);
                }
            }
        });
    }

    public void setStartType(int startType) {
        title.setText(startType == 1 ? "认领门店身份确认" : "身份确认");
    }

    public void setOnIdentityClick(OnIdentityClick onIdentityClick) {
        this.onIdentityClick = onIdentityClick;
    }

    public void showIdentity() {
        show();
    }

    public String getIDNumber() {
        return idNumber.getText().toString().trim();
    }

    public String getLicenceCode() {
        return licenceCode.getText().toString().trim();
    }
}
