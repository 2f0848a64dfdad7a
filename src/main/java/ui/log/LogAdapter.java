/*
 * RecyclerView adapter over a list of log entries. Each row gets the entry text and a date
 * reformatted into a display pattern built from literal pieces and translated words.
 * onCreateViewHolder inflates ItemLogBinding into a LogViewHolder, and onBindViewHolder casts back
 * to that type, so only holders made here may reach it. The list is held by reference, so outside
 * changes need a notify call to show.
 */
package ui.log;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.UserInfoLog;

import java.util.List;

import app.binding.ItemLogBinding;
import app.util.DateUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

/**
 * Adapter del Log
 */
public class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserInfoLog> logs;

    public LogAdapter(List<UserInfoLog> logs) {
        this.logs = logs;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LogViewHolder holder = (LogViewHolder) viewHolder;

        UserInfoLog log = logs.get(i);
        holder.binding.text.setText(log.getText());
        // The display pattern is rebuilt on every bind, with two TranslationManager lookups per
        // row.
        holder.binding.date.setText(DateUtils.reformatDate(log.getDate(),
                StringDecoder.decode(1689950746098715966L),
                StringDecoder.decode(1689950660199370046L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689950638724533566L)) +
                        StringDecoder.decode(1689950625839631678L) +
                        TranslationManager.getTranslation(StringDecoder.decode(1689950591479893310L)) +
                        StringDecoder.decode(1689950578594991422L)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ItemLogBinding binding = ItemLogBinding.inflate(inflater, viewGroup, false);
        return new LogViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        // This throws if logs is null; LogListPresenter only creates the adapter after logs is
        // set.
        return this.logs.size();
    }

    /**
     * Holds the row binding in a final field, so binds reach the row's views directly.
     */
    public static class LogViewHolder extends RecyclerView.ViewHolder {

        public final ItemLogBinding binding;

        public LogViewHolder(ItemLogBinding itemLogBinding) {
            super(itemLogBinding.getRoot());
            this.binding = itemLogBinding;
        }
    }

}
