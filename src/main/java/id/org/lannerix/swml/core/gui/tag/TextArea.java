/*
 * Tag for a multi-line text area: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JTextArea;

public class TextArea extends Component {

    public TextArea() {}
    
    public TextArea(String id,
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
     * Throws ClassCastException if the stored component is not a JTextArea; null is returned as
     * null.
     */
    @Override
    public JTextArea getComponent() {
        return (JTextArea) super.getComponent();
    }
}
