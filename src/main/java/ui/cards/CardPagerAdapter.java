/*
 * Builds one ViewPager page per profile card by inflating a card layout, then sizing, arranging
 * and filling it. For each page, instantiateItem looks up the page's views and stores them in the
 * shared fields below. fillCard then reads the card at that position, lays the page out according
 * to the card's style, and sets the images, names, code text and today's date. The view fields are
 * overwritten on every instantiation, so they only point at the most recently created page. The
 * page view itself serves as the page key, and the page count follows the profile's card list.
 */
package ui.cards;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.DefaultContent;
import com.valtevel.woworker.beans.ProfileCard;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model2.UserProfile;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.GlideHelper;

import java.util.Calendar;

public class CardPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Profile shared by every page: its card list drives the page count, and its name, last name
     * and image appear on each card.
     */
    private UserProfile cards;

    private TextView itemNameView;
    private TextView cardNameView;
    private TextView dateView;
    private ImageView imageView;
    private CircleImageView userImageView;

    private RelativeLayout cardView;
    private LinearLayout infoContainer;
    private CardView cardContainer;
    private FrameLayout shadowView;
    /**
     * Card width in pixels from the caller; every size and margin in the layout methods is derived
     * from it by integer division.
     */
    private int cardWidth;

    /**
     * Only largeMargin is used in dp, for the shadow. The remaining ints are divisors of
     * cardWidth. With a width of 800 px: avatar 800/4 = 200, side margin 800/20 = 40, top and
     * bottom margin 800/10 = 80, info box (int)(800/1.5) = 533 wide by 800/6 = 133 high.
     */
    private final int largeMargin = 50;
    private final int smallMargin = 10;
    private final int wideMargin = 20;
    private final int columnSpan = 4;
    private final int iconSize = 4;
    private final int cardMargin = 20;
    private final int gap = 10;
    private final double cardRatio = 1.5;
    private final int cardRows = 6;


    public CardPagerAdapter(Context context, UserProfile cards, int width) {
        this.context = context;
        this.cards = cards;
        this.cardWidth = width;
    }

    /**
     * Must run on a freshly inflated view before fillCard, because fillCard and the layout methods
     * write only through these fields.
     */
    private void bindViews(View itemView) {
        itemNameView = itemView.findViewById(R.id.card_item_name);
        cardNameView = itemView.findViewById(R.id.card_name);
        dateView = itemView.findViewById(R.id.card_date);
        imageView = itemView.findViewById(R.id.image_card);
        userImageView = itemView.findViewById(R.id.image_user);
        infoContainer = itemView.findViewById(R.id.card_info_container);
        cardContainer = itemView.findViewById(R.id.card_container);
        shadowView = itemView.findViewById(R.id.shadow);
        cardView = itemView.findViewById(R.id.card);

    }

    /**
     * Gives the card container and the inner card the same width and height. The height is then
     * passed on so the shadow can be sized around the card.
     */
    private void updateCardSize(){
        int height = com.valtevel.woworker.utils.AppUtils.scaleValue(cardWidth, 856, 540);
        cardContainer.getLayoutParams().width = cardWidth;
        cardContainer.getLayoutParams().height = height;

        cardView.getLayoutParams().width = cardWidth;
        cardView.getLayoutParams().height = height;

        applyMargins(height);
    }

    /**
     * The shadow is larger than the card by largeMargin dp in width and 55 dp in height. Its
     * bottom margin of -15 is in raw pixels, because setMargins takes pixels and the value skips
     * dpToPx. The card container is pushed down 18 dp.
     */
    private void applyMargins(int height){
        shadowView.getLayoutParams().width=cardWidth+ AppUtils.dpToPx(largeMargin);
        shadowView.getLayoutParams().height=height+ AppUtils.dpToPx(55);
        // The cast requires the shadow and card container to sit directly in a RelativeLayout;
        // with any other parent it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        params.setMargins(0,0,0,-15);
        shadowView.setLayoutParams(params);

        RelativeLayout.LayoutParams cardContainerLayoutParams = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
        cardContainerLayoutParams.setMargins(0, AppUtils.dpToPx(18), 0, 0);
        cardContainer.setLayoutParams(cardContainerLayoutParams);
    }


    /**
     * Style 0 lays the card out left, 1 centred and 2 right. Any other value leaves the inflated
     * layout as is, and updateCardSize is not called either, so the card keeps the layout's own
     * size.
     */
    private void applyStyle(int style){
        switch(style){
            case 0:
                layoutLeft();
                break;
            case 1:
                layoutCenter();
                break;
            case 2:
                layoutRight();
                break;
            default:
        }
    }

    private void fillCard(int position){
        // Position indexes the profile's card list directly; a position outside it throws.
        ProfileCard card = cards.getCards().get(position);

        applyStyle(card.getStyle());
        GlideHelper.getAppRequestManager(context).load(card.getImageUrl()).into(imageView);
        GlideHelper.getAppRequestManager(context).load(cards.getImage()).into(userImageView);

        itemNameView.setText(card.getName());
        // Only the value 1 switches the text to white. Otherwise the layout's colour stays, and
        // each page is freshly inflated, so nothing carries over from another page.
        if (card.getWhiteText() == 1)
            cardNameView.setTextColor(Color.WHITE);

        StringBuilder mutableString = new StringBuilder();
        // The text is the first name, then, if a last name is present, a decoded separator and the
        // last name, then optionally the code section below.
        mutableString.append(cards.getName());

        if (!TextUtils.isEmpty(cards.getLastname()))
            mutableString.append(StringDecoder.decode(1689957630931291454L)).append(cards.getLastname());

        // The code section is added only when its visibility flag is 1 and there is at least one
        // content value.
        if (card.getCodeContentVisible() == 1 && card.getCodeContents().size() > 0) {
            String codeContent = StringDecoder.decode(1689957626636324158L);
            if (card.getCodeContents().size() == 1) {
                codeContent = card.getCodeContents().get(0).getValue();
            } else {
                // With several values, each is followed by a decoded separator, including the last
                // one. The final three characters of the joined text are then cut off.
                for (DefaultContent item : card.getCodeContents()) {
                    codeContent += item.getValue() + StringDecoder.decode(1689957622341356862L);
                }

                if (!TextUtils.isEmpty(codeContent)) {
                    codeContent = codeContent.substring(0, codeContent.length() - 3);
                }
            }
            mutableString.append(StringDecoder.decode(1689957605161487678L)).append(codeContent);
        }
        cardNameView.setText(mutableString);

        // Shows the current date at bind time, formatted with a decoded pattern, not any date
        // stored on the card.
        String date = DateUtils.formatDate(Calendar.getInstance().getTime(), StringDecoder.decode(1689957596571553086L));
        dateView.setText(date);
    }


    /**
     * The view is inflated without attaching so that addView can add it once here. The returned
     * view is the key that isViewFromObject and destroyItem receive.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.card_layout, container, false);

        bindViews(view);
        fillCard(position);

        container.addView(view);
        return view;
    }

    /**
     * Left style: a square avatar of width/4, inset width/20 from the left and width/10 from the
     * top. Below it, an info box anchored bottom-left with a width/10 bottom margin.
     */
    public void layoutLeft(){
        updateCardSize();

        RelativeLayout.LayoutParams userImageLayoutParams = new RelativeLayout.LayoutParams(cardWidth / iconSize, cardWidth / iconSize);
        userImageLayoutParams.setMargins(cardWidth / cardMargin, cardWidth / gap, 0, 0);
        userImageView.setLayoutParams(userImageLayoutParams);

        RelativeLayout.LayoutParams infoContainerLayoutParams = new RelativeLayout.LayoutParams((int)(cardWidth/cardRatio), cardWidth / cardRows);
        infoContainerLayoutParams.setMargins(cardWidth / cardMargin, 0, 0, cardWidth / gap);
        infoContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(infoContainerLayoutParams);
    }


    /**
     * Centre style: the avatar is width/columnSpan by width/iconSize, square since both are 4, and
     * centred horizontally. The info box is centred at the bottom, and the gravity calls centre
     * its children and the name text.
     */
    public void layoutCenter(){
        updateCardSize();
        RelativeLayout.LayoutParams userImageLayoutParams = new RelativeLayout.LayoutParams(cardWidth / columnSpan, cardWidth / iconSize);
        userImageLayoutParams.setMargins(0, cardWidth / gap, 0, 0);
        userImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        userImageView.setLayoutParams(userImageLayoutParams);

        RelativeLayout.LayoutParams infoContainerLayoutParams = new RelativeLayout.LayoutParams((int)(cardWidth/cardRatio), cardWidth / cardRows);
        infoContainerLayoutParams.setMargins(0, 0, 0, cardWidth / gap);
        infoContainerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        infoContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(infoContainerLayoutParams);
        infoContainer.setGravity(Gravity.CENTER);
        cardNameView.setGravity(Gravity.CENTER);
    }

    /**
     * Right style mirrors the left one using end alignment. The avatar's end margin uses
     * wideMargin and the info box's end margin uses cardMargin, both 20, so both equal width/20.
     */
    public void layoutRight(){
        updateCardSize();

        RelativeLayout.LayoutParams userImageLayoutParams = new RelativeLayout.LayoutParams(cardWidth / iconSize, cardWidth / iconSize);
        userImageLayoutParams.setMargins(0, cardWidth / gap, cardWidth / wideMargin, 0);
        userImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        userImageView.setLayoutParams(userImageLayoutParams);

        RelativeLayout.LayoutParams infoContainerLayoutParams = new RelativeLayout.LayoutParams((int)(cardWidth/cardRatio), cardWidth / cardRows);
        infoContainerLayoutParams.setMargins(0, 0, cardWidth / cardMargin, cardWidth / gap);
        infoContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        infoContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        infoContainer.setLayoutParams(infoContainerLayoutParams);
        infoContainer.setGravity(Gravity.END);
        cardNameView.setGravity(Gravity.END);
    }




    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cards.getCards().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because the page object returned by instantiateItem is the
        // view itself.
        return view == object;
    }


}
