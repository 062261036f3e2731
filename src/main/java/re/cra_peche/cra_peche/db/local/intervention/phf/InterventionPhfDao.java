/*
 * Declares the table-wide delete, the table-wide read and the two id lookups for InterventionPhf,
 * beside the insert, update and delete inherited from BaseDao.
 */
package re.cra_peche.cra_peche.db.local.intervention.phf;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface InterventionPhfDao extends BaseDao<InterventionPhf> {
    @Query("DELETE FROM InterventionPhf")
    void deleteAll();

    @Query("SELECT * FROM InterventionPhf")
    List<InterventionPhf> getAll();

    @Query("SELECT * FROM InterventionPhf WHERE id=:id")
    InterventionPhf get(String id);

    @Query("SELECT * FROM InterventionPhf WHERE id=:id")
    InterventionPhf get(int id);
}
