package org.weldania.lib.utils.pojo;

import java.util.List;

/**
 * Reply of the robot APIs: a welcome text ("none" when the workgroup has no robot) and the
 * questions the user can pick. Filled by Gson.
 */
public class CSRobot {

    private String welcome;
    private List<ItemsBean> items;

    public String getWelcome() {
        return welcome;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One question the robot can answer, picked by its id.
     */
    public static class ItemsBean {
        private String id;
        private String question;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }
    }
}
