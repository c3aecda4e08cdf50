package com.jh.publiccontact.callback;

import com.jh.publiccontact.domain.SearchItem;

import java.util.List;

/**
 * Result of a contact search: the rows to show and, for each group, a map of the group's name to
 * all of its rows.
 */
public interface ContactSearchCallbak {
	void success(List<SearchItem> sources, List<Object> objs);

	void fail();
}
