/*
 * Paged request for flash-sale items by app id and play, with a page number, a page size limit and
 * a pageOpt direction flag. The fields are capitalized, but the accessors expose page, limit,
 * appId and play. Unset ints read as 0, which the pageOpt comment gives as the first-request
 * value.
 */
package com.jh.qgp.goods.secondskill.dto;

public class SecondsKillActiveReqNewDTO {
	private int Page;//	非空，分页页码。
	private int Limit;//非空，分页返回条数
	private String AppId;//非空，秒用的编号
	private String Play;//非空，秒杀场次播放主键
	private int pageOpt;//0: 为最大  -1：最小     第一次请求时填写0 即可  如果下拉第二次请求 请求pageOpt为-1 如果上拉刷新请求1
	
	public int getPage() {
		return Page;
	}
	public void setPage(int page) {
		Page = page;
	}
	public int getLimit() {
		return Limit;
	}
	public void setLimit(int limit) {
		Limit = limit;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		AppId = appId;
	}
	public String getPlay() {
		return Play;
	}
	public void setPlay(String play) {
		Play = play;
	}
	public int getPageOpt() {
		return pageOpt;
	}
	public void setPageOpt(int pageOpt) {
		this.pageOpt = pageOpt;
	}
	

}
