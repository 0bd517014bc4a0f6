/*
 * An empty Serializable type with no fields, so an instance carries no data.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class EatEntity implements Serializable {
}
