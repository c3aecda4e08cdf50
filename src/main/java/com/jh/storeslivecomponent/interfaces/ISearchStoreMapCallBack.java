/*
 * Returns a SearchResultDTO on success or an error message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.searchinterface.dto.SearchResultDTO;

public interface ISearchStoreMapCallBack {
    void success(SearchResultDTO searchResultDTO);

    void fail(String msg);
}
