/*
 * Builds Swing components from design-file elements and keeps them in one shared map by id so they
 * can be nested afterwards. storeGuiComponent reads the element's common attributes and gets a
 * blank component from SwML for the tag name. It wraps that component in the matching tag class,
 * sets up text, items, layout or listeners for that kind, applies the resolved style and stores
 * the wrapper. combineGuiComponent then adds a stored child's component to a stored parent's
 * component. Listeners come from ActionXmlHandler, so actions must be parsed before components are
 * stored.
 */
package id.org.lannerix.swml.core.gui;

import id.org.lannerix.swml.component.DefaultFrame;
import id.org.lannerix.swml.core.SwML;
import id.org.lannerix.swml.core.action.ActionXmlHandler;
import id.org.lannerix.swml.core.gui.tag.Basic;
import id.org.lannerix.swml.core.gui.tag.Button;
import id.org.lannerix.swml.core.gui.tag.CheckBox;
import id.org.lannerix.swml.core.gui.tag.ComboBox;
import id.org.lannerix.swml.core.gui.tag.Label;
import id.org.lannerix.swml.core.gui.tag.List;
import id.org.lannerix.swml.core.gui.tag.Panel;
import id.org.lannerix.swml.core.gui.tag.Separator;
import id.org.lannerix.swml.core.gui.tag.Table;
import id.org.lannerix.swml.core.gui.tag.Text;
import id.org.lannerix.swml.core.gui.tag.TextArea;
import id.org.lannerix.swml.core.tag.Tag;
import id.org.lannerix.swml.core.tag.TagAttr;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A part of SWML Framework
 * Turns the elements of the design file into components, kept by their id
 */
public class GuiFactory {

    private static GuiFactory instance = null;
    /**
     * Map from id to Basic wrapper. Storing a second element with the same id replaces the first.
     */
    private HashMap guiComponents;

    private GuiFactory() {
        guiComponents = new HashMap(10);
    }

    public static GuiFactory getInstance() {
        if (GuiFactory.instance == null) {
            GuiFactory.instance = new GuiFactory();
        }
        return GuiFactory.instance;
    }

