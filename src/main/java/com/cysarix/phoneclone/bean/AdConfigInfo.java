/*
 * Holds an ad configuration: an id, a key, several unit id strings and a certificate string, each
 * with a getter and a setter. Every getter returns an empty string in place of null, so callers
 * can read any field without a null check. The setters store values unchanged.
 */
package com.cysarix.phoneclone.bean;

public class AdConfigInfo {
    /**
     * Fields stay null until set; only the getters substitute the empty string.
     */
    private String adId;
    private String adKey;
    private String kaipingUnit;
    private String kaipingDDUnit;
    private String chapingUnit;
    private String bannerUnit;
    private String jiliUnit;
    private String oaidcertificate;

    /**
     * An unset field and a field set to null both read as an empty string, so the result cannot
     * tell them apart from a value that was deliberately empty.
     */
    public String getAdId() {
        return adId == null ? "" : adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdKey() {
        return adKey == null ? "" : adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public String getKaipingUnit() {
        return kaipingUnit == null ? "" : kaipingUnit;
    }

    public void setKaipingUnit(String kaipingUnit) {
        this.kaipingUnit = kaipingUnit;
    }

    public String getKaipingDDUnit() {
        return kaipingDDUnit == null ? "" : kaipingDDUnit;
    }

    public void setKaipingDDUnit(String kaipingDDUnit) {
        this.kaipingDDUnit = kaipingDDUnit;
    }

    public String getChapingUnit() {
        return chapingUnit == null ? "" : chapingUnit;
    }

    public void setChapingUnit(String chapingUnit) {
        this.chapingUnit = chapingUnit;
    }

    public String getBannerUnit() {
        return bannerUnit == null ? "" : bannerUnit;
    }

    public void setBannerUnit(String bannerUnit) {
        this.bannerUnit = bannerUnit;
    }

    public String getJiliUnit() {
        return jiliUnit == null ? "" : jiliUnit;

    }

    public void setJiliUnit(String jiliUnit) {
        this.jiliUnit = jiliUnit;
    }

    public String getOaidcertificate() {
        return oaidcertificate == null ? "" : oaidcertificate;
    }

    public void setOaidcertificate(String oaidcertificate) {
        this.oaidcertificate = oaidcertificate;
    }
}
