/*
 * Runs work supplied by a RunnablesProvider, either on the calling thread or on a bounded thread
 * pool. MULTI_THREADED asks the provider for PARALLELISM runnables, one per worker, and blocks
 * until all have ended, while SINGLE_THREADED asks for one and runs it inline.
 */
package cn.valretra.apksig.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Phaser;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public interface RunnablesExecutor {
    public static final RunnablesExecutor MULTI_THREADED = new RunnablesExecutor(){
        private final int PARALLELISM;
        private final int QUEUE_SIZE;

        {
            // Capped at 32, so an 8-core machine gets 8 workers and a 64-core machine gets 32.
            this.PARALLELISM = Math.min(32, Runtime.getRuntime().availableProcessors());
            this.QUEUE_SIZE = 4;
        }

        @Override
        public void execute(final RunnablesProvider runnablesProvider) {
            // With a 4-slot queue and CallerRunsPolicy, a task that finds every thread busy and
            // the queue full runs on the calling thread instead of being rejected.
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(this.PARALLELISM, this.PARALLELISM, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(this.QUEUE_SIZE), new ThreadPoolExecutor.CallerRunsPolicy());
            // The phaser waits until every submitted runnable has finished.
            Phaser phaser = new Phaser(1);
            int i = 0;
            while (i < this.PARALLELISM) {
                Runnable runnable = () -> {
                    try {
                        runnablesProvider.createRunnable().run();
                    } finally {
                        // Deregistering in finally lets the phaser advance even when a runnable
                        // throws.
                        phaser.arriveAndDeregister();
                    }
                };
                // Registering before execute counts the task before it can arrive, so the wait
                // below cannot advance early.
                phaser.register();
                threadPoolExecutor.execute(runnable);
                i++;
            }
            phaser.arriveAndAwaitAdvance();
            threadPoolExecutor.shutdownNow();
        }
    };
    public static final RunnablesExecutor SINGLE_THREADED = SingleThreadedRunnables::runProvider;

    public void execute(RunnablesProvider provider);
}
