/*
 * Declares an empty class with no fields or methods.
 */
package cn.valretra.sckit.dialog;

public final class PlaceholderDialogs {
}
