/*
 * Runs the program in a child JVM with this JVM's java and class path, in a fresh temporary
 * directory. A separate process lets the exit status be read without ending the test runner. main
 * is the child entry point that starts the calculator and presses OFF, and run returns the child's
 * log, or an empty string when it wrote none.
 */
package id.org.lannerix.swml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import id.org.lannerix.swml.component.DefaultButton;
import id.org.lannerix.swml.core.SwML;
import id.org.lannerix.swml.core.gui.GuiFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Runs the program in a JVM of its own and reads its exit status and log. */
public class ExitTest {

    /** Starts the calculator and presses OFF. */
    public static void main(String[] args) throws Exception {
        // TestApp sends the log to target/, so that folder must exist in the child's temporary
        // working directory.
        new File("target").mkdir();
        TestApp.start(args[0], "config.xml");
        ((DefaultButton) GuiFactory.getInstance().getTargetComponent("off")).doClick();
    }

    private static String run(int status, String mainClass, String... args) throws Exception {
        File dir = Files.createTempDirectory("swml").toFile();
        // Four fixed slots (java, -cp, class path, main class) come first, then the arguments.
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = mainClass;
        System.arraycopy(args, 0, command, 4, args.length);
        // Output and errors go together to a file, so the child never blocks on a full pipe.
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
                .redirectOutput(new File(dir, "out")).start();
        // waitFor returns false on timeout, which fails the test instead of hanging it.
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(status, p.exitValue());
        File log = new File(dir, "guixml.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), "UTF-8") : "";
    }

    @Test
    public void missingConfigExitsWithOne() throws Exception {
        // Absolute paths are needed because the child's working directory is the temporary folder.
        String log = run(1, SwML.class.getName(), new File("calculator").getAbsolutePath(), "missing.xml");
        assertTrue(log.contains("INFO : Config file not found!!!"));
    }

    @Test
    public void invalidGuiClassExitsWithOne() throws Exception {
        String log = run(1, SwML.class.getName(), new File("src/test/app").getAbsolutePath(), "invalid.xml");
        assertTrue(log.contains("ERROR : GUI class for button tag is not valid."));
    }

    @Test
    public void offEndsWithZero() throws Exception {
        run(0, ExitTest.class.getName(), new File("calculator").getAbsolutePath());
    }
}
