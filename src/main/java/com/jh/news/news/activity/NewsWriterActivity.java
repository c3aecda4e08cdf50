package com.jh.news.news.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhstyle.view.JHTitleBar;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.news.adapter.NewsSearchAdapter;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.news.model.ReturnNewsListDTO;
import com.jh.news.news.mycommentandfavourite.ToNewsContentByNewsStatus;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 作者页：标题栏（返回）下列出该作者（extra NewsWriterID，所在组织 NewsOrgID）发布的新闻，点开阅读
 */
public class NewsWriterActivity extends Activity {
	private final List<ReturnNewsDTO> newsList = new ArrayList<ReturnNewsDTO>();
	private NewsSearchAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("作者");
		ListView listView = new ListView(this);
		adapter = new NewsSearchAdapter(this, newsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ToNewsContentByNewsStatus.gotoContentWithLimit(NewsWriterActivity.this, newsList.get(position), false);
			}
		});
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		JHTitleBar titleBar = JHTitleBar.closing(this, getTitle().toString());
		root.addView(titleBar);
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		final String writerId = getIntent().getStringExtra("NewsWriterID");
		final String orgId = getIntent().getStringExtra("NewsOrgID");
		ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
			private ReturnNewsListDTO result;

			@Override
			public void doTask() throws JHException {
				try {
					JSONObject obj = new JSONObject();
					obj.put("authorId", writerId);
					obj.put("orgId", orgId);
					obj.put("appId", AppSystem.getInstance().getAppId());
					String json = ContextDTO.getWebClient().request(HttpUtil.QUERYNEWSBYAUTHORID, obj.toString());
					result = GsonUtil.parseMessage(json, ReturnNewsListDTO.class);
				} catch (ContextDTO.UnInitiateException e) {
					throw new JHException(e);
				} catch (JSONException e) {
					throw new JHException(e);
				}
				if (result == null || result.getNewsInfoDTOs() == null) {
					throw new JHException("get writer news error");
				}
			}

			@Override
			public void success() {
				newsList.clear();
				newsList.addAll(result.getNewsInfoDTOs());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void fail(String errorMessage) {
				Toast.makeText(NewsWriterActivity.this, "获取作者文章失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
