/*
 * Keeps two process-wide static lists, news items and widget ids, that callers replace or fill and
 * then read back as fresh copies. It also answers device-capacity questions through the app
 * context from AppSystem. isMemory picks the external-storage check when the app is installed on
 * external storage and the RAM check otherwise; both compare against a fixed 1024 MB threshold.
 * getTotalMemory reads the first line of /proc/meminfo and formats it for display, and getResource
 * turns a dotted three-part name into a resource id.
 */
package com.jh.placerTemplate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.templateinterface.model.SideiItemDto;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlacerUtils {

	
	/**
	 * Shared by saveNews and getNews and created on the first save, so calling getNews before any
	 * save yields an empty list.
	 */
	private static List<SideiItemDto> listDto;
	/**
	 * Created only by clearWidget, so clearWidget must run before the first addWidget.
	 */
	private static List<String> listWidget;
	
	public static void saveNews(List<SideiItemDto> list) {
		if (listDto == null) {
			listDto = new ArrayList<SideiItemDto>();
		}
		// Replaces rather than appends; passing null leaves the stored list empty.
		listDto.clear();
		if (list != null) {
			listDto.addAll(list);
		}
	}
	
	public static List<SideiItemDto> getNews() {
		// A new list is returned on each call so callers cannot change the stored contents, though
		// the item objects themselves are shared.
		List<SideiItemDto> list = new ArrayList<SideiItemDto>();
		if (listDto != null) {
			list.addAll(listDto);
		}
		return list;
	}
	
	public static void addWidget(String id) {
		listWidget.add(id);
	}
	
	public static void clearWidget() {
		if (listWidget != null) {
			listWidget.clear();
		} else {
			listWidget = new ArrayList<String>();
		}
	}
	
	public static List<String> getWidget() {
		List<String> list = new ArrayList<String>();
		if (listWidget != null) {
			list.addAll(listWidget);
		}
		return list;
	}
	
	
	// 对比当前可用内存与1024M
	public static boolean getAvailMemory() {

		boolean ishasSpace = false;
		int sizeMb = 1024;
		// 获取android当前可用内存大小
		ActivityManager am = (ActivityManager) AppSystem.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// mi.availMem; 当前系统的可用内存
		long availMem = (mi.availMem / 1024) / 1024;
		Log.d("剩余空间", "availableSpare = " + availMem);
		if (availMem > sizeMb) {
			ishasSpace = true;
		}
		return ishasSpace;
	}
	
	// 装入的是否是sdcard
	public static boolean isMemory() {
		if (isSd()) {
			return isAvaiableSpace();
		} else {
			return getAvailMemory();

		}
	}

	// 判断是否装到sd卡
	public static boolean isSd() {
		Context context = AppSystem.getInstance().getContext();
		PackageManager pm = context.getPackageManager();
		ApplicationInfo appInfo = null;
		try {
			appInfo = pm.getApplicationInfo(AppSystem.getInstance().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (appInfo != null) {
			// FLAG_EXTERNAL_STORAGE is set when the package is installed on external storage; if
			// the lookup threw, appInfo stays null and the method reports false.
			if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
				return true;

			}
		}

		return false;
	}

	// 对比sd卡剩余空间是否大于1024M
	public static boolean isAvaiableSpace() {
		boolean ishasSpace = false;
		int sizeMb = 1024;
		// An unmounted card returns false without touching StatFs.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String sdcard = Environment.getExternalStorageDirectory().getPath();
			StatFs statFs = new StatFs(sdcard);
			long blockSize = statFs.getBlockSize();
			long blocks = statFs.getAvailableBlocks();
			// The multiplication is done in long before dividing; e.g. 500000 free blocks of 4096
			// bytes is 2048000000 bytes, which gives 1953 MB.
			long availableSpare = (blocks * blockSize) / (1024 * 1024);
			Log.d("剩余空间", "availableSpare = " + availableSpare);
			if (availableSpare > sizeMb) {
				ishasSpace = true;
			}
		}
		return ishasSpace;
	}

	/**
	 * 获取手机总内存大小
	 */
	
	public static String getTotalMemory() {
		Context context = AppSystem.getInstance().getContext();
		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String firstLine;
		String[] fields;
		long initial_memory = 0;

		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
			firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

			// The first line of /proc/meminfo has the form label, number, unit, so splitting on
			// whitespace puts the kB count in fields[1].
			fields = firstLine.split("\\s+");
			for (String num : fields) {
				Log.i(firstLine, num + "\t");
			}

			// The 1024L factor widens the int, so the byte count is computed in long.
			initial_memory = Integer.valueOf(fields[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
			bufferedReader.close();

		} catch (IOException e) {
			
		}
		// If reading fails, initial_memory stays 0 and a formatted zero size is returned.
		return Formatter.formatFileSize(context, initial_memory);// Byte转换为KB或者MB，内存大小规格化
	}
	/**
	 * 获取资源数
	 * @param resourceName	控件名
	 * @return	返回资源id
	 */
	public static int getResource(String resourceName) {
		int resId = 0;
		if(resourceName != null && resourceName.contains(".")){
			String[] reusrceInfo = resourceName.split("\\.");
			System.out.println(resourceName);
			System.out.println(reusrceInfo.length);
			Context context = AppSystem.getInstance().getContext();
			// For example, "R.id.tv_name" splits into R, id and tv_name, and tv_name of type id is
			// looked up in this app's package; names with more or fewer than three parts return 0,
			// as does a name that is not found.
			if(reusrceInfo.length == 3){	//before id,after | packageName , resourceType name(id name)
					resId = context.getResources().getIdentifier(reusrceInfo[2],
							reusrceInfo[1], context.getPackageName());
			}
		}
		
		return resId;
	}
}
