/*
 * Shows a link as a card with a logo image and a caption, and opens the link when tapped. bind
 * captions the card with the link itself and always makes it clickable. bindWithColor uses a
 * separate name, tints the background white, and installs the click handler only when clickabe is
 * true. Both handlers open the link through DocumentOpener.
 */
package ui.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;

import app.binding.ChatDocumentBinding;
import app.document2.DocumentOpener;
import strings.StringDecoder;
import app.util.GlideHelper;

public class ActionCardView extends LinearLayout {
    private ChatDocumentBinding binding;

    public ActionCardView(Context context) {
        super(context);
        inflateLayout();
    }

    private void openLink(String link){
        // The view's context must be an Activity, because it is cast to one for DocumentOpener.
        Uri uri = Uri.parse(link);
        (new DocumentOpener((Activity) getContext())).openDocument(link,uri);
    }

    private void inflateLayout(){
        binding = ChatDocumentBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689490596187524414L)), this, true);
    }

    public void bind(String link, String logoLink) {

        // The logo is loaded only when a context exists, and the load uses the application
        // context.
        if (getContext()!= null) {
            GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(logoLink).into(binding.documentImage);
        }

        binding.documentName.setText(link);
        setOnClickListener((View view) -> {
            onCardClicked(link,view);
        });
    }

    public void bindWithColor(String link, String logoLink, String name, boolean clickabe) {

        if (getContext()!= null) {
            GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(logoLink).into(binding.documentImage);
        }

        binding.documentName.setText(name);


        binding.getRoot().getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        // With clickabe false no handler is set, so a reused card keeps any click handler it was
        // given earlier.
        if(clickabe) {
            setOnClickListener((View view) -> {
                onActionClicked(link, view);
            });
        }
    }

    private void onCardClicked(String link, View v){
        openLink(link);
    }
    
    private void onActionClicked(String link, View v){
        openLink(link);
    }
}
