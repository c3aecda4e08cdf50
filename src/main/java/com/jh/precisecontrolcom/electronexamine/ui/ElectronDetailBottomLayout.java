/*
 * Shows the text block of one electronic inspection record. A detail object and a handle type
 * decide which date fills the second field and whether the result title and result view appear.
 * The constructor inflates the layout and init looks up the views. setElectronDetailDataMassage
 * then writes the record's fields into them. The record and the type are kept in fields so init
 * can apply them again.
 */
package com.jh.precisecontrolcom.electronexamine.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.electronexamine.data.ElectronDetailDataInfo;

public class ElectronDetailBottomLayout extends LinearLayout {
    private ElectronDetailDataInfo mElectronDetailDataMassage;
    private TextView tv_electron_detail_1;
    private TextView tv_electron_detail_2;
    private TextView tv_electron_detail_3;
    private TextView tv_electron_detail_4;
    private TextView tv_electron_detail_5;
    private TextView resultTitleView;
    private TextView resultView;
    /**
     * Starts as "1", so until another type is set the layout follows the "1" case.
     */
    private String HandleType = "1";
    public ElectronDetailBottomLayout(Context context) {
        this(context,null);
    }

    public ElectronDetailBottomLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        View root = inflate(getContext(), R.layout.electron_detail_bottom_layout, this);
        tv_electron_detail_1 = root.findViewById(R.id.tv_electron_detail_1);
        resultTitleView = root.findViewById(R.id.result_title_view);
        resultView = root.findViewById(R.id.result_view);

        tv_electron_detail_2 = root.findViewById(R.id.tv_electron_detail_2);
        tv_electron_detail_3 = root.findViewById(R.id.tv_electron_detail_3);
        tv_electron_detail_4 = root.findViewById(R.id.tv_electron_detail_4);
        tv_electron_detail_5 = root.findViewById(R.id.tv_electron_detail_5);
        // While the constructor runs, the stored record is still null, so this branch only runs
        // when init is called again after data was set.
        if(mElectronDetailDataMassage!=null){
            setElectronDetailDataMassage(mElectronDetailDataMassage,HandleType);
        }
    }

    /**
     * A null record is ignored, leaving the previous text and visibility in place. A type other
     * than "1" or "2" leaves the visibility and the second field as they were, but the other
     * fields are still written.
     */
    public void setElectronDetailDataMassage(ElectronDetailDataInfo dataMassage, String HandleType){
        if(dataMassage !=null) {
            this.mElectronDetailDataMassage = dataMassage;
            this.HandleType = HandleType;
            // Type "1" hides the result title and result view, and type "2" shows them. The result
            // text itself is written in both cases.
            if ("1".equals(HandleType)) {
                resultTitleView.setVisibility(GONE);
                resultView.setVisibility(GONE);
            } else if ("2".equals(HandleType)) {
                resultTitleView.setVisibility(VISIBLE);
                resultView.setVisibility(VISIBLE);
            }
            // Text is written only after init has found the views.
            if (tv_electron_detail_5 != null) {
                if (dataMassage != null) {
                    tv_electron_detail_1.setText(dataMassage.getCheckResult());
                    resultView.setText(dataMassage.getProcessResult());
                    // Type "2" puts the getInspectDate value in the second field, and type "1"
                    // puts the getSubDate value there.
                    if ("2".equals(HandleType)) {
                        tv_electron_detail_2.setText(dataMassage.getInspectDate());
                    } else if ("1".equals(HandleType)) {
                        tv_electron_detail_2.setText(dataMassage.getSubDate());
                    }
                    tv_electron_detail_3.setText(dataMassage.getStoreName());
                    tv_electron_detail_4.setText(dataMassage.getStoreAds());
                    tv_electron_detail_5.setText(dataMassage.getInspectUser());
                }
            }
        }
    }
}
