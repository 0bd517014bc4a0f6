/*
 * Integer states of the link lifecycle, numbered 0 to 3. Helper.name turns a state into its label
 * for logging.
 */
package cn.lorrolor.imfsm;

/**
 * The states of the IM link's lifecycle: idle, establishing, kept alive, decaying.
 */
public interface NImLifecycleStatus {
    int IDLE = 0;
    int ESTABLISH = 1;
    int KEEP = 2;
    int DECAY = 3;

    class Helper {
        public static String name(int status) {
            switch (status) {
                case IDLE:
                    return "IDLE";
                case ESTABLISH:
                    return "ESTABLISH";
                case KEEP:
                    return "KEEP";
                case DECAY:
                    return "DECAY";
                default:
                    // Values outside 0 to 3 still produce a label; for example, 7 gives
                    // UNKNOWN(7).
                    return "UNKNOWN(" + status + ")";
            }
        }
    }
}
