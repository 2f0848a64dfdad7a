/*
 * Shows web content for either a category or a plain URL inside a fragment. onCreateView reads the
 * arguments and takes one of two paths: it shows a button that opens the URL in an external app,
 * or it builds a configured WebView and stores it in WebViewHolder. Either way it ends in openUrl,
 * which resolves the address and funnels into loadCurrentUrl. onPause and onResume detach the held
 * WebView from the layout and re-attach it. Page downloads pass a permission check before
 * startDownload, which registers a receiver on first use; onDestroy unregisters that receiver.
 */
package app.webcontent;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;

import app.resources.BaseActivity;
import app.resources.BaseFragment;
import app.binding.FragmentExternalContentBinding;
import dialogs.DialogUtils;
import app.feed6.CategoryListener;
import app.feed6.StoryCallback;
import network.ApiClient;
import com.gun0912.tedpermission.TedPermission;
import com.gun0912.tedpermission.PermissionListener;
import app.model2.UserSession;
import app.storage.FileStorage;
import strings.StringDecoder;
import app.util.Logger2;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import app.forms.Forms;
import web.JavascriptBridge;
import app.webview.WebViewHolder;
import app.request2.WebViewHelper;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.ui.external_content.ExternalContentActivity;
import com.valtevel.woworker.ui.wall.external_content.FullScreenExternalContent;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Of the implemented callbacks, setCategoryListener stores a listener; onContentUpdated,
 * onStorySelected, onRefresh and failureCall are empty. API replies from submitRequest come back
 * to this fragment as the ApiCallback.
 */
public class WebContentFragment extends BaseFragment implements StoryCallback, ApiClient.ApiCallback
{
    private static final String keyArgA = StringDecoder.decode(1689764284388527422L);
    private static final String keyArgB = StringDecoder.decode(1689764151244541246L);
    private static final String keyArgC = StringDecoder.decode(1689764099704933694L);
    private static final String keyArgD = StringDecoder.decode(1689764026690489662L);
    public static final String KEY_ARG_E = StringDecoder.decode(1689763940791143742L);
    private static final String keyArgF = StringDecoder.decode(1689763876366634302L);
    /**
     * Stays null when openInBrowser is true, because the WebView is only created on the in-app
     * path; goBack, onPause, onResume, onDestroy and canGoBackInWeb all guard on this.
     */
    private WebView webView;
    /**
     * Set by startDownload just before the request is enqueued, and read later by
     * downloadReceiver, so a broadcast opens the file of the most recent download.
     */
    private String downloadFileName;
    private WebViewHelper webHelper;
    private FragmentExternalContentBinding binding;
    private Category category;
    private boolean openInBrowser;
    private CategoryListener categoryListener;
    /**
     * Maps a corner position from 1 to 4 to the pair of RelativeLayout rules that pin the
     * fullscreen button there; filled only on the WebView path in onCreateView.
     */
    private HashMap<Integer, int[]> fullscreenRules;
    /**
     * Replaced by openUrl, setUrlAndLoad or loadUrlInWebView before loadCurrentUrl reads it.
     */
    private String url = StringDecoder.decode(1689767325225372990L);
    private String pageName = StringDecoder.decode(1689767320930405694L);
    /**
     * Values 1 to 4 choose a corner for the fullscreen button; any other value hides it in
     * updateFullscreenButton.
     */
    private int fullscreenPosition = 0;
    private boolean allowRotation = false;
    /**
     * Set once the URL is recognised as a universal link; onResume then stops re-attaching the
     * WebView.
     */
    private boolean linkHandled = false;
    /**
     * Non-null means downloadReceiver is registered on this context. It keeps registration to a
     * single time and lets onDestroy unregister from the same context.
     */
    private Context receiverContext;

    /**
     * On any broadcast that matches the filter registered in startDownload, opens the last guessed
     * file name and removes the blocking progress shown when the download began.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            openDownloadedFile(downloadFileName);
            hideBlockingProgress();
        }
    };

    /**
     * Passes the corner position and the rotation flag to FullScreenExternalContent as extras; the
     * clicked view is not read.
     */
    private void openFullscreen(View v)
    {
        Intent intent = new Intent(getActivity(), FullScreenExternalContent.class);
        intent.putExtra(StringDecoder.decode(1689764413237546302L), fullscreenPosition);
        intent.putExtra(StringDecoder.decode(1689764348813036862L), allowRotation);
        getActivity().startActivity(intent);
    }

