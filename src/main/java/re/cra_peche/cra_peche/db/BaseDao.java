package re.cra_peche.cra_peche.db;

import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

public interface BaseDao<E> {
    /**
     * IGNORE: a row whose primary key already exists is skipped and insert returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(E object);

    @Delete
    void delete(E object);

    /**
     * ABORT: a constraint conflict rolls back the statement and throws.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(E object);

    /**
     * Sub-interfaces redeclare these queries with their own table, as HistoryDao and
     * MailSendboxDao do.
     */
    @Query("DELETE FROM ENTITY")
    void deleteAll();

    @Query("SELECT * FROM ENTITY")
    List<E> getAll();

    @Query("SELECT * FROM ENTITY WHERE id=:id")
    E get(final String id);

    @Query("SELECT * FROM ENTITY WHERE id=:id")
    E get(final int id);
}
