package com.jh.publiccontact.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.eventControler.EventControler;
import com.jh.publiccomtactinterface.event.ContactSearchItemClickEvent;
import com.jh.publiccontact.adapter.ContactSearchAdapter;
import com.jh.publiccontact.domain.SearchItem;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All rows of one group of the contact search (ContactSearchActivity.clickSouces), titled with the
 * group's name from the "group" extra; a tapped person is passed on as the search screen does.
 */
public class ContactSearchMoreActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_search_more);
		setTitle(getIntent().getStringExtra("group"));
		final List<SearchItem> items = new ArrayList<SearchItem>();
		if (ContactSearchActivity.clickSouces != null) {
			items.addAll(ContactSearchActivity.clickSouces);
		}
		ListView list = (ListView) findViewById(R.id.contact_search_more_list);
		list.setAdapter(new ContactSearchAdapter(this, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchItem item = items.get(position);
				if ("好友".equals(item.getBelongGroup()) || "组织成员".equals(item.getBelongGroup())) {
					ContactSearchItemClickEvent event = new ContactSearchItemClickEvent();
					event.setBelongGroup(item.getBelongGroup());
					event.setJson(item.getJson());
					EventControler.getDefault().post(event);
				}
			}
		});
	}
}
