/*
 * Each logEventWithCacheTime call turns the params into a JSONObject and queues a task on one
 * background thread. That task adds the event to pending, drops expired entries and POSTs
 * everything left in a single body. The thread serialises every touch of pending, and the POST
 * blocks it, so later events wait their turn.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends events to the log service on a background thread, as {"game_id":..., "events":[...]}.
 * Events that could not be sent are kept for their cache time and go out again with the next
 * event; after that they are dropped.
 */
public class GGLogEvent {
    private final GGLogEventConfig config;
    private final IThreadScheduler scheduler = new ThreadSchedulerImp("GGLogEvent");
    /** Unsent events, oldest first, each with the time it expires. */
    private final Map<JSONObject, Long> pending = new LinkedHashMap<>();

    private GGLogEvent(GGLogEventConfig config) {
        this.config = config;
    }

    public static GGLogEvent createInstance(GGLogEventConfig config) {
        return new GGLogEvent(config);
    }

    public void logEventWithCacheTime(HashMap<String, String> params, final long cacheTime) {
        // Built on the caller's thread, which copies the entries, so the params map can change
        // after the call without affecting the event.
        final JSONObject event = new JSONObject(params);
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                // The expiry counts from when the task runs, not from the call; e.g. cacheTime
                // 30000 keeps the event for retries in sends that start within 30 s of that
                // moment.
                send(event, System.currentTimeMillis() + cacheTime);
            }
        });
    }

    // Runs on the scheduler thread only, so pending needs no lock.
    private void send(JSONObject event, long expiry) {
        pending.put(event, expiry);
        long now = System.currentTimeMillis();
        // The comparison is strict, so an entry that expires in this very millisecond still goes
        // out once more.
        pending.values().removeIf(time -> time < now);
        JSONArray events = new JSONArray();
        for (JSONObject cached : pending.keySet()) {
            events.put(cached);
        }
        try {
            JSONObject body = new JSONObject();
            body.put("game_id", config.getGameId());
            body.put("events", events);
            ResponseData response = NetworkUtil.openPostJsonHttpUrlConnection(new RequestData(config.getBaseUrl(), body.toString()));
            // Only exactly 200 clears the map. No other task runs meanwhile, so the events cleared
            // are exactly those in this body.
            if (response.getCode() == 200) {
                pending.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
