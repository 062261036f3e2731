/*
 * Gives blocking access to one Room table of type E. The constructor takes the shared DatabaseCRA
 * from the application object. Each public method wraps one BaseDao call in a Call, and run
 * executes that Call on the thread pool and blocks until it returns. The only state is db and dao,
 * which every call shares. dao has to be assigned before any access method is used, since each one
 * calls through it.
 */
package re.cra_peche.cra_peche.db;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ExecutionException;

import re.cra_peche.cra_peche.ApplicationCRA;

/**
 * Synchronous access to one table. The database is built without allowMainThreadQueries, so each
 * DAO call runs in an AsyncTask on the thread pool and the caller waits for its result; the pool
 * (not the serial executor) lets a call made from another background task go through.
 * Must not log through utils.log.Log: Log reads ConfigREQ.
 */
public class BaseREQ<E> {
    /**
     * Read from the application object, so every BaseREQ, whatever Context built it, uses the
     * application's one db field.
     */
    protected DatabaseCRA db;
    protected BaseDao<E> dao;

    /**
     * getApplicationContext lets an Activity or a Service context reach the ApplicationCRA; any
     * other application class makes the cast throw ClassCastException.
     */
    public BaseREQ(Context context) {
        db = ((ApplicationCRA) context.getApplicationContext()).db;
    }

    public E get(final String id) {
        return run(new Call<E>() {
            @Override public E call() {
                return dao.get(id);
            }
        });
    }

    public E get(final int id) {
        return run(new Call<E>() {
            @Override public E call() {
                return dao.get(id);
            }
        });
    }

    public List<E> getAll() {
        return run(new Call<List<E>>() {
            @Override public List<E> call() {
                return dao.getAll();
            }
        });
    }

    /**
     * Returns the new row id, or -1 when a row with the same key already exists.
     */
    public int insert(final E object) {
        // intValue keeps -1 as -1, so the duplicate-key result reaches the caller unchanged.
        return run(new Call<Long>() {
            @Override public Long call() {
                return dao.insert(object);
            }
        }).intValue();
    }

    public void update(final E object) {
        run(new Call<Void>() {
            @Override public Void call() {
                dao.update(object);
                return null;
            }
        });
    }

    public void delete(final E object) {
        run(new Call<Void>() {
            @Override public Void call() {
                dao.delete(object);
                return null;
            }
        });
    }

    public void deleteAll() {
        run(new Call<Void>() {
            @Override public Void call() {
                dao.deleteAll();
                return null;
            }
        });
    }

    protected interface Call<R> {
        R call();
    }

    /**
     * Runs the call on AsyncTask.THREAD_POOL_EXECUTOR and waits for it. An exception thrown by the
     * call is thrown again here; an interrupt does not abandon the call (the flag is set again).
     */
    protected <R> R run(final Call<R> call) {
        AsyncTask<Void, Void, R> task = new AsyncTask<Void, Void, R>() {
            @Override protected R doInBackground(Void... params) {
                return call.call();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Set instead of rethrowing, so the loop goes back to task.get and keeps waiting until the
        // DAO call has finished.
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return task.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                } catch (ExecutionException e) {
                    // Unwraps the failure so callers see the DAO's own exception type. Any other
                    // cause is wrapped, because Call.call declares no checked exception and run
                    // has no throws clause.
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException(cause);
                }
            }
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
