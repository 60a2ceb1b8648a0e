/*
 * Mutable holder for one file entry: a file flag, its length, path, name, suffix and time text.
 */
package cn.valretra.sckit.bean;

import java.io.File;

public class FileInfo {
    public boolean isFile;
    public long Length;
    public File Path;
    public String Name;
    public String Suffix;
    public String Time;
}
