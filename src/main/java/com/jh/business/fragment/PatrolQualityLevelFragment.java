/*
 * Hosts a store's public detail screen, choosing its header from the intent's qualityHeadModel
 * extra. For "0" it shows a plain title bar with a fixed title and hides the header container. For
 * any other value it makes the status bar translucent on KitKat and later, hides the title bar and
 * shows the container. It then adds a picture header for "1" or a level header for "3", passing on
 * the store and type extras from the intent. The back image closes the activity.
 */
package com.jh.business.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.pelmedor.commonlib.R;

/*
 * 说明：通过质保承诺，将实体店列表作为入口
 *
 */
public class PatrolQualityLevelFragment extends BaseCollectFragment implements
        View.OnClickListener  {

	/**
	 * Both values are read from the hosting activity's intent in onCreate and may be null when the
	 * extra is absent.
	 */
	String storeId = "";
	String qualityHeadModel = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		storeId = getActivity().getIntent().getStringExtra("storeId");
		qualityHeadModel = getActivity().getIntent().getStringExtra("qualityHeadModel");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_patrol_quality_level, null);
		return view;
	}


	/**
	 * Shows a short toast through the application context, and does nothing when the context is
	 * null.
	 */
	public void showMessage(Context mContext, String message) {
		if (mContext != null) {
			BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort(message);
		}
	}



	private LinearLayout patrol_quality_title;
	private TextView topTitle;
	private ImageView backImage;
	private FrameLayout ql_head=null;
	private PatrolQualityLevelBottomFragment ql_bottom=null;
     private void initView(View view) {
		 patrol_quality_title = (LinearLayout) view.findViewById(R.id.patrol_quality_title);
		 // Looked up in the activity's fragment manager, so it is found only when the activity
		 // holds a fragment under that id.
		 ql_bottom = (PatrolQualityLevelBottomFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.ql_fragment_bottom);
		 ql_head = (FrameLayout) view.findViewById(R.id.ql_fragment_head);
		 topTitle = (TextView) view.findViewById(R.id.patrol_title);
		 topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
		 backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		 backImage.setOnClickListener(this);
		 backImage.setVisibility(View.VISIBLE);
		 initHead();
	}

	 @Override
	 public void onViewCreated(View view, Bundle savedInstanceState) {
		 super.onViewCreated(view, savedInstanceState);
		 initView(view);
	 }

	private void initHead(){
		if("0".equals(qualityHeadModel)){
			patrol_quality_title.setVisibility(View.VISIBLE);
			ql_head.setVisibility(View.GONE);
			topTitle.setText("公示信息");
		}else{

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			patrol_quality_title.setVisibility(View.GONE);
			ql_head.setVisibility(View.VISIBLE);
			// The check for an existing fragment in the container keeps a header restored by the
			// fragment manager from being added twice. Values other than "1" and "3" commit an
			// empty transaction.
			if(!TextUtils.isEmpty(qualityHeadModel)
					&& getActivity().getSupportFragmentManager().findFragmentById(R.id.ql_fragment_head) == null){

				FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
				Bundle args=new Bundle();
				args.putString("storeId", storeId);
				args.putString("typeSecName", getActivity().getIntent().getStringExtra("typeSecName"));
				args.putString("typeName", getActivity().getIntent().getStringExtra("typeName"));
				args.putString("isShowStorePeople", getActivity().getIntent().getStringExtra("isShowStorePeople"));
				if("1".equals(qualityHeadModel)){
					PatrolQualityPictureHeadFragment fragment=new PatrolQualityPictureHeadFragment();
					fragment.setArguments(args);
					ft.add(R.id.ql_fragment_head, fragment);
				}else if("3".equals(qualityHeadModel)){
					PatrolQualityLevelHeadFragment fragment=new PatrolQualityLevelHeadFragment();
					fragment.setArguments(args);
					ft.add(R.id.ql_fragment_head, fragment);
				}
				// Committing with state loss allowed avoids an exception if the activity has
				// already saved its state.
				ft.commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.patrol_title_cancel){
			getActivity().finish();
		}
	}

}
