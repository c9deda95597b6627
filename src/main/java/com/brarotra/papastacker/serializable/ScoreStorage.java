/*
 * Keeps a player's best times: built-in levels in a fixed 40-slot array indexed by level number,
 * user levels in a map keyed by UUID. Both update methods keep a new time only when the slot is
 * empty (zero or less) or the new time is strictly lower. Built-in changes also set the modified
 * flag and recount how many levels are finished. getScore turns every built-in time into points
 * through timeToScore and sums them.
 */
package com.brarotra.papastacker.serializable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.UUID;

public class ScoreStorage implements Serializable {

    private String userId;

    private String userName;

    private String comments = "";

    private int buildinLevelFinishedCount;

    /**
     * A value of zero or less means unsolved; every accessor ignores indexes at or past the array
     * length.
     */
    private int[] buildinRecord = new int[40];

    private HashMap<UUID, Integer> nonBuildinRecord = new HashMap<UUID, Integer>();

    private boolean isModified;

    public int getBuildinLevelsFinishedCount() {
        return buildinLevelFinishedCount;
    }

    public int getBuildinLevelRecord(int levelIndex) {
        // An index past the end reads as 0, the same as an unsolved level.
        return buildinRecord.length > levelIndex ? buildinRecord[levelIndex] : 0;
    }

    public boolean updateUserLevelsRecord(UUID id, int record) {
        boolean updated;
        // An unseen id always takes the given time, whatever its value.
        if (!nonBuildinRecord.containsKey(id))
        {
            nonBuildinRecord.put(id, record);
            updated = true;
        }
        else
        {
            int oldTime = nonBuildinRecord.get(id);
            // A stored time of zero or less counts as no record; otherwise only a faster time
            // wins, so 45 replaces 50 but 50 does not replace 45.
            if (oldTime <= 0 || oldTime > record) {
                nonBuildinRecord.put(id, record);
                updated = true;
            } else {
                updated = false;
            }
        }

        return updated;
    }

    /**
     * Returns true only when the time was stored, which also marks the storage modified and
     * recounts finished levels.
     */
    public boolean updateBuildinLevelRecord(int levelIndex, int record) {
        if (buildinRecord.length > levelIndex) {
            int oldTime = getBuildinLevelRecord(levelIndex);
            if (oldTime <= 0 || oldTime > record) {
                buildinRecord[levelIndex] = record;
                isModified = true;
                refreshFinishedCount();
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites without comparing, so a slower or non-positive time is kept and can lower the
     * finished count.
     */
    public void changeBuildinSolvedTime(int levelIndex, int record)
    {
        if (buildinRecord.length > levelIndex)
        {
            buildinRecord[levelIndex] = record;
            isModified = true;
            refreshFinishedCount();
        }
    }

    /**
     * Counts consecutive solved levels from index 0. With records {12, 30, 0, 25, ...} the count
     * is 2, because the gap at index 2 stops the scan although index 3 is solved.
     */
    private void refreshFinishedCount() {
        for (int i = 0; i < buildinRecord.length; i++) {
            if (buildinRecord[i] <= 0) {
                buildinLevelFinishedCount = i;
                return;
            }
        }

        buildinLevelFinishedCount = buildinRecord.length;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setComments(String comments) {
        this.comments = comments;
        isModified = true;
    }

    public String getComments() {
        return comments;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public boolean isModified() {
        return isModified;
    }

    public int getScore() {
        int score = 0;
        for (int i : buildinRecord)
            score += timeToScore(i);

        return score;
    }

    /**
     * Points come from a band whose rate per second rises as the time falls, plus a bonus of 300
     * minus the time, and never drop below 100. Times under 10, including the unsolved 0, score 0.
     * Example: 30 gives (40-30)*5+260 = 310, plus 270, for 580; 200 gives 0 plus 100, held at 100.
     */
    public static int timeToScore(int time)
    {
        if (time < 10)
            return 0;

        int score = 0;
        int timeCounted = 300;
        if (time < 20) {
            score = (20 - time) * 6;
            score += 360;
        } else if (time < 40) {
            score = (40 - time) * 5;
            score += 260;
        } else if (time < 60) {
            score = (60 - time) * 4;
            score += 180;
        } else if (time < 90) {
            score = (90 - time) * 3;
            score += 90;
        } else if (time < 120) {
            score = (120 - time) * 2;
            score += 30;
        } else if (time < 150) {
            score = (150 - time);
        }

        score += Math.max(0, timeCounted - time);

        return Math.max(100, score);
    }
}
