package powermenu;

/**
 *
 * |Property 	|Description  |Default|
 * |:---	| :---        | :--- |
 * | selected | selected or not  |false|
 *
 *
 */
public class MenuItem2 {
    /**
     * Set by MenuAdapter.saveSelection. Picks the selected colors when the row is bound.
     */
    public boolean selected;
}
