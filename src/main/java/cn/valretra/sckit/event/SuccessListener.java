/*
 * Single-method callback, taking no arguments, used to signal that an operation succeeded.
 */
package cn.valretra.sckit.event;

public interface SuccessListener {
    void onSuccess();
}
