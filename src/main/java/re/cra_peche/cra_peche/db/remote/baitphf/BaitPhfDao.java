/*
 * Adds BaitPhf queries to the insert, update and delete that BaseDao supplies: empty the table,
 * list every row, and look up one row by id, which gives null when no row has that id.
 */
package re.cra_peche.cra_peche.db.remote.baitphf;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface BaitPhfDao extends BaseDao<BaitPhf> {
    @Query("DELETE FROM BaitPhf")
    void deleteAll();

    @Query("SELECT * FROM BaitPhf")
    List<BaitPhf> getAll();

    @Query("SELECT * FROM BaitPhf WHERE id=:id")
    BaitPhf get(String id);

    @Query("SELECT * FROM BaitPhf WHERE id=:id")
    BaitPhf get(int id);
}
