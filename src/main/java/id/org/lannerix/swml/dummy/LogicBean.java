/*
 * Calculator state machine driven by button events. Each event maps the invoking component's name
 * to an operation code, then switches on it. Digits extend a text buffer. Operators store their
 * symbol and parse the display into operand1. Equal parses operand2 and applies the stored
 * operator. Unary keys transform the parsed display. Operands, operator, buffer and flags persist
 * across events, and newInput makes the first digit after a result or operator clear the display.
 */
package id.org.lannerix.swml.dummy;

import id.org.lannerix.swml.component.DefaultButton;
import id.org.lannerix.swml.component.DefaultText;
import id.org.lannerix.swml.core.action.listener.OmniListenerImpl;
import id.org.lannerix.swml.core.gui.GuiFactory;

import java.awt.event.ActionEvent;
import javax.swing.JTextField;

/**
 * A Part of SWML Framework
 * Simple calculator logic showing how to use components
 * like DefaultButton or DefaultText and some utility class like GuiFactory
 */
public class LogicBean extends OmniListenerImpl {

    private String name;
    private DefaultButton button;
    private double operand1 = 0;
    private double operand2 = 0;
    private double result = 0;
    private String operator = "";
    private String lastUsedOperator = "";
    private String buffer = "";
    private DefaultText text;
    /**
     * Kept between events: -3 off, -2 reset, -1 equal, 0 digit, 1 binary operator, 2 square root,
     * 3 percent, 4 reciprocal, 5 sign toggle.
     */
    private int operation = 0;
    private boolean firstOperandIsSet = false;
    /**
     * Once set, operand2 is not re-read until setFirstOperand clears this flag.
     */
    private boolean secondOperandIsSet = false;
    private boolean newInput = true;

    /**
     * @param e A ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        text = (DefaultText) GuiFactory.getInstance().getTargetComponent("input");// input is component id of text in layout file
        text.setEditable(false);
        text.setHorizontalAlignment(JTextField.RIGHT);
        name = super.getInvokerName(e);
        if (e.getSource() instanceof DefaultButton) {
            button = (DefaultButton) e.getSource();
            // Any name containing "btn-" counts as digit entry, and the button's label is what
            // gets appended.
            if (name.indexOf("btn-") > -1) {
                operation = 0;
            } else if ("plus".equals(name) || "sub".equals(name) || "div".equals(name) || "mul".equals(name)) {
                operation = 1;
            } else if ("sqrt".equals(name)) {
                operation = 2;
            } else if ("percent".equals(name)) {
                operation = 3;
            } else if ("one-per-x".equals(name)) {
                operation = 4;
            } else if ("plus-minus".equals(name)) {
                operation = 5;
            } else if ("equal".equals(name)) {
                operation = -1;
            } else if ("ac".equals(name)) {
                operation = -2;
            } else if ("off".equals(name)) {
                operation = -3;
            }
            switch (operation) {
                case -3:
                    System.exit(0);
                    break;
                case -2:
                    reset();
                    break;
                case -1:

                    // Because the second-operand flag stays set, a repeated equal press reuses the
                    // stored operand2 and operand1: 2 + 3 = shows 5.0, and pressing equal again
                    // shows 5.0 again.
                    setSecondOperand();
                    if ("+".equals(operator)) {
                        addition();
                    } else if ("-".equals(operator)) {
                        subtraction();
                    } else if ("/".equals(operator)) {
                        division();
                    } else if ("*".equals(operator)) {
                        multiply();
                    }
                    lastUsedOperator = operator;
                    newInput = true;
                    break;
                case 0:
                    // The first digit after a result or operator press starts a fresh number
                    // instead of extending the shown one.
                    if (newInput) {
                        buffer = "";
                        text.setText("");
                        newInput = false;
                    }
                    text.setText(buffer + button.getText());
                    buffer = text.getText();
                    break;
                case 1:
                    // The button label becomes the operator, matched later against "+", "-", "/"
                    // and "*".
                    operator = button.getText();
                    newInput = true;
                    // Double.parseDouble throws NumberFormatException if the display is empty or
                    // holds non-numeric text such as "Division By Zero".
                    setFirstOperand();
                    break;
                case 2:
                    setFirstOperand();
                    squareroot();
                    break;
                case 3:
                    // Takes a percent of the last result if it is nonzero, otherwise of the
                    // displayed value: 50 with result 0 shows 0.5.
                    if (result != 0) {
                        percent();
                    } else {
                        setFirstOperand();
                        result = operand1;
                        percent();
                    }
                    break;
                case 4:
                    setFirstOperand();
                    onePerX();
                    break;
                case 5:
                    // Only the displayed text changes. substring(1) drops the leading minus, and
                    // operands pick up the new sign on the next parse.
                    if (!"".equals(text.getText())) {
                        if (text.getText().indexOf("-") > -1) {
                            text.setText(text.getText().substring(1));
                        } else {
                            text.setText("-" + text.getText());
                        }
                    }
                    break;
                default:
            }
        }
    }

    private void percent() {
        result = result / 100;
        display();

    }

    private void onePerX() {
        // In double arithmetic 1 / 0 yields Infinity rather than an exception.
        result = 1 / operand1;
        display();
    }

    private void squareroot() {
        result = Math.sqrt(operand1);
        display();
    }

    private void addition() {
        result = operand1 + operand2;
        display();
    }

    private void subtraction() {
        result = operand1 - operand2;
        display();
    }

    private void division() {
        // On a zero divisor the message is shown and result keeps its previous value.
        if (operand2 == 0) {
            text.setText("Division By Zero");
        } else {
            result = operand1 / operand2;
            display();
        }
    }

    private void multiply() {
        result = operand1 * operand2;
        display();
    }

    /**
     * Always re-parses the display into operand1. After the first call it also clears the
     * second-operand flag so the next equal re-reads operand2.
     */
    private void setFirstOperand() {
        if (!firstOperandIsSet) {
            operand1 = Double.parseDouble(text.getText());
            firstOperandIsSet = true;
        } else {
            operand1 = Double.parseDouble(text.getText());
            secondOperandIsSet = false;
        }
    }

    private void setSecondOperand() {
        if (!secondOperandIsSet) {
            operand2 = Double.parseDouble(text.getText());
            secondOperandIsSet = true;
        }
    }

    private void reset() {
        buffer = "";
        operand1 = 0.0;
        operand2 = 0.0;
        result = 0.0;
        operator = "";
        firstOperandIsSet = false;
        newInput = true;
        secondOperandIsSet = false;
        text.setText("");
    }

    private void display() {
        // String.valueOf on a double gives forms like "5.0". newInput is set so the next digit
        // replaces it.
        text.setText(String.valueOf(result));
        newInput = true;
    }
}
