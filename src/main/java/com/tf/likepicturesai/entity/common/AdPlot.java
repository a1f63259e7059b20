/*
 * Mutable description of one ad placement, holding int id, adCode, adType and cycleLimit fields
 * and three strings: adPlot, adPlotGeneral and adName. Each getter and setter only reads or
 * replaces one public field, with no checks or defaults, so null strings and any int values are
 * kept as given.
 */
package com.tf.likepicturesai.entity.common;

public class AdPlot {

    public int id;
    public int adCode;
    public int adType;
    /**
     * adPlot and adPlotGeneral are independent fields, and setting one never changes the other.
     */
    public String adPlot;
    public String adPlotGeneral;
    public int cycleLimit;
    public String adName;

    public int getId() {
        return id;
    }

    public int getAdCode() {
        return adCode;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdPlot() {
        return adPlot;
    }

    public String getAdPlotGeneral() {
        return adPlotGeneral;
    }

    public int getCycleLimit() {
        return cycleLimit;
    }

    public String getAdName() {
        return adName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdPlot(String adPlot) {
        this.adPlot = adPlot;
    }

    public void setAdPlotGeneral(String adPlotGeneral) {
        this.adPlotGeneral = adPlotGeneral;
    }

    public void setCycleLimit(int cycleLimit) {
        this.cycleLimit = cycleLimit;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
