/*
 * Holds one task entry: its id, name, description, icon, a status code, a handle code, and two
 * counts. Equality and hash depend on taskId only. Two entries for the same task compare equal
 * even when their progress or status differ. A newer copy can therefore replace an older one
 * through list indexOf or set lookups.
 */
package com.tf.likepicturesai.entity.common;

public class GatherCardTaskInfo {
    /**
     * Read alongside taskNum; nothing here ties the two together or stops this going past taskNum.
     */
    public int currentTaskNum;
    public int status;
    public String taskDes;
    public int taskHandle;
    public String taskIcon;
    public int taskId;
    public String taskName;
    public int taskNum;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // An exact class check, so a subclass instance never matches a GatherCardTaskInfo.
        if (GatherCardTaskInfo.class != obj.getClass()) {
            return false;
        }

        GatherCardTaskInfo gatherCardTaskInfo = (GatherCardTaskInfo) obj;
        // Uses taskId, not any other field. Entries with taskId 2, one with status 0 and one with
        // status 1, are equal.
        if (this.getTaskId() != gatherCardTaskInfo.getTaskId()) {
            return false;
        }

        return true;
    }

    public int getCurrentTaskNum() {
        return currentTaskNum;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public int getTaskHandle() {
        return taskHandle;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setCurrentTaskNum(int currentTaskNum) {
        this.currentTaskNum = currentTaskNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public void setTaskHandle(int taskHandle) {
        this.taskHandle = taskHandle;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    /** The same value equals compares, so hash sets and map keys find equal entries. */
    @Override
    public int hashCode() {
        // Follows equals, so changing taskId while the entry is in a hash set leaves it under the
        // old bucket.
        return getTaskId();
    }

}
