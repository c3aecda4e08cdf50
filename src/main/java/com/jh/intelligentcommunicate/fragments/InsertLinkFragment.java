/*
 * Dialog that asks the user for a link and hands it to the hosting activity. onCreateView inflates
 * the layout, keeps the text field and the two buttons, and registers this fragment as their click
 * listener. onClick then either closes the dialog, or on confirm checks the text and passes it to
 * the activity's insertLink before closing.
 */
package com.jh.intelligentcommunicate.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jh.app.util.BaseToastV;
import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.activitys.NewlyNoticeActivity;

public class InsertLinkFragment extends DialogFragment implements View.OnClickListener{
    private EditText        etInsertLink;
    private FrameLayout     flILinkCancle;
    private FrameLayout     flILinkConfirm;

    public InsertLinkFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before the layout is inflated, since window features must be requested before
        // content is added; it removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_insert_link,container);
        etInsertLink = (EditText) view.findViewById(R.id.et_insert_link);
        flILinkCancle = (FrameLayout)view.findViewById(R.id.fl_ilink_cancle);
        flILinkConfirm = (FrameLayout)view.findViewById(R.id.fl_ilink_confirm);
        flILinkCancle.setOnClickListener(this);
        flILinkConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fl_ilink_cancle){
            dismiss();
        }else if(v.getId() == R.id.fl_ilink_confirm){
            String insertLink = etInsertLink.getText().toString();
            // Only zero-length text is rejected, and the dialog stays open; whitespace-only input
            // passes. The host must be a NewlyNoticeActivity, or the cast below throws.
            if(insertLink.isEmpty()){
                BaseToastV.getInstance(getContext()).showToastShort("请您输入要插入的链接");
            }else{
                ((NewlyNoticeActivity)getActivity()).insertLink(insertLink);
                dismiss();
            }
        }
    }
}