    public synchronized void storeGuiComponent(Element e) {
        String tag = e.getTagName();
        String id = e.getAttribute(TagAttr.ID_ATTR);
        String value = e.getAttribute(TagAttr.VALUE_ATTR);
        // The style attribute is passed through StyleManager.getStyle, and the wrapper receives
        // the result rather than the raw attribute.
        String style = StyleManager.getInstance().getStyle(e.getAttribute(TagAttr.STYLE_ATTR));
        String constraint = e.getAttribute(TagAttr.CONSTRAINT_ATTR);
        String onclick = e.getAttribute(TagAttr.ONCLICK_ATTR);
        // Looked up for every tag, but it is attached only to button, check box, combo box and
        // text. An onclick with no matching action yields null here.
        ActionListener action = ActionXmlHandler.getInstance().getAction(onclick);
        JComponent c = (JComponent) SwML.getInstance().getGuiInstance(tag);
        // The name is the design id, which OmniListenerImpl.getInvokerName reads back from the
        // event source.
        c.setName(id);
        Basic b = null;
        if (Tag.PANEL_TAG.equals(tag)) {
            Panel p = new Panel(id, style, constraint, c);
            // Layout is written like "grid:2,3". Splitting on colons and commas gives "grid", "2"
            // and "3", so a GridLayout of 2 rows by 3 columns is set.
            StringTokenizer st = new StringTokenizer(e.getAttribute(TagAttr.LAYOUT_ATTR), ":,");
            // An empty or missing layout attribute leaves the component's own layout untouched, as
            // does any name other than border, flow or grid.
            String layout = st.hasMoreTokens() ? st.nextToken() : "";
            if ("border".equals(layout)) {
                p.getComponent().setLayout(new BorderLayout());
            } else if ("flow".equals(layout)) {
                p.getComponent().setLayout(new FlowLayout());
            } else if ("grid".equals(layout)) {
                // Grid needs both numbers. Fewer tokens throw NoSuchElementException, and
                // non-numeric ones throw NumberFormatException.
                p.getComponent().setLayout(new GridLayout(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken())));
            }
            b = p;
        } else if (Tag.BUTTON_TAG.equals(tag)) {
            Button button = new Button(id, value, style, constraint, onclick, c);
            button.getComponent().setText(value);
            button.getComponent().addActionListener(action);
            b = button;
        } else if (Tag.CHECKBOX_TAG.equals(tag)) {
            CheckBox checkBox = new CheckBox(id, value, style, constraint, onclick, c);
            checkBox.getComponent().setText(value);
            checkBox.getComponent().setSelected("true".equals(e.getAttribute(TagAttr.SELECTED_ATTR)));
            checkBox.getComponent().addActionListener(action);
            b = checkBox;
        } else if (Tag.COMBOBOX_TAG.equals(tag)) {
            ComboBox comboBox = new ComboBox(id, value, style, constraint, onclick, c);
            // The items are the texts of every cell element under this element, in document order.
            comboBox.getComponent().setModel(new DefaultComboBoxModel(getCellTexts(e)));
            comboBox.getComponent().addActionListener(action);
            b = comboBox;
        } else if (Tag.LABEL_TAG.equals(tag)) {
            Label label = new Label(id, value, style, constraint, onclick, c);
            label.getComponent().setText(value);
            b = label;
        } else if (Tag.LIST_TAG.equals(tag)) {
            List list = new List(id, value, style, constraint, onclick, c);
            list.getComponent().setListData(getCellTexts(e));
            b = list;
        } else if (Tag.SEPARATOR_TAG.equals(tag)) {
            b = new Separator(id, style, constraint, c);
        } else if (Tag.TABLE_TAG.equals(tag)) {
            Table table = new Table(id, value, style, constraint, onclick, c);
            DefaultTableModel model = (DefaultTableModel) table.getComponent().getModel();
            // Each row element below the table becomes one model row.
            NodeList rows = e.getElementsByTagName(Tag.ROW_TAG);
            for (int i = 0; i < rows.getLength(); i++) {
                Vector cells = getCellTexts((Element) rows.item(i));
                // The column count only grows. Rows of 2 then 3 cells end with 3 columns, and a
                // later 2-cell row does not shrink it.
                if (cells.size() > model.getColumnCount()) {
                    model.setColumnCount(cells.size());
                }
                model.addRow(cells);
            }
            b = table;
        } else if (Tag.TEXT_TAG.equals(tag)) {
            Text text = new Text(id, value, style, constraint, onclick, c);
            text.getComponent().setText(value);
            text.getComponent().addActionListener(action);
            b = text;
        } else if (Tag.TEXTAREA_TAG.equals(tag)) {
            TextArea textArea = new TextArea(id, value, style, constraint, onclick, c);
            textArea.getComponent().setText(value);
            b = textArea;
        }
        // Styles are applied after the kind-specific setup, just before the wrapper is stored.
        StyleManager.getInstance().applyStyles(b);
        guiComponents.put(id, b);
    }

    private Vector getCellTexts(Element e) {
        Vector texts = new Vector();
        // getElementsByTagName matches cells at any depth, not only direct children, in document
        // order.
        NodeList cells = e.getElementsByTagName(Tag.CELL_TAG);
        for (int i = 0; i < cells.getLength(); i++) {
            texts.add(cells.item(i).getTextContent());
        }
        return texts;
    }

    public synchronized void combineGuiComponent(String parentId, String childId) {
        Basic child = getGuiComponent(childId);
        String constraint = child.getConstraint();
        // An empty constraint is passed as null so the parent's layout uses its default placement;
        // otherwise the text goes to the layout as the constraint. Both ids must already be
        // stored, or a NullPointerException results.
        getTargetComponent(parentId).add(child.getComponent(), "".equals(constraint) ? null : constraint);
    }

    public Basic getGuiComponent(String id) {
        return (Basic) guiComponents.get(id);
    }

    public JComponent getTargetComponent(String id) {
        // Throws NullPointerException for an id that was never stored.
        return getGuiComponent(id).getComponent();
    }

    public JFrame createFrame(int width, int height, String title) {
        // The frame is returned but not put into the component map.
        DefaultFrame frame = new DefaultFrame();
        frame.setSize(width, height);
        frame.setTitle(title);
        return frame;
    }
}
