package app.settlement;

import com.valtevel.woworker.beans.Expense;

import java.util.ArrayList;

public interface SettlementPresenter {
    void showSettlement(String startDate, String endDate, ArrayList<Expense> expenses);

    void attachView(SettlementView activity);

    void showMessage(int messageID, String output);
}
