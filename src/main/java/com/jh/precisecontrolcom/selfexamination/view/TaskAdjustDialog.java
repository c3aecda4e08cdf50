package com.jh.precisecontrolcom.selfexamination.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jh.app.util.BaseToastV;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.precisecontrolcom.selfexamination.adapter.TaskAdjusetAdapter;
import com.jh.precisecontrolcom.selfexamination.interfaces.IInspectPatrolCallBack;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMEmpByNameDto;
import com.jh.precisecontrolcom.selfexamination.net.params.ParamUtils;
import com.jh.precisecontrolcom.selfexamination.service.task.GetEmpByNameTask;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Dialog of the task adjustment: searches the employees by name, and the one checked becomes
 * the new executor of the chosen store's task when "确定" is pressed.
 */
public class TaskAdjustDialog {
    private final Activity activity;
    private IselecterData iselecterData;
    private TMEmpByNameDto.ContentDto selected;
    private int selectedPosition = -1;

    public interface IselecterData {
        void transferData(TMEmpByNameDto.ContentDto selecterDto, int position);
    }

    public TaskAdjustDialog(Activity activity) {
        this.activity = activity;
    }

    public void setIselecterData(IselecterData iselecterData) {
        this.iselecterData = iselecterData;
    }

    public void initView() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout searchLine = new LinearLayout(activity);
        final EditText etName = new EditText(activity);
        etName.setHint("请输入姓名");
        etName.setSingleLine(true);
        Button btnSearch = new Button(activity);
        btnSearch.setText("搜索");
        searchLine.addView(etName, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        searchLine.addView(btnSearch);
        content.addView(searchLine);

        RecyclerView rvPeople = new RecyclerView(activity);
        rvPeople.setLayoutManager(new LinearLayoutManager(activity));
        final TaskAdjusetAdapter adapter = new TaskAdjusetAdapter(activity, new ArrayList<TMEmpByNameDto.ContentDto>());
        adapter.setiAdjustPeopleListener(new TaskAdjusetAdapter.IAdjustPeople() {
            @Override
            public void getAdjustPeople(TMEmpByNameDto.ContentDto dto, int position) {
                selected = dto;
                selectedPosition = position;
            }
        });
        rvPeople.setAdapter(adapter);
        content.addView(rvPeople, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (240 * activity.getResources().getDisplayMetrics().density)));

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    BaseToastV.getInstance(activity).showToastShort("请输入姓名");
                    return;
                }
                JHTaskExecutor.getInstance().addTask(new GetEmpByNameTask(activity, new IInspectPatrolCallBack<TMEmpByNameDto>() {
                    @Override
                    public void success(TMEmpByNameDto dto) {
                        selected = null;
                        selectedPosition = -1;
                        adapter.setData(dto == null || dto.getContent() == null
                                ? new ArrayList<TMEmpByNameDto.ContentDto>() : dto.getContent());
                    }

                    @Override
                    public void fail(String msg) {
                        BaseToastV.getInstance(activity).showToastShort(msg);
                    }
                }, "") {
                    @Override
                    public String initRequest() {
                        Map<String, String> param = new HashMap<>();
                        param.put("AppId", ParamUtils.getAppId());
                        param.put("OrgId", ParamUtils.getOrgId());
                        param.put("Name", name);
                        return GsonUtil.format(param);
                    }
                });
            }
        });

        new AlertDialog.Builder(activity).setTitle("任务调整").setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selected != null && iselecterData != null) {
                            iselecterData.transferData(selected, selectedPosition);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }
}
