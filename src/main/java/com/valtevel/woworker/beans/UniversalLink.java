/*
 * Turns a link into an in-app action. The three-argument constructor fills a template from
 * createMapByUrlType with a value and stores it as generatedUrl. The two-argument constructor
 * strips the base URL and splits the rest into parts. When the host is one of the two app hosts
 * built by getAppHost, it looks each part up in createMapByNotificationType to pick a type, id,
 * sub id or category id, and it also reads sharing query parameters. Both constructors store their
 * result in UniversalLinkData. redirection then takes the first matching route; if none matched
 * and the convertible dialog did not stop it, a fallback opens an external intent or the in-app
 * web view.
 */
package com.valtevel.woworker.beans;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import api.PublicWallApi;
import app.model2.UserSession;
import app.navigation.NotificationRouter;
import app.navigation2.IntentParams;
import app.resources.BaseActivity;
import app.util.AppUtils;
import app.util.RequestBodyBuilder;
import app.util.TranslationManager;
import com.valtevel.woworker.ui.external_content.ExternalContentWebviewActivity;
import com.valtevel.woworker.ui.share.ShareActivity;
import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;
import com.valtevel.woworker.ui.wall.wiki.grouper_ywiki.GrouperYWikiActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import strings.StringDecoder;

import dialogs.DialogUtils;

/**
 * Class to implement universal links
 */
public class UniversalLink implements PublicWallApi.PublicWallListener {

    private static final String GROUP = StringDecoder.decode(1689541452895276350L);
    public static final String GROUP_2 = StringDecoder.decode(1689541427125472574L);
    private static final String CATEGORY = StringDecoder.decode(1689541401355668798L);
    private static final String CATEGORY_2 = StringDecoder.decode(1689541358405995838L);
    private static final String PROFILE = StringDecoder.decode(1689541319751290174L);
    public static final String PROFILE_2 = StringDecoder.decode(1689541289686519102L);
    public static final String POST = StringDecoder.decode(1689541255326780734L);
    private static final String PUBLIC = StringDecoder.decode(1689541233851944254L);
    private static final String SURVEY = StringDecoder.decode(1689541203787173182L);
    public static final String SURVEY_2 = StringDecoder.decode(1689541165132467518L);
    public static final String EVENT = StringDecoder.decode(1689541135067696446L);
    public static final String DOCUMENT = StringDecoder.decode(1689541109297892670L);
    private static final String INCIDENCES = StringDecoder.decode(1689541070643187006L);
    private static final String NEW_INCIDENCE = StringDecoder.decode(1689541023398546750L);
    private static final String AWARDS = StringDecoder.decode(1689540967563971902L);
    public static final String MEETING_ROOM = StringDecoder.decode(1689540937499200830L);
    public static final String WIKI = StringDecoder.decode(1689540885959593278L);
    public static final String RECORD = StringDecoder.decode(1689540864484756798L);
    public static final String SHARED_CONTENT = StringDecoder.decode(1689540834419985726L);
    public static final String SHARED_CONTENT_TEXT = StringDecoder.decode(1689540774290443582L);

    /**
     * Holds the whole link in the two-argument constructor and a fixed StringDecoder constant in
     * the three-argument one; redirection searches it for substrings and isBaseUrl parses it.
     */
    private final String mUniversalUrl;

    /**
     * Removed from the link before parsing in the two-argument constructor, and compared whole by
     * isBaseUrl when mUniversalUrl is not a valid java.net.URL.
     */
    private final String mBaseUrl;

    /**
     * Both constructors assign a new object here, and redirection, requestPublicDetailWall and the
     * getters all read their values from it.
     */
    private final UniversalLinkData data;

    /**
     * Set to true only by the two-argument constructor, when the host matches an app host.
     * redirection uses it to reach the grouper and share routes, and in the fallback to choose
     * between an external intent and the web view.
     */
    private boolean urlApp = false;


    /**
     * Carries the parsed link fields. All of them are fixed at construction except subId, which
     * redirection overwrites with the id for type code 19.
     */
    public static class UniversalLinkData {
        private final String id;
        private final String categoryid;
        private final String type;
        private final String generatedUrl;
        private final String sharedContent;
        private final String text;
        private String subId;

