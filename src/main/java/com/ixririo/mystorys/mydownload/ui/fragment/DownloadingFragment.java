/*
 * Shows the user's unfinished downloads in a list and lets them pause, resume or delete them. The
 * list is filled by asking MyDownloadPresenter, which calls back through IViewDeal into
 * showData_UnDone. A row tap either toggles its checkbox in edit mode or switches the download
 * between running (192) and paused (193), updating DownloadService and the local
 * DownloadDBService. A static reFreshing flag, set on pause and cleared on reload, makes the list
 * reload on the next resume. Edit actions from the host arrive through IEdit: deletion shows a
 * progress dialog, the presenter deletes, and delSuccess removes the checked rows.
 */
package com.ixririo.mystorys.mydownload.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jh.common.dialog.ProgressDialog;
import com.jh.common.download.DownloadService;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.mypersonalpagerinterface.interfaces.IEdit;
import com.jh.mypersonalpagerinterface.interfaces.IShowOperate;
import com.ixririo.mystorys.mydownload.presenter.MyDownloadPresenter;
import com.ixririo.mystorys.mydownload.ui.adapter.MyDownloadingStoryAdapter;
import com.ixririo.mystorys.mydownload.ui.interfaces.IViewDeal;
import com.ixririo.mystorys.view.StoryMoveDialog;
import com.ixririo.mystorys.view.StoryOperateDialog;
import com.ixririo.publiccomponent.db.DownloadDBService;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.filetransfer.TransferManager;
import com.ixririo.publiccomponent.fragment.BaseFragment;
import com.ixririo.publiccomponent.refreshable.NetValidDialog;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.pelmedor.audioplayinterface.constants.MVPAudioPlayConstants;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IGetAudioPlayControl;
import com.pelmedor.audioplayinterface.interfaces.IStartAudioPlay;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;
import com.pelmedor.videoplayinterface.constants.MVPVideoPlayConstants;
import com.pelmedor.videoplayinterface.interfaces.IStartVideoPlayActivity;
import com.pelmedor.videoplayinterface.interfaces.IVideoPlayControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载fragment
 *
 */
