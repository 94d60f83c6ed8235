package id.org.lannerix.swml.core.action.listener;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A part of SWML Framework
 * The listener that an action of action/actions.xml extends
 */
public class OmniListenerImpl implements ActionListener {

    public void actionPerformed(ActionEvent e) {
    }

    /**
     * @param e A ActionEvent
     * @return the id, in the design file, of the component that fired
     */
    public String getInvokerName(ActionEvent e) {
        return ((Component) e.getSource()).getName();
    }
}
