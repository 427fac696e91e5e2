// Stand-in for the VPN SDK's worker executor (not served by any registry). The stand-in's work is in
// memory, so it runs at once on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor executor = Runnable::run;
}
