/*
 * An empty class: it has no members and does nothing when created.
 */
package app.zalletix.view.customeview.pop;

public class SearchSelectPopWindow {
}
