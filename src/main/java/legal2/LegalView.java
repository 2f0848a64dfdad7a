/*
 * Layout that inflates a legal entry's view into itself at construction and fills it with the
 * title, tinted in the primary color, and the HTML text.
 */
package legal2;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.LegalViewBinding;

import strings.StringDecoder;

public class LegalView extends LinearLayout{
	
	private Legal legal;
	
	public LegalView(Context context, Legal legal) {
		super(context);
		this.legal = legal;
		bind();
	}
	
	private void bind() {
		// Inflating with this as parent and attaching makes the bound views children of this
		// layout.
		LegalViewBinding view = LegalViewBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689466703284456766L)), this, true);
		
		view.legalTitle.setText(legal.getTitle());
		view.legalTitle.setTextColor(AppUtils.colorPrimary);
        view.legalText.setText(AppUtils.htmlToSpanned(legal.getText()));
        // Makes links in the converted HTML clickable.
        view.legalText.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
