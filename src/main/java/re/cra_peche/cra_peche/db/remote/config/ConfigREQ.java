/*
 * Exposes the stored configuration through BaseREQ and adds a lookup that needs no id.
 */
package re.cra_peche.cra_peche.db.remote.config;

import android.content.Context;

import re.cra_peche.cra_peche.db.BaseREQ;

public class ConfigREQ extends BaseREQ<Config> {
    public ConfigREQ(Context context) {
        super(context);
        dao = db.configDao();
    }

    /**
     * The stored configuration, or a default one (fishermen_id -1: not configured yet) when the
     * table is empty. Never null.
     */
    public Config get() {
        Config config = run(new Call<Config>() {
            @Override public Config call() {
                return ((ConfigDao) dao).get();
            }
        });
        // The fallback is a new object that is never saved, so lastUpdate reads 0 until a real row
        // is stored.
        return config != null ? config : new Config();
    }
}
