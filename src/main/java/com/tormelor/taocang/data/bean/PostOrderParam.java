/*
 * Describes one order to be placed: the collection and group it belongs to, quantity, amount, mail
 * fee, payment and order type codes, the buying user, and a delivery address given as an id, as
 * text, or both. It is a mutable, Serializable bean whose toString renders every field on one
 * line.
 */
package com.tormelor.taocang.data.bean;

import java.io.Serializable;

public class PostOrderParam implements Serializable {

    /**
     * amount : 1000
     * collectionId : 1
     * groupId : 1
     * mailFee : 10
     * num : 1
     * payType : 1
     * type : 1
     * uid : 1
     */

    private int amount;
    private int collectionId;
    /**
     * Held as a boxed Integer, so it is null until setGroupId is called; toString then prints
     * groupId=null.
     */
    private Integer groupId;
    private int mailFee;
    private int num;
    private int payType;
    private int type;
    private int uid;
    /**
     * receiverAddressId and receiverAddress are not in the sample above and are set independently;
     * neither is filled from the other.
     */
    private int receiverAddressId;
    private String receiverAddress;

    public int getAmount() {
        return amount;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMailFee() {
        return mailFee;
    }

    public int getNum() {
        return num;
    }

    public int getPayType() {
        return payType;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMailFee(int mailFee) {
        this.mailFee = mailFee;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getReceiverAddressId() {
        return receiverAddressId;
    }

    public void setReceiverAddressId(int receiverAddressId) {
        this.receiverAddressId = receiverAddressId;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    /**
     * Lists all ten fields in declaration order; strings are not quoted and null values print as
     * the word null.
     */
    @Override
    public String toString() {
        return "PostOrderParam{" +
                "amount=" + amount +
                ", collectionId=" + collectionId +
                ", groupId=" + groupId +
                ", mailFee=" + mailFee +
                ", num=" + num +
                ", payType=" + payType +
                ", type=" + type +
                ", uid=" + uid +
                ", receiverAddressId=" + receiverAddressId +
                ", receiverAddress=" + receiverAddress +
                "}";
    }
}
