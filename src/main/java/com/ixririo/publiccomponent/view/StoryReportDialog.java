/*
 * Shows a bottom sheet with four report reasons and a cancel button for one story. Tapping a
 * reason dismisses the sheet and opens a confirmation AlertDialog titled with that reason.
 * Confirming sends a report carrying a reason code, and the result is shown in a toast. The
 * request class and the way it is sent both depend on the story's article type. The code for each
 * reason comes from the button that was tapped, not from the button's field name.
 */
package com.ixririo.publiccomponent.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.comment.net.NewReportStoryAPI;
import com.ixririo.publiccomponent.comment.net.ReportStoryAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.netbase.BBStoryServerAPI;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse.APIFinishCallback;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

public class StoryReportDialog extends Dialog implements OnClickListener{

    private Context mContext;
    
    private Button addButton;      //违法操作
    /**
     * Despite its name, this button shows the jurisprudence reason and reports code 3.
     */
    private Button shareButton;
    private Button editButton;     //侵权
    private Button deleteButton;     //其他
    private Button cancleButton;
    
    /**
     * The story being reported. It is null when the dialog is built through the theme-only
     * constructor, and then confirming sends nothing.
     */
    private MediaDTO mStory;

    public StoryReportDialog(Context context,MediaDTO story) {
        // The theme constructor builds the whole sheet first, and the story is stored afterwards.
        this(context, R.style.dialog_style);
        mContext = context;
        mStory = story;
        
    }
    
    public StoryReportDialog(Context context,int theme) {
        super(context, theme);
        // All views are found and wired in this constructor, so both constructors yield a usable
        // sheet.
        this.setCancelable(true);
        mContext = context;
        setContentView(R.layout.dialog_story_operate);

        this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        
        
        addButton = (Button) this.findViewById(R.id.story_operate_add);
        shareButton = (Button) this.findViewById(R.id.story_operate_share);
        editButton = (Button) this.findViewById(R.id.story_operate_edit);
        deleteButton = (Button) this.findViewById(R.id.story_operate_delete);
        cancleButton = (Button) this.findViewById(R.id.story_operate_cancle);
        // The labels are set in code, which overrides the layout's text. add gets illegal, share
        // gets jurisprudence, edit gets infringement and delete gets other.
        addButton.setText(R.string.story_illegal);
        shareButton.setText(R.string.story_jurisprudence);
        editButton.setText(R.string.story_infringement);
        deleteButton.setText(R.string.story_other);
        editButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
        
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_enterandout);
    }
    
    /**
     * 是否显示违法操作
     * @param isShow
     */
    public void controlillegalButtonShow(boolean isShow)
    {
        if(addButton != null)
        {
            addButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // The delete button always keeps the bottom background. The edit button gets the
            // middle background while the add button is shown and the top background once it is
            // hidden.
            deleteButton.setBackgroundResource(R.drawable.dialog_bg_bottom_selector);
            editButton.setBackgroundResource(isShow ? R.drawable.dialog_bg_midue_selector : R.drawable.dialog_bg_top_selector);
        }
    }
    
    /**
     * 是否显示判罚
     * @param isShow
     */
    public void controljurisprudenceButtonShow(boolean isShow)
    {
        if(shareButton != null)
        {
            shareButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * 是否显示侵权
     * @param isShow
     */
    public void controlinfringementButtonShow(boolean isShow)
    {
        if(editButton != null)
        {
            editButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * 是否显示其他
     * @param isShow
     */
    public void controlotherButtonShow(boolean isShow)
    {
        if(deleteButton != null)
        {
            deleteButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        // Reason codes: add gives 1 (illegal), edit gives 2 (infringement), share gives 3
        // (jurisprudence) and delete gives 0 (other).
        if (v.getId() == R.id.story_operate_add) {
            showReportDialog(1);
        }
        else if (v.getId() == R.id.story_operate_edit) {
            showReportDialog(2);
        }
        else if (v.getId() == R.id.story_operate_share) {
            showReportDialog(3);
        }
        else if (v.getId() == R.id.story_operate_delete) {
            showReportDialog(0);
        }
        else if (v.getId() == R.id.story_operate_cancle) {
            dismiss();
        }
    }
    
    private void showReportDialog(final int index){
        // The sheet is closed before the confirmation appears. The AlertDialog is built on
        // mContext, not on this dialog.
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if(index == 1){
            builder.setTitle(R.string.story_illegal);
        }else if(index == 2){
            builder.setTitle(R.string.story_infringement);
        }else if(index == 3){
            builder.setTitle(R.string.story_jurisprudence);
        }else if(index == 0){
            builder.setTitle(R.string.story_other);
        }
        builder.setMessage(R.string.report_story_msg);
        builder.setNegativeButton(R.string.string_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.string_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a story there is nothing to report, so OK just closes the confirmation.
                if(mStory != null) {
                    reportStroy(index);
                }
            }
        });
        builder.show();
    }
    
    private void reportStroy(final int index){

        BBStoryServerAPI mBBStoryServerAPI;
        // Multimedia stories send the whole MediaDTO through NewReportStoryAPI, and other stories
        // send only the story id through ReportStoryAPI.
        if (mStory.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
            mBBStoryServerAPI = new NewReportStoryAPI(AppSystem.getInstance().getAppId(),mStory,index);
        }else {
            mBBStoryServerAPI = new ReportStoryAPI(AppSystem.getInstance().getAppId(),mStory.getId(),index);
        }
        BBStoryHttpResponseHandler handler = new BBStoryHttpResponseHandler(mBBStoryServerAPI,
                new APIFinishCallback() {

                    @Override
                    public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                        if (mContext != null) {
                            // Only a non-null response whose status is true counts as success. A
                            // null response or a false status both show the failure toast.
                            if (response != null && response.getStatus()) {
                                Toast.makeText(mContext, R.string.report_success, Toast.LENGTH_SHORT)
                                        .show();
                            }
                            else {
                                Toast.makeText(mContext, R.string.report_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
        
        // The same type test is repeated here so each request class is sent the matching way:
        // executeUrl for NewReportStoryAPI, execute for ReportStoryAPI.
        if (mStory.getaNewsStateType() == NewsArticleType.NEWSARTICLETYPE_NEW_MULTIMEDIA) {
            BBStoryRestClient.executeUrl(mBBStoryServerAPI);
        }else {
            BBStoryRestClient.execute(mBBStoryServerAPI);
        }
    }
}
