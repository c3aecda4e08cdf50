package com.talrinor.wepay.util;

import java.util.List;

public final class ListUtils {
	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
