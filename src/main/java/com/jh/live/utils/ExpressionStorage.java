/*
 * Keeps two emoji tables behind a lazily created singleton, each mapping a displayed expression
 * name read from string resources to its drawable resource id. getInstance builds the object, and
 * its constructor fills both maps from the application context; the map getters rebuild a table
 * only when it is missing or empty. Two further methods build similar tables from a
 * comma-separated asset file, resolving drawable names at runtime, and hand the result to the
 * caller without touching the cached maps.
 */
package com.jh.live.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 把表情图片加入一个TreeMap中，以表情名字和图片的resourceID为key-value，key为表情的名字
 */
public class ExpressionStorage {

	private Object[] spirit;
	private Object[] yellow;
	/**
	 * Maps each expression label to its drawable id for the 81 expression_ resources; every caller
	 * of getSpirit_map gets this same instance until the map is rebuilt.
	 */
	private  TreeMap<String,Integer> spirit_map;
	/**
	 * Maps each label to its drawable id for the 60 numbered express_ resources, cached the same
	 * way as spirit_map.
	 */
	private  TreeMap<String,Integer> yellow_map;
	
	/**
	 * Rebuilds the map from the application context only when it is null or empty, so a caller
	 * that clears the returned map causes a fresh fill on the next call. Any other change a caller
	 * makes is seen by later callers, because the field itself is returned.
	 */
	public TreeMap<String,Integer> getSpirit_map()
	{
		if(null==spirit_map||spirit_map.size()<=0){
			Context context = AppSystem.getInstance().getContext();
			setSpiritMap_string(context);
		}
		return spirit_map;
	}
	
	/**
	 * Uses the same lazy rebuild as getSpirit_map, applied to the numbered table.
	 */
	public TreeMap<String,Integer> getYellow_map()
	{
		if(null==yellow_map||yellow_map.size()<=0){
			Context context = AppSystem.getInstance().getContext();
			setYellowMap_string(context);
		}
		return yellow_map;
	}
	
	/**
	 * The single shared instance, created on the first getInstance call and never reset by this
	 * class.
	 */
	private static ExpressionStorage expressionStorage;

	/**
	 * Private, so instances come only from getInstance. Both maps are filled eagerly here, so the
	 * getters' rebuild branch runs only after a map has been emptied.
	 */
	private ExpressionStorage() {
		Context context = AppSystem.getInstance().getContext();
		Resources mResources = context.getResources();
		String packageName = context.getPackageName();
		String drawablePrefix = packageName + ":drawable/";
		setSpiritMap_string(context);
		setYellowMap_string(context);
	}
	
	/**
	 * Reads an asset text file whose lines have the form drawableName,label and returns a
	 * two-element array of parallel lists: index 0 holds the labels as Strings and index 1 the
	 * matching drawable ids as Integers, both in file order. drawablePrefix must make prefix plus
	 * name a full resource name for getIdentifier, for example package:drawable/.
	 */
	public Object[] getEmojiFile (Context context, String file, Resources mResources, String drawablePrefix)
	{
		// Stays null if the file cannot be opened or read, so callers must check for null before
		// indexing the result.
		Object[] object = null;
		List<String> strs = new ArrayList<String>();
		List<Integer> ids = new ArrayList<Integer>();
		InputStream iS = null;
		BufferedReader bR = null;
        try
        {
	        String line;
	        AssetManager am = context.getResources().getAssets();
	        iS = am.open(file);//关联含有表情资源的文本
	        // Decoding as UTF-8 keeps non-ASCII labels intact whatever the platform's default
	        // charset is.
	        bR = new BufferedReader(new InputStreamReader(iS,"UTF-8"));
	
	        while ((line = bR.readLine())!= null)
	        {
		        // Only the first two comma fields are used. Any line whose name resolves must
		        // contain a comma; otherwise a[1] throws ArrayIndexOutOfBoundsException, which the
		        // IOException handler does not catch.
		        String a[] = line.split(",");
		        int Identify = mResources.getIdentifier(drawablePrefix+a[0].trim(), null, null);//获取对应的资源池标示。
		        // getIdentifier returns 0 for an unknown name, so a line naming a missing drawable
		        // is left out of both lists together and the lists stay aligned index by index.
		        if(Identify > 0) {
			        ids.add(Identify);
			        strs.add(a[1].trim());
		        }
	        }
	        // Built only after the whole file has been read, so a read failure part way through
	        // discards everything gathered so far.
	        object = new Object[]{strs,ids};
        }
        catch(IOException e)
        {
	        e.printStackTrace();
        }
        finally
        {
         // Runs whether or not reading failed: the reader is closed first and the raw stream after
         // it, and a failure while closing is only printed.
         try
         {
	         if (bR != null) {
	        	 bR.close();
	         }
	         if (iS != null) {
	        	 iS.close();
	         }
         }
         catch (IOException e)
         {
	         e.printStackTrace();
         }
        }
		return object;
	}
	
