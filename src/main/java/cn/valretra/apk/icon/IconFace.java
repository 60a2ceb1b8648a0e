/*
 * Common contract for icons: raw bytes, a path and whether it is a file.
 */
package cn.valretra.apk.icon;

import java.io.Serializable;

public interface IconFace extends Serializable {

    public byte[] getData();

    public String getPath();

    public boolean isFile();

}
