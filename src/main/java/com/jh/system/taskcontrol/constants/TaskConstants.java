package com.jh.system.taskcontrol.constants;

/**
 * 功能：Task 常量
 */
public interface TaskConstants {
    //所有任务tag
    String ALL_TASK = "all_task";
    //任务优先级
    public final class TaskPriority {
        /** 延迟 */
        public static final int PRIORITY_DELAY = 1;
        /** 正常 */
        public static final int PRIORITY_NORMAL = 1 << 1;
        /** 前台 */
        public static final int PRIORITY_FOREGROUND = 1 << 1 | 1;
        /** 最高优先级 */
        public static final int PRIORITY_IMMEDIATE = 1 << 2;
    }
}
