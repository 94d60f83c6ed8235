/*
 * Tag for a check box: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class CheckBox extends Component {

    public CheckBox() {}
    
    public CheckBox(String id,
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
     * Throws ClassCastException if the stored component is not a JCheckBox; null is returned as
     * null.
     */
    @Override
    public JCheckBox getComponent() {
        return (JCheckBox) super.getComponent();
    }
}
