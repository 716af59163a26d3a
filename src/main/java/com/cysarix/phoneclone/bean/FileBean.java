package com.cysarix.phoneclone.bean;

public class FileBean {
    public String path;
    public String name;
    public long size;
    public boolean isCheck;
    public long date;

    public FileBean(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public FileBean() {
    }

    /**
     * Two beans are equal when their paths match ignoring case. Other types fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            FileBean bean = (FileBean) o;
            return bean != null && path.equalsIgnoreCase(bean.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return pathHash(path);
    }

    /**
     * The same for paths that equalsIgnoreCase finds equal: each char is folded as it compares
     * them. Image and Video use it too.
     */
    static int pathHash(String path) {
        int hash = 0;
        for (char c : path.toCharArray()) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(c));
        }
        return hash;
    }
}
