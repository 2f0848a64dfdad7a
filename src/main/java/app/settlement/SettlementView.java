package app.settlement;

import android.os.Bundle;

import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ExpenseList;

public interface SettlementView{

    void showLoading();

    void showTitle(String title);

    void restoreState(Bundle savedInstanceState);

    void showNoData();

    void errorService(HappyException error);

    void showSettlementSummary(Settlement settlement);

    void showDetail(ExpenseList items, int documentCount);

    void finishLoading();
}
