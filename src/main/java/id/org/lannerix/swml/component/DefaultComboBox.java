/*
 * Subclasses raw JComboBox with an empty body, so items are untyped Objects.
 */
package id.org.lannerix.swml.component;

import javax.swing.JComboBox;

public class DefaultComboBox extends JComboBox {

}
