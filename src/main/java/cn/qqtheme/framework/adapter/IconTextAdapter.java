/*
 * List adapter that shows an icon and a text for each IconText bean and gives each row a
 * background set on every getView call. Constructors use the adapter_icon_text layout unless a
 * layout id is given. The icon and text view ids come from two overridable methods, so a custom
 * layout must contain views with those ids or override the methods.
 */
package cn.qqtheme.framework.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import cn.jiajixin.nuwa.Hack;
import cn.qqtheme.framework.entity.IconText;
import cn.qqtheme.framework.helper.Common;
import cn.qqtheme.framework.picker.R;

import java.util.List;

/**
 * The icon/text adapter
 */
public class IconTextAdapter<T extends IconText> extends BeanAdapter<T> {

    public IconTextAdapter(Context context) {
        super(context, R.layout.adapter_icon_text);
        Class<Hack> c = Hack.class;
    }

    public IconTextAdapter(Context context, List<T> data) {
        super(context, R.layout.adapter_icon_text, data);
        Class<Hack> c = Hack.class;
    }

    public IconTextAdapter(Context context, int layoutId) {
        super(context, layoutId);
        Class<Hack> c = Hack.class;
    }

    public IconTextAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
        Class<Hack> c = Hack.class;
    }

    /**
     * Subclasses with their own layout can override this and getTextViewId; convert looks up the
     * icon view through this method for every row.
     */
    protected int getIconViewId() {
        return cn.dalmevia.vitamio.R.id.icon;
    }

    protected int getTextViewId() {
        return R.id.text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The background is set on every call, including recycled rows, from a state list built
        // from white and light gray.
        View rowView = super.getView(position, convertView, parent);
        StateListDrawable stateListDrawable = Common.toStateListDrawable(Color.WHITE, Color.LTGRAY);
        Common.setBackground(rowView, stateListDrawable);
        return rowView;
    }

    @Override
    protected void convert(AdapterHelper helper, T bean) {
        // The icon may be a Bitmap, a Drawable, a String URI or an Integer resource id; a null
        // icon leaves the icon view's visibility as it was.
        Object icon = bean.getIcon();
        if (icon != null) {
            helper.setVisible(getIconViewId(), true);
            if (icon instanceof Bitmap) {
                helper.setImageBitmap(getIconViewId(), (Bitmap) icon);
            } else if (icon instanceof Drawable) {
                helper.setImageDrawable(getIconViewId(), (Drawable) icon);
            } else if (icon instanceof String) {
                helper.setImageUri(getIconViewId(), icon.toString());
            } else {
                // Any other non-null type is cast to Integer here, so only those four kinds are
                // supported.
                int resource = (Integer) icon;
                // View.NO_ID as the resource hides the icon instead of loading an image.
                if (resource == View.NO_ID) {//不显示
                    helper.setVisible(getIconViewId(), false);
                } else {
                    helper.setImageResource(getIconViewId(), resource);
                }
            }
        }
        helper.setText(getTextViewId(), bean.getText());
    }

}
