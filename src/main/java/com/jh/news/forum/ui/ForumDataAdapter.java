package com.jh.news.forum.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.bean.ContextDTO;
import com.jh.news.forum.ShareInterface;
import com.jh.news.forum.bean.AuthorData;
import com.jh.news.forum.callback.DelForumCallBack;
import com.jh.news.forum.callback.IForumShare;
import com.jh.news.forum.task.DelForumTask;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Posts of a forum part: author, time, text, and share; one's own posts can be deleted (the host's
 * dialog shows while the delete runs, and disDialog drops the post from the part).
 */
public class ForumDataAdapter extends BaseAdapter {
	private Context context;
	private ShareInterface shareInterface;
	private IForumShare shareCallback;
	private List<ReturnNewsDTO> list;

	public ForumDataAdapter(Context context, ShareInterface shareInterface) {
		this.context = context;
		this.shareInterface = shareInterface;
	}

	public void setShareCallback(IForumShare shareCallback) {
		this.shareCallback = shareCallback;
	}

	public void setDataList(PartDTO part) {
		list = part == null ? null : part.getDefaultNews();
	}

	public List<ReturnNewsDTO> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_forum_item, parent, false);
		}
		final ReturnNewsDTO news = list.get(position);
		AuthorData author = news.getAuthor();
		((TextView) convertView.findViewById(R.id.tv_forum_author)).setText(author == null ? "" : author.getUserName());
		((TextView) convertView.findViewById(R.id.tv_forum_time)).setText(news.getPublishTime() == null ? ""
				: new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(news.getPublishTime()));
		((TextView) convertView.findViewById(R.id.tv_forum_content)).setText(
				TextUtils.isEmpty(news.getContent()) ? news.getTitle() : news.getContent());
		convertView.findViewById(R.id.tv_forum_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shareCallback != null) {
					String pics = news.getPicMinMore();
					shareCallback.shareForum(news, TextUtils.isEmpty(pics) ? null : pics.split("\\|")[0]);
				}
			}
		});
		View delete = convertView.findViewById(R.id.tv_forum_delete);
		String userId = ContextDTO.getUserId();
		boolean own = !TextUtils.isEmpty(userId) && userId.equalsIgnoreCase(news.getAuthorId());
		delete.setVisibility(own ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareInterface.showDialog();
				ConcurrenceExcutor.getInstance().addTask(new DelForumTask(context, news.getNewsId(), new DelForumCallBack() {
					@Override
					public void success(String newsId) {
						if (position < getCount() && list.get(position) == news) {
							shareInterface.disDialog(position);
						}
						notifyDataSetChanged();
					}

					@Override
					public void fail(String message) {
						BaseToastV.getInstance(context).showToastShort(TextUtils.isEmpty(message) ? "删除失败" : message);
					}
				}));
			}
		});
		return convertView;
	}
}
