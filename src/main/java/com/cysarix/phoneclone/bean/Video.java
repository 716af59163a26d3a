/*
 * Describes a selectable video by path, name, size and check state. Two videos are equal when
 * their paths match ignoring case, and pathHash folds case the same way, so equal videos hash
 * alike.
 */
package com.cysarix.phoneclone.bean;

public class Video {
    public String path;
    public String name;
    public long size;
    public boolean isCheck;

    public Video(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public Video() {
    }

    @Override
    public boolean equals(Object o) {
        try {
            Video bean = (Video) o;
            return bean != null && path.equalsIgnoreCase(bean.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Anything that is not a Video falls back to identity comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return FileBean.pathHash(path);
    }
}
