/*
 * Subclasses JTextArea, a multi-line text input, with an empty body.
 */
package id.org.lannerix.swml.component;

import javax.swing.JTextArea;

public class DefaultTextArea extends JTextArea {

}
