package com.ixririo.mystorys.fragment;

/**
 * The category stories of CategoryStoryActivity.
 */
public class StoryStyleTwoFragment extends StoryBaseFragment {
}
