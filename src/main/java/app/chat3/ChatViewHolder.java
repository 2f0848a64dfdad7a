/*
 * Holds the views of one ChatMarkerBinding row for a RecyclerView adapter: the binding's lineLeft
 * as contentView, lineRight as statusView and text as messageText, with the root kept privately.
 */
package app.chat3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.ChatMarkerBinding;

public class ChatViewHolder extends RecyclerView.ViewHolder {
    public View contentView;
    public View statusView;
    public TextViewCF messageText;

    private final View rootView;
    public ChatViewHolder (ChatMarkerBinding binding){
        super(binding.getRoot());
        rootView=binding.getRoot();
        contentView=binding.lineLeft;
        statusView=binding.lineRight;
        messageText=binding.text;

    }


}
