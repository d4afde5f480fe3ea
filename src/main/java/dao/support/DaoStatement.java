/*
 * Holds a greenDAO DAO, an InternalQueryDaoAccess built from it, a table name and an array of
 * bound values, and records the thread that ran the constructor. Binding turns each value into its
 * string form, or null, and writes it into that array in place. Before writing, checkThread throws
 * a DaoException for any caller other than the owner thread.
 */
package dao.support;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.InternalQueryDaoAccess;

import app.internal.util.asset.StringDecoder;

/* Base for statements whose bound values may only be changed on the thread that created them. */
public abstract class DaoStatement<T> {

    public final AbstractDao<T, ?> dao;
    public final InternalQueryDaoAccess<T> queryAccess;
    public final String tableName;
    /**
     * Stored as passed in, so bind writes straight into the caller's array; its length fixes the
     * valid bind indexes.
     */
    public final String[] values;

    public final Thread ownerThread;

    public DaoStatement(AbstractDao<T, ?> dao, String tableName, String[] values) {
        this.dao = dao;
        this.queryAccess = new InternalQueryDaoAccess<>(dao);
        this.tableName = tableName;
        this.values = values;
        this.ownerThread = Thread.currentThread();
    }

    /**
     * Keeps position and nulls, e.g. {5, null, true} becomes {"5", null, "true"}.
     */
    public static String[] toStrings(Object[] a) {
        String[] s = new String[a.length];
        for (int i = 0, len = a.length; i < len; i++) {
            Object o = a[i];
            s[i] = (o != null) ? o.toString() : null;
        }
        return s;
    }

    public DaoStatement<T> bind(int index, Object value) {
        checkThread();
        // An index outside values throws ArrayIndexOutOfBoundsException after the thread check has
        // passed.
        this.values[index] = (value != null) ? value.toString() : null;
        return this;
    }

    public void checkThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException(StringDecoder.db(new byte[]{}, 80));
        }
    }
}
