/*
 * Subclasses JPanel with an empty body, keeping JPanel's default layout and behavior.
 */
package id.org.lannerix.swml.component;

import javax.swing.JPanel;

public class DefaultPanel extends JPanel {

}
