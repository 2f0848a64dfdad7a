/*
 * Holds up to five expense search criteria (free text, cost center, category, start and end date)
 * and turns them into a request for BaseRequest. getItems and getEndpoint walk the criteria in the
 * same order and skip any that is null or empty, so an all-unset filter yields an empty parameter
 * list and the bare endpoint. Cost center and category are BaseData pairs: the parameters carry
 * their keys, while the endpoint carries their values.
 */
package expenses;

import android.text.TextUtils;

import com.valtevel.woworker.beans.BaseData;

import java.util.ArrayList;

import app.network.BaseRequest;
import strings.StringDecoder;
import app.util.TranslationManager;

public class ExpenseFilter extends BaseRequest {

    /**
     * All criteria are final and set once in the constructor; a null BaseData or a null or empty
     * string means that criterion is unset.
     */
    private final String query;
    private final BaseData costCenter;
    private final BaseData category;
    private final String startDate;
    private final String endDate;

    public ExpenseFilter(String query, BaseData costCenter, BaseData category,
                         String startDate, String endDate) {

        this.query = query;
        this.costCenter = costCenter;
        this.category = category;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public ArrayList<BaseData> getItems() {

        // Each set criterion adds one BaseData of a decoded parameter name and its value, using
        // the key for cost center and category. Example: with only query and end date set, the
        // list has two entries in that order.
        ArrayList<BaseData> requestParams = new ArrayList<>();

        if (!TextUtils.isEmpty(query)) {

            requestParams.add(new BaseData(StringDecoder.decode(1689935503259782462L), query));
        }

        if (costCenter != null) {

            requestParams.add(new BaseData(StringDecoder.decode(1689935481784945982L), costCenter.getKey()));
        }

        if (category != null) {

            requestParams.add(new BaseData(StringDecoder.decode(1689935421655403838L), category.getKey()));
        }

        if (!TextUtils.isEmpty(startDate)) {

            requestParams.add(new BaseData(StringDecoder.decode(1689935370115796286L), startDate));
        }

        if (!TextUtils.isEmpty(endDate)) {

            requestParams.add(new BaseData(StringDecoder.decode(1689935327166123326L), endDate));
        }

        return requestParams;
    }

    @Override
    public String getEndpoint() {

        // Starts from a decoded base endpoint and passes it through the inherited buildUrl once
        // per set criterion, with a translated label and the value, so each call builds on the
        // previous result.
        String endPoint = StringDecoder.decode(1689935696533310782L);

        if (!TextUtils.isEmpty(query)) {

            endPoint = buildUrl(endPoint, TranslationManager.getTranslation(StringDecoder.decode(1689935692238343486L)),
                    query);
        }

        if (costCenter != null) {

            endPoint = buildUrl(endPoint, TranslationManager.getTranslation(StringDecoder.decode(1689935670763507006L)), costCenter.getValue());
        }

        if (category != null) {

            endPoint = buildUrl(endPoint, TranslationManager.getTranslation(StringDecoder.decode(1689935619223899454L)), category.getValue());
        }

        if (!TextUtils.isEmpty(startDate)) {

            endPoint = buildUrl(endPoint, TranslationManager.getTranslation(StringDecoder.decode(1689935580569193790L)), startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {

            endPoint = buildUrl(endPoint, TranslationManager.getTranslation(StringDecoder.decode(1689935537619520830L)), endDate);
        }

        return endPoint;
    }

    @Override
    public boolean isEnabled() {

        // True only when every criterion is unset, which is exactly the case where getItems
        // returns an empty list.
        return TextUtils.isEmpty(query) && costCenter == null && category == null &&
                TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate);
    }

    public BaseData getCategory() {

        return category;
    }

    public BaseData getCostCenter() {

        return costCenter;
    }

    public String getStartDate() {

        return startDate;
    }

    public String getEndDate() {

        return endDate;
    }

    public String getQuery() {

        return query;
    }
}
