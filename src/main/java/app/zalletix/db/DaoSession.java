/*
 * Holds one DAO per table for a session. The constructor clones each registered DaoConfig from the
 * master's map and gives the clone its own identity scope. It then builds the DAO on that clone
 * and registers the DAO under its entity class, so the session's generic methods can find it.
 * clear empties those three scopes, after which loads go back to the database.
 */
package app.zalletix.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session (greenDAO).
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig decorationCacheDaoConfig;
    private final DaoConfig remindCacheDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final DecorationCacheDao decorationCacheDao;
    private final RemindCacheDao remindCacheDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the master's configuration and
        // from other sessions. If the DAO class was never registered, get returns null and the
        // clone call throws.
        decorationCacheDaoConfig = daoConfigMap.get(DecorationCacheDao.class).clone();
        decorationCacheDaoConfig.initIdentityScope(type);

        remindCacheDaoConfig = daoConfigMap.get(RemindCacheDao.class).clone();
        remindCacheDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        decorationCacheDao = new DecorationCacheDao(decorationCacheDaoConfig, this);
        remindCacheDao = new RemindCacheDao(remindCacheDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        registerDao(DecorationCache.class, decorationCacheDao);
        registerDao(RemindCache.class, remindCacheDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }

    public void clear() {
        decorationCacheDaoConfig.clearIdentityScope();
        remindCacheDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public DecorationCacheDao getDecorationCacheDao() {
        return decorationCacheDao;
    }

    public RemindCacheDao getRemindCacheDao() {
        return remindCacheDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }
}
