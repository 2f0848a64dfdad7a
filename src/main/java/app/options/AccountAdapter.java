/*
 * Supplies list rows for a BaseAdapter-driven widget, one per UserSession, showing the user's full
 * name, company name and avatar. The avatar gets a 2-pixel border in the company's color, and the
 * row whose session id equals selectedId gets a Grey_200 background while the others get white.
 * Each row's layout carries its UserSession as a tag and shares one click listener, so that
 * listener reads the tag to learn which account was tapped.
 */
package app.options;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model2.UserSession;

import java.util.ArrayList;

import com.androidquery.AQuery;

import app.util.UrlConstants;

import strings.StringDecoder;

public class AccountAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<UserSession> accounts;
    private final View.OnClickListener clickListener;
    private final AQuery imageLoader;
    private final String selectedId;

    public AccountAdapter(Context context, ArrayList<UserSession> accounts, View.OnClickListener clickListener,
                          AQuery imageLoader, String selectedId) {
        this.context = context;
        this.accounts = accounts;
        this.clickListener = clickListener;
        this.imageLoader = imageLoader;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int i) {
        return accounts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the session's hashCode, so two sessions with equal hashes share an id.
        return accounts.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is; a new one is inflated with no parent.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.option_account, null);
        }

        CircleImageView mImageView = view.findViewById(com.ecoveritas.veritaspeople.R.id.icon);
        TextView mNameView = view.findViewById(R.id.name);
        TextView mCompanyView = view.findViewById(R.id.company);
        ConstraintLayout mLayout = view.findViewById(R.id.layout);

        mNameView.setText(accounts.get(i).getFullName());
        mCompanyView.setText(accounts.get(i).getCompany().getName());
        // The tag is how the shared clickListener tells which session was tapped.
        mLayout.setTag(accounts.get(i));
        mLayout.setOnClickListener(clickListener);

        imageLoader.id(mImageView)
                .image(UrlConstants.injectParam(accounts.get(i).getImage(), StringDecoder.decode(1689613844569050430L)), true, true);
        mImageView.setBorderWidth(2);
        // Color.parseColor throws IllegalArgumentException when the company color string is not in
        // a format it recognises.
        mImageView.setBorderColor(Color.parseColor(accounts.get(i).getCompany().getColor()));
        mImageView.setVisibility(View.VISIBLE);

        // A null selectedId makes equals return false, so every row is then white.
        if (accounts.get(i).getId().equals(selectedId)) {
            // mutate() makes this row's background drawable its own before tinting, so rows that
            // share a background drawable are not all tinted together.
            mLayout.getBackground().mutate().setTint(context.getResources().getColor(R.color.Grey_200));
        } else {
            mLayout.getBackground().mutate().setTint(context.getResources().getColor(R.color.white));
        }

        return view;
    }
}
