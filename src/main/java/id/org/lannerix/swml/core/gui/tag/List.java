/*
 * Tag for a list: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JList;

public class List extends Component {

    public List() {}
    
    public List(String id,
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
     * Uses the raw JList type, so element types are unchecked; throws ClassCastException for any
     * other component.
     */
    @Override
    public JList getComponent() {
        return (JList) super.getComponent();
    }
}
