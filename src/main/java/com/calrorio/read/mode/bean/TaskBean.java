/*
 * Holds the task list as result entries. Each entry has an id used to claim the task, a name, a
 * points reward and a status int.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of task/list.
 */
public class TaskBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * status 0: to do, 1: done and claimable, other: claimed.
     */
    public static class ResultBean {
        /**
         * The value passed when claiming, so the claim call acts on this entry.
         */
        private int id;
        private String task_name;
        /**
         * The points this task grants once claimed, as an int.
         */
        private int reward_integral;
        private int status;

        public int getId() {
            return id;
        }

        public String getTask_name() {
            return task_name;
        }

        public int getReward_integral() {
            return reward_integral;
        }

        public int getStatus() {
            return status;
        }
    }
}
