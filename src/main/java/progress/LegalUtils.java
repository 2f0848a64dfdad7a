package progress;

/**
 * Holds the row model of the "what's up" list.
 */
public class LegalUtils {

    /**
     * One row of the "what's up" list: an image and title, the group it belongs to, a status text,
     * a completion percentage (negative when the row has none), a date and the object the row
     * stands for, which goes back to the presenter when the row is tapped.
     */
    public static class Item {

        private final String image;
        private final String title;
        private final String groupImage;
        private final String groupName;
        private final String status;
        /**
         * Negative means no progress bar. Otherwise ProgressTypeView rounds it, so 42.6 shows as
         * 43.
         */
        private final double percent;
        private final String date;
        /**
         * Returned unchanged to the presenter; its type depends on what the row stands for.
         */
        private final Object value;

        public Item(String image, String title, String groupImage, String groupName, String status,
                    double percent, String date, Object value) {
            this.image = image;
            this.title = title;
            this.groupImage = groupImage;
            this.groupName = groupName;
            this.status = status;
            this.percent = percent;
            this.date = date;
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getStatus() {
            return status;
        }

        public double getPercent() {
            return percent;
        }

        public String getDate() {
            return date;
        }

        public Object getValue() {
            return value;
        }
    }
}
