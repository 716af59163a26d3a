/*
 * Carries one configuration record as plain fields with matching getters and setters and no other
 * logic. The id and the open flag use boxed types. Unlike in SwitchBean, every field here, those
 * two included, reads as null until it is set.
 */
package com.cysarix.phoneclone.bean;

public class AdUnitBean {
    private Integer configId;
    private String vestId;
    private String name;
    private String configCode;
    private String channel;
    /**
     * Held as a String, so any numeric use needs the caller to parse it.
     */
    private String numberVal;
    /**
     * The type is Boolean rather than boolean. Unboxing an unset flag, as in if (getOpenFlag()),
     * throws NullPointerException, so check for null or use Boolean.TRUE.equals.
     */
    private Boolean openFlag;
    private String customParam;
    private String configType;
    private String remark;


    public Integer getConfigId() {
        return configId;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public String getVestId() {
        return vestId;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNumberVal() {
        return numberVal;
    }

    public void setNumberVal(String numberVal) {
        this.numberVal = numberVal;
    }

    public Boolean getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(Boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
