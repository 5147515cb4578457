/*
 * Pairs a numeric id with a file name, both set only through setters.
 */
package com.tormelor.taocang.data.bean;

/**
 * 已上传的文件
 */
public class TaoFile {
    private int id;
    private String fileName;

    public void setId(int id) {
        this.id = id;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
