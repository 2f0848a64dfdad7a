/*
 * Builds an explicit Intent for the post detail screen, carrying the item's post id, key and title
 * as extras under decoded key names.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.wall.detail_post.DetailPostActivity;

import app.process.ProcessActionItem;

import strings.StringDecoder;

public class PostIntentBuilder implements IntentBuilder {

    @Override
    public Intent buildIntent(Context context, ProcessActionItem item) {
        Intent intent = new Intent(context, DetailPostActivity.class);
        // The receiving activity must read these extras under the same decoded names.
        intent.putExtra(StringDecoder.decode(1689813405929491774L), item.getDetail().getPostId());
        intent.putExtra(StringDecoder.decode(1689813358684851518L), item.getKey());
        intent.putExtra(StringDecoder.decode(1689813311440211262L), item.getTitle());
        return intent;
    }

}