	/**
	 * Replaces spirit_map with a new map instead of clearing the old one, so a reference obtained
	 * earlier from getSpirit_map keeps the old contents. Keys are the text of each expression_
	 * string resolved for the context's current configuration, so the table follows the language
	 * in effect when it was built.
	 */
	public void setSpiritMap_string(Context context){
		// A TreeMap orders entries by label text, not by the order of the puts below. Two
		// resources whose text is equal collapse into one entry that holds the later drawable id.
		spirit_map = new TreeMap<String,Integer>();
		spirit_map.put(context.getString(R.string.expression_hi), R.drawable.expression_hi);
		spirit_map.put(context.getString(R.string.expression_hold), R.drawable.expression_hold);
		spirit_map.put(context.getString(R.string.expression_no), R.drawable.expression_no);
		spirit_map.put(context.getString(R.string.expression_ok), R.drawable.expression_ok);
		spirit_map.put(context.getString(R.string.expression_aixin), R.drawable.expression_aixin);
		spirit_map.put(context.getString(R.string.expression_baibai), R.drawable.expression_baibai);
		spirit_map.put(context.getString(R.string.expression_bishi), R.drawable.expression_bishi);
		spirit_map.put(context.getString(R.string.expression_bizui), R.drawable.expression_bizui);
		spirit_map.put(context.getString(R.string.expression_bianbian), R.drawable.expression_bianbian);
		spirit_map.put(context.getString(R.string.expression_cahan), R.drawable.expression_cahan);
		spirit_map.put(context.getString(R.string.expression_caidao), R.drawable.expression_caidao);
		spirit_map.put(context.getString(R.string.expression_chifan), R.drawable.expression_chifan);
		spirit_map.put(context.getString(R.string.expression_chuidi), R.drawable.expression_chuidi);
		spirit_map.put(context.getString(R.string.expression_ziya), R.drawable.expression_ziya);
		spirit_map.put(context.getString(R.string.expression_daku), R.drawable.expression_daku);
		spirit_map.put(context.getString(R.string.expression_danxin), R.drawable.expression_danxin);
		spirit_map.put(context.getString(R.string.expression_danding), R.drawable.expression_danding);
		spirit_map.put(context.getString(R.string.expression_dangao), R.drawable.expression_dangao);
		spirit_map.put(context.getString(R.string.expression_daodian), R.drawable.expression_daodian);
		spirit_map.put(context.getString(R.string.expression_deyi), R.drawable.expression_deyi);
		spirit_map.put(context.getString(R.string.expression_diantou), R.drawable.expression_diantou);
		spirit_map.put(context.getString(R.string.expression_ding), R.drawable.expression_ding);
		spirit_map.put(context.getString(R.string.expression_fendou), R.drawable.expression_fendou);
		spirit_map.put(context.getString(R.string.expression_fennu), R.drawable.expression_fennu);
		spirit_map.put(context.getString(R.string.expression_ganga), R.drawable.expression_ganga);
		spirit_map.put(context.getString(R.string.expression_geili), R.drawable.expression_geili);
		spirit_map.put(context.getString(R.string.expression_guzhang), R.drawable.expression_guzhang);
		spirit_map.put(context.getString(R.string.expression_guangbo), R.drawable.expression_guangbo);
		spirit_map.put(context.getString(R.string.expression_guilian), R.drawable.expression_guilian);
		spirit_map.put(context.getString(R.string.expression_haipa), R.drawable.expression_haipa);
		spirit_map.put(context.getString(R.string.expression_hanyan), R.drawable.expression_hanyan);
		spirit_map.put(context.getString(R.string.expression_hengheng), R.drawable.expression_hengheng);
		spirit_map.put(context.getString(R.string.expression_huaixiao), R.drawable.expression_huaixiao);
		spirit_map.put(context.getString(R.string.expression_jingya), R.drawable.expression_jingya);
		spirit_map.put(context.getString(R.string.expression_jiujie), R.drawable.expression_jiujie);
		spirit_map.put(context.getString(R.string.expression_kafei), R.drawable.expression_kafei);
		spirit_map.put(context.getString(R.string.expression_kaixin), R.drawable.expression_kaixin);
		spirit_map.put(context.getString(R.string.expression_kuangxi), R.drawable.expression_kuangxi);
		spirit_map.put(context.getString(R.string.expression_kun), R.drawable.expression_kun);
		spirit_map.put(context.getString(R.string.expression_liwu), R.drawable.expression_liwu);
		spirit_map.put(context.getString(R.string.expression_luguo), R.drawable.expression_luguo);
		spirit_map.put(context.getString(R.string.expression_meigui), R.drawable.expression_meigui);
		spirit_map.put(context.getString(R.string.expression_pengxue), R.drawable.expression_pengxue);
		spirit_map.put(context.getString(R.string.expression_qian), R.drawable.expression_qian);
		spirit_map.put(context.getString(R.string.expression_qianshui), R.drawable.expression_qianshui);
		spirit_map.put(context.getString(R.string.expression_qiang), R.drawable.expression_qiang);
		spirit_map.put(context.getString(R.string.expression_qie), R.drawable.expression_qie);
		spirit_map.put(context.getString(R.string.expression_quanji), R.drawable.expression_quanji);
		spirit_map.put(context.getString(R.string.expression_ruo), R.drawable.expression_ruo);
		spirit_map.put(context.getString(R.string.expression_se), R.drawable.expression_se);
		spirit_map.put(context.getString(R.string.expression_shan), R.drawable.expression_shan);
		spirit_map.put(context.getString(R.string.expression_shengbing), R.drawable.expression_shengbing);
		spirit_map.put(context.getString(R.string.expression_shengli), R.drawable.expression_shengli);
		spirit_map.put(context.getString(R.string.expression_shiwang), R.drawable.expression_shiwang);
		spirit_map.put(context.getString(R.string.expression_shiai), R.drawable.expression_shiai);
		spirit_map.put(context.getString(R.string.expression_shuai), R.drawable.expression_shuai);
		spirit_map.put(context.getString(R.string.expression_sikao), R.drawable.expression_sikao);
		spirit_map.put(context.getString(R.string.expression_tiaopi), R.drawable.expression_tiaopi);
		spirit_map.put(context.getString(R.string.expression_yinyue), R.drawable.expression_yinyue);
		spirit_map.put(context.getString(R.string.expression_touxiao), R.drawable.expression_touxiao);
		spirit_map.put(context.getString(R.string.expression_tu), R.drawable.expression_tu);
		spirit_map.put(context.getString(R.string.expression_wabi), R.drawable.expression_wabi);
		spirit_map.put(context.getString(R.string.expression_weiqu), R.drawable.expression_weiqu);
		spirit_map.put(context.getString(R.string.expression_laile), R.drawable.expression_laile);
		spirit_map.put(context.getString(R.string.expression_woshou), R.drawable.expression_woshou);
		spirit_map.put(context.getString(R.string.expression_wuliao), R.drawable.expression_wuliao);
		spirit_map.put(context.getString(R.string.expression_xiexie), R.drawable.expression_xiexie);
		spirit_map.put(context.getString(R.string.expression_xinsui), R.drawable.expression_xinsui);
		spirit_map.put(context.getString(R.string.expression_puzi), R.drawable.expression_puzi);
		spirit_map.put(context.getString(R.string.expression_yewan), R.drawable.expression_yewan);
		spirit_map.put(context.getString(R.string.expression_yiwen), R.drawable.expression_yiwen);
		spirit_map.put(context.getString(R.string.expression_yumen), R.drawable.expression_yumen);
		spirit_map.put(context.getString(R.string.expression_yun), R.drawable.expression_yun);
		spirit_map.put(context.getString(R.string.expression_zan), R.drawable.expression_zan);
		spirit_map.put(context.getString(R.string.expression_zao), R.drawable.expression_zao);
		spirit_map.put(context.getString(R.string.expression_zhadan), R.drawable.expression_zhadan);
		spirit_map.put(context.getString(R.string.expression_zouma), R.drawable.expression_zouma);
		spirit_map.put(context.getString(R.string.expression_zhutou), R.drawable.expression_zhutou);
		spirit_map.put(context.getString(R.string.expression_zhuakuang), R.drawable.expression_zhuakuang);
		spirit_map.put(context.getString(R.string.expression_zhouren), R.drawable.expression_zhouren);
		spirit_map.put(context.getString(R.string.expression_zuqiu), R.drawable.expression_zuqiu);
	}
	
