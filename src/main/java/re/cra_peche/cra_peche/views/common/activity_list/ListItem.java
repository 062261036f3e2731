/*
 * Holds the display data for one list row, read by ListAdapter. An empty string or a photoID of -1
 * marks a field as absent, and the adapter hides the matching view. Each constructor fills a
 * different subset of fields, and setCheckbox returns the item so a state can be chained onto
 * construction.
 */
package re.cra_peche.cra_peche.views.common.activity_list;

/**
 * @brief Generic listItem class to list items
 */
public class ListItem {
    /**
     * Checkbox states matched by ListAdapter's switch; 0 is also the int default, so an unset
     * checkbox is hidden.
     */
    public static final int CHECKBOX_HIDE = 0;
    public static final int CHECKBOX_CHECKED = 1;
    public static final int CHECKBOX_UNCHECKED = 2;
    public static final int CHECKBOX_GRAYED = 3;

    String mainText = "";
    String subText = "";
    String photoPath = "";
    /**
     * -1 means no drawable; any other value is used as a resource id and takes precedence over
     * photoPath.
     */
    int photoID = -1;
    String videoPath = "";
    /**
     * The one-argument constructor leaves this at 0, which equals CHECKBOX_HIDE.
     */
    int checkbox;

    public ListItem(String mainText) {
        this.mainText = mainText;
    }

    public ListItem(String mainText, String subText) {
        this.mainText = mainText;
        this.subText = subText;
        this.checkbox = CHECKBOX_HIDE;
    }

    public ListItem(String mainText, String subText, int photoID) {
        this.mainText = mainText;
        this.subText = subText;
        this.photoID = photoID;
        this.checkbox = CHECKBOX_HIDE;
    }

    public ListItem(String mainText, String subText, String photoPath) {
        this.mainText = mainText;
        this.subText = subText;
        this.photoPath = photoPath;
        this.checkbox = CHECKBOX_HIDE;
    }

    public ListItem(String mainText, String subText, String photoPath, String videoPath) {
        this.mainText = mainText;
        this.subText = subText;
        this.photoPath = photoPath;
        this.videoPath = videoPath;
        this.checkbox = CHECKBOX_HIDE;
    }

    /**
     * Set the state of the checkbox
     *
     * @param checkbox state of the checkbox {CHECKBOX_HIDE,CHECKBOX_CHECKED,CHECKBOX_UNCHECKED,CHECKBOX_GRAYED}
     */
    public ListItem setCheckbox(int checkbox) {
        this.checkbox = checkbox;
        return this;
    }

    public String getMainText() {
        return mainText;
    }

    public String getSubText() {
        return subText;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getphotoID() {
        return photoID;
    }

    public int getCheckbox() {
        return checkbox;
    }
}
