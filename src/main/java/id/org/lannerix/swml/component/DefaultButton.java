/*
 * Subclasses JButton with an empty body, so every behavior and constructor-free default comes from
 * JButton.
 */
package id.org.lannerix.swml.component;

import javax.swing.JButton;

public class DefaultButton extends JButton {

}
