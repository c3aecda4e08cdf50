/*
 * Shows the current user's camera list and routes the actions taken on it. onCreateView inflates
 * the layout, registers with EventControler and calls initView, which wires the title-bar buttons,
 * attaches a CameraListAdapter backed by the camers list and starts the server fetch. The fetch,
 * configuration events and confirmed deletions each change that same list and then call
 * notifyDataSetChanged. The registration made in onCreateView is undone in onDestroy.
 */
package com.jh.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.activity.CameraConfigActivity;
import com.jh.activity.LiveViewSHZNEActivity;
import com.jh.activity.NetWorkDetailsActivity;
import com.jh.adapter.CameraListAdapter;
import com.jh.app.util.BaseToastV;
import com.jh.callback.BaseCallback;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.CameraConfigEvent;
import com.jh.dto.CameraDto;
import com.jh.dto.CamerasRes;
import com.jh.eventControler.EventControler;
import com.jh.interfaces.OnCamesItemClick;
import com.jh.net.NetStatus;
import com.jh.utils.NetRequset;
import com.pelmedor.commonlib.R;
import com.elnodor.bean.CameraSubmitResult;
import com.elnodor.bean.GetCamerasList;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表fragment
 */
public class CameraFragment extends HiFragment {
	public final static int REQUEST_CODE_CAMERA_LIVE_VIEW = 2;
	/**
	 * Created once in initView and afterwards only cleared, added to or removed from, never
	 * reassigned.
	 */
	private List<CameraDto> camers;
	private View layoutView;
	/** 适配器*/
	private CameraListAdapter adapter;
	int ranNum;

	@Override
	public void onStart() {
		super.onStart();
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {// 创建Fragment, 返回该Fragment的布局
		this.layoutView = inflater.inflate(R.layout.fragment_camera, null);
		// Registration has to be in place before a CameraConfigEvent is posted for
		// onEventMainThread to receive it; the matching unregister is in onDestroy.
		EventControler.getDefault().register(this);
		initView();
		// Math.random() is in [0, 1), so the cast yields a value from 0 to 9999.
		ranNum = (int)(Math.random()* 10000);
		return this.layoutView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView() {
		// Read once here for the list fetch; deletion reads the current user again at request
		// time.
		String currentUserId = ContextDTO.getCurrentUserId();
		TextView title_middle = (TextView) layoutView
				.findViewById(R.id.title_middle_camera_fragment);
		title_middle.setText(getString(R.string.title_camera_fragment));
		// 添加摄像头
		RelativeLayout add_camera_ll = (RelativeLayout) layoutView
				.findViewById(R.id.add_camera_ll);
		add_camera_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraConfigActivity.startActivity(getActivity());
			}
		});
		// 返回
		ImageView iv_return = (ImageView) layoutView.findViewById(R.id.iv_return);
		iv_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// 网络
		ImageView ivNetwork = (ImageView) layoutView.findViewById(R.id.iv_network);
		ivNetwork.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each entry point into a network screen checks connectivity first and shows a
				// short toast instead of navigating.
				if (!NetStatus.hasNet(getActivity())) {
					BaseToastV
									.getInstance(getActivity())
									.showToastShort(
											getActivity()
													.getResources()
													.getString(
															R.string.not_network));
					return;
				}

