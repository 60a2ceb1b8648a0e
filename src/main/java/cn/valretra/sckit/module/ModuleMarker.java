/*
 * Final class with no members; it declares nothing and holds no state.
 */
package cn.valretra.sckit.module;

public final class ModuleMarker {
}
