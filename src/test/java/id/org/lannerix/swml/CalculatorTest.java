/*
 * Starts the calculator app folder once for the whole class through TestApp, then checks what the
 * framework built, looking components up by id through the GuiFactory singleton. The checks cover
 * log order, config values, fonts, style, frame, listener binding and arithmetic driven by
 * clicking buttons. All tests share one started application and one input field, so each press
 * sequence in calculates starts from the state the one before it left.
 */
package id.org.lannerix.swml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import id.org.lannerix.swml.component.DefaultButton;
import id.org.lannerix.swml.component.DefaultText;
import id.org.lannerix.swml.core.SwML;
import id.org.lannerix.swml.core.action.listener.OmniListenerImpl;
import id.org.lannerix.swml.core.gui.GuiFactory;
import id.org.lannerix.swml.core.gui.tag.Text;
import id.org.lannerix.swml.dummy.LogicBean;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.BeforeClass;
import org.junit.Test;

/** The shipped calculator, started as the README starts it. */
public class CalculatorTest {

    /**
     * The window found by TestApp, set once in start and read by frameFromHead.
     */
    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        // Runs once before any test, so every test sees the same singletons and the same shown
        // window.
        frame = TestApp.start("calculator", "config.xml");
    }

    private static DefaultText input() {
        return (DefaultText) GuiFactory.getInstance().getTargetComponent("input");
    }

    /**
     * Clicks the buttons in the given order and returns the input text after the last click;
     * doClick fires the action listeners on this thread before it returns, so the text already
     * shows the result.
     */
    private static String press(String... ids) {
        for (String id : ids) {
            ((DefaultButton) GuiFactory.getInstance().getTargetComponent(id)).doClick();
        }
        return input().getText();
    }

    @Test
    public void startsAndLogs() throws Exception {
        // TestApp points the log at target/ and deletes the old file before starting, so this
        // reads the log written by this start.
        String log = new String(Files.readAllBytes(Paths.get("target/guixml.log")), "UTF-8");
        // The font must be applied before the actions are bound, so its message comes first.
        assertTrue(log.indexOf("Font is set.") < log.indexOf("Application actions is set."));
        assertTrue(log.contains("Execution time(milisecond) = "));
    }

    @Test
    public void readsConfig() {
        SwML swml = SwML.getInstance();
        assertEquals("index.xml", swml.getMainDesignFileName());
        // The config maps each tag name to the class name of the Swing component built for it.
        assertEquals(DefaultButton.class.getName(), swml.getGuiClasses().get("button"));
        assertEquals("SansSerif", swml.getFont().getName());
        assertEquals(16, swml.getFontSize());
    }

    @Test
    public void componentsTakeConfiguredFontKeepingStyle() {
        // Only the family and size come from the config; the bold button and the plain text field
        // keep their own style.
        Font button = GuiFactory.getInstance().getTargetComponent("plus").getFont();
        assertEquals("SansSerif", button.getName());
        assertEquals(16, button.getSize());
        assertTrue(button.isBold());
        assertFalse(button.isItalic());
        assertTrue(input().getFont().isPlain());
    }

    @Test
    public void styleFromStyleFile() {
        assertEquals(Color.BLACK, input().getBackground());
        assertEquals(new Color(0x00ff00), input().getForeground());
    }

    @Test
    public void frameFromHead() {
        assertEquals("Calculator", frame.getTitle());
        assertEquals(300, frame.getWidth());
        assertEquals(380, frame.getHeight());
        // The design's main-panel is installed as the frame's content pane, not added inside it.
        assertSame(GuiFactory.getInstance().getTargetComponent("main-panel"), frame.getContentPane());
    }

    @Test
    public void lookupById() {
        // getGuiComponent returns the tag wrapper, whose getComponent is the same Swing object
        // getTargetComponent returns.
        assertTrue(GuiFactory.getInstance().getGuiComponent("input") instanceof Text);
        assertSame(GuiFactory.getInstance().getGuiComponent("input").getComponent(), input());
    }

    @Test
    public void everyButtonReachesOneLogicBean() {
        ActionListener bean = null;
        // The first listener seen becomes the reference, and every button in both panels must hold
        // exactly that one instance.
        for (String panel : new String[]{"keys", "bottom"}) {
            for (Component c : ((JPanel) GuiFactory.getInstance().getTargetComponent(panel)).getComponents()) {
                ActionListener[] listeners = ((DefaultButton) c).getActionListeners();
                assertEquals(1, listeners.length);
                if (bean == null) {
                    bean = listeners[0];
                }
                assertSame(bean, listeners[0]);
            }
        }
        assertTrue(bean instanceof LogicBean);
        Component plus = GuiFactory.getInstance().getTargetComponent("plus");
        // The invoker name is the source component's name, which is its design id, so an event
        // built by hand from plus gives "plus".
        assertEquals("plus", new OmniListenerImpl().getInvokerName(new ActionEvent(plus, 0, null)));
    }

    @Test
    public void calculates() {
        // Clear, type 12, add 3: the result 15 is shown in double form as "15.0".
        assertEquals("15.0", press("ac", "btn-1", "btn-2", "plus", "btn-3", "equal"));
        // Chains from the shown 15.0: 15 times 2 gives 30.0.
        assertEquals("30.0", press("mul", "btn-2", "equal"));
        // A digit after a result starts a new entry instead of appending to "30.0".
        assertEquals("4", press("btn-4"));
        assertEquals("9.0", press("plus", "btn-5", "equal"));
        assertEquals("5.0", press("ac", "btn-8", "sub", "btn-3", "equal"));
        assertEquals("3.0", press("ac", "btn-9", "sqrt"));
        // After the square root shows 3.0, typing 1 and 6 starts a fresh "16", whose root is 4.0.
        assertEquals("4.0", press("btn-1", "btn-6", "sqrt"));
        // 50 percent becomes 0.5.
        assertEquals("0.5", press("ac", "btn-5", "btn-0", "percent"));
        assertEquals("0.25", press("ac", "btn-4", "one-per-x"));
        assertEquals("-0.5", press("ac", "btn-0", "btn-dot", "btn-5", "plus-minus"));
        // Dividing by zero shows a message in place of a number, and the next digit replaces it.
        assertEquals("Division By Zero", press("ac", "btn-5", "div", "btn-0", "equal"));
        assertEquals("6", press("btn-6"));
        assertEquals("", press("ac"));
    }
}
