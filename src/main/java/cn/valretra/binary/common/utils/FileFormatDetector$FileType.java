/*
 * Lists file formats with their leading-byte signatures, written as space-separated hex tokens,
 * and checks whether a list of hex tokens begins with a format's signature. getHexByteList splits
 * the signature on whitespace into an unmodifiable list, and isStartedWith compares that list
 * token by token against the caller's list. Several constants share a signature, such as MID and
 * MIDI, WMA and WMV, or MP4 through _3GPP2, so a match alone does not single out one constant.
 */
package cn.valretra.binary.common.utils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum FileFormatDetector$FileType {
    JPG("FF D8 FF E0"),
    JPEG("FF D8 FF"),
    PNG("89 50 4E 47"),
    GIF("47 49 46 38"),
    WAV("57 41 56 45"),
    MP2("FF FD E0 04"),
    MP3("49 44 33"),
    OGG("4F 67 67 53"),
    AAC("FF F1 50 80 00 00 0F FC 80 00"),
    MPG("00 00 01 B"),
    MPEG("00 00 01 B7"),
    MID("4D 54 68 64"),
    MIDI("4D 54 68 64"),
    SMF("4D 54"),
    JET("00 01 00 00 53 74 61 6E 64 61 72 64 20 4A 65 74 20 44 42"),
    RTTTL("52 54 54 54 4C"),
    IMY("49 4D 45 4C 4F 44 59"),
    XMF("58 4D 46 20"),
    MP4("* * * * 66 74 79 70"),
    M4A("* * * * 66 74 79 70"),
    M4V("* * * * 66 74 79 70"),
    _3GP("* * * * 66 74 79 70"),
    _3GPP("* * * * 66 74 79 70"),
    _3G2("* * * * 66 74 79 70"),
    _3GPP2("* * * * 66 74 79 70"),
    AMR("23 21 41 4D 52"),
    AWB("23 21 41 4D 52 0A"),
    WMA("30 26 B2 75 8E 66 CF"),
    WMV("30 26 B2 75 8E 66 CF"),
    WEBM("1A 45 DF A3"),
    WEBP("52 49 46 46 * * * * 57 45 42 50"),
    MKV("1A 45 DF A3"),
    UNKNOWN("Unknown format");
    
    private final String magicNumber;

    FileFormatDetector$FileType(String magicNumber) {
        this.magicNumber = magicNumber;
    }

    public String getMagicNumber() {
        return this.magicNumber;
    }

    public List<String> getHexByteList() {
        new ArrayList<>();
        String[] bufferStrings = this.magicNumber.split("\\s");
        ArrayList arrayList = new ArrayList(bufferStrings.length);
        for (String str : bufferStrings) {
            Objects.requireNonNull(str);
            arrayList.add(str);
        }
        return Collections.unmodifiableList(arrayList);
    }

    // "*" in the magic number matches any byte.
    public boolean isStartedWith(List<String> hexValuesList) {
        // Extra caller tokens beyond the signature's length are ignored, but a shorter caller list
        // makes get throw IndexOutOfBoundsException.
        List<String> hexByteList = getHexByteList();
        for (int i = 0; i < hexByteList.size(); i++) {
            String str = hexByteList.get(i);
            String str2 = hexValuesList.get(i);
            // Matching is case-sensitive string equality, so "ff" does not match "FF". A
            // one-character token matches any value beginning with it, so MPG's trailing "B"
            // accepts "B3" or "BA".
            if (!str.equals("*") && !str.equals(str2)
                    && !(str.length() == 1 && str2 != null && str2.startsWith(str))) {
                return false;
            }
        }
        return true;
    }
}
