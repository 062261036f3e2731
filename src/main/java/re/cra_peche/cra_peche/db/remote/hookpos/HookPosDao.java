/*
 * Room queries for HookPos beside the inherited insert, delete and update; both get overloads look
 * a row up by id and return null when none matches.
 */
package re.cra_peche.cra_peche.db.remote.hookpos;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface HookPosDao extends BaseDao<HookPos> {
    @Query("DELETE FROM HookPos")
    void deleteAll();

    @Query("SELECT * FROM HookPos")
    List<HookPos> getAll();

    @Query("SELECT * FROM HookPos WHERE id=:id")
    HookPos get(String id);

    @Query("SELECT * FROM HookPos WHERE id=:id")
    HookPos get(int id);
}
