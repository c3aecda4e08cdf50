/*
 * Holds the string codes for a store-entry flow: seven step codes and, for each step, the view
 * codes of the screens inside it. Most view codes begin with their step's code. The certification
 * and submit-apply views do not (se_aptitude against se_certification_allinfo), so a view's step
 * cannot be found by matching prefixes.
 */
package com.jh.live.storeenter.utils;

public class StoreEnterCodeManager {
	public static String StepCode_Se_Licence = "se_licence";
	public static String StepCode_Se_BaseInfo = "se_baseinfo";
	public static String StepCode_Se_LiveEqu = "se_equipment";
	public static String StepCode_Se_Certification = "se_aptitude";
	public static String StepCode_Se_StoreType = "se_storetype";
	public static String StepCode_Se_Supplier = "se_supplier";
	public static String StepCode_Se_SubmitApply = "se_review";

	/**
	 * The licence step has three view codes and the live-equipment step below has five, one per
	 * equipment option; every other step has a single allinfo view.
	 */
	public static String ViewCode_Se_Licence_FBLicence = "se_licence_fblicence";
	public static String ViewCode_Se_Licence_BLicence = "se_licence_blicence";
	public static String ViewCode_Se_Licence_BInfo = "se_licence_binfo";
	public static String ViewCode_Se_BaseInfo_AllInfo = "se_baseinfo_allinfo";
	public static String ViewCode_Se_LiveEqu_Pelmedor = "se_equipment_pelmedor";
	public static String ViewCode_Se_LiveEqu_TV = "se_equipment_tv";
	public static String ViewCode_Se_LiveEqu_Glass = "se_equipment_glass";
	public static String ViewCode_Se_LiveEqu_Other = "se_equipment_other";
	public static String ViewCode_Se_LiveEqu_No = "se_equipment_no";
	public static String ViewCode_Se_Certification_AllInfo = "se_certification_allinfo";
	public static String ViewCode_Se_StoreType_AllInfo = "se_storetype_allinfo";
	public static String ViewCode_Se_Supplier_AllInfo = "se_supplier_allinfo";
	public static String ViewCode_Se_SubmitApply_AllInfo = "se_submitapply_allinfo";

}
