package net.fenrito.user.gen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fenrito.user.base.BaseApplication;
import net.fenrito.user.model.InfoBean;
import net.fenrito.user.model.MsgListBean;
import net.fenrito.user.utils.StringUtil;

/**
 * The stored chat messages (table INFO_BEAN of user.db).
 */
public class GreenDaoManager {
    private static final GreenDaoManager instance = new GreenDaoManager();

    public static GreenDaoManager getInstance() {
        return instance;
    }

    private InfoBeanDao dao() {
        return BaseApplication.getInstance().getDaoSession().getInfoBeanDao();
    }

    public void insertChildrenData(InfoBean infoBean) {
        dao().insert(infoBean);
    }

    /**
     * Number of messages whose isRead equals the given value ("0" = unread).
     */
    public int queryCountByField(String isRead) {
        return (int) dao().queryBuilder().where(InfoBeanDao.Properties.IsRead.eq(isRead)).count();
    }

    /**
     * Marks every unread message read.
     */
    public void updateCount() {
        List<InfoBean> unread = dao().queryBuilder().where(InfoBeanDao.Properties.IsRead.eq("0")).list();
        for (InfoBean infoBean : unread) {
            infoBean.setIsRead("1");
        }
        dao().updateInTx(unread);
    }

    /**
     * One entry per driver, keyed by driver id, holding the latest message; the newest
     * conversation comes first.
     */
    public Map<String, MsgListBean> queryChildren() {
        Map<String, MsgListBean> map = new LinkedHashMap<>();
        for (InfoBean info : dao().queryBuilder().orderDesc(InfoBeanDao.Properties.Id).list()) {
            String key = String.valueOf(info.getConducteur_id());
            if (!map.containsKey(key)) {
                map.put(key, new MsgListBean(info.getConducteur_id(), info.getConducteur_name(), info.getGrandet(),
                        info.getContent(), StringUtil.timeStamp2Date(info.getTime(), "MM-dd HH:mm")));
            }
        }
        return map;
    }
}
