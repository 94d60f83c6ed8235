/*
 * Subclasses JCheckBox with an empty body, inheriting all of its behavior unchanged.
 */
package id.org.lannerix.swml.component;

import javax.swing.JCheckBox;

public class DefaultCheckBox extends JCheckBox {

}
