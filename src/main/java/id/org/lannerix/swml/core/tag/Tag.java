/*
 * Holds the element names of SWML markup as public string constants, giving one shared spelling
 * for each name; the class has no state and no methods.
 */
package id.org.lannerix.swml.core.tag;

/**
 * A part of SWML Framework
 * Contains statically available tag
 */
public class Tag {

    public static final String PADDING_TAG = "padding";

    public static final String PANEL_TAG = "panel";

    public static final String BUTTON_TAG = "button";

    public static final String LIST_TAG = "list";

    public static final String LABEL_TAG = "label";

    public static final String HEAD_TAG = "head";

    public static final String STYLE_LIST_TAG = "style-list";

    /**
     * Same text as TagAttr.STYLE_ATTR, so the string alone does not tell an element from an
     * attribute; the constant used says which is meant.
     */
    public static final String STYLE_TAG = "style";

    public static final String TEXT_TAG = "text";

    public static final String TEXTAREA_TAG = "textarea";

    public static final String CHECKBOX_TAG = "checkbox";

    public static final String TABLE_TAG = "table";

    public static final String ROW_TAG = "row";

    public static final String CELL_TAG = "cell";

    public static final String BODY_TAG = "body";

    public static final String SEPARATOR_TAG = "separator";

    public static final String FRAME_TAG = "frame";

    public static final String COMBOBOX_TAG = "combobox";

    /**
     * Hyphenated value, like "style-list"; the hyphen is part of the name.
     */
    public static final String ACTION_SET_TAG = "action-set";

    public static final String ACTION_TAG = "action";
}
