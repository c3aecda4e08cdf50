package com.ixririo.mystorys.fragment;

/**
 * The stories of one category as "my stories" screens show them; comeFromPaySpecial is 1 for the
 * stories of a bought special.
 */
public class StoryBaseFragment extends com.ixririo.category.fragment.StoryBaseFragment {
	protected int comeFromPaySpecial;

	public void setComeFromPaySpecial(int comeFromPaySpecial) {
		this.comeFromPaySpecial = comeFromPaySpecial;
	}
}