        public UniversalLinkData(String id, String subId, String categoryid, String type, String generatedUrl, String sharedContent, String text) {
            this.id = id;
            this.subId = subId;
            this.categoryid = categoryid;
            this.type = type;
            this.generatedUrl = generatedUrl;
            this.sharedContent = sharedContent;
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public String getId() {
            return id;
        }

        public String getGeneratedUrl() {
            return generatedUrl;
        }

        public String getSharedContent() {
            return sharedContent;
        }

        public String getText() {
            return text;
        }

        public String getSubId() {
            return subId;
        }

        /**
         * Called from redirection only, to move the id into the sub id before routing a
         * convertible link.
         */
        public void setSubId(String subId) {
            this.subId = subId;
        }
    }

    /**
     * Constructor with the base url, the url type and the value to put in the generated url
     */
    public UniversalLink(String baseUrl,String urlType, String value){


        // This constructor does no URL parsing, so urlApp stays false and the caller's input
        // survives only in generatedUrl.
        mUniversalUrl = StringDecoder.decode(1689544914638916926L);
        mBaseUrl = baseUrl;

        // Each template in the map is baseUrl followed by three fixed pieces, keyed by a url type.
        HashMap<String, String> mapUrl = createMapByUrlType(baseUrl);

        /**
         * Token to replace
         * It will be filled automatically with the id
         */
        final String IDTOREPLACE = StringDecoder.decode(1689544910343949630L);

        //Getting the url and replacing the token
        String generatedUrl = mapUrl.get(urlType);
        // An unknown urlType gets null from the map, and that null is kept as generatedUrl, so
        // getGeneratedUrl can return null.
        if( generatedUrl != null) {
            // Replaces every occurrence of the token. value must not be null, because
            // String.replace throws NullPointerException on a null replacement.
            generatedUrl = generatedUrl.replace(IDTOREPLACE, value);
        }

        final String id = StringDecoder.decode(1689544893164080446L);
        final String subId = StringDecoder.decode(1689544888869113150L);
        // categoryId is the string "-1" in both constructors; it changes only when the
        // two-argument constructor finds a category part.
        final String categoryId = String.valueOf( -1 );
        final String type = StringDecoder.decode(1689544884574145854L);
        final String sharedContent = StringDecoder.decode(1689544880279178558L);
        final String text = StringDecoder.decode(1689544875984211262L);

        //Creating the object for use it later
        data = new UniversalLinkData(id, subId, categoryId, type, generatedUrl, sharedContent, text);

    }

