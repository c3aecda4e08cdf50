/*
 * Caches the parts of one newspaper from the news service, keyed by part name. setCache posts a
 * request with the paper id and status 3 to the GetAllFirstParts endpoint under the configured
 * "NewsAddress" address. Its success callback replaces the whole map with the returned list, and
 * getData then reads from that map. getInstance hands out one shared instance, created with the
 * first context passed in. ReqStore is the request body and ResStore is one returned part.
 */
package com.jh.placerTemplate.model;

import android.content.Context;
import android.text.TextUtils;

import com.jh.common.app.application.AddressConfig;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.util.HashMap;
import java.util.List;

/**
 * 报纸部件缓存对象，按部件名称索引
 */
public class StorePlacerCache {
	/**
	 * The last paper id given to setCache, stored as soon as the request is sent rather than when
	 * a response arrives.
	 */
	private String storeId;
	/**
	 * Maps a part name to its part; it is null until a successful non-empty response and goes back
	 * to null after clear.
	 */
	private HashMap<String, ResStore> storeList;
	private Context context;
	/**
	 * The shared instance created by getInstance.
	 */
	private static StorePlacerCache cache;
	public StorePlacerCache(Context context) {
		this.context = context;
	}
	/**
	 * Returns null both when nothing is cached yet and when the name is absent.
	 */
	public ResStore getData(String partName){
		if (storeList==null||storeList.size()==0){
			return  null;
		}
		return storeList.get(partName);
	}
	public void setCache(String storeId){
		// A null id sends no request, but it is still stored in storeId below.
		if (storeId!=null){
			ReqStore reqStore=new ReqStore();
			reqStore.setPaperId(storeId);
			reqStore.setStatus(3);
			// The URL is the configured address plus the service path and "/GetAllFirstParts",
			// joined with no separator before the service path.
			String url= AddressConfig.getInstance().getAddress(
					"NewsAddress")+ "Pelmedor.AMP.News.BP.AppNews3BP.svc"+"/"
					+ "GetAllFirstParts";
			if (!TextUtils.isEmpty(url)){
				HttpRequestUtils.postHttpData(reqStore, url, new ICallBack<String>() {
					@Override
					public void success(String data) {
						// An empty response leaves the old cache untouched; a non-empty one clears
						// it first, so a response that parses to an empty list leaves the map
						// null.
						if (!TextUtils.isEmpty(data)){
							clear();
							List<ResStore> list=GsonUtils.parseList(data,ResStore.class);
							if (list!=null&&list.size()>0){
								if (storeList==null){
									storeList=new HashMap<>();
								}
								// When two parts share a name, the later one in the list replaces
								// the earlier one.
								for (ResStore store:list){
									storeList.put(store.getName(),store);
								}
							}
						}
					}
					// A failed request leaves any existing cache as it was.
					@Override
					public void fail(String failDesc, boolean isNoNet) {
					}
				},String.class);
			}
		}
		// Runs right after the request is queued, so storeId can name a paper whose parts have not
		// arrived yet.
		this.storeId=storeId;
	}

	/**
	 * Drops the map entirely, so getData returns null until the next successful response.
	 */
	public void  clear(){
		if (storeList!=null){
			storeList.clear();
			storeList=null;
		}
	}
	/**
	 * Once the instance exists, later calls return it and do not use their context argument.
	 */
	public static StorePlacerCache getInstance(Context context){
		if (null!=cache){
			return  cache;
		}
		cache=new StorePlacerCache(context);
		return cache;
	}
	/**
	 * 请求报纸部件入参
	 */
	public static class ReqStore {
		/**
		 * Set from setCache's argument and sent in the request body together with status.
		 */
		private String paperId;
		/**
		 * setCache always sets this to 3.
		 */
		private int status;

		public String getPaperId() {
			return paperId;
		}

