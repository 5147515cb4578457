/*
 * Pairs an uploaded file id with an int location for one file attached to a collection; it is
 * Serializable so it can be serialized inside PostCollectionParam.
 */
package com.tormelor.taocang.data.bean;

import java.io.Serializable;

public class TaoCollectionFile implements Serializable {

    private int fileId;
    private int location;

    public int getFileId() {
        return fileId;
    }

    public int getLocation() {
        return location;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
