/*
 * Binds current self-inspection task cards, each showing a head image, the examination name, role
 * text, option text, submit date and a horizontal strip of at most six images. Row inflation and
 * holder handling come from BaseRecycleAdapter, and this class only fills each card in onBindData.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.ResGetSelfCurrentTask;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleAdapter;
import com.jh.publicintelligentsupersion.adapter.BaseRecycleHolder;
import com.jh.publicintelligentsupersion.adapter.SpacesItemDecoration;
import com.jh.publicintelligentsupersion.utils.FrescoUtils;
import com.jh.publicintelligentsupersion.utils.TextUtil;

import java.util.List;

public class SelfTaskAdapter extends BaseRecycleAdapter<ResGetSelfCurrentTask.Content> {
    public SelfTaskAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
        // Every card is sized once here, with its height set to 153dp converted to pixels.
        setItemWidthAndHeight(-1, TextUtil.dp2px(context,153));
    }

    @Override
    protected void onBindData(BaseRecycleHolder baseHolder, ResGetSelfCurrentTask.Content object, int postion) {
        List<ResGetSelfCurrentTask.ImgList> list = object.getImgList();
        // Lists longer than six are cut to a subList view of the first six, e.g. eight images show
        // indexes 0 to 5.
        if(list.size() > 6){
            list = list.subList(0,6);
        }
        RecyclerView recyclerView = ((RecyclerView)baseHolder.getView(R.id.item_rcy_task,RecyclerView.class));
        // The inner layout manager, 10dp spacing decoration and adapter are set up only on a
        // holder's first bind. A recycled holder just receives the new list, which keeps
        // decorations from stacking on every rebind.
        if(recyclerView.getAdapter() == null){
            recyclerView.setLayoutManager(new  LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            recyclerView.addItemDecoration(new SpacesItemDecoration(0,0,TextUtil.dp2px(context,10),0));
            recyclerView.setAdapter(new ItemSelfTaskImgAdapter(context,list,R.layout.item_rcy_item_self_current_tasklayout));
        }else {
            ((BaseRecycleAdapter)recyclerView.getAdapter()).setData(list);
        }
        // The head image is requested at 40dp by 40dp, with icon_person_defalut as the drawable
        // passed along.
        FrescoUtils.setSimpleUrl(context,baseHolder.getView(R.id.simple_head,SimpleDraweeView.class),object.getHeadImageSrc(),TextUtil.dp2px(context,40),TextUtil.dp2px(context,40),R.drawable.icon_person_defalut);
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_name,TextView.class),object.getExaminationName(),"");
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_role_content,TextView.class),object.getText()+":","");
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_role_content_detail,TextView.class),object.getInspectOptionText(),"");
        TextUtil.setTextViewValue(baseHolder.getView(R.id.text_start_time,TextView.class),object.getSubDate(),"");
    }
}
