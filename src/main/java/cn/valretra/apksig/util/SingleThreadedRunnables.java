/*
 * Backs SINGLE_THREADED: runProvider takes one runnable from the provider and runs it on the
 * calling thread.
 */
package cn.valretra.apksig.util;

public abstract class SingleThreadedRunnables {
    static {
        RunnablesExecutor executor = RunnablesExecutor.SINGLE_THREADED;
    }

    public static void runProvider(RunnablesProvider runnablesProvider) {
        runnablesProvider.createRunnable().run();
    }
}
