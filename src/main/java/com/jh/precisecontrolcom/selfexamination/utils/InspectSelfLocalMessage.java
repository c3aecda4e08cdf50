/*
 * Singleton wrapper over the private SharedPreferences file "PatrolSelfCheck". It stores one check
 * type id and a per-user, per-option "first view" flag. Only the context from the first
 * getInstance call is kept, and later contexts are ignored. Store names are built by plain string
 * concatenation.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.bean.ContextDTO;

/**
 *  保存本地数据工具类
 */
public class InspectSelfLocalMessage
{

    private Context mContext;

    private SharedPreferences mSharedPreferences;
    public static SharedPreferences.Editor editor;

    private static InspectSelfLocalMessage sLoginManagerImpl;

    private InspectSelfLocalMessage(Context context)
    {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences("PatrolSelfCheck", Context.MODE_PRIVATE);

    }

    public static InspectSelfLocalMessage getInstance(Context context)
    {
        if (sLoginManagerImpl == null)
        {
            sLoginManagerImpl = new InspectSelfLocalMessage(context);
        }
        return sLoginManagerImpl;
    }

    public SharedPreferences getSharedPreferences()
    {
        return mSharedPreferences;
    }

    /**
     * 方法： 根据传入的名字、门店编号以及当前用户编号获取本地数据名字<br>
     *
     * @return 本地数据表名 <br>
     */
    public String getSharedLocalName(String typeId,String storeId)
    {
        // No separator is added; for example, typeId "A", storeId "12" and user "u9" give "A12u9".
        return typeId + storeId + ContextDTO.getCurrentUserId();
    }

    /**
     * 方法：返回保存的检查类型编号<br>
     */
    public String getCheckTypeId()
    {
        String state = mSharedPreferences
                .getString("checkTypeId", "");
        return state;
    }

    /**
     * 方法：得到是否这个用户第一次查看这个检查项的自检自查<br>
     */
    public boolean getIsFirstCheckOption(String userId,String OptionId)
    {
        // Returns true when no value is stored, so an option counts as unseen until
        // setIsFirstCheckOption writes false under the same userId+OptionId key.
        boolean state = mSharedPreferences
                .getBoolean(userId+OptionId, true);
        return state;
    }

    /**
     * 方法：保存检查类型编号<br>
     */
    public void setCheckTypeId(String checkTypeId)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("checkTypeId", checkTypeId);
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 方法：记录这个用户已查看过这个检查项<br>
     */
    public void setIsFirstCheckOption(String userId,String OptionId)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(userId+OptionId, false);
        editor.commit();
    }


}
