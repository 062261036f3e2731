/*
 * Declares the LocationTracking table's bulk delete, full read and by-id lookups on top of the
 * shared BaseDao writes; LocationTrackingDao_Impl runs the same SQL.
 */
package re.cra_peche.cra_peche.db.local.locationtracking;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface LocationTrackingDao extends BaseDao<LocationTracking> {
    @Query("DELETE FROM LocationTracking")
    void deleteAll();

    @Query("SELECT * FROM LocationTracking")
    List<LocationTracking> getAll();

    /**
     * The String overload binds the key as text; a null argument matches no row.
     */
    @Query("SELECT * FROM LocationTracking WHERE id=:id")
    LocationTracking get(String id);

    @Query("SELECT * FROM LocationTracking WHERE id=:id")
    LocationTracking get(int id);
}
