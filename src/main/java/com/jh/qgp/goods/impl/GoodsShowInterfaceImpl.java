/*
 * Launches goods-related screens and reads their arguments back, implementing the goods show,
 * comment show and goods search interfaces. A shared instance comes from getInstance, while
 * several helpers are static. Detail launches first try to load a newer detail activity by class
 * name and fall back to GoodsDetailActivity when that class is absent. The string constants are
 * Intent extra keys: launchers write them, and the static getters read the same keys from the
 * started activity's Intent, returning null when the activity, its Intent or the extra is missing.
 */
package com.jh.qgp.goods.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jh.app.util.BaseToastV;
import com.jh.qgp.goods.activity.AdvertiseGoodsListActivity;
import com.jh.qgp.goods.activity.GoodsCommentActivity;
import com.jh.qgp.goods.activity.GoodsDetailActivity;
import com.jh.qgp.goods.activity.ShopGoodsListActivity;
import com.jh.qgp.goods.factory.coupon.CouponGoodsListActivity;
import com.jh.qgp.goods.factory.shop.QGPShopGoodsListActivity2;
import com.jh.qgp.goods.factory.shop.ShopGoodsListActivityNew;
import com.jh.qgp.goodsinterface.dto.AdsGoodsListTransInfo;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.dto.ShopGoodsListTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.qgp.goodscommentsinterface.interfaces.IGoodsCommentShowInterface;
import com.syvimex.searchInterface.interfaces.IGoodsSearchInterface;
import com.jh.qgp.goods.activity.QGPShopGoodsSearchActivity;
import com.jh.qgp.utils.YJViewUtils;

import java.io.Serializable;

public class GoodsShowInterfaceImpl implements IGoodsShowInterface, IGoodsCommentShowInterface, IGoodsSearchInterface {
	
	private static  GoodsShowInterfaceImpl mInstance;
	
