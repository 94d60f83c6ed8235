/*
 * Tag for a button: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JButton;
import javax.swing.JComponent;

public class Button extends Component {

    public Button() {}
    
    public Button(String id,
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
     * Throws ClassCastException if the stored component is not a JButton; null is returned as
     * null.
     */
    @Override
    public JButton getComponent() {
        return (JButton) super.getComponent();
    }
}
