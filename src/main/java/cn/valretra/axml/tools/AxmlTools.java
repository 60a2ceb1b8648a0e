package cn.valretra.axml.tools;

/**
 * Abstract and empty, so it declares nothing to call or instantiate.
 */
public abstract class AxmlTools {
}
