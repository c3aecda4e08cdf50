/*
 * Shows one store's picture, name, address, phone summary and optional distance in a card whose
 * content can be collapsed. The constructor keeps the store and location flag in fields and as
 * JSON arguments, and onCreate restores them from the arguments when the empty constructor was
 * used. onCreateView inflates the layout, initViews looks up the views, then initData fills them
 * and attaches the phone click handler, so the views must exist before initData runs. Clicking the
 * header toggles the content between visible and gone and swaps the button background.
 */
package com.jh.stores.storelist.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.stores.storelist.dto.PhoneSDTO;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.utils.StoresDialog;
import com.jh.stores.utils.StoresUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 只有一个门店的Fragment
 * 
 */
public class OnlyOneStoreFragment extends Fragment implements View.OnClickListener {

	private View view_fragment;
	private View contentView;
	private ImageView image;
	private TextView name;
	private TextView address;
	private TextView phones;
	private TextView distance;
	private Context context;
	private StoreSDTO store;

	/**
	 * False while the content is shown; each header click flips it.
	 */
	private boolean isHide=false;
	private View store_infoView;
	private Button store_info;
	private ImageView stores_arrow;
	private boolean isGetLocation;

	public OnlyOneStoreFragment(Context context, StoreSDTO store,
			boolean isGetLocation) {
		this.context = context;
		this.store = store;
		this.isGetLocation = isGetLocation;
		Bundle args = new Bundle();
		// Same key that MultipleStoresFragment uses for its single-store intent extra.
		args.putString(MultipleStoresFragment.STORESDTO, GsonUtil.format(store));
		args.putBoolean("isGetLocation", isGetLocation);
		setArguments(args);
	}

	public OnlyOneStoreFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Asks for a translucent pixel format on the host activity's window before the fragment's
		// own creation runs.
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		super.onCreate(savedInstanceState);
		// Made anew from saved state through the empty constructor: the store comes from the arguments.
		if (store == null && getArguments() != null) {
			context = getActivity();
			store = GsonUtil.parseMessage(getArguments().getString(MultipleStoresFragment.STORESDTO), StoreSDTO.class);
			isGetLocation = getArguments().getBoolean("isGetLocation");
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// new_user_center is passed to the loader as the fallback image resource.
		ImageLoader.load(context, image, store.getPicPath(), R.drawable.new_user_center);// 默认图
		name.setText(store.getStoreName());
		address.setText(store.getAddress());
		List<PhoneSDTO> phoness = store.getPhone();
		// Several numbers show the first plus the count; a null or empty phone list shows nothing.
		if (phoness == null || phoness.isEmpty()) {
			phones.setText("");
		} else if (phoness.size() > 1) {
			phones.setText(phoness.get(0).getPhoneNumber() +" 等" + phoness.size() + "个号码");
		} else {
			phones.setText(phoness.get(0).getPhoneNumber());
		}
		// Shows the precomputed realDistance text; nothing here converts the raw Distance.
		String distances = store.getRealDistance();//返回单位转换后的值
		if (isGetLocation) {
			distance.setVisibility(View.VISIBLE);
			distance.setText(distances);
		} else {//是否获取到当前位置，没获取到，隐藏控件
			distance.setVisibility(View.GONE);
		}
		// The listener captures this store object, so clicks use it even if the field is later
		// replaced.
		setListener(store);
	}

	private void initViews(View view) {
		contentView = view.findViewById(R.id.stores_fragment_onlyone_content);
		store_infoView = view.findViewById(R.id.store_info_up_ll);
		store_info = (Button)view.findViewById(R.id.store_info_up);
		image = (ImageView) contentView.findViewById(R.id.stores_image);
		stores_arrow = (ImageView) contentView.findViewById(R.id.stores_arrow);
		// The stores_arrow image is hidden in this single-store card.
		stores_arrow.setVisibility(View.GONE);
		name = (TextView) contentView.findViewById(R.id.stores_name);
		address = (TextView) contentView.findViewById(R.id.stores_address);
		phones = (TextView) contentView.findViewById(R.id.stores_phone);
		distance = (TextView) contentView.findViewById(R.id.stores_distance);
		// Only the header gets this fragment as click listener; the phone text gets its own
		// handler in setListener.
		store_infoView.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view_fragment = inflater.inflate(R.layout.stores_fragment_onlyone, null);
		initViews(view_fragment);
		initData();
		return view_fragment;
	}

	private void setListener(final StoreSDTO mContent) {
		phones.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<PhoneSDTO> getTel = mContent.getPhone();
				// A null or empty list does nothing; several numbers open StoresDialog with the
				// list, and one number goes straight to callMethods.
				if (getTel != null && !getTel.isEmpty()) {
					if (getTel.size() > 1) {
						StoresDialog dialog = new StoresDialog(context,getTel, true);
						dialog.show();
					} else {
						StoresUtils.callMethods(context, getTel
								.get(0).getPhoneNumber());
					}

				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.store_info_up_ll) {
			// isHide true means the content is hidden, so this branch shows it again with the up
			// icon; the flag is flipped afterwards either way.
			if(isHide){
				contentView.setVisibility(View.VISIBLE);
				store_info.setBackgroundResource(R.drawable.store_info_up);
			}
			else{
				contentView.setVisibility(View.GONE);
				store_info.setBackgroundResource(R.drawable.store_info_down);
			}
			isHide=!isHide;
		}
		
	}
}
