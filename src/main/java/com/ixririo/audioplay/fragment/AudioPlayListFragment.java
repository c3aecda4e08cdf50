/*
 * Lists the play controller's current queue and, when an item is tapped, checks its category
 * before opening it in the audio player. onCreateView builds a list with pull-to-refresh turned
 * off, binds the adapter to mStorys and copies the queue into it once through initData. A tap
 * first checks the category's auth status, and blocked items either show a notice or open login.
 * Otherwise it asks CategoryEncryptedDialog to decrypt the category. On success, itemClickDeal
 * repeats the same checks and then passes the item to PayManager. When that verification succeeds,
 * only items of media type 0 become the current media and open AudioPlayActivity.
 */
package com.ixririo.audioplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.ixririo.audioplay.activity.AudioPlayActivity;
import com.ixririo.audioplay.adapter.AudioPlayListAdapter;
import com.ixririo.audioplay.playcontrol.PlayController;
import com.ixririo.publiccomponent.pay.control.PayManager;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.rightsmanage.CategoryAuthManage;
import com.ixririo.publiccomponent.rightsmanage.CategoryEncryptedDialog;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayListFragment extends BaseCollectFragment
        implements AdapterView.OnItemClickListener {

    private RefreshableListView refreshListView;
    private AudioPlayListAdapter mAdapter;
    private List<MediaDTO> mStorys;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView replaces this list with another empty one, and that second list is the one
        // bound to the adapter.
        mStorys = new ArrayList<MediaDTO>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.audioplaylistfragmentlayout, null);
        refreshListView = (RefreshableListView) view
                .findViewById(R.id.audioplaylist_fragment);
        // Pull-to-refresh is turned off, so the list shows only the queue copied at creation.
        refreshListView
                .setMode(PullToRefreshBase.Mode.DISABLED);
        refreshListView.setShowIndicator(false);
        ListView listView = refreshListView.getRefreshableView();
        mStorys = new ArrayList<>();
        mAdapter = new AudioPlayListAdapter(getActivity(), mStorys);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        initData();
        return view;
    }

    private void initData() {
        // A one-time snapshot: later queue changes do not show until the view is rebuilt, and a
        // null queue leaves the list empty.
        List<MediaDTO> medias = PlayController.getInstance().getCurrentPlayList();
        if (medias != null) {
            mStorys.addAll(medias);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Tap positions include header rows. For example, with one header, position 3 maps to
        // index 2.
        int myPosition = position
                - refreshListView.getRefreshableView().getHeaderViewsCount();
        final MediaDTO s = mStorys.get(myPosition);
        // When the status is true, the item does not open: a logged-in user sees a no-authority
        // toast, and anyone else is sent to login.
        boolean isAuthStatus = CategoryAuthManage.getInstance(getActivity()).getCategoryAuthStatus(s.getCategoryId());
        if (isAuthStatus) {
            if (ILoginService.getIntance().isUserLogin())
                Toast.makeText(getActivity(), R.string.no_authority_look, Toast.LENGTH_SHORT).show();
            else
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Otherwise the category must pass decryption; onOk moves on to itemClickDeal, and
            // onError does nothing.
            CategoryEncryptedDialog.getInstance(getActivity()).categoryDecryption(getActivity(), s.getCategoryId(), new CategoryEncryptedDialog.DecryptionCallBack() {
                @Override
                public void onOk() {
                    itemClickDeal(s);
                }

                @Override
                public void onError() {

                }
            });

        }
    }

    public void itemClickDeal(final MediaDTO s) {
        // A null item is ignored.
        if (s != null) {
            boolean isAuthStatus = CategoryAuthManage.getInstance(getActivity()).getCategoryAuthStatus(s.getCategoryId());
            if (isAuthStatus) {
                if (ILoginService.getIntance().isUserLogin()) {
                    Toast.makeText(getActivity(), R.string.no_authority_look, Toast.LENGTH_SHORT).show();
                } else {
                    getActivity().startActivity(new Intent(
                            getActivity(), LoginActivity.class));
                }
            } else {
                CategoryEncryptedDialog.getInstance(getActivity()).categoryDecryption(getActivity(), s.getCategoryId(), new CategoryEncryptedDialog.DecryptionCallBack() {
                    @Override
                    public void onOk() {

                        // Passes the item's category, name, cover, id and media type to the pay
                        // check; playback starts only from its sucess callback.
                        PayManager.getInstance().storyPlayDeal(
                                getActivity(), s.getCategoryId(),
                                s.getName(), s.getCoverUrl()
                                ,s.getId(), s.getMediaType(),
                                new PayManager.PayVerify() {

                                    @Override
                                    public void sucess() {

                                        // Only media type 0 is set as the current media and opens
                                        // the audio player; other types do nothing here.
                                        if(s.getMediaType()==0){
                                            PlayController.getInstance().setCurrentPlayMedia(s);
                                            AudioPlayActivity.startActivity(getActivity());
                                        }
                                    }
                                }, false);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
