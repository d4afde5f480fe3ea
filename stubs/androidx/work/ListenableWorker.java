// Stand-in for androidx.work (WorkManager, served only by Google's repository): the worker base and its result.
package androidx.work;

import android.content.Context;

public abstract class ListenableWorker {
    public ListenableWorker(Context context, WorkerParameters workerParams) {
    }

    public abstract static class Result {
        public static Result success() {
            return new Result() {
            };
        }
    }
}
