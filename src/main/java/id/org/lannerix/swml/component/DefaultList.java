/*
 * Subclasses raw JList with an empty body, so elements are untyped Objects.
 */
package id.org.lannerix.swml.component;

import javax.swing.JList;

public class DefaultList extends JList {

}
