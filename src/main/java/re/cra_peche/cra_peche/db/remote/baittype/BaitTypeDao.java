/*
 * Declares the BaitType queries alongside the insert, update and delete from BaseDao: delete every
 * row, list them all, or fetch one by id. The two get overloads share one query, and each returns
 * null when no row matches.
 */
package re.cra_peche.cra_peche.db.remote.baittype;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface BaitTypeDao extends BaseDao<BaitType> {
    @Query("DELETE FROM BaitType")
    void deleteAll();

    @Query("SELECT * FROM BaitType")
    List<BaitType> getAll();

    @Query("SELECT * FROM BaitType WHERE id=:id")
    BaitType get(String id);

    @Query("SELECT * FROM BaitType WHERE id=:id")
    BaitType get(int id);
}
