package meetingroom;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.CoworkerOptionBinding;
import app.util.GlideHelper;
import app.util.TranslationManager;
import app.util.UrlConstants;
import strings.StringDecoder;

/**
 * Fills one reusable row with a meeting room: its icon and a single styled line made of the room
 * name, an open or closed label, and a short list of occupants. The line is built as plain text
 * first; then spans are laid at offsets computed from the name and label lengths. The follow,
 * follows-me and delegation views of the shared layout are hidden for rooms.
 */
public class MeetingRoomViewHolder {
    private final View root;
    ImageView iconView;
    TextViewCF infoText, delegationText, followsMeText;
    ImageView followIcon, adminIcon, availabilityIcon;

    public MeetingRoomViewHolder(CoworkerOptionBinding binding) {
        this.root = binding.getRoot();
        this.iconView = binding.image;
        this.infoText = binding.name;
        this.delegationText = binding.delegation;
        this.followsMeText = binding.followsMe;
        this.followIcon = binding.follow;
        this.adminIcon = binding.admin;
        this.availabilityIcon = binding.userAvailability;
    }

    /**
     * Names at most two users. The second name is preceded by one of two joining strings,
     * depending on whether it is the last user. A third user triggers a joining string, a
     * translated phrase carrying the count of unnamed users, and an early return. For five users
     * this gives name one, joiner, name two, then the phrase with "3". An empty list returns just
     * the starting string.
     */
    private String formatUsers(ArrayList<Coworker> users) {
        String res = StringDecoder.decode(1689451765388201278L);
        for (int i = 0; i < users.size(); i++) {
            Coworker coworker = users.get(i);
            if (i == 0) {
                res += coworker.getName();
            } else if (i == 1) {

                // Exactly two users take one joiner, and more than two take the other before the
                // count phrase follows.
                if (i == users.size() - 1) {
                    res += StringDecoder.decode(1689451761093233982L);
                } else {
                    res += StringDecoder.decode(1689451743913364798L);

                }
                res += coworker.getName();
            } else {
                res += StringDecoder.decode(1689451731028462910L) +
                        AppUtils.replaceTokens(TranslationManager.getTranslation(StringDecoder.decode(1689451713848593726L)), String.valueOf(users.size() - 2));
                return res;
            }
        }
        return res;
    }

    public void bind(MeetingRoom item) {
        // The image is loaded only when the room has an icon URL.
        if (!TextUtils.isEmpty(item.getIcon())) {
            GlideHelper.getAppRequestManager(iconView.getContext().getApplicationContext())
                    .load(UrlConstants.injectParam(item.getIcon(), StringDecoder.decode(1689451902827154750L)))
                    .into(iconView);
        }

        StringBuilder phrase = new StringBuilder();
        String free;
        int color;

        // Closed rooms get one translated label and the finished colour, and open rooms get the
        // other label and the info colour.
        if (item.isClosed()) {
            free = TranslationManager.getTranslation(StringDecoder.decode(1689451877057350974L));
            color = R.color.survey_finished;
        } else {
            free = TranslationManager.getTranslation(StringDecoder.decode(1689451825517743422L));
            color = R.color.info_survey;
        }

        phrase.append(item.getName()).append(StringDecoder.decode(1689451782568070462L)).append(free).append(StringDecoder.decode(1689451773978135870L)).append(formatUsers(item.getUsers()));

        SpannableString spannableString = new SpannableString(phrase);
        // Bold covers exactly the room name, from 0 to its length.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The label colour runs from the end of the name to 2 characters past name plus label.
        // Changing the joining strings around the label would shift the coloured segments.
        spannableString.setSpan(new ForegroundColorSpan(this.infoText.getContext().getResources().getColor(color)), item.getName().length(), item.getName().length() + free.length() + 2, 0);
        Resources resources = this.infoText.getContext().getResources();
        // The remainder, from that offset to the end of the phrase, gets the occupants colour.
        spannableString.setSpan(new ForegroundColorSpan(resources.getColor(R.color.text_color_skill_validations)), item.getName().length() + free.length() + 2, phrase.length(), 0);

        this.infoText.setText(spannableString);
        // These views belong to the shared layout and are hidden on every bind, so a recycled row
        // never shows them for a room.
        this.followIcon.setVisibility(View.GONE);
        this.followsMeText.setVisibility(View.GONE);
        this.delegationText.setVisibility(View.GONE);
    }
}
