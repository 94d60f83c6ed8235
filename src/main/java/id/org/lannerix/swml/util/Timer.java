package id.org.lannerix.swml.util;

/**
 * A Part of SWML Framework
 * Use to measurement/calculation how much milisecond is
 * needed between start and finish
 * <p/>
 * The delta is written as info message to the log<br/>
 *
 * @see Timer#start() <br/>
 * @see Timer#finish()<br/>
 * @see Print#info(java.lang.String)<br/>
 */
public class Timer {

    private static long startTime;
    private static long finishTime;
    private static long delta;

    /**
     * Use to mark(bookmark) start time
     *
     * @see Timer#finish()
     */
    public static void start() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Use to mark(bookmark) finish time,
     * the delta between start time and finish time will be calculated and <br/> printed as info log
     *
     * @see Timer#start()
     * @see Print#info(java.lang.String)
     */
    public static void finish() {
        finishTime = System.currentTimeMillis();
        delta = finishTime - startTime;
        Print.info("Execution time(milisecond) = " + delta);
    }
}