public class DownloadingFragment extends BaseFragment implements
        IViewDeal, IEdit {


    /**
     * The same list instance is handed to the adapter, so it is cleared in getDownloadlist and
     * appended to in showData_UnDone, never replaced.
     */
    private List<MyDowloadStoryDTO> mDownloadList;
    private ListView mListView;
    private MyDownloadingStoryAdapter mAdapter;
    private MyDownloadPresenter presenter;
    private IAudioPlayControl audioPlayControl;
    private IStartAudioPlay startAudioPlay;
    private IVideoPlayControl videoPlayControl;
    private IStartVideoPlayActivity startVideoPlayActivity;
    private StoryMoveDialog moveDialog;
    private StoryOperateDialog mStoryDialog;
    private MyDowloadStoryDTO myOperateStory;
    private View mEmtpyView;
    private ProgressDialog loadDialog;

    /**
     * Decides what a row tap does: toggle the checkbox when true, pause or resume the download
     * when false.
     */
    private boolean inEdit = false;

    /**
     * Read only when the adapter is built in onCreateView, so it must be set through
     * setiShowOperate before the view is created to reach the adapter.
     */
    private IShowOperate iShowOperate;

     /**
      * Static, so one flag is shared by every instance; onCreateView clears it through
      * getDownloadlist, so the first onResume does not load a second time.
      */
     private static  boolean reFreshing = true;//用来标记是否需要进行 列表刷新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDownloadList = new ArrayList<>();
        // The presenter receives this fragment as its IViewDeal and reports results through
        // showData_UnDone and delSuccess.
        presenter = new MyDownloadPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_download, null);
        mListView = (ListView) view.findViewById(R.id.story_list);
        mEmtpyView = view.findViewById(R.id.empty);
        mAdapter = new MyDownloadingStoryAdapter(getActivity(), mDownloadList,
                iShowOperate);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (inEdit) {
                    // In edit mode the row's tag holds the adapter's ViewHolder; only the checkbox
                    // is flipped, and the adapter tracks which rows are checked.
                    MyDownloadingStoryAdapter.ViewHolder holder = (MyDownloadingStoryAdapter.ViewHolder) view.getTag();
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                } else {
                    //如果不是编辑状态 下面就是对 item 按钮的点击时间监听    正在下载变  暂停，前提联网
                    final List<MyDowloadStoryDTO> getmDownloadList = mAdapter.getmDownloadList();
                    // The index comes from the row's tag_position tag, not the position argument,
                    // and indexes the adapter's list rather than mDownloadList.
                    int pos = (Integer) view.getTag(R.id.tag_position);
                    final MyDowloadStoryDTO myDownload = getmDownloadList.get(pos);
                    // Pausing needs no network: the task is stopped by id, the pause is saved for
                    // the last logged-in user, and the row is redrawn to show 193.
                    if(myDownload.getDownloadStatus()== 192){//如果下载中   那么
                        myDownload.setDownloadStatus(193);//变成暂停
                        System.out.println("xyt 点击了。。。。。。。。。。。。。。。。正在下载变暂停》》》》》》》》》"+myDownload.hashCode());
                        DownloadService.getInstance().stopDownloadById(myDownload.getId());
                        new DownloadDBService(getActivity()).pause(ILoginService.getIntance().getLastUserId(), myDownload.getId());//暂停后 ，更新本地数据库
                        mAdapter.notifyDataSetChanged();
                    }else{//如果不是下载中  那肯定是暂停啦
                        //无网的话不能进行 暂停变成下载

                        NetValidDialog.netValid(getActivity(), "download_story", new NetValidDialog.NetValid() {
                            @Override
                            public void netValid(String transfer, boolean successed) {
                                if( "download_story".equals(transfer) && successed){
                                    myDownload.setDownloadStatus(192);//变成下载中
                                    System.out.println("xyt 点击了。。。。。。。。。。。。。。。。暂停变正在下载》》》》》》》》》"+myDownload.hashCode());
                                    String downloadfilePath;
                                    // The target path depends on media type: video goes to the
                                    // videoDownload location, every other type to the audio
                                    // location.
                                    if(myDownload.getMediaType() == StoryUtil.MediaType.video.value()){
                                        downloadfilePath = TransferManager.getDownloadPath(myDownload.getMediaUrl(),FileServicerType.videoDownload);
                                    }else{
                                        downloadfilePath = TransferManager.getDownloadPath(myDownload.getMediaUrl(),FileServicerType.audio);
                                    }
                                    String url = myDownload.getDownloadUri();
                                    // Restarts from the stored download URI under the same id, so
                                    // a later pause can stop this same task by id.
                                    DownloadService.getInstance().executeAdvanceDownloadTask(url, downloadfilePath, myDownload.getId(), null);
                                    new DownloadDBService(getActivity()).resume(ILoginService.getIntance().getLastUserId(), myDownload.getId());//更新本地数据库
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    // Reached when the check fails or reports a different transfer
                                    // tag, and the status stays paused.
                                    Toast.makeText(getActivity(),"请检查您的网络",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    }

                }
            }
        });
        // The ListView shows the empty view on its own whenever the adapter has no rows.
        mListView.setEmptyView(mEmtpyView);
        //获取音频播放的控制类
        IGetAudioPlayControl getPlayControl = (IGetAudioPlayControl) ImplerControl
                .getInstance().getImpl(
                        MVPAudioPlayConstants.MVPAudioPlay,
                        "IGetAudioPlayControl", null);
        if (getPlayControl != null) {
            audioPlayControl = getPlayControl.getControl(getActivity());
        }
        startAudioPlay = (IStartAudioPlay) ImplerControl.getInstance()
                .getImpl(MVPAudioPlayConstants.MVPAudioPlay,"IStartAudioPlay",null);
        videoPlayControl = (IVideoPlayControl) ImplerControl.getInstance()
                .getImpl(MVPVideoPlayConstants.MVPVideoPlay,"IVideoPlayControl",null );
        startVideoPlayActivity = (IStartVideoPlayActivity) ImplerControl.getInstance().getImpl(MVPVideoPlayConstants.MVPVideoPlay,"IStartVideoPlayActivity",null);
        // Called after the adapter is attached so that showData_UnDone can notify it.
        getDownloadlist();

        return view;
    }

    /**
     * Clears the flag and the list before the request, so returned rows replace the old ones
     * instead of being appended as duplicates.
     */
    private void getDownloadlist() {
        reFreshing = false;
        mDownloadList.clear();
        presenter.getUnDownloadedData(getActivity());
    }

    @Override
    public void onResume() {
        // True only after an onPause, so returning to this screen reloads the list from the
        // presenter.
        if (reFreshing) {//是否需要进行 “下载状态变正在下载列表刷”新
            getDownloadlist();
        }
        if (mAdapter != null) {
            // Lets the adapter resume listening for downloads that finish, so it can remove those
            // rows.
            mAdapter.onResume(); //监听正在下载变成已下载，移除此item
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Marks the list stale so the next onResume reloads it.
        reFreshing = true;
        if (mAdapter != null) {
            mAdapter.onPause();
        }
        super.onPause();
    }

    @Override
    public String getNavigationTag() {
        return "tag0_my_story";
    }


    /**
     * 添加到其他专辑播放
     */
    private void AddToOtherPlayList() {
        if (moveDialog == null) {
            moveDialog = new StoryMoveDialog(getActivity());
        }

        moveDialog.setStoryExpandDTO(myOperateStory);
        moveDialog.forseRefresh();
        moveDialog.show();
    }

    /**
     * 删除
     */
    private void showDeleteDialog() {
        // Confirmation dialog for deleting a story; the cancel button only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.delete_story);
        builder.setMessage(R.string.delete_story_msg);
        builder.setNegativeButton(R.string.string_cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.string_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.show();
    }

    @Override
    public void onDestroyView() {
        // Assumes onCreateView has run, since mAdapter is set only there.
        mAdapter.cancelListener();
        super.onDestroyView();
    }

    @Override
    public void showData(List<MyDowloadStoryDTO> data, String errorMsg) {

    }

    @Override
    public void noMoreData(String msg) {

    }

    @Override
    public void showNothing() {

    }

    /**
     * Removes the rows the adapter still reports as checked, then hides the progress dialog that
     * doDel opened.
     */
    @Override
    public void delSuccess(String mes) {
        if (mAdapter != null) {
            Toast.makeText(getActivity(), mes, 0).show();
            List<MyDowloadStoryDTO> chedkedList = mAdapter
                    .getChedkedList();
            mAdapter.notifyDataSetChanged_del(chedkedList);
            dismissDialog();
        }

    }

    @Override
    public void delFail(String mes) {

    }

    @Override
    public void clickAudio(List<MediaDTO> dtos, MediaDTO dto) {

    }

    @Override
    public void clickVideo(List<MediaDTO> dtos, MediaDTO dto) {

    }

    /**
     * A null result adds nothing, but the adapter is still notified with the same null value.
     */
    @Override
    public void showData_UnDone(List<MyDowloadStoryDTO> data, String errorMsg) {
        if (data != null) {
            mDownloadList.addAll(data);
        }
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void ShowSuccessOne(MyDowloadStoryDTO dowloadStoryDTO) {

    }

    /**
     * Stores the flag for the click listener and forwards it to the adapter so the rows can show
     * their checkboxes.
     */
    @Override
    public void inEdit(boolean inEdit) {
        this.inEdit = inEdit;
        if (mAdapter != null) {
            mAdapter.setInEdite(inEdit);
        }
    }

    @Override
    public void cancle() {

    }

    @Override
    public void chooseAll(boolean chooseAll) {
        // Selection state lives only in the adapter, so this does nothing before the view exists.
        if (mAdapter != null)
            mAdapter.chooseAll(chooseAll);
    }

    /**
     * The progress dialog is shown first; the presenter is asked to delete only when at least one
     * row is checked, and delSuccess dismisses the dialog.
     */
    @Override
    public void doDel() {
        showDialog("正在删除....");
        if (mAdapter != null) {
            List<MyDowloadStoryDTO> chedkedList = mAdapter.getChedkedList();
            if (chedkedList != null && !chedkedList.isEmpty()) {
                presenter.deleData(chedkedList);
            }
        }
    }

    /**
     * True only when the adapter reports at least one checked row; mAdapter must already exist.
     */
    @Override
    public boolean hasChecked() {
        List<MyDowloadStoryDTO> chedkedList = mAdapter.getChedkedList();
        if (chedkedList == null || chedkedList.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void clearChecked() {
    }

    /**
     * 得到选中的列表
     */
    public List<MyDowloadStoryDTO> getCheckedList() {
        // Returns null before onCreateView has created the adapter.
        return mAdapter != null ? mAdapter.getChedkedList() : null;
    }

    /**
     * One progress dialog is created lazily and reused; each call replaces its message, for
     * example "正在删除...." from doDel.
     */
    public void showDialog(String string) {
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(getActivity());
        }
        loadDialog.setMessage(string);
        loadDialog.show();
    }

    public void dismissDialog() {
        if (loadDialog != null)
            loadDialog.dismiss();
    }

    /**
     * Only assigns the field; an adapter that already exists keeps the value it was given.
     */
    public void setiShowOperate(IShowOperate iShowOperate) {
        this.iShowOperate = iShowOperate;
    }

    @Override
    public boolean hasData() {
        // Checks the fragment's own list, which showData_UnDone fills, not the adapter's copy.
        return mDownloadList != null && !mDownloadList.isEmpty();
    }
}