	/**
	 * Builds the numbered table the same way as setSpiritMap_string: a fresh map replaces the
	 * field, each express_N string is paired with the express_N drawable, and iteration follows
	 * label order rather than N.
	 */
	public void setYellowMap_string(Context context){
		yellow_map = new TreeMap<String,Integer>();
		yellow_map.put(context.getString(R.string.express_1), R.drawable.express_1);
		yellow_map.put(context.getString(R.string.express_2), R.drawable.express_2);
		yellow_map.put(context.getString(R.string.express_3), R.drawable.express_3);
		yellow_map.put(context.getString(R.string.express_4), R.drawable.express_4);
		yellow_map.put(context.getString(R.string.express_5), R.drawable.express_5);
		yellow_map.put(context.getString(R.string.express_6), R.drawable.express_6);
		yellow_map.put(context.getString(R.string.express_7), R.drawable.express_7);
		yellow_map.put(context.getString(R.string.express_8), R.drawable.express_8);
		yellow_map.put(context.getString(R.string.express_9), R.drawable.express_9);
		yellow_map.put(context.getString(R.string.express_10), R.drawable.express_10);
		yellow_map.put(context.getString(R.string.express_11), R.drawable.express_11);
		yellow_map.put(context.getString(R.string.express_12), R.drawable.express_12);
		yellow_map.put(context.getString(R.string.express_13), R.drawable.express_13);
		yellow_map.put(context.getString(R.string.express_14), R.drawable.express_14);
		yellow_map.put(context.getString(R.string.express_15), R.drawable.express_15);
		yellow_map.put(context.getString(R.string.express_16), R.drawable.express_16);
		yellow_map.put(context.getString(R.string.express_17), R.drawable.express_17);
		yellow_map.put(context.getString(R.string.express_18), R.drawable.express_18);
		yellow_map.put(context.getString(R.string.express_19), R.drawable.express_19);
		yellow_map.put(context.getString(R.string.express_20), R.drawable.express_20);
		yellow_map.put(context.getString(R.string.express_21), R.drawable.express_21);
		yellow_map.put(context.getString(R.string.express_22), R.drawable.express_22);
		yellow_map.put(context.getString(R.string.express_23), R.drawable.express_23);
		yellow_map.put(context.getString(R.string.express_24), R.drawable.express_24);
		yellow_map.put(context.getString(R.string.express_25), R.drawable.express_25);
		yellow_map.put(context.getString(R.string.express_26), R.drawable.express_26);
		yellow_map.put(context.getString(R.string.express_27), R.drawable.express_27);
		yellow_map.put(context.getString(R.string.express_28), R.drawable.express_28);
		yellow_map.put(context.getString(R.string.express_29), R.drawable.express_29);
		yellow_map.put(context.getString(R.string.express_30), R.drawable.express_30);
		yellow_map.put(context.getString(R.string.express_31), R.drawable.express_31);
		yellow_map.put(context.getString(R.string.express_32), R.drawable.express_32);
		yellow_map.put(context.getString(R.string.express_33), R.drawable.express_33);
		yellow_map.put(context.getString(R.string.express_34), R.drawable.express_34);
		yellow_map.put(context.getString(R.string.express_35), R.drawable.express_35);
		yellow_map.put(context.getString(R.string.express_36), R.drawable.express_36);
		yellow_map.put(context.getString(R.string.express_37), R.drawable.express_37);
		yellow_map.put(context.getString(R.string.express_38), R.drawable.express_38);
		yellow_map.put(context.getString(R.string.express_39), R.drawable.express_39);
		yellow_map.put(context.getString(R.string.express_40), R.drawable.express_40);
		yellow_map.put(context.getString(R.string.express_41), R.drawable.express_41);
		yellow_map.put(context.getString(R.string.express_42), R.drawable.express_42);
		yellow_map.put(context.getString(R.string.express_43), R.drawable.express_43);
		yellow_map.put(context.getString(R.string.express_44), R.drawable.express_44);
		yellow_map.put(context.getString(R.string.express_45), R.drawable.express_45);
		yellow_map.put(context.getString(R.string.express_46), R.drawable.express_46);
		yellow_map.put(context.getString(R.string.express_47), R.drawable.express_47);
		yellow_map.put(context.getString(R.string.express_48), R.drawable.express_48);
		yellow_map.put(context.getString(R.string.express_49), R.drawable.express_49);
		yellow_map.put(context.getString(R.string.express_50), R.drawable.express_50);
		yellow_map.put(context.getString(R.string.express_51), R.drawable.express_51);
		yellow_map.put(context.getString(R.string.express_52), R.drawable.express_52);
		yellow_map.put(context.getString(R.string.express_53), R.drawable.express_53);
		yellow_map.put(context.getString(R.string.express_54), R.drawable.express_54);
		yellow_map.put(context.getString(R.string.express_55), R.drawable.express_55);
		yellow_map.put(context.getString(R.string.express_56), R.drawable.express_56);
		yellow_map.put(context.getString(R.string.express_57), R.drawable.express_57);
		yellow_map.put(context.getString(R.string.express_58), R.drawable.express_58);
		yellow_map.put(context.getString(R.string.express_59), R.drawable.express_59);
		yellow_map.put(context.getString(R.string.express_60), R.drawable.express_60);
	}
	
