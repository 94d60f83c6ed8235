/*
 * Tag for a table: the constructor passes its six arguments unchanged to Component.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;
import javax.swing.JTable;

public class Table extends Component {

    public Table() {}
    
    public Table(String id,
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
     * Throws ClassCastException if the stored component is not a JTable; null is returned as null.
     */
    @Override
    public JTable getComponent() {
        return (JTable) super.getComponent();
    }
}
