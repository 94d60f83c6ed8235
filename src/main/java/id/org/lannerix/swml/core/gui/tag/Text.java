/*
 * Tag for a single-line text field: the constructor passes its six arguments unchanged to
 * Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class Text extends Component {

    public Text() {}
    
    public Text(String id,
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
     * Throws ClassCastException if the stored component is not a JTextField.
     */
    @Override
    public JTextField getComponent() {
        return (JTextField) super.getComponent();
    }
}
