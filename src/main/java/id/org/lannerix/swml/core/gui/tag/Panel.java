/*
 * Tag for a panel; it extends Basic directly, so it has no value or onclick.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class Panel extends Basic {

    public Panel() {
        super();
    }
    
    public Panel(String id,
            String style,
            String constraint,
            JComponent component) {
        super(id,
                style,
                constraint,
                component);
    }

    /**
     * Throws ClassCastException if the stored component is not a JPanel.
     */
    @Override
    public JPanel getComponent() {
        return (JPanel) super.getComponent();
    }
}
