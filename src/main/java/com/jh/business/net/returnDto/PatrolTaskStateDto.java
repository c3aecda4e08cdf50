package com.jh.business.net.returnDto;

/**
 * 筛选弹窗的一项：名称、状态值与是否选中
 */
public class PatrolTaskStateDto {
    private String Name;
    private int State;
    private boolean Select;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public boolean isSelect() {
        return Select;
    }

    public void setSelect(boolean select) {
        Select = select;
    }
}
