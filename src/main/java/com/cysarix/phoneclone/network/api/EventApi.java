/*
 * Describes an event upload to event/data/upload.do with a form-encoded body, like AdReportApi but
 * with its own vest id and no ad fields. Only oaid and priority type vary per request; until they
 * are set they stay null and 0.
 */
package com.cysarix.phoneclone.network.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class EventApi implements IRequestApi, IRequestType {

    private String vestId = "YOUR_EVENT_VEST_ID";
    private String version = "16";
    private String osType = "android";
    private String pkgName = "com.clone.xixi.vi";
    private String eventType = "1";
    private String oaid;
    private int priorityType;
    private String channel = "vivo";

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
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
