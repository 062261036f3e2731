/*
 * Room queries for the Config table. Besides the per-id reads shared with the other tables, it
 * offers a get() with no argument for the single configuration row.
 */
package re.cra_peche.cra_peche.db.remote.config;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface ConfigDao extends BaseDao<Config> {
    /**
     * Clears the stored configuration, after which ConfigREQ.get() falls back to default values.
     */
    @Query("DELETE FROM Config")
    void deleteAll();

    @Query("SELECT * FROM Config")
    List<Config> getAll();

    @Query("SELECT * FROM Config WHERE id=:id")
    Config get(String id);

    @Query("SELECT * FROM Config WHERE id=:id")
    Config get(int id);

    /**
     * The configuration row, or null when none is stored.
     */
    @Query("SELECT * FROM Config")
    Config get();
}
