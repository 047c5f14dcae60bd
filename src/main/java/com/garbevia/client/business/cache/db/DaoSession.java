/*
 * Builds the greenDAO session for one table: the constructor copies the shared config for
 * StickerImageBeanDao, gives the copy its own identity scope, builds the DAO on it and registers
 * it for StickerImageBean.
 */
package com.garbevia.client.business.cache.db;

import com.garbevia.client.business.bean.StickerImageBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

  private final DaoConfig stickerImageBeanDaoConfig;

  private final StickerImageBeanDao stickerImageBeanDao;

  public DaoSession(Database db, IdentityScopeType type,
      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
    super(db);

    // Cloning keeps this session's identity cache apart from other sessions built from the same
    // config map.
    stickerImageBeanDaoConfig = daoConfigMap.get(StickerImageBeanDao.class).clone();
    stickerImageBeanDaoConfig.initIdentityScope(type);

    stickerImageBeanDao = new StickerImageBeanDao(stickerImageBeanDaoConfig, this);

    registerDao(StickerImageBean.class, stickerImageBeanDao);
  }

  public void clear() {
    // Empties only the in-memory identity cache; table rows are untouched.
    stickerImageBeanDaoConfig.clearIdentityScope();
  }

  public StickerImageBeanDao getStickerImageBeanDao() {
    return stickerImageBeanDao;
  }

}
