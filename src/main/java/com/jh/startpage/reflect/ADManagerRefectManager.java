/*
 * Static helpers that look up the IADManager implementation by name through ImplerControl on every
 * call and delegate to it. When no implementation is found, each helper prints an error and either
 * does nothing or returns null, so callers must handle null. The Activity overload of getADPlat
 * chains these lookups for ad position "0": pick a platform, fetch its special config, then route
 * to TcADRefectManager or BDADReflectManager to show a splash ad inside the init_layout view
 * group.
 */
package com.jh.startpage.reflect;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jh.admanagerinterface.dto.PlatformADDto;
import com.jh.admanagerinterface.interfaces.IADManager;
import com.jh.component.getImpl.ImplerControl;
import com.jh.multidex.MultiDexApplication;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 广告首页统一管理工具类
 */
public class ADManagerRefectManager {

    public static void insertPlatfromADDto(Context context,
                                           PlatformADDto mPlatformADDto) {
        // The lookup is repeated on each call and its result is not cached.
        IADManager mADManager = (IADManager) ImplerControl.getInstance()
                .getImpl("admanager", "IADManager", null);
        if (mADManager != null) {
            mADManager.insertPlatformADDto(context, mPlatformADDto);
        } else {
            System.err.println("insertPlatfromADDto error");
        }
    }

    public static List<PlatformADDto> getADConfig(Context context) {
        IADManager mADManager = (IADManager) ImplerControl.getInstance()
                .getImpl("admanager", "IADManager", null);
        if (mADManager != null) {
            return mADManager.getADConfig(context);
        } else {
            System.err.println("getADConfig error");
            return null;
        }
    }

    public static PlatformADDto getSepecialConfig(Context context,String platform,String adPos) {
        IADManager mADManager = (IADManager) ImplerControl.getInstance()
                .getImpl("admanager", "IADManager", null);
        if (mADManager != null) {
            return mADManager.getSpecialConfig(context,platform,adPos);
        } else {
            System.err.println("getSepecialConfig error");
            return null;
        }
    }

    public static String getADPlat(Context context, String adPos) {
        IADManager mADManager = (IADManager) ImplerControl.getInstance()
                .getImpl("admanager", "IADManager", null);
        if (mADManager != null) {
            return mADManager.getADPlat(context,adPos);
        } else {
            System.err.println("getADPlat error");
            return null;
        }
    }

    /**
     * 开机广告统一入口
     */
    public static void getADPlat(Activity context) {
        // Skipped entirely while MultiDexApplication.dexLoad is false.
        if (MultiDexApplication.dexLoad) {
            // init_layout must exist in this activity's layout and be a ViewGroup, otherwise the
            // cast fails or a null container is passed on.
            ViewGroup removeAd = (ViewGroup) context.findViewById(R.id.init_layout);
            // A null platform or a null config ends the method without showing anything.
            String relaplat = ADManagerRefectManager.getADPlat(context, "0");
            if (relaplat != null) {
                PlatformADDto ad = ADManagerRefectManager.getSepecialConfig(context, relaplat, "0");
                if (ad != null) {
                    // Platform "0" passes app id then ad id to splashAD, while platform "1" passes
                    // ad id before app id with a null third argument; any other platform value
                    // shows nothing.
                    if (relaplat.equalsIgnoreCase("0")) {
                        if (ad != null) {
                            String ad_AppId = ad.getAdappid();
                            String startAd = ad.getAdId();
                            TcADRefectManager.splashAD(context, removeAd, ad_AppId, startAd);
                        }
                    } else if (relaplat.equalsIgnoreCase("1")) {
                        BDADReflectManager.showSplashAD(context, removeAd, null, ad.getAdId(), ad.getAdappid());
                    }
                }
            }
        }
    }
}
