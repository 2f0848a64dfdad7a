/*
 * Builds a view that shows an attachment's media preview and its document row from an
 * AdditionalInfo. init inflates the layout, then loadMedia and loadDocument each hide their
 * section when its URL is empty and fill it otherwise. Preview JSON is read back from an encrypted
 * key-value store, and the store receives JSON through onShare, because this view is handed to
 * ShareOption as its ShareCallback. Clicks notify the AttachmentCallbacks listener first, then
 * open the URL directly, through a universal link, or after Forms resolves it.
 */
package app.feed3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.binding.AdditionalInfoContainerBinding;
import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.document2.DocumentOpener;
import app.forms.Forms;
import app.model2.LinkPreview;
import app.model2.UserSession;
import strings.StringDecoder;
import app.util.GlideHelper;
import app.util.Logger2;
import app.util.ResponseParser;

import share.ShareCallback;
import share.ShareOption;

public class AttachmentView extends LinearLayout implements ShareCallback {

    private static final String tag = StringDecoder.decode(1689512955787267390L);
    Activity activity;
    private AdditionalInfo additionalInfo;
    private Forms linkHandler;
    /**
     * Encrypted store that parseFileUrl reads cached preview JSON from and saveValue writes to.
     */
    private EncryptedKeyValueDb session;
    private boolean showTitle = true;
    private boolean expanded = false;
    private AdditionalInfoContainerBinding binding;
    private AttachmentCallbacks listener;

    /**
     * Every field is assigned before init, because init immediately loads the media and document
     * sections, which read additionalInfo, expanded and session.
     */
    public AttachmentView(Activity activity, AdditionalInfo additionalInfo, AttachmentCallbacks listener, boolean showTitle, boolean expanded) {
        super(activity);
        this.activity = activity;
        this.additionalInfo = additionalInfo;
        this.listener = listener;
        this.session = EncryptedKeyValueDb.getInstance(activity);
        this.showTitle = showTitle;
        this.expanded = expanded;
        init();
    }

    private void loadDocument() {
        String fileName = additionalInfo.getDocumentName();
        String uri = additionalInfo.getDocumentUrl();

        if (TextUtils.isEmpty(uri)) {
            binding.documentContainer.setVisibility(GONE);
        } else {
            binding.documentContainer.setVisibility(VISIBLE);
            if (getContext() != null) {
                // The extension is the text after the last separator, lowercased, and it is filled
                // into the icon URL; when the separator is absent, lastIndexOf gives -1 and the
                // whole URI becomes the extension.
                int cutPos = uri.lastIndexOf(StringDecoder.decode(1689513505543081278L));
                String extension = uri.substring(cutPos + 1).toLowerCase();
                // If the icon fails to load, the bundled document drawable is shown instead.
                GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                        .load(AppUtils.replaceTokens(StringDecoder.decode(1689513496953146686L), extension))
                        .error(getContext().getResources().getDrawable(R.drawable.wallcell_icon_document))
                        .into(binding.fileIcon);
            }
            binding.fileName.setText(fileName);
            // The listener hears onOpenRequested before DocumentOpener runs for the document URL.
            binding.documentContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentView.this.listener.onOpenRequested();
                    AttachmentView.this.openLink(uri);
                }
            });
        }
    }

    private void loadMedia() {
        String mediaStr = additionalInfo.getUrl();
        if (TextUtils.isEmpty(mediaStr)) {
            this.binding.previewLayout.setVisibility(View.GONE);
        } else {

            this.binding.previewLayout.setVisibility(View.VISIBLE);
            // A missing cache entry or one that fails to parse leaves media null, and it is still
            // passed on to ShareOption.
            LinkPreview media = parseFileUrl(mediaStr);

            // Clearing first keeps a second call from adding another MediaPost beside the old one.
            this.binding.previewLayout.removeAllViews();
            MediaPost mediaPost = new MediaPost(this.activity);
            // The activity must be an AppCompatActivity, or this cast throws ClassCastException;
            // MediaPost is bound to that activity's lifecycle.
            mediaPost.setLifecycle(((AppCompatActivity) this.activity).getLifecycle());

            // Passing this as the ShareCallback routes share results into onShare, and the click
            // listener sends the raw media URL to onMediaClick.
            ShareOption shareOption = new ShareOption(mediaStr, media, this, this.expanded, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttachmentView.this.onMediaClick(mediaStr, view);
                }
            });
            mediaPost.bind(false, shareOption);
            this.binding.previewLayout.addView(mediaPost);
        }
    }

    private LinkPreview parseFileUrl(String url) {
        String jsonData = this.resolveUrl(url);
        LinkPreview preview = null;

        try {
            preview = ResponseParser.parseLinkPreview(jsonData);
        } catch (HappyException ex) {
            // Parse errors are logged and swallowed, so callers get null instead of an exception.
            Logger2.error(StringDecoder.decode(1689513243550076222L), StringDecoder.decode(1689513170535632190L), ex);
        }
        return preview;
    }

    private void init() {
        // Inflates with attachToParent set to true, so the binding's views become children of this
        // LinearLayout.
        this.binding = AdditionalInfoContainerBinding.inflate((LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(1689513574262558014L)), this, true);

        if (showTitle) {
            this.binding.additionalInfoTitle.setVisibility(View.VISIBLE);
        } else {
            this.binding.additionalInfoTitle.setVisibility(View.GONE);
        }

        this.binding.additionalInfoTitle.setTextColor(AppUtils.colorPrimary);

        // loadMedia and loadDocument run before createLinkHandler; linkHandler is read only in
        // onMediaClick, which runs on a later click, so it is set by then.
        loadMedia();
        loadDocument();
        createLinkHandler();
    }

    // MARK : Events
    private void handleUrlClick(String url) {
        // URLs that contain the fixed marker go through UniversalLink redirection on the activity;
        // all other URLs open through DocumentOpener.
        boolean isUniversalLink = url.contains(StringDecoder.decode(1689513084636286270L));

        if (isUniversalLink) {
            UniversalLink link = new UniversalLink(StringDecoder.decode(1689512960082234686L), url);
            link.redirection(this.activity);
        } else {
            this.openLink(url);
        }
    }

    private void onMediaClick(String mediaStr, View view) {
        this.listener.onCloseRequested();
        // onCloseRequested fires before resolution starts, and whatever URL Forms reports through
        // the UrlCallback goes on to handleUrlClick.
        this.linkHandler.resolveUrl(new app.links.UrlCallback() {
            @Override
            public void onUrlSelected(String url) {
                AttachmentView.this.handleUrlClick(url);
            }
        }, mediaStr);
    }

    private void openLink(String link) {
        // getContext() must be an Activity, or this cast throws.
        DocumentOpener attView = new DocumentOpener((Activity) this.getContext());
        attView.openUrl(link);
    }

    private UserSession getUserData() {
        return UserSession.getInstance(this.activity);
    }

    private String resolveUrl(String rawUrl) {
        // The store key comes from the raw URL through MessageFormatter.formatPrefix4, not from
        // the URL as given.
        String key = MessageFormatter.formatPrefix4(rawUrl);
        return this.session.readValue(key);
    }

    // MARK : Actions
    private void createLinkHandler() {
        this.linkHandler = new Forms(this.activity);
    }

    /**
     * Receives a URL and its JSON through the ShareCallback interface; saveValue then calls
     * putValue with the value first and the key second.
     */
    @Override
    public void onShare(String url, String json) {
        this.saveValue(url, json);
    }

    public void saveValue(String key, String value) {
        this.session.putValue(value, key);
    }
}
