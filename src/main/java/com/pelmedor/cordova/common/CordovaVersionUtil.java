package com.pelmedor.cordova.common;

import com.jh.persistence.file.FileUtil;
import com.jh.util.GsonUtil;
import com.jh.utils.LocalDataCacheUtil;
import com.pelmedor.cordova.Constant;
import com.pelmedor.cordovaInterface.dto.BusinessTypeDto;
import com.pelmedor.cordovaInterface.dto.BusinessTypeForCCPDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the unpacked resource packages say of themselves.
 */
public class CordovaVersionUtil {

	/** File in a package folder that names its message business type. */
	public static final String BUSINESS_TYPE_FILE = "businessType.json";

	/**
	 * The version of the www files, the last line of dir/version.txt; null when there is none.
	 */
	public static String getLocalVersion(String dir) {
		return LocalDataCacheUtil.getLocalVersion(dir);
	}

	/**
	 * The version of a package: www keeps its version.txt in dir itself, any other package in
	 * its own folder there.
	 */
	public static String getVersion(String comName, String dir) {
		if (Constant.COMNAME_OA.equals(comName)) {
			return getLocalVersion(dir);
		}
		return getLocalVersion(dir + comName + "/");
	}

	/**
	 * The business types of the packages in dir, from each package folder's businessType.json
	 * ({"moduleType":{...}}).
	 */
	public static List<BusinessTypeDto> getBusinessTypeForCCP(String dir) {
		List<BusinessTypeDto> result = new ArrayList<BusinessTypeDto>();
		File[] folders = new File(dir).listFiles();
		if (folders == null) {
			return result;
		}
		for (File folder : folders) {
			String json = FileUtil.file2String(new File(folder, BUSINESS_TYPE_FILE));
			if (json == null) {
				continue;
			}
			BusinessTypeForCCPDto dto = GsonUtil.fromJson(json, BusinessTypeForCCPDto.class);
			if (dto != null && dto.getModuleType() != null) {
				result.add(dto.getModuleType());
			}
		}
		return result;
	}
}
