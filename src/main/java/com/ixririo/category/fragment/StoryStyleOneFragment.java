package com.ixririo.category.fragment;

/**
 * The newest stories, or any list set by setStoryListInfo, in the plain story list style.
 */
public class StoryStyleOneFragment extends StoryBaseFragment {
}
