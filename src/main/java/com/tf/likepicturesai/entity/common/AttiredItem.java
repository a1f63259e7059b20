/*
 * Holds one record of an int id, an int attiredType and an attiredUrl string, with public fields
 * and plain getters and setters that add no defaults or checks.
 */
package com.tf.likepicturesai.entity.common;

public class AttiredItem {

    public int attiredType;
    public String attiredUrl;
    public int id;

    public int getAttiredType() {
        return attiredType;
    }

    public void setAttiredType(int attiredType) {
        this.attiredType = attiredType;
    }

    public String getAttiredUrl() {
        return attiredUrl;
    }

    public void setAttiredUrl(String attiredUrl) {
        this.attiredUrl = attiredUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
