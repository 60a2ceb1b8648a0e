/*
 * Holds one icon image as raw bytes together with its path and density, and exposes them through
 * IconFace; isFile always answers true for this type.
 */
package cn.valretra.apk.icon;

import java.io.Serializable;

public class Icon implements IconFace, Serializable {

    private static final long serialVersionUID = 8680309892249769701L;

    private final String path;
    private final int density;
    private final byte[] data;

    /**
     * Keeps the given array reference as is, so later changes to that array show through getData;
     * any argument may be null.
     */
    public Icon(String path, int density, byte[] data) {
        this.path = path;
        this.density = density;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getDensity() {
        return density;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "Icon{" +
                "path='" + path + '\'' +
                ", density=" + density +
                ", size=" + (data == null ? 0 : data.length) +
                '}';
    }

    @Override
    public boolean isFile() {
        return true;
    }
}
