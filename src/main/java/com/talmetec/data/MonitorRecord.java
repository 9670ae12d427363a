/*
 * Carries one watched call's figures, set field by field, which EventStore.recordMonitor copies
 * into a stored monitor event under name, callerDesc, success, failure and duration.
 */
package com.talmetec.data;

/** One call watched by MonitorTracker: its name, caller, success or failure and duration. */
public class MonitorRecord {
    /**
     * Unset names stay null and unset counts and duration stay 0; a null name or caller is left
     * out of the stored event, since JSONObject.put drops a key whose value is null.
     */
    private String name;
    private String callerDesc;
    private int successCount;
    private int failureCount;
    private long duration;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCallerDesc() {
        return callerDesc;
    }

    public void setCallerDesc(String callerDesc) {
        this.callerDesc = callerDesc;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public void setFailureCount(int failureCount) {
        this.failureCount = failureCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
