/*
 * Holds a form's name, email and phone and turns each non-empty one into a request item and a URL
 * parameter. getItems and getEndpoint check the values in the same order and skip null or empty
 * ones, so a request with only an email yields one item and one parameter. isEnabled is true only
 * when all three values are empty.
 */
package form;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import app.network.BaseRequest;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

public class FormAnswers extends BaseRequest {

	private final String name;
	private final String email;
	private final String phone;

	public FormAnswers(String name, String email, String phone) {
		this.name = name;
		this.email = email;
		this.phone = phone;
	}

	@Override
	public ArrayList<BaseData> getItems() {
		ArrayList<BaseData> items = new ArrayList<BaseData>();
		if(!TextUtils.isEmpty(name)) items.add(new BaseData(StringDecoder.decode(1689937302851079486L), name));
		if(!TextUtils.isEmpty(email)) items.add(new BaseData(StringDecoder.decode(1689937281376243006L), email));
		if(!TextUtils.isEmpty(phone)) items.add(new BaseData(StringDecoder.decode(1689937238426570046L), phone));
		return items;
	}

	@Override
	public String getEndpoint() {
		String url = StringDecoder.decode(1689937405930294590L);
		// Each non-empty value is appended by the inherited buildUrl under a parameter name looked
		// up in TranslationManager, growing url in name, email, phone order.
		if(!TextUtils.isEmpty(name)) url = buildUrl(url, TranslationManager.getTranslation(StringDecoder.decode(1689937401635327294L)), name);
		if(!TextUtils.isEmpty(email)) url = buildUrl(url, TranslationManager.getTranslation(StringDecoder.decode(1689937380160490814L)), email);
		if(!TextUtils.isEmpty(phone)) url = buildUrl(url, TranslationManager.getTranslation(StringDecoder.decode(1689937337210817854L)), phone);
		return url;
	}

	@Override
	public boolean isEnabled() {
		return TextUtils.isEmpty(name) && TextUtils.isEmpty(email)&& TextUtils.isEmpty(phone);
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getName() {
		return name;
	}

}
