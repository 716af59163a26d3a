/*
 * Describes a form-encoded request to review/reviewRecord.do with a fixed vest id and version,
 * plus an oaid set through setOaid that stays null if never set.
 */
package com.cysarix.phoneclone.network.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ReviewRecordApi implements IRequestApi, IRequestType {
    private String vestId = "YOUR_VEST_ID";
    private String version = "16";
    private String oaid;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public BodyType getBodyType() { return BodyType.FORM; }

    @Override
    public String getApi() {
        return "review/reviewRecord.do";
    }
}
