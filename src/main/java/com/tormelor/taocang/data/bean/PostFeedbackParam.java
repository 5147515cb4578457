/*
 * Holds a feedback submission: the creating user id, a description, a tag and an array of attached
 * files, each behind a plain getter and setter with no validation. Unlike PostCollectionParam it
 * does not implement Serializable.
 */
package com.tormelor.taocang.data.bean;

public class PostFeedbackParam {

    private int createUid;

    private String description;

    /**
     * Holds TaoFile entries, not TaoCollectionFile; the array is stored and returned by reference
     * and is null until set.
     */
    private TaoFile[] fileList;

    private String tag;

    public int getCreateUid() {
        return createUid;
    }

    public String getDescription() {
        return description;
    }

    public TaoFile[] getFileList() {
        return fileList;
    }

    public String getTag() {
        return tag;
    }

    public void setCreateUid(int createUid) {
        this.createUid = createUid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileList(TaoFile[] fileList) {
        this.fileList = fileList;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
