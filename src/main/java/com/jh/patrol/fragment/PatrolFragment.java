package com.jh.patrol.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.patrol.activity.PatrolCheckItemActivity;
import com.jh.patrol.activity.PatrolShopListActivity;
import com.jh.patrol.adapter.PatrolCheckAdapter;
import com.jh.patrol.interfaces.DelImageFileInterface;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.interfaces.IPatrolCheckItemCallBack;
import com.jh.patrol.model.AppId;
import com.jh.patrol.model.PatrolBasicOptionsDto;
import com.jh.patrol.model.PatrolCheck;
import com.jh.patrol.model.PatrolCheckResult;
import com.jh.patrol.model.PatrolCheckRule;
import com.jh.patrol.model.PatrolCheckSubmit;
import com.jh.patrol.model.PatrolInspectOptionsDto;
import com.jh.patrol.model.PatrolRuleDto;
import com.jh.patrol.model.PatrolShop;
import com.jh.patrol.model.PatrolSubmit;
import com.jh.patrol.model.PatrolSubmitDto;
import com.jh.patrol.model.PatrolSubmitInit;
import com.jh.patrol.net.PatrolBasicOptionsTask;
import com.jh.patrol.net.PatrolInspectOptionsTask;
import com.jh.patrol.net.PatrolManagerContants;
import com.jh.patrol.net.PatrolRuleTask;
import com.jh.patrol.net.PatrolSubmitTask;
import com.jh.patrol.upload.adapter.PatrolPicAdapter;
import com.jh.patrol.upload.model.PatrolCompressImageBean;
import com.jh.patrol.upload.view.PatrolPicView;
import com.jh.patrol.upload.view.PatrolPicView.PublishAttachType;
import com.jh.patrol.upload.view.PatrolPicView.UploadStatus;
import com.jh.patrol.util.PatrolDialogUtils;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.jh.patrol.util.PatrolPowUtil;
import com.jh.patrol.util.PatrolRandomUtils;
import com.jh.patrol.util.PatrolRuleAnalysisUtils;
import com.jh.patrol.util.PatrolUserInfoUtils;
import com.jh.patrol.util.PatrolViewUtil;
import com.jh.signature.activity.SignatureActivity;
import com.jh.signature.model.SignEvent;
import com.jh.userinfo.BasicUserInfo;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查录入: the unit (patrolShop argument or chosen from the list), the patrol type, the check
 * items of the unit's type, the check and handling results (worked out from the rules, or chosen),
 * a remark, free photos, two items' photos and the two signatures; submitted with the items' verdicts.
 */
