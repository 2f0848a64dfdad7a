/*
 * Describes one form field, and recursively its selectable options, as a Serializable bean mapped
 * to JSON with Gson. Every constructor first resets all mapped fields to the same defaults (type,
 * min and max at -1, flags at 0, strings from StringDecoder, empty lists) and then overwrites only
 * the values it receives. The shorter constructors delegate to the longer ones with fixed filler
 * arguments. Reads of name and description may pass through TranslationManager, and the
 * attributes, options and values getters repair a null list before returning it, so callers can
 * iterate them without a null check.
 */
package com.valtevel.woworker.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import strings.StringDecoder;

import app.util.TranslationManager;

import com.google.gson.annotations.SerializedName;

public class GenericField implements Serializable {

	/**
	 * Public StringDecoder constant that other code can use as a fixed key for this type; nothing
	 * in this class reads it.
	 */
	public static final String KEY = StringDecoder.decode(1689535396991388990L);

	@SerializedName(value = "id")
	private String id;

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "type")
	private int type;

	@SerializedName(value = "min")
	private int min;

	@SerializedName(value = "max")
	private int max;

	@SerializedName(value = "conditional")
	private int conditional;

	@SerializedName(value = "price")
	private String price;

	@SerializedName(value = "confidential")
	private int confidential;

	/**
	 * Calculations attached to this field; each GenericFieldOperation holds an operator code, a
	 * list of field strings and an optional constant.
	 */
	@SerializedName(value = "operations")
	private ArrayList<GenericFieldOperation> operations;

	@SerializedName(value = "placeholder")
	private String placeholder;

	@SerializedName(value = "validation")
	private String validation;

	@SerializedName(value="validation_msg")
	private String validationMsg;

	@SerializedName(value = "description")
	private String description;

	@SerializedName(value = "image")
	private String image;

	@SerializedName(value = "start_date")
	private String startDate;

	@SerializedName(value = "finish_date")
	private String finishDate;

	/**
	 * Nested GenericField entries, so a field's choices use the same type as the field itself and
	 * can nest further.
	 */
	@SerializedName(value = "options")
	private ArrayList<GenericField> options;

	@SerializedName(value = "attributes")
	private ArrayList<TypeTicket> attributes;

	@SerializedName(value = "files")
	private ArrayList<DocumentTicket> files;

	/**
	 * Answers for this field; getValues never returns null, but setValues can store null until the
	 * next getValues call replaces it.
	 */
	@SerializedName(value = "values")
	private ArrayList<GenericFieldAnswer> values;

	@SerializedName(value = "link")
	private String link;

	@SerializedName(value = "sign_status")
	private int signStatus;

	@SerializedName(value = "barcode_type")
	private int barcodeType;

	/**
	 * Nos indica si una opción puede ser mostrada o no basado en la respuesta de otro campo
	 */
	@SerializedName(value = "show_conditional")
	private String showConditional;

	/**
	 * isSelected, isEditable and color carry no SerializedName mapping and are set only by
	 * constructors and setters; isEditable starts true in every constructor except the one that
	 * takes it as an argument.
	 */
	private boolean isSelected;

	private boolean isEditable;

	/**
	 * Only the constructor taking description, placeholder and color sets this from an argument;
	 * the other constructors leave it 0.
	 */
	private int color;

	/**
	 * When Gson or other code builds a blank field through this constructor, these defaults stay
	 * in place for any key the JSON omits.
	 */
	public GenericField() {

		id = StringDecoder.decode(1689535620329688382L);
		name = StringDecoder.decode(1689535616034721086L);
		// type, min and max start at -1 here; the two date constructors further down pass 0 as the
		// type instead.
		type = -1;
		min = -1;
		max = -1;
		confidential = 0;
		conditional = 0;
		price = StringDecoder.decode(1689535611739753790L);
		operations = new ArrayList<>();
		placeholder = StringDecoder.decode(1689535607444786494L);
		validation = StringDecoder.decode(1689535603149819198L);
		validationMsg = StringDecoder.decode(1689535598854851902L);
		description = StringDecoder.decode(1689535594559884606L);
		image = StringDecoder.decode(1689535590264917310L);
		startDate = StringDecoder.decode(1689535585969950014L);
		finishDate = StringDecoder.decode(1689535581674982718L);
		options = new ArrayList<>();
		attributes = new ArrayList<>();
		files = new ArrayList<>();
		values = new ArrayList<>();
		link = StringDecoder.decode(1689535577380015422L);
		signStatus = 0;
		barcodeType = 0;
		isSelected = false;
		isEditable = true;
		color = 0;
	}

	/**
	 * Returns the stored text unchanged unless it is non-empty and starts with the StringDecoder
	 * prefix. In that case one leading character is removed and the rest is looked up with
	 * TranslationManager.getTranslation. For example, a 6-character description that begins with
	 * the prefix yields the translation of its last 5 characters, because substring(1) drops
	 * exactly one character whatever the prefix length.
	 */
	public String getDescription() {

		String desc = this.description;

		// TextUtils.isEmpty covers both null and "", so a null description is returned as null and
		// the prefix check is skipped.
		if (!TextUtils.isEmpty(desc)) {

			String prefix = StringDecoder.decode(1689535405581323582L);
			if (desc.startsWith(prefix)) {
				desc = desc.substring(1);
				desc = TranslationManager.getTranslation(desc);
			}
		}

		return desc;
	}

	/**
	 * Same rule as getDescription. The local variable shadows the field, so the stored name is
	 * never rewritten and each call translates again.
	 */
	public String getName() {

		String name = this.name;

		if (!TextUtils.isEmpty(name)) {

			String prefix = StringDecoder.decode(1689535414171258174L);
			if (name.startsWith(prefix)) {
				name = name.substring(1);
				name = TranslationManager.getTranslation(name);
			}
		}

		return name;
	}

	/**
	 * Replaces a null list with an empty one and stores it, so later calls, and callers that add
	 * to the returned list, share the same instance.
	 */
	public ArrayList<TypeTicket> getAttributes() {

		if (attributes == null) {
			attributes = new ArrayList<>();
		}

		return attributes;
	}

	/**
	 * Same null repair as getAttributes.
	 */
	public ArrayList<GenericField> getOptions() {

		if (options == null) {
			options = new ArrayList<>();
		}

		return options;
	}

	/**
	 * Same null repair as getAttributes.
	 */
	public ArrayList<GenericFieldAnswer> getValues() {
		if (values == null) {
			values = new ArrayList<>();
		}

		return values;
	}

	/**
	 * Resets every field to the no-arg defaults and then applies the arguments; isEditable comes
	 * from the caller here, while description, placeholder and color keep their defaults.
	 */
	public GenericField(String id, String name, int type, int min, int max, boolean isEditable,
						ArrayList<GenericFieldAnswer> values, ArrayList<GenericField> options) {

		this.id = StringDecoder.decode(1689535573085048126L);
		this.name = StringDecoder.decode(1689535568790080830L);
		this.type = -1;
		this.min = -1;
		this.max = -1;
		confidential = 0;
		conditional = 0;
		price = StringDecoder.decode(1689535564495113534L);
		operations = new ArrayList<>();
		placeholder = StringDecoder.decode(1689535560200146238L);
		validation = StringDecoder.decode(1689535555905178942L);
		validationMsg = StringDecoder.decode(1689535551610211646L);
		description = StringDecoder.decode(1689535547315244350L);
		image = StringDecoder.decode(1689535543020277054L);
		startDate = StringDecoder.decode(1689535538725309758L);
		finishDate = StringDecoder.decode(1689535534430342462L);
		this.options = new ArrayList<>();
		attributes = new ArrayList<>();
		files = new ArrayList<>();
		this.values = new ArrayList<>();
		link = StringDecoder.decode(1689535530135375166L);
		signStatus = 0;
		barcodeType = 0;
		isSelected = false;
		color = 0;
		// Plain values are copied without any check, so a null id or name is stored as is, unlike
		// the lists.
		this.id = id;
		this.name = name;
		this.type = type;
		this.min = min;
		this.max = max;
		this.isEditable = isEditable;
		// A null list argument leaves the fresh empty list in place, so options and values are
		// never null after this constructor returns.
		if (options != null) {
			this.options = options;
		}

		if (values != null) {
			this.values = values;
		}
	}

	/**
	 * Sets description, placeholder and color on top of the defaults; each of the two list
	 * arguments falls back to an empty list when null.
	 */
	public GenericField(String id, String name, int type, int min, int max, String description,
						String placeHolder, int color, ArrayList<GenericField> _options,
						ArrayList<TypeTicket> _attributes) {

		this.id = StringDecoder.decode(1689535525840407870L);
		this.name = StringDecoder.decode(1689535521545440574L);
		this.type = -1;
		this.min = -1;
		this.max = -1;
		confidential = 0;
		conditional = 0;
		price = StringDecoder.decode(1689535517250473278L);
		operations = new ArrayList<>();
		this.placeholder = StringDecoder.decode(1689535512955505982L);
		validation = StringDecoder.decode(1689535508660538686L);
		validationMsg = StringDecoder.decode(1689535504365571390L);
		this.description = StringDecoder.decode(1689535500070604094L);
		image = StringDecoder.decode(1689535495775636798L);
		startDate = StringDecoder.decode(1689535491480669502L);
		finishDate = StringDecoder.decode(1689535487185702206L);
		options = new ArrayList<>();
		attributes = new ArrayList<>();
		files = new ArrayList<>();
		values = new ArrayList<>();
		link = StringDecoder.decode(1689535482890734910L);
		signStatus = 0;
		barcodeType = 0;
		isSelected = false;
		isEditable = true;
		this.id = id;
		this.name = name;
		this.type = type;
		this.min = min;
		this.max = max;
		this.description = description;
		this.placeholder = placeHolder;
		this.color = color;

		if (_options != null) {
			options = _options;
		}

		if (_attributes != null) {
			attributes = _attributes;
		}
	}

	/**
	 * Date-carrying variant that sets description, image, startDate and finishDate on top of the
	 * defaults; placeholder and color keep their defaults.
	 */
	public GenericField(String id, String name, int type, int min, int max, String description,
						String image, String startDate, String finishDate, ArrayList<GenericField> _options,
						ArrayList<TypeTicket> _attributes) {

		this.id = StringDecoder.decode(1689535478595767614L);
		this.name = StringDecoder.decode(1689535474300800318L);
		this.type = -1;
		this.min = -1;
		this.max = -1;
		confidential = 0;
		conditional = 0;
		price = StringDecoder.decode(1689535470005833022L);
		operations = new ArrayList<>();
		placeholder = StringDecoder.decode(1689535465710865726L);
		validation = StringDecoder.decode(1689535461415898430L);
		validationMsg = StringDecoder.decode(1689535457120931134L);
		this.description = StringDecoder.decode(1689535452825963838L);
		this.image = StringDecoder.decode(1689535448530996542L);
		this.startDate = StringDecoder.decode(1689535444236029246L);
		this.finishDate = StringDecoder.decode(1689535439941061950L);
		this.options = new ArrayList<>();
		this.attributes = new ArrayList<>();
		files = new ArrayList<>();
		values = new ArrayList<>();
		link = StringDecoder.decode(1689535435646094654L);
		signStatus = 0;
		barcodeType = 0;
		isSelected = false;
		isEditable = true;
		color = 0;
		this.id = id;
		this.name = name;
		this.type = type;
		this.min = min;
		this.max = max;
		this.description = description;
		this.image = image;
		this.startDate = startDate;
		this.finishDate = finishDate;

		if (_options != null) {
			this.options = _options;
		}

		if (_attributes != null) {
			this.attributes = _attributes;
		}
	}

	/**
	 * Delegates with color 0 and no options or attributes, then swaps in values if given. For
	 * example, passing null values leaves getValues() returning the empty list created by the
	 * delegate.
	 */
	public GenericField(String id, String name, int type, int min, int max, String description,
						String placeHolder, ArrayList<GenericFieldAnswer> values) {

		this(id, name, type, min, max, description, placeHolder, 0, null, null);
		if (values != null) {
			this.values = values;
		}
	}

	/**
	 * Like the previous constructor but also forwards options; a null options argument still
	 * yields an empty list.
	 */
	public GenericField(String id, String name, int type, int min, int max, String description,
						String placeHolder, ArrayList<GenericFieldAnswer> values,
						ArrayList<GenericField> options) {

		this(id, name, type, min, max, description, placeHolder, 0, options, null);
		if (values != null) {
			this.values = values;
		}
	}

	/**
	 * Delegates to the date constructor with type 0, StringDecoder constants for description and
	 * image, and empty options and attributes.
	 */
	public GenericField(String id, String name, int min, int max, String startDate, String finishDate) {

		this(	id,
				name,
				0,
				min,
				max,
				StringDecoder.decode(1689535431351127358L),
				StringDecoder.decode(1689535427056160062L),
				startDate,
				finishDate,
				null,
				null);
	}

	/**
	 * Same as the previous constructor but keeps the given options.
	 */
	public GenericField(String id, String name, int min, int max, String startDate,
						String finishDate, ArrayList<GenericField> _options) {

		this(	id,
				name,
				0,
				min,
				max,
				StringDecoder.decode(1689535422761192766L),
				StringDecoder.decode(1689535418466225470L),
				startDate,
				finishDate,
				_options,
				null);
	}

	public int getBarcodeType() {
		return barcodeType;
	}

	public int getColor() {
		return color;
	}

	public int getConditional() {
		return conditional;
	}

	public int getConfidential() {
		return confidential;
	}

	/**
	 * Returns the stored list as is; unlike getAttributes it does not repair null, so a null
	 * stored by setFiles(null) reaches the caller.
	 */
	public ArrayList<DocumentTicket> getFiles() {
		return files;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	/**
	 * Like getFiles, this does not repair null, so setOperations(null) makes it return null.
	 */
	public ArrayList<GenericFieldOperation> getOperations() {
		return operations;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * No constructor assigns this and the class has no setter for it, so it is null unless
	 * deserialization fills show_conditional.
	 */
	public String getShowConditional() {
		return showConditional;
	}

	public int getSignStatus() {
		return signStatus;
	}

	public String getStartDate() {
		return startDate;
	}

	public int getType() {
		return type;
	}

	public String getValidation() {
		return validation;
	}

	public String getValidationMsg() {
		return validationMsg;
	}

	public boolean isEditable() {
		return isEditable;
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Accepts null; getAttributes turns that back into an empty list on its next call.
	 */
	public void setAttributes(ArrayList<TypeTicket> _attributes) {
		attributes = _attributes;
	}

	public void setBarcodeType(int barcodeType) {
		this.barcodeType = barcodeType;
	}

	public void setConditional(int conditional) {
		this.conditional = conditional;
	}

	public void setConfidential(int confidential) {
		this.confidential = confidential;
	}

	/**
	 * Stores the raw text; the prefix check and translation happen only when getDescription reads
	 * it.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public void setEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	public void setFiles(ArrayList<DocumentTicket> _files) {
		this.files = _files;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	/**
	 * Stores the raw text; the prefix check and translation happen only when getName reads it.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public void setOperations(ArrayList<GenericFieldOperation> operations) {
		this.operations = operations;
	}

	public void setOptions(ArrayList<GenericField> _options) {

		options = _options;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setSignStatus(int signStatus) {
		this.signStatus = signStatus;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValidation(String validation) {
		this.validation = validation;
	}

	public void setValidationMsg(String validationMsg) {
		this.validationMsg = validationMsg;
	}

	public void setValues(ArrayList<GenericFieldAnswer> values) {
		this.values = values;
	}

}
