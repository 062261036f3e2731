package re.cra_peche.cra_peche.db.local.History;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface HistoryDao extends BaseDao<History> {
    /**
     * Removes rows strictly older than the given epoch milliseconds; a row exactly at that
     * timestamp is kept.
     */
    @Query("DELETE FROM HISTORY WHERE timestamp < :timestamp")
    void deleteFromTimestamp(long timestamp);

    /**
     * Newest entries first.
     */
    @Query("SELECT * FROM HISTORY ORDER BY timestamp DESC")
    List<History> getAll();

    @Query("SELECT * FROM HISTORY WHERE id=:id")
    History get(String id);

    @Query("SELECT * FROM HISTORY WHERE id=:id")
    History get(int id);

    @Query("DELETE FROM HISTORY")
    void deleteAll();
}
