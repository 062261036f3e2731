/*
 * Declares BaitBruv queries beyond the BaseDao writes: clearing the table, reading every row, and
 * fetching one row by its id passed as text or int.
 */
package re.cra_peche.cra_peche.db.remote.baitbruv;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface BaitBruvDao extends BaseDao<BaitBruv> {
    @Query("DELETE FROM BaitBruv")
    void deleteAll();

    @Query("SELECT * FROM BaitBruv")
    List<BaitBruv> getAll();

    @Query("SELECT * FROM BaitBruv WHERE id=:id")
    BaitBruv get(String id);

    @Query("SELECT * FROM BaitBruv WHERE id=:id")
    BaitBruv get(int id);
}
