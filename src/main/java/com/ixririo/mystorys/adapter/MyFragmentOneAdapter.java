package com.ixririo.mystorys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixririo.mystorys.fragment.MyBaseFragment;
import com.ixririo.publiccomponent.adapter.MVPBaseAdapter;
import com.pelmedor.mystorysinterface.configs.MediaConfigs;

import java.util.List;

/**
 * The lists of the "my" page, one row each, by name.
 */
public class MyFragmentOneAdapter extends MVPBaseAdapter {

	/** One list of the "my" page: its kind and, for my own play lists, its id. */
	public static class StoryType {
		public final MediaConfigs.MyStoryListType type;
		public final String playlistId;
		public final String name;

		public StoryType(MediaConfigs.MyStoryListType type, String playlistId, String name) {
			this.type = type;
			this.playlistId = playlistId;
			this.name = name;
		}
	}

	private final LayoutInflater inflater;
	private final List<StoryType> types;

	/** The page's clicks are its own listeners' (fragment), so it only lends the rows. */
	public MyFragmentOneAdapter(Context context, MyBaseFragment fragment, List<StoryType> types) {
		this.inflater = LayoutInflater.from(context);
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(types.get(position).name);
		return convertView;
	}
}
