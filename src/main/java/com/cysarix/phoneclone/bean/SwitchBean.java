/*
 * Holds one switch configuration record as plain fields with getters and setters. The id and the
 * open flag are primitives, so an unset record reads as id 0 and closed. The String fields read as
 * null until set.
 */
package com.cysarix.phoneclone.bean;

public class SwitchBean {
    private String name;
    private int configId;
    private String configCode;
    private String channel;
    /**
     * Kept as text; callers parse it themselves if they need a number.
     */
    private String numberVal;
    /**
     * A flag that was never set reads as false, so such a switch counts as off.
     */
    private boolean openFlag;
    private String customParam;
    private String remark;

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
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

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
