/*
 * Search-results contract for live items, identified by InterfaceName. getFragment supplies the UI
 * for a given search controller, and setData, noMoreData and clearData fill or reset its results.
 */
package com.jh.liveinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.searchinterface.dto.SearchResultLiveDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;

import java.util.List;

public interface ISearchLiveInterface {

    public static final String InterfaceName = "ISearchLiveInterface";

    Fragment getFragment(ISearchControlInterface iSearchControlInterface);

    void setData(List<SearchResultLiveDTO> data);
    void noMoreData();
    void clearData();

}
