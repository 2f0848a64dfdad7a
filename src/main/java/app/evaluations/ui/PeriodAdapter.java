/*
 * RecyclerView adapter with one row per UserPeriod: its evaluated name and image, plus a status
 * text and colour chosen from the period's state. Rows are inflated from ItemSearchPeriodBinding
 * and share the click listener given to the constructor; each row's root view carries its
 * UserPeriod as tag, so the listener can tell from the clicked view which period was tapped.
 * setData replaces the whole list and redraws every row.
 */
package app.evaluations.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.UserPeriod;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.binding.ItemSearchPeriodBinding;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.TranslationManager;

public class PeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final View.OnClickListener itemClickListener;
    /**
     * Replaced whole by setData; getItemCount assumes it is non-null.
     */
    private ArrayList<UserPeriod> periods;

    public PeriodAdapter(Context context, ArrayList<UserPeriod> items, View.OnClickListener clickListener) {
        this.context = context;
        this.periods = items;
        this.itemClickListener = clickListener;
    }

    /**
     * States 0 to 9 each get their own translated label and colour; 3 and 7 share a colour, as do
     * 4 and 9, and 5 and 8. Any other state leaves stateView untouched, so a recycled row keeps
     * the previous period's label.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        UserPeriod period = this.periods.get(i);
        PeriodViewHolder periodHolder = (PeriodViewHolder) holder;
        // The tag lets the shared click listener get this period back from the clicked row.
        periodHolder.setTag(period);
        periodHolder.nameView.setText(period.getEvaluatedName());
        // Every row gets the same grey tint on the state icon.
        periodHolder.stateIconView.setColorFilter(this.context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);
        if (this.context != null) {
            // Loads through the application context into the round avatar view.
            GlideHelper.getAppRequestManager(this.context.getApplicationContext()).load(period.getEvaluatedImage()).into(periodHolder.avatarView);
        }
        switch (period.getState()) {
            case 0:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689412934588878142L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.blue));
                return;
            case 1:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689412900229139774L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.turquoise));
                return;
            case 2:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689412827214695742L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.orange));
                return;
            case 3:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975695563738430L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.my_evaluations_1));
                return;
            case 4:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975613959359806L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.green));
                return;
            case 5:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975575304654142L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.red));
                return;
            case 6:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975532354981182L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.pink));
                return;
            case 7:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975502290210110L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.my_evaluations_1));
                return;
            case 8:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975437865700670L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.red));
                return;
            case 9:
                periodHolder.stateView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689975347671387454L)));
                periodHolder.stateView.setTextColor(this.context.getResources().getColor(R.color.green));
                return;
            default:
                return;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         ItemSearchPeriodBinding binding = ItemSearchPeriodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         // The listener goes on the row root, the same view that holds the tag set in
         // onBindViewHolder.
         binding.getRoot().setOnClickListener(this.itemClickListener);
         return new PeriodViewHolder(binding);
    }

    public void setData(ArrayList<UserPeriod> items) {
        this.periods = items;
        // Rebinds every row, as no finer change is reported.
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.periods.size();
    }

    /**
     * Holds the row's views taken from the binding.
     */
    public static class PeriodViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameView;
        /**
         * Field initialisers run after super(), so itemView is already set when this is read.
         */
        private  final View rootView =  this.itemView;
        ImageView stateIconView;
        TextView stateView;

        public PeriodViewHolder(ItemSearchPeriodBinding binding) {
            super(binding.getRoot());
            this.avatarView = binding.userImage;
            this.nameView = binding.evaluator;
            this.stateView = binding.status;
            // The binding's next view serves as the state icon tinted in onBindViewHolder.
            this.stateIconView = binding.next;
        }

        public void setTag(Object data) {
            this.rootView.setTag(data);
        }
    }
}