		public void setPaperId(String paperId) {
			this.paperId = paperId;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
	/**
	 * 报纸部件bean
	 */
	public static class ResStore {

		/**
		 * The capitalized field names are the ones the parsed JSON fills, so they are kept as
		 * written.
		 */
		private String Id;
		/**
		 * Fields typed Object accept whatever JSON value the service sends for them.
		 */
		private Object Code;
		private String Name;
		private Object Desc;
		private Object ModifiedBy;
		private String ModifiedOn;
		private Object SubCode;
		private Object SubName;
		private String SubTime;
		private int EntityState;
		private int Version;
		private boolean IsValidate;
		private boolean IsValidated;
		private String SubId;
		private String ModifiedId;
		private int Authority;
		private String AuthorityGroup;
		private int AutoStatus;
		private Object BgColor;
		private String CreateId;
		private String CreatedDate;
		private Object Description;
		private String Group;
		private Object Icon;
		private Object Image;
		private Object IsContributor;
		private Object IsInner;
		private Object IsLock;
		private boolean IsVisible;
		private String Logo;
		private int Order;
		private int OrderStatus;
		private int OrderType;
		private String OrgId;
		private String PaperId;
		private int PartStyle;
		private Object ReviewStatus;
		private int Status;
		private Object WordColor;

		public String getId() {
			return Id;
		}

		public void setId(String Id) {
			this.Id = Id;
		}

		public Object getCode() {
			return Code;
		}

		public void setCode(Object Code) {
			this.Code = Code;
		}

		/**
		 * Used as the cache key in storeList, so a part with a null name is stored under the null
		 * key.
		 */
		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public Object getDesc() {
			return Desc;
		}

		public void setDesc(Object Desc) {
			this.Desc = Desc;
		}

		public Object getModifiedBy() {
			return ModifiedBy;
		}

		public void setModifiedBy(Object ModifiedBy) {
			this.ModifiedBy = ModifiedBy;
		}

		public String getModifiedOn() {
			return ModifiedOn;
		}

		public void setModifiedOn(String ModifiedOn) {
			this.ModifiedOn = ModifiedOn;
		}

		public Object getSubCode() {
			return SubCode;
		}

		public void setSubCode(Object SubCode) {
			this.SubCode = SubCode;
		}

		public Object getSubName() {
			return SubName;
		}

		public void setSubName(Object SubName) {
			this.SubName = SubName;
		}

		public String getSubTime() {
			return SubTime;
		}

		public void setSubTime(String SubTime) {
			this.SubTime = SubTime;
		}

		public int getEntityState() {
			return EntityState;
		}

		public void setEntityState(int EntityState) {
			this.EntityState = EntityState;
		}

		public int getVersion() {
			return Version;
		}

		public void setVersion(int Version) {
			this.Version = Version;
		}

		/**
		 * Boolean accessors prefix the capitalized field name with "is", which gives names like
		 * isIsValidate.
		 */
		public boolean isIsValidate() {
			return IsValidate;
		}

		public void setIsValidate(boolean IsValidate) {
			this.IsValidate = IsValidate;
		}

		public boolean isIsValidated() {
			return IsValidated;
		}

		public void setIsValidated(boolean IsValidated) {
			this.IsValidated = IsValidated;
		}

		public String getSubId() {
			return SubId;
		}

		public void setSubId(String SubId) {
			this.SubId = SubId;
		}

		public String getModifiedId() {
			return ModifiedId;
		}

		public void setModifiedId(String ModifiedId) {
			this.ModifiedId = ModifiedId;
		}

		public int getAuthority() {
			return Authority;
		}

		public void setAuthority(int Authority) {
			this.Authority = Authority;
		}

		public String getAuthorityGroup() {
			return AuthorityGroup;
		}

		public void setAuthorityGroup(String AuthorityGroup) {
			this.AuthorityGroup = AuthorityGroup;
		}

		public int getAutoStatus() {
			return AutoStatus;
		}

		public void setAutoStatus(int AutoStatus) {
			this.AutoStatus = AutoStatus;
		}

		public Object getBgColor() {
			return BgColor;
		}

		public void setBgColor(Object BgColor) {
			this.BgColor = BgColor;
		}

		public String getCreateId() {
			return CreateId;
		}

		public void setCreateId(String CreateId) {
			this.CreateId = CreateId;
		}

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String CreatedDate) {
			this.CreatedDate = CreatedDate;
		}

		public Object getDescription() {
			return Description;
		}

		public void setDescription(Object Description) {
			this.Description = Description;
		}

		public String getGroup() {
			return Group;
		}

		public void setGroup(String Group) {
			this.Group = Group;
		}

		public Object getIcon() {
			return Icon;
		}

		public void setIcon(Object Icon) {
			this.Icon = Icon;
		}

		public Object getImage() {
			return Image;
		}

		public void setImage(Object Image) {
			this.Image = Image;
		}

		public Object getIsContributor() {
			return IsContributor;
		}

		public void setIsContributor(Object IsContributor) {
			this.IsContributor = IsContributor;
		}

		public Object getIsInner() {
			return IsInner;
		}

		public void setIsInner(Object IsInner) {
			this.IsInner = IsInner;
		}

		public Object getIsLock() {
			return IsLock;
		}

		public void setIsLock(Object IsLock) {
			this.IsLock = IsLock;
		}

		/**
		 * Read like the other flags, straight from the parsed field; the cache itself does not
		 * filter out parts that are not visible.
		 */
		public boolean isIsVisible() {
			return IsVisible;
		}

		public void setIsVisible(boolean IsVisible) {
			this.IsVisible = IsVisible;
		}

		public String getLogo() {
			return Logo;
		}

		public void setLogo(String Logo) {
			this.Logo = Logo;
		}

		public int getOrder() {
			return Order;
		}

		public void setOrder(int Order) {
			this.Order = Order;
		}

		public int getOrderStatus() {
			return OrderStatus;
		}

		public void setOrderStatus(int OrderStatus) {
			this.OrderStatus = OrderStatus;
		}

		public int getOrderType() {
			return OrderType;
		}

		public void setOrderType(int OrderType) {
			this.OrderType = OrderType;
		}

		public String getOrgId() {
			return OrgId;
		}

		public void setOrgId(String OrgId) {
			this.OrgId = OrgId;
		}

		/**
		 * Parsed from the response; setCache does not compare it with the requested paper id.
		 */
		public String getPaperId() {
			return PaperId;
		}

		public void setPaperId(String PaperId) {
			this.PaperId = PaperId;
		}

		public int getPartStyle() {
			return PartStyle;
		}

		public void setPartStyle(int PartStyle) {
			this.PartStyle = PartStyle;
		}

		public Object getReviewStatus() {
			return ReviewStatus;
		}

		public void setReviewStatus(Object ReviewStatus) {
			this.ReviewStatus = ReviewStatus;
		}

		/**
		 * Holds the status parsed from each returned part, separate from the status field sent in
		 * ReqStore.
		 */
		public int getStatus() {
			return Status;
		}

		public void setStatus(int Status) {
			this.Status = Status;
		}

		public Object getWordColor() {
			return WordColor;
		}

		public void setWordColor(Object WordColor) {
			this.WordColor = WordColor;
		}
	}
}
