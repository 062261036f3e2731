/*
 * Declares the BaitCondition queries on top of the insert, update and delete that BaseDao
 * supplies: empty the table, list every row, and fetch one row by id. Both get overloads run the
 * same query and differ only in the type of value bound, and each returns null when no row
 * matches.
 */
package re.cra_peche.cra_peche.db.remote.baitcondition;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface BaitConditionDao extends BaseDao<BaitCondition> {
    @Query("DELETE FROM BaitCondition")
    void deleteAll();

    @Query("SELECT * FROM BaitCondition")
    List<BaitCondition> getAll();

    @Query("SELECT * FROM BaitCondition WHERE id=:id")
    BaitCondition get(String id);

    @Query("SELECT * FROM BaitCondition WHERE id=:id")
    BaitCondition get(int id);
}
