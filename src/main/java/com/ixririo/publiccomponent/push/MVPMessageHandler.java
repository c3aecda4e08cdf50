/*
 * Routes incoming message-center packets for the current app into three outcomes. A message whose
 * raw content holds "FirstPartId" but not "AuthorityGroup" is recorded as a new-message flag
 * through MVPMessageManager. Any other message goes to story handling, but only when its payload
 * app id matches and the "switcher_push_msg" preference is on. There, type 2 shows a coin-reward
 * notification at once, and any other type fetches the story over the network. The fetched story
 * is recached in the local database and then shown as a notification. Both notification paths
 * build the same custom layout and read the same sound and vibration preferences. The base handler
 * still processes each packet after this routing.
 */
package com.ixririo.publiccomponent.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.messagecenter.DefaultMessageHandler;
import com.jh.common.messagecenter.JHMessage;
import com.jh.common.messagecenter.MessagePacket;
import com.jh.common.messagecenter.notification.NotifyManager;
import com.jh.common.utils.NotificationUtils;
import com.jh.util.GsonUtil;
import com.ixririo.publiccomponent.db.CategoryStorysDBService;
import com.ixririo.publiccomponent.entity.CategoryStoryResponseDTO;
import com.ixririo.publiccomponent.entity.StoryExpandDTO;
import com.ixririo.publiccomponent.netapi.GetStoryAPI;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.util.LogUtils;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.TimeUtils;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MVPMessageHandler extends DefaultMessageHandler {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static MVPMessageHandler handler;
    /**
     * Read from AppSystem on the first message, then reused for every later message.
     */
    private String appId;

    private MVPMessageHandler() {
        super();
    }

    /**
     * Returns the shared handler, creating it on the first call.
     */
    public static MVPMessageHandler getInstance() {
        if (handler == null) {
            handler = new MVPMessageHandler();
        }
        return handler;
    }

    @Override
    public void handleMessage(MessagePacket packet) {
        // A null packet or a null message list skips the routing, but super.handleMessage below
        // still runs.
        if (packet != null) {
            List<JHMessage> mlits = packet.getMessages();
            if (mlits != null) {
                Iterator<JHMessage> iter = mlits.iterator();
                while (iter.hasNext()) {
                    JHMessage jhmes = iter.next();
                    if (appId == null) {
                        appId = AppSystem.getInstance().getAppId();
                    }
                    // The logged text has no separator between parts, e.g. id 42 with content
                    // {"a":1} gives "messageId=42messageContent={"a":1}".
                    StringBuffer sb = new StringBuffer();
                    sb.append("messageId=");
                    sb.append(jhmes.getId());
                    sb.append("messageContent=");
                    sb.append(jhmes.getContent());
                    LogUtils.getInst().logD("IXRIRIOMessage", sb.toString());
                    // Only messages whose envelope app id equals this app's id and whose content
                    // is non-empty are routed. All others are left to the base handler.
                    if (jhmes != null && appId.equals(jhmes.getAppId())
                            && !TextUtils.isEmpty(jhmes.getContent())) {
                        // Routing is a substring test on the raw JSON text. For example,
                        // {"FirstPartId":"a","PartId":"b"} takes the flag branch, but the same
                        // text plus an "AuthorityGroup" key falls through to the story branch.
                        if (jhmes.getContent().contains("FirstPartId")
                                && !jhmes.getContent().contains("AuthorityGroup")) {
                            MVPMessageDTOForApp dto = GsonUtil.parseMessage(jhmes.getContent(),
                                    MVPMessageDTOForApp.class);
                            MVPMessageManager.getInstance().addNewMessage(dto.getFirstPartId(),
                                    dto.getPartId());
                        } else {
                            MVPMessageDto dto = GsonUtil.parseMessage(jhmes.getContent(),
                                    MVPMessageDto.class);
                            // Default preferences hold the user's switches. A missing
                            // "switcher_push_msg" key counts as on.
                            SharedPreferences sp = PreferenceManager
                                    .getDefaultSharedPreferences(AppSystem.getInstance()
                                            .getContext());
                            boolean storyPushTag = sp.getBoolean("switcher_push_msg", true);
                            // The payload's own AppId must also match; the envelope check above is
                            // not enough on its own.
                            if (appId.equals(dto.getAppId()) && storyPushTag) {
                                if (dto.getMessageType() == 2) {
                                    // 投稿成功奖励推送
                                    sendRewardNotifcation(AppSystem.getInstance().getContext(),
                                            dto.getStoryName(), dto.getGold(), dto.getPushTime(),
                                            packet.getOflmsg());
                                } else {
                                    getStory(dto.getId(), appId);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Called after the routing so that default processing happens for every packet, including
        // null or non-matching ones.
        super.handleMessage(packet);
    }

    // 推送生成通知通知栏
    private void getStory(String storyId, String appId) {
        // Without a network connection the request is never made, and no notification appears for
        // this story.
        if (NetworkUtils.isNetworkAvaliable(AppSystem.getInstance().getContext())) {
            GetStoryAPI api = new GetStoryAPI(appId, storyId);
            new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {

                @Override
                public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                    // Only a GetStoryResponse leads to caching and a notification. A null or other
                    // response is dropped silently.
                    if (response != null && response instanceof GetStoryAPI.GetStoryResponse) {
                        GetStoryAPI.GetStoryResponse mResponse = (GetStoryAPI.GetStoryResponse) response;
                        CategoryStoryResponseDTO ctory = mResponse.getStory();
                        CategoryStorysDBService dbStory = new CategoryStorysDBService(AppSystem
                                .getInstance().getContext());
                        // Deletes any cached copy, then inserts the new one, under the last user
                        // id, the story's category and the submit-time sort key. This keeps a
                        // repeated push from leaving two copies in that list.
                        dbStory.deleteCategoryStory(ILoginService.getIntance().getLastUserId(),
                                ctory.getCategoryId(),
                                StoryUtil.StorySortID.submittime.value() + "", ctory.getId());
                        dbStory.insertCategoryStory(ILoginService.getIntance().getLastUserId(),
                                ctory.getCategoryId(),
                                StoryUtil.StorySortID.submittime.value() + "", ctory);
                        PayManager.getInstance().refreshCache();
                        // The story is shown only after it has been written to the database.
                        sendNotifcation(AppSystem.getInstance().getContext(), ctory);
                    }
                }
            });

            // Sends the request. The callback above runs when it finishes.
            BBStoryRestClient.execute(api);
        }

    }

    /**
     * Intent extra keys and action suffixes. Each action is appended to the app's package name
     * when the intent is built.
     */
    public static final String NEWSTORYInfo = "com.jh.newStory.new";
    public static final String NEWSTORYACTION = "com.jh.newStory.action";
    public static final String REWARDInfo = "com.jh.reward.new";
    public static final String REWARDACTION = "com.jh.reward.action";
    public static final int NEWSTORY_CODE = 1001;

    /**
     * Builds the custom notification layout for a fetched story: category name as title, story
     * name as text, publish time as HH:mm.
     */
    private void sendNotifcation(Context mContext, StoryExpandDTO story) {
        StringBuffer sb = new StringBuffer();
        sb.append("storyId=");
        sb.append(story.getId());
        sb.append("storyName=");
        sb.append(story.getName());
        sb.append("storyTime=");
        sb.append(TimeUtils.parseTime(story.getPublishTime()));
        LogUtils.getInst().logD("IXRIRIOMessage", sb.toString());
        ApplicationInfo appinfo = mContext.getApplicationInfo();

        SimpleDateFormat formater = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String storyTitle = story.getCategoryName();
        String storyContent = story.getName();
        // The publish time is parsed to milliseconds and only the clock part is kept, e.g. 14:05.
        // The date is dropped.
        String storyTime = formater.format(new Date(TimeUtils.parseTime(story.getPublishTime())));

        RemoteViews remoteviews = new RemoteViews(mContext.getPackageName(),
                R.layout.message_newstory_layout);
        // The app icon is drawn into a bitmap, so adaptive and vector icons are also handled.
        Bitmap iconBitmap = drawableToBitmap(appinfo.loadIcon(mContext.getPackageManager()));
        remoteviews.setImageViewBitmap(R.id.message_newstory_icon, iconBitmap);
        remoteviews.setTextViewText(R.id.message_newstory_title, storyTitle);
        remoteviews.setTextViewText(R.id.message_newstory_content, storyContent);
        remoteviews.setTextViewText(R.id.message_newstory_time, storyTime);
        Intent intent = getNewStoryIntent(story);
        SharedPreferences mSharePreferences = PreferenceManager
                .getDefaultSharedPreferences(AppSystem.getInstance().getContext());
        // Both switches count as on when unset. They are set on the shared NotifyManager just
        // before notifying, so they apply to this notification.
        boolean hasSound = mSharePreferences.getBoolean("switcher_newmes_tones", true);
        boolean hasVibrate = mSharePreferences.getBoolean("switcher_newmes_shake", true);
        NotifyManager.getManager().setHasSound(hasSound);
        NotifyManager.getManager().setHasVibrate(hasVibrate);
        // The current time in milliseconds, cast to int, is passed as both id arguments.
        // Notifications raised at different milliseconds therefore get different ids and do not
        // replace each other.
        int ID = (int) System.currentTimeMillis();
        NotifyManager.getManager().notifyMessageToBroadcastReceiver(storyContent,
                mContext.getApplicationInfo().icon, storyTitle, storyContent, intent, ID, ID,
                remoteviews);
    }

    /**
     * 发送金币通知栏
     * 
     * @param mContext
     */
    public void sendRewardNotifcation(Context mContext, String storyName, int gold,
            String pushTime, String oflmsg) {
        // Nothing is shown unless NotificationUtils.isShow accepts the packet's oflmsg value.
        if (NotificationUtils.isShow(oflmsg)) {
            ApplicationInfo appinfo = mContext.getApplicationInfo();
            SimpleDateFormat formater = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String time = formater.format(new Date(TimeUtils.parseTime(pushTime)));
            String title = mContext.getResources().getString(R.string.reward_gold_title);
            // For storyName "X" and gold 5 the text is "上传X成功，奖励5个金币".
            String content = "上传" + storyName + "成功，奖励" + gold + "个金币";
            RemoteViews remoteviews = new RemoteViews(mContext.getPackageName(),
                    R.layout.message_newstory_layout);

            Bitmap iconBitmap = drawableToBitmap(appinfo.loadIcon(mContext.getPackageManager()));
            remoteviews.setImageViewBitmap(R.id.message_newstory_icon, iconBitmap);
            remoteviews.setTextViewText(R.id.message_newstory_time, time);
            remoteviews.setTextViewText(R.id.message_newstory_title, title);
            remoteviews.setTextViewText(R.id.message_newstory_content, content);
            // For the same input this becomes "X获得5个金币", the only payload the reward intent
            // carries.
            String strDes = storyName + "获得" + gold + "个金币";
            Intent intent = getRewardIntent(strDes);
            SharedPreferences mSharePreferences = PreferenceManager
                    .getDefaultSharedPreferences(AppSystem.getInstance().getContext());
            boolean hasSound = mSharePreferences.getBoolean("switcher_newmes_tones", true);
            boolean hasVibrate = mSharePreferences.getBoolean("switcher_newmes_shake", true);
            NotifyManager.getManager().setHasSound(hasSound);
            NotifyManager.getManager().setHasVibrate(hasVibrate);
            int ID = (int) System.currentTimeMillis();
            NotifyManager.getManager().notifyMessageToBroadcastReceiver(storyName,
                    mContext.getApplicationInfo().icon, title, content, intent, ID, ID,
                    remoteviews);
        }

    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged. Any other drawable is painted onto a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
        // each side is clamped to at least 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The action is the package name joined directly to the suffix, e.g. package com.example.app
     * gives "com.example.appcom.jh.newStory.action". setPackage limits delivery to this app.
     */
    public Intent getNewStoryIntent(StoryExpandDTO story) {
        Intent resultIntent = new Intent();
        resultIntent
                .setAction(AppSystem.getInstance().getPackageName() + MVPMessageHandler.NEWSTORYACTION);
        resultIntent.setPackage(AppSystem.getInstance().getPackageName());
        resultIntent.putExtra(MVPMessageHandler.NEWSTORYInfo, story);
        return resultIntent;
    }

    public Intent getRewardIntent(String strDes) {
        Intent resultIntent = new Intent();
        resultIntent.setAction(AppSystem.getInstance().getPackageName() + REWARDACTION);
        resultIntent.setPackage(AppSystem.getInstance().getPackageName());
        // The description is stored under the NEWSTORYInfo key, not REWARDInfo, so a receiver must
        // read it with that key.
        resultIntent.putExtra(MVPMessageHandler.NEWSTORYInfo, strDes);
        return resultIntent;
    }
}
