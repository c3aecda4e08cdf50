/*
 * Same shape as the live search contract but for live-store results. getFragment builds the
 * fragment around an ISearchControlInterface, and setData, noMoreData and clearData update its
 * list.
 */
package com.jh.liveinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.interfaces.ISearchControlInterface;

import java.util.List;

public interface ISearchLiveStoreInterface {

    public static final String InterfaceName = "ISearchLiveStoreInterface";

    Fragment getFragment(ISearchControlInterface iSearchControlInterface);

    void setData(List<SearchResultLiveStoreDTO> data);
    void noMoreData();
    void clearData();

}
