/*
 * Shows one report's detail and, in some entry modes, lets the user submit a store-side update
 * that then opens the patrol-check calendar. The comFrom extra picks the mode: 0 comes from the
 * user's own list, 1 from the store's user-letter list (started for a result, and the default when
 * the extra is missing), and 2 from a push carrying only posId, which is fetched through
 * GetUserLetterP. Whatever the source, initDataForOther renders a PosList and gives the presenter
 * the posId and status that submitStoreLetter later sends. After a successful submit, finish
 * reports RESULT_OK to the caller in mode 1. onCreate must run initView and initAdapter before
 * initData, which writes to their views, presenter and image list.
 */
package com.jh.supervisecom.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectActivity;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.examselfinterface.constants.PatrolSelfContants;
import com.jh.examselfinterface.interfaces.IPatrolSelfManageInterface;
import com.jh.fragment.JHFragmentActivity;
import com.jh.supervisecom.R;
import com.jh.supervisecom.adapter.LetterImgAdapter;
import com.jh.supervisecom.entity.dto.MyLetterKeyValueDto;
import com.jh.supervisecom.entity.dto.PosList;
import com.jh.supervisecom.entity.resp.GetStoreExposDetailResp;
import com.jh.supervisecom.entity.resp.GetUserLetterRes;
import com.jh.supervisecom.entity.resp.IntegralBaseResp;
import com.jh.supervisecom.iv.IUserLetterCallback;
import com.jh.supervisecom.presenter.GetUserLetterP;
import com.jh.supervisecom.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的举报详情界面
 * 
 *
 */
