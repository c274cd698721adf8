/*
 * Wraps a context in the theme overlay named by materialThemeOverlay, resolved from the view's
 * attributes and default style. Any android:theme or app theme from the same attributes is then
 * reapplied on top of the overlay. The given context comes back unchanged when no overlay is set
 * or when it already uses that overlay.
 */
package app.themeoverlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.valletia.glass.magnifier.magnifying.mirror.R;

public class ThemeOverlayHelper {

    public static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            R.attr.theme};

    public static final int[] overlayAttrs = new int[]{
            R.attr.materialThemeOverlay
    };

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        int overlay;
        //获取xml中materialThemeOverlay的值
        TypedArray array =context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        overlay = array.getResourceId(0, 0);
        array.recycle();

        // Skipping a context that is already themed with this overlay avoids wrapping it a second
        // time.
        boolean materialThemeOverlay =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlay;

        if(overlay != 0 && !materialThemeOverlay){
            //用overlay包装context
            Context wrapped =new ContextThemeWrapper(context, overlay);

            // The theme attributes are read from the unwrapped context and the bare attribute set,
            // with no default style.
            array = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = array.getResourceId(0, 0);
            int appCompatThemeId = array.getResourceId(1, 0);
            array.recycle();

            // 优先使用android:theme
            int systemOverlayThemeResId = androidThemeId != 0 ? androidThemeId : appCompatThemeId;
            if(systemOverlayThemeResId != 0){
                // Applying with force true lets the view's own theme values override the
                // overlay's.
                wrapped.getTheme().applyStyle(systemOverlayThemeResId, true);
            }
            return wrapped;
        }

        return context;
    }

}