	/**
	 * Reads the same drawableName,label file format as getEmojiFile but returns a map from label
	 * to drawable id. The local spirit_map shadows the field, so the cached table is left
	 * unchanged.
	 */
	public TreeMap<String,Integer> getEmojiFile_TreeMap (Context context, String file, Resources mResources, String drawablePrefix)
	{
		// Returned even when reading fails, so the result is never null, though it may be empty or
		// hold only the lines read before an IOException.
		TreeMap<String,Integer> spirit_map = new TreeMap<String,Integer>();
		InputStream iS = null;
		BufferedReader bR = null;
        try
        {
	        String line;
	
	        AssetManager am = context.getResources().getAssets();
	        iS = am.open(file);//关联含有表情资源的文本
	        bR = new BufferedReader(new InputStreamReader(iS,"UTF-8"));
	
	        while ((line = bR.readLine())!= null)
	        {
		        // As in getEmojiFile, a resolvable name with no comma after it makes a[1] throw an
		        // ArrayIndexOutOfBoundsException that is not caught.
		        String a[] = line.split(",");
		        
		        int Identify = mResources.getIdentifier(drawablePrefix+a[0].trim(), null, null);//获取对应的资源池标示。
		        if(Identify > 0) {
		        	// When a label repeats in the file, the id from its last line is kept, because
		        	// put overwrites the earlier entry.
		        	spirit_map.put(a[1].trim(), Identify);
		        }
	        }
        }
        catch(IOException e)
        {
	        e.printStackTrace();
        }
        finally
        {
         // The reader and the stream are closed here on every path, and close errors are only
         // printed.
         try
         {
	         if (bR != null) {
	        	 bR.close();
	         }
	         if (iS != null) {
	        	 iS.close();
	         }
         }
         catch (IOException e)
         {
	         e.printStackTrace();
         }
        }
		return spirit_map;
	}
	
	

	/**
	 * Creates the instance on first use, which runs the constructor and reads resources through
	 * the AppSystem context, so that context must already be available; later calls return the
	 * same object.
	 */
	public static ExpressionStorage getInstance() {
		if (expressionStorage == null) {
			expressionStorage = new ExpressionStorage();
		}
		return expressionStorage;
	}

	public Object[] getSpirit() {
		return spirit;
	}
	
	public Object[] getYellow() {
		return yellow;
	}
}
