/*
 * Subclasses JTextField, a single-line text input, with an empty body.
 */
package id.org.lannerix.swml.component;

import javax.swing.JTextField;

public class DefaultText extends JTextField {

}
