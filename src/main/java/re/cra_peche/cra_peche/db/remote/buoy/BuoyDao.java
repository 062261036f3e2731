/*
 * Room query contract for Buoy rows. It adds bulk delete, a full listing and lookup by id to the
 * insert, update and delete inherited from BaseDao.
 */
package re.cra_peche.cra_peche.db.remote.buoy;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface BuoyDao extends BaseDao<Buoy> {
    @Query("DELETE FROM Buoy")
    void deleteAll();

    @Query("SELECT * FROM Buoy")
    List<Buoy> getAll();

    @Query("SELECT * FROM Buoy WHERE id=:id")
    Buoy get(String id);

    @Query("SELECT * FROM Buoy WHERE id=:id")
    Buoy get(int id);
}
