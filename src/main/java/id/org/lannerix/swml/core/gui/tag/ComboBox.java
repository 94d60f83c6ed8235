/*
 * Tag for a combo box: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboBox extends Component {

    public ComboBox() {}
    
    public ComboBox(String id,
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
     * Uses the raw JComboBox type, so item types are unchecked; throws ClassCastException for any
     * other component.
     */
    @Override
    public JComboBox getComponent() {
        return (JComboBox) super.getComponent();
    }
}
