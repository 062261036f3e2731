package re.cra_peche.cra_peche.views.common.activity_list;

import java.util.ArrayList;

/**
 * Implemented by ListActivity subclasses; both methods run on the UI thread.
 */
public interface ListActivityInterface {

    /***
     * Each class needs to implement this method to charge values
     * @param items         empty list, load values from this method
     */
    void onListValuesLoad(ArrayList<ListItem> items);

    /***
     * Each activity needs to implement this method to do something based on the selected item
     * @param pos           selected item position
     * @param item          selected item
     */
    void onListItemSelected(int pos, ListItem item);

}
