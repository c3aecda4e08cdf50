package com.ixririo.publiccomponent.pay.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.ixririo.publiccomponent.netbase.BBStoryHttpResponseHandler;
import com.ixririo.publiccomponent.netbase.BBStoryRestClient;
import com.ixririo.publiccomponent.pay.db.SSChargeInfoDBService;
import com.ixririo.publiccomponent.pay.entity.PayStoryDTO;
import com.ixririo.publiccomponent.pay.net.ChargeStoryAPI;
import com.ixririo.publiccomponent.pay.net.GetAllChargedCategoryIdListAPI;
import com.ixririo.publiccomponent.pay.net.GetAllChargedStoryIdListAPI;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 付费控制：故事的价格信息随列表缓存在 SSChargeInfoDBService（无记录即免费），已购买的故事与专辑只以服务端的回答为准；
 * 收费且未购买的故事在购买成功前不能播放（音频可按免费秒数试听）。
 */
public class PayManager {
    private static PayManager instance;

    private final Set<String> chargedStoryIds = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> chargedCategoryIds = Collections.synchronizedSet(new HashSet<String>());

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public abstract static class PayVerify {
        public abstract void sucess();
    }

    /** 从服务端同步已购买专辑的编号 */
    public void getAllChargedCategoryIdList() {
        GetAllChargedCategoryIdListAPI api = new GetAllChargedCategoryIdListAPI();
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response instanceof GetAllChargedCategoryIdListAPI.AllChargedCategoryIdsResponse && response.getStatus()) {
                    replace(chargedCategoryIds, ((GetAllChargedCategoryIdListAPI.AllChargedCategoryIdsResponse) response).getChargedCategoryIds());
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    /** 从服务端同步已购买故事的编号 */
    public void GetAllChargedStoryIdList() {
        GetAllChargedStoryIdListAPI api = new GetAllChargedStoryIdListAPI();
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response instanceof GetAllChargedStoryIdListAPI.AllChargedStoryIdsResponse && response.getStatus()) {
                    replace(chargedStoryIds, ((GetAllChargedStoryIdListAPI.AllChargedStoryIdsResponse) response).getChargedStoryIds());
                }
            }
        });
        BBStoryRestClient.execute(api);
    }

    public void refreshCache() {
        getAllChargedCategoryIdList();
        GetAllChargedStoryIdList();
    }

    private static void replace(Set<String> set, List<String> ids) {
        synchronized (set) {
            set.clear();
            set.addAll(ids);
        }
    }

    private PayStoryDTO chargeInfo(String storyId) {
        return new SSChargeInfoDBService(AppSystem.getInstance().getContext()).queryStoryChargeInfo(storyId);
    }

    private boolean isBought(String categoryId, String storyId) {
        return chargedStoryIds.contains(storyId) || (categoryId != null && chargedCategoryIds.contains(categoryId));
    }

    /** 可下载、收藏、点赞：免费或已购买 */
    public boolean hasOperateAuthor(String categoryId, String storyId) {
        return chargeInfo(storyId) == null || isBought(categoryId, storyId);
    }

    /** 可分享：免费或已购买该故事 */
    public boolean hasShareAuthor(String storyId) {
        return chargeInfo(storyId) == null || chargedStoryIds.contains(storyId);
    }

    /** -1 表示不限时（免费或已购买），否则为可试听的秒数 */
    public int getFreeSecondes(String categoryId, String storyId) {
        PayStoryDTO info = chargeInfo(storyId);
        if (info == null || isBought(categoryId, storyId)) {
            return -1;
        }
        return (int) info.getFreeSeconds();
    }

    /** "" 免费；"-2" 已购买（解锁）；"-1" 未购买且无金币价格（锁定）；否则为金币价格 */
    public String getStoryBuyInfo(String categoryId, String storyId) {
        PayStoryDTO info = chargeInfo(storyId);
        if (info == null) {
            return "";
        }
        if (isBought(categoryId, storyId)) {
            return "-2";
        }
        return info.getCostGold() > 0 ? info.getCostGold() + "金币" : "-1";
    }

    /**
     * 播放前的付费判断：免费、已购买或可试听的音频直接 verify.sucess()，否则先购买。
     *
     * @param finishOnCancel 取消购买时关闭 context 所在的 Activity
     */
    public void storyPlayDeal(Context context, String categoryId, String name, String coverUrl, String storyId,
                              int mediaType, PayVerify verify, boolean finishOnCancel) {
        int freeSeconds = getFreeSecondes(categoryId, storyId);
        if (freeSeconds == -1 || (freeSeconds > 0 && mediaType == StoryUtil.MediaType.audio.value())) {
            verify.sucess();
        } else {
            showPayDialog(context, storyId, categoryId, name, coverUrl, false, finishOnCancel, verify);
        }
    }

    /**
     * @param listenEnd      试听已结束
     * @param finishOnCancel 取消购买时关闭 context 所在的 Activity
     */
    public void showPayDialog(Context context, String storyId, String categoryId, String name, String coverUrl,
                              boolean listenEnd, boolean finishOnCancel) {
        showPayDialog(context, storyId, categoryId, name, coverUrl, listenEnd, finishOnCancel, null);
    }

    private void showPayDialog(final Context context, final String storyId, String categoryId, String name, String coverUrl,
                               boolean listenEnd, final boolean finishOnCancel, final PayVerify verify) {
        final PayStoryDTO info = chargeInfo(storyId);
        if (info == null || isBought(categoryId, storyId)) {
            if (verify != null) {
                verify.sucess();
            }
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(AppSystem.getInstance().getContext(), "该内容需购买后收听", Toast.LENGTH_SHORT).show();
            return;
        }
        String message = (listenEnd ? "试听已结束，" : "") + "购买《" + (TextUtils.isEmpty(name) ? "" : name) + "》需支付"
                + info.getCostGold() + "金币";
        new AlertDialog.Builder(context).setTitle("购买").setMessage(message)
                .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buyStory(context, storyId, info.getCostGold(), verify);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnCancel) {
                            ((Activity) context).finish();
                        }
                    }
                }).show();
    }

    /** The story counts as bought only when the server says the charge succeeded. */
    private void buyStory(final Context context, final String storyId, long costGold, final PayVerify verify) {
        ChargeStoryAPI api = new ChargeStoryAPI(null, storyId, costGold);
        new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
            @Override
            public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
                if (response != null && response.getStatus()) {
                    chargedStoryIds.add(storyId);
                    Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
                    if (verify != null) {
                        verify.sucess();
                    }
                } else {
                    Toast.makeText(context, TextUtils.isEmpty(displayErrMessage) ? "购买失败" : displayErrMessage,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        BBStoryRestClient.execute(api);
    }
}
