/*
 * Describes an ad-report request to the event/data/upload.do path with a form-encoded body;
 * EventApi uses the same path. Fixed fields hold identifying values, and oaid, priority type, ad
 * type and eCPM are set for each report through setters.
 */
package com.cysarix.phoneclone.network.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AdReportApi implements IRequestApi, IRequestType {

    private String vestId = "YOUR_VEST_ID";
    private String productId = "YOUR_PRODUCT_ID";
    private String version = "16";
    private String channel = "vivo";
    private String osType = "android";
    private String eventType = "1";
    private String pkgName = "com.clone.xixi.vi";
    private String oaid;
    /**
     * Fields left unset keep Java defaults: priorityType and adType stay 0, and oaid and adEcpm
     * stay null.
     */
    private int priorityType;
    private String adEcpm;

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    private int adType;


    public void setAdEcpm(String adEcpm) {
        this.adEcpm = adEcpm;
    }

    @Override
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    @Override
    public String getApi() {
        return "event/data/upload.do";

    }
}
