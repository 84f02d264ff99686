/*
 * Gives each session its own InfoBeanDao, built from a clone of the master's config. The identity
 * scope set here therefore applies to this session only.
 */
package net.fenrito.user.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import net.fenrito.user.model.InfoBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig infoBeanDaoConfig;

    private final InfoBeanDao infoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope out of the shared config in DaoMaster. If
        // InfoBeanDao was never registered, get returns null and clone throws.
        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);

        // Registering lets the session's generic entity methods route InfoBean objects to this
        // DAO.
        registerDao(InfoBean.class, infoBeanDao);
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }
}