public class UserLetterDetailActivity extends JHFragmentActivity implements
		IUserLetterCallback, View.OnClickListener, LetterImgAdapter.OnImgClickListener {

	private ProgressDialog mProgressDialog;
	private TextView user_name;
	private TextView uset_problem;
	private TextView user_range;
	private TextView user_time;
	private TextView content;
	private LetterImgAdapter mLetterImgAdapter;
	private List<String> mImgs;
	private RecyclerView rvLetterImg;
	private GetUserLetterP mPresenter;
	private TextView update_status;
	private TextView title;
	/**
	 * Entry mode read from the comFrom extra: 0, 1 or 2, as set by the static starters below.
	 */
	private int comFrom;
	private PosList posList;
	/**
	 * Read by finish to choose the result code in mode 1.
	 */
	private boolean mIsSaveSuccessed = false; // 保存是否已经成功

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inte_user_letter_detail);
		initView();
		initAdapter();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		comFrom = getIntent().getIntExtra("comFrom", 1);
		// Mode 0 never offers the update action.
		if (comFrom == 0) {
			update_status.setVisibility(View.GONE);
		}
		if (comFrom == 2) {
			initDataForNotify();
		} else {
			// Modes 0 and 1 receive the full PosList through the intent, so no request is made for
			// them.
			posList = (PosList) getIntent().getSerializableExtra("poslist"); // 获取数据
			initDataForOther(posList);

			if (!TextUtils.isEmpty(posList.getExposureLabelId())) {
				mPresenter.setExposureLabelId(posList.getExposureLabelId());
			}
		}
		if (comFrom == 1) { // 用户举报跳转过来
			title.setText(getResources().getString(R.string.integral_user_letter));
			// getStringExtra gives null when the starter omitted storeId, so mStoreId can become
			// null here; modes 0 and 2 keep its initial empty string.
			mStoreId = getIntent().getStringExtra("storeId");
			mPresenter.setStoreId(mStoreId);
		} else if (comFrom == 0) { // 我的举报跳转过来的
			title.setText(getResources().getString(R.string.integral_myletter_title));
		}
	}

	/**
	 * 初始化推送数据
	 */
	private void initDataForNotify() {
		String posId = getIntent().getStringExtra("posId"); // 获取数据(推送的)
		mProgressDialog.setMessage("数据获取中...");
		mProgressDialog.show();
		mPresenter.getLetterDetailById(posId); // 去服务器获取数据
	}

	/**
	 * 从其他页面进来的数据初始化
	 * 
	 * @param posList
	 */
	private void initDataForOther(PosList posList) {
		// The first three key entries are read by position as problem, range and time; entries
		// missing from a shorter key list are skipped.
		if (posList != null && posList.getKeyList() != null
				&& posList.getKeyList().size() > 0) { // 列表有值
			user_name.setText(posList.getAccText());
			List<MyLetterKeyValueDto> keyList = posList.getKeyList();
			uset_problem.setText(keyList.get(0).getKeyText());
			if (keyList.size() > 1) {
				user_range.setText(keyList.get(1).getKeyText());
			}
			if (keyList.size() > 2) {
				user_time.setText(keyList.get(2).getKeyText());
			}
			if (TextUtils.isEmpty(posList.getPosDetail())) {
				content.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.VISIBLE);
				content.setText(posList.getPosDetail());
			}
			// The images arrive as one comma-separated string, and each piece becomes one
			// thumbnail; for example, "a,b" gives two.
			String defaulImg = posList.getPosImg();
			if (!TextUtils.isEmpty(defaulImg)) {
				String[] img = defaulImg.split(",");
				mImgs.addAll(Arrays.asList(img));
				mLetterImgAdapter.notifyDataSetChanged();
			}
			// Outside mode 0, posState drives the button: 2 shows the updated text, 3 hides it,
			// and any other value leaves the layout's label visible. The state is passed to the
			// presenter in every case.
			if (comFrom == 0) { // 我的举报跳转过来的
				update_status.setVisibility(View.GONE);
			} else {
				mPresenter.setStatus(posList.getPosState());
				update_status.setVisibility(View.VISIBLE);
				if (posList.getPosState() == 2) {
					update_status.setText(getResources().getString(
							R.string.integral_user_letter_updated));
				} else if (posList.getPosState() == 3) {
					update_status.setVisibility(View.GONE);
				}
			}
			// posId is set only when the key list is non-empty, so an entry without keys gives the
			// presenter no posId.
			mPresenter.setPosId(posList.getPosId());
		}
	}

	private void initView() {
		mPresenter = new GetUserLetterP(this);
		mProgressDialog = new ProgressDialog(this,
				getString(R.string.progress_is_loading), true);
		user_name = (TextView) findViewById(R.id.item_user_name);
		uset_problem = (TextView) findViewById(R.id.item_letter_problem);
		user_range = (TextView) findViewById(R.id.item_letter_range);
		user_time = (TextView) findViewById(R.id.item_letter_time);
		content = (TextView) findViewById(R.id.user_letter_content);
		update_status = (TextView) findViewById(R.id.start_update);
		title = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.iv_return).setOnClickListener(this);
		update_status.setOnClickListener(this);
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		mImgs = new ArrayList<String>();
		rvLetterImg = (RecyclerView) findViewById(R.id.rv_letter_img);
		mLetterImgAdapter = new LetterImgAdapter(this, mImgs, this);
		rvLetterImg.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		// Images scroll horizontally, with dp_10 of spacing between them.
		rvLetterImg.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.dp_10),
				0));
		rvLetterImg.setAdapter(mLetterImgAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_return) {
			finish();
		} else if (v.getId() == R.id.start_update) {
			mProgressDialog.setMessage("数据提交中...");
			mProgressDialog.show();
			// The submission uses whatever posId, status, store id and exposure label the
			// presenter received during initData.
			mPresenter.submitStoreLetter(); // 开始处理
		}
	}

	@Override
	public void getUserLetterListSuccess(GetUserLetterRes dto) {

	}

	@Override
	public void getUserLetterListFail(String errMsg, boolean isNoNetWork) {

	}

	@Override
	public void submitStoreLetterSuccess(IntegralBaseResp dto) {
		if (checkThisIsDestory()) {
			return;
		}
		mProgressDialog.dismiss();
		// A successful response goes on to the patrol screen, a failed one shows the server
		// message as a toast, and a null response only closes the dialog.
		if (dto != null && dto.isIsSuccess()) {
			mIsSaveSuccessed = true; // 保存成功
			toiPpatrolSelf(); //开始巡店
		} else if (dto != null) {
			BaseToastV.getInstance(UserLetterDetailActivity.this).showToastShort(
					dto.getMessage());
		}
	}

	@Override
	public void submitStoreLetterFail(String errMsg, boolean isNoNetWork) {
		if (checkThisIsDestory()) {
			return;
		}
		mProgressDialog.dismiss();
		mIsSaveSuccessed = false; // 保存不成功
		BaseToastV.getInstance(UserLetterDetailActivity.this).showToastShort(errMsg);
	}

	/**
	 * 跳转巡店
	 */
	private void toiPpatrolSelf() {
		// Looks up the patrol component at runtime by its component-name constant and interface
		// name; the result is null when that module is absent, and the toast below is shown
		// instead.
		IPatrolSelfManageInterface patrolSelfInterface = (IPatrolSelfManageInterface) ImplerControl
				.getInstance()
				.getImpl(PatrolSelfContants.FOODSORIGINCOMPONENTNAME,
						 "IPatrolSelfManageInterface", null);
		if(patrolSelfInterface != null){
			 // mStoreId carries the store id from the mode 1 extras; in the other modes it keeps
			 // its initial empty string.
			 patrolSelfInterface.gotoCheckCalendarActivity(this, mStoreId, true);
		}else{
			BaseToastV.getInstance(UserLetterDetailActivity.this).showToastShort(getResources().getString(R.string.non_imp_module));
		}
	}

	@Override
	public void finish() {
		// Only mode 1 was started for a result. setResult must come before super.finish so the
		// caller receives it, and UserLetterListActivity refreshes its fragment on RESULT_OK.
		if (comFrom == 1) {
			setResult(mIsSaveSuccessed ? Activity.RESULT_OK
					: Activity.RESULT_CANCELED);
		}
		super.finish();
	}

	/**
	 * 检查当前的界面是否被销毁
	 * 
	 * @return 
	 */
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory() {
		boolean isFinish = false;
		if (this == null || isFinishing()) {
			isFinish = true;
		}
		if (Build.VERSION.SDK_INT >= 17) {
			isFinish = isFinish || isDestroyed();
		}
		return isFinish;
	}

	private String mStoreId = "";

	/**
	 * ACTIVITY启动器（用户举报列表跳转）
	 * 
	 * @param context
	 * @param posDto
	 * @param storeId
	 */
	public static void startActivity(Activity context,
			PosList posDto, String storeId) {
		Intent intent = new Intent(context, UserLetterDetailActivity.class);
		intent.putExtra("poslist", posDto);
		intent.putExtra("comFrom", 1);
		intent.putExtra("storeId", storeId);
		context.startActivityForResult(intent, 0);
	}

	/**
	 * 
	 * @param context
	 * @param posDto
	 */
	public static void startActivity(Activity context, PosList posDto) {
		Intent intent = new Intent(context, UserLetterDetailActivity.class);
		intent.putExtra("poslist", posDto);
		intent.putExtra("comFrom", 1);
		context.startActivityForResult(intent, 0);
	}

	// 我的举报
	public static void startActivityM(BaseCollectActivity context,
			PosList posDto) {
		// Uses plain startActivity, so no result is returned; mode 0 hides the update button.
		Intent intent = new Intent(context, UserLetterDetailActivity.class);
		intent.putExtra("poslist", posDto);
		intent.putExtra("comFrom", 0);
		context.startActivity(intent);
	}

	// 推送过来的
	public static void startActivity(Context context, String posId) {
		Intent intent = new Intent(context, UserLetterDetailActivity.class);
		intent.putExtra("posId", posId);
		intent.putExtra("comFrom", 2);
		// A push may start this screen from a non-Activity context, which Android allows only with
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
 	}

	@Override
	public void getLetterDetailSuccess(GetStoreExposDetailResp dto) {
		if (checkThisIsDestory()) {
			return;
		}
		// Rebuilds a PosList so the pushed report renders through the same path as the other
		// modes; posText fills both the account text and the pos text. In mode 2 the button
		// follows posState.
		PosList pos = new PosList();
		pos.setAccText(dto.getPosText());
		pos.setKeyList(dto.getKeyList());
		pos.setPosDetail(dto.getPosDetail());
		pos.setPosId(dto.getPosId());
		pos.setPosImg(dto.getPosImg());
		pos.setPosState(dto.getPosState());
		pos.setPosText(dto.getPosText());
		initDataForOther(pos);

		mProgressDialog.dismiss();
	}

	@Override
	public void getLetterDetailFail(String errMsg, boolean isNoNetWork) {

		// A failed fetch only closes the dialog, so the detail fields stay empty.
		mProgressDialog.dismiss();
	}

	@Override
	public void onMagnifyImg(int position) {
		// The viewer gets its own copy of the image list rather than the adapter's backing list.
		List<String> maginfyImags = new ArrayList<String>();
		maginfyImags.addAll(mImgs);
		ImageShowActivity.startViewPic(this, maginfyImags, position, true);
	}
}
