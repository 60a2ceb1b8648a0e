/*
 * Supplies a Runnable on each call; MULTI_THREADED calls it once per worker.
 */
package cn.valretra.apksig.util;

public interface RunnablesProvider {
    public Runnable createRunnable();
}
