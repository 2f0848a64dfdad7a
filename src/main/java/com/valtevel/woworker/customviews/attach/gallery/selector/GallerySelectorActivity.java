/*
 * Shows the photos or videos of one MediaStore album in a four-column grid and returns the chosen
 * items as content Uris in a result intent. A plain tap returns one item at once. A long press or
 * the menu item starts selection mode, where taps toggle items into selectedPaths up to
 * selectionLimit and a send button returns them all. Back first leaves selection mode before
 * closing. selectMenuItem is assigned only in onPrepareOptionsMenu, so code that shows or hides it
 * needs the menu prepared first.
 */
package com.valtevel.woworker.customviews.attach.gallery.selector;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.valtevel.woworker.beans.ImagePath;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources.BaseActivity;
import app.binding.GalleryPickerActivityBinding;
import gallery.PhotoAdapter;
import strings.StringDecoder;
import app.screen2.DisplayUtils;
import app.util.Logger2;
import app.util.TranslationManager;

public class GallerySelectorActivity extends BaseActivity {

    /**
     * Chooses the image or the video query, and result code 126 rather than 133.
     */
    private boolean isImageMode;
    private boolean extraFlag;
    /**
     * True once a long press or the menu item has switched taps from "return at once" to "toggle".
     */
    private boolean selectionMode = false;
    private int multiSelectLimit, singleSelectLimit;
    private String albumName;
    /**
     * Kept in tap order, and that order is the order of the Uris returned by the send button.
     */
    private ArrayList<ImagePath> selectedPaths = new ArrayList<>();
    private PhotoAdapter galleryAdapter;
    private MenuItem selectMenuItem;
    private GalleryPickerActivityBinding binding;
    /**
     * Set in onCreate from one of the two limit extras, depending on isImageMode.
     */
    private int selectionLimit;
    /**
     * Set by a long press so that the click delivered after it does not toggle the same item a
     * second time.
     */
    private boolean suppressNextClick = false;
    private static final String LOG_TAG = StringDecoder.decode(1689503077362486590L);

