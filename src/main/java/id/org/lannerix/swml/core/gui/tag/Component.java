/*
 * Abstract tag wrapper that adds the design's value text and onclick action id to what Basic
 * keeps. GuiFactory fills both through the six-argument constructor.
 */
package id.org.lannerix.swml.core.gui.tag;

import javax.swing.JComponent;

public abstract class Component extends Basic {

    private String value;
    /**
     * Holds the onclick attribute, the id used to look up the listener, not the listener itself.
     */
    private String onclick;

    public Component() {}

    public Component(String id,
            String value,
            String style,
            String constraint,
            String onclick,
            JComponent component) {
        super(id,
                style,
                constraint,
                component);
        this.value = value;
        this.onclick = onclick;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOnclick() {
        return onclick;
    }

    public void setOnclick(String onclick) {
        this.onclick = onclick;
    }
}
