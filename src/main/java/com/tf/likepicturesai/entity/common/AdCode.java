/*
 * Mutable holder of one ad code entry: an int id, a name, several string code fields, and an int
 * selfCode. getBdCode is the only getter that changes state, and the others return fields exactly
 * as stored.
 */
package com.tf.likepicturesai.entity.common;

public class AdCode {

    public int id;
    public String name;
    public String ylhCode;
    public String ksCode;
    public String csjCode;
    public String csjMergeCode;
    public String ylhMergeCode;
    public String bdCode;
    /**
     * selfCode is an int, while the other code fields are strings.
     */
    public int selfCode;

    public String getBdCode() {
        // A null bdCode is replaced with "0" and written back into the field. For example, after
        // setBdCode(null), a call to getBdCode() returns "0" and the field keeps "0" from then on.
        if (bdCode == null) {
            bdCode = "0";
        }
        return bdCode;
    }

    /**
     * Unlike getBdCode, this getter and the other string getters can return null.
     */
    public String getCsjCode() {
        return csjCode;
    }

    public String getCsjMergeCode() {
        return csjMergeCode;
    }

    public int getId() {
        return id;
    }

    public String getKsCode() {
        return ksCode;
    }

    public String getName() {
        return name;
    }

    public int getSelfCode() {
        return selfCode;
    }

    public String getYlhCode() {
        return ylhCode;
    }

    public String getYlhMergeCode() {
        return ylhMergeCode;
    }

    public void setBdCode(String bdCode) {
        this.bdCode = bdCode;
    }

    public void setCsjCode(String csjCode) {
        this.csjCode = csjCode;
    }

    public void setCsjMergeCode(String csjMergeCode) {
        this.csjMergeCode = csjMergeCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKsCode(String ksCode) {
        this.ksCode = ksCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelfCode(int selfCode) {
        this.selfCode = selfCode;
    }

    public void setYlhCode(String ylhCode) {
        this.ylhCode = ylhCode;
    }

    public void setYlhMergeCode(String ylhMergeCode) {
        this.ylhMergeCode = ylhMergeCode;
    }
}
