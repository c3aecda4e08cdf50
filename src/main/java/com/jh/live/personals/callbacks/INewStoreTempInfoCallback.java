/*
 * Receives results of new-store steps. Submitting store info and fetching street info each have
 * success and failure methods, while the team-admin identity check, store claiming and claim
 * creation each report through a single method with no failure twin.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResAuserAdmin;
import com.jh.live.tasks.dtos.results.ResCreateClaimDto;
import com.jh.live.tasks.dtos.results.ResNewStoreInfoDto;
import com.jh.live.tasks.dtos.results.ResStreetInfoDto;
import com.jh.live.tasks.dtos.results.ResTeamAdminInfo;

public interface INewStoreTempInfoCallback extends IBasePresenterCallback {

    void submitSuccessed(ResNewStoreInfoDto res);
    void submitFailed(String msg, boolean isSuccess);
    void getStreetInfoSuccessed(ResStreetInfoDto res);
    void getStreetInfoFailed(String msg, boolean isSuccess);

    void checkIdentityTeamAdmin(ResTeamAdminInfo res);
    void calimStore(ResAuserAdmin res);

    void createClaimSuccessEd(ResCreateClaimDto res);
}
