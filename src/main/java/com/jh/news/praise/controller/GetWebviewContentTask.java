/*
 * Loads a news item's HTML detail, preferring a local cache file and falling back to
 * dto.queryHtml. doTask picks the file, and readFromLocal decides whether the cache may be used.
 * success hands the HTML to the IAddResult callback unless the activity is finishing.
 */
package com.jh.news.praise.controller;

import android.app.Activity;
import android.content.Context;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseActivityTask;
import com.jh.common.cache.FileCache;
import com.jh.exception.JHException;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.persistence.file.FileUtil;
import com.pelmedor.commonlib.R;

import java.io.File;

/**
 * 载入详情
 */
public class GetWebviewContentTask extends BaseActivityTask {

	private ReturnNewsDTO dto;

	private IAddResult iAddResult;

	private Context mContext;
	private String htmlContent;
	private String fromWhere;// "from_fav"表示来自于我的收藏

	public GetWebviewContentTask(Context context, ReturnNewsDTO dto,
			String from, IAddResult iAddResult) {

		// The context is cast to BaseActivity here and in fail, and to Activity in doTask, so it
		// has to be an activity.
		super((BaseActivity) context, null);

		this.iAddResult = iAddResult;
		this.dto = dto;
		this.mContext = context;
		this.fromWhere = from;
	}

	@Override
	public void doTask() throws JHException {
		try {
				String url = dto.getDetailUrl();

				File file;
				// Items opened from favorites get a file path from a resource that is not expected
				// to exist, so readFromLocal returns false and the HTML comes from queryHtml.
				if (fromWhere.equals("from_fav")) {
					file = new File(mContext.getString(R.string.not_esist));// 给file赋一个错误值，以至于把文件取出来为空
				} else {
					file = FileCache.getInstance(
							mContext.getApplicationContext()).getFile(url);
				}

				if (readFromLocal(file)) {
					// 从本地读取html信息
					htmlContent = FileUtil.file2String(file);// 转成string
					// file2String gives null when the file is gone after the existence check, so
					// the network is used in that case too.
					if (htmlContent == null)// 文件不存在了，
					{
						htmlContent = dto.queryHtml((Activity) mContext,
								url, dto.getNewsId());// 需要从网络上获取
					}
				} else {
					htmlContent = dto.queryHtml(
							(Activity) mContext, url, dto.getNewsId());
				}
		} catch (Exception e) {
			e.printStackTrace();
			throw new JHException();
		}
	}

	/**
	 * 是否可以从本地缓存读取信息
	 *
	 * @param file 缓存文件
	 */
	private boolean readFromLocal(File file) {
		boolean isExit = (file != null && file.exists());//缓存是否存在
		//controller层的读取状态 文章状态为4 已阅读
		boolean isContollerHasRead = dto.getStatus() == 4;//Controller状态为已经阅读
		boolean isHasRead = false;//sqlite中保存的已读状态
		try {
			isHasRead = NewsPraiseStepDBHelper.getInstance().isRead(dto.getNewsId());//是否已经阅读
		} catch (Exception e) {
			e.printStackTrace();
		}
		// For newsType 1 the cache counts only if the file exists and the status is 4. Other types
		// also need a non-empty file and accept either read flag, the status or the SQLite one.
		if (dto.getNewsType() == 1) {
			// 如果只是文章信息
			return isExit&&isContollerHasRead;
		} else {
			//显示本地缓存 sqliteHasRead == true || controllerHasRead == true
			//controller和sqlite 是保存的不同类型的已读状态数据。
			return isExit && file.length() > 0
					&& ( isContollerHasRead || isHasRead);
		}
	}

	@Override
	public void fail(String msg) {
		if (iAddResult != null) {
			iAddResult.fail(dto);
		}
		((BaseActivity)mContext).hideLoading();
	}

	@Override
	public void success() {
		super.success();
		boolean isFinish = false;
		if (mContext instanceof BaseActivity){
			isFinish = ((BaseActivity) mContext).isFinishing();
		}
		if (iAddResult != null && !isFinish) {
			iAddResult.success(htmlContent);
		}
	}

}
