/*
 * Empty interface with no methods, so it serves only as a type.
 */
package cn.valretra.sckit.activity;

public interface EmptyMarkerA {
}
