/*
 * A two-button confirmation dialog inflated from shoppingcart_confirm_dialog with the
 * process_dialog style. The shorter constructors chain into the three-argument one, which sets the
 * content view, looks up the message and button views in init, and only then applies the message
 * and the cancelable flag. That order matters because setMessage and every button setter use views
 * found in init. Callers attach button labels and click listeners afterwards, and the dialog adds
 * no dismiss handling of its own.
 */
package com.jh.shoppingcartcomponent.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class ConfirmDialog extends Dialog {
    private Context mContext;
    private TextView mMessage;

    private TextView mLeftButton;
    private TextView mRightButton;

   
    public ConfirmDialog(Context context){
        this(context,"",false);
    }
    public ConfirmDialog(Context context, String message){
        this(context,message,false);
    }
    public ConfirmDialog(Context context, boolean cancable){
        this(context,"",cancable);
    }
    public ConfirmDialog(Context context, String message,boolean cancalble) {
        super(context,R.style.process_dialog);
        this.setContentView(R.layout.shoppingcart_confirm_dialog);
        mContext = context.getApplicationContext();
        init(context);
        setMessage(message);
        setCancelable(cancalble);
    }

    private void init(Context context) {
        // Outside touches never cancel; the cancelable flag set later in the constructor only
        // governs the back key.
        setCanceledOnTouchOutside(false);
        mMessage = (TextView)findViewById(R.id.shoppingcart_dialog_message);
        mLeftButton = (TextView) findViewById(R.id.shoppingcart_dialog_cancel);
        mRightButton = (TextView)findViewById(R.id.shoppingcart_dialog_conform);

}

    public void setProgressStyle(int styleSpinner) {
    }

    public void setMessage(String string) {
        // A null message keeps the layout's existing text, while the no-message constructors pass
        // an empty string, which clears it.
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
