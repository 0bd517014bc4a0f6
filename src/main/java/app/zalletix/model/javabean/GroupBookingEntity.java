package app.zalletix.model.javabean;

/**
 * A group booking entry of the rolling group list.
 */
public class GroupBookingEntity {
}
