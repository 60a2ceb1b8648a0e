/*
 * Empty interface; SavedClassesAddHandler casts values of this type to ActivityCallback.
 */
package cn.valretra.sckit.activity;

public interface EmptyMarkerB {
}