				// Passes an empty MAC and number plus a fourth argument of 1, unlike the
				// per-camera call in gotoNetCheck, which passes the camera's values.
				NetWorkDetailsActivity.startActivity(getActivity(), "", "", 1);
			}
		});
		camers = new ArrayList<CameraDto>();
		adapter = new CameraListAdapter(getActivity(), camers);
		adapter.setOnCamesItemClick(new OnCamesItemClick() {

			@Override
			public void gotoNetCheck(String mac, String no) {
				if (!NetStatus.hasNet(getActivity())) {
					BaseToastV
									.getInstance(getActivity())
									.showToastShort(
											getActivity()
													.getResources()
													.getString(
															R.string.not_network));
					return;
				}
				NetWorkDetailsActivity.startActivity(getActivity(), mac, no);
			}

			@Override
			public void gotoLive(CameraDto camera) {
				if (!NetStatus.hasNet(getActivity())) {
					BaseToastV
							.getInstance(getActivity())
							.showToastShort(
									getActivity()
											.getResources()
											.getString(
													R.string.not_network));
					return;
				}
				// A GB device that is not bound to a store gets an error toast instead of live
				// view; every other camera goes on to playback.
				if(camera.isGbDevice()&&!camera.isBindStore()){
					BaseToastV
							.getInstance(getActivity())
							.showToastShort(
									getActivity()
											.getResources()
											.getString(
													R.string.errcode_network_gbunbindstore));
					return;
				}
				// 跳转到直播播放界面
				LiveViewSHZNEActivity.startActivity(getActivity(), camera, 1);

			}

			@Override
			public void delEqu(CameraDto camera) { // 删除按钮
				showDeleteDialog(camera);
			}
		});
		// The list is still empty at this point; rows appear once getCameraDate's callback fills
		// camers.
		setListAdapter(adapter);
		adapter.notifyDataSetChanged();
		getCameraDate(currentUserId);
	}

	/*得到配置后设备后接受当前的消息*/
	public void onEventMainThread(CameraConfigEvent event) {
		CameraDto dto = event.getCameraDto();
		if(null != dto) {
			if(null != camers && camers.size() > 0) {
				for (int i = 0; i < camers.size(); i ++) {
					if (camers.get(i).getSerialNumber().equals(dto.getSerialNumber())) {
						camers.remove(i);
					}
				}
			}
			camers.add(dto);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the list contents with the server result. camers is cleared before Data is checked,
	 * so a response with null Data empties the list and shows the server message. A failed request
	 * leaves the old contents and shows a fixed toast.
	 */
	private void getCameraDate(String userId) {
		NetRequset.getCameraList(getActivity(), userId, new BaseCallback<GetCamerasList>() {
			@Override
			public void success(GetCamerasList obj) {
				camers.clear();
				if(obj.Data == null) {
					// getActivity() returns null once the fragment is detached, so a late response
					// shows no toast.
					if (getActivity() != null) {
						Toast.makeText(getActivity(), obj.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}else {
					for (CamerasRes camera : obj.Data) {
						// Copies each server record field by field into a CameraDto; the device
						// name becomes the account and the device password becomes the password.
						CameraDto myCamera = new CameraDto();
						myCamera.setAccount(camera.getDeviceName());
						myCamera.setApplyName(camera.getApplyName());
						myCamera.setAuthKey(camera.getAuthKey());
						myCamera.setLiveDomain(camera.getLiveDomain());
						myCamera.setJHmac(camera.getJHmac());
						myCamera.setChannelNo(camera.getChannelNo());
						myCamera.setMAC(camera.getMAC());
						myCamera.setPassword(camera.getDevicePwd());
						myCamera.setSerialNumber(camera.getSerialNumber());
						myCamera.setUID(camera.getUID());
						myCamera.setPlayFlvUrl(camera.getPlayFlvUrl());
						myCamera.setPlayHlsUrl(camera.getPlayHlsUrl());
						myCamera.setPlayRtmpUrl(camera.getPlayRtmpUrl());
						myCamera.setGbDevice(camera.isGbDevice());
						myCamera.setBindStore(camera.isBindStore());
						camers.add(myCamera);
					}

				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "获取列表失败", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Cancel only closes the dialog; only OK sends the delete request.
	 */
	protected void showDeleteDialog(final CameraDto camera) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(R.string.tips_warning)
				.setMessage(R.string.tips_msg_delete_camera)
				.setNegativeButton(getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						})
				.setPositiveButton(getResources().getString(R.string.btn_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteCameraFromServer(camera);
							}
						});
		alertDialog.show();
	}

	/**
	 * Shows a loading indicator and asks the server to delete by serial number, user and UID. On
	 * success it removes the first local camera with the same UID. Every outcome hides the
	 * indicator, and both a server-side refusal and a transport failure show a toast.
	 */
	private void deleteCameraFromServer(final CameraDto camera) {
		showLoadingProgress();
		NetRequset.deleteCamera(getActivity(), camera.getSerialNumber(), ContextDTO.getCurrentUserId(), camera.getUID(),
				new BaseCallback<CameraSubmitResult>() {
					@Override
					public void success(CameraSubmitResult obj) {
						if (obj.getIsSuccess()) {
							dismissLoadingProgress();
							for (CameraDto myCamera : camers) {
								if(myCamera.getUID().equals(camera.getUID())) {
									camers.remove(myCamera);
									adapter.notifyDataSetChanged();
									// Stops right after removing, because continuing the for-each
									// over a list it just changed would throw
									// ConcurrentModificationException.
									break;
								}
							}
						} else {
							dismissLoadingProgress();
							BaseToastV.getInstance(getActivity()).showToastShort(obj.getMessage());
						}
					}

					@Override
					public void fail(String errMsg, boolean isNoNetWork) {
						dismissLoadingProgress();
						BaseToastV.getInstance(getActivity()).showToastShort(errMsg);
					}
				});

	}

	@Override
	public void onDestroy() {
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
}
