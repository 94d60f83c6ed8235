/*
 * Tag for a separator; it extends Basic directly, so it has no value or onclick.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JSeparator;

public class Separator extends Basic {

    public Separator() {}
    
    public Separator(String id,
            String style,
            String constraint,
            JComponent component) {
        super(id,
                style,
                constraint,
                component);
    }

    /**
     * Throws ClassCastException if the stored component is not a JSeparator.
     */
    @Override
    public JSeparator getComponent() {
        return (JSeparator) super.getComponent();
    }
}
