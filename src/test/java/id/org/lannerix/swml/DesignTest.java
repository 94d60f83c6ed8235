/*
 * Starts the test app folder, whose design uses every tag, and checks the component tree the
 * framework built from it. The checks cover nesting and order by id, each panel's layout and
 * constraints, text, items, table cells and style from the style file. They also check that each
 * onclick binds the same listener.
 */
package id.org.lannerix.swml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import id.org.lannerix.swml.core.action.listener.OmniListenerImpl;
import id.org.lannerix.swml.core.gui.GuiFactory;
import id.org.lannerix.swml.core.gui.tag.ComboBox;
import id.org.lannerix.swml.core.gui.tag.Separator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** A design that a user writes, with every tag. */
public class DesignTest {

    private static JFrame frame;

    @BeforeClass
    public static void start() throws Exception {
        // The path is relative to the working directory the tests run in.
        frame = TestApp.start("src/test/app", "config.xml");
    }

    private static JComponent get(String id) {
        return GuiFactory.getInstance().getTargetComponent(id);
    }

    @Test
    public void nestsByIdWithLayoutAndConstraint() {
        JComponent main = get("main-panel");
        assertSame(main, frame.getContentPane());
        assertEquals("Every tag", frame.getTitle());
        // The frame ends at its preferred size, unlike the calculator, whose frame is 300 by 380.
        assertEquals(frame.getPreferredSize(), frame.getSize());
        // The constraint of each child picks its BorderLayout region, which getLayoutComponent
        // reads back.
        assertSame(get("name-label"), ((BorderLayout) main.getLayout()).getLayoutComponent(BorderLayout.NORTH));
        assertSame(get("footer"), ((BorderLayout) main.getLayout()).getLayoutComponent(BorderLayout.SOUTH));
        // A grid of 3 rows and 2 columns holds the six form fields.
        GridLayout grid = (GridLayout) get("form").getLayout();
        assertEquals(3, grid.getRows());
        assertEquals(2, grid.getColumns());
        // Children are added in the order they appear in the design, filling the grid row by row.
        assertArrayEquals(new Component[]{get("name"), get("notes"), get("agree"), get("fruit"), get("colours"), get("scores")},
                get("form").getComponents());
        // The separator and the ok button sit in the footer panel in that order.
        assertArrayEquals(new Component[]{get("line"), get("ok")}, get("footer").getComponents());
        assertTrue(GuiFactory.getInstance().getGuiComponent("line") instanceof Separator);
        assertTrue(GuiFactory.getInstance().getGuiComponent("fruit") instanceof ComboBox);
    }

    @Test
    public void valuesItemsCellsAndStyle() {
        assertEquals("Name", ((JLabel) get("name-label")).getText());
        assertEquals(Color.RED, get("name-label").getBackground());
        assertEquals(Color.WHITE, get("name-label").getForeground());
        assertEquals("Ann", ((JTextField) get("name")).getText());
        assertEquals("Some notes", ((JTextArea) get("notes")).getText());
        assertEquals("Agree", ((JCheckBox) get("agree")).getText());
        assertTrue(((JCheckBox) get("agree")).isSelected());
        assertEquals("OK", ((JButton) get("ok")).getText());
        // Only the font name of the ok button is checked, not its size or style.
        assertEquals("DejaVu Sans", get("ok").getFont().getName());
        JComboBox fruit = (JComboBox) get("fruit");
        // The combo box and the list each hold two items, and index 1 is the second one written.
        assertEquals(2, fruit.getItemCount());
        assertEquals("Pear", fruit.getItemAt(1));
        JList colours = (JList) get("colours");
        assertEquals(2, colours.getModel().getSize());
        assertEquals("Blue", colours.getModel().getElementAt(1));
        JTable scores = (JTable) get("scores");
        // The table is 2 rows by 3 columns; a cell the design leaves out stays null, as in row 0,
        // column 2.
        assertEquals(2, scores.getRowCount());
        assertEquals(3, scores.getColumnCount());
        assertEquals("Bob", scores.getValueAt(1, 0));
        assertEquals("late", scores.getValueAt(1, 2));
        assertNull(scores.getValueAt(0, 2));
    }

    @Test
    public void onclickBindsOneActionToEachFiringComponent() {
        // One action bound to a text field, a check box, a combo box and a button; each must end
        // with exactly one listener, and all must be the same instance.
        ActionListener[][] bound = {
            ((JTextField) get("name")).getActionListeners(),
            ((JCheckBox) get("agree")).getActionListeners(),
            ((JComboBox) get("fruit")).getActionListeners(),
            ((JButton) get("ok")).getActionListeners()};
        assertTrue(bound[0][0] instanceof OmniListenerImpl);
        for (ActionListener[] listeners : bound) {
            assertEquals(1, listeners.length);
            assertSame(bound[0][0], listeners[0]);
        }
    }
}
