/*
 * Room DAO for SmsType adding clear-all, list-all and single-row lookups by id, given as a string
 * or an int, to the inherited BaseDao operations.
 */
package re.cra_peche.cra_peche.db.remote.smstype;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseDao;

@Dao
public interface SmsTypeDao extends BaseDao<SmsType> {
    @Query("DELETE FROM SmsType")
    void deleteAll();

    @Query("SELECT * FROM SmsType")
    List<SmsType> getAll();

    @Query("SELECT * FROM SmsType WHERE id=:id")
    SmsType get(String id);

    @Query("SELECT * FROM SmsType WHERE id=:id")
    SmsType get(int id);
}
