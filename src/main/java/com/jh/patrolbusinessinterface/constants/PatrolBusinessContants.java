/*
 * Holds shared string keys: a component name, a store id key and an edit-flag key.
 */
package com.jh.patrolbusinessinterface.constants;

public class PatrolBusinessContants {

	public static String FOODSORIGINCOMPONENTNAME = "JH_PatrolRecordsBusiness";
	
	public static String STORE_ID = "storeId";

	public static String ISCANEDIT = "isCanEdit";
}
