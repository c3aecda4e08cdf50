package com.jh.goodslisttemplate;

import android.support.v4.app.Fragment;

import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;

/**
 * A goods list template page: the fragment that TemplateParseXmlUtils hands out, told where its
 * title goes and which template impl serves its data.
 */
public abstract class BaseTemplateFragment extends Fragment {
	/** The host title the page adds its views to; null when no host set one. */
	protected ITemplateTitleChanged iTemplateTitle;

	/** The impl that loads and binds the page's data. */
	public abstract void setTempImpl(Object tempimpl);

	public abstract void setTitleListenr(ITemplateTitleChanged listener);
}
