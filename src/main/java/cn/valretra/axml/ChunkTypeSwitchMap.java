/*
 * Builds, once when the class loads, a table from the ordinal of each
 * SerializableParentChunk$ChunkType constant to a number from 1 to 7. Seven constants get numbers,
 * in a fixed order, and every other ordinal keeps the default 0. The table is public and static,
 * so any code can index it by a constant's ordinal.
 */
package cn.valretra.axml;

import cn.valretra.binary.common.res.SerializableParentChunk$ChunkType;

// Maps each chunk type's ordinal to its switch case index.
public abstract class ChunkTypeSwitchMap {
    public static final int[] $SwitchMap$cn$valretra$binary$common$res$SerializableParentChunk$ChunkType;

    static {
        // Sized by values().length, so every ordinal of the enum as loaded is a valid index.
        int[] switchMap = new int[SerializableParentChunk$ChunkType.values().length];
        try {
            // Each assignment has its own catch, so a constant absent from the enum at run time
            // throws NoSuchFieldError and leaves only its own slot at 0.
            switchMap[SerializableParentChunk$ChunkType.STRING_POOL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SerializableParentChunk$ChunkType.XML_RESOURCE_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SerializableParentChunk$ChunkType.XML_START_NAMESPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SerializableParentChunk$ChunkType.XML_END_NAMESPACE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SerializableParentChunk$ChunkType.XML_START_ELEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SerializableParentChunk$ChunkType.XML_END_ELEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[SerializableParentChunk$ChunkType.XML_CDATA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$valretra$binary$common$res$SerializableParentChunk$ChunkType = switchMap;
    }
}
