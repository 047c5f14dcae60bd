package com.garbevia.client.business.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the sticker image cache schema: creates and drops its tables and opens sessions on
 * one database.
 */
public class DaoMaster extends AbstractDaoMaster {
  public static final int SCHEMA_VERSION = 1;

  /** Creates underlying database tables using DAOs. */
  public static void createAllTables(Database db, boolean ifNotExists) {
    StickerImageBeanDao.createTable(db, ifNotExists);
  }

  /** Drops underlying database tables using DAOs. */
  public static void dropAllTables(Database db, boolean ifExists) {
    StickerImageBeanDao.dropTable(db, ifExists);
  }

  public DaoMaster(SQLiteDatabase db) {
    this(new StandardDatabase(db));
  }

  /**
   * Registers every DAO class, so the config map handed to each DaoSession holds one config per
   * DAO.
   */
  public DaoMaster(Database db) {
    super(db, SCHEMA_VERSION);
    registerDaoClass(StickerImageBeanDao.class);
  }

  public DaoSession newSession() {
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  public DaoSession newSession(IdentityScopeType type) {
    return new DaoSession(db, type, daoConfigMap);
  }

  /**
   * Creates all tables when the database is first created; subclasses decide what an upgrade
   * does.
   */
  public abstract static class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name, CursorFactory factory) {
      super(context, name, factory, SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      createAllTables(db, false);
    }
  }

  /** WARNING: drops all tables on upgrade, so stored rows do not survive a schema change. */
  public static class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name, CursorFactory factory) {
      super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
          + " by dropping all tables");
      dropAllTables(db, true);
      onCreate(db);
    }
  }
}
