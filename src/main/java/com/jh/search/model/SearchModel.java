package com.jh.search.model;

import com.jh.framework.base.IBaseModel;

/**
 * Model of the search screen; what is searched is kept by its search view's model.
 */
public class SearchModel extends IBaseModel {
}
