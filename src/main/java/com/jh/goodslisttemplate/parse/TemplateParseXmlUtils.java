package com.jh.goodslisttemplate.parse;

import android.support.v4.app.Fragment;

import com.jh.common.app.application.AppSystem;
import com.jh.goodslisttemplate.BaseTemplateFragment;
import com.jh.goodslisttemplate.interfaces.IGetTemplateView;
import com.jh.goodslisttemplate.interfaces.ITemplateImplInit;
import com.jh.goodslisttemplate.interfaces.ITemplateTitleChanged;

/**
 * The goods list templates' settings, from the assets file template.xml (elements
 * <note id="..." value="..."/>, as appId.xml): for each page or option, the template type.
 */
public class TemplateParseXmlUtils {
    public static final String TEMPLATE_FILE = "template.xml";

    /** The template type set for the page or option key, "" when none is. */
    public static String getTmeplateByBussiness(String key) {
        return AppSystem.getInstance().readXMLFromAssets(TEMPLATE_FILE, key);
    }

    /**
     * The template fragment of the page in that template type, told where its title goes and
     * which impl serves it; null when the type has no fragment.
     */
    public static Fragment getTemplete(IGetTemplateView templateView, String pageType, String pageName,
                                       ITemplateTitleChanged listener, ITemplateImplInit impl) {
        BaseTemplateFragment fragment = templateView.getTemplateView(pageName, pageType);
        if (fragment != null) {
            fragment.setTitleListenr(listener);
            fragment.setTempImpl(impl);
        }
        return fragment;
    }
}
