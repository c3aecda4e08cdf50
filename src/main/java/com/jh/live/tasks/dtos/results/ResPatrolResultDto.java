package com.jh.live.tasks.dtos.results;

/**
 * One count of the daily patrol panel: its name, the number shown, and whether it is the one
 * selected.
 */
public class ResPatrolResultDto {
    private String type;
    private String name;
    private boolean checked;
    private String count;

    public ResPatrolResultDto(String type, String name, boolean checked, String count) {
        this.type = type;
        this.name = name;
        this.checked = checked;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
