/*
 * Runs a three-argument job on its own thread and tracks its lifecycle in a status field. runNow
 * stores the arguments, calls onPreRun and then starts a thread whose run() calls runOnBackground
 * and, unless the task was cancelled, onPostRun. Status changes in run() and cancel() are made
 * under the object's lock, so a cancel cannot be overwritten by RUNNING or FINISH.
 */
package com.evtatia.ETC;

/**
 * runOnBackground runs on a new thread. onPreRun runs on the caller's thread, and onPostRun runs
 * on the worker thread, not the UI thread, and not at all once cancel() has been called.
 */
public abstract class UnderTask<ARG_T0, ARG_T1, ARG_T2, RET_T> implements Runnable {

    /**
     * Equals 7 when NORM_PRIORITY is the standard 5, which is inside the 1 to 10 range.
     */
    public final int DEFAULT_RUN_PRIORITY = Thread.NORM_PRIORITY + 2;

    public enum STATUS {
        NONE,
        PRE_RUN,
        RUNNING,
        CANCELED,
        FINISH,
        START_FAIL
    }

    protected ARG_T0 m_arg_0;
    protected ARG_T1 m_arg_1;
    protected ARG_T2 m_arg_2;
    protected RET_T m_run_result;
    protected Thread m_thread = null;
    private volatile STATUS m_status = STATUS.NONE;

    public void run() {
        synchronized (this) {
            if (m_status != STATUS.CANCELED) m_status = STATUS.RUNNING;
        }
        m_run_result = runOnBackground(m_arg_0, m_arg_1, m_arg_2);
        synchronized (this) {
            // A cancel that arrives during runOnBackground keeps the status CANCELED, and the
            // result stays unused in m_run_result.
            if (m_status == STATUS.CANCELED) return;
            m_status = STATUS.FINISH;
        }

        onPostRun(m_run_result);
    }

    public STATUS getStatus() {
        return m_status;
    }

    public void cancel() {
        // Requires a prior successful runNow, since m_thread is only assigned there; interrupt
        // only signals the worker.
        m_thread.interrupt();
        synchronized (this) {
            m_status = STATUS.CANCELED;
        }
        onCancelled();

    }

    protected abstract void onCancelled();

    protected abstract RET_T runOnBackground(ARG_T0 arg_0, ARG_T1 arg_1, ARG_T2 arg_2);

    protected abstract void onPreRun();

    protected abstract void onPostRun(RET_T ret_d);

    public int getPriority() {
        // -1 marks a task that has not been started.
        if (m_thread == null) { return -1; }

        return m_thread.getPriority();
    }

    public boolean runNow(ARG_T0 arg_0, ARG_T1 arg_1, ARG_T2 arg_2, int priority) {
        m_status = STATUS.PRE_RUN;

        m_arg_0 = arg_0;
        m_arg_1 = arg_1;
        m_arg_2 = arg_2;

        onPreRun();

        //thread create
        try {
            m_thread = new Thread(this);

            // Clamp into the thread priority range, so 15 becomes 10 and 0 becomes 1.
            if (priority < Thread.MIN_PRIORITY) {
                priority = Thread.MIN_PRIORITY;
            } else if (priority > Thread.MAX_PRIORITY) {
                priority = Thread.MAX_PRIORITY;
            }

            try {
                m_thread.setPriority(priority);
            } catch (Exception e) {
                m_thread.setPriority(Thread.NORM_PRIORITY);
            }

            m_thread.start();
            return true;
        } catch (Exception e) {
            m_status = STATUS.START_FAIL;
            return false;
        }
    }

    public boolean runNow(ARG_T0 arg_0, ARG_T1 arg_1, ARG_T2 arg_2) {
        return runNow(arg_0, arg_1, arg_2, DEFAULT_RUN_PRIORITY);
    }
}
