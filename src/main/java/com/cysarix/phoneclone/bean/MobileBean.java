package com.cysarix.phoneclone.bean;

import android.text.TextUtils;

import java.util.Objects;

/**
 * One phone entry of a contact. Entries are equal when name and number match; the check flag is
 * not compared, so a stored selection matches freshly read rows.
 */
public class MobileBean {
    private String name;
    private String telPhone;
    private boolean isCheck;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MobileBean) {
            MobileBean bean = (MobileBean) o;
            return TextUtils.equals(name, bean.name) && TextUtils.equals(telPhone, bean.telPhone);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, telPhone);
    }
}