	/**
	 * Created lazily; the second null check inside the lock stops two threads that both saw null
	 * from each building an instance.
	 */
	public static GoodsShowInterfaceImpl getInstance(){
		if(mInstance == null){
			synchronized (GoodsShowInterfaceImpl.class) {
				if(mInstance == null){
					mInstance = new GoodsShowInterfaceImpl();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 获取新版商品详情页的Intent，该类不存在时返回null
	 * @param context
	 * @return
	 */
	public static Intent getGoodsDetailIntent(Context context) {
		Intent intent = null;
		try {
	        // Loading by name lets this module run without that activity present; on
	        // ClassNotFoundException the trace is printed and null is returned, which callers
	        // treat as a signal to use GoodsDetailActivity.
	        Class<?> targetClass = Class.forName("com.jh.qgpgoodscomponentnew.activity.QGPGoodsDetailNewActivity");
	        if(targetClass!=null){
	        	intent = new Intent(context, targetClass);
	        }
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	    }
		return intent;
	}
	
	/**
	 * 跳转到特惠活动列表页使用
	 * @param context
	 * @param actId
	 * @param themeName
	 */
	public static void startPromotionActiveActivity(Context context, String actId, String themeName) {
		Intent intent = null;
		try {
	        Class<?> targetClass = Class.forName("com.jh.qgp.goodsactive.activiey.PromotionActiveListActivity");
	        if(targetClass!=null){
	        	intent = new Intent(context, targetClass);
	        }
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	        // Unlike the detail lookup there is no fallback: a missing class returns early and
	        // nothing is started.
	        return;
	    }
		intent.putExtra("proactid", actId);
		intent.putExtra("prothemename", themeName);
		// No FLAG_ACTIVITY_NEW_TASK is added, so the context must be able to start activities
		// directly, such as an Activity.
		context.startActivity(intent);
	}
	
	/**
	 * 跳转到普通活动列表页使用
	 * @param context
	 * @param actId
	 * @param themeName
	 */
	public static void startCommonGoodsActiveActivity(Context context, String actId, String themeName) {
		Intent intent = null;
		try {
	        // Same pattern as the promotion launcher, using the common_actid and common_themename
	        // keys.
	        Class<?> targetClass = Class.forName("com.jh.qgp.goodsactive.factory.common.GoodsListActivity");
	        if(targetClass!=null){
	        	intent = new Intent(context, targetClass);
	        }
	    } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	        return;
	    }
		intent.putExtra("common_actid", actId);
		intent.putExtra("common_themename", themeName);
		context.startActivity(intent);
	}

	/**
	 * 跳转到商品详情页
	 * @param context
	 * @param goodsTransInfo
	 */
	@Override
	public void gotoGoodsDetailActivity(Context context, GoodsTransInfo goodsTransInfo) {
		// Works from any Context because FLAG_ACTIVITY_NEW_TASK is set, which is why
		// ShopGoodsListTableView can call it with its own context; the home shop app id is also
		// copied into its own extra.
		Intent  intent = getGoodsDetailIntent(context);
		if (intent == null) {
			intent = new Intent(context, GoodsDetailActivity.class);
		}
		
		intent.putExtra(COMMODITY_INFO, goodsTransInfo);
		 
		intent.putExtra("shophome_appid", goodsTransInfo.getHomeShopAppId());
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * Request code for the presale launch; the result reaches the calling activity's
	 * onActivityResult with this code.
	 */
	public static final int MYPRE_REQCODE = 1010;
	public static final int MYPRE_RESCODE = 1110;
	/**
	 * Request code shared by both second-kill launches.
	 */
	public static final int SECONDKILL_REQCODE = 1011;
	@Override
	public void gotoGoodsDetailActivityPreSale(Context context, GoodsTransInfo goodsTransInfo) {
		// The context must be an Activity because it is cast for startActivityForResult; unlike
		// the plain launch, no task flag and no home shop app id are added.
		Intent  intent = getGoodsDetailIntent(context);
		if (intent == null) {
			intent = new Intent(context, GoodsDetailActivity.class);
		}
		intent.putExtra(COMMODITY_INFO, goodsTransInfo);
		((Activity)context).startActivityForResult(intent, MYPRE_REQCODE);
	}
	@Override
	public void gotoGoodsDetailActivitySecondKill(Context context, GoodsTransInfo goodsTransInfo) {
		Intent  intent = getGoodsDetailIntent(context);
		if (intent == null) {
			intent = new Intent(context, GoodsDetailActivity.class);
		}
		// Flags the launch by storing GOODSKILL (2) under GOODSKILL_SECONDSKILL; the
		// 'commodityInfo' literal is the same key as COMMODITY_INFO.
		intent.putExtra(GOODSKILL_SECONDSKILL,GOODSKILL);
		intent.putExtra("commodityInfo", goodsTransInfo);
		intent.putExtra("shophome_appid", goodsTransInfo.getHomeShopAppId());
		((Activity)context).startActivityForResult(intent, SECONDKILL_REQCODE);
	}
	@Override
	public void gotoGoodsDetailActivitySecondKillFragment(Fragment fragment, GoodsTransInfo goodsTransInfo) {
		   // The fragment must be attached, since getActivity supplies the context; starting
		   // through the fragment sends the result to the fragment's own onActivityResult.
		   Intent  intent = getGoodsDetailIntent(fragment.getActivity());
		    if (intent == null) {
			intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
		}
		intent.putExtra(GOODSKILL_SECONDSKILL,GOODSKILL);
		intent.putExtra("commodityInfo", goodsTransInfo);
		intent.putExtra("shophome_appid", goodsTransInfo.getHomeShopAppId());
		fragment.startActivityForResult(intent, SECONDKILL_REQCODE);
	}	
	@Override
	public void gotoGoodsCommentsActivity(Context context,
			String commondityId) {
		// Only null is rejected with a toast; an empty id is still passed on.
		if (commondityId == null) {
			BaseToastV.getInstance(context).showToastShort("商品Id为空");
		} else {
			Intent intent = new Intent(context, GoodsCommentActivity.class);
			intent.putExtra(COMMODITY_ID,commondityId);
			context.startActivity(intent);
		}
	}
	
	@Override
	public void gotoGoodsCommentActivity(Activity activity, String appId, String commodityId) {
		// The appId argument is dropped; only the commodity id reaches the comment screen.
		gotoGoodsCommentsActivity(activity, commodityId);
	}

	@Override
	public void StartGoodsSearchActivity(Context mContext) {
		// Delegates with a null shop id, so the search screen receives a null 'shopId' extra.
		StartGoodsSearchActivity(mContext, null);
	}

	@Override
	public void StartGoodsSearchActivity(Context mContext, String ShopId) {
		Intent intent = new Intent(mContext, QGPShopGoodsSearchActivity.class);
		intent.putExtra("shopId", ShopId);
		mContext.startActivity(intent);
	}

	@Override
	public void gotoShopGoodsListActivity(Context context,ShopGoodsListTransInfo shopGoodsListTransInfo) {
		// Copies the five shop fields under the SHOP_* keys; the first-page and old variants below
		// do the same and differ only in the target activity.
		Intent intent = new Intent(context, ShopGoodsListActivityNew.class);
		intent.putExtra(SHOP_ACTID, shopGoodsListTransInfo.getShop_ActId());
		intent.putExtra(SHOP_THEMENAME,shopGoodsListTransInfo.getShop_ThemeName());
		intent.putExtra(SHOP_CATAGORY, shopGoodsListTransInfo.getShop_Catagory());
		intent.putExtra(SHOP_CouponTemplateId, shopGoodsListTransInfo.getCouponTemplateId());
		intent.putExtra(SHOP_CouponType, shopGoodsListTransInfo.getCouponType());
		context.startActivity(intent);
	}
	
	@Override
	public void gotoShopGoodsFirstPagerListActivity(Context context,ShopGoodsListTransInfo shopGoodsListTransInfo) {
			Intent intent = new Intent(context, QGPShopGoodsListActivity2.class);
			intent.putExtra(SHOP_ACTID, shopGoodsListTransInfo.getShop_ActId());
			intent.putExtra(SHOP_THEMENAME,shopGoodsListTransInfo.getShop_ThemeName());
			intent.putExtra(SHOP_CATAGORY, shopGoodsListTransInfo.getShop_Catagory());
			intent.putExtra(SHOP_CouponTemplateId, shopGoodsListTransInfo.getCouponTemplateId());
			intent.putExtra(SHOP_CouponType, shopGoodsListTransInfo.getCouponType());
			context.startActivity(intent);
	}
	
	@Override
	@Deprecated
	public void gotoShopGoodsListActivityOld(Context context,ShopGoodsListTransInfo shopGoodsListTransInfo) {
		Intent intent = new Intent(context, ShopGoodsListActivity.class);
		intent.putExtra(SHOP_ACTID, shopGoodsListTransInfo.getShop_ActId());
		intent.putExtra(SHOP_THEMENAME,shopGoodsListTransInfo.getShop_ThemeName());
		intent.putExtra(SHOP_CATAGORY, shopGoodsListTransInfo.getShop_Catagory());
		intent.putExtra(SHOP_CouponTemplateId, shopGoodsListTransInfo.getCouponTemplateId());
		intent.putExtra(SHOP_CouponType, shopGoodsListTransInfo.getCouponType());
		context.startActivity(intent);
	}
	
	@Override
	public void gotoAdsGoodsListActivity(Context context, AdsGoodsListTransInfo adsGoodsListTransInfo) {
		// The three advertise values are read back by getAdvertiseIds, getAdvertiseId and
		// getAdvertiseName.
		Intent intent = new Intent(context, AdvertiseGoodsListActivity.class);
		intent.putExtra(ADVERTISE_IDS, adsGoodsListTransInfo.getAdvertise_Ids());
		intent.putExtra(ADVERTISE_ID, adsGoodsListTransInfo.getAdvertise_Id());
		intent.putExtra(ADVERTISE_NAME, adsGoodsListTransInfo.getAdvertise_Name());
		context.startActivity(intent);
	}
	
	 /**
	  * Keys shared by the launchers and the static getters; where a launcher uses a literal
	  * instead, as the second-kill methods do with 'commodityInfo', the literal must stay equal to
	  * the constant.
	  */
	 public static final String COMMODITY_ID = "commodityId";
	 public static final String COMMODITY_INFO = "commodityInfo";
	 public static final String ADVERTISE_IDS = "advertise_ids";
	 public static final String ADVERTISE_ID = "advertise_id";
	 public static final String ADVERTISE_NAME = "advertise_name";
	
	 public static final String SHOP_ACTID = "shop_actid";
	 public static final String SHOP_THEMENAME = "shop_themename";
	 public static final String SHOP_CATAGORY = "shop_categoryId";
	 public static final String SHOP_CouponTemplateId = "shop_CouponTemplateId";
	 public static final String SHOP_CouponType = "shop_CouponType";
    
	 public static final String COMEFROM_GOODSDETAL = "goodsdetail";
	 public static final String COMEFROM_APPOINTLIST = "appointlist";
	 public static final String GOODSKILL_SECONDSKILL = "secondskill";
	 /**
	  * Value stored under GOODSKILL_SECONDSKILL to mark a second-kill detail launch.
	  */
	 public static final int GOODSKILL = 2;

	/**
	 * Returns null for a null activity, a missing Intent or an absent extra; any other
	 * Serializable stored under the key would raise ClassCastException on the cast.
	 */
	public static GoodsTransInfo getIntentCommodityInfo(Activity activity) {
		if (activity != null && activity.getIntent() != null) {
			Serializable ser = activity.getIntent()
					.getSerializableExtra(COMMODITY_INFO);
			if (ser != null) {
				return (GoodsTransInfo) ser;
			}
		}
		return null;
	}

	/**
	 * Reads the id that gotoGoodsCommentsActivity writes.
	 */
	public static String getIntentCommodityId(Activity activity) {
		String commodityId = null;
		if (activity != null && activity.getIntent() != null) {
			commodityId = activity.getIntent().getStringExtra(COMMODITY_ID);
		}
		return commodityId;
	}
	
	/**
	 * Reads the value stored under SHOP_THEMENAME; this and the getters below yield null when the
	 * activity, its Intent or the extra is missing.
	 */
	public static String getShopName(Activity activity) {
		if(activity !=null){
			Intent intent = activity.getIntent();
			if(intent !=null){
				return intent.getStringExtra(SHOP_THEMENAME);
			}
		}
		return null;
	}

    /**
     * Reads the value stored under SHOP_ACTID.
     */
    public static String getShopAddId(Activity activity) {
        if(activity !=null){
            Intent intent = activity.getIntent();
            if(intent !=null){
                return intent.getStringExtra(SHOP_ACTID);
            }
        }
        return null;
	}

	public static String getShopCouponTemplateId(Activity activity) {
		if(activity !=null){
			Intent intent = activity.getIntent();
			if(intent !=null){
				return intent.getStringExtra(SHOP_CouponTemplateId);
			}
		}
		return null;
	}

	public static String getShopCouponType(Activity activity) {
		if(activity !=null){
			Intent intent = activity.getIntent();
			if(intent !=null){
				return intent.getStringExtra(SHOP_CouponType);
			}
		}
		return null;
	}

	public static String getAdvertiseName(Activity activity) {
		if(activity !=null){
			Intent intent = activity.getIntent();
			if(intent !=null){
				return intent.getStringExtra(ADVERTISE_NAME);
			}
		}
		return null;
	}
    
	public static String getAdvertiseId(Activity activity) {
		if(activity !=null){
			Intent intent = activity.getIntent();
			if(intent !=null){
				return intent.getStringExtra(ADVERTISE_ID);
			}
		}
		return null;
	}

	public static String getAdvertiseIds(Activity activity) {
		if(activity !=null){
			Intent intent = activity.getIntent();
			if(intent !=null){
				return intent.getStringExtra(ADVERTISE_IDS);
			}
		}
		return null;
	}
	
	/**
	 * Builds the detail Intent without starting it, leaving the launch to the caller; unlike
	 * gotoGoodsDetailActivity it adds no task flag and no home shop app id.
	 */
	public static Intent getGoodsDetailIntent(Context context,GoodsTransInfo goodsTransInfo) {
		Intent	intent = getGoodsDetailIntent(context);
		if (intent == null) {
			intent = new Intent(context, GoodsDetailActivity.class);
		}
		intent.putExtra(COMMODITY_INFO,goodsTransInfo);
		return intent;
	}


	@Override
	public void gotoCouponShopGoodsListActivity(Context context, ShopGoodsListTransInfo shopGoodsListTransInfo) {
		// When YJViewUtils.isYJComponent() is true, the coupon list screen receives the same five
		// extras; otherwise the call falls back to gotoShopGoodsListActivity with the same info.
		if (YJViewUtils.isYJComponent()){
			Intent intent = new Intent(context, CouponGoodsListActivity.class);
			intent.putExtra(SHOP_ACTID, shopGoodsListTransInfo.getShop_ActId());
			intent.putExtra(SHOP_THEMENAME,shopGoodsListTransInfo.getShop_ThemeName());
			intent.putExtra(SHOP_CATAGORY, shopGoodsListTransInfo.getShop_Catagory());
			intent.putExtra(SHOP_CouponTemplateId, shopGoodsListTransInfo.getCouponTemplateId());
			intent.putExtra(SHOP_CouponType, shopGoodsListTransInfo.getCouponType());
			context.startActivity(intent);
		}else{
			gotoShopGoodsListActivity(context,shopGoodsListTransInfo);
		}
	}
}
