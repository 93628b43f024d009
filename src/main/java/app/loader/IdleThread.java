/*
 * Thread that drops itself to the lowest priority and then parks on its own monitor, doing no
 * work.
 */
package app.loader;

public final class IdleThread extends Thread {
    public IdleThread(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        // Wait forever.
        synchronized(this) {
            try {
                // Loops back into wait after any notify, so only an interrupt lets run return.
                for (;;) {
                    wait();
                }
            } catch (InterruptedException ie) {}
        }
    }
}
