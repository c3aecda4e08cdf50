/*
 * Builds JSON request bodies, posts them through the web client from ContextDTO, and parses the
 * replies with GsonUtil into news column (part) lists, news lists, recommendations, praise data, a
 * VIP style value and a QR-code URL. A static CachedPreferencesWrapper keyed by part id holds the
 * latest known modification time of each part's news. getModifiedDate reads or seeds it for
 * syncNewsListInfo, and setModifiedDate moves it forward after syncs and part queries. Several
 * requests swap their menuId or appId for values from GetParameterManager when it reports a reset.
 * The VIP style lands in SharedPreferences, and the QR-code result is posted as an event through
 * EventControler.
 */
package com.jh.news.v4;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.CachedPreferencesWrapper;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.exception.JHException;
import com.jh.getparameter.GetParameterManager;
import com.jh.getparameter.GetParameterResponseDTO;
import com.jh.net.JHHttpClient;
import com.jh.net.JHNetIOException;
import com.jh.net.JHUnsupportedEncodingException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.imageandtest.bean.AppIdDto;
import com.jh.news.imageandtest.bean.PaperDto;
import com.jh.news.imageandtest.bean.ReturnSildeItemDto;
import com.jh.news.imageandtest.bean.ReturnTurnViewInfoDto;
import com.jh.news.imageandtest.db.OneLevelColumnHelper;
import com.jh.news.imageandtest.newdb.utils.NewsDTOUtils;
import com.jh.news.news.model.GetModifyDto;
import com.jh.news.news.model.HotSpotNewsDTO;
import com.jh.news.news.model.PraiseReq;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsListDTO;
import com.jh.news.usercenter.model.User;
import com.jh.templateinterface.event.GetQRcodeUrlEvent;
import com.jh.templateinterface.event.QRcodeUrlEvent;
import com.jh.templateinterface.event.StopRefreshListViewEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestUtil {
    // 普通缩略图url
    public static String THUM_IMAGE = AddressConfig.getInstance().getAddress("FileServerAddress")
            + "/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetImageThumbnail?imgURL=";
    // 宁波缩略图url
    public static String NB_THUM_IMAGE = AddressConfig.getInstance().getAddress("FileNBServerAddress")
            + "/Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetImageThumbnail?imgURL=";
    private static int isSuccess = 0;
    /**
     * Preferences file "modifydate" that maps each part id to the millisecond time of the newest
     * ModifiedOn seen for that part; getModifiedDate reads and seeds it, setModifiedDate
     * overwrites it.
     */
    private static CachedPreferencesWrapper sharedPreferences;

    static {
        // Runs at class load, so AppSystem must already hold a context before any member of this
        // class is touched.
        sharedPreferences = new CachedPreferencesWrapper("modifydate", AppSystem.getInstance().getContext());
    }

    /**
     * 获取指定栏目（part）的栏目列表信息
     * 
     * @param menuId
     *            :父级栏目id编号
     * @param type
     *            :栏目类型
     * @param entityId
     *            :lbsCode
     * @return PartListDTO 栏目列表信息
     */
    public static PartListDTO getPartListDTO(String menuId, int type, String entityId)
    		throws ContextDTO.UnInitiateException {
        // Under a reset, the parentId sent becomes the menuId from GetParameterManager instead of
        // the argument; appId is taken from GetParameterManager.getAppId("") in every case.
        if (GetParameterManager.isResetVigorous()) {
        	GetParameterResponseDTO object = GetParameterManager.getParameter();
        	menuId = object.getMenuId();
        }
        JHHttpClient client = ContextDTO.getWebClient();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("parentId", menuId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("top", 3);
        jsonObject.addProperty("lbsCode", entityId);
        jsonObject.addProperty("appId", GetParameterManager.getAppId(""));
        String colomns = client.requestGzip(HttpUtil.QUERYFIRSTCARPAGE, jsonObject.toString());
        PartListDTO partList = GsonUtil.parseMessage(colomns, PartListDTO.class);
        return partList;
    }

    /**
     * Unlike getPartListDTO, appId defaults to the AppSystem app id, and the GetParameterManager
     * override is applied only when menuItem is non-null.
     */
    public static PartListDTO getNewPartListDTO(String menuId, int type, String entityId,String layoutId,JHMenuItem menuItem)
    		throws ContextDTO.UnInitiateException {
        JHHttpClient client = ContextDTO.getWebClient();
        JsonObject jsonObject = new JsonObject();
        String appId = AppSystem.getInstance().getAppId();
        if(menuItem!=null){
        	// In click mode the general reset flag decides; otherwise the reset check is specific
        	// to this menu item's code and navigate note. Both branches key the appId lookup by
        	// layoutId plus "HttpRequestUtil" and replace menuId.
        	if(GetParameterManager.isIsOnClick()){
	        	if(GetParameterManager.isResetVigorous()){
					appId = GetParameterManager.getAppId(layoutId+"HttpRequestUtil");
			       	GetParameterResponseDTO object = GetParameterManager.getParameter();
			       	menuId = object.getMenuId();
			       }
	        }else{
		        if(GetParameterManager.isResetVigorous(menuItem.getCode(), menuItem.getNavigateNote())){
					appId = GetParameterManager.getAppId(layoutId+"HttpRequestUtil");

			    	GetParameterResponseDTO object = GetParameterManager.getParameter();
					menuId = object.getMenuId();
		        }
	        }
        }
        jsonObject.addProperty("parentId", menuId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("top", 3);
        jsonObject.addProperty("lbsCode", entityId);
        jsonObject.addProperty("appId", appId);
        // Logs the request body and URL before sending, which helps when matching a request with
        // the server reply.
        LogUtil.println("JHHttpClient_req:"+jsonObject.toString());
		LogUtil.println("JHHttpClient_url:"+HttpUtil.NEWQUERYFIRSTCARPAGE);
        String colomns = client.requestGzip(HttpUtil.NEWQUERYFIRSTCARPAGE, jsonObject.toString());
        PartListDTO partList = GsonUtil.parseMessage(colomns, PartListDTO.class);
        // Only parts with orderStatus 0 or 1 get an aNewsDTO list built. Other parts keep whatever
        // aNewsDTO they had. A null part list fails here with a NullPointerException; a part with
        // null default news gets an empty aNewsDTO list.
        List<PartDTO> list = partList.getPartList();
        for(int i=0;i<list.size();i++){
        	PartDTO dto = list.get(i);
        	// Parts are processed in server order; for a kept part, a fresh aNewsDTO list is
        	// attached before filling, so an earlier list on that part is replaced.
        	if(dto.getOrderStatus()==0 || dto.getOrderStatus()==1){
        		List<ReturnNewsDTO> news = dto.getDefaultNews();
        		List<ANewsDTO> aNewsDTO = new ArrayList<ANewsDTO>();
        		dto.setaNewsDTO(aNewsDTO);
        		for(int j = 0;news != null && j<news.size();j++){
        			ReturnNewsDTO newsDTO = news.get(j);
        			// aNewsId is set to the same value as newsId before conversion, so both ids
        			// agree on the converted item.
        			newsDTO.setaNewsId(newsDTO.getNewsId());
        			String partName = dto.getPartName();
        			// When the part has no name, the name of its parent column is looked up
        			// through OneLevelColumnHelper by parentId; the lookup runs once per news item
        			// because it sits inside the inner loop.
        			if(TextUtils.isEmpty(partName)){
        				partName = OneLevelColumnHelper.getInstance().getParentName(dto.getParentId());
        			}
        			newsDTO.setPartName(partName);
        			// Each converted ANewsDTO is appended in the same order as the default news
        			// list, so indexes in both lists match.
        			ANewsDTO aDto = NewsDTOUtils.changeData(newsDTO);
        			aNewsDTO.add(aDto);
        		}
        	}
        }
        return partList;
    }

    /**
     * 返回两个栏目的测试新闻数据，不请求服务端
     * 
     * @param part
     *            :未使用
     * @return 包含测试栏目及其新闻的栏目列表
     */
    public static PartListDTO getLastPartNewsInfo(  PartDTO part) {
        // Builds two parts locally and ignores the argument: part "0" with modifyTime 0 and part
        // "100" with modifyTime 1, each holding one news item with a random UUID id and the
        // current time as created and favorite date.
        PartDTO part2 = new PartDTO();
        List<ReturnNewsDTO> newslist = new ArrayList<ReturnNewsDTO>();

        // 测试数据
        ReturnNewsDTO s1 = new ReturnNewsDTO();
        s1.setCreatedDate(new Date());
        s1.setFavoriteDate(new Date());
        s1.setNewsId(UUID.randomUUID().toString());
        s1.setNewsUrl("www.baidu.com");
        s1.setTitle("新闻标题 + ：刷新");

        newslist.add(s1);

        part2.setPartId("0");
        part2.setDefaultNews(newslist);
        part2.setModifyTime(0L);

        PartListDTO partListDTO = new PartListDTO();

        // Adds to the list returned by a freshly built PartListDTO; part "0" comes first and part
        // "100" second.
        partListDTO.getPartList().add(part2);

        PartDTO part3 = new PartDTO();
        List<ReturnNewsDTO> newslist2 = new ArrayList<ReturnNewsDTO>();

        ReturnNewsDTO s2 = new ReturnNewsDTO();
        s2.setCreatedDate(new Date());
        s2.setFavoriteDate(new Date());
        s2.setNewsId(UUID.randomUUID().toString());
        s2.setNewsUrl("www.baidu.com");
        s2.setTitle("新闻标题 222+ ：刷新");
        s2.setPartName("栏目 ：刷新");

        newslist2.add(s2);

        part3.setPartId("100");
        part3.setPartName("栏目 ：刷新");
        part3.setDefaultNews(newslist2);
        part3.setModifyTime(1L);

        partListDTO.getPartList().add(part3);

        return partListDTO;
    }

    /**
     * 未实现，始终返回null
     */
    public static PartDTO getMorePartNewsInfo(  PartDTO part) {
        return null;
    }

    /**
     * Makes no request and returns null for a null part or a part with no default news; otherwise
     * it asks the sync URL for up to 20 changes since the stored modify time.
     */
    public static SyncNewsDTO syncNewsListInfo(  PartDTO part) throws ContextDTO.UnInitiateException {
    	SyncNewsDTO newlist = null;
    	if(part == null){
    		return newlist;
    	}
        if (part.getDefaultNews() != null && part.getDefaultNews().size() != 0) {
            // Comes back null when every default news item lacks a created date, and the request
            // then carries a null createTime.
            Date createdate = getNewestCreateTime(part.getDefaultNews());
            GetModifyDto reqModify = new GetModifyDto();

            reqModify.setPartId(part.getPartId());
            reqModify.setCreateTime(createdate);
            // May write to the preferences as a side effect, seeding the part's entry from its
            // news when nothing was stored yet.
            reqModify.setModifyTime(getModifiedDate(part.getPartId(), part.getDefaultNews()));
            reqModify.setFetchCount(20);
            JHHttpClient client = ContextDTO.getWebClient();
            String modifyResult = client.requestGzip(HttpUtil.URL_SYNC_NEWS, GsonUtil.format(reqModify));

            SyncNewsDTO modifyNewsList = GsonUtil.parseMessage(modifyResult, SyncNewsDTO.class);

            // Called after the reply is parsed, so the stored time covers both the local news and
            // the changes returned; newList is null here, so only those two sources count.
            setModifiedDate(part.getPartId(), part.getDefaultNews(), modifyNewsList, null);
            return modifyNewsList;
        }
        return newlist;

    }

    /**
     * Linear scan for the latest non-null createdDate; for dates 10:00, null, 12:00 it returns
     * 12:00, and for a null list or all-null dates it returns null.
     */
    private static Date getNewestCreateTime(List<ReturnNewsDTO> newsDTOs) {
        Date createDate = null;
        if (newsDTOs != null) {
            for (ReturnNewsDTO returnNewsDTO : newsDTOs) {
                if (returnNewsDTO.getCreatedDate() != null) {
                    if (createDate == null) {
                        createDate = returnNewsDTO.getCreatedDate();
                    } else {
                        if (returnNewsDTO.getCreatedDate().after(createDate)) {
                            createDate = returnNewsDTO.getCreatedDate();
                        }
                    }
                }
            }
        }
        return createDate;
    }

    private static Date getModifiedDate(String partId, List<ReturnNewsDTO> newsDTOs) {
        // A stored non-zero value wins outright and the list is not scanned.
        long modifiedDate = sharedPreferences.getLong(partId, 0);
        // Example: nothing stored and items modified at 1000 and 5000 ms, so 5000 is saved and
        // Date(5000) returned; later calls return 5000 whatever the list holds.
        if (modifiedDate == 0) {
            if (newsDTOs != null) {
                for (ReturnNewsDTO returnNewsDTO : newsDTOs) {
                    if (returnNewsDTO.getModifiedOn() != null && returnNewsDTO.getModifiedOn().getTime() > modifiedDate) {
                        modifiedDate = returnNewsDTO.getModifiedOn().getTime();
                    }
                }
            }
            // Only a positive maximum is saved, so a list without ModifiedOn dates leaves the
            // entry empty and the method returns Date(0), the epoch.
            if (modifiedDate > 0) {
                sharedPreferences.saveLong(partId, modifiedDate);
            }
        }
        return new Date(modifiedDate);
    }

    /**
     * Scans the current list, then the sync result, then the new list, keeping the latest
     * ModifiedOn across all three; any of them may be null and is then skipped.
     */
    public static void setModifiedDate(String partId, List<ReturnNewsDTO> currentList, SyncNewsDTO modifiedList,
            ReturnNewsListDTO newList) {

        Date lastModified = null;
        if (currentList != null) {
            for (ReturnNewsDTO returnNewsDTO : currentList) {
                // While nothing is held yet, any item's ModifiedOn is taken, even null, so the
                // first non-null date found after that is adopted and later dates replace it only
                // if they are after it.
                if (lastModified == null
                        || (returnNewsDTO.getModifiedOn() != null && returnNewsDTO.getModifiedOn().after(lastModified))) {
                    lastModified = returnNewsDTO.getModifiedOn();
                }
            }
        }
        if (modifiedList != null && modifiedList.getData() != null) {
            for (ReturnNewsDTO returnNewsDTO : modifiedList.getData()) {
                if (lastModified == null
                        || (returnNewsDTO.getModifiedOn() != null && returnNewsDTO.getModifiedOn().after(lastModified))) {
                    lastModified = returnNewsDTO.getModifiedOn();
                }
            }
        }
        if (newList != null && newList.getNewsInfoDTOs() != null) {
            for (ReturnNewsDTO returnNewsDTO : newList.getNewsInfoDTOs()) {
                if (lastModified == null
                        || (returnNewsDTO.getModifiedOn() != null && returnNewsDTO.getModifiedOn().after(lastModified))) {
                    lastModified = returnNewsDTO.getModifiedOn();
                }
            }
        }
        // The saved value replaces whatever was stored, even an earlier time; nothing is written
        // when no source had a date.
        if (lastModified != null) {
            sharedPreferences.saveLong(partId, lastModified.getTime());
        }
    }

    /**
     * 获取指定QueryPart的新闻列表信息
     * 
     * @param queryPart获取新闻列表的参数
     * @return 返回新闻列表数据信息。
     */
    public static QueryPartReturnDTO getPartDTO(QueryPart queryPart, PartDTO part) throws JHException,
            ContextDTO.UnInitiateException {
        QueryPartReturnDTO queryPartDTO = new QueryPartReturnDTO();
        JHHttpClient client = ContextDTO.getWebClient();
        // 从服务端获取最新的信息
        String colomns = client.requestGzip(HttpUtil.QUERYPARTS, GsonUtil.format(queryPart));
        queryPartDTO = GsonUtil.parseMessage(colomns, QueryPartReturnDTO.class);
        // Wraps the caller's cached default news as a SyncNewsDTO so setModifiedDate weighs it
        // together with the server list; a null part leaves its data unset, which setModifiedDate
        // skips.
        SyncNewsDTO syncNews = new SyncNewsDTO();
        if (part != null) {
            syncNews.setData(part.getDefaultNews());
        }

        // The preference key is the QueryPart's part id, not the id of the PartDTO argument.
        setModifiedDate(queryPart.getPartId(), queryPartDTO.getNewsInfoDTOs(), syncNews, null);
        return queryPartDTO;
    }
    
    public static QueryPartReturnDTO getNewPartDTO(QueryPart queryPart, PartDTO part) throws JHException,
    		ContextDTO.UnInitiateException {
        QueryPartReturnDTO queryPartDTO = new QueryPartReturnDTO();
        JHHttpClient client = ContextDTO.getWebClient();
        // 从服务端获取最新的信息
        String url;
        // An empty storeId selects NEWQUERYPARTS; otherwise NEWQUERYPARTSTRAIN is used and
        // clientType "1" is written into the caller's QueryPart before it is serialized.
        if(TextUtils.isEmpty(queryPart.getStoreId())){
        	url = HttpUtil.NEWQUERYPARTS;
        }else{
        	url = HttpUtil.NEWQUERYPARTSTRAIN;
        	queryPart.setClientType("1");
        }
        // The reset override applies only when GetParameterManager returns a parameter; it
        // replaces appId, keyed by the current layout id, and parentId with the parameter's
        // menuId.
        if (GetParameterManager.isResetVigorous()) {
        	GetParameterResponseDTO object = GetParameterManager.getParameter();
        	if(object!=null){
        		queryPart.setAppId(GetParameterManager.getAppId(GetParameterManager.getmLayoutID()));
        		queryPart.setParentId(object.getMenuId());
        	}
        }
        LogUtil.println("JHHttpClient_req:"+GsonUtil.format(queryPart));
		LogUtil.println("JHHttpClient_url:"+url);
        // Sent with requestURLGzip, not the requestGzip used by getPartDTO.
        String colomns = client.requestURLGzip(url, GsonUtil.format(queryPart));
        queryPartDTO = GsonUtil.parseMessage(colomns, QueryPartReturnDTO.class);
       
        SyncNewsDTO syncNews = new SyncNewsDTO();
        if (part != null) {
            syncNews.setData(part.getDefaultNews());
        }

        setModifiedDate(queryPart.getPartId(), queryPartDTO.getNewsInfoDTOs(), syncNews, null);
        return queryPartDTO;
    }

    /**
     * 获取当前登录用户的车的新闻列表信息（一卡通）
     * 
     * @param queryPart获取新闻列表的参数
     * @return 返回新闻列表数据信息。
     */
    public static QueryPartReturnDTO getPartDTOCar(QueryPart queryPart, PartDTO part) throws JHException,
            ContextDTO.UnInitiateException {
        QueryPartReturnDTO queryPartDTO = new QueryPartReturnDTO();
        
        
        JHHttpClient client = ContextDTO.getWebClient();
        // 从服务端获取最新的信息
        String colomns = client.requestGzip(HttpUtil.QUERYPARTSCAR, GsonUtil.format(queryPart));
        queryPartDTO = GsonUtil.parseMessage(colomns, QueryPartReturnDTO.class);
        SyncNewsDTO syncNews = new SyncNewsDTO();
        syncNews.setData(part.getDefaultNews());
        setModifiedDate(queryPart.getPartId(), queryPartDTO.getNewsInfoDTOs(), syncNews, null);
        return queryPartDTO;
    }

    /**
     * 获取当前用户的一层栏目
     * 
     * @param paper
     * @return
     * @throws Exception
     */
    public static List<SideiItemDto> GetOneLevelPartDto(PaperDto paper) throws Exception {
        String QueryPartsTwoUrl = HttpUtil.QUERYFIRSTPARTS;
        JHHttpClient client = ContextDTO.getWebClient();
        // Sets 30-second read and connect timeouts (30 * 1000 ms) and a retry count of 1 on the
        // client before this request.
        client.setReadTimeout(30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setRetryTimes(1);
        String colomns = client.requestURLGzip(QueryPartsTwoUrl, GsonUtil.format(paper));
        ReturnSildeItemDto itemDto = GsonUtil.parseMessage(colomns, ReturnSildeItemDto.class);
        // Both branches give getData(), so the list comes back as the server sent it, or null when
        // it has none.
        return itemDto.getData() != null ? itemDto.getData() : null;
    }

    /**
     * 获取热点新闻图片的信息
     * 
     * @param appDto
     * @return
     * @throws Exception
     */
    public static List<HotSpotNewsDTO> getTurnViewInfo(AppIdDto appDto) throws Exception {
        String serverAdd = HttpUtil.QUERYTURNVIEWINFO;
        JHHttpClient client = ContextDTO.getWebClient();
        client.setReadTimeout(30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setRetryTimes(1);
        // Uses plain request rather than a gzip call, unlike most methods here.
        String result = client.request(serverAdd, GsonUtil.format(appDto));
        ReturnTurnViewInfoDto turnViewInfoDTO = GsonUtil.parseMessage(result, ReturnTurnViewInfoDto.class);
        return turnViewInfoDTO.getData();
    }
    
    /**
     * 获取当前一级栏目的父级栏目ID
     * @param partId 栏目Id
     * @return 父级栏目ID
     * @throws Exception
     */
    public static String getParentId(String partId) throws Exception{
    	 JsonObject jsonObject = new JsonObject();
         jsonObject.addProperty("partId", partId);
		JHHttpClient client = ContextDTO.getWebClient();
         // Returns the raw reply string without parsing; callers extract the parent id themselves.
         String colomns = client.requestGzip(HttpUtil.QUERYFIRSTPARTID, jsonObject.toString());
    	return colomns;
    }
    
    /**
     * 
     * @param appId 应用ID
     * @return 服务端返回成功时为true，否则为false
     * @throws Exception
     */
    public static boolean CheckAppIsStop(String appId) throws Exception{
    	JHHttpClient client = ContextDTO.getWebClient();
    	JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appId", appId);
        String colomns = client.requestGzip(HttpUtil.CHECKAPPISSTOP, jsonObject.toString());
        CheckAppDto appDto = GsonUtil.parseMessage(colomns, CheckAppDto.class);
        // True only when the reply parsed to a non-null object whose success flag is set.
        return (appDto!=null && appDto.isIsSuccess())?true:false;
    }
    
    /**
     * 
     * @param newsId 新闻Id
     * @return 返回新闻推荐后的结果
     * @throws Exception
     */
    public static AtlasContentDto getRecommendRead(String newsId) throws Exception{
    	JHHttpClient client = ContextDTO.getWebClient();
   	 	JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("newsId",newsId);
		jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
        String colomns = client.requestGzip(HttpUtil.QUERYRECOMMEND, jsonObject.toString());
        AtlasContentDto atlasContentDto = GsonUtil.parseMessage(colomns, AtlasContentDto.class);
        return atlasContentDto;
    }
    
    /**
     * @description 根据新闻Id，获取到这个新闻的相似新闻列表
     * @param newsId 新闻Id
     * @return 
     * @throws Exception AtlasContentDto
     */
    public static AtlasContentDto getListRecommendRead(String newsId)throws Exception{
    	// Rebuilds the server's recommendation beans as ReturnNewsDTO items and returns them
    	// inside a single AtlasContentDto bean; three recommendations give data with one bean
    	// holding a three-item newsList.
    	AtlasContentDto atlasContentDto  = new AtlasContentDto();
    	JHHttpClient client = ContextDTO.getWebClient();
   	 	JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("newsId",newsId);
		jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
        String colomns = client.requestGzip(HttpUtil.QUERYRECOMMENDLISTNEW, jsonObject.toString());
        QueryRecommendByNewsId recommendByNewsId=GsonUtil.parseMessage(colomns, QueryRecommendByNewsId.class);
        List<ReturnNewsDTO> newsList = new ArrayList<ReturnNewsDTO>();
        List<AtlasContentDto.Bean> beans=new ArrayList<AtlasContentDto.Bean>();
        // Bean is an inner class of AtlasContentDto, so it is created through the atlasContentDto
        // instance.
        AtlasContentDto.Bean bean=atlasContentDto.new Bean();
        int length=recommendByNewsId.getData().size();
        for(int i=0;i<length;i++){
        	// Copies nine fields per recommendation; any other ReturnNewsDTO field stays at its
        	// default.
        	ReturnNewsDTO returnNewsDTO = new ReturnNewsDTO();
        	QueryRecommendByNewsId.Bean bean2=recommendByNewsId.getData().get(i);
        	returnNewsDTO.setCreatedDate(bean2.getCreatedDate());
        	returnNewsDTO.setNewsId(bean2.getNewsId());
        	returnNewsDTO.setTitle(bean2.getTitle());
        	returnNewsDTO.setDetailUrl(bean2.getDetailUrl());
        	returnNewsDTO.setShareUrl(bean2.getShareUrl());
        	returnNewsDTO.setNewsState(bean2.getNewsState());
        	returnNewsDTO.setNewsPhoto(bean2.getNewsPhoto());
        	returnNewsDTO.setPicMinMore(bean2.getPicMinMore());
        	returnNewsDTO.setPublishMethod(bean2.getPublishMethod());
        	newsList.add(returnNewsDTO);
        }
        bean.setNewsList(newsList);
        beans.add(bean);
        atlasContentDto.setData(beans);
        return atlasContentDto;
    }


    /**
     * 赞或踩某个新闻
     * 
     * @param type
     *            0：点赞 ，1：踩
     * @param newsContentObj
     * @throws ContextDTO.UnInitiateException
     */
    public static String getPraiseAndeStep(int type, ReturnNewsDTO newsContentObj) throws ContextDTO.UnInitiateException {
        JHHttpClient mHttpClient = ContextDTO.getWebClient();
		PraiseReq req = new PraiseReq();
		// A logged-in user sends account type 1 and a sender name from the stored user; a guest
		// sends type 0 and a fixed placeholder name.
		if(ILoginService.getIntance().isUserLogin()){
			req.setAccountType(1);
			User user = NewsApplication.getUser();
			if(user!=null){
				String userName = user.getReturnUserDTO().getUserName();
				if(TextUtils.isEmpty(userName)){
					req.setSenderName("佚名");
				}else{
					// Names longer than five characters are cut to five plus "...", so "abcdefgh"
					// becomes "abcde..."; empty names and a null user fall back to a fixed
					// placeholder.
					if(userName.length()>5){
						userName = userName.substring(0, 5)+ "...";
					}
					req.setSenderName(userName);
				}
			}else{
				req.setSenderName("佚名");
			}
		}else{
			req.setAccountType(0);
			req.setSenderName("匿名");
		}

        req.setAppId(AppSystem.getInstance().getAppId());
        req.setNewsId(newsContentObj.getNewsId());
        req.setType(type);
        req.setUserId(ContextDTO.getCurrentUserId());
        String subUrl = null;
        // The praise URL is built only when a current user id exists; otherwise the exception is
        // thrown and caught right here, which only prints a stack trace and leaves subUrl null for
        // the request below.
        if (!TextUtils.isEmpty(ContextDTO.getCurrentUserId())) {
            subUrl = AddressConfig.getInstance().getAddress("NewsAddress")
                    + "Pelmedor.AMP.News.SV.AppNews4SV.svc/NewsPraisesAndStep";
        } else {
            try {
                throw new JHException("Network_requests_userId_is_empty");
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return mHttpClient.request(subUrl, GsonUtil.format(req));
    }

    /**
     * 赞或踩某个新闻赞的人名和人次
     * 
     */
    public static String getPraiseStepCount(String newsId) {
        // Any exception is printed and swallowed, so callers receive an empty string instead of an
        // error.
        String PraiseStepCount = "";
        try {
            JHHttpClient mHttpClient = ContextDTO.getWebClient();
            String subUrl = AddressConfig.getInstance().getAddress("NewsAddress")
                    + "Pelmedor.AMP.News.SV.AppNews4SV.svc/LoadNewsPraiseAndStepCount";
            PraiseReq req = new PraiseReq();
            req.setAppId(AppSystem.getInstance().getAppId());
            req.setNewsId(newsId);
            req.setUserId("00000000-0000-0000-0000-000000000000");
            PraiseStepCount = mHttpClient.request(subUrl, GsonUtil.format(req));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PraiseStepCount;
    }
    
    /**
     * Fetches the app's VIP style and stores its integer TypeValue under the key "TYPEVALUE" in
     * the private "TYPEVALUE" preferences; on a caught network, encoding, context or JSON error it
     * stores -1 instead.
     */
    public static void getAppVipStyle(){
    	try {
			JHHttpClient client = ContextDTO.getWebClient();
			JsonObject jsonObject = new JsonObject();
	        jsonObject.addProperty("appId", AppSystem.getInstance().getAppId());
	        String colomns = client.requestGzip(HttpUtil.GetVIPInfoWebAddress(), jsonObject.toString());
	        JSONObject obj = new JSONObject(colomns);
	        int TypeValue=obj.getInt("TypeValue");
	        SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("TYPEVALUE",Context.MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putInt("TYPEVALUE", TypeValue);
			// commit writes synchronously, so the value can be read as soon as this method
			// returns.
			editor.commit();
			// Returning here keeps the fallback below from overwriting the value just saved.
			return;
		} catch (JHNetIOException e) {
			e.printStackTrace();
		} catch (JHUnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
    	// Reached only after one of the caught exceptions; an unchecked exception escapes before
    	// this point and writes nothing.
    	SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("TYPEVALUE",Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("TYPEVALUE", -1);
		editor.commit();
    }
    /**
     * 获取二维码的URL
     * @param event 参数
     */
    public static void getQRcodeUrl(GetQRcodeUrlEvent event) {
    	// Sends AppId, UserId and ImgUrl nested under "CodeInfoDTO", then posts the raw reply as
    	// the image URL of a QRcodeUrlEvent for listeners.
    	try {
			JHHttpClient client = ContextDTO.getWebClient();
			JsonObject jsonObject = new JsonObject();
			JsonObject json = new JsonObject();
	        jsonObject.addProperty("AppId", AppSystem.getInstance().getAppId());
	        jsonObject.addProperty("UserId", ContextDTO.getCurrentUserIdWithEx());
	        jsonObject.addProperty("ImgUrl", event.getImgUrl());
	        json.add("CodeInfoDTO", jsonObject);
	        String colomns = client.requestGzip(HttpUtil.GetQRCodeUrl(), json.toString());
	        QRcodeUrlEvent lEvent = new QRcodeUrlEvent("",0);
	        lEvent.setImgUrl(colomns);
	        EventControler.getDefault().post(lEvent);
			// Returning after the post keeps the failure event below from also being sent.
			return;
		} catch (JHNetIOException e) {
			e.printStackTrace();
		} catch (JHUnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Every failure path ends here and posts StopRefreshListViewEvent instead, so listeners
		// waiting for the QR code stop their list refresh.
		StopRefreshListViewEvent lEvent = new StopRefreshListViewEvent("",0);
		EventControler.getDefault().post(lEvent);
    }

}
