/*
 * Maps search categories to integer codes and back, with UnAvailable (-1) standing for any code
 * outside 0 to 4.
 */
package com.jh.searchinterface.contants;

/**
 * 
 * 文件名SearchEnum.java
 * 文件描述: 搜索相关
 */
public class SearchEnum {
    public enum SearchType {
	Mall(0), Market(1), Library(2), Live(3), LiveStore(4), UnAvailable(-1);

	private int value;

	private SearchType(int value) {
	    this.value = value;
	}

	public int getValue() {
	    return value;
	}

	/**
	 * Overloads the built-in name lookup with an integer one; for example 3 yields Live, while 5
	 * or -1 yield UnAvailable.
	 */
	public static SearchType valueOf(int value) {
	    SearchType result = UnAvailable;
	    switch (value) {
	    case 0:
		result = Mall;
		break;
	    case 1:
		result = Market;
		break;
	    case 2:
		result = Library;
		break;
	    case 3:
		result = Live;
		break;
	    case 4:
		result = LiveStore;
		break;
	    default:
		result = UnAvailable;
		break;
	    }
	    return result;
	}
    }
}
