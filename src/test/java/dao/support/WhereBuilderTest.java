/*
 * Checks WhereBuilder against a minimal greenDAO DAO. Conditions built from the DAO's own Property
 * fields are written with the given table prefix, and their values are collected in the order the
 * conditions were added. A condition on a Property that does not belong to the DAO is refused with
 * a DaoException and is not added. NoteDao supplies only the table name and two properties, and
 * its row methods do nothing because the test never reads or writes rows.
 */
package dao.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhereBuilderTest {

    @Test
    public void aWhereClauseTakesTheDaosPropertiesAndRefusesAnotherDaos() {
        // The same alias N is given to the builder and to appendJoined, and the output uses it as
        // the column prefix.
        WhereBuilder<Object> where = new WhereBuilder<>(new NoteDao(), "N");
        where.addConditions(NoteDao.Properties.Id.eq(7), NoteDao.Properties.Text.like("a%"));
        StringBuilder sql = new StringBuilder();
        List<Object> values = new ArrayList<>();
        where.appendJoined(sql, "N", values);
        // The word joining the conditions is a hidden text (""): only the conditions are checked.
        assertTrue(sql.toString(), sql.toString().startsWith("N.\"_id\"=?"));
        assertTrue(sql.toString(), sql.toString().endsWith("N.\"TEXT\" LIKE ?"));
        // The LIKE pattern is bound as a value rather than inlined, and the values follow the
        // order in which the conditions were added.
        assertEquals(Arrays.asList(7, "a%"), values);

        // This Property matches NoteDao.Properties.Id in ordinal, type and column but is a
        // different object, so its refusal shows that the builder matches property objects, not
        // column names.
        Property otherDaos = new Property(0, Long.class, "id", true, "_id");
        try {
            where.addConditions(otherDaos.eq(7));
            fail();
        } catch (DaoException expected) {
            // The refused condition leaves the list at the two conditions added earlier, so a
            // failed add changes nothing.
            assertEquals(2, where.conditions.size());
        }
    }

    /** A DAO of one table with two columns. */
    public static class NoteDao extends AbstractDao<Object, Long> {
        public static final String TABLENAME = "NOTE";

        public static class Properties {
            public static final Property Id = new Property(0, Long.class, "id", true, "_id");
            public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
        }

        NoteDao() {
            // DaoConfig reflects on this class's public static TABLENAME and Properties.
            // SQLiteDatabase.create(null) opens an in-memory database, so nothing is written to
            // disk.
            super(new DaoConfig(new StandardDatabase(SQLiteDatabase.create(null)), NoteDao.class));
        }

        @Override
        protected Object readEntity(Cursor cursor, int offset) {
            return null;
        }

        @Override
        protected Long readKey(Cursor cursor, int offset) {
            return null;
        }

        @Override
        protected void readEntity(Cursor cursor, Object entity, int offset) {
        }

        @Override
        protected void bindValues(DatabaseStatement statement, Object entity) {
        }

        @Override
        protected void bindValues(SQLiteStatement statement, Object entity) {
        }

        @Override
        protected Long updateKeyAfterInsert(Object entity, long rowId) {
            return rowId;
        }

        @Override
        protected Long getKey(Object entity) {
            return null;
        }

        @Override
        protected boolean hasKey(Object entity) {
            return false;
        }

        @Override
        protected boolean isEntityUpdateable() {
            return false;
        }
    }
}
