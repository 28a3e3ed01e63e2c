// Stand-in for the async task library: each task runs on its own new thread.
package lib.async.task;

public final class TaskRunner {
    public static void execute(Runnable task) {
        new Thread(task).start();
    }
}
