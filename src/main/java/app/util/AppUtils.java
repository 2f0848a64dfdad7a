/*
 * Static Android helpers for media files, device and network checks, stored values, resource
 * lookups and text-entry widgets. Images go through loadScaledBitmap and scaleBitmap, then a
 * rotation helper, and MediaStorage saves the result to its cache. Camera and video targets are
 * FileProvider URIs for files in the MediaStorage and MovieStorage directories. isNetworkUsable
 * combines the WiFi state with getTotalMemoryMb and isBatteryAboveThreshold. The only shared state
 * is the system display density, read once at class load and reused by dpToPx and pxToDp. Many
 * methods catch their own failures, log them through Logger2, and return null, 0 or a default
 * string instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.data.EncryptedKeyValueDb;
import app.data.MessageFormatter;
import app.prefs.SecurePrefs;
import app.resources.BaseActivity;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Mention;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;


import androidx.documentfile.provider.DocumentFile;

import strings.StringDecoder;

import dialogs.DialogUtils;

import app.storage.MediaStorage;
import app.storage.MovieStorage;

import badges.BadgeStyles.BadgeStyle;

public class AppUtils {

	private static final String logTag = StringDecoder.decode(1689636397442321726L);
	/**
	 * Read once when the class loads, so dpToPx and pxToDp will not see a density change made
	 * while the process runs.
	 */
	private static final float density = Resources.getSystem().getDisplayMetrics().density;

	public AppUtils() {
	} 

	/**
	 * Sends a broadcast whose action comes from a decoded string, with the uri as its data, so any
	 * receiver of that action can react to the new or changed media.
	 */
	public static void notifyMediaScanner(Uri uri, Context context){
		Intent mediaScanIntent = new Intent(StringDecoder.decode(1689639382444592446L));
		mediaScanIntent.setData(uri);
		context.sendBroadcast(mediaScanIntent);
	}
	
	public static void deleteTempFile(Context context, String originalName) {
		new MediaStorage(context).deleteCacheFile(originalName);
	}

	/**
	 * Returns null when no DocumentFile can be made for the uri, or when saveBitmap gives no uri
	 * or path. FileNotFoundException can only come from opening the second stream below.
	 */
	public static File saveResizedImage(Context context, Uri imageUri, String filename) throws FileNotFoundException{
		MediaStorage mediaStorage = new MediaStorage(context);
		DocumentFile documentFile = DocumentFile.fromSingleUri(context, imageUri);

		if(documentFile != null){
			
			String displayName = documentFile.getName();
			
			// After this fallback the name is never empty, so the check that follows always
			// passes.
			if(TextUtils.isEmpty(displayName)){
				displayName = String.valueOf(System.currentTimeMillis());
			}
			
			Uri cacheUri = null;
			
			if(!TextUtils.isEmpty(displayName)) {

				// Passed to loadScaledBitmap as the length of the longer side, so a 4000x3000
				// source ends up as 1600x1200.
				int limit = 1600;

				// Cuts the name before the first occurrence of a decoded marker, so only the part
				// before it becomes the saved base name.
				if (displayName.contains(StringDecoder.decode(1689640262912888126L))) {
					int index = displayName.indexOf(StringDecoder.decode(1689640254322953534L));
					displayName = displayName.substring(0, index);
				}

				Bitmap scaledBitmap = loadScaledBitmap(context, imageUri, limit);

				// A separate stream over the original bytes, because loadScaledBitmap opens and
				// reads its own; this one feeds only the rotation helper.
				InputStream is = context
						.getContentResolver().openInputStream(imageUri);

				Bitmap rotatedBitmap = com.valtevel.woworker.utils.AppUtils.applyExifRotation(is, scaledBitmap);

				cacheUri = mediaStorage.saveBitmap(rotatedBitmap, displayName, filename);
			}

			File result = null;

			// The File wraps the uri's path as it is, so the result is only meaningful when
			// saveBitmap returns a uri whose path is a filesystem path.
			if(cacheUri != null && cacheUri.getPath() != null){
				result = new File(cacheUri.getPath());
			}

			return result;
		}

		return null;
	}
	
	/**
	 * Joins title and url with a decoded separator into one text extra. The chooser heading is a
	 * translated label plus the title.
	 */
	public static void shareText(Context context, String title, String url){
		Intent sharingIntent = new Intent(StringDecoder.decode(1689638527746100542L));
		sharingIntent.setType(StringDecoder.decode(1689638411781983550L));

		String shareBody = title + StringDecoder.decode(1689638239983291710L) + url;

		sharingIntent.putExtra(StringDecoder.decode(1689638364537343294L), shareBody);
		Intent chooser = Intent.createChooser(sharingIntent, TranslationManager.get(StringDecoder.decode(1689638231393357118L)) + StringDecoder.decode(1689638128314142014L) + title);
		context.startActivity(chooser);
	}
	
    /**
     * Width in pixels of the default display. A NullPointerException, for example from a missing
     * window service, is logged and gives 0, so callers should treat 0 as unknown.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(1689641027417066814L));
            Display display = wm.getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            return size.x;
        } catch (NullPointerException e) {
            Logger2.error(StringDecoder.decode(1689640997352295742L), StringDecoder.decode(1689640941517720894L), e);
            return 0;
        }
    }
	
	/**
	 * If type matches the first decoded string, the result is true whatever the connection. An
	 * empty or null type, or the second string, gives true only when WiFi is connected, total
	 * memory is at least 1500 MB and the battery check passes. Any other type gives false. For
	 * example, with type "", WiFi up, 2048 MB and level 35 the result is true, but level 20 gives
	 * false. The && chain short-circuits, so memory and battery are queried only after WiFi is
	 * found connected.
	 */
	public static boolean isNetworkUsable(Context context, String type){
		ConnectivityManager connectivityManager = 
	            (ConnectivityManager) context
	                .getSystemService(StringDecoder.decode(1689637797601660222L));
		NetworkInfo mMobile = 
	            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		if(StringDecoder.decode(1689637741767085374L).equals(type)){
			return true;
		}else if((TextUtils.isEmpty(type) ||StringDecoder.decode(1689637733177150782L).equals(type)) 
				&& mMobile.isConnected() 
				&& getTotalMemoryMb(context) >= 1500
				&& isBatteryAboveThreshold(context) ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Makes a blocking request, so it must run off the Android main thread. Only status 200
	 * counts; a 204 or 404 gives false. A malformed url is an IOException and also gives false.
	 */
	public static boolean isUrlReachable(String strUrl){
		try {
			URL url = new URL(strUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			int status = con.getResponseCode();	
			
			if(status == HttpURLConnection.HTTP_OK){
				return true;
			}else{
				return false;
			}
			
		} catch (IOException e) {
			Logger2.error(StringDecoder.decode(1689637024507546942L), StringDecoder.decode(1689636968672972094L), e);
			return false;
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void tintProgressDialog(Context context, ProgressDialog progress){
		// Applies only up to API 21. A throwaway ProgressBar supplies the default indeterminate
		// drawable, and mutate() keeps the tint from spreading to other bars that share its state.
		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP){
		    ProgressBar mProgressBar = new ProgressBar(context);
		    Drawable drawable = mProgressBar.getIndeterminateDrawable().mutate();
		    drawable.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
		    progress.setIndeterminateDrawable(drawable);
		}
	}

	public static long getTotalMemoryMb(Context context){
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(1689638025234926910L));
		activityManager.getMemoryInfo(mi);

		// Bytes to MiB with truncating integer division, e.g. 3,221,225,472 bytes gives 3072.
		return mi.totalMem / 1048576L;
	}

	public static boolean isBatteryAboveThreshold(Context context){
		// Registering a null receiver does not subscribe; it just returns the last sticky intent
		// for the filter.
		Intent batteryIntent =
				context.registerReceiver(null,
						new IntentFilter(StringDecoder.decode(1689637986580221246L)));

		int level = batteryIntent.getIntExtra(StringDecoder.decode(1689637823371463998L), 0);

		// Compares the raw level extra without dividing by any scale, and strictly above 20. A
		// missing extra reads as 0 and gives false.
		return level > 20;
	}

	/**
	 * Takes the size from a decoded frame bitmap rather than from metadata, so it pays for a full
	 * frame decode. Returns null when setDataSource throws or no frame comes back.
	 */
	public static Size getVideoSize(Context context, Uri uri){
		Size size = null;

        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, uri);

            // Get the first frame of the video returns bitmap
            Bitmap bitmap = retriever.getFrameAtTime();

            if(bitmap != null){
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                size = new Size(width, height);
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

		return size;
	}

	@SuppressWarnings("deprecation")
	public static void copyToClipboard(Activity activity, String text){
		ClipboardManager clipboard =
				(ClipboardManager) activity.getSystemService(StringDecoder.decode(1689636620780621118L));

		// Empty or null text changes nothing and shows no toast.
		if(!TextUtils.isEmpty(text)){
			ClipData clip =
					ClipData.newPlainText(TranslationManager.get(StringDecoder.decode(1689636577830948158L)), text);

			clipboard.setPrimaryClip(clip);
			Toast.makeText(activity, TranslationManager.get(StringDecoder.decode(1689636509111471422L)), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * createTempFile adds random characters to the timestamped prefix, so two calls in the same
	 * second still get distinct files. The authority is the package name plus a decoded suffix and
	 * has to match a declared FileProvider, otherwise getUriForFile throws. Returns null when the
	 * file cannot be created.
	 */
	public static Uri createTempImageUri(Context context) {

		MediaStorage mediaStorage = new MediaStorage(context);
		Uri tempImageUri = null;
				
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(1689639988034981182L));
		String timeStamp = sdf.format(new Date());
		String imageFileName = StringDecoder.decode(1689639919315504446L) + timeStamp + StringDecoder.decode(1689639893545700670L);
		
		try {
			File image = File.createTempFile(imageFileName, StringDecoder.decode(1689639884955766078L),
					mediaStorage.getPicturesDir());
			
			tempImageUri = FileProvider.getUriForFile(context, context.
					getApplicationContext().getPackageName() + StringDecoder.decode(1689639863480929598L), image);
			
		} catch (IOException e) {
			Logger2.error(StringDecoder.decode(1689639820531256638L), StringDecoder.decode(1689639764696681790L), e);
		}

		return tempImageUri;
	}
	
	/**
	 * Same steps as createTempImageUri, but in the MovieStorage directory and with its own decoded
	 * pattern, prefix, suffix and authority suffix.
	 */
	public static Uri createTempVideoUri(Context context) {

		MovieStorage movieStorage = new MovieStorage(context);
		Uri tempImageUri = null;
				
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(1689639687387270462L));
		String timeStamp = sdf.format(new Date());
		String imageFileName = StringDecoder.decode(1689639618667793726L) + timeStamp + StringDecoder.decode(1689639588603022654L);
		
		try {
			File image = File.createTempFile(imageFileName, StringDecoder.decode(1689639580013088062L),
					movieStorage.getMoviesDir());
			
			tempImageUri = FileProvider.getUriForFile(context, context.
					getApplicationContext().getPackageName() + StringDecoder.decode(1689639558538251582L), image);
			
		} catch (IOException e) {
			Logger2.error(StringDecoder.decode(1689639515588578622L), StringDecoder.decode(1689639459754003774L), e);
		}

		return tempImageUri;
	}
	
	/**
	 * Sets the longer side to maxSize and scales the other side by truncating integer arithmetic,
	 * so 4000x3000 with 1600 gives 1600x1200 and 3000x4000 gives 1200x1600. Square images take the
	 * else branch and become maxSize on both sides. Smaller images are scaled up as well, e.g.
	 * 800x600 becomes 1600x1200.
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int maxSize){
		int width = bitmap.getWidth();
		int target = maxSize;
		int height = bitmap.getHeight();
		int newWidth, newHeight;
		
		if(width > height){
			newWidth = target;
			newHeight = height * target / width;
		}else{
			newWidth = width * target / height;
			newHeight = target;
		}

		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
	}
	
	@SuppressWarnings("deprecation")
	/**
	 * 
	 * @param context
	 * @param imageUri the uri path of the image
	 * @param targetWidth the max size of the longer side of the bitmap
	 * @return the scaled bitmap
	 */
	public static Bitmap loadScaledBitmap(Context context, Uri imageUri, int targetWidth){
		// Decodes the full-size image first and scales afterwards, so peak memory depends on the
		// source resolution.
		Bitmap imgBitmap = null;
		Bitmap scaledImg = null;

		try {
			imgBitmap = MediaStore.Images.Media.getBitmap
					(context.getContentResolver(), imageUri);
		} catch (IOException e) {
			Logger2.error(StringDecoder.decode(1689640885683146046L), StringDecoder.decode(1689640829848571198L), e);
		}

		// Fallback for when MediaStore threw IOException or returned null. If both attempts fail,
		// the method returns null and skips scaling.
		if (imgBitmap == null) {

			try {
				InputStream is = context.getContentResolver().openInputStream(imageUri);
				imgBitmap = BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e) {
				Logger2.error(StringDecoder.decode(1689640761129094462L), StringDecoder.decode(1689640705294519614L), e);
			}
		}

		if(imgBitmap != null){
			scaledImg = AppUtils.scaleBitmap(context, imgBitmap, targetWidth);
		}

		return scaledImg;
	}
	
	/**
	 * A null context returns the first decoded default without touching storage. An empty stored
	 * value is replaced by a second decoded default.
	 */
	public static String getStoredSession(Context context){
        String result = StringDecoder.decode(1689640606510271806L);
		
		if(context != null){
			result = EncryptedKeyValueDb
                    .getInstance(context).readValue(MessageFormatter.constantText4());

			if(TextUtils.isEmpty(result)){
				result = StringDecoder.decode(1689640602215304510L);
			}
		}
		
		return result;
	}
	
	/**
	 * Reads two SecurePrefs entries, each under its own decoded prefix plus keyMd5. Only when the
	 * second entry is non-empty and differs from the hash of a decoded constant does the result
	 * become md5Hex of the lower-cased first entry joined with the second; otherwise the decoded
	 * default is returned.
	 */
	public static String getStoredValue(Context context, String keyMd5) {
		String value = StringDecoder.decode(1689638119724207422L);
		
		String internal = SecurePrefs.getString(context, StringDecoder.decode(1689638115429240126L) + keyMd5);
		String external = SecurePrefs.getString(context, StringDecoder.decode(1689638072479567166L) + keyMd5);
		
		if(!TextUtils.isEmpty(external) && !external.equals(com.valtevel.woworker.utils.AppUtils.md5Hex(StringDecoder.decode(1689638029529894206L)))){
			value = com.valtevel.woworker.utils.AppUtils.md5Hex(internal.toLowerCase() + external);
		}
		
		return value;
	}

	/**
	 * getIdentifier returns 0 when no resource has that name, and getColor(0) then throws
	 * Resources.NotFoundException. This getColor overload ignores the theme.
	 */
	public static int getColorByName(Context context, String name){
		Resources resources = context.getResources();
		final String packageName = context.getPackageName();
		int resourceName = resources.getIdentifier(name, StringDecoder.decode(1689636423212125502L), packageName);
		return resources.getColor(resourceName);
	}
	
	/**
	 * The label is the translation of a decoded key with type appended, e.g. key plus "3" for type
	 * 3. White text in every case; the background is green by default, red for 2 and 6, and blue
	 * for 3.
	 */
	public static BadgeStyle getBadgeStyle(Context context, int type){
		
		String text = TranslationManager.get(StringDecoder.decode(1689637106111925566L) + type);
		BadgeStyle style = new BadgeStyle(
				text, 
				context.getResources().getColor(R.color.colorWhite), 
				context.getResources().getColor(R.color.green));
		
		switch(type){
		case 2:
		case 6:
			style = new BadgeStyle(
					text, 
					context.getResources().getColor(R.color.colorWhite), 
					context.getResources().getColor(R.color.red));
			break;
			
		case 3:
			style = new BadgeStyle(
					text, 
					context.getResources().getColor(R.color.colorWhite), 
					context.getResources().getColor(R.color.blue));
			break;
		}
		
		return style;
	}
	
	/**
	 * The resource name is a decoded prefix plus expertId. A missing resource gives id 0, whose
	 * lookup throws NotFoundException; that is swallowed, so the method returns null.
	 */
	public static Drawable getIconDrawable(Context context, int expertId){
		Drawable d = null;
		
		int imageResId = context.getResources()
				.getIdentifier(StringDecoder.decode(1689637419644538174L) + expertId, StringDecoder.decode(1689637299385453886L), context.getPackageName());
		
		try {
			d = ContextCompat.getDrawable(context,
					imageResId);
		} catch (Resources.NotFoundException e) {
		}
		
		return d;
	}
	
	/**
	 * Same lookup as getIconDrawable, with a different decoded prefix and resource type.
	 */
	public static Drawable getPlaceholderDrawable(Context context, int expertId){
		Drawable d = null;
		
		int imageResId = context.getResources()
				.getIdentifier(StringDecoder.decode(1689637260730748222L) + expertId, StringDecoder.decode(1689637144766631230L), context.getPackageName());
		
		try {
			d = ContextCompat.getDrawable(context,
					imageResId);
		} catch (Resources.NotFoundException e) {
		}
		
		return d;
	}
	
	/**
	 * When the uri string contains a decoded marker, the value comes from getBaseName on the whole
	 * uri. Otherwise, if containsMarker matches, it comes from the DocumentFile's name. It is then
	 * lower-cased and swapped for a decoded fallback when empty or when the prefixed value equals
	 * MediaStorage.cacheNameFilter.
	 */
	public static String getFileExtension(Context context, Uri imgUri){
		String extension = StringDecoder.decode(1689636466161798462L);
		String imgPath = imgUri.toString();
		
		if(imgPath.contains(StringDecoder.decode(1689636461866831166L))){
			extension = com.valtevel.woworker.utils.AppUtils.getBaseName(imgUri.toString());
		}else if(com.valtevel.woworker.utils.AppUtils.containsMarker(imgUri.toString())){
			DocumentFile docFile = DocumentFile.fromSingleUri(context, imgUri);
			
			if(docFile != null && docFile.getName() != null){
				extension = com.valtevel.woworker.utils.AppUtils.getBaseName(docFile.getName());	
			}
		}
		
		if(extension != null){
			extension = extension.toLowerCase();
		}
		
		if(MediaStorage.cacheNameFilter.equals(StringDecoder.decode(1689636453276896574L) + extension) || extension.isEmpty()){
			extension = StringDecoder.decode(1689636444686961982L);
		}
		
		return extension;
	}
	
	/**
	 * The path is parsed as a Uri. DocumentFile.getName can return null, which then replaces the
	 * default.
	 */
	public static String getDisplayName(Context context, String path){
		String name = StringDecoder.decode(1689636427507092798L);
		
		DocumentFile documentFile = DocumentFile.fromSingleUri(context, Uri.parse(path));
		
		if(documentFile != null){
			name = documentFile.getName();
		}
		
		return name;
	}

	/**
	 * Reads the file that MediaStorage maps from fileName and a decoded second argument. Returns
	 * null when that file cannot be opened.
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap loadBitmap(Context context, String fileName){
		Bitmap loaded = null;

		MediaStorage mediaStorage = new MediaStorage(context);
		Uri cacheUri = mediaStorage.getCacheUri(fileName, StringDecoder.decode(1689637582853295422L));

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		try {
			loaded = BitmapFactory.decodeStream(context
					.getContentResolver().openInputStream(cacheUri));
		} catch (FileNotFoundException e) {
			Logger2.error(StringDecoder.decode(1689637565673426238L), StringDecoder.decode(1689637509838851390L), e);
		}

		return loaded;
	}
	
	/**
	 * Returns "0" when the context is null or the package lookup fails. It reads the int
	 * versionCode field.
	 */
	public static String getVersionCode(Context context) {
		
		int versionCode = 0;

		if (context != null) {
			PackageManager manager = context.getPackageManager();
			try {
				PackageInfo info = manager.getPackageInfo(
						context.getPackageName(), 0);
				versionCode = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				Logger2.error(StringDecoder.decode(1689641250755366206L), StringDecoder.decode(1689641194920791358L), e);
			}
		}

		return String.valueOf(versionCode);
	}

	/**
	 * Keeps the decoded default only when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String versionName = StringDecoder.decode(1689641031712034110L);
		PackageManager manager = context.getPackageManager();
		
		try {
			PackageInfo info = manager.getPackageInfo(
				    context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.error(StringDecoder.decode(1689641143381183806L), StringDecoder.decode(1689641087546608958L), e);
		}
		
		return versionName;
	}

	/**
	 * The version sent with requests: the version name.
	 */
	public static String getAppVersion(Context context) {
		return getVersionName(context);
	}

	/**
	 * The device's Android id (Settings.Secure.ANDROID_ID).
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	/**
	 * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5, which gives 28.
	 */
	public static int dpToPx(int dp) {
		return Math.round(dp * density);
	}

	/**
	 * Float division then rounding, so 28 px at density 2.75 gives 10.18, which gives 10.
	 */
	public static int pxToDp(int px) {
		return Math.round(px / density);
	}
	
	/**
	 * Reads scaledDensity on every call, so it follows the current system font scale. The result
	 * is not rounded.
	 */
	public static float spToPx(int number) {
		return number * Resources.getSystem().getDisplayMetrics().scaledDensity;
	}
	
	/**
	 * Asks for the installer of a package named by a decoded string, not by getPackageName(). True
	 * only when an installer is recorded and its name contains a decoded marker; a sideloaded
	 * package has no installer and gives false.
	 */
	public static boolean isInstalledFromStore(Context context){
		String installer = context.getPackageManager().
				getInstallerPackageName(StringDecoder.decode(1689639184876096830L));
		if(installer != null && installer.contains(StringDecoder.decode(1689639060322045246L))){
			return true;
		}else{
			return false;
		}
	}
	
	public static void openUrl(Activity activity, String url) {
		try {
			Intent i = new Intent(StringDecoder.decode(1689636826939051326L), Uri.parse(url));
			activity.startActivity(i);
		} catch (Exception e) {
			DialogUtils.showMessageDialog((BaseActivity) activity,
					TranslationManager.get(StringDecoder.decode(1689636710974934334L)),
					TranslationManager.get(StringDecoder.decode(1689636685205130558L)));
		}
	}
	
	public static Uri takeScreenshot(Activity activity, String fileName){

		Uri uri = null;
		
		try {
			MediaStorage mediaStorage = new MediaStorage(activity);
			View v = activity.getWindow().getDecorView().getRootView();
			v.setDrawingCacheEnabled(true);
			// createBitmap copies the cache before it is disabled, because disabling the cache
			// releases the bitmap it returned.
			Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
			v.setDrawingCacheEnabled(false);

			uri = mediaStorage.saveBitmap(bitmap, fileName, StringDecoder.decode(1689637724587216190L));

		} catch (Throwable e) {
			Logger2.error(StringDecoder.decode(1689637707407347006L), StringDecoder.decode(1689637651572772158L), e);
		}
		
		return uri;
	}

	// Copies the content behind the uri into a local file named after its last path segment
	public static File copyUriToFile(Context context, Uri uri) {
		// The file is returned even when copying fails, so it may be missing or partial; the
		// return value does not signal success.
		File file = new MediaStorage(context).getCacheFile(fileNameOf(uri.getLastPathSegment()));

		InputStream is = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		try {
			is = context.getContentResolver().openInputStream(uri);
			bis = new BufferedInputStream(is);

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int read;
			// Buffers the whole content in memory before writing, so very large sources need
			// matching heap space.
			while ((read = bis.read()) != -1) {
				buffer.write(read);
			}

			fos = new FileOutputStream(file);
			fos.write(buffer.toByteArray());
			fos.flush();
		} catch (Exception e) {
			Logger2.error(StringDecoder.decode(1689640396056874302L), StringDecoder.decode(1689640340222299454L), e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			// Closing the buffered stream also closes is; closing twice has no effect.
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}

		return file;
	}

	/**
	 * Strips any directories from a uri path segment, e.g. "primary:Pictures/a.jpg" becomes
	 * "a.jpg" because File.getName keeps the text after the last separator. A null segment returns
	 * null.
	 */
	private static String fileNameOf(String segment) {
		if (segment == null) {
			return null;
		}
		return new File(segment).getName();
	}

	/**
	 * Query changes go to onTextClick and cursor moves go to onIndexClick; a null listener is
	 * allowed and those events are then dropped. The editor is returned so the caller can keep
	 * using it.
	 */
	public static MentionEditor attachMentionSuggestions(
			Activity activity, TextView input, final ClickableLinkSpan.ClickListener listener){

		// Create mentionEditor
		MentionEditor mentionEditor = MentionEditor.MentionEditorFactory.create(activity, com.valtevel.woworker.utils.AppUtils.colorPrimary,
				new MentionEditor.MentionQueryListener() {

			@Override
			public void onQueryChanged(String query) {
				if(listener != null){
					listener.onTextClick(query);
				}
			}

			@Override
			public void onCursorMoved(int index) {
				if(listener != null){
					listener.onIndexClick(index);
				}
			}
		}, '/');

		mentionEditor.attachTo(input);

		return mentionEditor;
	}

	public static void attachMentionList(
			Activity activity, TextView input, final ClickableLinkSpan.ClickListener listener,
			ArrayList<Mention> l){

		// With a null listener nothing is attached at all, unlike attachMentionSuggestions.
		// Mentions are set before attaching, and the editor is not returned.
		if(listener != null) {
			// Create mentionEditor
			MentionEditor mentionEditor = MentionEditor.MentionEditorFactory.create(activity, com.valtevel.woworker.utils.AppUtils.colorPrimary,
					new MentionEditor.MentionQueryListener() {

						@Override
						public void onQueryChanged(String query) {
							listener.onTextClick(query);
						}

						@Override
						public void onCursorMoved(int index) {
							listener.onIndexClick(index);
						}
					}, '/');

			mentionEditor.setMentions(l);
			mentionEditor.attachTo(input);
		}
	}

}
