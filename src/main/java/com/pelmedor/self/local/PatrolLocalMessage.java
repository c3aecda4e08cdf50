/*
 * Persists in-progress self-check state in one private SharedPreferences file so a check can be
 * resumed. The saved state is the first-step CheckModel, the check item list, the photo list and
 * the current step. These four entries are scoped per store and per logged-in user through
 * getSharedLocalName, while the check type id and the store id are single global entries. Objects
 * are stored as JSON strings through GsonUtil. Every setter commits synchronously, so a following
 * getter sees the new value. One shared instance comes from getInstance.
 */
package com.pelmedor.self.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.jh.util.GsonUtil;
import com.pelmedor.self.model.CheckModel;
import com.pelmedor.self.model.PatrolCheck;
import com.pelmedor.self.utils.LocalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 专用于缓存自查中保存的数据
 */
public class PatrolLocalMessage {
    /**
     * Created lazily on first use; it keeps whichever Context was passed to that first getInstance
     * call, and later Contexts are ignored.
     */
    private static PatrolLocalMessage sLoginManagerImpl;
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    public static  SharedPreferences.Editor  editor;
    private static final String CHECKFIRST = "Checkfirst";

   
    private static final String CHECKTYPEID = "checkTypeId";

    private static final String CHECKSELFLIST = "CheckSelfList";
	private static final String CHECKSELFIMGLIST = "CheckSelfImgList";

    private static final String CHECKSELFSTEP = "CheckSelfStep";



    private static final String CHECKSELFSTOREID = "CheckSelfStoreId";

    
    private PatrolLocalMessage(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences("PatrolSelfCheck", Context.MODE_PRIVATE);
    }

    public static PatrolLocalMessage getInstance(Context context) {
        if (sLoginManagerImpl == null) {
            sLoginManagerImpl = new PatrolLocalMessage(context);
        }
        return sLoginManagerImpl;
    }

    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }
    /**
     * key值后拼接storeId和当前用户Id
     */
    public String getSharedLocalName(String key, String storeId) {
        // Example: key "Checkfirst", store "S1", current user "U9" gives "CheckfirstS1U9", so
        // another user or store reads a separate entry.
        return key + storeId + ContextDTO.getCurrentUserId();
    }

    /**
     * 获取CheckModel
     */
    public CheckModel getCheckFirst(String storeId) {
        // Returns null both when nothing was saved and when setCheckFirst was last called with
        // null, since that stores an empty string.
        CheckModel result = null;
        String value = mSharedPreferences.getString(getSharedLocalName(CHECKFIRST, storeId), "");
        if (!TextUtils.isEmpty(value)) {
            result = GsonUtil.parseMessage(value, CheckModel.class);
        }
        return result;
    }

    /**
     * 更新CheckModel
     */
    public void setCheckFirst(String storeId, CheckModel checkModel ) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (checkModel != null) {
            editor.putString(getSharedLocalName(CHECKFIRST, storeId), GsonUtil.format(checkModel));
        } else {
            editor.putString(getSharedLocalName(CHECKFIRST, storeId), "");
        }
        editor.commit();
    }

    /**
     * 获取检查类型Id
     */
    public String getCheckTypeId() {
        // Not scoped by store or user, so every store shares one value; an empty string when
        // unset.
        return mSharedPreferences.getString(CHECKTYPEID, "");
    }

    /**
     * 更新检查类型Id
     */
    public void setCheckTypeId( String checkTypeId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(CHECKTYPEID, checkTypeId);
        editor.commit();
    }

    /**
     * 获取检查项List
     */
    public List<PatrolCheck> getCheckSelfList(String storeId) {
        List<PatrolCheck> result = null;
        // The "[]" default makes a store with nothing saved parse to an empty list rather than
        // stay null.
        String value = mSharedPreferences.getString(getSharedLocalName(CHECKSELFLIST, storeId), "[]");
        if (!TextUtils.isEmpty(value)) {
            result = GsonUtil.parseList(value, PatrolCheck.class);
        }
        return result;
    }

    /**
     * 更新检查项List
     */
    public void setCheckSelfList(String storeId, List<PatrolCheck> checkList, List<PatrolCompressImageBean> checkImgList) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // A null or empty list is saved as "[]"; otherwise PatrolCheck.paseListToJson serializes
        // the checks together with the given image list.
        if (checkList != null && checkList.size() > 0) {
            editor.putString(getSharedLocalName(CHECKSELFLIST, storeId), PatrolCheck.paseListToJson(checkList, checkImgList));
        } else {
            editor.putString(getSharedLocalName(CHECKSELFLIST, storeId), "[]");
        }
        editor.commit();
    }
    
    

    

    /**
     * 获取图片List
     */
    public List<PatrolCompressImageBean> getCheckSelfPhotoList(String storeId) {
        // Normally replaced by the parsed result, because both the default and the setter's empty
        // case are "[]"; it is kept only if an empty string was stored.
        List<PatrolCompressImageBean> result = new ArrayList<PatrolCompressImageBean>();
        String value = mSharedPreferences.getString(getSharedLocalName(CHECKSELFIMGLIST, storeId), "[]");
        if (!TextUtils.isEmpty(value)) {
            result = GsonUtil.parseList(value, PatrolCompressImageBean.class);
        }
        return result;
    }

    /**
     * 更新图片List
     */
    public void setCheckSelfPhotoList(String storeId, List<PatrolCompressImageBean> checkList) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (checkList != null && checkList.size() > 0) {
            editor.putString(getSharedLocalName(CHECKSELFIMGLIST, storeId), LocalUtils
                    .paseListToJson(checkList));
        } else {
            editor.putString(getSharedLocalName(CHECKSELFIMGLIST, storeId), "[]");
        }
        editor.commit();
    }
    
    /**
     * 获取Check二级页跳转
     */
    public int getCheckSelfStep(String storeId) {
        // The step is 1 when none has been saved for this store and user.
        return mSharedPreferences.getInt(getSharedLocalName(CHECKSELFSTEP, storeId), 1);
    }

    /**
     * 更新Check二级页跳转
     */
    public void setCheckSelfStep(String storeId, int step) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(getSharedLocalName(CHECKSELFSTEP, storeId), step);
        editor.commit();
    }

    /**
     * 获取Id
     */
    public String getCheckSelfStoreId() {
        // Global entry, not per user or store; an empty string when unset.
        return mSharedPreferences.getString(CHECKSELFSTOREID, "");
    }

    /**
     * 更新Id
     */
    public void setCheckSelfStoreId( String id) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(CHECKSELFSTOREID, id);
        editor.commit();
    }
    
    /**
     * True until setIsFirstCheckOption stores false under the same user-plus-option key; this
     * class offers no way to set it back to true.
     */
    public boolean getIsFirstCheckOption(String UserId,String OptionId) {
        return mSharedPreferences.getBoolean(UserId+OptionId, true);
    }
    
    public void setIsFirstCheckOption(String UserId,String OptionId) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(UserId+OptionId, false);
        editor.commit();
    }

}
