/*
 * Plain data holder for one app's names, version, time, size, file path and install time.
 */
package cn.valretra.sckit.bean;

import java.io.File;

public class AppInfo {
    public String Name;
    public String PkgName;
    public String VersionName;
    public int VersionCode;
    public String Time;
    public long Length;
    public File Path;
    public long installTime;
}
