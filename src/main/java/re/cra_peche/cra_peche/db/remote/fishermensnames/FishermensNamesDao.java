/*
 * Room query contract for FishermensNames rows. It adds bulk delete, a full listing and lookup by
 * id to the insert, update and delete inherited from BaseDao.
 */
package re.cra_peche.cra_peche.db.remote.fishermensnames;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface FishermensNamesDao extends BaseDao<FishermensNames> {
    @Query("DELETE FROM FishermensNames")
    void deleteAll();

    @Query("SELECT * FROM FishermensNames")
    List<FishermensNames> getAll();

    @Query("SELECT * FROM FishermensNames WHERE id=:id")
    FishermensNames get(String id);

    @Query("SELECT * FROM FishermensNames WHERE id=:id")
    FishermensNames get(int id);
}
