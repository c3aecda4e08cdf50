/*
 * Helpers for building and re-encoding URL query strings. A static bit set lists the characters
 * that may appear unencoded (letters, digits, +, -, _, ., *); hasUrlEncoded uses it to judge
 * whether a value already looks percent-encoded, and appendParams uses that test so a parameter is
 * not encoded twice. encode rebuilds a parsed URI with each query value and the fragment run
 * through URLEncoder in UTF-8, looping over the ordered names from getQueryParameterNames.
 */
package com.jh.common.download;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * uri预处理
 */
public class UriEncoder {
	/**
	 * Indexed by character code; only codes below 256 are ever set, and hasUrlEncoded looks each
	 * char up directly, so any other character reads as not allowed.
	 */
	private static BitSet dontNeedEncoding;

	static {
		dontNeedEncoding = new BitSet(256);
		// a-z
		for (int i = 97; i <= 122; ++i) {
			dontNeedEncoding.set(i);
		}
		// A-Z
		for (int i = 65; i <= 90; ++i) {
			dontNeedEncoding.set(i);
		}
		// 0-9
		for (int i = 48; i <= 57; ++i) {
			dontNeedEncoding.set(i);
		}
		dontNeedEncoding.set(43); // +
		dontNeedEncoding.set(45); // -
		dontNeedEncoding.set(95); // _
		dontNeedEncoding.set(46); // .
		dontNeedEncoding.set(42); // *
	}
	
	/**
	 * 检查字符串中的字符是否已经进行过urlencode编码，对原字符串没有修改
	 * 
	 * 1. 普通字符，暂时约定保留字符：：a-z，A-Z，0-9，.，-，*，_, +, %。可以区分到已经urlencode数据和
	 * 未urlencode数据 2. 需要编码字符，暂时约定所有%都进行了编码。可以区分到已经urlencode数据和未
	 * urlencode数据
	 * 
	 * @param string
	 * @return true 该字符串中的字符已经进行过urlencode编码了，false 该字符串中的字符没有进行
	 *         urlencode编码
	 */
	public static boolean hasUrlEncoded(String string) {
		// Despite its name, isRaw true means the string looks already encoded: it starts true and
		// turns false at the first character that is neither in the set nor a % followed by two
		// hex digits. Null or empty input returns true; for "a%2Fb" the % consumes "2F" and the
		// result is true, while "a b" fails on the space.
		boolean isRaw = true;

		if (!TextUtils.isEmpty(string)) {
			for (int i = 0; i < string.length(); i++) {
				char c = string.charAt(i);
				if (!dontNeedEncoding.get(c)) {
					// i + 2 < length makes sure both hex characters exist, so a % with fewer than
					// two characters after it makes the result false; the two ++i steps move past
					// them so the loop resumes after the escape.
					if (c == '%' && i + 2 < string.length()) {
						c = string.charAt(++i);
						char c1 = string.charAt(++i);
						// 判断%后面紧跟着的是否是16进制
						if (isDigit16Char(c) && isDigit16Char(c1)) {
							
						} else {
							isRaw = false;
							break;
						}
					} else {
						isRaw = false;
						break;
					}
				}
			}

		}
		return isRaw;
	}

	private static boolean isDigit16Char(char c) {
		return ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'));
	}

