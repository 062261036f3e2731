/*
 * Converts a List<String> to one text value and back for Room: items are joined with a line break
 * on write and split on it on read.
 */
package re.cra_peche.cra_peche.db;

import android.arch.persistence.room.TypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of strings (file paths, ids, field names) in one TEXT column, one item a line.
 * Items must not contain a line break.
 */
public class StringListConverter {
    private static final String SEPARATOR = "\n";

    @TypeConverter
    public static String StringListToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // There is no trailing separator, so ["a","b"] becomes "a\nb", and an empty list
            // becomes "", which reads back as an empty list.
            if (i > 0) s.append(SEPARATOR);
            s.append(list.get(i));
        }
        return s.toString();
    }

    /**
     * Always a new mutable list; null or "" give an empty one.
     */
    @TypeConverter
    public static List<String> StringToStringList(String value) {
        if (value == null || value.isEmpty()) {
            return new ArrayList<String>();
        }
        // Limit -1 keeps trailing empty items, so "a\n" reads back as ["a",""].
        return new ArrayList<String>(Arrays.asList(value.split(SEPARATOR, -1)));
    }
}
