/*
 * Declares Bait queries beyond the BaseDao writes: clear the table, read all rows, and look one up
 * by id passed as text or as an int.
 */
package re.cra_peche.cra_peche.db.remote.bait;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface BaitDao extends BaseDao<Bait> {
    @Query("DELETE FROM Bait")
    void deleteAll();

    @Query("SELECT * FROM Bait")
    List<Bait> getAll();

    @Query("SELECT * FROM Bait WHERE id=:id")
    Bait get(String id);

    @Query("SELECT * FROM Bait WHERE id=:id")
    Bait get(int id);
}