	/**
	 * 对输入的uri参数，进行uri格式校验和编码。如果是已经编码过的uri，不进行该操作
	 * ，所看到的参数屏蔽参数不会再重复编码
	 * 
	 * @param params
	 * @param uri
	 * @param unEncodingParamSet 不进行编码的参数名
	 * @return
	 */
	public static String appendParams(Map<String, String> params, String uri,
			Set<String> unEncodingParamSet) {

		// Keeps the scheme, authority and encoded path of uri but not its original query; the
		// params map becomes the new query, in the map's iteration order.
		Uri uriBase = Uri.parse(uri);

		List<String> listPath = uriBase.getPathSegments();
		String path = uriBase.getPath();

		StringBuffer sbUri = new StringBuffer();
		sbUri.append(uriBase.getScheme()).append("://")
				.append(uriBase.getAuthority()).append(uriBase.getEncodedPath());

		int index = 0;
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			if (entry != null) {
				// The value stays empty when it is null or empty or when encoding throws, giving
				// "key=" in the output. Names in unEncodingParamSet are copied as given, values
				// that pass hasUrlEncoded are kept, and others are encoded, so "a b" becomes
				// "a+b".
				String value = "";
				if (unEncodingParamSet != null
						&& unEncodingParamSet.contains(entry.getKey())) {
					value = entry.getValue();
				} else {
					try {
						if (!TextUtils.isEmpty(entry.getValue())) {
							if (hasUrlEncoded(entry.getValue())) {
								value = entry.getValue();
							} else {
								value = URLEncoder.encode(
										entry.getValue(), "utf-8");
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The first entry opens the query with ? and later ones join with &; index only
				// counts non-null entries.
				if (index == 0) {
					sbUri.append("?");
					sbUri.append(entry.getKey()).append("=").append(value);
				} else {
					try {
						sbUri.append("&");
						sbUri.append(entry.getKey()).append("=").append(value);
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
				index++;
			}
		}
		// 如果后面有#的话，把#后面的内容添加进去
		if (!TextUtils.isEmpty(uriBase.getFragment())) {
			// The fragment is appended as getFragment returns it, decoded and not re-encoded,
			// unlike in encode.
			sbUri.append("#").append(uriBase.getFragment());
		}

		return sbUri.toString();
	}

	
	public static String appendParams(Map<String, String> params, String uri) {
		return appendParams(params, uri, null);
	}
	
	
	public static String encode(String uri) throws UnsupportedEncodingException {

		Uri uriBase = Uri.parse(uri);

		List<String> listPath = uriBase.getPathSegments();
		// Each name appears once even if repeated in the query, and getQueryParameter returns only
		// its first value, so repeated parameters collapse to one. Names are appended as decoded
		// and not re-encoded, and an empty value leaves the bare name with no "=".
		Set<String> listParam = UriEncoder.getQueryParameterNames(uriBase);
		String path = uriBase.getPath();

		StringBuffer sbUri = new StringBuffer();
		sbUri.append(uriBase.getScheme()).append("://")
				.append(uriBase.getAuthority()).append(uriBase.getEncodedPath());

		int index = 0;
		Iterator<String> iter = listParam.iterator();
		while (iter.hasNext()) {
			String param = iter.next();
			if (index == 0) {
				sbUri.append("?");
			} else {
				sbUri.append("&");
			}
			index++;
			sbUri.append(param);
			if (!TextUtils.isEmpty(uriBase.getQueryParameter(param))) {
				sbUri.append("=").append(
						URLEncoder.encode(uriBase.getQueryParameter(param),
								"utf-8"));
			}

		}
        String fragmentString=uriBase.getFragment();
		   if (!TextUtils.isEmpty(fragmentString)) {
			   // The whole fragment goes through URLEncoder, so a fragment "a/b" comes out as
			   // "a%2Fb".
			   sbUri.append("#").append(
						URLEncoder.encode(fragmentString,
								"utf-8"));
		}
		return sbUri.toString();
	}
	public static Set<String> getQueryParameterNames(Uri uri) {
		
		 // Walks the raw query one &-delimited piece at a time; each name runs to the first =
		 // before the next &, or to the & itself when there is none. Example: "a=1&b&a=2" yields
		 // a, then b, because the LinkedHashSet keeps first-seen order and drops the second a.
		 String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }

     final    Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }

            String name = query.substring(start, separator);
            names.add(Uri.decode(name));

            // Move start past the next '&'.
            start = end + 1;
        } while (start < query.length());

        // The returned set cannot be modified, and a URI without a query gives the shared empty
        // set.
        return Collections.unmodifiableSet(names);
    }
}
