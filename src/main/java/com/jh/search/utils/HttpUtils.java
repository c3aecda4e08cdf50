/*
 * Builds the search module's request URLs. Each method starts from the base address that
 * AddressConfig returns for a named key. It then appends a fixed service path or a query string,
 * URL-encoding parameter values as GBK. getSearchUrl does the most work: it picks the base by
 * search type and adds key, sorting, filt_type and paging fragments. It returns an empty string
 * when encoding fails or the live-area interface is missing, and SearchTask rejects such a URL.
 */
package com.jh.search.utils;

import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.searchinterface.dto.SearchDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUtils {

	public static String getSearchConfigAndHotKey() {
		StringBuilder sb = new StringBuilder();
		sb.append(AddressConfig.getInstance().getAddress("SearchConfigAddress"));
		// The path is appended with no separator, so the configured base address supplies any
		// trailing slash.
		sb.append("Pelmedor.AMP.SIP.SV.HotSearchSettingsSV.svc/GetHotSearchSettingsByAppId");
		return sb.toString();
	}
	
	/**
	 * 获取搜索热词的地址
	 * @param searchType
	 * @return
	 */
	public static String getHotKeyWordUrl(SearchEnum.SearchType searchType){
		StringBuilder sb = new StringBuilder();
		sb.append(AddressConfig.getInstance().getAddress("SearchHotAddress"));//基础地址
		
		sb.append("?");
		// A JSON template whose two %s take the project and then the app id; for Mall it becomes
		// {"cmd":"get","project":"item","appid":...}, which is GBK URL-encoded after the ?.
		String urlparam = "{\"cmd\":\"get\",\"project\":\"%s\",\"appid\":\"%s\"}";
		String appid = AppSystem.getInstance().getAppId();
		
		if(searchType == SearchEnum.SearchType.Mall){//商城应用
			urlparam = String.format(urlparam, "item", appid);
		}
		if(searchType == SearchEnum.SearchType.Library){//内容应用
			urlparam = String.format(urlparam, "news", appid);
		}
		if (searchType == SearchEnum.SearchType.Live) {//直播模块
			urlparam = String.format(urlparam, "live", appid);
		}
		if (searchType == SearchEnum.SearchType.LiveStore) {//附近直播商家
			urlparam = String.format(urlparam, "liveStore", appid);
		}
		try {
			// If GBK were unsupported, nothing is appended and the URL ends at the bare ?.
			sb.append(URLEncoder.encode(urlparam, "gbk"));//参数
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * 拼接搜索辅助的url
	 * @param searchType 
	 * @param urlparam 
	 * @return
	 */
	public static String getHintUrl(SearchEnum.SearchType searchType, String urlparam){
		String url = "";
		StringBuilder sb = new StringBuilder();//所有的基础地址配一个基础地址
		sb.append(AddressConfig.getInstance().getAddress("SearchHintAddress"));
		// urlparam is appended unchanged, so the caller supplies the separator and any encoding.
		sb.append(urlparam);
		
		url = sb.toString();
		
		return url;
	}
	
	/**
	 * 拼接搜索的url
	 * @param searchDto
	 * @return
	 */
	public static String getSearchUrl(SearchDto searchDto){
		StringBuilder sb = new StringBuilder();//所有的基础地址配一个基础地址
		// Mall, Library, Live and LiveStore each have a configured base; any other type uses the
		// DTO's own base URL.
		if(searchDto.getSearchType() == SearchEnum.SearchType.Mall){
			sb.append(
					AddressConfig.getInstance().getAddress("SearchMallAddress"));//商城搜索的地址
		}else if(searchDto.getSearchType() == SearchEnum.SearchType.Library){
			sb.append(
					AddressConfig.getInstance().getAddress("SearchRepositoryAddress"));//内容搜索的地址
		}else if(searchDto.getSearchType() == SearchEnum.SearchType.Live){
			sb.append(
					AddressConfig.getInstance().getAddress("SearchLiveAddress"));//直播搜索的地址
		}else if (searchDto.getSearchType() == SearchEnum.SearchType.LiveStore) {
			sb.append(
					AddressConfig.getInstance().getAddress("SearchLiveStoreAddress"));//直播商家的地址
		}else{
			sb.append(searchDto.getSearchBaseUrl());
		}
		// The trailing-slash check reads whichever base address was actually appended above.
		if(!sb.toString().endsWith("/")){//判断url后是否带有"/"斜杠，
			sb.append("/");
		}
		sb.append("?doc_max_len=");//返回的文档摘要字符串长度
		sb.append(searchDto.getDoc_max_len());
		sb.append("&enc_url_gbk=");//采用gbk返回数据
		sb.append(searchDto.getEnc_url_gbk());
		// Only a Mall search with an empty key sends no_key=yes; any other type takes the key
		// branch even when the key is empty.
		if(TextUtils.isEmpty(searchDto.getKey()) && SearchEnum.SearchType.Mall == searchDto.getSearchType()){
			sb.append("&no_key=yes");//传入key为空时
		}else{//正常key值
			sb.append("&key=");
			try {
				sb.append(URLEncoder.encode(searchDto.getKey(), "gbk"));//搜索的关键字
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				// On encoding failure the partly built URL is dropped and an empty string is
				// returned.
				return "";
			}
		}
		
		if(!TextUtils.isEmpty(searchDto.getSort_type())){//排序
			sb.append("&sort_type=");
			sb.append(searchDto.getSort_type());
		}
		String shortappid = AppSystem.getInstance().getShortAppId();//获得短id
		String appid = AppSystem.getInstance().getAppId();
		// LiveStore adds sort_by_distance after any sort_type from the DTO, so both can appear,
		// and then adds its location filters.
		if(searchDto.getSearchType() == SearchEnum.SearchType.LiveStore){//直播附近商家
			/** 商家搜索 */
			sb.append("&sort_type=sort_by_distance");//根据距离排序
			IStartChangeAreaInterface mChangeAreaInterface = (IStartChangeAreaInterface) ImplerControl
					.getInstance().getImpl(
							LiveContants.LIVECOMCONTANTS,
							"IStartChangeAreaInterface", null);
			// Without the area interface no location can be added, so the whole URL is abandoned
			// as an empty string.
			if (mChangeAreaInterface == null) {
				return "";

			}
			CacheAreaLocation cacheAreaLocation = mChangeAreaInterface
					.getCacheAreaLocation();
			//add地理位置信息
			try {
				// In the scope box, ld takes the getSwlng:getSwlat pair and ru the
				// getNelng:getNelat pair, joined by a GBK-encoded vertical bar; only the bar is
				// encoded. The center position follows as loc=lng:lat.
				sb.append("&filt_type=sourceid,l0m0;scope,ld="+ cacheAreaLocation.getmCacheArea().getSwlng()+":"+
						cacheAreaLocation.getmCacheArea().getSwlat()+URLEncoder.encode("|", "gbk")+
						"ru="+cacheAreaLocation.getmCacheArea().getNelng()+":"+cacheAreaLocation.getmCacheArea().getNelat());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "";
			}
			//添加中心位置
			sb.append("&loc="+ cacheAreaLocation.getmCacheLocation().getmCacheLng()+":"+
					cacheAreaLocation.getmCacheLocation().getmCacheLat());
			sb.append("&debug=yes");//显示调试信息
		}else{

			// The default filt_type for every type except LiveStore; the ;-joined fragments below
			// extend this same filt_type value.
			sb.append("&filt_type=groupflag,l0m0;dflag,l1m0");
		}
		
		// Both branches add the same appid fragment per type; the only difference is that a DTO
		// filt_type comes first. For example, Mall with shortappid 12 and filt_type x gives
		// "...;dflag,l1m0;x;expand,iappid=l12m12". LiveStore gets no appid fragment, and Mall or
		// Live get none when shortappid is empty.
		if(!TextUtils.isEmpty(searchDto.getFilt_type())){
			sb.append(";").append(searchDto.getFilt_type());
			if(searchDto.getSearchType() == SearchEnum.SearchType.Mall){
				if(!TextUtils.isEmpty(shortappid)){
					sb.append(";expand,iappid=l").append(shortappid).append("m").append(shortappid);
				}
			}else if(searchDto.getSearchType() == SearchEnum.SearchType.Library){
				sb.append(";$string$,").append("paperid=").append(appid);
			}else if ((searchDto.getSearchType() == SearchEnum.SearchType.Live)){
				if(!TextUtils.isEmpty(shortappid)){
					sb.append(";expand,iappid=l").append(shortappid).append("m").append(shortappid);
				}
			}
		}else{
			if(searchDto.getSearchType() == SearchEnum.SearchType.Mall){
				if(!TextUtils.isEmpty(shortappid)){
					sb.append(";expand,iappid=l").append(shortappid).append("m").append(shortappid);
				}
			}else if(searchDto.getSearchType() == SearchEnum.SearchType.Library){
				sb.append(";$string$,").append("paperid=").append(appid);
			}else if ((searchDto.getSearchType() == SearchEnum.SearchType.Live)){
				if(!TextUtils.isEmpty(shortappid)){
					sb.append(";expand,iappid=l").append(shortappid).append("m").append(shortappid);
				}
			}
		}
		// Paging is sent only for a positive page size and a page of 0 or more, so page 0 is
		// accepted.
		if(searchDto.getPagesize() > 0 && searchDto.getPage() > -1){//分页参数
			sb.append("&pagesize=");//每页文档个数
			sb.append(searchDto.getPagesize());
			sb.append("&page=");//页码
			sb.append(searchDto.getPage());
		}
		
		return sb.toString();
	}
	/**
	 * 获取新闻详情的url
	 * @return
	 */
	public static String getNewsDetailDataUrl() {
		StringBuilder sb = new StringBuilder();
		sb.append(AddressConfig.getInstance().getAddress("NewsAddress")).append("Pelmedor.AMP.News.SV.EnterpriseSV.svc/QueryNewsDetailsPro");
		return sb.toString();
	}
}
