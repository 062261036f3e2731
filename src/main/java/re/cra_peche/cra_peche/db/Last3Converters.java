package re.cra_peche.cra_peche.db;

/**
 * Named in DatabaseCRA's @TypeConverters; no column needs a conversion from it.
 */
public class Last3Converters {
}
