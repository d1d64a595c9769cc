package cn.qqtheme.framework.entity;

/**
 * Stand-in for the picker library's IconText (cn.qqtheme.framework, not served by any registry): a
 * list entry of a text and an icon. The icon is a Bitmap, a Drawable, an image uri string, or a
 * drawable resource id (View.NO_ID for none).
 */
public class IconText {

    private Object icon;
    private CharSequence text;

    public IconText(Object icon, CharSequence text) {
        this.icon = icon;
        this.text = text;
    }

    public Object getIcon() {
        return icon;
    }

    public CharSequence getText() {
        return text;
    }
}
