package com.jh.live.storeenter.dto.resp;

import java.util.List;

/**
 * 可选作分店的门店列表的返回
 */
public class GetStoreOperListRes extends StoreEnterBaseResp {
	private List<GetStoreOperListDetail> Data;

	public List<GetStoreOperListDetail> getData() {
		return Data;
	}

	/**
	 * 一家门店：id、单位名称、地址、执照编号；checked 只记页面上是否选中
	 */
	public static class GetStoreOperListDetail {
		private String StoreId;
		private String CompanyName;
		private String Address;
		private String LicenceCode;
		private boolean checked;

		public String getStoreId() {
			return StoreId;
		}

		public String getCompanyName() {
			return CompanyName;
		}

		public String getAddress() {
			return Address;
		}

		public String getLicenceCode() {
			return LicenceCode;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
