/*
 * Pairs one style key with its value. The key is a string, and the value is left untyped as
 * Object. The constants give the style names and named values that the strings spell out, such as
 * colors, alignments and sizes.
 */
package id.org.lannerix.swml.core.gui.tag;

public class StyleAttr {
    /**
     * The key strings follow CSS names: background-color and color.
     */
    public static final String BACKGROUND_COLOR_ATTR = "background-color";
    public static final String FOREGROUND_COLOR_ATTR = "color";
    /**
     * Named color values, written as plain lowercase words.
     */
    public static final String RED_COLOR_ATTR = "red";
    public static final String GREEN_COLOR_ATTR = "green";
    public static final String BLUE_COLOR_ATTR = "blue";
    public static final String WHITE_COLOR_ATTR = "white";
    public static final String BLACK_COLOR_ATTR = "black";
    /**
     * Alignment values, also in lowercase.
     */
    public static final String CENTER_ALIGNMENT_ATTR = "center";
    public static final String RIGHT_ALIGNMENT_ATTR = "right";
    public static final String LEFT_ALIGNMENT_ATTR = "left";
    public static final String WIDTH_ATTR = "width";
    public static final String HEIGHT_ATTR = "height";
    
    private String key;
    /**
     * The value is stored as Object, so callers must cast it. Nothing checks that the value's type
     * matches the key.
     */
    private Object value;
    
    public StyleAttr() {}

    public StyleAttr(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
