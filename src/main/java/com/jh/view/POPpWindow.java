/*
 * Popup menu with up to four rows: add friend, create group chat, job forum and contact list. The
 * constructor inflates the rows and gives all of them the caller's click listener. displayControl
 * then decides which rows to show from the installed components and the appId.xml settings, and
 * returns the height to use. The window is 130 dp wide and 50 dp tall for each visible row.
 */
package com.jh.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.jh.chatPlatformInterface.constants.ChatPlatformConstants;
import com.jh.chatPlatformInterface.interfaces.IInterface;
import com.jh.common.app.application.AppSystem;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contactfriendcomponentinterface.ICFManager;
import com.jh.contactgroupcomponentinterface.IGroupManager;
import com.jh.interfaces.Ivisible;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

public class POPpWindow extends PopupWindow {
	private View mainView;
    private LinearLayout add_friend;
    private LinearLayout start_group_chat;
    private LinearLayout job_forum;
    private LinearLayout contactList;

    public POPpWindow(Activity activity, View.OnClickListener listener,
            Ivisible ivisible, boolean show) {
        super(activity);
        mainView = LayoutInflater.from(activity).inflate(
                R.layout.mcshell_component_popview_item, null);
        add_friend = (LinearLayout) mainView.findViewById(R.id.add_friend);
        start_group_chat = (LinearLayout) mainView
                .findViewById(R.id.create_group_chat);
        job_forum = (LinearLayout) mainView.findViewById(R.id.job_forum);
        contactList = (LinearLayout) mainView.findViewById(R.id.tongxunlu);
        // A null listener leaves all four rows without click handling.
        if (listener != null) {
        	add_friend.setOnClickListener(listener);
        	start_group_chat.setOnClickListener(listener);
        	job_forum.setOnClickListener(listener);
        	contactList.setOnClickListener(listener);
        }
        setContentView(mainView);
        setAnimationStyle(R.style.mctab_shell_AnimTools);
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        // displayControl must run after the rows are found, since it changes their visibility. Its
        // dp height is converted to pixels here: for example, three visible rows give 150 dp.
        int height = displayControl(ivisible, show);
        setParam(DensityUtil.dip2px(activity, 130),
                DensityUtil.dip2px(activity, height));
    }

    private void setParam(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Each row shown adds 50 dp and counts toward num. If no row is shown, ivisible is told to
     * hide and the returned height is 0; ivisible must be non-null in that case.
     */
    private int displayControl(Ivisible ivisible, boolean show) {
        ICFManager icfm = (ICFManager) ImplerControl.getInstance()
                .getImpl("ContactFriendComponent", "ICFManager", null);
        int num = 0;
        int height = 0;
        
        String contactfriendValue = AppSystem.getInstance().readXMLFromAssets("appId.xml", "contactFriend");
        
        // The contactFriend value is compared only when the CABShell component exists, because of
        // short-circuit evaluation.
        if (Components.hasComponent("CABShell") && contactfriendValue.equals("1")) {
        	contactList.setVisibility(View.VISIBLE);
            num++;
            height += 50;
        } else {
        	contactList.setVisibility(View.GONE);
        }
        
        if (icfm != null) {
            add_friend.setVisibility(View.VISIBLE);
            num++;
            height += 50;
        } else {
        	add_friend.setVisibility(View.GONE);
        }
        
        // A C+ProjectType of "1" hides both the group chat and the job forum rows, whatever
        // components are present.
        String clientType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+ProjectType");
        IGroupManager igma = (IGroupManager) ImplerControl.getInstance()
                .getImpl("contactGroup", "IGroupManager", null);
        if (igma != null && !clientType.equals("1")) {
            start_group_chat.setVisibility(View.VISIBLE);
            num++;
            height += 50;
        } else {
        	start_group_chat.setVisibility(View.GONE);
        }
        IInterface ischpa = (IInterface) ImplerControl
                .getInstance()
                .getImpl(
                        ChatPlatformConstants.ChatPlatform_COMPONENT_NAME,
                        "IInterface", null);
        // The job forum row also needs the show argument to be true.
        if (ischpa != null && show && !clientType.equals("1")) {

        	job_forum.setVisibility(View.VISIBLE);
            num++;
            height += 50;
        } else {
        	job_forum.setVisibility(View.GONE);
        }
        if (num == 0) {
            ivisible.setVsible(false);
        }
        return height;
    }
}
