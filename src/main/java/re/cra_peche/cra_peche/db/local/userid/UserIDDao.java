/*
 * Declares the UserID table's bulk delete, full read and by-id lookups on top of BaseDao;
 * UserIDDao_Impl carries them out with the same SQL.
 */
package re.cra_peche.cra_peche.db.local.userid;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface UserIDDao extends BaseDao<UserID> {
    @Query("DELETE FROM UserID")
    void deleteAll();

    @Query("SELECT * FROM UserID")
    List<UserID> getAll();

    @Query("SELECT * FROM UserID WHERE id=:id")
    UserID get(String id);

    @Query("SELECT * FROM UserID WHERE id=:id")
    UserID get(int id);
}
