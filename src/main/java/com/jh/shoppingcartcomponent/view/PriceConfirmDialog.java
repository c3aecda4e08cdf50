/*
 * A confirmation dialog with a message line, a separate name line and two buttons, inflated from
 * shoppingcart_price_confirm_dialog with the process_dialog style. All constructors funnel into
 * the four-argument one, which sets the content view, binds the message, name and button views in
 * init, then fills message and name and applies the cancelable flag. Because setName is private,
 * the name can only be given there, so the shorter constructors always show an empty name. Button
 * labels and click listeners come from the caller after construction.
 */
package com.jh.shoppingcartcomponent.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class PriceConfirmDialog extends Dialog {
    private Context mContext;
    private TextView mMessage;
    private TextView mName;
    private TextView mLeftButton;
    private TextView mRightButton;

    public PriceConfirmDialog(Context context){
        this(context,"","",false);
    }
    public PriceConfirmDialog(Context context, String message){
        this(context,message,"",false);
    }
    public PriceConfirmDialog(Context context, boolean cancable){
        this(context,"","",cancable);
    }
    public PriceConfirmDialog(Context context, String message,String name,boolean cancalble) {
        super(context,R.style.process_dialog);
        this.setContentView(R.layout.shoppingcart_price_confirm_dialog);
        mContext = context.getApplicationContext();
        init(context);
        setMessage(message);
        setName(name);
        setCancelable(cancalble);
    }

    private void setName(String name) {
        // Null leaves the layout's text in place; an empty string clears it.
        if(name != null){
            mName.setText(name);
        }
    }

    private void init(Context context) {
        // Outside touches never cancel; the cancelable flag applied later in the constructor only
        // governs the back key.
        setCanceledOnTouchOutside(false);
        mMessage = (TextView)findViewById(R.id.shoppingcart_dialog_message);
        mName = (TextView)findViewById(R.id.shoppingcart_dialog_message_name);
        mLeftButton = (TextView) findViewById(R.id.shoppingcart_dialog_cancel);
        mRightButton = (TextView)findViewById(R.id.shoppingcart_dialog_conform);

    }

    public void setProgressStyle(int styleSpinner) {
    }

    public void setMessage(String string) {
        if(string != null){
            mMessage.setText(string);
        }
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener) {
        mLeftButton.setOnClickListener(listener);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener) {
        mRightButton.setOnClickListener(listener);
    }

    public void setLeftMsg(String msg) {
        mLeftButton.setText(msg);

    }

    public void setRightMsg(String msg) {
        mRightButton.setText(msg);

    }

}
