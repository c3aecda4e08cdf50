package com.jh.news.forum.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.forum.bean.AuthorData;
import com.jh.news.forum.callback.IGetForumAuthorCallback;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.usercenter.model.ReturnUserDTO;
import com.jh.news.v4.PartDTO;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * Fills in the author (name, photo) of each post of a forum part that has none yet, then tells
 * the callback so the list is shown again.
 */
public class GetForumAuthorInfoTask extends BaseTask {
    private final List<ReturnNewsDTO> newsList;
    private IGetForumAuthorCallback callback;

    public GetForumAuthorInfoTask(Context context, PartDTO part, List<ReturnNewsDTO> newsList) {
        this.newsList = newsList;
    }

    public void setCallback(IGetForumAuthorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (newsList == null) {
            return;
        }
        for (ReturnNewsDTO news : newsList) {
            String userId = news.getContributorId();
            if (news.getAuthor() != null || TextUtils.isEmpty(userId)) {
                continue;
            }
            try {
                String json = ContextDTO.getWebClient().request(HttpUtil.URL_QUERY_USER_INFO_BY_ID,
                        "{\"userId\":" + GsonUtil.format(userId) + "}");
                ReturnUserDTO user = GsonUtil.fromJson(json, ReturnUserDTO.class);
                if (user != null) {
                    AuthorData author = new AuthorData();
                    author.setUserId(userId);
                    author.setUserName(user.getUserName());
                    author.setHeadIcon(user.getPhoto());
                    news.setAuthor(author);
                }
            } catch (ContextDTO.UnInitiateException e) {
                throw new JHException(e);
            }
        }
    }

    @Override
    public void success() {
        if (callback != null) {
            callback.getForumAuthorInfo();
        }
    }
}
