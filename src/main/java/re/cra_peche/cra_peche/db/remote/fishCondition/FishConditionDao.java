/*
 * Room query contract for FishCondition rows. It adds bulk delete, a full listing and lookup by id
 * to the insert, update and delete inherited from BaseDao.
 */
package re.cra_peche.cra_peche.db.remote.fishCondition;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface FishConditionDao extends BaseDao<FishCondition> {
    @Query("DELETE FROM FishCondition")
    void deleteAll();

    @Query("SELECT * FROM FishCondition")
    List<FishCondition> getAll();

    @Query("SELECT * FROM FishCondition WHERE id=:id")
    FishCondition get(String id);

    @Query("SELECT * FROM FishCondition WHERE id=:id")
    FishCondition get(int id);
}
