/*
 * Draws sort options in a Spinner with one caller-given layout, which must hold txt_sort_label and
 * img_sort_arrow. The closed spinner and its drop-down rows both go through one binding method, so
 * they look alike.
 */
package helper;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetix.czechdutchtranslator.R;

import java.util.ArrayList;

/**
 * Shows each sort option's label with its up or down arrow, both in the spinner and its drop-down.
 */
public class SortSpinnerAdapter extends ArrayAdapter<SortOption> {

    private final int layout;
    private final Resources resources;

    public SortSpinnerAdapter(Context context, int layout, ArrayList<SortOption> sortOptions, Resources resources) {
        super(context, layout, sortOptions);
        this.layout = layout;
        this.resources = resources;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only its label and arrow are replaced.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        SortOption sortOption = getItem(position);
        ((TextView) view.findViewById(R.id.txt_sort_label)).setText(sortOption.getLabel());
        // Only the exact arrow "up" picks the up icon; "down", any other text or null falls to the
        // down icon, since equals is called on the literal.
        int arrow = "up".equals(sortOption.getArrow()) ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down;
        ((ImageView) view.findViewById(R.id.img_sort_arrow)).setImageDrawable(resources.getDrawable(arrow, getContext().getTheme()));
        return view;
    }
}
