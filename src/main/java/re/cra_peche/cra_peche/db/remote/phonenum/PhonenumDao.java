/*
 * Room queries for Phonenum beside the inherited insert, delete and update, plus the flag updates
 * and the ordered read behind PhonenumREQ's preferred number.
 */
package re.cra_peche.cra_peche.db.remote.phonenum;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface PhonenumDao extends BaseDao<Phonenum> {
    @Query("DELETE FROM Phonenum")
    void deleteAll();

    @Query("SELECT * FROM Phonenum")
    List<Phonenum> getAll();

    @Query("SELECT * FROM Phonenum WHERE id=:id")
    Phonenum get(String id);

    @Query("SELECT * FROM Phonenum WHERE id=:id")
    Phonenum get(int id);

    /**
     * The number set by setLocalPref first, then by decreasing pref.
     */
    @Query("SELECT * FROM Phonenum ORDER BY localpref DESC, pref DESC")
    List<Phonenum> getAllInSendingOrder();

    /**
     * Each of these runs on its own; clearing and then setting keeps at most one flagged row only
     * when the caller joins the two in one transaction.
     */
    @Query("UPDATE Phonenum SET localpref = 0")
    void clearLocalPref();

    @Query("UPDATE Phonenum SET localpref = 1 WHERE id = :id")
    void setLocalPref(String id);
}