public class PatrolFragment extends BasePartlFragment implements OnClickListener, OnItemClickListener,
		IGetPatrolPowClickBack, IPatrolCheckItemCallBack, DelImageFileInterface {
	private static final int CHOOSE_CAPTURE = 2001;
	/** Basic option types: patrol type, check result, handling result, importance level. */
	private static final String TYPE_PATROL = "1", TYPE_RESULT = "2", TYPE_HANDLE = "3", TYPE_LEVEL = "7";

	private PatrolShop patrolShop;
	private boolean isShowInBottom = true;
	private BasicUserInfo userInfo;

	private TextView patrolName, patrolTime, patrol_type, patrol_times, patrol_dianpu, patrol_check_result,
			patrol_result, patrol_submit;
	private EditText patrol_des;
	private ListView patrol_list;
	private GridView patrol_gridview;
	private PatrolCheckAdapter adapter;
	private PatrolPicAdapter gridAdapter;
	private PatrolCompressImageBean defaultBean;

	private List<PatrolCheck> checkAllList = new ArrayList<PatrolCheck>();
	private List<PatrolCheck> checkShowList = new ArrayList<PatrolCheck>();
	private List<PatrolCheckResult> checkTypeList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckResult> resultAllList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckResult> handleAllList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckResult> levelAllList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckRule> ruleAllList = new ArrayList<PatrolCheckRule>();
	private List<PatrolCheckResult> resultList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckResult> handleList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckResult> levelList = new ArrayList<PatrolCheckResult>();
	private List<PatrolCheckRule> ruleList = new ArrayList<PatrolCheckRule>();
	private PatrolCheckResult checkType, checkResult, checkResultHandle;
	/** The items photographed in the two photo tiles, drawn from the shown items as the business patrol does. */
	private PatrolCheck checkImageOne, checkImageTwo;
	private TextView patrol_img_textone, patrol_img_texttwo;
	private PatrolPicView patrol_img_addone, patrol_img_addtwo, patrol_sign_self, patrol_sign_customer;
	/** The picture asked for: 0 and 1 the items' photos, 2 the inspector's and 3 the unit's signature, 4 a free photo. */
	private int flagPath = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		EventControler.getDefault().register(this); // the signature pad's SignEvent
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			patrolShop = getArguments().getParcelable("patrolShop");
			isShowInBottom = getArguments().getBoolean("isShowInBottom", true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_patrolnew_main, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.patrol_title)).setText(getResources().getString(R.string.patrol_title));
		ImageView backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		backImage.setOnClickListener(this);
		// In the bottom tab there is nothing to go back to.
		backImage.setVisibility(isShowInBottom ? View.GONE : View.VISIBLE);
		patrol_list = (ListView) view.findViewById(R.id.patrol_list);
		patrol_list.setOnItemClickListener(this);
		patrolName = (TextView) view.findViewById(R.id.patrol_name);
		patrolTime = (TextView) view.findViewById(R.id.patrol_time);
		patrolTime.setText(PatrolViewUtil.getDate(0));
		patrolAddress = (TextView) view.findViewById(R.id.patrol_address);
		patrolAddress.setOnClickListener(this);
		deleteAddress = (ImageView) view.findViewById(R.id.patrol_address_frush);
		deleteAddress.setOnClickListener(this);
		patrol_type = (TextView) view.findViewById(R.id.patrol_type);
		patrol_times = (TextView) view.findViewById(R.id.patrol_times);
		patrol_dianpu = (TextView) view.findViewById(R.id.patrol_dianpu);
		patrol_check_result = (TextView) view.findViewById(R.id.patrol_check_result);
		patrol_result = (TextView) view.findViewById(R.id.patrol_result);
		patrol_des = (EditText) view.findViewById(R.id.patrol_des);
		patrol_submit = (TextView) view.findViewById(R.id.patrol_submit);
		patrol_gridview = (GridView) view.findViewById(R.id.patrol_gridview);
		view.findViewById(R.id.patrol_type_line).setOnClickListener(this);
		view.findViewById(R.id.patrol_dianpu_line).setOnClickListener(this);
		view.findViewById(R.id.patrol_result_line).setOnClickListener(this);
		view.findViewById(R.id.patrol_result_hand_line).setOnClickListener(this);
		patrol_submit.setOnClickListener(this);
		patrol_img_textone = (TextView) view.findViewById(R.id.patrol_img_textone);
		patrol_img_texttwo = (TextView) view.findViewById(R.id.patrol_img_texttwo);
		patrol_img_addone = (PatrolPicView) view.findViewById(R.id.patrol_img_addone);
		patrol_img_addtwo = (PatrolPicView) view.findViewById(R.id.patrol_img_addtwo);
		patrol_sign_self = (PatrolPicView) view.findViewById(R.id.patrol_sign_self);
		patrol_sign_customer = (PatrolPicView) view.findViewById(R.id.patrol_sign_customer);
		patrol_img_textone.setOnClickListener(this);
		patrol_img_texttwo.setOnClickListener(this);
		view.findViewById(R.id.patrol_sign_self_line).setOnClickListener(this);
		view.findViewById(R.id.patrol_sign_customer_line).setOnClickListener(this);
		patrol_img_addone.setImageBackground(R.drawable.patrol_addimg);
		patrol_img_addtwo.setImageBackground(R.drawable.patrol_addimg);
		patrol_sign_self.setImageBackground(R.drawable.patrol_addimg_moddle);
		patrol_sign_customer.setImageBackground(R.drawable.patrol_addimg_moddle);
		PatrolPicView[] tiles = {patrol_img_addone, patrol_img_addtwo, patrol_sign_self, patrol_sign_customer};
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].setImageScaleType(i < 2 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
			addClickImageListener(tiles[i], i);
		}

		list = new ArrayList<PatrolCompressImageBean>();
		uploadList = new ArrayList<PatrolCompressImageBean>();
		imageList = new ArrayList<PatrolCompressImageBean>();
		list_grid = new ArrayList<PatrolCompressImageBean>();
		uploadList_grid = new ArrayList<PatrolCompressImageBean>();
		imageList_grid = new ArrayList<PatrolCompressImageBean>();

		PatrolUserInfoUtils.getInstance();
		userInfo = PatrolUserInfoUtils.getUserInfo();
		if (userInfo != null) {
			patrolName.setText(userInfo.getName());
			PatrolImageLoadUtils.loadImage((SimpleDraweeView) view.findViewById(R.id.patrol_head_view),
					userInfo.getHeadIcon());
		}
		adapter = new PatrolCheckAdapter(checkShowList, getActivity(), this);
		patrol_list.setAdapter(adapter);
		initGridAdapter("1", PublishAttachType.TYPE_PIC);
		showShop();
		getPatrolBasicOptions(false);
		getPatrolInspectOptions();
		getPatrolRules();
		getLocationAddress();
	}

	private AppId appId() {
		return new AppId(AppSystem.getInstance().getAppId());
	}

	/** 检查类型、检查结果、处理结果、重要等级; with show true the patrol types are offered. */
	private void getPatrolBasicOptions(final boolean show) {
		JHTaskExecutor.getInstance().addTask(new PatrolBasicOptionsTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolBasicOptionsDto>() {
					@Override
					public void success(PatrolBasicOptionsDto obj) {
						if (obj.getContent() == null || getActivity() == null) {
							return;
						}
						checkTypeList.clear();
						resultAllList.clear();
						handleAllList.clear();
						levelAllList.clear();
						for (PatrolCheckResult result : obj.getContent()) {
							if (TYPE_PATROL.equals(result.getType())) {
								checkTypeList.add(result);
								if (checkType == null && "True".equalsIgnoreCase(result.getIsDefault())) {
									powClickBack(result, 1);
								}
							} else if (TYPE_RESULT.equals(result.getType())) {
								resultAllList.add(result);
							} else if (TYPE_HANDLE.equals(result.getType())) {
								handleAllList.add(result);
							} else if (TYPE_LEVEL.equals(result.getType())) {
								levelAllList.add(result);
							}
						}
						choiceShopType();
						if (show) {
							showChoice(1);
						}
					}

					@Override
					public void fail(String errMsg) {
						showMessage(errMsg);
					}
				}) {
			@Override
			public AppId initRequest() {
				return appId();
			}
		});
	}

	/** 巡查检查项 */
	private void getPatrolInspectOptions() {
		JHTaskExecutor.getInstance().addTask(new PatrolInspectOptionsTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolInspectOptionsDto>() {
					@Override
					public void success(PatrolInspectOptionsDto obj) {
						if (obj.getContent() != null && getActivity() != null) {
							checkAllList.clear();
							checkAllList.addAll(obj.getContent());
							choiceShopType();
						}
					}

					@Override
					public void fail(String errMsg) {
						showMessage(errMsg);
					}
				}) {
			@Override
			public AppId initRequest() {
				return appId();
			}
		});
	}

	/** 巡查规则 */
	private void getPatrolRules() {
		JHTaskExecutor.getInstance().addTask(new PatrolRuleTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolRuleDto>() {
					@Override
					public void success(PatrolRuleDto obj) {
						if (obj.getContent() != null && getActivity() != null) {
							ruleAllList.clear();
							ruleAllList.addAll(obj.getContent());
							choiceShopType();
						}
					}

					@Override
					public void fail(String errMsg) {
						showMessage(errMsg);
					}
				}) {
			@Override
			public AppId initRequest() {
				return appId();
			}
		});
	}

	private void showShop() {
		if (patrolShop == null) {
			return;
		}
		patrol_dianpu.setText(patrolShop.getStoreName());
		// InspectTimes counts the patrols made this year, so this one is the next.
		try {
			String times = TextUtils.isEmpty(patrolShop.getInspectTimes()) ? "1"
					: (Integer.parseInt(patrolShop.getInspectTimes()) + 1) + "";
			patrol_times.setText("本年度第" + times + "次巡查");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the results, rules, levels and items of the unit's type; required visible items are
	 * shown, each passed ("1") until marked otherwise.
	 */
	private void choiceShopType() {
		if (patrolShop == null) {
			return;
		}
		String type = patrolShop.getStoreTypeId() + "";
		filter(resultAllList, resultList, type);
		filter(handleAllList, handleList, type);
		filter(levelAllList, levelList, type);
		ruleList.clear();
		for (PatrolCheckRule rule : ruleAllList) {
			if (type.equals(rule.getStoreTypeId())) {
				ruleList.add(rule);
			}
		}
		checkShowList.clear();
		for (PatrolCheck check : checkAllList) {
			if (type.equals(check.getStoreTypeId()) && !"True".equalsIgnoreCase(check.getIsHide())
					&& "True".equalsIgnoreCase(check.getIsRequired())) {
				check.setStatus("1");
				check.setIsChecked("1");
				checkShowList.add(check);
			}
		}
		// as the business patrol: two of the shown items, drawn at random, are photographed; earlier items' photos go
		drop("0");
		drop("1");
		for (PatrolPicView tile : new PatrolPicView[] {patrol_img_addone, patrol_img_addtwo}) {
			tile.setTag(null);
			tile.setImageBackground(R.drawable.patrol_addimg);
		}
		int one = PatrolRandomUtils.getRandomNum(0, checkShowList.size() - 1), two = one;
		while (checkShowList.size() > 1 && two == one) {
			two = PatrolRandomUtils.getRandomNum(0, checkShowList.size() - 1);
		}
		checkImageOne = checkShowList.size() > 1 ? checkShowList.get(one) : null;
		checkImageTwo = checkShowList.size() > 1 ? checkShowList.get(two) : null;
		patrol_img_textone.setText(checkImageOne == null ? "" : checkImageOne.getText());
		patrol_img_texttwo.setText(checkImageTwo == null ? "" : checkImageTwo.getText());
		checkResult = null;
		patrol_check_result.setText("");
		checkResultHandle = null;
		patrol_result.setText("");
		adapter.notifyDataSetChanged();
		methodResult();
	}

	private void filter(List<PatrolCheckResult> all, List<PatrolCheckResult> kept, String type) {
		kept.clear();
		for (PatrolCheckResult result : all) {
			if (type.equals(result.getStoreTypeId())) {
				kept.add(result);
			}
		}
	}

	/** 根据检查规则计算检查结果和处理结果; a rule that gives nothing leaves the choice as it is. */
	private void methodResult() {
		PatrolCheckResult result = PatrolRuleAnalysisUtils.getResultBuRule(levelList, checkShowList, resultList, ruleList);
		if (result != null) {
			powClickBack(result, 2);
		}
		PatrolCheckResult handle = PatrolRuleAnalysisUtils.getResultHandle(handleList, result);
		if (handle != null) {
			powClickBack(handle, 3);
		}
	}

	/** Offers 1 the patrol types, 2 the check results, 3 the handling results. */
	private void showChoice(int flag) {
		List<PatrolCheckResult> choices = flag == 1 ? checkTypeList : flag == 2 ? resultList : handleList;
		if (choices.isEmpty()) {
			showMessage(flag == 1 ? "暂无巡查类型" : "请先选择被巡查单位");
			return;
		}
		List<String> texts = new ArrayList<String>();
		for (PatrolCheckResult result : choices) {
			texts.add(result.getText());
		}
		PatrolPowUtil.getInStance().showPatrolPow(getActivity(), getView(), choices, texts, this, flag);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.patrol_title_cancel) {
			getActivity().finish();
		} else if (id == R.id.patrol_type_line) {
			if (checkTypeList.isEmpty()) {
				getPatrolBasicOptions(true);
			} else {
				showChoice(1);
			}
		} else if (id == R.id.patrol_result_line) {
			showChoice(2);
		} else if (id == R.id.patrol_result_hand_line) {
			showChoice(3);
		} else if (id == R.id.patrol_dianpu_line) {
			startActivityForResult(new Intent(getActivity(), PatrolShopListActivity.class),
					PatrolManagerContants.PATROL_SHOP_BACK);
		} else if (id == R.id.patrol_address || id == R.id.patrol_address_frush) {
			reLocationAddress();
		} else if (id == R.id.patrol_submit) {
			submitCheckData();
		} else if (id == R.id.patrol_img_textone || id == R.id.patrol_img_texttwo) {
			take(id == R.id.patrol_img_textone ? 0 : 1);
		} else if (id == R.id.patrol_sign_self_line || id == R.id.patrol_sign_customer_line) {
			take(id == R.id.patrol_sign_self_line ? 2 : 3);
		}
	}

	/** Asks for the picture of this slot (see flagPath): the signature pad for a signature, else the camera. */
	private void take(int slot) {
		flagPath = slot;
		if (slot == 2 || slot == 3) {
			SignatureActivity.startSignatureActivity(getActivity(), getResources().getColor(R.color.patrol_grey_color),
					getResources().getColor(R.color.white), 15, (slot == 2 ? "myself" : "customer") + PatrolViewUtil.getDate(1));
		} else if (slot < 2 && (slot == 0 ? checkImageOne : checkImageTwo) == null) {
			showMessage("请先选择被巡查单位");
		} else {
			startActivityForResultNew(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CHOOSE_CAPTURE);
		}
	}

	/** The signature pad saved its picture. */
	public void onEventMainThread(SignEvent event) {
		if (flagPath == 2 || flagPath == 3) {
			addPicture(event.getSignBackImgPath());
		}
	}

	/** Takes the picture of a tile (flag 0 to 3) off the patrol. */
	private void drop(String flag) {
		for (PatrolCompressImageBean bean : new ArrayList<PatrolCompressImageBean>(list)) {
			if (flag.equals(bean.getImageFlag())) {
				deleteFile(bean);
			}
		}
	}

	/** A photo or signature on its tile, with its upload's state. */
	private void showTile(PatrolCompressImageBean bean) {
		String flag = bean.getImageFlag();
		PatrolPicView tile = "0".equals(flag) ? patrol_img_addone : "1".equals(flag) ? patrol_img_addtwo : "2".equals(flag) ? patrol_sign_self
				: "3".equals(flag) ? patrol_sign_customer : null;
		if (tile != null) {
			boolean photo = tile == patrol_img_addone || tile == patrol_img_addtwo;
			tile.setTag(bean);
			tile.setHiddenAndShow(bean.getUploadType(), bean.getUploadStatus() == UploadStatus.failed, bean.getProgress(), bean.getUploadStatus());
			tile.setImage(bean, bean.getUploadType(), bean.getUploadStatus(), photo ? 86 : 640, photo ? 57 : 272);
		}
	}

	@Override
	public void powClickBack(Object t, int flag) {
		PatrolCheckResult result = (PatrolCheckResult) t;
		if (flag == 1) {
			checkType = result;
			patrol_type.setText(result.getText());
		} else if (flag == 2) {
			checkResult = result;
			patrol_check_result.setText(result.getText());
		} else {
			checkResultHandle = result;
			patrol_result.setText(result.getText());
		}
	}

	@Override
	public void powClickCancle() {
	}

	/** 跳转到巡查检查项详情界面 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent tent = new Intent(getActivity(), PatrolCheckItemActivity.class);
		tent.putExtra("checkItem", (Parcelable) checkShowList.get(position));
		tent.putExtra("position", position + "");
		startActivityForResult(tent, PatrolManagerContants.PATROL_CHECK_BACK);
	}

	/** From the list: "-100" takes the item off the list, any other status was set on it. */
	@Override
	public void checkItemCallBack(String status, int position) {
		if ("-100".equals(status) && position >= 0 && position < checkShowList.size()) {
			checkShowList.get(position).setIsChecked("0");
			checkShowList.remove(position);
		}
		adapter.notifyDataSetChanged();
		methodResult();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode != Activity.RESULT_OK || intent == null) {
			return;
		}
		if (requestCode == PatrolManagerContants.PATROL_CHECK_BACK) {
			try {
				int position = Integer.parseInt(intent.getStringExtra("position"));
				checkShowList.get(position).setStatus(intent.getStringExtra("status"));
				checkItemCallBack(null, position);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (requestCode == PatrolManagerContants.PATROL_SHOP_BACK) {
			PatrolShop shop = intent.getParcelableExtra("patrolShop");
			if (shop != null) {
				patrolShop = shop;
				showShop();
				choiceShopType();
			}
		} else if (requestCode == CHOOSE_CAPTURE) {
			Bitmap bitmap = intent.getExtras() == null ? null : (Bitmap) intent.getExtras().get("data");
			String path = bitmap == null ? null : PatrolViewUtil.saveBitmap(getActivity(), bitmap);
			if (path == null) {
				showMessage("拍照失败");
				return;
			}
			addPicture(path);
		}
	}

	/** The photo or signature at path goes into its slot (flagPath), one a tile, and up to the file server. */
	private void addPicture(String path) {
		if (flagPath != 4) {
			drop(flagPath + "");
		}
		PatrolCompressImageBean bean = new PatrolCompressImageBean();
		bean.setLocalPath(path);
		bean.setUploadStatus(UploadStatus.pre);
		bean.setUploadType(PublishAttachType.TYPE_PIC);
		bean.setProgress(0);
		bean.setIsCompress("0");
		bean.setImageFlag(flagPath + "");
		list.add(bean);
		uploadList.add(bean);
		imageList.add(bean);
		initGridAdapter("1", PublishAttachType.TYPE_PIC);
		showTile(bean);
		compressImages(COMPRESS, MIN);
	}

	/** The free photos (flag "4"; the tiles hold the others), then the "-1" tile that takes a new one. */
	@Override
	public void initGridAdapter(String flag, PublishAttachType uploadType) {
		if ("1".equals(flag)) {
			list_grid.clear();
			imageList_grid.clear();
			uploadList_grid.clear();
			for (PatrolCompressImageBean bean : list) {
				if ("4".equals(bean.getImageFlag())) {
					list_grid.add(bean);
					imageList_grid.add(bean);
					uploadList_grid.add(bean);
				}
			}
			if (defaultBean == null) {
				defaultBean = new PatrolCompressImageBean();
				defaultBean.setUploadStatus(UploadStatus.uploaded);
				defaultBean.setUploadType(PublishAttachType.TYPE_PIC);
				defaultBean.setIsCompress("0");
				defaultBean.setImageFlag("-1");
			}
			list_grid.add(defaultBean);
			imageList_grid.add(defaultBean);
			uploadList_grid.add(defaultBean);
		}
		if (gridAdapter == null) {
			gridAdapter = new PatrolPicAdapter(getActivity(), list_grid, imageList_grid, uploadList_grid, this);
			patrol_gridview.setAdapter(gridAdapter);
		}
		gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateUi(final PatrolCompressImageBean bean, boolean del, String flag) {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initGridAdapter("0", PublishAttachType.TYPE_PIC);
					showTile(bean);
				}
			});
		}
	}

	@Override
	public void delImageFile(PatrolCompressImageBean bean) {
		deleteFile(bean);
	}

	@Override
	public void addClickImageListener(PatrolPicView imageView, final int flag) {
		imageView.setOnClickImageListener(new PatrolPicView.OnClickImageListener() {
			@Override
			public void onClick(View v) {
				PatrolCompressImageBean bean = (PatrolCompressImageBean) v.getTag();
				if (bean == null || "-1".equals(bean.getImageFlag()) || flag == 2 || flag == 3) {
					take(flag == -1 ? 4 : flag); // a signature is signed again
				} else if (bean.getUploadStatus() == UploadStatus.failed) {
					// Tapping a failed photo sends it again.
					bean.setUploadStatus(UploadStatus.pre);
					bean.setIsCompress("0");
					if (getCurrentCount() > 0) {
						setCurrentCount(getCurrentCount() - 1);
					}
					compressImages(COMPRESS, MIN);
				} else {
					int index = imageList.indexOf(bean);
					if (index >= 0) {
						startImageShow(index);
					}
				}
			}
		});
	}

	private boolean isAllCompleted() {
		for (PatrolCompressImageBean bean : list) {
			if (bean.getUploadStatus() != UploadStatus.uploaded) {
				return false;
			}
		}
		return true;
	}

	/** 提交巡查工作单 */
	private void submitCheckData() {
		if (!isAllCompleted()) {
			showMessage("图片正在上传，请稍后提交");
			return;
		}
		if (userInfo == null) {
			showMessage("暂未获取到用户信息");
			return;
		}
		if (patrolShop == null) {
			showMessage("请先选择被巡查单位");
			return;
		}
		if (checkType == null) {
			showMessage("请先选择巡查类型");
			return;
		}
		if (checkResult == null) {
			showMessage("请录入检查结果");
			return;
		}
		if (checkResultHandle == null) {
			showMessage("请先录入结果处理");
			return;
		}
		final PatrolSubmit submit = new PatrolSubmit();
		submit.setAppId(AppSystem.getInstance().getAppId());
		submit.setEnforceUserId(userInfo.getUserId());
		submit.setEnforceUserName(patrolName.getText().toString());
		submit.setStoreId(patrolShop.getStoreId());
		submit.setStoreName(patrolShop.getStoreName());
		submit.setEnforceTypeId(checkType.getId());
		submit.setEnforceType(checkType.getText());
		submit.setInspectResultId(checkResult.getId());
		submit.setInspectResult(checkResult.getText());
		submit.setProcessResultId(checkResultHandle.getId());
		submit.setProcessResult(checkResultHandle.getText());
		submit.setInspectDate(patrolTime.getText().toString());
		submit.setLocation(address);
		if (mLocation != null) {
			submit.setLatitude(mLocation.getLatitude() + "");
			submit.setLongitude(mLocation.getLongitude() + "");
		}
		submit.setRemark(patrol_des.getText().toString());
		// Remote paths of the free photos, joined with ";"; those of the tiles (by flag) go to the signatures and the two items.
		StringBuilder pics = new StringBuilder();
		String[] tiles = new String[4];
		for (PatrolCompressImageBean bean : list) {
			if (!"4".equals(bean.getImageFlag())) {
				tiles[Integer.parseInt(bean.getImageFlag())] = bean.getUploadPath();
			} else if (!TextUtils.isEmpty(bean.getUploadPath())) {
				pics.append(pics.length() > 0 ? ";" : "").append(bean.getUploadPath());
			}
		}
		submit.setRandomPic(pics.toString());
		submit.setEnforceSignature(tiles[2]);
		submit.setStoreSignature(tiles[3]);
		final List<PatrolCheckSubmit> options = new ArrayList<PatrolCheckSubmit>();
		for (PatrolCheck check : checkShowList) {
			options.add(new PatrolCheckSubmit(check.getStatus(), check == checkImageOne ? tiles[0] : check == checkImageTwo ? tiles[1] : null,
					check.getId(), check.getText()));
		}
		patrol_submit.setEnabled(false);
		PatrolDialogUtils.showDialogProgress(getActivity(), "提交中,请稍后...");
		JHTaskExecutor.getInstance().addTask(new PatrolSubmitTask(getActivity().getApplicationContext(),
				new IPatrolCallBack<PatrolSubmitDto>() {
					@Override
					public void success(PatrolSubmitDto obj) {
						PatrolDialogUtils.hiddenDialogProgress();
						patrol_submit.setEnabled(true);
						if (obj != null && "true".equalsIgnoreCase(obj.getIsSuccess())) {
							showMessage("提交成功");
							if (getActivity() != null) {
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
						} else {
							showMessage(obj == null ? "提交失败" : obj.getMessage() + "");
						}
					}

					@Override
					public void fail(String errMsg) {
						PatrolDialogUtils.hiddenDialogProgress();
						patrol_submit.setEnabled(true);
						showMessage(errMsg);
					}
				}) {
			@Override
			public PatrolSubmitInit initRequest() {
				return new PatrolSubmitInit(options, submit);
			}
		});
	}

	@Override
	public void onDestroy() {
		PatrolPowUtil.getInStance().hiddenPatrolPow();
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
}
