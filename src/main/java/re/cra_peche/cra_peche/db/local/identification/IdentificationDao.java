/*
 * Room DAO for the Identification table that binds SQL to lookups by id (as an int or a string),
 * to reading every row and to deleting all rows, with the insert, delete and update methods coming
 * from BaseDao.
 */
package re.cra_peche.cra_peche.db.local.identification;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface IdentificationDao extends BaseDao<Identification>{

    @Query("SELECT * FROM Identification WHERE id=:id")
    public Identification get(int id);

    @Query("SELECT * FROM Identification")
    @Override
    public List<Identification> getAll();

    @Query("SELECT * FROM Identification WHERE id=:id")
    public Identification get(String id);

    @Override
    @Query("DELETE FROM Identification")
    public void deleteAll();
}
