/*
 * Extends the bound-value statement with up to two reserved slots, primaryIndex and
 * secondaryIndex, where -1 means the slot is unused. Every general bind, including the Boolean and
 * Date helpers, goes through bindChecked, which refuses a reserved slot. Reserved slots can only
 * be filled through bindPrimaryIndex or bindSecondaryIndex, which store an int as a decimal string
 * after the same owner-thread check. Booleans are stored as 1 or 0 and dates as epoch
 * milliseconds, so each column gets a numeric text value.
 */
package dao.support;

import org.greenrobot.greendao.AbstractDao;

import java.util.Date;

import app.internal.util.asset.StringDecoder2;

public abstract class IndexedStatement<T> extends DaoStatement<T> {

    public final int primaryIndex;
    public final int secondaryIndex;

    public IndexedStatement(AbstractDao<T, ?> dao, String tableName, String[] values, int primaryIndex, int secondaryIndex) {
        super(dao, tableName, values);
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
    }

    @Override
    public DaoStatement bind(int index, Object value) {
        return bindChecked(index, value);
    }

    public IndexedStatement<T> bindBoolean(int index, Boolean value) {
        // true is bound as "1", false as "0", and null stays null.
        return bindChecked(index, (value != null) ? (value ? 1 : 0) : null);
    }

    public IndexedStatement<T> bindDate(int index, Date value) {
        // Binds the epoch milliseconds, e.g. a Date at 1000 ms is stored as "1000".
        return bindChecked(index, (value != null) ? value.getTime() : null);
    }

    public void bindPrimaryIndex(int newIndex) {
        checkThread();
        if (primaryIndex == -1) {
            throw new IllegalStateException(StringDecoder2.timer(new byte[]{}, 102));
        }
        values[primaryIndex] = Integer.toString(newIndex);
    }

    public void bindSecondaryIndex(int newIndex) {
        checkThread();
        if (secondaryIndex == -1) {
            throw new IllegalStateException(StringDecoder2.timer(new byte[]{}, 218));
        }
        values[secondaryIndex] = Integer.toString(newIndex);
    }

    public IndexedStatement<T> bindChecked(int index, Object value) {
        // The index >= 0 test keeps an unused slot (-1) from matching. For example, with
        // primaryIndex 3 and secondaryIndex -1, bind(3, x) throws IllegalArgumentException, while
        // bind(-1, x) passes on to super.bind and fails there on the array index.
        if (index >= 0 && (index == primaryIndex || index == secondaryIndex)) {
            throw new IllegalArgumentException(StringDecoder2.timer(new byte[]{}, 162) + index);
        } else {
            return (IndexedStatement) super.bind(index, value);
        }
    }
}