    /***
     * Constructor with the whole url
     * @param baseUrl Base url of the company
     * @param universalUrl Url to get the data
     */
    public UniversalLink(String baseUrl, String universalUrl){
        mUniversalUrl = universalUrl;
        mBaseUrl = baseUrl;

        final String token = StringDecoder.decode(1689545447214861630L);

        // If baseUrl does not occur in universalUrl, the string is left unchanged and parsing runs
        // on the full link. A null baseUrl would throw.
        final String linkUrl = universalUrl.replace(baseUrl, token);//Removing the baseURL from
        final String separator = StringDecoder.decode(1689545442919894334L);//Separator of the url
        // String.split treats the separator as a regular expression and drops trailing empty
        // parts, so a link ending in the separator gives no empty last part.
        final String[] dataParts = linkUrl.split(separator);//Getting the parts of the data in the url

        // Maps part names to type codes; it is built again for each instance.
        HashMap<String, String> mapNotification = createMapByNotificationType();//List of all types

        /**
         * Creatiog the values with the default
         */
        String id = StringDecoder.decode(1689545434329959742L);
        String subId = StringDecoder.decode(1689545430034992446L);
        String categoryId = String.valueOf( -1 );
        String type = StringDecoder.decode(1689545425740025150L);
        String generatedUrl = StringDecoder.decode(1689545421445057854L);
        String sharedContent = StringDecoder.decode(1689545417150090558L);
        String text = StringDecoder.decode(1689545412855123262L);

        // The host checked below comes from the link after the base URL was replaced, not from the
        // original universalUrl.
        Uri uri = Uri.parse( linkUrl );

        // The known host is on the left of equals, so a null host from Uri.getHost just fails the
        // match and the part loop is skipped.
        if( getAppHost( StringDecoder.decode(1689545408560155966L) ) .equals( uri.getHost() ) || getAppHost(StringDecoder.decode(1689545284006104382L)).equals( uri.getHost() )) {
            urlApp = true;

            // Parts followed by a category id instead of an id
            final String categoryPart = StringDecoder.decode(1689545159452052798L);
            final String categoryPart2 = StringDecoder.decode(1689545116502379838L);

            // Every part is checked, so when several parts are keys, the last one wins for type,
            // and each value that follows a key overwrites the earlier one. Example: parts ["", K,
            // "42", "7"] with K a non-category key give type map(K), id "42" and subId "7". With a
            // category key, "42" becomes categoryId and no sub id is read.
            for (int cont = 0; cont < dataParts.length; cont++) {
                String actualPart = dataParts[cont];

                if (mapNotification.containsKey(actualPart)) {
                    type = mapNotification.get(actualPart);

                    // A key in the last part sets the type only, and the id defaults stay.
                    if (dataParts.length > (cont + 1)) {
                        if (categoryPart.equals(actualPart) || categoryPart2.equals(actualPart)) {
                            categoryId = dataParts[cont + 1];
                        } else {
                            id = dataParts[cont + 1];

                            // The sub id is the part straight after the id, when there is one.
                            if (dataParts.length > (cont + 2)){
                                subId = dataParts[cont + 2];
                            }
                        }
                    }
                }
            }
        }

        // Uri.getQueryParameterNames throws UnsupportedOperationException for opaque URIs.
        // Catching it keeps the defaults for sharedContent and text.
        try {
            Set<String> queryParameterNames = uri.getQueryParameterNames();

            // Both values are read only when the checked parameter name is present.
            // getQueryParameter returns null for an absent name, so sharedContent or text can end
            // up null.
            if(queryParameterNames.contains(StringDecoder.decode(1689545077847674174L)) ){
                sharedContent = uri.getQueryParameter(StringDecoder.decode(1689545017718132030L));
                text = uri.getQueryParameter(StringDecoder.decode(1689544957588589886L));
            }
        } catch (Exception e) {

        }

        //Creating the object for use it later
        data = new UniversalLinkData(id, subId, categoryId, type, generatedUrl, sharedContent, text);
    }

    /**
     * Method to create the map by notification type
     */
    private HashMap<String, String> createMapByNotificationType(){
        // Type codes are stored as strings, and several part names share a code: four map to "7",
        // two to "3" and two to "2". One entry maps to a StringDecoder value instead of a number.
        // If two decoded keys were equal, HashMap would keep the later put.
        HashMap<String, String> mapNotification = new HashMap<>();

        mapNotification.put(StringDecoder.decode(1689544871689243966L), String.valueOf( 7 ));
        mapNotification.put(StringDecoder.decode(1689544845919440190L), String.valueOf( 7 ));
        mapNotification.put(StringDecoder.decode(1689544820149636414L), String.valueOf( 7 ));
        mapNotification.put(StringDecoder.decode(1689544777199963454L), String.valueOf( 7 ));
        mapNotification.put(StringDecoder.decode(1689544738545257790L), String.valueOf( 3 ));
        mapNotification.put(StringDecoder.decode(1689544708480486718L), String.valueOf( 3 ));
        mapNotification.put(StringDecoder.decode(1689544674120748350L), String.valueOf( 1 ));
        mapNotification.put(StringDecoder.decode(1689544652645911870L), StringDecoder.decode(1689544622581140798L));
        mapNotification.put(StringDecoder.decode(1689544618286173502L), String.valueOf( 2 ));
        mapNotification.put(StringDecoder.decode(1689544579631467838L), String.valueOf( 2 ));
        mapNotification.put(StringDecoder.decode(1689544549566696766L), String.valueOf( 8 ));
        mapNotification.put(StringDecoder.decode(1689544523796892990L), String.valueOf( 17 ));
        mapNotification.put(StringDecoder.decode(1689544485142187326L), String.valueOf( -8 ));
        mapNotification.put(StringDecoder.decode(1689544437897547070L), String.valueOf( -9 ));
        // Code 19 is the value redirection treats as convertible.
        mapNotification.put(StringDecoder.decode(1689544382062972222L), String.valueOf( 19 ));
        mapNotification.put(StringDecoder.decode(1689544351998201150L), String.valueOf( 21 ));
        mapNotification.put(StringDecoder.decode(1689544300458593598L), String.valueOf( 24 ));
        mapNotification.put(StringDecoder.decode(1689544278983757118L), String.valueOf( 25 ));
        mapNotification.put(StringDecoder.decode(1689544248918986046L), String.valueOf( -1 ));

        return mapNotification;
    }

