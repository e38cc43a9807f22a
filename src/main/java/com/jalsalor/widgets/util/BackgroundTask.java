/*
 * Runs compute() on an executor and, once it finishes, calls onDone() on the Swing event dispatch
 * thread. An inner FutureTask wraps compute(), and its done() hook posts onDone() through
 * EventQueue.invokeLater, so subclasses can read the result with get() there without blocking. The
 * Future methods all delegate to that inner task. start() hands this object to the executor at
 * most once, and run() executes the wrapped task on whatever thread calls it. The executor and
 * started fields are guarded by the instance lock.
 */
package com.jalsalor.widgets.util;

import java.awt.EventQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Handles the boilerplate required for running a background task and receiving its value in the Java
 * Swing UI event thread upon completion.
 */
public abstract class BackgroundTask<V> implements Future<V>, Runnable {

    /**
     * Read by start() under the same lock as setExecutor, so replacing it has an effect only
     * before start() runs.
     */
    private Executor executor;

    /**
     * FutureTask calls done() after normal completion, after an exception and after cancel(), so
     * onDone() is posted in all three cases.
     */
    private final FutureTask<V> task = new FutureTask<V>(new Callable<V>() {
        @Override
        public V call() throws Exception {
            return compute();
        }
    }) {
        @Override
        protected void done() {
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    onDone();
                }
            });
        }
    };

    /**
     * Set only after execute() returns, so if the executor rejects the task, a later start() call
     * tries again.
     */
    private boolean started;

    /**
     * Each instance built this way gets its own new cached thread pool.
     */
    public BackgroundTask() {
        this(Executors.newCachedThreadPool());
    }

    protected BackgroundTask(Executor executor) {
        setExecutor(executor);
    }

    public synchronized void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized Executor getExecutor() {
        return executor;
    }

    /**
     * Starts this background operation. Once this method has been called, additional calls to this method have no
     * effect.
     */
    public synchronized void start() {
        if (!started) {
            // The executor runs this object's run(), which drives the inner FutureTask.
            executor.execute(this);
            started = true;
        }
    }

    @Override
    public void run() {
        // FutureTask.run does nothing if the task was already cancelled or has already run.
        task.run();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return task.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return task.isCancelled();
    }

    @Override
    public boolean isDone() {
        return task.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return task.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return task.get(timeout, unit);
    }

    protected abstract V compute() throws Exception;

    /**
     * Runs on the event dispatch thread; calling get() here returns at once because the task is
     * already done.
     */
    protected void onDone() {
    }

}