    /**
     * Builds an intent from a decoded action with the current url as data and starts it through
     * resultLauncher. When that activity returns, GoBackOnResult leaves this screen. With no host
     * activity nothing starts, and a missing handler is only logged.
     */
    private void openInExternalBrowser()
    {
        try
        {
            Intent intent = new Intent(StringDecoder.decode(1689765156266888510L));
            intent.setData(Uri.parse(url));
            if (getActivity() != null)
            {
                resultLauncher.launch(intent, result -> GoBackOnResult(result));
            }
        }
        catch (ActivityNotFoundException e)
        {
            Logger2.error(StringDecoder.decode(1689765040302771518L), StringDecoder.decode(1689764907158785342L), e);
        }
    }

    /**
     * Sends the session id, the given tag, the app version code and the stored session as one
     * request body; replies go to this fragment's ApiCallback methods. Without a session nothing
     * is sent.
     */
    private void submitRequest(String tag)
    {
        UserSession userSession = UserSession.getInstance(getContext());

        if (userSession == null)
            return;

        ApiClient.send(RequestBodyBuilder.buildTripleStringBody(userSession.getSessionId(), tag, app.util.AppUtils.getVersionCode(getActivity()), app.util.AppUtils.getStoredSession(getActivity())), this);
    }

    /**
     * Redirection runs only when a user session exists. After it, an ExternalContentActivity host
     * is finished so that going back does not land on this page.
     */
    private void handleUniversalLink(UniversalLink link)
    {
        if (UserSession.getInstance(getContext()) != null)
        {
            link.redirection(getActivity());
            if (getActivity() instanceof ExternalContentActivity)
            {
                getActivity().finish();
            }
        }
    }

    /**
     * With a session, a non-empty url is resolved through Forms and loaded by setUrlAndLoad. An
     * empty url falls back to the category's url through loadUrlInWebView, and with no category
     * nothing loads. Without a session the url is used unresolved. Every route that loads ends in
     * loadCurrentUrl.
     */
    private void openUrl(String url)
    {
        if (UserSession.getInstance(getContext()) != null)
        {
            Forms forms = new Forms(getActivity());

            if (!TextUtils.isEmpty(url))
            {
                forms.resolveUrl(this::setUrlAndLoad, url);
            }
            else if (category != null)
            {
                forms.resolveUrl(this::loadUrlInWebView, category.getUrl());
            }
        }
        else
        {
            this.url = url;
            loadCurrentUrl();
        }
    }

    /**
     * The universal-link check comes first, so a recognised link wins over both openInBrowser and
     * the WebView. A non-empty link type shows the link button and redirects at once; otherwise
     * the flag picks between the external browser and the in-app view.
     */
    private void loadCurrentUrl()
    {
        UniversalLink link = new UniversalLink(StringDecoder.decode(1689765396785057086L), this.url);
        
        if (!TextUtils.isEmpty(link.getType()))
        {
            linkHandled = true;
            showLinkButton(link);
            handleUniversalLink(link);
        }
        else if (openInBrowser)
        {
            openInExternalBrowser();
        }
        else
        {
            // Reached only when openInBrowser is false, which is exactly the case where
            // onCreateView created webView.
            webView.loadUrl(url);
        }
    }

    /**
     * The result's contents are ignored; any return from the external activity triggers a back
     * press on the host.
     */
    private void GoBackOnResult(ActivityResult result)
    {
        if (getActivity() != null)
        {
            getActivity().onBackPressed();
        }
    }

