/*
 * Holds one installed app as a plain bean of label, package, APK path, size and check flag.
 * getIcon fetches the icon lazily through the application context's PackageManager.
 */
package com.cysarix.phoneclone.bean;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.cysarix.phoneclone.MyApplication;

/**
 * An installed app and its APK. The icon is not stored with the selection: it is transient and
 * looked up again from the package when asked for.
 */
public class AppBean {
    private String name;
    private String packageName;
    private String apkPath;
    private long size;
    private boolean isCheck;
    /**
     * Transient keeps the Drawable out of serialization of the bean; getIcon fills it on demand.
     */
    private transient Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public Drawable getIcon() {
        if (icon == null) {
            try {
                // Needs MyApplication.onCreate to have run, since it goes through the static
                // context.
                icon = MyApplication.getContext().getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package returns null and leaves icon unset, so the next call tries
                // again.
                return null;
            }
        }
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