    /**
     * Builds seven templates, each baseUrl plus src, middle and tail under its own key. The caller
     * replaces a token inside the chosen template with the id.
     */
    private HashMap<String, String> createMapByUrlType(String baseUrl){
        /**
         * Filling the first item
         */
        HashMap<String, String> mapUrl = new HashMap<>();

        final String typeKey = StringDecoder.decode(1689544188789443902L);
        final String src = StringDecoder.decode(1689544163019640126L);
        final String middle = StringDecoder.decode(1689544154429705534L);
        final String tail = StringDecoder.decode(1689544128659901758L);

        mapUrl.put(typeKey, baseUrl + src + middle + tail );

        /**
         * Filling the second item
         */
        final String typeKey2 = StringDecoder.decode(1689544107185065278L);
        final String src2 = StringDecoder.decode(1689544085710228798L);
        final String middle2 = StringDecoder.decode(1689544077120294206L);
        final String tail2 = StringDecoder.decode(1689544055645457726L);

        mapUrl.put( typeKey2, baseUrl + src2 + middle2 + tail2 );

        /**
         * Filling the third item
         */
        final String typeKey3 = StringDecoder.decode(1689544034170621246L);
        final String src3 = StringDecoder.decode(1689544008400817470L);
        final String middle3 = StringDecoder.decode(1689543999810882878L);
        final String tail3 = StringDecoder.decode(1689543974041079102L);

        mapUrl.put( typeKey3, baseUrl + src3 + middle3 + tail3 );

        /**
         * Filling the 4th item
         */
        final String typeKey4 = StringDecoder.decode(1689543952566242622L);
        final String src4 = StringDecoder.decode(1689543918206504254L);
        final String middle4 = StringDecoder.decode(1689543909616569662L);
        final String tail4 = StringDecoder.decode(1689543875256831294L);

        mapUrl.put( typeKey4, baseUrl + src4 + middle4 + tail4 );

        /**
         * Filling the 5th item
         */
        final String typeKey5 = StringDecoder.decode(1689543853781994814L);
        final String src5 = StringDecoder.decode(1689543823717223742L);
        final String middle5 = StringDecoder.decode(1689543815127289150L);
        final String tail5 = StringDecoder.decode(1689543785062518078L);

        mapUrl.put( typeKey5, baseUrl + src5 + middle5 + tail5 );

        /**
         * Filling the 6th item
         */
        final String typeKey6 = StringDecoder.decode(1689543763587681598L);
        final String src6 = StringDecoder.decode(1689543724932975934L);
        final String middle6 = StringDecoder.decode(1689543716343041342L);
        final String tail6 = StringDecoder.decode(1689543677688335678L);

        mapUrl.put(typeKey6, baseUrl + src6 + middle6 + tail6);


        /**
         * Filling the 7th item
         */
        final String typeKey7 = StringDecoder.decode(1689543656213499198L);
        final String src7 = StringDecoder.decode(1689543604673891646L);
        final String middle7 = StringDecoder.decode(1689543596083957054L);
        final String tail7 = StringDecoder.decode(1689543544544349502L);


        mapUrl.put( typeKey7, baseUrl + src7 + middle7 + tail7);

        return mapUrl;
    }

    /**
     * Parses mUniversalUrl as a java.net.URL and compares its host with one app host. redirection
     * opens the in-app web view only when this returns false.
     */
    private boolean isBaseUrl(){
        boolean correctBaseUrl;
        try {
            URL urlObject = new URL(mUniversalUrl);

            final String host = getAppHost( StringDecoder.decode(1689541641873837374L) );
            correctBaseUrl = (host.equals(urlObject.getHost()));
        } catch (MalformedURLException e) {
            // A string with no scheme, for example, throws MalformedURLException here, and counts
            // as the base only when it equals mBaseUrl exactly.
            correctBaseUrl = mUniversalUrl.equals(mBaseUrl);
        }
        return correctBaseUrl;
    }