    /**
     * Positions 1 to 4 add that corner's two alignment rules and show the button; other values
     * make it INVISIBLE, so it keeps its layout space. For example, position 3 adds
     * ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT. The rules are added onto the button's existing
     * layout params.
     */
    private void updateFullscreenButton(int fullscreenPosition)
    {
        binding.rootRelativeLayout.getChildAt(1).bringToFront();
        if (fullscreenPosition > 0 && fullscreenPosition < 5)
        {
            int[] rules = fullscreenRules.get(fullscreenPosition);

            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) binding.fullscreen.getLayoutParams();
            for (int rule : rules)
            {
                rParams.addRule(rule);
            }
            binding.fullscreen.setLayoutParams(rParams);
            binding.fullscreen.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.fullscreen.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the category as a Serializable argument; onCreateView reads it back to choose the
     * url, page name, fullscreen position and rotation.
     */
    public static WebContentFragment newInstance(Category category)
    {
        WebContentFragment fragment = new WebContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(1689766985922956606L), category);
        fragment.setArguments(args);
        return fragment;
    }

    private void initFullscreenRules()
    {
        fullscreenRules = new HashMap<>();
        fullscreenRules.put(1, new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT });
        fullscreenRules.put(2, new int[] { RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT });
        fullscreenRules.put(3, new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT });
        fullscreenRules.put(4, new int[] { RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT });
    }

    private void setUrlAndLoad(String url)
    {
        this.url = url;
        loadCurrentUrl();
    }

    /**
     * Packs the five values into the arguments; onCreateView reads them on the plain-URL path,
     * while openInBrowser also depends on its key being present.
     */
    public static WebContentFragment newInstanceFromUrl(String url, String pageName, int fullscreenPosition, boolean allowRotation, boolean openInBrowser)
    {
        WebContentFragment fragment = new WebContentFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(1689767316635438398L), url);
        args.putString(StringDecoder.decode(1689767265095830846L), pageName);
        args.putInt(StringDecoder.decode(1689767192081386814L), fullscreenPosition);
        args.putBoolean(StringDecoder.decode(1689767106182040894L), allowRotation);
        args.putBoolean(StringDecoder.decode(1689767041757531454L), openInBrowser);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadUrlInWebView(String urlAdress)
    {
        this.url = urlAdress;
        loadCurrentUrl();
    }


    /**
     * Two flows, chosen by whether the url contains a decoded marker. The marked flow asks the
     * user for a name and lets the page download through the JavaScript bridge. The other guesses
     * a file name and either opens a saved copy or downloads through DownloadManager.
     */
    private void startDownload(final String url, final String userAgent, final String contentDisposition, final String mimetype)
    {
        if (url.contains(StringDecoder.decode(1689766225713745214L)))
        {
            // The click listener gets the dialog's input view, which is an EditText when text was
            // entered through it.
            DialogUtils.showInputDialog((BaseActivity) getActivity(),
                    TranslationManager.getTranslation(StringDecoder.decode(1689766204238908734L)),
                    TranslationManager.getTranslation(StringDecoder.decode(1689766122634530110L)),
                    new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String tag;
                    if (v instanceof EditText)
                    {
                        // The typed text, the current time in milliseconds and a decoded suffix
                        // make the file tag; the timestamp keeps repeated downloads under the same
                        // name apart.
                        tag = ((EditText) v).getText().toString() + System.currentTimeMillis() + StringDecoder.decode(1689768618010529086L);
                    }
                    else
                    {
                        tag = StringDecoder.decode(1689768596535692606L) + System.currentTimeMillis() + StringDecoder.decode(1689768575060856126L);
                    }

                    // The WebView is hidden after the bridge URL is loaded, and the same button is
                    // reused to open the finished file by its tag.
                    webView.loadUrl(JavascriptBridge.buildDownloadUrl(url, tag));
                    webView.setVisibility(View.GONE);
                    binding.showBrowser.setVisibility(View.VISIBLE);
                    binding.textBrowser.setText(TranslationManager.getTranslation(StringDecoder.decode(1689768553586019646L)));
                    binding.showBrowser.setOnClickListener(v1 -> openDownload(tag, v1));
                }

                // Looks for the tag in the downloads folder. If found, it starts a viewer with
                // read permission granted on the file URI and shows a long toast when no app can
                // handle it; if not yet present, it shows a short toast.
                private void openDownload(String tag, View v)
                {
                    FileStorage fileStorage = new FileStorage(getContext());
                    if (fileStorage.existsInDownloads(tag))
                    {
                        Uri fileUri = fileStorage.getDownloadUri(tag);

                        try
                        {
                            Intent intent = new Intent(StringDecoder.decode(1689768514931313982L));
                            intent.setDataAndType(fileUri, StringDecoder.decode(1689768398967196990L));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            getActivity().startActivity(intent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getActivity(),
                                    TranslationManager.getTranslation(StringDecoder.decode(1689768330247720254L)),
                                    Toast.LENGTH_LONG).
                                    show();
                        }
                    }
                    else
                    {
                        Toast.makeText(getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689768283003079998L)), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else
        {
            // Derives the name from the url, the Content-Disposition header and the MIME type; the
            // same name is used for the existence check and the download destination.
            this.downloadFileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
            FileStorage fileStorage = new FileStorage(getContext());

            // The file is already in the downloads folder
            if (fileStorage.existsInDownloads(downloadFileName))
            {
                openDownloadedFile(downloadFileName);
            }
            else
            {
                // Skips the progress dialog and system calls when the host activity is gone or
                // closing, so no download is queued in that case.
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed())
                {
                    setProgressMessage(TranslationManager.getTranslation(StringDecoder.decode(1689766083979824446L)));
                    showBlockingProgress();
                    // We haven't downloaded the file yet, let's download it
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    // Copies the WebView's cookies for this url onto the request, so the download
                    // carries the page's session; the page's user agent is added below for the
                    // same reason.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    request.addRequestHeader(StringDecoder.decode(1689766032440216894L), cookie);
                    request.setMimeType(mimetype);
                    request.addRequestHeader(StringDecoder.decode(1689766002375445822L), userAgent);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Saving under the guessed name in the public downloads directory lets a later
                    // click on the same file find it with existsInDownloads and open it instead of
                    // downloading again.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName);
                    DownloadManager dm = (DownloadManager) getActivity().getSystemService(StringDecoder.decode(1689765955130805566L));
                    if (dm != null)
                    {
                        dm.enqueue(request);
                        // Registers the receiver only on the first download; later downloads reuse
                        // it until onDestroy unregisters it.
                        if (receiverContext == null)
                        {
                            receiverContext = getActivity();
                            receiverContext.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(1689765916476099902L)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the browser button into a link button that repeats the redirection when clicked, and
     * hides the fullscreen control.
     */
    private void showLinkButton(UniversalLink link)
    {
        binding.showBrowser.setVisibility(View.VISIBLE);
        binding.fullscreen.setVisibility(View.GONE);
        binding.textBrowser.setText(TranslationManager.getTranslation(StringDecoder.decode(1689765237871267134L)));
        binding.showBrowser.setOnClickListener(v -> onLinkClicked(link, v));
    }

    public void goBack()
    {
        if (webView != null)
        {
            webView.goBack();
        }
    }

    /**
     * Looks up the parent by this category's parent id in the session's company and passes it to
     * the listener; nothing happens without a session, a parent match or a listener.
     */
    public void openParentCategory()
    {
        Category parentCategory = null;

        UserSession userSession = UserSession.getInstance(getContext());

        if (userSession != null)
        {
            parentCategory = userSession.getCompany().getCategoryById(category.getParentId());
        }

        if (parentCategory != null && this.categoryListener != null)
        {
            this.categoryListener.onCategorySelected(parentCategory);
        }
    }

    /**
     * Asks for two permissions through TedPermission and calls the matching listener with a null
     * view, so listeners must not use their argument.
     */
    public void askPermission(String permission, View.OnClickListener successClickListener, View.OnClickListener failClickListener)
    {
        if (getActivity() != null)
        {
            new TedPermission(getActivity()).
            setPermissionListener(new PermissionListener()
            {
                @Override
                public void onPermissionGranted()
                {
                    successClickListener.onClick(null);
                }
                @Override
                public void onPermissionDenied(ArrayList<String> list)
                {
                    failClickListener.onClick(null);
                 }
            })
            .setPermissions(StringDecoder.decode(1689764765424864574L), StringDecoder.decode(1689764585036238142L))
            .check();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentExternalContentBinding.inflate(inflater, container, false);

        RelativeLayout rlContent = binding.getRootView();

        // May be null or empty; the category argument is then used as the source of the url.
        String url = getArguments().getString(StringDecoder.decode(1689766947268250942L));

        this.category = (Category) getArguments().getSerializable(StringDecoder.decode(1689766874253806910L));


        binding.progressBar.getProgressDrawable().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_IN);
        webHelper = new WebViewHelper(this, binding.progressBar);

        // Because && binds tighter than ||, this is true when the category asks for the browser,
        // or when the argument is present and set to true.
        this.openInBrowser = (category != null && category.isOpenInBrowser()) || getArguments().containsKey(StringDecoder.decode(1689766835599101246L)) && getArguments().getBoolean(StringDecoder.decode(1689766779764526398L), false);

        if (openInBrowser)
        {
            binding.showBrowser.setVisibility(View.VISIBLE);
            binding.fullscreen.setVisibility(View.GONE);
            binding.textBrowser.setText(TranslationManager.getTranslation(StringDecoder.decode(1689766723929951550L)));
            binding.showBrowser.setOnClickListener(v -> onBrowserClick(v));
        }
        else
        {
            binding.showBrowser.setVisibility(View.GONE);

            // The WebView is created in code and not added to the layout here; onResume attaches
            // it through WebViewHolder.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WebView.LayoutParams.MATCH_PARENT, WebView.LayoutParams.MATCH_PARENT);
            webView = new WebView(getActivity());
            webView.setLayoutParams(params);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);    
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setGeolocationDatabasePath(getActivity().getFilesDir().getPath());
            // Exposes a JavascriptBridge object to page scripts under a decoded name; the marked
            // download flow in startDownload loads URLs built by the same class.
            webView.addJavascriptInterface(new JavascriptBridge(getActivity().getApplicationContext()), StringDecoder.decode(1689766620850736446L));
            webView.setWebChromeClient(webHelper.createChromeClient());

            webView.setWebViewClient(webHelper.createWebViewClient());

            if (TextUtils.isEmpty(url))
            {
                if (this.category != null && !TextUtils.isEmpty(this.category.getUrl()))
                {
                    // Takes the text after the last decoded separator, lowercased. If the
                    // separator is absent, lastIndexOf returns -1 and substring(0) keeps the whole
                    // url.
                    this.pageName = this.category.getUrl().substring(this.category.getUrl().lastIndexOf(StringDecoder.decode(1689766586490998078L)) + 1).toLowerCase();
                    this.fullscreenPosition = this.category.getFullscreenPosition();
                    this.allowRotation = this.category.isAllowRotation();
                }
                else
                {
                    // Shows a message dialog when neither a url nor a category url exists; openUrl
                    // is still called below and loads nothing in this case.
                    DialogUtils.showMessageDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689766577901063486L)), TranslationManager.getTranslation(StringDecoder.decode(1689766552131259710L)));
                }
            }
            else
            {
                // A non-empty value under this argument is sent to the server through
                // submitRequest before the page loads.
                if (!TextUtils.isEmpty(getArguments().getString(StringDecoder.decode(1689766487706750270L))))
                {
                    submitRequest(getArguments().getString(StringDecoder.decode(1689766436167142718L)));
                }

                this.pageName = url.substring(url.lastIndexOf(StringDecoder.decode(1689766384627535166L)) + 1).toLowerCase();
                this.fullscreenPosition = getArguments().getInt(StringDecoder.decode(1689766376037600574L));
                this.allowRotation = getArguments().getBoolean(StringDecoder.decode(1689766290138254654L));
            }

            // Image pages get pinch zoom without the on-screen zoom buttons.
            if (AppUtils.isImageExtension(pageName))
            {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
            }

            // The held instance is the one onPause removes and onResume re-adds, so this must be
            // set before the first onResume.
            WebViewHolder.getInstance().setWebView(webView);

            // Load resources
            binding.fullscreenImg.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.menucell_icon_fullscreen, null));
            binding.fullscreen.setOnClickListener(v -> openFullscreen(v));

            // Each page download first checks a permission; on grant it calls startDownload, and
            // on denial it does nothing beyond TedPermission's denied message.
            webView.setDownloadListener(new DownloadListener()
            {
                @Override
                public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, long contentLength)
                {
                    if (getActivity() != null)
                    {
                        new TedPermission(getActivity().getApplicationContext()).setPermissionListener(new PermissionListener()
                        {
                            @Override
                            public void onPermissionDenied(ArrayList<String> arrayList)
                            {

                            }

                            @Override
                            public void onPermissionGranted()
                            {
                                startDownload(url, userAgent, contentDisposition, mimetype);
                            }
                        }).setDeniedMessage(TranslationManager.getTranslation(StringDecoder.decode(1689768222873537854L))).setPermissions(StringDecoder.decode(1689768111204388158L)).check();
                    }
                }
            });

            // Must run before onResume calls updateFullscreenButton, which reads this map whenever
            // the position is between 1 and 4.
            initFullscreenRules();
        }

        // Runs on both paths; on the browser path a resolved url reaches loadCurrentUrl and opens
        // the external app at once, unless it is a universal link.
        openUrl(url);

        return rlContent;
    }

    @Override
    public void onDestroy()
    {
        // Unregisters with the same context that registered the receiver, then clears it so this
        // cannot run twice.
        if (receiverContext != null)
        {
            receiverContext.unregisterReceiver(downloadReceiver);
            receiverContext = null;
        }
        super.onDestroy();
        if (webView != null)
        {
            // Passing true also clears the cache files on disk, not just the in-memory cache.
            webView.clearCache(true);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (webView != null)
        {
            // Detaches the held WebView so onResume can add it to a layout again; a view that
            // still has a parent cannot be added to another.
            if (WebViewHolder.getInstance().getWebView().getParent() != null)
            {
                ((ViewGroup) WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Skipped after a universal link was handled, so the redirected page does not get the
        // WebView back.
        if (webView != null && !linkHandled)
        {
            if (WebViewHolder.getInstance().getWebView().getParent() != null)
            {
                ((ViewGroup) WebViewHolder.getInstance().getWebView().getParent()).removeView(WebViewHolder.getInstance().getWebView());
            }

            // Removing from the old parent first avoids the IllegalStateException that addView
            // throws for a view that already has a parent.
            binding.rootRelativeLayout.addView(WebViewHolder.getInstance().getWebView());
            // Must follow addView: the new WebView would otherwise cover the fullscreen button
            // that updateFullscreenButton brings forward.
            updateFullscreenButton(fullscreenPosition);
            binding.rootRelativeLayout.getChildAt(0).bringToFront();
        }
    }

    /**
     * Opens the named file from the downloads folder with read permission granted and a decoded
     * action and type. Any failure, including a missing handler, is only logged.
     */
    protected void openDownloadedFile(String fileName)
    {
        FileStorage fileStorage = new FileStorage(getContext());
        Uri downloadUri = fileStorage.getDownloadUri(fileName);

        Intent intent = new Intent(StringDecoder.decode(1689765744677408062L));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(downloadUri, StringDecoder.decode(1689765628713291070L));

        try
        {
            startActivity(intent);
        }
        catch (Exception e)
        {
            Logger2.error(StringDecoder.decode(1689765559993814334L), StringDecoder.decode(1689765426849828158L), e);
        }
    }

    private void onLinkClicked(UniversalLink link, View v)
    {
        handleUniversalLink(link);
    }

    private void onBrowserClick(View v)
    {
        openInExternalBrowser();
    }

    @Override
    public void setCategoryListener(CategoryListener categoryListener)
    {
        this.categoryListener = categoryListener;
    }

    @Override
    public void onContentUpdated() { }

    /**
     * True only when the WebView has history and its current url is empty or lacks a decoded
     * marker, so pages with that marker hand back navigation to the caller.
     */
    public boolean canGoBackInWeb()
    {
        return webView != null && webView.canGoBack() && (TextUtils.isEmpty(webView.getUrl()) || !webView.getUrl().contains(StringDecoder.decode(1689764877094014270L)));
    }

    /**
     * Reads the category, so it applies only to fragments created with a category.
     */
    public boolean hasParentCategory()
    {
        return !TextUtils.isEmpty(category.getParentId());
    }

    @Override
    public void onStorySelected(Story story) { }

    @Override
    public void onRefresh() { }

    @Override
    public void failureCall(HappyException le)
    {
    }

    /**
     * Shows the message in a dialog under a translated title on the host activity.
     */
    public void showError(String message)
    {
        DialogUtils.showMessageDialog((BaseActivity) getActivity(), TranslationManager.getTranslation(StringDecoder.decode(1689764786899701054L)), message);
    }
}
