/*
 * Collects greenDAO WhereConditions for one DAO and table and renders them into SQL text plus a
 * parallel list of bind values. Whenever a condition is added or combined, a PropertyCondition is
 * checked against the DAO's own properties, and a property from another DAO raises a DaoException.
 * combine wraps two or more conditions, joined by an operator, in one StringCondition that carries
 * their values in the same order. appendJoined writes all stored conditions with a separator
 * between them, so the SQL text and the values list stay aligned.
 */
package dao.support;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class WhereBuilder<T> {

    public final AbstractDao<T,?> dao;
    public final String tableName;
    public final List<WhereCondition> conditions;

    public WhereBuilder(AbstractDao<T, ?> dao, String tableName) {
        this.dao = dao;
        this.tableName = tableName;
        this.conditions = new ArrayList<>();
    }

    /**
     * With cond1, cond2 and one more, the text is prefix, cond1, operator, cond2, operator, cond3
     * and then ')', with values gathered in that same order.
     */
    public WhereCondition combine(String operator, WhereCondition cond1, WhereCondition cond2, WhereCondition... more) {
        StringBuilder sb = new StringBuilder(StringDecoder2.timer(new byte[]{}, 196));
        List<Object> vs = new ArrayList<>();

        appendCondition(sb, vs, cond1);
        sb.append(operator);

        appendCondition(sb, vs, cond2);
        for (WhereCondition cond: more) {
            sb.append(operator);
            appendCondition(sb, vs, cond);
        }
        sb.append(')');

        return new WhereCondition.StringCondition(sb.toString(), vs.toArray());
    }

    /**
     * Matches by reference, not equals; with a null dao the check is skipped.
     */
    public void checkProperty(Property p) {
        if (dao != null) {
            boolean found = false;
            for (Property p2: dao.getProperties()) {
                if (p == p2) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                throw new DaoException(StringDecoder2.timer(new byte[]{}, 86) + p.name + StringDecoder.db(new byte[]{}, 183) + dao);
            }
        }
    }

    public void checkCondition(WhereCondition cond) {
        // Only property conditions can be validated; string conditions pass through unchecked.
        if (cond instanceof WhereCondition.PropertyCondition) {
            checkProperty(((WhereCondition.PropertyCondition) cond).property);
        }
    }

    public void addConditions(WhereCondition cond1, WhereCondition... more) {
        checkCondition(cond1);
        // Duplicates are kept, and order of addition is the order later rendered.
        conditions.add(cond1);

        for (WhereCondition cond: more) {
            checkCondition(cond);
            conditions.add(cond);
        }
    }

    /**
     * The joiner string is passed to appendTo as its table-prefix argument, not as the separator
     * between conditions.
     */
    public void appendJoined(StringBuilder sb, String joiner, List<Object> vs) {
        ListIterator<WhereCondition> iter = conditions.listIterator();
        while (iter.hasNext()) {
            // hasPrevious is true from the second condition on, so the separator goes between
            // conditions, never before the first.
            if (iter.hasPrevious()) {
                sb.append(StringDecoder.db(new byte[]{}, 222));
            }
            WhereCondition wc = iter.next();
            wc.appendTo(sb, joiner);
            wc.appendValuesTo(vs);
        }
    }

    public void appendCondition(StringBuilder sb, List<Object> vs, WhereCondition cond) {
        checkCondition(cond);
        cond.appendTo(sb, tableName);
        cond.appendValuesTo(vs);
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }
}
