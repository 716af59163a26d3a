/*
 * A picked image: path, display name, size and tick, compared by path only.
 */
package com.cysarix.phoneclone.bean;

public class Image {
    public String path;
    public String name;
    public long size;
    public boolean isCheck;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public Image() {
    }

    /**
     * Equal when paths match ignoring case; non-Image objects fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Image) {
            return path.equalsIgnoreCase(((Image) o).path);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Equal Images must hash alike, so FileBean.pathHash has to give the same value for paths
        // that differ only in case.
        return FileBean.pathHash(path);
    }
}