    /**
     * Redirection of the actual action
     */
    public void redirection(final Activity context){
        // If the session is null, none of the routes below runs, and only the fallback at the end
        // acts.
        final UserSession userSession = UserSession.getInstance(context);

        //Boolean value with the decision, for the route
        boolean dataIsCorrect = false;

        if(data != null) {

            if (userSession != null){
                // Routes are tried in a fixed order and only the first match runs: a parsed type,
                // then an id without a type, then app-host links, then three checks on the URL
                // text.
                if (!TextUtils.isEmpty(data.getType())) {
                    final NotificationRouter router = new NotificationRouter(context, null, false);

                    //Validation for the convertibles
                    final String convertible = String.valueOf( 19 );

                    // Type 19 goes on to routing only when the company config allows convertibles.
                    // Otherwise the method shows a translated dialog and returns, which also skips
                    // the fallback.
                    if(convertible.equals(data.getType())){//Is convertible
                        if (userSession.getConfig().isConvertiblesEnabled()) {
                            // Example: a link parsed to id "42" and subId "7" is routed with subId
                            // "42", so the parsed sub id is not used.
                            data.setSubId(data.getId());//Moving the value from id to subid
                        } else {
                            //Showing a dialog to notify the user
                            final String errorTitle = TranslationManager.getTranslation(StringDecoder.decode(1689543523069513022L));
                            // The dialog call casts context to BaseActivity, so here the caller's
                            // activity must be a BaseActivity or a ClassCastException is thrown.
                            final String errorDesc = TranslationManager.getTranslation(StringDecoder.decode(1689543497299709246L));

                            //Showing the error
                            DialogUtils.showMessageDialog((BaseActivity) context, errorTitle, errorDesc );

                            return;//To not continue with the process
                        }
                    }

                    // The company id comes from the session, while categoryId is "-1" unless a
                    // category part was found in the link.
                    final IntentParams pushData = new IntentParams(data.getId(), data.getType(), userSession.getCompany().getId(), data.getCategoryid(), data.getSubId());
                    router.route(pushData);
                    dataIsCorrect = true;
                } else if (!TextUtils.isEmpty(data.getId())) {//Validation for the public wall
                    // This object is passed as the listener, and its publicWallItemSuccess opens
                    // the post detail. Since dataIsCorrect is set here, no fallback runs, even if
                    // the request later fails.
                    requestPublicDetailWall(context, userSession.getSessionId());
                    dataIsCorrect = true;
                } else if (urlApp) {
                    final String grouperPath = StringDecoder.decode(1689543407105396030L);
                    final String grouperPath2 = StringDecoder.decode(1689543256781540670L);

                    if (mUniversalUrl.contains(grouperPath) || mUniversalUrl.contains(grouperPath2) ) {
                        Intent intent = new Intent(context, GrouperYWikiActivity.class );
                        context.startActivity(intent);

                        dataIsCorrect = true;
                    }  else if(!TextUtils.isEmpty( data.getSharedContent() )) {
                        Intent share = new Intent(context, ShareActivity.class);
                        share.setAction( StringDecoder.decode(1689543166587227454L) );
                        share.putExtra(StringDecoder.decode(1689543050623110462L), StringDecoder.decode(1689543003378470206L));
                        share.putExtra(StringDecoder.decode(1689542943248928062L), true );
                        share.putExtra(StringDecoder.decode(1689542844464680254L), data.getSharedContent() );
                        share.putExtra(StringDecoder.decode(1689542797220039998L), data.text );
                        context.startActivity(share);
                        dataIsCorrect = true;
                    }

                } else if (mUniversalUrl.contains(StringDecoder.decode(1689542685550890302L)) ) {
                    // One fixed piece of the link is replaced before a fixed prefix is added in
                    // front of it.
                    String urlChanged = mUniversalUrl.replace( StringDecoder.decode(1689542595356577086L), StringDecoder.decode(1689542505162263870L));

                    try {
                        final String action = StringDecoder.decode(1689542500867296574L);
                        context.startActivity(new Intent(action, Uri.parse( StringDecoder.decode(1689542384903179582L) + urlChanged ) ));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        final String fallbackAction = StringDecoder.decode(1689542294708866366L);
                        context.startActivity(new Intent(fallbackAction, Uri.parse( StringDecoder.decode(1689542178744749374L) + urlChanged) ));
                    }

                    dataIsCorrect = true;

                } else if (mUniversalUrl.contains(StringDecoder.decode(1689541976881286462L))) {//Validation for the URL
                    // Opens the link unchanged through an intent action when it contains this
                    // fixed piece.
                    context.startActivity(new Intent(StringDecoder.decode(1689541942521548094L), Uri.parse(mUniversalUrl)));
                    dataIsCorrect = true;
                } else if (!isBaseUrl()) {
                    Intent intent = new Intent(context, ExternalContentWebviewActivity.class);
                    intent.putExtra(StringDecoder.decode(1689541826557431102L), mUniversalUrl);
                    context.startActivity(intent);

                    dataIsCorrect = true;
                }

            }

        }

        // Reached when no route ran, including when the session is null. Non-app links go to an
        // external intent, and an ActivityNotFoundException there is ignored. App links open in
        // the web view only if their path is non-empty, so a bare host does nothing.
        if(!dataIsCorrect){//To redirect when the data is incorrect
            if( !urlApp ) {//If is not a valid URL, so can be good to ask to an external application.
                try {
                    Intent intent = new Intent(StringDecoder.decode(1689541792197692734L));
                    intent.setData(Uri.parse(mUniversalUrl));
                    context.startActivity(intent);
                } catch ( ActivityNotFoundException exGoogle ) {

                }
            } else if( ! TextUtils.isEmpty( Uri.parse(mUniversalUrl).getPath() ) ){//If the url not is empty, so can be good to get the data from the web
                final Intent intent = new Intent(context, ExternalContentWebviewActivity.class);
                intent.putExtra( StringDecoder.decode(1689541676233575742L), mUniversalUrl);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Method for request the detail of a public wall
     */
    public void requestPublicDetailWall(final Activity context, final String sessionId){
        if (data != null) {
            // The body combines the session id, the link id, the app version code and the stored
            // session.
            String body = RequestBodyBuilder.buildThreeFieldBodyY1(sessionId, data.getId(), AppUtils.getVersionCode(context), AppUtils.getStoredSession(context));
            PublicWallApi.requestWall(body, context, this);
        }
    }

    /**
     * Getter method of getCategoryid
     * @return String value
     */
    public String getCategoryid() {
        return data.getCategoryid();
    }

    /**
     * Getter method of getGeneratedUrl
     * @return String value
     */
    public String getGeneratedUrl(){
        return data.getGeneratedUrl();
    }

    /**
     * Getter method of getId
     * @return String value
     */
    public String getId(){
        return data.getId();
    }

    /**
     * Getter method of getType
     * @return String value, this can be a number
     */
    public String getType(){
        // Returns a code from the notification map as a string, or the constructor default when no
        // part matched.
        return data.getType();
    }

    /**
     * Private method to create and get the base host of the app
     */
    private String getAppHost(String serverUrl) {
        // Prepends a fixed constant to serverUrl. The result is compared with Uri and URL hosts,
        // which hold only the host part, so it matches only when it forms a bare host.
        return  StringDecoder.decode(1689544936113753406L) + serverUrl;
    }

    /**
     * Method for excecute when the method for get the wall have a success response
     */
    @Override
    public void publicWallItemSuccess(String wallId, Activity context) {
        // The wall id from the response, not the link id, is passed on to the detail screen.
        processPublicWall(context, wallId);
    }

    /**
     * Method for excecute when the method for get a wall have an error
     */
    @Override
    public void failureCall(HappyException e) {
        //Nothing to do here
    }

    /**
     * Method for start the detail of the post
     */
    public void processPublicWall(Activity context, String wallId){
        Intent intent = new Intent(context, DetailPostActivity.class );
        intent.putExtra(StringDecoder.decode(1689541517319785790L), wallId);
        // The label comes from the project's com.valtevel AppUtils, not the app.util.AppUtils that
        // builds the request body.
        intent.putExtra( StringDecoder.decode(1689541487255014718L), com.valtevel.woworker.utils.AppUtils.getSpecialLabel(false, 5) );
        context.startActivity(intent);
    }
}
