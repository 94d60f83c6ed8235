/*
 * Tag for a label: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class Label extends Component {

    public Label() {}
    
    public Label(String id,
            String value,
            String style,
            String constraint,
            String onclick,
            JComponent component) {
        super(id,
                value,
                style,
                constraint,
                onclick,
                component);
    }

    /**
     * Throws ClassCastException if the stored component is not a JLabel; null is returned as null.
     */
    @Override
    public JLabel getComponent() {
        return (JLabel) super.getComponent();
    }
}
