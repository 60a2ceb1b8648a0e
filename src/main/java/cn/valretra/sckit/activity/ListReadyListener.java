/*
 * Callback that receives a list of class names and a selection listener.
 */
package cn.valretra.sckit.activity;

import java.util.List;

public interface ListReadyListener {
    void onListReady(List<String> classnames, kotlin.jvm.functions.Function0<?> selectedListener);
}
