/*
 * Wraps PhonenumDao through BaseREQ's run, adding the sending-order list and a single preferred
 * number that setLocalPref moves and getLocalPref reads from the head of that order.
 */
package re.cra_peche.cra_peche.db.remote.phonenum;

import android.content.Context;

import java.util.List;

import re.cra_peche.cra_peche.db.BaseREQ;

public class PhonenumREQ extends BaseREQ<Phonenum> {
    public PhonenumREQ(Context context) {
        super(context);
        dao = db.phonenumDao();
    }

    /**
     * The preferred number (set by setLocalPref) first, then the others by decreasing pref.
     */
    public List<Phonenum> getAllInSendingOrder() {
        return run(new Call<List<Phonenum>>() {
            @Override public List<Phonenum> call() {
                return ((PhonenumDao) dao).getAllInSendingOrder();
            }
        });
    }

    /**
     * The number to send to first, or null when no server number is known.
     */
    public Phonenum getLocalPref() {
        List<Phonenum> phonenums = getAllInSendingOrder();
        // With no flagged row, this falls back to the row with the highest pref; ties keep
        // whatever order SQLite returns.
        return phonenums.isEmpty() ? null : phonenums.get(0);
    }

    /**
     * Makes the number with this id the only preferred one.
     */
    public void setLocalPref(final String id) {
        run(new Call<Void>() {
            @Override public Void call() {
                // The DAO calls open their own transactions, which nest inside this one, so the
                // clear and the set commit together; if the id matches no row, every flag is still
                // cleared.
                db.beginTransaction();
                try {
                    ((PhonenumDao) dao).clearLocalPref();
                    ((PhonenumDao) dao).setLocalPref(id);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
        });
    }
}
