/*
 * Adapts a list of SpinnerItem objects for an ArrayAdapter-based widget with a drop-down list:
 * both the closed view and the drop-down rows reuse the superclass's TextView and replace its text
 * with the item's label. Count, items and ids all come from the list passed to the constructor,
 * and each id is simply the position.
 */
package app.companyarea;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class ItemArrayAdapter extends ArrayAdapter<SpinnerItem> {

    private Context context;
    private ArrayList<SpinnerItem> items;

    public ItemArrayAdapter(Context context, int resource, ArrayList<SpinnerItem> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast means the layout resource passed to the constructor must inflate to a TextView.
        TextView textView = (TextView)super.getDropDownView(position, convertView, parent);
        textView.setText(this.items.get(position).getLabel());
        return textView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView)super.getView(position, convertView, parent);
        // Only the left padding is set to zero; the other three sides keep their values, and the
        // closed view's text is drawn in AppUtils.colorPrimary.
        textView.setPadding(0, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        textView.setText(this.items.get(position).getLabel());
        textView.setTextColor(AppUtils.colorPrimary);
        return textView;
    }

    public SpinnerItem getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public long getItemId(int position) {
        return (long)position;
    }
}
