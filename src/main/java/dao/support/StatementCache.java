/*
 * Gives each thread its own statement. It keys weak references by thread id in a SparseArray, and
 * all access to that array is synchronized on it. getStatement reuses a live entry after resetting
 * its values from the template array. When no live entry exists, it first purges cleared entries
 * and then builds a new statement through the subclass's createStatement. adopt keeps a statement
 * only when the calling thread owns it, again resetting its values first; otherwise it falls back
 * to the per-thread lookup.
 */
package dao.support;

import android.util.SparseArray;

import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;

import app.internal.util.asset.StringDecoder2;

public abstract class StatementCache<T, Q extends DaoStatement<T>> {

    public final AbstractDao<T, ?> dao;
    public final String tableName;
    /**
     * Template copied over a reused statement's values; its length must not exceed that
     * statement's array.
     */
    public final String[] values;
    public final SparseArray<WeakReference<Q>> cache;

    public StatementCache(AbstractDao<T, ?> dao, String tableName, String[] values) {
        this.dao = dao;
        this.tableName = tableName;
        this.values = values;
        this.cache = new SparseArray<>();
    }

    // Returns the statement cached for the calling thread, creating it if needed.
    public Q getStatement() {
        int tid = android.os.Process.myTid();

        // No native thread id: fall back to the Java thread id
        if (tid == 0) {
            long vtid = Thread.currentThread().getId();
            // A Java thread id of 42 becomes key 42; an id above Integer.MAX_VALUE cannot fit the
            // int key and throws.
            if (vtid >= 0 && vtid <= Integer.MAX_VALUE) {
                tid = (int) vtid;
            } else {
                throw new RuntimeException(StringDecoder2.timer(new byte[]{}, 40) + vtid);
            }
        }

        synchronized (cache) {
            Q statement;
            WeakReference<Q> ref = cache.get(tid);

            if (ref == null) {
                statement = null;
            } else {
                statement = ref.get();
            }

            if (statement == null) {
                // Purging before the insert stops entries for collected statements from piling up
                // under dead thread ids.
                purgeCleared();
                statement = createStatement();
                cache.put(tid, new WeakReference<>(statement));
            } else {
                // Resets every template position, clearing values bound during an earlier use by
                // this thread.
                System.arraycopy(values, 0, statement.values, 0, values.length);
            }

            return statement;
        }
    }

    public abstract Q createStatement();

    public void purgeCleared() {
        synchronized (cache) {
            // Walks from the end, so removing an entry does not shift entries still to be visited.
            for (int i = cache.size() - 1; i >= 0; i--) {
                WeakReference<Q> ref = cache.valueAt(i);
                if (ref.get() == null) {
                    cache.remove(cache.keyAt(i));
                }
            }
        }
    }

    public Q adopt(Q statement) {
        if (Thread.currentThread() == statement.ownerThread) {
            System.arraycopy(values, 0, statement.values, 0, values.length);
            return statement;
        } else {
            return getStatement();
        }
    }
}
