/*
 * Carries a collection id, paging values and a user id for a comment query; all four are boxed and
 * start null.
 */
package com.tormelor.taocang.data.bean;

/**
 * 获取评论内容的请求参数实体bean
 */
public class CommentParam {
    private Integer collectionId;
    private Integer current;
    private Integer size;
    private Integer uid;

    public Integer getCollectionId() {
        return collectionId;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Unset fields print as null; for example, after only setCollectionId(7) this gives
        // CommentParam{collectionId=7, current=null, size=null, uid=null}.
        return "CommentParam{" +
                "collectionId=" + collectionId +
                ", current=" + current +
                ", size=" + size +
                ", uid=" + uid +
                '}';
    }

}
