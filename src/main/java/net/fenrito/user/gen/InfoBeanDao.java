/*
 * Maps InfoBean objects to rows of INFO_BEAN and back. Column order is fixed in three places that
 * must agree: the Properties ordinals, the CREATE TABLE order, and the bind indexes and cursor
 * offsets. Bind indexes are one higher than the ordinals because SQL parameters start at 1. An
 * insert lets SQLite assign _id and writes it back into the entity, and updates are enabled.
 */
package net.fenrito.user.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import net.fenrito.user.model.InfoBean;

/**
 * DAO for table "INFO_BEAN".
 */
public class InfoBeanDao extends AbstractDao<InfoBean, Long> {

    public static final String TABLENAME = "INFO_BEAN";

    /**
     * Properties of entity InfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key maps to "_id" at ordinal 0. It is a nullable Long so a new entity can
         * exist without a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * type and conducteur_id are primitive ints stored NOT NULL. The String properties map to
         * nullable TEXT columns.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Conducteur_id = new Property(2, int.class, "conducteur_id", false, "CONDUCTEUR_ID");
        public final static Property Conducteur_name = new Property(3, String.class, "conducteur_name", false, "CONDUCTEUR_NAME");
        public final static Property Grandet = new Property(4, String.class, "grandet", false, "GRANDET");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property IsRead = new Property(7, String.class, "isRead", false, "IS_READ");
    }

    public InfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the ids of deleted rows, so ids only grow.
        // GreenDaoManager relies on this when it orders by id descending to list the newest
        // message first.
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"CONDUCTEUR_ID\" INTEGER NOT NULL ," + // 2: conducteur_id
                "\"CONDUCTEUR_NAME\" TEXT," + // 3: conducteur_name
                "\"GRANDET\" TEXT," + // 4: grandet
                "\"CONTENT\" TEXT," + // 5: content
                "\"TIME\" TEXT," + // 6: time
                "\"IS_READ\" TEXT);"); // 7: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoBean entity) {
        // Compiled statements are reused. Clearing first means a field skipped below binds NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite assigns a new rowid; a set id inserts
        // with that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each parameter index is the property ordinal plus one, so type at ordinal 1 binds at 2.
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getConducteur_id());
        bindString(stmt, 4, entity.getConducteur_name());
        bindString(stmt, 5, entity.getGrandet());
        bindString(stmt, 6, entity.getContent());
        bindString(stmt, 7, entity.getTime());
        bindString(stmt, 8, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoBean entity) {
        // Wraps the platform statement and delegates, so both overloads bind the same way.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Skipping null relies on the earlier clearBindings, which leaves the column NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the same code reads rows
        // whose columns come after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InfoBean readEntity(Cursor cursor, int offset) {
        InfoBean entity = new InfoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // These columns are NOT NULL, so they are read without an isNull check.
        entity.setType(cursor.getInt(offset + 1));
        entity.setConducteur_id(cursor.getInt(offset + 2));
        // The nullable text columns are checked with isNull, so a NULL column stays null in the
        // entity.
        entity.setConducteur_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrandet(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsRead(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(InfoBean entity, long rowId) {
        // The rowid returned by the insert becomes the entity's id, so a later update or delete
        // finds the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(InfoBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the update methods on this DAO.
        return true;
    }
}
