package calendar;

/**
 * Click on a calendar cell that has items; the tag is the cell's CellTag.
 */
public interface OnDayClickListener {
    /**
     * tag holds the day's items; cast them to what this calendar holds.
     */
    void onDayClick(int year, int month, int day, CellTag tag);
}
