package com.jh.business.model;

/**
 * 结果选择列表的一行：id、名称、是否选中，以及是否须整改或次数文字
 */
public class PatrolResult {
    private String Id;
    private String Name;
    private boolean Checked;
    private boolean IsReform;
    private String Count;

    public PatrolResult(String id, String name, boolean checked) {
        Id = id;
        Name = name;
        Checked = checked;
    }

    public PatrolResult(String id, String name, boolean checked, boolean isReform) {
        this(id, name, checked);
        IsReform = isReform;
    }

    public PatrolResult(String id, String name, boolean checked, String count) {
        this(id, name, checked);
        Count = count;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public boolean isIsReform() {
        return IsReform;
    }

    public String getCount() {
        return Count;
    }
}
