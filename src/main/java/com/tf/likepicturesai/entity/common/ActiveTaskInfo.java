/*
 * Mutable task record holding an id, type, order index, text, link, status, progress counts, code,
 * logo and toast. Equality and hashing both read taskId alone, so hash-based collections hold one
 * entry per id, and the id should not change while the object is stored in one.
 */
package com.tf.likepicturesai.entity.common;

import java.util.Objects;

/**
 * Task entry whose identity, for equals and hashCode, is its taskId alone. Tasks with the same id
 * but different progress or status still count as equal.
 */
public class ActiveTaskInfo {

    public String taskId;
    public int taskType;
    public int index;
    public String desc;
    public String taskName;
    public String openUrl;
    public int status;
    public int currentNum;
    /**
     * This field is exposed as getNum and setNum rather than getNums, so bean tools name the
     * property num.
     */
    public int nums;
    public String taskCode;
    public int totalNum;
    public int taskHandle;
    public String taskLogo;
    public String taskToast;

    public String getTaskId() {
        return taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getIndex() {
        return index;
    }

    public String getDesc() {
        return desc;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getNum() {
        return nums;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTaskHandle() {
        return taskHandle;
    }

    public String getTaskLogo() {
        return taskLogo;
    }

    public String getTaskToast() {
        return taskToast;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setNum(int nums) {
        this.nums = nums;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTaskHandle(int taskHandle) {
        this.taskHandle = taskHandle;
    }

    public void setTaskLogo(String taskLogo) {
        this.taskLogo = taskLogo;
    }

    public void setTaskToast(String taskToast) {
        this.taskToast = taskToast;
    }

    // Two tasks are equal when their task ids are equal.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Class<?> objClass = obj.getClass();
        // Comparing the exact runtime class, not instanceof, means any subclass instance is never
        // equal to an ActiveTaskInfo, which keeps equals symmetric.
        if (ActiveTaskInfo.class != objClass) {
            return false;
        }

        ActiveTaskInfo other = (ActiveTaskInfo) obj;

        // This side's taskId must be non-null: a null id here throws NullPointerException, while a
        // null id only on the other task yields false.
        if (!this.getTaskId().equals(other.getTaskId())) {
            return false;
        }
        return true;
    }

    // Equal tasks share the hash of their task id, so hash sets and map keys find them.
    @Override
    public int hashCode() {
        // Objects.hashCode turns a null id into 0, so hashing never throws even where equals
        // would.
        return Objects.hashCode(getTaskId());
    }

}
