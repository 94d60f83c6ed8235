/*
 * Sends the log to target/, deletes the previous log, calls SwML.main, then polls 200 times at 50
 * ms, about 10 seconds, returning the first showing frame or failing.
 */
package id.org.lannerix.swml;

import id.org.lannerix.swml.core.SwML;
import id.org.lannerix.swml.util.Print;

import java.awt.Frame;
import java.io.File;
import javax.swing.JFrame;

/** Starts an app folder as SwML.main does, and waits for its window. */
class TestApp {

    static JFrame start(String baseDir, String configFileName) throws Exception {
        Print.LOG_PATH = "target/";
        new File("target/guixml.log").delete();
        SwML.main(new String[]{baseDir, configFileName});
        for (int i = 0; i < 200; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing()) {
                    return (JFrame) f;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window was shown");
    }
}
