/*
 * Holds the shared state of a markup tag that wraps a Swing component: an id, a style string, a
 * layout constraint string and the JComponent itself. Every field can be set after construction.
 * Subclasses narrow getComponent to one Swing type by casting.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;

public abstract class Basic {

    private String id;
    private String style;
    private String constraint;
    private JComponent component;
    
    /**
     * Leaves every field null until the setters are called.
     */
    public Basic() {}
    
    public Basic(String id,
            String style,
            String constraint,
            JComponent component) {
        this.id = id;
        this.style = style;
        this.constraint = constraint;
        this.component = component;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Subclasses override this with a narrower return type and cast whatever was last stored,
     * which may still be null.
     */
    public synchronized JComponent getComponent() {
        return component;
    }

    public void setComponent(JComponent component) {
        this.component = component;
    }

    public String getConstraint() {
        return constraint;
    }

    public void setConstraint(String constraint) {
        this.constraint = constraint;
    }
}
