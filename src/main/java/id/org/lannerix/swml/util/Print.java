package id.org.lannerix.swml.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * As the name applied, this class use to print log message to the log file,
 * which also replaces the standard output
 *
 */
public class Print {

    private static PrintStream out = null;
    private static final int DEBUG = 0;
    private static final int ERROR = 1;
    private static final int INFO = 2;

    /**
     * A Path prefix where log file will be placed<br/>
     * When not set, the log file is created in the current working directory<br/>
     */
    public static String LOG_PATH;
    /**
     * The default value is <code>false</code>; when set to <code>true</code>,
     * info messages are not written<br/>
     */
    public static boolean DEBUG_MODE = false;

    /**
     * Print debugging message to the log<br/>
     * Overloaded, accept <code>Object,String, and int</code> as  parameter
     *
     * @param args to be printed
     * @see Print#LOG_PATH
     */
    public static void debug(Object args) {
        if (args == null) {
            writeLog("NULL", DEBUG, null);
        } else {
            writeLog(args.toString(), DEBUG, null);
        }
    }

    /**
     * Same as <code>debug(Object args)</code> some function above
     *
     * @param args to be printed
     * @see Print#debug(java.lang.Object)
     */
    public static void debug(String args) {
        writeLog(args, DEBUG, null);
    }

    /**
     * Same as <code>debug(Object args)</code> some function above
     *
     * @param args to be printed
     * @see Print#debug(java.lang.Object)
     */
    public static void debug(int args) {
        writeLog(new Integer(args), DEBUG, null);
    }

    /**
     * Print error message to the log
     *
     * @param args error message to be printed
     * @param t an throwable, currently not written<br/>
     * @see Print#LOG_PATH
     */
    public static void error(String args, Throwable t) {
        writeLog(args, ERROR, t);
    }

    /**
     * Same as <code>error(String args,Throwable t)</code> with param t is <code>null</code><br/>
     *
     * @param args error message to be printed
     *
     * @see Print#error(java.lang.String, java.lang.Throwable)
     */
    public static void error(String args) {
        writeLog(args, ERROR, null);
    }

    /**
     * Print information message to the log, unless debug mode is on
     *
     * @param args to be printed
     * @see Print#LOG_PATH
     * @see Print#DEBUG_MODE
     */
    public static void info(String args) {
        if (!DEBUG_MODE) {
            writeLog(args, INFO, null);
        }
    }

    private static void writeLog(Object args, int mode, Throwable t) {
        String prefix = null;
        Date d = new Date();
        DateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy H:mm:ss");
        String dateStr = dateFormatter.format(d);
        if (out == null) {
            try {
                File f = new File((LOG_PATH == null ? "" : LOG_PATH) + "guixml.log");
                out = new PrintStream(new FileOutputStream(f, f.exists()));
                System.setOut(out);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Print.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        switch (mode) {
            case DEBUG:
                prefix = "DEBUG : ";
                break;
            case ERROR:
                prefix = "ERROR : ";
                break;
            case INFO:
                prefix = "INFO : ";
                break;
            default:
                break;
        }
        System.out.println("[" + dateStr + "]" + prefix + args);
    }
}
