/*
 * Maps bracketed text tokens such as "[OK]" to drawable resource ids and turns those tokens inside
 * a CharSequence into inline images. The constructor fills four page maps and an alias map, then
 * initData copies each page map, in key order, into parallel icon and token lists that end with a
 * delete entry. parStringToSpannable builds one regular expression from all token lists, finds
 * each token in the input and covers it with an ImageSpan whose drawable comes from the first map
 * holding that token. A single lazily created instance holds all this state.
 */
package com.ixririo.publiccomponent.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionStorage {

	/**
	 * Page maps. TreeMap keeps keys in String order (by UTF-16 code unit), so the lists built from
	 * them in initData are sorted by token, not by the order of the put calls in the constructor.
	 */
	private TreeMap<String, Integer> mapOne = new TreeMap<String, Integer>();
	private TreeMap<String, Integer> mapTwo = new TreeMap<String, Integer>();
	private TreeMap<String, Integer> mapThree = new TreeMap<String, Integer>();
	private TreeMap<String, Integer> mapFour = new TreeMap<String, Integer>();
	/**
	 * Alias tokens that are matched in text but get no icon list; several reuse a page drawable,
	 * e.g. "[汗]" and "[擦汗]" both give expression_cahan.
	 */
	private TreeMap<String, Integer> mapOther = new TreeMap<String, Integer>();
	
	/**
	 * Each icon list is index-aligned with the token list below it: position i of both describes
	 * the same entry, and both end with the delete entry added in initData.
	 */
	private List<Integer> expIconOne;
	private List<String> expContentOne;
	
	private List<Integer> expIconTwo;
	private List<String> expContentTwo;
	
	private List<Integer> expIconThree;
	private List<String> expContentThree;
	
	private List<Integer> expIconFour;
	private List<String> expContentFour;
	
	/**
	 * Built from mapOther's keys; it has no getter and is read only by buildPattern.
	 */
	private List<String> expContentOther;
	
	
	/**
	 * Private so that instances come only through getInstance.
	 */
	private ExpressionStorage() {
		mapOne.put("[HI]", R.drawable.expression_hi);
		
		
		mapOne.put("[hold住]",R.drawable.expression_hold);
		mapOne.put("[NO]", R.drawable.expression_no);
		mapOne.put("[OK]", R.drawable.expression_ok);
		
		
		mapOne.put("[爱心]", R.drawable.expression_aixin);
		
		mapOne.put("[拜拜]",R.drawable.expression_baibai);
		mapOne.put("[鄙视]", R.drawable.expression_bishi);
		mapOne.put("[闭嘴]", R.drawable.expression_bizui);
		mapOne.put("[便便]", R.drawable.expression_bianbian);
		
		mapOne.put("[擦汗]",R.drawable.expression_cahan);
		mapOther.put("[汗]", R.drawable.expression_cahan);
		mapOne.put("[菜刀]",R.drawable.expression_caidao);
		mapOne.put("[吃饭]", R.drawable.expression_chifan);
	
		
		mapOne.put("[捶地]", R.drawable.expression_chuidi);
		mapOther.put("[捶地笑]", R.drawable.expression_chuidi);
	

		
		
		mapOne.put("[呲牙]", R.drawable.expression_ziya);

		mapOne.put("[大哭]",R.drawable.expression_daku);
		mapOne.put("[担心]", R.drawable.expression_danxin);
		mapOne.put("[淡定]", R.drawable.expression_danding);
		
		mapOne.put("[蛋糕]",R.drawable.expression_dangao);
	
		mapOne.put("[到点]",R.drawable.expression_daodian);
		mapOther.put("[到点了]", R.drawable.expression_daodian);
		mapOne.put("[得意]",R.drawable.expression_deyi);
		mapOne.put("[点头]",R.drawable.expression_diantou);
		
		
		mapOne.put("[顶个]",R.drawable.expression_ding);
		mapOther.put("[顶]", R.drawable.expression_ding);
		mapOne.put("[奋斗]", R.drawable.expression_fendou);
		
		
		mapTwo.put("[愤怒]",R.drawable.expression_fennu);
	
		mapTwo.put("[尴尬]",R.drawable.expression_ganga);
		mapTwo.put("[给力]",R.drawable.expression_geili);
		
		mapTwo.put("[鼓掌]", R.drawable.expression_guzhang);
		mapTwo.put("[广播]", R.drawable.expression_guangbo);
		
		mapTwo.put("[鬼脸]", R.drawable.expression_guilian);
		mapTwo.put("[害怕]", R.drawable.expression_haipa);
		mapTwo.put("[汗颜]",R.drawable.expression_hanyan);
		mapTwo.put("[哼哼]",R.drawable.expression_hengheng);
		mapOther.put("[哼]", R.drawable.expression_hengheng);
		
		mapTwo.put("[坏笑]", R.drawable.expression_huaixiao);
		mapTwo.put("[惊讶]", R.drawable.expression_jingya);
		mapTwo.put("[纠结]", R.drawable.expression_jiujie);
		mapTwo.put("[咖啡]", R.drawable.expression_kafei);
		mapTwo.put("[开心]", R.drawable.expression_kaixin);
		
		mapTwo.put("[狂喜]", R.drawable.expression_kuangxi);
		mapTwo.put("[困啊]",R.drawable.expression_kun);
		mapOther.put("[困]", R.drawable.expression_kun);
		
	
		mapTwo.put("[礼物]",R.drawable.expression_liwu);
		mapTwo.put("[路过]",R.drawable.expression_luguo);
		mapTwo.put("[玫瑰]",R.drawable.expression_meigui);
		mapTwo.put("[喷血]",R.drawable.expression_pengxue);
	
		
		mapTwo.put("[钱啊]", R.drawable.expression_qian);
		mapOther.put("[钱]", R.drawable.expression_qian);
		mapTwo.put("[潜水]", R.drawable.expression_qianshui);
		mapTwo.put("[强啊]", R.drawable.expression_qiang);
		mapOther.put("[强]", R.drawable.expression_qiang);
		
		mapThree.put("[切啊]",R.drawable.expression_qie);
		mapOther.put("[切]", R.drawable.expression_qie);
		mapThree.put("[拳击]",R.drawable.expression_quanji);
		
		
		mapThree.put("[弱啊]",R.drawable.expression_ruo);
		mapOther.put("[弱]", R.drawable.expression_ruo);
		mapThree.put("[色啊]",R.drawable.expression_se);
		mapOther.put("[色]", R.drawable.expression_se);
		
		mapThree.put("[闪了]",R.drawable.expression_shan);
		mapOther.put("[闪]", R.drawable.expression_shan);
		mapThree.put("[生病]",R.drawable.expression_shengbing);
		mapThree.put("[胜利]", R.drawable.expression_shengli);
		
		mapThree.put("[失望]", R.drawable.expression_shiwang);
		mapThree.put("[示爱]", R.drawable.expression_shiai);
		mapThree.put("[衰啊]",R.drawable.expression_shuai);
		mapOther.put("[衰]", R.drawable.expression_shuai);
		
		mapThree.put("[思考]", R.drawable.expression_sikao);
		mapThree.put("[调皮]", R.drawable.expression_tiaopi);
	   
		mapThree.put("[音乐]", R.drawable.expression_yinyue);
		mapOther.put("[听音乐]", R.drawable.expression_yinyue);
	
		mapThree.put("[偷笑]",R.drawable.expression_touxiao);
		mapThree.put("[吐了]", R.drawable.expression_tu);
		mapOther.put("[吐]", R.drawable.expression_tu);
		
		mapThree.put("[挖鼻]",R.drawable.expression_wabi);
		mapThree.put("[委屈]",R.drawable.expression_weiqu);
		mapThree.put("[来了]",R.drawable.expression_laile);
		mapThree.put("[握手]", R.drawable.expression_woshou);
		
		mapThree.put("[无聊]", R.drawable.expression_wuliao);
		mapThree.put("[谢谢]", R.drawable.expression_xiexie);
		mapThree.put("[心碎]", R.drawable.expression_xinsui);
		mapThree.put("[噗嗤]", R.drawable.expression_puzi);
		
		
		
		mapFour.put("[夜晚]", R.drawable.expression_yewan);
		mapFour.put("[疑问]", R.drawable.expression_yiwen);
		mapFour.put("[郁闷]", R.drawable.expression_yumen);
		mapFour.put("[晕啊]", R.drawable.expression_yun);
		mapOther.put("[晕]", R.drawable.expression_yun);
		
		
	
		mapFour.put("[赞个]",R.drawable.expression_zan);
		mapOther.put("[赞]", R.drawable.expression_zan);
		mapFour.put("[早啊]",R.drawable.expression_zao);
		mapOther.put("[早]", R.drawable.expression_zao);
		
		mapFour.put("[炸弹]",R.drawable.expression_zhadan);
		mapFour.put("[咒骂]",R.drawable.expression_zouma);
		mapFour.put("[猪头]",R.drawable.expression_zhutou);
		mapFour.put("[抓狂]",R.drawable.expression_zhuakuang);
		mapFour.put("[揍人]",R.drawable.expression_zhouren);
		mapFour.put("[足球]",R.drawable.expression_zuqiu);
		
		mapOther.put("[我来了]", R.drawable.expression_laile);
		
		
		mapOther.put("[嘘]",R.drawable.express_17);
		
		// Must run after every put above, because the maps are copied into lists only once; a
		// token put into a map later is still found by the lookups but never matched by the
		// pattern.
		initData();
	}

	
	/**
	 * Walks each page map's entrySet in key order and fills its icon and token lists, then appends
	 * the delete entry. A page with n keys therefore yields two lists of size n + 1, with the
	 * delete entry at index n.
	 */
	private void initData(){
		expIconOne = new ArrayList<Integer>();
		expContentOne = new ArrayList<String>();
		mapOne = getMapOne();
		Set<Map.Entry<String, Integer>> setOne = mapOne.entrySet();
		Iterator<Map.Entry<String, Integer>> iteratorOne = setOne.iterator();
		while(iteratorOne.hasNext()) {
			Map.Entry<String, Integer> entryOne = iteratorOne.next();
			expIconOne.add(entryOne.getValue());
			expContentOne.add(entryOne.getKey());
		}
		//删除按钮
		expIconOne.add(R.drawable.expression_delete);
		expContentOne.add("[删除]");
		
		
		expIconTwo = new ArrayList<Integer>();
		expContentTwo = new ArrayList<String>();
		mapTwo = getMapTwo();
		Set<Map.Entry<String, Integer>> setTwo = mapTwo.entrySet();
		Iterator<Map.Entry<String, Integer>> iteratorTwo = setTwo.iterator();
		while(iteratorTwo.hasNext()) {
			Map.Entry<String, Integer> entryTwo = iteratorTwo.next();
			expIconTwo.add(entryTwo.getValue());
			expContentTwo.add(entryTwo.getKey());
		}
		//删除按钮
		expIconTwo.add(R.drawable.expression_delete);
		expContentTwo.add("[删除]");
		
		
		expIconThree = new ArrayList<Integer>();
		expContentThree = new ArrayList<String>();
		mapThree = getMapThree();
		Set<Map.Entry<String, Integer>> setThree = mapThree.entrySet();
		Iterator<Map.Entry<String, Integer>> iteratorThree = setThree.iterator();
		while(iteratorThree.hasNext()) {
			Map.Entry<String, Integer> entryThree = iteratorThree.next();
			expIconThree.add(entryThree.getValue());
			expContentThree.add(entryThree.getKey());
		}
		//删除按钮
		expIconThree.add(R.drawable.expression_delete);
		expContentThree.add("[删除]");
		
		
		expIconFour = new ArrayList<Integer>();
		expContentFour = new ArrayList<String>();
		mapFour = getMapFour();
		Set<Map.Entry<String, Integer>> setFour = mapFour.entrySet();
		Iterator<Map.Entry<String, Integer>> iteratorFour= setFour.iterator();
		while(iteratorFour.hasNext()) {
			Map.Entry<String, Integer> entryFour = iteratorFour.next();
			expIconFour.add(entryFour.getValue());
			expContentFour.add(entryFour.getKey());
		}
		//删除按钮
		expIconFour.add(R.drawable.expression_delete);
		expContentFour.add("[删除]");
		
		// mapOther contributes tokens only; its drawables are read straight from the map during
		// parsing.
		expContentOther = new ArrayList<String>();
		Set<Map.Entry<String, Integer>> setOther = mapOther.entrySet();
		Iterator<Map.Entry<String, Integer>> iteratorOther = setOther.iterator();
		while(iteratorOther.hasNext()) {
			Map.Entry<String, Integer> entry = iteratorOther.next();
			expContentOther.add(entry.getKey());
		}
	}
	
	
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static ExpressionStorage expressionStorage = null;
	
	public static ExpressionStorage getInstance() {
		if(expressionStorage == null) {
			expressionStorage = new ExpressionStorage();
			return expressionStorage;
		} else {
			return expressionStorage;
		}
	}
	
	
	/**
	 * Returns a SpannableStringBuilder with the same characters as strSpan, with each token
	 * covered by an ImageSpan. On any exception it returns the original strSpan unchanged. The
	 * pattern is rebuilt from the token lists on every call.
	 */
	public CharSequence parStringToSpannable(CharSequence strSpan, Context context) {
		SpannableStringBuilder spannable = null;
		Pattern mPattern;
		try {
			spannable = new SpannableStringBuilder(strSpan);
			mPattern = buildPattern();
			Matcher matcher = mPattern.matcher(strSpan);
			while (matcher.find()) {
				// Fallback drawable for a match that is in no map. This happens to "[删除]", which
				// is in the token lists but is not a key in any map, so that text is drawn as
				// expression_aixin.
				int icon = R.drawable.expression_aixin;
				// The maps are checked in the order One, Two, Three, Four, Other, and the first
				// map holding the token supplies the drawable.
				if (mapOne.containsKey(matcher.group())) {
					icon = mapOne.get(matcher.group());
				}else if (mapTwo.containsKey(matcher.group())) {
					icon = mapTwo.get(matcher.group());
				}else if (mapThree.containsKey(matcher.group())) {
					icon = mapThree.get(matcher.group());
				}else if (mapFour.containsKey(matcher.group())) {
					icon = mapFour.get(matcher.group());
				}else if(mapOther.containsKey(matcher.group())){
					icon = mapOther.get(matcher.group());
				}
				if (matcher.end() - matcher.start() > 0) {
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside
					// the span. The token characters stay in the buffer and are only drawn as the
					// image.
					spannable.setSpan(new ImageSpan(context, icon), matcher.start(), matcher.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (Exception e) {
			return strSpan;
		}
		return spannable;
	}

	
	
	 /**
	  * Joins every token into one alternation such as "(\Q[HI]\E|\Q[OK]\E)"; Pattern.quote stops
	  * "[" and "]" from forming character classes. Each token starts with "[" and ends at its only
	  * "]", so two tokens cannot both match at the same position, and the order of the
	  * alternatives does not change the matches.
	  */
	 private Pattern buildPattern() {
		 List<String> strs = new ArrayList<String>();
		 strs.addAll(expContentOne);
		 strs.addAll(expContentTwo);
		 strs.addAll(expContentThree);
		 strs.addAll(expContentFour);
		 strs.addAll(expContentOther);
		 // The capacity is only a starting size; the builder grows as needed.
		 StringBuilder patternString = new StringBuilder(strs.size() * 3);
	        patternString.append('(');
	        for (String s : strs) {
	            patternString.append(Pattern.quote(s));
	            patternString.append('|');
	        }
	        // Swaps the trailing "|" for the closing ")". The lists always hold at least the four
	        // delete entries, so the last character here is a "|".
	        patternString.replace(patternString.length() - 1, patternString.length(), ")");

	        return Pattern.compile(patternString.toString());
	 }

	
	/**
	 * Returns the live map, not a copy. Changes made through it reach the lookups in
	 * parStringToSpannable but not the lists or the pattern built from them.
	 */
	public TreeMap<String, Integer> getMapOne() {
		return mapOne;
	}

	public TreeMap<String, Integer> getMapTwo() {
		return mapTwo;
	}

	public TreeMap<String, Integer> getMapThree() {
		return mapThree;
	}

	public TreeMap<String, Integer> getMapFour() {
		return mapFour;
	}

	
	
	/**
	 * Page-one tokens with the delete entry last, index-aligned with getExpIconOne.
	 */
	public List<String> getExpContentOne() {
		return expContentOne;
	}

	public List<String> getExpContentTwo() {
		return expContentTwo;
	}

	public List<String> getExpContentThree() {
		return expContentThree;
	}

	public List<String> getExpContentFour() {
		return expContentFour;
	}

	public List<Integer> getExpIconOne() {
		return expIconOne;
	}

	public List<Integer> getExpIconTwo() {
		return expIconTwo;
	}

	public List<Integer> getExpIconThree() {
		return expIconThree;
	}

	public List<Integer> getExpIconFour() {
		return expIconFour;
	}

	
}
