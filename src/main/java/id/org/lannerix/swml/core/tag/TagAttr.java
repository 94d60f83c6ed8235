/*
 * Holds the attribute names of SWML markup as public string constants, one per attribute; the
 * class has no state and no methods.
 */
package id.org.lannerix.swml.core.tag;

/**
 * A part of SWML Framework
 * Contains statically available tag's attribute
 */
public class TagAttr {

    public static final String URL_ATTR = "url";

    public static final String VALUE_ATTR = "value";

    public static final String ID_ATTR = "id";

    public static final String TITLE_ATTR = "title";

    public static final String STYLE_ATTR = "style";

    public static final String CLASS_ATTR = "class";

    public static final String LAYOUT_ATTR = "layout";

    public static final String CONSTRAINT_ATTR = "constraint";

    public static final String SELECTED_ATTR = "selected";

    /**
     * The stored value is the short form "desc", not the constant's longer name.
     */
    public static final String DESCRIPTION_ATTR = "desc";

    public static final String TYPE_ATTR = "type";

    public static final String ONCLICK_ATTR = "onclick";
}
