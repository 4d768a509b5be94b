/*
 * Tracks at most one game mission at a time through the static currentMission, guarded by lock,
 * and returns a JSON event for each begin and end. beginMission has to come first. pause, resume
 * and both end calls act only when their id matches the current mission, and each end clears it so
 * another can begin. Duration builds up in milliseconds across pause and resume pairs and is
 * reported through toSeconds. Status is set to "0" on begin, "1" on endMission and "2" on
 * endMissionWithReason.
 */
package com.dalvomex.sdk;

import android.content.Context;

import com.dalvomex.MLInstallation;
import com.dalvomex.MLLog;
import com.dalvomex.MLUser;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.JSONBuilder;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ManifestInfo;

import org.json.JSONObject;

public class GameMission extends TimestampSource {
    private String sessionId;
    private String missionSessionId;
    private String type;
    private String status;
    private String missionId;
    private String reason;
    private long duration;
    private long startTime;
    private boolean paused;

    GameMission() {

    }

    public static JSONObject endMission(String missionId) {
        synchronized (lock) {
            // A null current mission or a different id returns null and leaves currentMission
            // unchanged.
            if (currentMission == null || !currentMission.missionId.equals(missionId)) {
                MLLog.e("ML[GameMissionDTO]",
                        "Unable to begin new mission because previous mission hasn't ended.");
                return null;
            }
            currentMission.setStatus("1");
            // Adds the last running segment before serializing. For example, running 3000 ms,
            // pausing, resuming and running 2000 ms more gives a duration of 5000 ms; if the
            // mission is still paused, nothing is added here because pauseTimer already counted up
            // to the pause.
            currentMission.accumulateDuration();
            JSONObject json = currentMission.toJson();
            // Clearing the mission is what lets the next beginMission succeed.
            currentMission = null;
            return json;
        }
    }

    public static JSONObject endMissionWithReason(String missionId, String reason) {
        synchronized (lock) {
            if (currentMission == null || !currentMission.missionId.equals(missionId)) {
                MLLog.e("ML[GameMissionDTO]",
                        "Unable to begin new mission because previous mission hasn't ended.");
                return null;
            }
            currentMission.setStatus("2");
            currentMission.accumulateDuration();
            // The reason is set before toJson so that it appears in this end event.
            currentMission.setReason(reason);
            JSONObject json = currentMission.toJson();
            currentMission = null;
            return json;
        }
    }

    public static JSONObject beginMission(String missionId, String type, String sessionId) {
        synchronized (lock) {
            // Any existing mission blocks a new one, whatever its id, until one of the end methods
            // clears it.
            if (currentMission != null) {
                MLLog.e("ML[GameMissionDTO]",
                        "Unable to begin new mission because previous mission hasn't ended.");
                return null;
            }
            GameMission mission =  new GameMission();
            mission.setSessionId(sessionId);
            // A fresh UUID for each begin tells repeated runs of the same missionId apart.
            mission.setMissionSessionId(MLUtils.getUUID());
            mission.setType(type);
            mission.setStatus("0");
            mission.setMissionId(missionId);
            // The duration starts at zero from the constructor; only startTime is set here.
            mission.startTimer();
            currentMission = mission;
            return mission.toJson();
        }
    }

    public static void pauseMission(String missionId) {
        synchronized (lock) {
            if (currentMission == null || !currentMission.missionId.equals(missionId)) {
                MLLog.e("ML[GameMissionDTO]",
                        "Unable to begin new mission because previous mission hasn't ended.");
            } else {
                currentMission.pauseTimer();
            }
        }

    }

    public static void resumeMission(String missionId) {
        synchronized (lock) {
            if (currentMission == null || !currentMission.missionId.equals(missionId)) {
                MLLog.e("ML[GameMissionDTO]",
                        "Unable to begin new mission because previous mission hasn't ended.");
            } else {
                // A resume with a matching id always restarts the segment clock through
                // resumeTimer.
                currentMission.resumeTimer();
            }
        }
    }

    public static String getCurrentMissionId() {
        synchronized (lock) {
            return (currentMission == null ? null : currentMission.missionId);
        }
    }

    /**
     * Each call creates a new event uuid and reads the current user, installation and app version,
     * so the data reflects the moment of the call. Only a null channel throws here; the timestamp
     * comes from TimestampSource in seconds.
     */
    JSONObject toJson() {
        JSONBuilder jsonBuilder = new JSONBuilder();
        String channel = MLInstallation.getCurrentChannel();
        if (null == channel) {
            throw MLExceptionHandler.channelNotSetUp();
        }
        Context applicationContext = DalvoMex.getApplicationContext();
        String userObjectId = MLUser.getCurrentUserObjectId();
        return jsonBuilder.putAlways("uuid", MLUtils.getUUID())
                .putAlways("appId", DalvoMex.getAppId()).putAlways("channel", channel)
                .putAlways("sessionId", sessionId)
                .putAlways("missionSessionId", missionSessionId).putAlways("type", type)
                .putAlways("status", status)
                .putAlways("appVersion", ManifestInfo.getAppVersion(applicationContext))
                .putAlways("installationId", MLInstallation.getCurrentInstallationId())
                .putAlways("userId", userObjectId).putAlways("missionId", missionId)
                .putAlways("duration", toSeconds(duration)).putAlways("reason", reason)
                .putAlways("timestamp", currentTimeSeconds()).build();
    }

    public void startTimer() {
        startTime = System.currentTimeMillis();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Adds only the segment since startTime while running; while paused, that time was already
     * added by pauseTimer.
     */
    public void accumulateDuration() {
        if (!paused) {
            duration += (System.currentTimeMillis() - startTime);
        }
    }

    public void setMissionSessionId(String missionSessionId) {
        this.missionSessionId = missionSessionId;
    }

    public void pauseTimer() {
        // The paused guard keeps a second pause from adding the same interval twice.
        if (!paused) {
            duration += System.currentTimeMillis() - startTime;
            paused = true;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Restarts the segment clock whether or not the mission was paused, so time since the last
     * startTime is not counted.
     */
    public void resumeTimer() {
        paused = false;
        startTime = System.currentTimeMillis();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Static state shared by every thread. The static methods hold lock while they touch it, and
     * the instance timer methods run under that lock when called through them.
     */
    private static GameMission currentMission;
    private static final Object lock = new Object();
}
