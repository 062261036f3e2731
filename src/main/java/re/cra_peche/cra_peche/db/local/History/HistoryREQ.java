package re.cra_peche.cra_peche.db.local.History;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.ExecutionException;

import re.cra_peche.cra_peche.db.BaseREQ;

public class HistoryREQ extends BaseREQ<History> {
    public HistoryREQ(Context context) {
        super(context);
        dao = db.historyDao();
    }

    /**
     * Deletes history entries older than a week.
     */
    public void deleteExpired() {
        int nbDays = 7;
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which still fits in int arithmetic; from 25
        // days on, the product would overflow int.
        long ts = System.currentTimeMillis() - nbDays * 24 * 60 * 60 * 1000;

        try {
            // get() blocks the caller until the delete finishes. On interrupt or failure the trace
            // is printed and the rows stay.
            new deleteExpiredAsyncTask().execute(ts).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    public class deleteExpiredAsyncTask extends AsyncTask<Long, Void, Void> {
        @Override protected Void doInBackground(Long... ts) {
            ((HistoryDao) dao).deleteFromTimestamp(ts[0]);
            return null;
        }
    }
}
