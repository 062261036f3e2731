/*
 * Room data access interface for the InterventionPavac table: it adds delete-all, full listing and
 * lookup by id, with either an int or a string key, to the insert, update and delete inherited
 * from BaseDao.
 */
package re.cra_peche.cra_peche.db.local.intervention.pavac;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface InterventionPavacDao extends BaseDao<InterventionPavac> {
    @Query("DELETE FROM InterventionPavac")
    void deleteAll();

    @Query("SELECT * FROM InterventionPavac")
    List<InterventionPavac> getAll();

    @Query("SELECT * FROM InterventionPavac WHERE id=:id")
    InterventionPavac get(int id);

    @Query("SELECT * FROM InterventionPavac WHERE id=:id")
    InterventionPavac get(String id);
}
