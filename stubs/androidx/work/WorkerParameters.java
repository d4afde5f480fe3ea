// Stand-in for androidx.work.WorkerParameters: what the scheduler hands a worker it starts.
package androidx.work;

public final class WorkerParameters {
}
