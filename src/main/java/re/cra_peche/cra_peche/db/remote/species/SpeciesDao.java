/*
 * Room DAO for Species adding clear-all, list-all and single-row lookups by id, given as a string
 * or an int, to the inherited BaseDao operations.
 */
package re.cra_peche.cra_peche.db.remote.species;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface SpeciesDao extends BaseDao<Species> {
    @Query("DELETE FROM Species")
    void deleteAll();

    @Query("SELECT * FROM Species")
    List<Species> getAll();

    @Query("SELECT * FROM Species WHERE id=:id")
    Species get(String id);

    @Query("SELECT * FROM Species WHERE id=:id")
    Species get(int id);
}
