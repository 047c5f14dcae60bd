/*
 * Maps StickerImageBean objects to rows of the STICKER_IMAGE_BEAN table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads turn an entity into eight
 * statement parameters on write, and readKey and readEntity turn a cursor row back into an entity.
 * All of them share one column order: Properties ordinal n is cursor column offset + n and bind
 * slot n + 1. The key is the entity's own Integer id.
 */
package com.garbevia.client.business.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garbevia.client.business.bean.StickerImageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STICKER_IMAGE_BEAN".
 */
public class StickerImageBeanDao extends AbstractDao<StickerImageBean, Integer> {

  public static final String TABLENAME = "STICKER_IMAGE_BEAN";

  /**
   * Properties of entity StickerImageBean.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Ordinals must match the column order in createTable and the slots in bindValues and
     * readEntity; only Id is flagged as primary key.
     */
    public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
    public final static Property CreateDetail =
        new Property(1, String.class, "createDetail", false, "CREATE_DETAIL");
    public final static Property IsMake = new Property(2, boolean.class, "isMake", false, "IS_MAKE");
    public final static Property PreviewUrl =
        new Property(3, String.class, "previewUrl", false, "PREVIEW_URL");
    public final static Property Url = new Property(4, String.class, "url", false, "URL");
    public final static Property CreateTime =
        new Property(5, Long.class, "createTime", false, "CREATE_TIME");
    public final static Property LastModifyTime =
        new Property(6, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
    public final static Property Gif = new Property(7, Integer.class, "gif", false, "GIF");
  }

  public StickerImageBeanDao(DaoConfig config) {
    super(config);
  }

  public StickerImageBeanDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on an
    // existing table does nothing instead of failing.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE "
        + constraint
        + "\"STICKER_IMAGE_BEAN\" ("
        + "\"ID\" INTEGER PRIMARY KEY UNIQUE ," + // 0: id
        "\"CREATE_DETAIL\" TEXT," + // 1: createDetail
        "\"IS_MAKE\" INTEGER NOT NULL ," + // 2: isMake
        "\"PREVIEW_URL\" TEXT," + // 3: previewUrl
        "\"URL\" TEXT," + // 4: url
        "\"CREATE_TIME\" INTEGER," + // 5: createTime
        "\"LAST_MODIFY_TIME\" INTEGER," + // 6: lastModifyTime
        "\"GIF\" INTEGER);"); // 7: gif
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER_IMAGE_BEAN\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, StickerImageBean entity) {
    // Statements can be reused, and a null field below skips its bind; clearing first makes such a
    // slot NULL instead of keeping the previous entity's value.
    stmt.clearBindings();

    Integer id = entity.getId();
    // With a null id the slot stays NULL, and SQLite assigns a value for an INTEGER PRIMARY KEY
    // column.
    if (id != null) {
      stmt.bindLong(1, id);
    }

    String createDetail = entity.getCreateDetail();
    if (createDetail != null) {
      stmt.bindString(2, createDetail);
    }
    // IS_MAKE is NOT NULL, so it is always bound: true as 1, false as 0.
    stmt.bindLong(3, entity.getIsMake() ? 1L : 0L);

    String previewUrl = entity.getPreviewUrl();
    if (previewUrl != null) {
      stmt.bindString(4, previewUrl);
    }

    String url = entity.getUrl();
    if (url != null) {
      stmt.bindString(5, url);
    }

    Long createTime = entity.getCreateTime();
    if (createTime != null) {
      stmt.bindLong(6, createTime);
    }

    Long lastModifyTime = entity.getLastModifyTime();
    if (lastModifyTime != null) {
      stmt.bindLong(7, lastModifyTime);
    }

    Integer gif = entity.getGif();
    if (gif != null) {
      stmt.bindLong(8, gif);
    }
  }

  /**
   * Same binding as the DatabaseStatement overload; the two must change together when a column
   * changes.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, StickerImageBean entity) {
    stmt.clearBindings();

    Integer id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }

    String createDetail = entity.getCreateDetail();
    if (createDetail != null) {
      stmt.bindString(2, createDetail);
    }
    stmt.bindLong(3, entity.getIsMake() ? 1L : 0L);

    String previewUrl = entity.getPreviewUrl();
    if (previewUrl != null) {
      stmt.bindString(4, previewUrl);
    }

    String url = entity.getUrl();
    if (url != null) {
      stmt.bindString(5, url);
    }

    Long createTime = entity.getCreateTime();
    if (createTime != null) {
      stmt.bindLong(6, createTime);
    }

    Long lastModifyTime = entity.getLastModifyTime();
    if (lastModifyTime != null) {
      stmt.bindLong(7, lastModifyTime);
    }

    Integer gif = entity.getGif();
    if (gif != null) {
      stmt.bindLong(8, gif);
    }
  }

  @Override
  public Integer readKey(Cursor cursor, int offset) {
    // offset is where this entity's columns start in the row; the id is at offset + 0.
    return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
  }

  @Override
  public StickerImageBean readEntity(Cursor cursor, int offset) {
    StickerImageBean entity = new StickerImageBean();
    readEntity(cursor, entity, offset);
    return entity;
  }

  @Override
  public void readEntity(Cursor cursor, StickerImageBean entity, int offset) {
    // Each nullable column is checked with isNull first so a NULL stays null in the entity rather
    // than becoming a number.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
    entity.setCreateDetail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    // No null check because the column is NOT NULL; any nonzero value reads as true, e.g. 1 gives
    // true and 0 false.
    entity.setIsMake(cursor.getShort(offset + 2) != 0);
    entity.setPreviewUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    entity.setLastModifyTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    entity.setGif(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
  }

  @Override
  protected final Integer updateKeyAfterInsert(StickerImageBean entity, long rowId) {
    // The id is the key itself, so the entity's id is returned and rowId is not used.
    return entity.getId();
  }

  @Override
  public Integer getKey(StickerImageBean entity) {
    // A null entity yields a null key rather than an exception.
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(StickerImageBean entity) {
    // Only a set id counts as having a key.
    return entity.getId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    // Tells greenDAO that rows of this table may be updated in place.
    return true;
  }
}
