/*
 * Holds one PatrolSearchStoreParam as its only field; the no-argument constructor leaves it null
 * until setSearchStoreParam is called.
 */
package com.jh.business.net.params;

public class PatrolSearchStoreParam2 {

    private PatrolSearchStoreParam searchStoreParam;
    public PatrolSearchStoreParam2() {

    }
    /**
     * Stores the given reference as it is; passing null gives the same state as the empty
     * constructor.
     */
    public PatrolSearchStoreParam2(PatrolSearchStoreParam searchStoreParam) {

        this.searchStoreParam = searchStoreParam;

    }

    public PatrolSearchStoreParam getSearchStoreParam() {

        return searchStoreParam;

    }



    public void setSearchStoreParam(PatrolSearchStoreParam searchStoreParam) {

        this.searchStoreParam = searchStoreParam;

    }

}
