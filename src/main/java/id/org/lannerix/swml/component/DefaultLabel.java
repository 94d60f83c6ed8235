/*
 * Subclasses JLabel with an empty body, inheriting all of its behavior unchanged.
 */
package id.org.lannerix.swml.component;

import javax.swing.JLabel;

public class DefaultLabel extends JLabel {

}
