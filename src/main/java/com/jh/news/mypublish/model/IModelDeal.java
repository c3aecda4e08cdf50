/*
 * Model operations the publish presenter uses: loading a page from a date cursor, and deleting by
 * id.
 */
package com.jh.news.mypublish.model;

import java.util.Date;
import java.util.List;

public interface IModelDeal {

    /**
     * 获取发布数据
     *
     * @param last
     */
    public void getPublishData(Date last);

    /**
     * 删除数据
     */
    public void deleData(List<String> ids);
}