    /**
     * Linear scan comparing path strings. It is used while loading to skip duplicate rows, so
     * loading cost grows with the square of the item count.
     */
    private boolean containsPath(List<ImagePath> list, String path) {
        for (ImagePath obj : list) {
            if (obj.getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called after selectedPaths has changed, so the title shows the new count. For example,
     * adding a third item with a limit of 5 shows 3 and 5 joined by decoded separators. It then
     * flips the item's check state and redraws the grid.
     */
    private void toggleItem(ImagePath image) {
        updateTitle(TranslationManager.getTranslation(StringDecoder.decode(1689504112449604926L)) + StringDecoder.decode(1689504073794899262L) + selectedPaths.size() + StringDecoder.decode(1689504065204964670L) + selectionLimit);
        image.toggleChecked();
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * The select menu item is shown only when more than one item may be chosen; a limit of 0 or 1
     * hides it.
     */
    private void updateMenuVisibility() {
        if (selectionLimit > 1) {
            selectMenuItem.setVisible(true);
        }
        else {
            selectMenuItem.setVisible(false);
        }
    }

    /**
     * Removes an item that is already selected, or adds a new one if there is room. It updates the
     * title, check mark and send button to match.
     */
    private void toggleSelection(ImagePath item) {
        if (selectedPaths.contains(item)){
            selectedPaths.remove(item);
            toggleItem(item);
        }
        else {
            // When the list is full, a new item is ignored and nothing is toggled. With a limit of
            // 0 (the default when the extra is missing), nothing can ever be added.
            if (selectedPaths.size() == selectionLimit){
                return;
            }
            selectedPaths.add(item);
            toggleItem(item);
        }

        // The send button is visible exactly while at least one item is selected.
        if (selectedPaths.size() > 0){
            binding.layoutRoot.sendButton.show();
        }
        else{
            binding.layoutRoot.sendButton.hide();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = GalleryPickerActivityBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Missing extras give limits of 0, flags of false and a null album name.
        multiSelectLimit = getIntent().getIntExtra(StringDecoder.decode(1689504572011105598L), 0);
        singleSelectLimit = getIntent().getIntExtra(StringDecoder.decode(1689504524766465342L), 0);
        isImageMode = getIntent().getBooleanExtra(StringDecoder.decode(1689504477521825086L), false);
        extraFlag = getIntent().getBooleanExtra(StringDecoder.decode(1689504425982217534L), false);
        albumName = getIntent().getStringExtra(StringDecoder.decode(1689504374442609982L));

        setStatusBarColor(AppUtils.colorPrimary);
        updateTitle(albumName);

        if (isImageMode){
            selectionLimit = multiSelectLimit;
        }
        else {
            selectionLimit = singleSelectLimit;
        }


        binding.layoutRoot.sendButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.colorPrimary));
        binding.layoutRoot.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds the result in selection order by parsing each stored path string back
                // into a Uri.
                ArrayList<Uri> result = new ArrayList<>();
                for (ImagePath path : selectedPaths) {
                    result.add(Uri.parse(path.getPath()));
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra(StringDecoder.decode(1689504614960778558L),result);

                if (isImageMode) {
                    // The two result codes let the caller tell an image result from a video
                    // result.
                    setResult(126, returnIntent);
                } else {
                    setResult(133, returnIntent);
                }

                finish();
            }
        });

        if (isImageMode) {
            // The album is queried once at creation, and the grid shows that snapshot.
            galleryAdapter = new PhotoAdapter(this, loadImages(albumName));
        }
        else {
            galleryAdapter = new PhotoAdapter(this, loadVideos(albumName));
        }

        binding.layoutRoot.gridView.setNumColumns(4);
        binding.layoutRoot.gridView.setHorizontalSpacing(DisplayUtils.dpToPx(5));
        binding.layoutRoot.gridView.setVerticalSpacing(DisplayUtils.dpToPx(5));
        binding.layoutRoot.gridView.setAdapter(galleryAdapter);
        binding.layoutRoot.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Skip the click that follows a long click.
                if (suppressNextClick) {
                    // The flag is cleared so that only the single click right after a long press
                    // is swallowed.
                    suppressNextClick = false;
                    return;
                }

                if (selectionMode) {
                    toggleSelection((ImagePath) binding.layoutRoot.gridView.getItemAtPosition(position));
                }
                else {

                    // Outside selection mode, the tapped item alone is returned and the activity
                    // closes.
                    ArrayList<Uri> result = new ArrayList<>();
                    ImagePath path = (ImagePath) binding.layoutRoot.gridView.getItemAtPosition(position);
                    result.add(Uri.parse(path.getPath()));

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(StringDecoder.decode(1689504593485942078L),result);
                    if (isImageMode) {
                        setResult(126, returnIntent);
                    } else {
                        setResult(133, returnIntent);
                    }

                    finish();
                }
            }
        });

        binding.layoutRoot.gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed, so a click can still follow;
                // the flag set here makes the click listener ignore it.
                suppressNextClick = true;
                selectionMode = true;
                // The menu item that would start selection mode is hidden because selection has
                // already begun.
                selectMenuItem.setVisible(false);
                toggleSelection((ImagePath) binding.layoutRoot.gridView.getItemAtPosition(position));
                return false;
            }
        });
    }

    public void updateTitle(String title)
    {

        // Re-sets the toolbar as the action bar on every call before restyling it.
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null){
            // A fresh icon is loaded on each call and tinted to contrast with the bar colour
            // chosen below.
            Drawable icon = getResources().getDrawable(com.ecoveritas.veritaspeople.R.drawable.ic_action_back);

            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);

            // In selection mode the bar turns white, and the title markup and icon use the primary
            // colour. Otherwise the bar takes the primary colour with a white icon.
            if (selectionMode){
                ab.setTitle(Html.fromHtml(StringDecoder.decode(1689504352967773502L) +
                        AppUtils.colorPrimary +
                        StringDecoder.decode(1689504292838231358L)+title+StringDecoder.decode(1689504279953329470L)));
                icon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(icon);
                ab.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
            else{
                ab.setTitle(Html.fromHtml(StringDecoder.decode(1689504245593591102L) +
                        title + StringDecoder.decode(1689504146809343294L)));
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                ab.setHomeAsUpIndicator(icon);
                ab.setBackgroundDrawable(new ColorDrawable(AppUtils.colorPrimary));
            }
        }
    }

    /**
     * Queries the images whose selection matches the folder argument, in the decoded sort order.
     * It builds each path from the images content URI, a decoded separator and the second
     * projected column. A null cursor gives an empty list, and a row that throws is logged and
     * skipped.
     */
    public List<ImagePath> loadImages(String folder) {
        Uri uri;
        Cursor cursor;
        String absolutePathOfImage;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                StringDecoder.decode(1689504056615030078L),
                StringDecoder.decode(1689503970715684158L)};

        String selection = StringDecoder.decode(1689503953535814974L);
        String sort = StringDecoder.decode(1689503854751567166L);

        List<ImagePath> list = new ArrayList<>();

        cursor = getContentResolver().query(uri, projection, selection, new String[] {folder}, sort);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {

                    absolutePathOfImage = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + StringDecoder.decode(1689503786032090430L) + cursor.getString(1);
                    if (!containsPath(list, absolutePathOfImage)) {
                        list.add(new ImagePath(absolutePathOfImage));
                    }
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(1689503777442155838L), StringDecoder.decode(1689503674362940734L), e);
                }
            }
            // The cursor is closed only after every row has been read.
            cursor.close();
        }

        return list;
    }

    /**
     * Same steps as loadImages, but run against the video table.
     */
    public List<ImagePath> loadVideos(String folder) {
        Uri uri;
        Cursor cursor;
        String absolutePathOfVideo;
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                StringDecoder.decode(1689503601348496702L),
                StringDecoder.decode(1689503515449150782L)};

        String selection = StringDecoder.decode(1689503498269281598L);
        String sort = StringDecoder.decode(1689503399485033790L);

        List<ImagePath> list = new ArrayList<>();

        cursor = getContentResolver().query(uri, projection, selection, new String[] {folder}, sort);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {

                    absolutePathOfVideo = uri + StringDecoder.decode(1689503330765557054L) + cursor.getString(1);
                    if (!containsPath(list, absolutePathOfVideo)) {
                        list.add(new ImagePath(absolutePathOfVideo));
                    }
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(1689503322175622462L), StringDecoder.decode(1689503219096407358L), e);
                }
            }
            cursor.close();
        }

        return list;
    }

    @Override
    public void onBackPressed() {

        // Unchecks and clears every selected item and leaves selection mode. It then restores the
        // menu item by the limit rule, hides the send button, resets the album title and redraws
        // the grid.
        if (selectionMode) {
            for (ImagePath path : selectedPaths){
                path.setChecked(false);
            }
            selectedPaths.clear();
            selectionMode = false;
            updateMenuVisibility();
            binding.layoutRoot.sendButton.hide();
            updateTitle(albumName);
            galleryAdapter.notifyDataSetChanged();
        }
        else {
            // Only outside selection mode does back close the activity.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.ecoveritas.veritaspeople.R.menu.menu_gallery_picker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == com.ecoveritas.veritaspeople.R.id.menu_type) {
            // Enters selection mode without selecting anything, so the send button stays hidden
            // until the first tap.
            selectionMode = true;
            updateTitle(TranslationManager.getTranslation(StringDecoder.decode(1689503146081963326L)));
            selectMenuItem.setVisible(false);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // The only place selectMenuItem is assigned. Its icon is tinted white, and its visibility
        // follows the selection limit.
        selectMenuItem = menu.findItem(com.ecoveritas.veritaspeople.R.id.menu_type);
        selectMenuItem.getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        updateMenuVisibility();
        return result;
    }
}
