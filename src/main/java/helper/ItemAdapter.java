/*
 * Adapts a list of saved translations for a ListView, inflating one item_history row per entry and
 * filling its two text views.
 */
package helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tornetix.czechdutchtranslator.R;

import java.util.ArrayList;

/**
 * Shows each saved translation as a row: the input text above its translation.
 */
public class ItemAdapter extends BaseAdapter {

    private final ArrayList<HistoryItem> items;
    private final Context context;

    public ItemAdapter(ArrayList<HistoryItem> items, Context context) {
        // The caller's list itself is kept, not a copy, so the count and rows reflect what that
        // list holds whenever the view asks.
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HistoryItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again; attachToRoot false leaves adding
        // the row to the list view.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        HistoryItem item = getItem(position);
        ((TextView) view.findViewById(R.id.txt_input)).setText(item.getInputText());
        ((TextView) view.findViewById(R.id.txt_translation)).setText(item.getTranslatedText());
        return view;
    }
}
