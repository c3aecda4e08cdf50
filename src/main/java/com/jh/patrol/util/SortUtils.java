/*
 * Sorts shops by name so that names beginning with a Chinese character sort by the first letter of
 * their pinyin. sortList temporarily prefixes such names with that letter and "&", sorts the list
 * with PatrolShop's own ordering, then strips the prefix again. Empty names are permanently set to
 * a placeholder.
 */
package com.jh.patrol.util;

import android.text.TextUtils;

import com.jh.patrol.model.PatrolShop;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SortUtils {
	public static List<PatrolShop> sortList(List<PatrolShop> list) {
		String firstStr = "";
		for (int i = 0; i < list.size(); i++) {
			firstStr = list.get(i).getStoreName();
			// The placeholder keeps substring(0, 1) below from failing on an empty name.
			if(TextUtils.isEmpty(firstStr)){
				firstStr = "暂无店铺名称";
				list.get(i).setStoreName("暂无店铺名称");
			}
			String firstName = firstStr.substring(0, 1); // 首汉字字符
			boolean flag = firstName.matches("[\\u4e00-\\u9fa5]+");// 验证
			if (flag) {
				// For example, a name whose first character reads "li" becomes "l&" followed by
				// the original name for the duration of the sort.
				firstStr = getAlphabet(firstStr) + "&" + firstStr;
				list.get(i).setStoreName(firstStr);
			}

		}
		Collator myCollator = Collator.getInstance(Locale.CHINA);
		// The list is sorted in place with PatrolShop's compareTo, and the same list object is
		// returned.
		Collections.sort(list);
		for (int i = 0; i < list.size(); i++) {
			firstStr = list.get(i).getStoreName();
			if( firstStr.contains("&")){
				// Only the prefix added above is a lowercase letter and "&" before an ideograph, so
				// names that contain "&" otherwise are left unchanged.
				if( firstStr.matches("[a-z]&[\\u4e00-\\u9fa5][\\s\\S]*")){
					list.get(i).setStoreName(firstStr.substring(2));
				}
			}
			
		}
		return list;
	}

	/**
	 * 根据中文获取首字母
	 * 
	 * @param str
	 * @return 返回首字母
	 */

	public static String getAlphabet(String str) {
		String pinyingString = null;
		// 将中文转化为拼音
		HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
		outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		try {
			String[] strings = PinyinHelper.toHanyuPinyinStringArray(
					str.charAt(0), outputFormat); // 转化的汉语拼音字符串数组
			// A character with several readings uses only the first one.
			pinyingString = strings[0]; // 默认取第一个
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
		// Only the first letter of the lowercase, toneless pinyin is returned.
		return pinyingString.substring(0, 1);

	}
}
