/*
 * Data side of the working-hours intro: loads cards and records that the intro was seen.
 */
package app.workinghours;

public interface WorkingHoursIntroModel {
    void loadCards();
    void attachPresenter(WorkingHoursIntroPresenter presenter);
    void markIntroViewed();
}
