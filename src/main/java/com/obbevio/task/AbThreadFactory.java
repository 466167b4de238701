package com.obbevio.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** 后台任务线程池 */
public class AbThreadFactory {
    private static ExecutorService executorService;

    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            final AtomicInteger count = new AtomicInteger(1);
            executorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    return new Thread(r, "AbThread #" + count.getAndIncrement());
                }
            });
        }
        return executorService;
    }
}
