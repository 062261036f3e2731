/*
 * Room queries for ResearchDevice beside the inherited insert, delete and update; getAll returns
 * every row, and each get overload returns the row with that id or null.
 */
package re.cra_peche.cra_peche.db.remote.researchdevice;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface ResearchDeviceDao extends BaseDao<ResearchDevice> {
    @Query("DELETE FROM ResearchDevice")
    void deleteAll();

    @Query("SELECT * FROM ResearchDevice")
    List<ResearchDevice> getAll();

    @Query("SELECT * FROM ResearchDevice WHERE id=:id")
    ResearchDevice get(String id);

    @Query("SELECT * FROM ResearchDevice WHERE id=:id")
    ResearchDevice get(int id);
}
