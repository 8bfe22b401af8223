package customclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SearchView;

/**
 * The screens' search field: a platform SearchView that layouts inflate.
 */
public class CustomSearchView extends SearchView {

    /**
     * Layout inflation calls this two-argument constructor, so removing it breaks inflating the
     * view from XML.
     */
    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
