package re.cra_peche.cra_peche.db.local.MailSendbox;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface MailSendboxDao extends BaseDao<MailSendbox> {
    /**
     * Highest id, that is the most recently inserted mail, first.
     */
    @Query("SELECT * FROM MailSendbox ORDER BY id desc")
    List<MailSendbox> getAll();

    /**
     * The String overload binds text; a null id matches no row, because id=NULL is never true.
     */
    @Query("SELECT * FROM MailSendbox WHERE id=:id")
    MailSendbox get(String id);

    @Query("SELECT * FROM MailSendbox WHERE id=:id")
    MailSendbox get(int id);

    @Query("DELETE FROM MailSendbox")
    void deleteAll();
}
