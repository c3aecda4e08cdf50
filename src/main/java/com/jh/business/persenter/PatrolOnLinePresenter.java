/*
 * Presenter for an online store patrol detail fragment. It tracks which inspection options the
 * user has selected and derives an inspection result and a handling result from them. Dictionary
 * data for the store (importance levels, result rules and handling results) is loaded first over
 * HTTP. After that, each PatrolCheckTaskEvent for the same store adds options and image URLs to
 * the selection and reruns the rule check. The selection is kept twice: in a map keyed by option
 * id for lookup and in an ordered list for display and submission, so both must change together.
 */
package com.jh.business.persenter;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToast;
import com.jh.business.fragment.PatrolOnLineStoreDetailFragment;
import com.jh.business.model.PatrolCheckOptionModel;
import com.jh.business.model.PatrolMapSubmit;
import com.jh.business.net.params.ReqInspectDictionaryDto;
import com.jh.business.net.returnDto.ResInspectDictionaryDto;
import com.jh.business.util.HttpUrl;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.precisecontrolinterface.event.PatrolCheckTaskEvent;
import com.jh.precisecontrolinterface.model.OptionCheck;
import com.jh.precisecontrolinterface.model.OptionStatus;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatrolOnLinePresenter {

    private String storeId;
    /**
     * Holds the dictionary content from the last successful request. It is null until then, and
     * checkPremisson treats null the same as an empty selection.
     */
    private ResInspectDictionaryDto.ContentBean mPremissData;
    private PatrolOnLineStoreDetailFragment mView;
    private Context context;


    private ResInspectDictionaryDto.InspectResultListBean optionResult = null;
    private ResInspectDictionaryDto.ProcessResultListBean optionHandle = null;

    private HashMap<String, PatrolCheckOptionModel> mSelectData;
    /**
     * Public, and passed to the fragment by setCheckOption, so edits made outside this class
     * bypass mSelectData and can leave the map and list out of step.
     */
    public List<PatrolCheckOptionModel> mSelectDataList = new ArrayList<>();

    public PatrolOnLinePresenter(PatrolOnLineStoreDetailFragment view, Context context) {
        this.mView = view;
        this.context = context;
    }

    // 门店ID
    public void setParame(String storeId) {
        this.storeId = storeId;
    }

    // 获取门店检查项基础数据
    public void getInspectDictionaryBaseData() {

        // storeId is read when the request is built, so setParame must run first. The result is
        // stored only when the response reports success; a failure leaves any earlier data in
        // place.
        ReqInspectDictionaryDto req = new ReqInspectDictionaryDto();
        req.setAppId(AppSystem.getInstance().getAppId());
        req.setGetDicType("1");
        req.setStoreId(storeId);
        req.setUserId(ILoginService.getIntance().getLastUserId());
        HttpUtil.getHttpData(
                req,
                HttpUrl.getInspectDictionaryBaseDataUrl(),
                new ICallBack<ResInspectDictionaryDto>() {
                    @Override
                    public void success(ResInspectDictionaryDto obj) {
                        if (obj != null && obj.isIsSuccess()) {
                            mPremissData = obj.getContent();
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {

                    }
                },
                ResInspectDictionaryDto.class);

    }


    /**
     * 根据状态值取状态文本，未匹配时为合格
     */
    public static String getStatus(String status, List<OptionStatus> InspectOptionStatusList) {
        // Returns the text of the first entry whose status equals the given value. It returns the
        // default text when none match, including for an empty list; for example, status "3"
        // against entries "1" and "2" yields the default.
        String result = "合格";
        for (OptionStatus optionStatus : InspectOptionStatusList) {
            if (optionStatus.getStatus().equals(status)) {
                result = optionStatus.getStatusText();
                return result;
            }
        }
        return result;
    }

    /**
     * 根据选中的检查项计算检查结果与处理结果
     */
    public void checkPremisson() {
        if (mPremissData == null
                || mSelectDataList == null
                || mSelectDataList.size() <= 0) {
            // With no dictionary or no selection, both results are cleared and the view is told to
            // show neither.
            optionResult = null;
            optionHandle = null;
            mView.updateOptionState(null, null);
            return;
        }

        List<ResInspectDictionaryDto.ImportantDegreeListBean> ImportantDegreeList = mPremissData.getImportantDegreeList();
        List<ResInspectDictionaryDto.InspectResultListBean> InspectResultList = mPremissData.getInspectResultList();
        List<ResInspectDictionaryDto.ProcessResultListBean> ProcessResultList = mPremissData.getProcessResultList();

        if (InspectResultList == null
                || InspectResultList.size() == 0
                || ProcessResultList == null
                || ProcessResultList.size() == 0
                || ImportantDegreeList == null
                || ImportantDegreeList.size() == 0) {
            // The method returns here without touching optionResult, optionHandle or the view, so
            // earlier results stay visible.
            BaseToast.getInstance(context, "请先配置完整检查项设置数据").show();
            return;
        }

        // 清空选中个数
        for (ResInspectDictionaryDto.ImportantDegreeListBean bean : ImportantDegreeList) {
            // Counts live on the dictionary beans themselves, so they must be reset on each call
            // or they would add up across calls.
            bean.setNum(0);
        }

        // 1. 检查重要度集合
        for (ResInspectDictionaryDto.ImportantDegreeListBean optionTable : ImportantDegreeList) {

            // 遍历mSelectDataList中的检查项
            for (PatrolCheckOptionModel check1 : mSelectDataList) {

                // 跳过状态为1或2的检查项
                OptionCheck check = check1.getOptionCheck();
                // Options with status "1" or "2" are not counted; every other status, including
                // null, counts toward its level.
                if ("2".equals(check.getStatus()) || "1".equals(check.getStatus())) {
                    continue;
                }

                // 检查Id是否相同
                if (optionTable.getId().equals(check.getLevelId())) {
                    // Example: three selected options with level A, one of them with status "2",
                    // give level A a count of 2.
                    optionTable.setNum(optionTable.getNum() + 1);
                }
            }
        }

        // 2. 检查检查结果集合
        optionResult = null;
        // Result entries are tried in list order and the first whose rule is met wins, so the
        // order of InspectResultList sets the priority.
        for (ResInspectDictionaryDto.InspectResultListBean optionTable : InspectResultList) {

            // 3检查规则集合
            List<ResInspectDictionaryDto.InspectRuleListBean> createRules = optionTable.getInspectRuleList();

            for (ResInspectDictionaryDto.InspectRuleListBean rule : createRules) {

                // 4检查重要度
                for (ResInspectDictionaryDto.ImportantDegreeListBean degree : ImportantDegreeList) {
                    if (!degree.getId().equals(rule.getInspectOptionLevelId())) {
                        continue;
                    }

                    // 5 匹配重要度跟规则
                    if (1 == rule.getOperator()) {
                        // Operator 1 means a count of at least minCount, and operator 2 means a
                        // count above it; any other operator never matches. With a count of 2 and
                        // minCount 2, operator 1 matches and operator 2 does not.
                        if (degree.getNum() >= rule.getMinCount()) {
                            optionResult = optionTable;
                            break;
                        }
                    } else if (2 == rule.getOperator()) {
                        if (degree.getNum() > rule.getMinCount()) {
                            optionResult = optionTable;
                            break;
                        }
                    }
                }

                // The break above only leaves the degree loop; this check and the next one stop
                // the rule and result loops too.
                if (optionResult != null) {
                    break;
                }
            }

            if (optionResult != null) {
                break;
            }
        }

        // 无规则匹配时使用最后一个
        if (optionResult == null) {
            if (InspectResultList != null && InspectResultList.size() > 0) {
                // When no rule is met, the last result entry is used as the fallback.
                optionResult = InspectResultList.get(InspectResultList.size() - 1);
            }
        }

        // 6检查处理结果集合
        optionHandle = null;
        // The loop does not stop at a match, so when several handling entries point to the same
        // result, the last one is used. With no match, optionHandle stays null.
        for (ResInspectDictionaryDto.ProcessResultListBean optionTable : ProcessResultList) {
            if (optionResult != null) {
                if (optionTable.getPreviousId().equals(optionResult.getId())) {
                    optionHandle = optionTable;
                }
            }
        }

        mView.updateOptionState(optionResult, optionHandle);
    }

    /**
     * 处理选中的检查项数据
     */
    public void setCheckOption(PatrolCheckTaskEvent event, String mLocalUrl, String mHttpUrl) {
        // Events for other stores, or events with no store id, are ignored; the id comparison
        // ignores case.
        if (event.getStoreId() == null || !event.getStoreId().equalsIgnoreCase(this.storeId)) {
            return;
        }

        List<OptionCheck> data = event.getSelectData();

        if (mSelectData == null) {
            mSelectData = new HashMap<>();
        }

        for (OptionCheck obj : data) {

            List<OptionStatus> guid = obj.getInspectOptionStatusList();
            // When a default status is given, the first status entry that matches it
            // case-insensitively is copied onto the option.
            if (!TextUtils.isEmpty(obj.getInspectOptionStatusDefault())) {
                for (OptionStatus status : guid) {
                    if (!TextUtils.isEmpty(status.getStatus())) {
                        if (status.getStatus().equalsIgnoreCase(obj.getInspectOptionStatusDefault())) {
                            obj.setStatus(status.getStatus());
                            obj.setStatusText(status.getStatusText());
                            break;
                        }
                    }
                }

            }
            // 检查检查项是否存在
            String id = obj.getInspectOptionId();
            // An option that is already selected, even earlier in this same event, only gains
            // another image pair instead of a second entry. For example, two events naming the
            // same id leave one model with two local and two remote URLs.
            if (mSelectData.containsKey(id)) {
                PatrolCheckOptionModel flag = mSelectData.get(id);
                if (flag != null) {

                    flag.getImgLocals().add(mLocalUrl);
                    flag.getImgHttps().add(mHttpUrl);

                    continue;
                }
            }

            PatrolCheckOptionModel flag = new PatrolCheckOptionModel();
            flag.setOptionCheck(obj);
            flag.getImgLocals().add(mLocalUrl);
            flag.getImgHttps().add(mHttpUrl);

            mSelectData.put(id, flag);
            mSelectDataList.add(flag);
        }

        // The view receives the list itself; the results are then recalculated and pushed through
        // updateOptionState.
        mView.setCheckOption(mSelectDataList);
        checkPremisson();
    }

    /**
     * 删除
     */
    public void removeOptionCheck(PatrolCheckOptionModel optionCheck) {
        // Removes the option from both the map and the list so they stay in step. The results are
        // not recalculated here, so callers that need fresh results must call checkPremisson.
        mSelectData.remove(optionCheck.getOptionCheck().getInspectOptionId());
        mSelectDataList.remove(optionCheck);
    }

    /**
     * 选中检查项的提交数据
     */
    public List<PatrolMapSubmit.InspectOptionLstBean> getCheckOptionData() {
        List<PatrolMapSubmit.InspectOptionLstBean> pics = new ArrayList<>();
        for (PatrolCheckOptionModel option : mSelectDataList) {
            PatrolMapSubmit.InspectOptionLstBean data = new PatrolMapSubmit.InspectOptionLstBean();
            data.setInspectOptionId(option.getOptionCheck().getInspectOptionId());
            data.setInspectOptionText(option.getOptionCheck().getInspectOptionName());
            // A status that is not a whole number, or is null, is skipped, and the bean's status
            // is left unset.
            try {
                data.setStatus(Integer.valueOf(option.getOptionCheck().getStatus()));
            } catch (Exception e) {

            }
            data.setStatusText(option.getOptionCheck().getStatusText());

            data.setClassificationId(option.getOptionCheck().getClassificationId());
            data.setInspectOptionRemark(option.getOptionCheck().getRemark());
            data.setInspectOptionRemarkImg(option.getOptionCheck().getPicture());

            // Only the remote URLs are submitted; the local paths stay in the model.
            data.setImgLst(option.getImgHttps());

            pics.add(data);
        }
        return pics;
    }

    /**
     * Both getters return the values from the last checkPremisson run. They return null before any
     * run has produced a result.
     */
    public ResInspectDictionaryDto.InspectResultListBean getCheckResult() {
        return optionResult;
    }

    public ResInspectDictionaryDto.ProcessResultListBean getDoResult() {
        return optionHandle;
    }

}
