/*
 * Holds process-wide browse settings in static fields: a browse module, a single or multiple check
 * mode and a switch-module string, plus file number and size strings. setBrowseModules and
 * resetModules write the first group, and setFormatParameter and resetFormatParameter write the
 * second. No state is held per instance, so every reader sees the values written last.
 */
package net.calrorex.fileexplorer.manager;

public class BrowseModulesManager {

    public static final String SwitchModule_music = "music";

    public static final String SwitchModule_video = "video";

    public static final String SwitchModule_pic = "pic";

    public static final String SwitchModule_doc = "doc";

    public static final String SwitchModule_zip = "zip";

    public static final String SwitchModule_apk = "apk";

    public static final String SwitchModule_theme = "theme";

    public static final String SwitchModule_favorite = "favorite";

    public static final int BrowseModule_default = 0;

    public static final int BrowseModule_view = 1;

    public static final int CheckModule_single = 0;

    public static final int CheckModule_mul = 1;

    public static int BrowseModule;

    public static int CheckModule;

    /**
     * Either one of the SwitchModule_ constants or null; FileCategoryActivity closes on back
     * whenever this is non-empty.
     */
    public static String SwitchModule;

    public static String FileSize;

    public static String FileNumber;

    public static void setBrowseModules(int browseModule, int checkModule, String switchModule) {
        BrowseModulesManager.BrowseModule = browseModule;
        BrowseModulesManager.CheckModule = checkModule;
        BrowseModulesManager.SwitchModule = switchModule;
    }

    /**
     * Restores the default browse module, single check mode and a null switch module.
     */
    public static void resetModules() {
        BrowseModulesManager.BrowseModule = BrowseModule_default;
        BrowseModulesManager.CheckModule = CheckModule_single;
        BrowseModulesManager.SwitchModule = null;
    }

    /**
     * The arguments arrive as number then size, and each is stored in its matching field.
     */
    public static void setFormatParameter(String fileNumber, String fileSize) {
        BrowseModulesManager.FileSize = fileSize;
        BrowseModulesManager.FileNumber = fileNumber;
    }

    public static void resetFormatParameter() {
        BrowseModulesManager.FileSize = null;
        BrowseModulesManager.FileNumber = null;
    }
}
